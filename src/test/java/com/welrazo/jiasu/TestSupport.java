package com.welrazo.jiasu;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.welrazo.jiasu.mvp.model.api.ServiceManager;
import com.welrazo.jiasu.mvp.model.api.service.AccountService;
import com.welrazo.jiasu.mvp.model.entity.account.LoginResultBean;
import com.welrazo.jiasu.mvp.model.params.PhoneNumLoginParams;
import com.welrazo.jiasu.mvp.model.params.SendSmsCodeParams;
import com.welrazo.jiasu.server.StandInServer;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Shared test plumbing: the stand-in server the Api settings point at, logging in on it, and waiting for Rx answers. */
public final class TestSupport {
    private static StandInServer sServer;

    private TestSupport() {
    }

    /** Starts the stand-in server once, on the port surefire gives the Api hosts, and clears the stored preferences. */
    public static synchronized StandInServer server() throws Exception {
        if (sServer == null) sServer = StandInServer.start(Integer.getInteger("server.port"));
        SPUtils.getInstance().clear();
        return sServer;
    }

    /** Logs the number in on the server and in the app's memory, as an SMS login leaves it; returns the account id. */
    public static String login(String mobile) {
        AccountService service = ServiceManager.getInstance().obtainRetrofitService(AccountService.class);
        service.sendSmsCode(new SendSmsCodeParams(mobile).convert2RequestBody()).blockingFirst();
        LoginResultBean result = service.visitorLogin(new PhoneNumLoginParams(mobile, sServer.smsCode(mobile))
                .convert2RequestBody()).blockingFirst().getResult();
        MVPApp.AccountInfo info = MVPApp.mvpApp.accountInfo;
        info.userId = result.getAccountId();
        info.token = result.getToken();
        info.mobile = info.phoneNum = mobile;
        MVPApp.mvpApp.isLogin = true;
        return result.getAccountId();
    }

    /** Installs a package with this label, and these requested permissions if any, on the test's app. */
    public static void install(String packageName, String label, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        if (permissions.length > 0) info.requestedPermissions = permissions;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Runs the main looper until the condition holds; network answers arrive from Rx's io threads. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

package com.welrazo.jiasu.mvp.model.wallpaperservice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The background receivers are process singletons registered on the app (like the static buses), so a
 * previous test's app may hold them: each test starts them on its own app, as MVPApp does.
 */
final class Background {
    private Background() {
    }

    static Application start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_TIME_TICK)).isEmpty()) {
            Object old = drop(NotificationEventReceiver.class, "mInstance");
            if (old != null) EventBus.getDefault().unregister(old);
            drop(PackageBroadcastReceiver.class, "mReceiver");
            NotificationEventReceiver.register();
            PackageBroadcastReceiver.register(app);
        }
        return app;
    }

    private static Object drop(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        Object old = f.get(null);
        f.set(null, null);
        return old;
    }

    static void send(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void battery(int level, int plugged) {
        send(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", level).putExtra("scale", 100).putExtra("plugged", plugged));
    }

    /** The activities started since the last call, oldest first. */
    static List<Intent> started() {
        List<Intent> list = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) list.add(0, i);
        return list;
    }
}

/*
 * Shows a prompt whose icon, HTML message and button label are chosen by an integer type passed
 * through actionStart. A tap opens MainActivity with that same type as "FUNCTION_AD" and then
 * closes the prompt. actionStart is the only place shown that writes the three extras. Types 11
 * and 12 also read a package name, shown inside the message, and a file path, decoded as the icon
 * bitmap.
 */
package com.welrazo.jiasu.mvp.model.wallpaperservice;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.welrazo.jiasu.R;
import com.welrazo.jiasu.databinding.ActivityFunctionPopWindowBinding;
import com.welrazo.jiasu.mvp.ui.activity.MainActivity;

public class FunctionPopWindowActivity extends AppCompatActivity {
    public static final String POP_TYPE = "POP_TYPE";
    public static final String PACKAGE_NAME = "PACKAGE_NAME";
    public static final String FILE_PATH = "FILE_PATH";
    private ActivityFunctionPopWindowBinding mBind;
    private int functionType;
    private String filepath;
    private String name;
    private int icon = R.drawable.function1;

    public static void actionStart(Context context, int type,String packagename,String path) {
        Intent intent = new Intent(context, FunctionPopWindowActivity.class);
        // Needed because callers may pass a service or receiver context. setFlags replaces any
        // flags set earlier rather than adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(POP_TYPE, type);
        intent.putExtra(PACKAGE_NAME, packagename);
        intent.putExtra(FILE_PATH, path);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_function_pop_window);
        // A missing extra defaults to 0, the same as the first case, so a start without a type
        // shows the garbage-cleaning prompt.
        functionType = getIntent().getIntExtra(POP_TYPE, 0);
        name=getIntent().getStringExtra(PACKAGE_NAME);
        filepath=getIntent().getStringExtra(FILE_PATH);
        Log.e("FunctionPopWindow", "onCreate: "+functionType+":"+name+":"+filepath );
        // Default label and message. Cases 4 and 5 replace only the message and keep this label,
        // while the other cases set their own label.
        String buttonText = "立即优化";
        String content = "检测到手机运行中产生了大量的<font color='#FFC529'>垃圾文件</font>，建议现在清理";
        switch (functionType) {
            case 0:
                mBind.imgIc.setImageResource(R.drawable.function1);
                buttonText = "立即清理";
                break;
            case 1:
                mBind.imgIc.setImageResource(R.drawable.function2);
                content = "<font color='#FFC529'>警告，检测到手机运行温度过高，</font>，建议立即降温";
                buttonText = "立即降温";
                break;
            case 2:
                mBind.imgIc.setImageResource(R.drawable.function3);
                content = "<font color='#FFC529'>警告，检测到电池运行状态异常，</font>，建议立即修复";
                buttonText = "立即修复";
                break;
            case 3:
                mBind.imgIc.setImageResource(R.drawable.function4);
                content = "<font color='#FFC529'>手机运行变慢，检测到微信发生了 大量垃圾文件</font>，建议立即清理微信";
                buttonText = "立即清理";
                break;
            case 4:
                mBind.imgIc.setImageResource(R.drawable.function5);
                content = "<font color='#FFC529'>当前手机网速异常</font>，可能影响到您的正常使用，建议立即优化网络";
                break;
            case 5:
                mBind.imgIc.setImageResource(R.drawable.function6);
                content = "<font color='#FFC529'>当前手机系统运行异常，运行效率变慢</font>，建议立即优化系统";
                break;
            // The name is pasted into the HTML as is, so a null name shows as the text "null".
            case 11://安装提示
                content = "<font color='#FFC529'>【"+name+"】已安装</font>，安装包文件未清理建议现在清理";
                // decodeFile returns null when the file cannot be decoded, which leaves the icon
                // view empty.
                mBind.imgIc.setImageBitmap(BitmapFactory.decodeFile(filepath));
                buttonText = "立即清理";
                break;
            case 12://卸载提示
                content = "<font color='#FFC529'>【"+name+"】已卸载</font>，产生了大量的垃圾文件，建议现在清理";
                mBind.imgIc.setImageBitmap(BitmapFactory.decodeFile(filepath));
                buttonText = "立即清理";
                break;
            // Types 6 to 10 and anything above 12 keep the default message, and the icon stays
            // whatever the layout defines, since imgIc is not set here.
            default:
                buttonText = "立即清理";
                break;

        }

        // fromHtml turns the font tags into colored spans, so only the tagged part of the message
        // is highlighted.
        mBind.tvContent.setText(Html.fromHtml(content));

        mBind.tvClean.setText(buttonText);
        mBind.tvClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(FunctionPopWindowActivity.this,MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Passes the original type unchanged, including 11 and 12, so MainActivity can act
                // on which prompt was tapped.
                intent.putExtra("FUNCTION_AD",functionType);
                FunctionPopWindowActivity.this.startActivity(intent);
                FunctionPopWindowActivity.this.finish();
            }
        });
    }
}

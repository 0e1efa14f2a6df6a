/*
 * Hosts a full-screen video ad shown through AdFullScreenVideoUtils over an empty layout, and
 * finishes when the ad's callback reports it is done. Back and Menu are swallowed, so that
 * callback is the only exit.
 */
package com.welrazo.jiasu.mvp.model.wallpaperservice;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.welrazo.jiasu.R;

public class DesktopFullScreenVideoAdActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        Window window = getWindow();
        // Lets the window come up over a non-secure keyguard without the user unlocking first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.setNavigationBarColor(Color.TRANSPARENT);
        AdFullScreenVideoUtils.showVideo(new AdFullScreenVideoUtils.OnCallback() {
            @Override
            public void onFinish() {
                finish();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}

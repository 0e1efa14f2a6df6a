/*
 * Loads a native ad into the contain_layout frame through AdLoadNativeUtils and finishes when the
 * ad's callback fires. Back and Menu presses are consumed, so that callback is the only way out
 * this class offers. onStop and onDestroy only delegate to the superclass.
 */
package com.welrazo.jiasu.mvp.model.wallpaperservice;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.welrazo.jiasu.R;

public class DesktopInteractionExpressAdActivity extends AppCompatActivity {

    public static final String TAG = DesktopInteractionExpressAdActivity.class.getSimpleName();

    private FrameLayout contain_layout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        ButterKnife.bind(this);
        // Looked up after setContentView because the ad helper needs this container as its target.
        // findViewById returns null if activity_empty has no view with this id.
        contain_layout = findViewById(R.id.contain_layout);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        AdLoadNativeUtils.showAd(contain_layout, this, new AdLoadNativeUtils.OnCallback() {
            @Override
            public void onFinish() {
                DesktopInteractionExpressAdActivity.this.finish();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for these keys consumes them; every other key goes to the default
        // handling.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}

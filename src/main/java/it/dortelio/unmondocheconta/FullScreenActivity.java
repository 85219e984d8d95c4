/*
 * Shows, in a fullscreen window, the view that another screen left in GlobalContext's enbededVideo
 * field, and clears that field when the screen pauses.
 */
package it.dortelio.unmondocheconta;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

public class FullScreenActivity extends AppCompatActivity{

    private GlobalContext global = GlobalContext.getInstance();
    private FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullscreen_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        frameLayout=findViewById(R.id.framalayout);
        // Android lets a View have only one parent, so this view must not still be attached
        // elsewhere when it is added here.
        frameLayout.addView(global.enbededVideo);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            finish();
        }

        // Returns true for every key, so keys other than back are consumed here and never reach
        // the superclass.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Once paused, the global no longer holds the view, so a later screen must set
        // enbededVideo again before opening this one.
        global.enbededVideo = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

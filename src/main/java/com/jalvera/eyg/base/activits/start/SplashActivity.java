/*
 * Shows the splash screen and waits two seconds after the first resume. It then either goes
 * straight to MainActivity or first shows SplashPop. SplashPop answers through onViewChange: code
 * 222 stores the "start_pop" key and starts the main screen after half a second, and code 111
 * finishes this activity. Because the key is stored, later launches skip the popup.
 */
package com.jalvera.eyg.base.activits.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.main.MainActivity;
import com.jalvera.eyg.tools.xx_tool.OnViewChangeListener;
import com.umeng.commonsdk.UMConfigure;

import app.util.SpUtils;
import app.core.UserStateManager;

public class SplashActivity extends AppCompatActivity implements OnViewChangeListener {

    /**
     * Guards onResume so the delayed step is posted once, even when the activity resumes again,
     * for example after returning from a page opened from the popup.
     */
    private boolean isFirstResume = true;

    private void startMain() {
        //初始化友盟
        UMConfigure.init(this, "", "UMENG_" + getString(R.string.app_name),
                UMConfigure.DEVICE_TYPE_PHONE, null);
        // Every branch opens MainActivity with current set to 0; only a logged-in launch with an
        // intent also forwards the launching intent's type (0 when absent) and url.
        if (MyApp.getInstance().isLogin()) {
            Intent intent = getIntent();
            if (intent == null) {
                Intent main = new Intent(this, MainActivity.class);
                main.putExtra("current", 0);
                startActivity(main);
            } else {
                Intent main = new Intent(this, MainActivity.class);
                main.putExtra("current", 0);
                main.putExtra("type", intent.getIntExtra("type", 0));
                main.putExtra("url", intent.getStringExtra("url"));
                startActivity(main);
            }
        } else {
            Intent main = new Intent(this, MainActivity.class);
            main.putExtra("current", 0);
            startActivity(main);
        }
        // Finishing removes the splash from the back stack, so pressing back on the main screen
        // does not return here.
        finish();
    }

    private void showSplashPop() {
        // Only the presence of the key is checked, not its stored value.
        if (SpUtils.hasKey(this, "start_pop")) {
            startMain();
        } else {
            SplashPop splashPop = new SplashPop(this);
            splashPop.showPopup();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        MyApp.getInstance().setAppStatus(2);
        UserStateManager.getInstance().resetTimers();


        ImmersionBar.with(this).statusBarColor(R.color.C7).statusBarDarkFont(true).fitsSystemWindows(false).init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        synchronized (this) {
            if (!this.isFirstResume) {
                return;
            } else {
                this.isFirstResume = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSplashPop();
                    }
                }, 2000L);
            }
        }
    }

    @Override
    public void onViewChange(int what, Object... which) {
        switch (what) {
            case 222:
                SpUtils.putString(this, "start_pop", "");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startMain();
                    }
                }, 500);
                break;
            case 111:
                finish();
                break;
        }
    }
}

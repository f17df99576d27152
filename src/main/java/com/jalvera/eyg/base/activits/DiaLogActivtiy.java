/*
 * Shows an update prompt built from VersionChecker's cached result and lets the user leave or
 * fetch the new package. initViews reads the cached VersionInfo and closes at once when there is
 * no update. Otherwise it fills the texts for a forced or optional update and creates an
 * ApkDownloader, whose current state sets the update button's label. setupClickListeners uses the
 * same updateInfo and downloadTask: exit either closes everything for a forced update or records
 * the prompt time, and update opens the URL, installs the package, or starts a download whose
 * callback keeps relabelling the button.
 */
package com.jalvera.eyg.base.activits;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import bc.InstallHelper;

import com.jalvera.eyg.R;

import java.io.File;

import app.core.ActivityStack;
import app.core.ApkDownloader;
import app.core.VersionChecker;
import app.util.ToastUtils;

public class DiaLogActivtiy extends Activity {
    private View rootView;
    private TextView titleView;
    private TextView updateContentView;
    private TextView exitButton;
    private TextView updateButton;
    
    /**
     * Set once in initViews from the checker's cache and read by both click handlers; it is null
     * when no cached result exists.
     */
    private VersionChecker.VersionInfo updateInfo;
    /**
     * Created only when an update exists; its state codes drive the update button's label at start
     * and during a download.
     */
    private ApkDownloader downloadTask;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DiaLogActivtiy.class));
    }

    @Override
    public void finish() {
        // Hides the root view before finishing. initViews may call finish when there is no update,
        // which works because it assigns rootView first.
        rootView.setVisibility(View.GONE);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that ActivityStack.finishAll on a forced exit closes it with the rest;
        // onDestroy removes it again.
        ActivityStack.push(this);
        setContentView(R.layout.actvitiy_up_dialog);
        // initViews must run after setContentView, because it looks up views, and before the
        // listeners are used, because they read updateInfo and downloadTask.
        initViews();
        setupClickListeners();
 
    }
    private void setupClickListeners() {
        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A forced update cannot simply be dismissed: leaving closes every activity in the
                // stack, resets the check time and sends the user to the home screen.
                if (updateInfo.forceUpdate) {
                    finish();
                    ActivityStack.finishAll();
                    VersionChecker.getInstance().resetCheckTime();

                    //回到桌面
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);
                } else {
                    // An optional update records the current time as the prompt time before
                    // closing.
                    VersionChecker.getInstance().setPromptTime(System.currentTimeMillis());
                    finish();
                }
            }
        });

        findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Below API 21 the download URL is opened with ACTION_VIEW, and the downloader is
                // not used.
                if (Build.VERSION.SDK_INT < 21) {
                    final Uri uri = Uri.parse(updateInfo.downloadUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {
                    try {
                        // 状态: 2 已下载, 1 下载中, 4 下载失败
                        int state = downloadTask.getState();
                        // State 2 installs the saved file. State 1 matches neither branch, so a
                        // second tap during a download starts no new one.
                        if (state == 2) {
                            File apkFile = new File(downloadTask.getApkPath());
                             InstallHelper.installApk(DiaLogActivtiy.this, apkFile);
                        } else if (state != 1) {

                            // Any other state, such as 4 after a failure, starts a fresh download,
                            // and the callback relabels the button as the state changes.
                            downloadTask.download(new ApkDownloader.DownloadCallback() {
                                @Override
                                public void onStateChange(int state, int progress) {
                                    if (state == 2) {

                                        updateButton.setTextColor(Color.parseColor("#2495ff"));
                                        updateButton.setText("立即安装");
                                    } else if (state == 1) {
                                        updateButton.setTextColor(Color.parseColor("#454545"));
                                        // For example, progress 40 shows the label with 40%, while
                                        // 0 shows the plain downloading label.
                                        if (progress > 0) {
                                            updateButton.setText("下载完成" + progress + "%");
                                        } else {
                                            updateButton.setText("下载中..");
                                        }
                                    } else if (state == 4) {

                                        updateButton.setTextColor(Color.parseColor("#2495ff"));
                                        updateButton.setText("立即更新");
                                        ToastUtils.showToast(DiaLogActivtiy.this,"安装包下载失败,请检查网络是否通畅");
                                    } else {

                                        updateButton.setTextColor(Color.parseColor("#2495ff"));
                                        updateButton.setText("立即更新");
                                    }
                                }
                            });

                        }
                    } catch (Exception e) {
                        // Any exception from the state check, the install or the download start
                        // falls back to opening the URL with ACTION_VIEW.
                        final Uri uri = Uri.parse(updateInfo.downloadUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void  initViews() {
    	rootView =findViewById(R.id.root_view);
    	titleView = (TextView) findViewById(R.id.title);
        updateContentView = (TextView) findViewById(R.id.update_content);
        exitButton = (TextView) findViewById(R.id.btn_exit);
        updateButton = (TextView) findViewById(R.id.btn_update);

        VersionChecker versionChecker = VersionChecker.getInstance();
        updateInfo = versionChecker.getCachedVersion();
        // With no cached result or no update, the dialog closes right away and the rest of setup
        // is skipped, so downloadTask stays null.
        if (updateInfo == null || !updateInfo.hasUpdate) {
            finish();
        } else {
            // A forced update shows a fixed message instead of the server description, and the
            // exit button gets a different label.
            if (updateInfo.forceUpdate) {
                titleView.setText( "更新提示");
                updateContentView.setText("您的当前版本已过期，请您立即更新!");
                exitButton.setText("退出");
                updateButton.setText("立即更新");
            } else {
                titleView.setText("更新提示");
                updateContentView.setText( updateInfo.description);
                exitButton.setText( "取消");
                updateButton.setText("立即更新");
            }
            // The package is stored under the app-specific external folder "down", and extraInfo
            // is passed to the downloader as given.
            downloadTask = new ApkDownloader(this, updateInfo.downloadUrl, getExternalFilesDir("down").getPath(), updateInfo.extraInfo);

            // Restores the button for a download begun on an earlier visit: 2 offers install, 1
            // shows the grey downloading text, and any other state offers the update.
            int state = downloadTask.getState();
            if (state == 2) {

                updateButton.setTextColor(Color.parseColor("#2495ff"));
                updateButton.setText("立即安装");
            } else if (state == 1) {
                updateButton.setTextColor(Color.parseColor("#454545"));
                updateButton.setText("下载中..");
            } else {

                updateButton.setTextColor(Color.parseColor("#2495ff"));
                updateButton.setText("立即更新");
            }

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
     
       
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽返回按键退出
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}

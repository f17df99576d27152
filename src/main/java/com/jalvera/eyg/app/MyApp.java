/*
 * The single application object is stored in a static field in onCreate, so getInstance returns
 * null before onCreate has run. The token is kept in memory, saved in private SharedPreferences
 * and passed to RequestManager both at start-up and on every setToken. This keeps the network
 * layer carrying the current login.
 */
package com.jalvera.eyg.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import network.RequestManager;

/**
 * The application: its context, the login state (the user's token) and the app's launch status.
 */
public class MyApp extends Application {

    private static final String PREFS = "app_user";
    private static final String KEY_TOKEN = "token";

    private static MyApp instance;

    private String token;
    /** -1 until the splash has run in this process, then 2. */
    private int appStatus = -1;

    public static MyApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // A missing stored token reads back as null, which isLogin reports as logged out.
        token = prefs().getString(KEY_TOKEN, null);
        RequestManager.getInstance().setToken(token);
    }

    private SharedPreferences prefs() {
        return getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(token);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        // apply() writes in the background, but the field is already updated, so getToken and
        // isLogin see the new value at once.
        prefs().edit().putString(KEY_TOKEN, token).apply();
        RequestManager.getInstance().setToken(token);
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}

package app.core;

import android.content.pm.PackageInfo;

import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.bean.base.ResponseData;
import com.jalvera.eyg.bean.common.LastVersion;
import com.lornelio.xbase.qk.bean.ERR;

import app.api.ApiRequests;
import app.request.JsonCallback;

/**
 * Asks the shop for the latest Android version and compares it with the installed one.
 */
public final class VersionChecker {

    /** Check started by the app itself (the start); 2 is a check the user asked for. */
    public static final int AUTO = 1;
    /** How long a refused, optional update is not offered again. */
    private static final long PROMPT_INTERVAL = 24 * 60 * 60 * 1000L;

    private static final VersionChecker instance = new VersionChecker();

    private VersionInfo cachedVersion;
    private long lastCheckTime;
    private long promptTime;

    public static VersionChecker getInstance() {
        return instance;
    }

    public interface Callback {
        void onSuccess(VersionInfo info);

        void onFail(String errMessage);
    }

    public static class VersionInfo {
        public boolean hasUpdate;
        public boolean forceUpdate;
        public String downloadUrl;
        public String description;
        /** The latest version's name, which the downloaded apk is named by. */
        public String extraInfo;
    }

    public void check(int source, final Callback callback) {
        if (source == AUTO && cachedVersion != null) {
            callback.onSuccess(cachedVersion);
            return;
        }
        ApiRequests.getAndroidAppInfo().submit(new JsonCallback<ResponseData<LastVersion>>() {
            @Override
            public void onSuccess(ResponseData<LastVersion> response) {
                if (!"000000".equals(response.getCode()) || response.getContent() == null) {
                    callback.onFail(response.getMessage());
                    return;
                }
                LastVersion last = response.getContent();
                long current = installedVersion();
                VersionInfo info = new VersionInfo();
                info.hasUpdate = last.getNewVersion() > current;
                info.forceUpdate = last.getMinVersion() > current;
                info.downloadUrl = last.getUrl();
                info.description = last.getDescription();
                info.extraInfo = last.getLatestVersion();
                cachedVersion = info;
                lastCheckTime = System.currentTimeMillis();
                callback.onSuccess(info);
            }

            @Override
            public void onFailure(ERR err) {
                callback.onFail(err.msg);
            }
        });
    }

    private static long installedVersion() {
        try {
            MyApp app = MyApp.getInstance();
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Whether the update dialog is to show: a forced update always, an optional one unless refused lately. */
    public boolean shouldPrompt() {
        if (cachedVersion == null || !cachedVersion.hasUpdate) {
            return false;
        }
        return cachedVersion.forceUpdate || System.currentTimeMillis() - promptTime > PROMPT_INTERVAL;
    }

    public VersionInfo getCachedVersion() {
        return cachedVersion;
    }

    public long getLastCheckTime() {
        return lastCheckTime;
    }

    public void resetCheckTime() {
        lastCheckTime = 0;
        cachedVersion = null;
    }

    public void setPromptTime(long promptTime) {
        this.promptTime = promptTime;
    }
}

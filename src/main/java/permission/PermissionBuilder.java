/*
 * Gathers permission names across chained calls and hands them to PermissionX as one request. A
 * builder is made for an activity, names and an optional explanation step are added, and request
 * starts PermissionX and forwards its granted and denied lists to the app's own callback.
 */
package permission;

import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import callback.PermissionResultCallback;

/** Collects the permissions to ask for and requests them through PermissionX. */
public class PermissionBuilder {

    private final FragmentActivity activity;
    /**
     * Names are appended in call order; duplicates are kept as given.
     */
    private final List<String> permissions = new ArrayList<>();
    private ExplainReasonCallback explainReasonCallback;

    private PermissionBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionBuilder with(FragmentActivity activity) {
        return new PermissionBuilder(activity);
    }

    public PermissionBuilder permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * Same as permission; both append to one list.
     */
    public PermissionBuilder permissions(String... permissions) {
        return permission(permissions);
    }

    /** Explains to the user, before asking again, why the denied permissions are needed. */
    public PermissionBuilder explainReason(ExplainReasonCallback callback) {
        this.explainReasonCallback = callback;
        return this;
    }

    public void request(PermissionResultCallback callback) {
        com.permissionx.guolindev.request.PermissionBuilder request = PermissionX.init(activity).permissions(permissions);
        // The explanation step is registered only when a callback was set; otherwise PermissionX
        // runs without it.
        if (explainReasonCallback != null) {
            request.onExplainRequestReason(explainReasonCallback);
        }
        // Each call builds a new PermissionX request from the current list.
        request.request((allGranted, grantedList, deniedList) -> callback.onResult(allGranted, grantedList, deniedList));
    }
}

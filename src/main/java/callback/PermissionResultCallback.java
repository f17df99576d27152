package callback;

import java.util.List;

/** Result of a permission request made through permission.PermissionBuilder. */
public interface PermissionResultCallback {

    void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList);
}

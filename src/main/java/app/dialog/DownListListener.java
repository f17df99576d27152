/*
 * Callbacks for the list dialog's item choice, cancel button and dismissal.
 */
package app.dialog;

import android.app.Dialog;

public interface DownListListener {
    void onItemSelected(Dialog dialog, int position);
    void onCancel(Dialog dialog);
    /**
     * 被关闭时自动调用
     */
    void onDismiss();
}

/*
 * Routes the list dialog's cancel click, item click and dismissal to a DownListListener. With a
 * listener set it never dismisses the dialog itself and leaves that to the listener; with none it
 * dismisses on each event.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

class DownListEventHandler implements AdapterView.OnItemClickListener,
        DialogInterface.OnDismissListener,
        View.OnClickListener {

    private Dialog dialog;
    private DownListListener listener;

    public DownListEventHandler(Dialog dialog, DownListListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    /**
     * The cancel button reports onCancel with the dialog, so the listener decides whether to close
     * it.
     */
    @Override
    public void onClick(View view) {
        if (this.listener != null) {
            this.listener.onCancel(this.dialog);
        } else {
            this.dialog.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
        if (this.listener != null) {
            this.listener.onDismiss();
        } else {
            arg0.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        if (this.listener != null) {
            listener.onItemSelected(this.dialog, pos);
        } else {
            this.dialog.dismiss();
        }
    }
}

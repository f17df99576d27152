/*
 * Static entry points build and show modal alert and confirm dialogs through the nested Builder,
 * which inflates one shared layout and wires up its title, message and up to two text buttons.
 * Each entry point sets the title, message and buttons on a Builder and calls create. It then
 * shows the result only if the activity is not finishing. Button taps run the Builder's own view
 * click handlers, which forward to the DialogInterface listeners given here and dismiss the
 * dialog; those listeners in turn forward to an optional DialogListener.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import res.LayoutIds;
import res.StyleIds;
import res.ViewIds;

public final class DialogHelper {

    /**
     * 显示信息提示对话框
     */
    public static void showMessage(Activity activity, String message) {
        // Delegates to the single-button alert with no listener, so tapping confirm only dismisses
        // the dialog.
        showAlertDialog(activity, message, "确定", null);
    }

    /**
     * 对话框（有 取消、确定、标题显示居中 ）
     */
    public static void showConfirmDialog(Activity activity, String message, String confirmText,
                          final DialogListener listener) {
        // The title text is fixed and centered; the confirm label comes from the caller, while the
        // cancel label is fixed.
        Dialog dialog = new Builder(activity).setTitleWithGravity("温馨提示", Gravity.CENTER).setMessage(message)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The Builder's negative handler dismisses before invoking this, so
                        // onCancel receives a dialog that is already closed; with a null listener
                        // the tap just closes it.
                        if (listener != null) {
                            listener.onCancel(dialog);
                        }
                    }
                })
                .setPositiveButton(confirmText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // onConfirm runs while the dialog is still showing, before the
                                // dismiss below.
                                if (listener != null) {
                                    listener.onConfirm(dialog);
                                }
                                dialog.dismiss();
                            }
                        }).create();

        // The dialog is built before this check; when the activity is finishing, it is dropped
        // unshown, because showing a dialog on a finishing activity can fail with a bad window
        // token.
        if (activity.isFinishing()) {
            return;
        }
        dialog.show();
    }

    /**
     * 对话框（有 取消、确定、 自定义标题）
     */
    public static void showCustomConfirmDialog(Activity activity, String title, String message, String cancel, String confirm,
                          final DialogListener listener) {
        // Same flow as showConfirmDialog, but the caller supplies the title and both labels; an
        // empty or null label hides that button, because create checks it with TextUtils.isEmpty.
        Dialog dialog = new Builder(activity).setTitleWithGravity(title, Gravity.CENTER).setMessage(message)
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancel(dialog);
                        }
                    }
                })
                .setPositiveButton(confirm,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                if (listener != null) {
                                    listener.onConfirm(dialog);
                                }
                                dialog.dismiss();
                            }
                        }).create();

        if (activity.isFinishing()) {
            return;
        }
        dialog.show();
    }

    /**
     * 对话框（有 确定）
     */
    public static void showAlertDialog(Activity activity, String message, String confirm,
                          final DialogListener listener) {
        // setTitle keeps the Builder's default CENTER gravity, so this title is centered like the
        // two-button variants; with no negative text, only the confirm button appears.
        Dialog dialog = new Builder(activity).setTitle("温馨提示").setMessage(message)
                .setPositiveButton(confirm,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                if (listener != null) {
                                    listener.onConfirm(dialog);
                                }
                                dialog.dismiss();
                            }
                        }).create();

        if (activity.isFinishing()) {
            return;
        }
        dialog.show();
    }


    /**
     * Collects settings through chained setters and turns them into a Dialog in create; theme,
     * cancelable, the colors, showCloseButton and customView have no setters here and keep their
     * initial values.
     */
    public static class Builder {
        private int theme = StyleIds.dialogTheme;
        private Context context;
        private String title;
        private String message;
        private String negativeText;
        private String positiveText;
        /**
         * Decides only whether the title row is shown; the Dialog's own cancelable flag is forced
         * to false in create regardless.
         */
        private boolean cancelable = true;
        /**
         * Applied to the title text only when a non-empty title is set.
         */
        private int gravity = Gravity.CENTER;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener positiveListener;
        private boolean showCloseButton = false;
        private int negativeColor = Color.parseColor("#999999");
        private int positiveColor = Color.parseColor("#03ce97");
        /**
         * Set by create and read by the click handlers at tap time, so the handlers act on the
         * Dialog from the most recent create call.
         */
        private Dialog dialog;
        private View customView;

        public Builder(Context context) {
            this.context = context;
        }

        public Dialog create() {
            // Each call makes a new Dialog and a freshly inflated view; no view is kept between
            // calls.
            dialog = new Dialog(context, theme);
            View view = LayoutInflater.from(context).inflate(LayoutIds.dialogCommon, null);
            TextView titleText = (TextView) view.findViewById(ViewIds.dialogTitle);
            ImageView imgClose = (ImageView) view.findViewById(ViewIds.dialogClose);
            TextView messageText = (TextView) view.findViewById(ViewIds.dialogMessage);
            TextView positiveButton = (TextView) view.findViewById(ViewIds.dialogPositive);
            TextView negativeButton = (TextView) view.findViewById(ViewIds.dialogNegative);
            LinearLayout customViewContainer = (LinearLayout) view.findViewById(ViewIds.dialogContent);

            if (cancelable) {
                // An empty or null title falls back to a default text and keeps the layout's own
                // gravity; only a caller-given title receives the gravity field.
                if (TextUtils.isEmpty(title)) {
                    titleText.setText("提示");
                } else {
                    titleText.setText(title);
                    titleText.setGravity(gravity);
                }
                // 显示关闭按钮
                imgClose.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);
                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            } else {
                view.findViewById(ViewIds.dialogTitle).setVisibility(View.GONE);
            }

            // A custom view replaces all children of the content container, and in that case the
            // message text is not set.
            if (customView != null) {
                customViewContainer.removeAllViews();
                customViewContainer.addView(customView);

            } else {
                messageText.setText(message);
            }

            // TextUtils.isEmpty treats null and "" alike, so a button without a label is hidden
            // and gets no click handler.
            if (TextUtils.isEmpty(positiveText)) {
                positiveButton.setVisibility(View.GONE);
            } else {
                positiveButton.setText(positiveText);
                positiveButton.setTextColor(positiveColor);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener runs first and the dialog closes afterwards, so the
                        // listener still sees a showing dialog.
                        if (positiveListener != null) {
                            positiveListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                        dialog.dismiss();
                    }
                });
            }

            if (TextUtils.isEmpty(negativeText)) {
                negativeButton.setVisibility(View.GONE);
            } else {
                negativeButton.setText(negativeText);
                negativeButton.setTextColor(negativeColor);
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The order here is reversed: the dialog closes before the negative
                        // listener runs.
                        dialog.dismiss();
                        if (negativeListener != null) {
                            negativeListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                });
            }

            // Neither outside touches nor the back key can close the dialog, so only the buttons
            // or the close icon dismiss it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(view);

            return dialog;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }


        public Builder setNegativeButton(String negativeText, DialogInterface.OnClickListener negativeListener) {
            this.negativeText = negativeText;
            this.negativeListener = negativeListener;
            return this;
        }


        public Builder setPositiveButton(String positiveText, DialogInterface.OnClickListener positiveListener) {
            this.positiveText = positiveText;
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleWithGravity(String title, int gravity) {
            this.title = title;
            this.gravity = gravity;
            return this;
        }
    }

    /**
     * Callback pair for the static helpers: onConfirm fires before the dialog is dismissed and
     * onCancel fires after it; passing a null listener makes both taps just close the dialog.
     */
    public interface DialogListener {

        void onConfirm(DialogInterface dialog);

        void onCancel(DialogInterface dialog);
    }
}

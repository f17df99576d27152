/*
 * Measures the soft keyboard's height using an invisible popup that spans the full height and is
 * resized by the input method. On every global layout, the bottom of the visible frame is compared
 * with the largest bottom seen so far, and the difference is reported as the keyboard height in
 * pixels.
 */
package com.jalvera.eyg.module.live_zb.tools;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class SoftKeyboardPopup  extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {

	public interface OnKeyboardHeightListener {
		void onHeightChanged(int height); // height = 键盘高度（像素）
	}

	private View contentView;
	private int maxContentHeight;
	private OnKeyboardHeightListener listener;
	private Activity activity;

	public SoftKeyboardPopup(Activity activity) {
		super(activity);
		this.activity = activity;
		contentView = new View(activity);
		setContentView(contentView); // 设置一个空View即可

		contentView.getViewTreeObserver().addOnGlobalLayoutListener(this); // 监听布局变化

		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Zero width keeps the popup from covering content, while full height and ADJUST_RESIZE
		// let the window shrink when the keyboard opens, which changes the visible frame being
		// measured.
		setWidth(0);
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
	}

	public SoftKeyboardPopup show(){
		if (!isShowing()){
			View rootView = activity.getWindow().getDecorView();
			// Showing is posted to the decor view so it runs after the view is attached; any
			// exception thrown while showing is swallowed.
			rootView.post(new Runnable() {
				@Override
				public void run() {
					try {
						showAtLocation(rootView, Gravity.NO_GRAVITY,0,0);
					}catch (Exception e ){}
				}
			});
		}
		return this;
	}

	public SoftKeyboardPopup setListener(OnKeyboardHeightListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	public void onGlobalLayout() {
		Rect r = new Rect();
		contentView.getWindowVisibleDisplayFrame(r);
		int bottom = r.bottom;

		// The largest bottom seen is taken as the keyboard-free height. For example, with a
		// maximum of 2400 and a bottom of 1600, 800 is reported; when the keyboard closes, the
		// bottom returns to 2400 and 0 is reported.
		if (bottom > maxContentHeight) {
			maxContentHeight = bottom;
		}

		int keyboardHeight = maxContentHeight - bottom;

		// Called on every layout pass, so the same height can be reported many times.
		if (listener != null) {
			listener.onHeightChanged(keyboardHeight);
		}
	}

}

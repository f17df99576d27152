/*
 * Static helpers that show or hide the soft keyboard and report changes in its visibility and
 * height. observeKeyboardVisibility uses IME window insets on API 30 and above, and measures the
 * visible display frame on each global layout below that. Both paths remember the last visible
 * flag and height and call the listener only when either changes. Registration happens only on the
 * main thread; called from another thread it returns without registering.
 */
package com.jalvera.eyg.tools.xx_tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * 软键盘显示/隐藏辅助类（XX）
 * <p>
 * 作用：
 * 1. 监听键盘弹出与收起状态；
 * 2. 支持 Android 11（API 30）以上的 WindowInsetsCompat 新机制；
 * 3. 兼容旧版本的全局布局监听；
 * 4. 控制软键盘显示与隐藏。
 */
public class KeyboardUtils {

  /**
   * 隐藏软键盘
   */
  public static void hideKeyboard(View view) {
    InputMethodManager imm =
            (InputMethodManager)
                    view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      // Flag 0 requests a plain hide through the given view's window token.
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  /**
   * 隐藏页面当前焦点的软键盘
   */
  public static void hideKeyboard(Activity activity) {
    View focus = activity.getCurrentFocus();
    // Falls back to the decor view when no view has focus.
    hideKeyboard(focus != null ? focus : activity.getWindow().getDecorView());
  }

  /**
   * 监听键盘状态变化（通用：兼容 API ≤ 29 和 API ≥ 30）
   *
   * @param target   要监听的 View（通常为 DecorView 或 ROOT View）
   * @param listener 键盘可见性回调
   */
  public static void observeKeyboardVisibility(
          View target, OnKeyboardVisibilityListener listener) {

    // Off the main thread nothing is registered and no error is raised.
    if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
      return;
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      // --- API 30+ WindowInsets 方案 ---
      ViewCompat.setOnApplyWindowInsetsListener(
              target,
              new OnApplyWindowInsetsListener() {
                private boolean lastVisible = false;
                private int lastBottom = 0;

                @Override
                public WindowInsetsCompat onApplyWindowInsets(
                        View v, WindowInsetsCompat insets) {
                  boolean visible = insets.isVisible(WindowInsetsCompat.Type.ime());
                  // IME bottom inset in pixels, which is 0 while the keyboard is hidden.
                  int bottom =
                          insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;

                  // Repeated insets passes with the same state are dropped; for example, two
                  // passes both reporting (true, 900) call the listener once.
                  if (visible != lastVisible || bottom != lastBottom) {
                    lastVisible = visible;
                    lastBottom = bottom;
                    listener.onKeyboardVisibilityChanged(visible, bottom);
                  }
                  // Insets are returned unconsumed so child views still receive them.
                  return insets;
                }
              });

    } else {
      // --- API ≤ 29 ViewTreeObserver 监听 ---
      ViewTreeObserver.OnGlobalLayoutListener layoutListener =
              new ViewTreeObserver.OnGlobalLayoutListener() {
                private final Rect r = new Rect();
                private boolean keyboardShown = false;
                private int lastHeight = 0;
                // A quarter of the display height, for example 600 px on a 2400 px screen; smaller
                // gaps are treated as no keyboard.
                private final int threshold =
                        target.getContext()
                                .getResources()
                                .getDisplayMetrics()
                                .heightPixels
                                / 4;

                @Override
                public void onGlobalLayout() {
                  target.getWindowVisibleDisplayFrame(r);
                  int screenHeight = target.getRootView().getHeight();
                  // Root height 2400 with a visible frame bottom of 1500 gives 900 > 600, so the
                  // report is (true, 900). A 130 px gap, such as a navigation bar, gives (false,
                  // 0).
                  int keypadHeight = screenHeight - r.bottom;

                  boolean isShown = keypadHeight > threshold;
                  int height = isShown ? keypadHeight : 0;

                  if (isShown != keyboardShown || height != lastHeight) {
                    keyboardShown = isShown;
                    lastHeight = height;
                    listener.onKeyboardVisibilityChanged(isShown, height);
                  }
                }
              };

      // 注册监听
      target.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

      // View 从窗口分离时移除监听
      target.addOnAttachStateChangeListener(
              new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {}

                @Override
                public void onViewDetachedFromWindow(View v) {
                  // Removing from a dead ViewTreeObserver throws IllegalStateException, hence the
                  // isAlive check.
                  if (target.getViewTreeObserver().isAlive()) {
                    target.getViewTreeObserver()
                            .removeOnGlobalLayoutListener(layoutListener);
                  }
                  // Detaching ends observation for good; a later reattach does not restore the
                  // layout listener.
                  target.removeOnAttachStateChangeListener(this);
                }
              });
    }
  }

  /**
   * 键盘可见性变化回调接口
   */
  public interface OnKeyboardVisibilityListener {
    /**
     * @param isVisible 键盘是否可见
     * @param keyboardHeight 键盘高度（像素）
     */
    void onKeyboardVisibilityChanged(boolean isVisible, int keyboardHeight);
  }

  /**
   * 显示软键盘
   */
  public static void showKeyboard(View view) {
    // The keyboard attaches to the focused view, so focus is requested first.
    view.requestFocus();
    InputMethodManager imm =
            (InputMethodManager)
                    view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      // Posted so showSoftInput runs on a later main-loop pass, after the focus request has been
      // handled.
      view.post(
              () -> {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
              });
    }
  }
}

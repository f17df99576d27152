/*
 * Links a chat screen's message list, input bar and an optional panel to the soft keyboard. A
 * helper is only made through Builder, and build requires bindInputView. The constructor copies
 * the builder's views and runs setupLayout at once, so every listener is attached at build time.
 * The keyboard callback from KeyboardUtils writes isKeyboardShown, sets the parent's bottom
 * padding and resizes the panel. The toggle click handler reads that flag to switch between the
 * panel and the keyboard.
 */
package com.jalvera.eyg.tools.xx_tool;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 聊天页面键盘辅助类（XX）
 * <p>
 * 核心功能：
 * 1. 自动适配键盘弹出/收起；
 * 2. 控制表情/更多面板的显示/隐藏；
 * 3. 自动滚动 RecyclerView 到底部；
 * 4. 链式调用，配置灵活。
 */
public class ChatKeyboardHelper {

    private final RecyclerView recyclerView;
    /**
     * Written only by the keyboard visibility callback and read by the toggle click handler.
     */
    private boolean isKeyboardShown = false;

    private final View inputView;
    private final EditText editText;
    private View panelView;
    private View toggleView;

    /**
     * 初始化聊天页面布局
     * 负责设置 RecyclerView、输入框区域、键盘监听及面板联动逻辑。
     */
    private void setupLayout() {
        // 1. 设置 RecyclerView 从底部开始排列 (Chat 风格)
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).setStackFromEnd(true);
        }

        // 2. 监听 RecyclerView 布局变化以处理自动滚动
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A smaller bottom means the list got shorter, for example bottom going from 1800
                // to 1100 as the keyboard rises. It then jumps without animation to the last item
                // so the newest message stays in view.
                if (bottom < oldBottom) { // 键盘弹出/RecyclerView 高度减小时
                    scrollToBottom(false);
                }
            }
        });

        // 3. 监听键盘可见性，统一管理 Padding 和 Panel 状态（优先监听 Activity 的 DecorView）
        View rootView = inputView.getRootView();
        // Uses the Activity's decor view when the input's context is an Activity, and the input's
        // root view otherwise. observeKeyboardVisibility registers nothing off the main thread, so
        // the helper has to be built on the main thread.
        KeyboardUtils.observeKeyboardVisibility(inputView.getContext() instanceof Activity
                ? ((Activity) inputView.getContext()).getWindow().getDecorView() : rootView, (visible, keyboardHeight) -> {
            isKeyboardShown = visible;

            // [关键] 通过父布局的底部 Padding 为键盘留出空间，防止输入框被遮挡
            View parent = (View) inputView.getParent();
            if (parent != null) {
                // Bottom padding follows the keyboard: an 800 px keyboard gives the parent 800 px
                // of bottom padding, which lifts the input bar. Any hidden report resets it to 0.
                parent.setPadding(
                        parent.getPaddingLeft(),
                        parent.getPaddingTop(),
                        parent.getPaddingRight(),
                        visible ? keyboardHeight : 0
                );
            }

            // 当键盘弹起时，更新底部更多面板的高度以占满对齐空间
            if (visible && keyboardHeight > 0) {
                if (panelView != null) {
                    // The panel takes the keyboard's height so that switching between panel and
                    // keyboard keeps the input bar in place. It is hidden because the keyboard now
                    // fills that space.
                    panelView.getLayoutParams().height = keyboardHeight;
                    panelView.requestLayout();
                    panelView.setVisibility(View.GONE);
                }
                // 总是在键盘弹出后尝试平滑滚动到底部
                scrollToBottom(true);
            } else {
                // 键盘收起时清除输入框焦点
                if (editText != null && editText.hasFocus()) {
                    // The else branch also runs for a visible report with height 0, so focus is
                    // cleared then too.
                    editText.clearFocus();
                }
            }
        });

        // 4. 绑定工具栏按钮（表情/更多）的切换逻辑
        bindToggleListeners();
    }

    /**
     * 为切换按钮绑定点击逻辑
     */
    private void bindToggleListeners() {
        // Toggle behaviour is bound only when both a toggle view and a panel exist; otherwise
        // neither click listener is set.
        if (toggleView != null && panelView != null) {
            toggleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Three states: with the keyboard up, the panel is shown before the keyboard
                    // is hidden so the space stays filled. With only the panel up, the keyboard is
                    // requested and the callback hides the panel once a height arrives. With
                    // neither up, the panel opens.
                    if (isKeyboardShown) {
                        // [键盘已弹出] 关闭键盘，直接弹出面板对齐
                        panelView.setVisibility(View.VISIBLE);
                        KeyboardUtils.hideKeyboard(editText);
                    } else if (panelView.getVisibility() == View.VISIBLE) {
                        // [面板已弹出] 切换到键盘输入
                        KeyboardUtils.showKeyboard(editText);
                    } else {
                        // [均未弹出] 显示面板
                        panelView.setVisibility(View.VISIBLE);
                        scrollToBottom(true);
                    }
                }
            });

            // [点击输入框] 如果面板开着，弹出键盘
            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (panelView.getVisibility() == View.VISIBLE) {
                        // The panel itself is hidden by the keyboard callback once the keyboard
                        // reports a positive height.
                        KeyboardUtils.showKeyboard(editText);
                    }
                }
            });
        }
    }



    public static ChatKeyboardHelper.Builder newBuilder(RecyclerView recyclerView) {
        return new ChatKeyboardHelper.Builder(recyclerView);
    }


    /**
     * 滚动到底部
     *
     * @param animate 是否带动画
     */
    public void scrollToBottom(boolean animate) {
        // Does nothing without an adapter or with zero items.
        if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() != 0) {
            // 使用 post 保证 RecyclerView 内容已更新
            recyclerView.post(() -> {
                // The count is read again inside the post because items may change before it runs.
                // With 25 items the target is position 24.
                int position = recyclerView.getAdapter().getItemCount() - 1;
                if (animate) {
                    recyclerView.smoothScrollToPosition(position);
                } else {
                    recyclerView.scrollToPosition(position);
                }
            });
        }
    }

    private ChatKeyboardHelper(ChatKeyboardHelper.Builder builder) {
        this.recyclerView = builder.recyclerView;
        this.inputView = builder.inputView;
        this.editText = builder.editText;
        this.panelView = builder.panelView;
        this.toggleView = builder.toggleView;
        // Listeners are attached here, during construction, using the views copied above.
        setupLayout();
    }

    public static class Builder {
        private final RecyclerView recyclerView;
        private View inputView;
        private EditText editText;
        private View panelView;
        private View toggleView;

        public Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public Builder bindInputView(View inputView, EditText editText) {
            this.inputView = inputView;
            this.editText = editText;

            return this;
        }

        public ChatKeyboardHelper build() {
            // Only the input views are checked; a null RecyclerView fails later inside
            // setupLayout.
            if (inputView == null || editText == null) {
                throw new IllegalStateException(
                        "XXChatKeyboardHelper 错误: 必须调用 bindInputView() 配置基础输入控件！"
                );
            }
            return new ChatKeyboardHelper(this);
        }
    }
}

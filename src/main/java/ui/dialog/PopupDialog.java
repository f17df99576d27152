/*
 * Abstract Dialog that takes a theme resource and requires subclasses to expose a title view, a
 * content view and a list of string items.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class PopupDialog extends Dialog {

    public PopupDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 返回标题视图
     */
    public abstract View getTitleView();

    /**
     * 返回内容视图
     */
    public abstract View getContentView();

    /**
     * 返回数据列表
     */
    public abstract List<String> getItems();
}

package app.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

// Themed dialog: sets getLayoutId() as its content, then lets the subclass bind its views and fill them.
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        bindViews();
        fillData();
    }

    protected abstract int getLayoutId();

    protected abstract void bindViews();

    protected abstract void fillData();
}

package viewbinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * View lookup of the generated view bindings (as androidx.viewbinding.ViewBindings): a direct child of the root first.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}

/*
 * Inflates the LayoutRes.cartImage layout and binds its required ImageView and TextView, exposing
 * the LinearLayout root through getRootView. bind looks up each child by id and throws
 * NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.IdRes;
import res.LayoutRes;

import viewbinding.ViewFinder;

/**
 * 布局视图绑定类
 */
public final class CartImageBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView labelView;

    private CartImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
                             @NonNull TextView labelView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static CartImageBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the view itself, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(LayoutRes.cartImage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartImageBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id looked up, so breaking out of this block lets the exception
        // report the missing view by its resource name.
        missingId:
        {
            id = IdRes.iconView;
            ImageView iconView = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = IdRes.labelView;
            TextView labelView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new CartImageBinding((LinearLayout) rootView, iconView, labelView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

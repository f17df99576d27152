/*
 * Inflates the LayoutRes.cartRow layout and binds six required children: a title TextView, two
 * Buttons and three LinearLayouts. The LinearLayout root is exposed through getRootView. Both
 * inflate overloads end in bind, which looks up the children by id in a fixed order. The first
 * lookup that fails throws NullPointerException with that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
public final class CartRowBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final LinearLayout thirdLayout;

    private CartRowBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
                           @NonNull Button firstButton, @NonNull LinearLayout firstLayout,
                           @NonNull LinearLayout secondLayout, @NonNull Button secondButton,
                           @NonNull LinearLayout thirdLayout) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.firstButton = firstButton;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.secondButton = secondButton;
        this.thirdLayout = thirdLayout;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static CartRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, leaving the caller to add the root view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CartRowBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the view itself, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(LayoutRes.cartRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartRowBinding bind(@NonNull View rootView) {
        int id;
        // id holds the id being looked up, so breaking out of this labelled block lets the
        // exception below name the missing view.
        missingId:
        {
            // Lookups run in field order, so only the first missing view is reported; if both
            // firstLayout and secondButton are absent, the message names firstLayout.
            id = IdRes.titleView;
            TextView titleView = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = IdRes.firstButton;
            Button firstButton = (Button) ViewFinder.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = IdRes.firstLayout;
            LinearLayout firstLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = IdRes.secondLayout;
            LinearLayout secondLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = IdRes.secondButton;
            Button secondButton = (Button) ViewFinder.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = IdRes.thirdLayout;
            LinearLayout thirdLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (thirdLayout == null) {
                break missingId;
            }

            // Reached only when all six children were found; the root must be a LinearLayout, or
            // this cast throws ClassCastException.
            return new CartRowBinding((LinearLayout) rootView, titleView, firstButton, firstLayout,
                    secondLayout, secondButton, thirdLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

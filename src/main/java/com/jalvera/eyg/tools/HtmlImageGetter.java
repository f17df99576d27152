/*
 * Gives Html.fromHtml an empty placeholder drawable for each image right away. When Glide finishes
 * loading, it fills the placeholder and sets the text again, so the view lays it out at the new
 * size.
 */
package com.jalvera.eyg.tools;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import network.RequestManager;

/**
 * Loads the pictures of an HTML text with Glide and shows them in the text view, scaled to its width.
 */
public class HtmlImageGetter implements Html.ImageGetter {
    private final TextView textView;

    public HtmlImageGetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable holder = new LevelListDrawable();
        Glide.with(textView).load(RequestManager.resolve(source)).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Room for the picture is the view's width minus its horizontal padding; before
                // layout this is 0 or less, and then the picture's own width is used.
                int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (width <= 0 || resource.getIntrinsicWidth() <= 0) {
                    width = Math.max(resource.getIntrinsicWidth(), 0);
                }
                // Height keeps the aspect ratio: a 520x300 picture in a 1040 px wide area gets
                // 300*1040/520 = 600 px.
                int height = resource.getIntrinsicWidth() > 0
                        ? resource.getIntrinsicHeight() * width / resource.getIntrinsicWidth()
                        : resource.getIntrinsicHeight();
                holder.addLevel(1, 1, resource);
                holder.setBounds(0, 0, width, height);
                holder.setLevel(1);
                // Setting the same text again makes the TextView re-measure its spans and draw the
                // drawable that has now loaded.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return holder;
    }
}

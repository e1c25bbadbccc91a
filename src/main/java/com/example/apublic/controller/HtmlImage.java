/*
 * Supplies images for HTML shown in a TextView. Each image gets an empty URLDrawable returned at
 * once, while Glide fetches the source as a bitmap with memory and disk caching turned off. When
 * the bitmap arrives, it is stored in the drawable with bounds set to its pixel size, and the
 * TextView's text is reassigned so layout is redone with room for the image.
 */
package com.example.apublic.controller;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.apublic.base.BaseApplication;

public class HtmlImage implements Html.ImageGetter {
    private TextView textView;

    public HtmlImage(TextView textView){
        this.textView = textView;
    }
    @Override
    public Drawable getDrawable(final String source) {
        final URLDrawable urlDrawable = new URLDrawable();
        SimpleTarget simpleTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                urlDrawable.bitmap= resource;
                // Until this runs the drawable has empty bounds, so the image takes no room in the
                // text.
                urlDrawable.setBounds(0,0,resource.getWidth(),resource.getHeight());
                textView.setText(textView.getText());
                textView.invalidate();
            }
        };
        Glide.with(BaseApplication.context).load(source).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(simpleTarget);
        return urlDrawable;
    }

}

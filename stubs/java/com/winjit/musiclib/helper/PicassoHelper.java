/*
 * Replacement for the maker's music library (com.winjit.musiclib), which cannot be had:
 * loads an image url into a view with Picasso and reports how it went.
 */
package com.winjit.musiclib.helper;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class PicassoHelper {
    public interface StatusListener {
        void onSuccess(ImageView imageView);

        void onError(ImageView imageView);
    }

    private final Context context;
    private final ImageView imageView;
    private final String url;
    private StatusListener statusListener;

    public PicassoHelper(Context context, ImageView imageView, String url) {
        this.context = context;
        this.imageView = imageView;
        this.url = url;
    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void apply() {
        Picasso.with(context).load(url).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                if (statusListener != null) {
                    statusListener.onSuccess(imageView);
                }
            }

            @Override
            public void onError() {
                if (statusListener != null) {
                    statusListener.onError(imageView);
                }
            }
        });
    }
}

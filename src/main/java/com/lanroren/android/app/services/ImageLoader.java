package com.lanroren.android.app.services;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads the camera preview images.
 */
public class ImageLoader {

    private final Context context;

    ImageLoader(Context context) {
        this.context = context;
    }

    /**
     * Loads the image at the URL into the view; an empty URL loads nothing.
     */
    public void loadCameraPreview(ImageView view, String url) {
        if (url == null || url.isEmpty()) return;
        Picasso.with(context).load(url).into(view);
    }
}

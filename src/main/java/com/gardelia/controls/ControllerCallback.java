package com.gardelia.controls;

import android.graphics.Bitmap;
import android.view.View;

import com.images.ImageFetcher;

/**
 * The image fetcher's callback for an ArtworkController in artwork mode: shows the fetched bitmap
 * in the controller's image view and hides the placeholder view in its place.
 */
public final class ControllerCallback implements ImageFetcher.Callback {
    public final ArtworkController controller;
    public final int kind;

    public ControllerCallback(ArtworkController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        controller.imageView.setImageBitmap(bitmap);
        controller.imageView.setVisibility(View.VISIBLE);
        if (controller.unmutedText != null) {
            ((View) controller.unmutedText).setVisibility(View.INVISIBLE);
        }
    }
}

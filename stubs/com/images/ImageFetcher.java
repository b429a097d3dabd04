// Stand-in for the cast framework's image fetcher: decodes the image that a Uri names and hands
// the bitmap to its callback.
package com.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class ImageFetcher {
    public interface Callback {
        void onBitmap(Bitmap bitmap);
    }

    public Callback callback;
    private final Context context;
    private Uri uri;

    public ImageFetcher(Context context) {
        this.context = context;
    }

    /** Fetches the image unless it is the one fetched last. */
    public void fetch(Uri uri) {
        if (uri.equals(this.uri)) {
            return;
        }
        this.uri = uri;
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.w("ImageFetcher", "Can't read " + uri, e);
            return;
        }
        if (bitmap != null && callback != null) {
            callback.onBitmap(bitmap);
        }
    }

    /** Forgets the last image, so the next fetch reads it again. */
    public void clear() {
        uri = null;
    }
}

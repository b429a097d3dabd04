// Stand-in for the Play services WebImage: where an image of a media item is found.
package com.google.android.gms.common.images;

import android.net.Uri;

public class WebImage {
    /** The image's address. */
    public final Uri BGL;

    public WebImage(Uri url) {
        BGL = url;
    }
}

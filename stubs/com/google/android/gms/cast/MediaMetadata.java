// Stand-in for the cast framework's MediaMetadata: the images of a media item.
package com.google.android.gms.cast;

import com.google.android.gms.common.images.WebImage;

import java.util.List;

public class MediaMetadata {
    /** The media's images, best first. */
    public List<WebImage> QtN;
}

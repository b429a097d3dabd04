// Stand-in for the cast framework's MediaTrack: a track of a media item and its type.
package com.google.android.gms.cast;

public class MediaTrack {
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_VIDEO = 3;

    /** The track's type, one of the TYPE_ constants. */
    public int BGL;

    public MediaTrack(int type) {
        BGL = type;
    }
}

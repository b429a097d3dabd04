// Stand-in for the cast framework's CastMediaOptions: the media options the host was set up with.
package com.google.android.gms.cast.framework.media;

public class CastMediaOptions {
    /** The host's picker of media images, if it has one. */
    public Object imagePicker;

    /** Returns the image picker. */
    public Object Pzr() {
        return imagePicker;
    }
}

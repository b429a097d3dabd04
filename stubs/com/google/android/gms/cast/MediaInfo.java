// Stand-in for the cast framework's MediaInfo (the cast SDK is not on Maven Central): the media a
// receiver plays, with the members the controls read.
package com.google.android.gms.cast;

import java.util.List;

public class MediaInfo {
    /** Stream duration value meaning that the duration is not known. */
    public static final long QQ5 = -1L;

    /** The media's metadata. */
    public MediaMetadata gDT;
    /** The media's tracks. */
    public List<MediaTrack> h9M;
}

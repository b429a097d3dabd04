// Stand-in for the cast framework's timeline of the expanded controller: positions relative to the
// start of the seekable range (the time offset), the live edge, the end, and their time text.
package com.timing;

import android.text.format.DateUtils;

import com.playback.PlaybackClient;

public class TimelineHelper {
    /** How far behind the live edge playback still counts as live. */
    public static final long LIVE_EDGE_TOLERANCE_MS = 10_000L;

    private final PlaybackClient client;

    public TimelineHelper(PlaybackClient client) {
        this.client = client;
    }

    public long getTimeOffset() {
        return client.hasSeekableRange() ? client.seekableRange[0] : 0L;
    }

    public long getCurrentPosition() {
        return client.position - getTimeOffset();
    }

    /** The live edge of a live stream with a seekable range, else null. */
    public Long getLiveEnd() {
        return client.isLiveStream() && client.hasSeekableRange() ? client.seekableRange[1] : null;
    }

    public long getEndPosition() {
        Long liveEnd = getLiveEnd();
        return (liveEnd != null ? liveEnd : client.getStreamDuration()) - getTimeOffset();
    }

    public boolean isAtLiveEdge(long position) {
        Long liveEnd = getLiveEnd();
        return liveEnd != null && liveEnd - position <= LIVE_EDGE_TOLERANCE_MS;
    }

    /** Elapsed time text: mm:ss, or h:mm:ss from an hour on. */
    public String formatTime(long millis) {
        return DateUtils.formatElapsedTime(millis / 1000);
    }
}

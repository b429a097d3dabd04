// Stand-in for the cast framework's RemoteMediaClient: the state of what the cast device plays, as
// the device reports it, and the listeners told as the position moves.
package com.playback;

import com.google.android.gms.cast.MediaInfo;

import java.util.ArrayList;
import java.util.List;

public class PlaybackClient {
    public static final int STATE_IDLE = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_BUFFERING = 4;
    public static final int STATE_LOADING = 5;

    /** The media loaded on the device; null without a media session. */
    public MediaInfo mediaInfo;
    public int playerState = STATE_IDLE;
    public boolean liveStream;
    public boolean playingAd;
    /** Stream position in milliseconds. */
    public long position;
    public long streamDuration = MediaInfo.UNKNOWN_DURATION;
    public long approximateDuration;
    /** Start and end of the seekable range in milliseconds, or null without one. */
    public long[] seekableRange;
    private final List<UpdateListener> updateListeners = new ArrayList<>();

    public boolean hasMediaSession() {
        return mediaInfo != null;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public boolean isPlaying() {
        return playerState == STATE_PLAYING;
    }

    public boolean isPaused() {
        return playerState == STATE_PAUSED;
    }

    public boolean isBuffering() {
        return playerState == STATE_BUFFERING;
    }

    public boolean isLoadingNextItem() {
        return playerState == STATE_LOADING;
    }

    public boolean isLiveStream() {
        return liveStream;
    }

    public boolean isPlayingAd() {
        return playingAd;
    }

    public boolean hasSeekableRange() {
        return seekableRange != null;
    }

    public long getStreamDuration() {
        return streamDuration;
    }

    public long getApproximateDuration() {
        return approximateDuration;
    }

    public void addUpdateListener(UpdateListener listener) {
        updateListeners.add(listener);
    }

    public void removeUpdateListener(UpdateListener listener) {
        updateListeners.remove(listener);
    }

    /** The device reports a new position. */
    public void onProgress(long position) {
        this.position = position;
        for (UpdateListener listener : new ArrayList<>(updateListeners)) {
            listener.onUpdated();
        }
    }
}

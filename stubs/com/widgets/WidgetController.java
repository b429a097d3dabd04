// Stand-in for the cast framework's UIController: a control of the expanded controller, told by
// the host of the session's life and of media status changes.
package com.widgets;

import com.casting.CastingSession;
import com.playback.PlaybackClient;

public abstract class WidgetController {
    /** The connected session's playback client; null without a session. */
    public PlaybackClient playbackClient;

    public void onSessionConnected(CastingSession session) {
        playbackClient = session.playbackClient;
    }

    public void onSessionEnded() {
        playbackClient = null;
    }

    public void onSendingRequest() {
    }

    public void onMediaStatusUpdated() {
    }
}

/*
 * Shows a stream duration as text, in one of two modes fixed at construction. Mode 0 shows the
 * timeline helper's end position plus its offset, and hides the view for a live stream with no
 * live end. Any other mode shows the client's stream duration, falling back to its approximate
 * duration when the duration is unknown. Both modes register as an update listener on connect,
 * unregister on end, and show the invalid-duration string whenever there is no media session.
 */
package com.gardelia.controls;

import android.view.View;
import android.widget.TextView;

import com.app.main.R;
import com.casting.CastingSession;
import com.google.android.gms.cast.MediaInfo;
import com.playback.UpdateListener;
import com.timing.TimelineHelper;
import com.widgets.WidgetController;

public final class StreamDurationView extends WidgetController implements UpdateListener {
    public final TextView durationText;
    public final TimelineHelper formatter;
    public final int mode;

    public StreamDurationView(TextView durationText, TimelineHelper formatter, int mode) {
        this.mode = mode;
        this.durationText = durationText;
        this.formatter = formatter;
        // Placeholder text until the first update with a session.
        durationText.setText(durationText.getContext().getString(R.string.cast_invalid_stream_duration_text));
    }

    @Override
    public final void onSessionConnected(CastingSession session) {
        switch (mode) {
            case 0:
                super.onSessionConnected(session);
                if (playbackClient != null) {
                    playbackClient.addUpdateListener(this);
                }
                updateDuration();
                break;
            default:
                super.onSessionConnected(session);
                if (playbackClient != null) {
                    playbackClient.addUpdateListener(this);
                }
                updateDuration();
                break;
        }
    }

    @Override
    public final void onSessionEnded() {
        switch (mode) {
            case 0:
                // Unregistered while the reference is still set; clearing it first would leave the
                // listener on the old client.
                if (playbackClient != null) {
                    playbackClient.removeUpdateListener(this);
                }
                playbackClient = null;
                updateDuration();
                break;
            default:
                if (playbackClient != null) {
                    playbackClient.removeUpdateListener(this);
                }
                playbackClient = null;
                updateDuration();
                break;
        }
    }

    @Override
    public final void onMediaStatusUpdated() {
        switch (mode) {
            case 0:
                updateDuration();
                break;
            default:
                updateDuration();
                break;
        }
    }

    @Override
    public final void onUpdated() {
        switch (mode) {
            case 0:
                updateDuration();
                break;
            default:
                updateDuration();
                break;
        }
    }

    public final void updateDuration() {
        switch (mode) {
            case 0: {
                // Only the text is reset here; visibility keeps its last value, so a view hidden
                // for a live stream stays hidden.
                if (playbackClient == null || !playbackClient.hasMediaSession()) {
                    durationText.setText(durationText.getContext().getString(R.string.cast_invalid_stream_duration_text));
                } else if (playbackClient.isLiveStream() && formatter.getLiveEnd() == null) {
                    durationText.setVisibility(View.GONE);
                } else {
                    durationText.setVisibility(View.VISIBLE);
                    long progress;
                    long totalDuration;
                    progress = formatter.getEndPosition();
                    // E.g. end 90000 plus offset 10000 formats 100000.
                    totalDuration = progress + formatter.getTimeOffset();
                    durationText.setText(formatter.formatTime(totalDuration));
                }
                break;
            }
            default: {
                if (playbackClient == null || !playbackClient.hasMediaSession()) {
                    durationText.setText(durationText.getContext().getString(R.string.cast_invalid_stream_duration_text));
                } else {
                    long mediaDuration = playbackClient.getStreamDuration();
                    // When the client reports the unknown-duration constant, the approximate
                    // duration is shown; a known value is used as is.
                    if (mediaDuration == MediaInfo.UNKNOWN_DURATION) {
                        mediaDuration = playbackClient.getApproximateDuration();
                    }
                    durationText.setText(formatter.formatTime(mediaDuration));
                }
                break;
            }
        }
    }
}

/*
 * Keeps a closed-captions ImageView enabled only while the current media offers a choice, meaning
 * a text track or at least two audio tracks, and no ad is playing. Session connect and every media
 * status update run updateState, which also swaps the content description between the captions and
 * unavailable labels; session end and an outgoing request just disable the button.
 */
package com.gardelia.controls;

import android.widget.ImageView;

import com.app.main.R;
import com.casting.CastingSession;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;
import com.widgets.WidgetController;

import java.util.List;

public final class ClosedCaptionsButton extends WidgetController {

    public final ImageView button;
    public final String captionsLabel;
    public final String unavailableLabel;

    public ClosedCaptionsButton(ImageView button, ExpandedControllerActivity activity) {
        this.button = button;
        captionsLabel = activity.getString(R.string.cast_closed_captions);
        unavailableLabel = activity.getString(R.string.cast_closed_captions_unavailable);
        // Disabled until a session connects.
        button.setEnabled(false);
    }

    @Override
    public final void onSessionConnected(CastingSession session) {
        super.onSessionConnected(session);
        // Enabled first; updateState then disables it again when the media gives no choice.
        button.setEnabled(true);
        updateState();
    }

    @Override
    public final void onSessionEnded() {
        button.setEnabled(false);
        playbackClient = null;
    }

    @Override
    public final void onSendingRequest() {
        // Disabled on each outgoing request; the next status update re-runs updateState.
        button.setEnabled(false);
    }


    @Override
    public final void onMediaStatusUpdated() {
        updateState();
    }

    public final void updateState() {
        if (playbackClient != null && playbackClient.hasMediaSession()) {
            MediaInfo mediaInfo = playbackClient.getMediaInfo();
            if (mediaInfo != null) {
                List<MediaTrack> tracks = mediaInfo.getMediaTracks();
                if (tracks != null && !tracks.isEmpty()) {
                    // A text track or a second audio track gives the user something to choose
                    boolean hasSelectableTracks = false;
                    int audioTrackCount = 0;
                    // Other track types are skipped. E.g. [video, audio] counts one audio and no
                    // text, so the button is disabled; [audio, audio] stops at the second audio
                    // with hasSelectableTracks true.
                    for (MediaTrack track : tracks) {
                        if (track.getType() == MediaTrack.TYPE_AUDIO) {
                            if (++audioTrackCount > 1) {
                                hasSelectableTracks = true;
                                break;
                            }
                        } else if (track.getType() == MediaTrack.TYPE_TEXT) {
                            hasSelectableTracks = true;
                            break;
                        }
                    }
                    // An ad in progress disables the button even when tracks are selectable.
                    if (!hasSelectableTracks || playbackClient.isPlayingAd()) {
                        button.setEnabled(false);
                        button.setContentDescription(unavailableLabel);
                    } else {
                        button.setEnabled(true);
                        button.setContentDescription(captionsLabel);
                    }
                    return;
                }
            }
        }
        // Reached when there is no media session, no MediaInfo, or a null or empty track list.
        button.setEnabled(false);
        button.setContentDescription(unavailableLabel);
    }

}

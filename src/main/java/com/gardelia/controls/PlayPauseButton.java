/*
 * Switches one ImageView between play, pause and stop icons from the playback state each time a
 * session connects or media status changes. While playing it offers stop for a live stream and
 * pause otherwise, paused offers play, buffering keeps it enabled, and loading the next item or
 * sending a request disables it. setButtonDisabled records whether the button held accessibility
 * focus, and setIcon uses that flag to re-announce the button when its icon changes.
 */
package com.gardelia.controls;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;

import com.app.main.R;
import com.casting.CastingSession;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;
import com.widgets.WidgetController;

public final class PlayPauseButton extends WidgetController {
    public final ImageView button;
    public final Drawable pauseIcon;
    public final Drawable playIcon;
    public final Drawable stopIcon;
    public final String pauseLabel;
    public final String playLabel;
    public final String stopLabel;
    /**
     * Set only in setButtonDisabled, so it reflects focus at the last disable or buffering step,
     * not at the moment of the icon change.
     */
    public boolean wasAccessibilityFocused = false;

    public PlayPauseButton(ImageView button, ExpandedControllerActivity activity, Drawable playDrawable, Drawable pauseDrawable, Drawable stopDrawable) {
        this.button = button;
        playIcon = playDrawable;
        pauseIcon = pauseDrawable;
        stopIcon = stopDrawable;
        playLabel = activity.getString(R.string.cast_play);
        pauseLabel = activity.getString(R.string.cast_pause);
        stopLabel = activity.getString(R.string.cast_stop);
        button.setEnabled(false);
    }

    @Override
    public final void onSessionConnected(CastingSession session) {
        super.onSessionConnected(session);
        updateIcon();
    }

    @Override
    public final void onSessionEnded() {
        button.setEnabled(false);
        playbackClient = null;
    }

    @Override
    public final void onSendingRequest() {
        // Disabled during a request with focus noted, so a later icon change can re-announce the
        // button.
        setButtonDisabled(true);
    }

    @Override
    public final void onMediaStatusUpdated() {
        updateIcon();
    }

    public final void updateIcon() {
        // States are checked in order: playing wins over buffering, buffering over paused. A state
        // matching none, such as idle, leaves the button unchanged. No media session disables it
        // without touching the focus flag.
        if (playbackClient == null || !playbackClient.hasMediaSession()) {
            button.setEnabled(false);
        } else if (playbackClient.isPlaying()) {
            if (playbackClient.isLiveStream()) {
                setIcon(stopIcon, stopLabel);
            } else {
                setIcon(pauseIcon, pauseLabel);
            }
        } else if (playbackClient.isBuffering()) {
            // Buffering keeps the button enabled with its current icon.
            setButtonDisabled(false);
        } else if (playbackClient.isPaused()) {
            setIcon(playIcon, playLabel);
        } else if (playbackClient.isLoadingNextItem()) {
            setButtonDisabled(true);
        }
    }

    public final void setIcon(Drawable drawable, String contentDescription) {
        // Compared before replacing, so the accessibility event fires only on a real icon change.
        boolean changed = !drawable.equals(button.getDrawable());
        button.setImageDrawable(drawable);
        button.setContentDescription(contentDescription);
        button.setVisibility(View.VISIBLE);
        button.setEnabled(true);
        // E.g. the user focuses the button and taps it: onSendingRequest records focus, the status
        // becomes playing, pause replaces play, and a focus event is sent.
        if (changed && wasAccessibilityFocused) {
            button.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    public final void setButtonDisabled(boolean disabled) {
        wasAccessibilityFocused = button.isAccessibilityFocused();
        button.setVisibility(View.VISIBLE);
        button.setEnabled(!disabled);
    }
}

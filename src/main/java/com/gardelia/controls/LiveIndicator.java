/*
 * Shows a live label and dot for a live stream with a media session, and hides both otherwise. The
 * dot appears only at the live edge: checked from the timeline helper's position plus offset when
 * the stream has a seekable range, or taken from plain playing state when it does not. While a
 * session is connected the controller is registered as an update listener on the playback client,
 * so progress updates as well as status updates re-check visibility.
 */
package com.gardelia.controls;

import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.main.R;
import com.casting.CastingSession;
import com.playback.UpdateListener;
import com.timing.TimelineHelper;
import com.widgets.WidgetController;

public final class LiveIndicator extends WidgetController implements UpdateListener {

    public final TextView liveText;
    public final ImageView liveDot;
    public final TimelineHelper formatter;

    public LiveIndicator(View rootLayout, TimelineHelper formatter) {
        liveText = rootLayout.findViewById(R.id.live_indicator_text);
        liveDot = rootLayout.findViewById(R.id.live_indicator_dot);
        this.formatter = formatter;

        // The dot color comes from the expanded-controller theme attribute and tints the drawable
        // with SRC_IN, keeping its shape but replacing its color.
        TypedArray array = liveDot.getContext().obtainStyledAttributes(null, R.styleable.CastExpandedController, R.attr.castExpandedControllerStyle, R.style.CastExpandedController);
        int dotDrawableResId = array.getResourceId(R.styleable.CastExpandedController_castLiveIndicatorColor, 0);
        array.recycle();
        int dotDrawableColor = liveDot.getContext().getResources().getColor(dotDrawableResId);
        liveDot.getDrawable().setColorFilter(dotDrawableColor, PorterDuff.Mode.SRC_IN);

        // Both views stay hidden until a session reports a live stream.
        liveText.setVisibility(View.GONE);
        liveDot.setVisibility(View.GONE);
    }

    @Override
    public final void onSessionConnected(CastingSession session) {
        super.onSessionConnected(session);
        if (playbackClient != null) {
            playbackClient.addUpdateListener(this);
        }
        updateVisibility();
    }

    @Override
    public final void onSessionEnded() {
        // Unregistered before playbackClient is cleared; in the other order the reference would be
        // lost and the listener left on the client.
        if (playbackClient != null) {
            playbackClient.removeUpdateListener(this);
        }
        playbackClient = null;
        updateVisibility();
    }

    @Override
    public final void onMediaStatusUpdated() {
        updateVisibility();
    }

    @Override
    public final void onUpdated() {
        updateVisibility();
    }

    public final void updateVisibility() {
        if (playbackClient == null || !playbackClient.hasMediaSession() || !playbackClient.isLiveStream()) {
            liveText.setVisibility(View.GONE);
            liveDot.setVisibility(View.GONE);
            return;
        }

        boolean isLive;
        if (playbackClient.hasSeekableRange()) {
            long livePositionMS = formatter.getCurrentPosition();
            // Position plus the helper's offset, e.g. 5000 + 1000 checks 6000 against the live
            // edge.
            isLive = formatter.isAtLiveEdge(livePositionMS + formatter.getTimeOffset());
        } else {
            isLive = playbackClient.isPlaying();
        }
        int visibility = isLive ? View.VISIBLE : View.GONE;
        // The label always shows for a live stream; only the dot depends on isLive.
        liveText.setVisibility(View.VISIBLE);
        liveDot.setVisibility(visibility);
        // Logged on every refresh that reaches this point, progress updates included.
        FeatureLogger.log(FeatureUsage.CAF_EXPANDED_CONTROLLER_WITH_LIVE_CONTENT);
    }
}

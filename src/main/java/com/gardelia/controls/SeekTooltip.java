/*
 * Places a time tooltip over a seek bar. When a media session exists and tooltipHidden is false,
 * updateTooltip shows the layout, prints the seek bar progress plus the timeline offset, measures
 * the text within the bar's inner width and sets its left margin so it centers on the thumb while
 * staying inside the track. Every session and status callback re-runs updateTooltip; without a
 * session or while hidden the layout is gone.
 */
package com.gardelia.controls;

import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.main.R;
import com.casting.CastingSession;
import com.google.android.gms.cast.framework.media.widget.CastSeekBar;
import com.timing.TimelineHelper;
import com.widgets.WidgetController;

public final class SeekTooltip extends WidgetController {
    public final RelativeLayout tooltipLayout;
    public final TextView tooltipText;
    public final CastSeekBar seekBar;
    public final TimelineHelper timeFormatter;
    /**
     * Starts true and is only read in this class; while true the layout stays gone.
     */
    public boolean tooltipHidden = true;

    public SeekTooltip(RelativeLayout tooltipLayout, CastSeekBar seekBar, TimelineHelper timeFormatter) {
        this.tooltipLayout = tooltipLayout;
        this.tooltipText = this.tooltipLayout.findViewById(R.id.tooltip);
        this.seekBar = seekBar;
        this.timeFormatter = timeFormatter;

        TypedArray array = this.tooltipText.getContext().obtainStyledAttributes(null, R.styleable.CastExpandedController, R.attr.castExpandedControllerStyle, R.style.CastExpandedController);
        int arrowBackgroundResId = array.getResourceId(R.styleable.CastExpandedController_castSeekBarTooltipBackgroundColor, 0);
        array.recycle();
        int arrowBackgroundColor = this.tooltipText.getContext().getResources().getColor(arrowBackgroundResId);
        // Tints the tooltip background with the themed color using SRC_IN.
        this.tooltipText.getBackground().setColorFilter(arrowBackgroundColor, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public final void onSessionConnected(CastingSession session) {
        super.onSessionConnected(session);
        updateTooltip();
    }

    @Override
    public final void onSessionEnded() {
        playbackClient = null;
        updateTooltip();
    }

    @Override
    public final void onMediaStatusUpdated() {
        updateTooltip();
    }

    public final void updateTooltip() {
        if (playbackClient == null || !playbackClient.hasMediaSession() || tooltipHidden) {
            tooltipLayout.setVisibility(View.GONE);
        } else {
            tooltipLayout.setVisibility(View.VISIBLE);
            long progress = seekBar.getProgress();
            // Progress is shifted by the helper's offset before formatting, e.g. progress 30000
            // with offset 5000 formats 35000.
            long childDurationMs = progress + timeFormatter.getTimeOffset();
            String timeText = timeFormatter.formatTime(childDurationMs);
            tooltipText.setText(timeText);

            // Track width inside the bar's padding; the tooltip is measured and placed within it.
            int availableSpace = seekBar.getMeasuredWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
            // AT_MOST lets the text be narrower than the track but never wider; height is left
            // unconstrained.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(availableSpace, View.MeasureSpec.AT_MOST);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            tooltipText.measure(widthMeasureSpec, heightMeasureSpec);
            int tooltipWidth = tooltipText.getMeasuredWidth();

            // Thumb x minus half the tooltip width. E.g. space 1000, progress 250 of 1000, width
            // 100: 250 - 50 = 200.
            int position = (int) ((double) seekBar.getProgress() / seekBar.getMaxProgress() * availableSpace) - (tooltipWidth / 2);
            // Clamped to the track: progress 10 gives -40, raised to 0; progress 990 gives 940,
            // cut to 1000 - 100 = 900. The upper bound is applied last, so a tooltip wider than
            // the track gets a negative margin.
            position = Math.max(0, position);
            position = Math.min(position, availableSpace - tooltipWidth);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tooltipText.getLayoutParams();
            // The margin is relative to the text's RelativeLayout parent.
            params.leftMargin = position;
            tooltipText.setLayoutParams(params);
        }
    }
}

/*
 * Exercises the expanded cast controller's widgets against a session the test drives by hand. Each
 * test builds one widget and sets fields on the shared PlaybackClient or DeviceClient. It then
 * calls the widget's session and status methods itself, or has the session or client report a
 * change, and checks the views. Widgets read playback through the session's client and through a
 * TimelineHelper built on that same client, so one field change reaches both. Tests set mediaInfo
 * before connecting, because a null mediaInfo makes hasMediaSession() false.
 */
package com.gardelia.controls

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.main.R
import com.casting.CastingContext
import com.casting.CastingSession
import com.device.DeviceClient
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.widget.CastSeekBar
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import com.google.android.gms.common.images.WebImage
import com.playback.PlaybackClient
import com.timing.TimelineHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * The test plays the cast host: it connects a session with its device and playback client, reports
 * status changes and ends the session.
 */
@RunWith(RobolectricTestRunner::class)
class CastControlsTest {
    /** An app's expanded controller, as the framework's abstract activity expects; left uncreated. */
    class ExpandedControls : ExpandedControllerActivity()

    private val activity = Robolectric.buildActivity(ExpandedControls::class.java).get()
    private val device = DeviceClient().apply { connected = true }
    private val client = PlaybackClient()
    private val session = CastingSession(device, client)
    private val timeline = TimelineHelper(client)
    private val controls = activity.layoutInflater.inflate(R.layout.cast_expanded_controls, null)

    init {
        // The CastingContext singleton keeps whatever session was set last, so each test instance
        // installs its own here before any widget is built.
        CastingContext.getInstance(activity).sessionManager.currentSession = session
    }

    @Test
    fun artworkShowsTheFirstImageElseThePlaceholder() {
        val file = File(activity.cacheDir, "art.png")
        // The first image is a real 3x2 PNG, while the second names a file that does not exist;
        // the bitmap width of 3 checked below proves the first one was shown.
        ImageIO.write(BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", file)
        val image = ImageView(activity)
        val placeholder = View(activity)
        val artwork = ArtworkController(image, activity, ImageHints(0, 100, 100), placeholder, timeline)
        val metadata = MediaMetadata().apply {
            addImage(WebImage(Uri.fromFile(file)))
            addImage(WebImage(Uri.parse("file:///none.png")))
        }
        client.mediaInfo = MediaInfo.Builder("media").setMetadata(metadata).build()
        artwork.onSessionConnected(session)
        // Idles the main looper so any work posted while connecting runs before the views are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, image.visibility)
        assertEquals(View.INVISIBLE, placeholder.visibility)
        assertEquals(3, (image.drawable as BitmapDrawable).bitmap.width)

        // Clears the images of the same metadata object that mediaInfo holds, so the next status
        // update finds none and swaps back to the placeholder.
        metadata.clearImages()
        artwork.onMediaStatusUpdated()
        assertEquals(View.VISIBLE, placeholder.visibility)
        assertEquals(View.INVISIBLE, image.visibility)
    }

    @Test
    fun muteToggleFollowsTheDevice() {
        val button = ImageView(activity)
        // Built from only a button and the activity, this controller acts as a mute toggle in the
        // assertions below; with no session yet its button is disabled.
        val toggle = ArtworkController(button, activity)
        assertFalse(button.isEnabled)
        client.mediaInfo = MediaInfo.Builder("media").build()
        // The device is muted before connecting, so the button starts selected and offers unmute:
        // it shows what a tap would do.
        device.muted = true
        toggle.onSessionConnected(session)
        assertTrue(button.isEnabled)
        assertTrue(button.isSelected)
        assertEquals(activity.getString(R.string.cast_unmute), button.contentDescription)

        // The session calls each listener in its callbacks list, so the toggle updates here only
        // if it registered on connect.
        session.onDeviceMuteChanged(false)
        assertFalse(button.isSelected)
        assertEquals(activity.getString(R.string.cast_mute), button.contentDescription)

        toggle.onSessionEnded()
        assertFalse(button.isEnabled)
        // Ending the session also removes the toggle's listener.
        assertTrue(session.callbacks.isEmpty())
    }

    @Test
    fun closedCaptionsNeedATextTrackOrASecondAudioTrack() {
        val button = ImageView(activity)
        val captions = ClosedCaptionsButton(button, activity)
        // One track per given type, with ids 0, 1, … taken from each track's index.
        fun media(vararg types: Int) = MediaInfo.Builder("media").setMediaTracks(types.mapIndexed { id, type -> MediaTrack.Builder(id.toLong(), type).build() }).build()
        client.mediaInfo = media(MediaTrack.TYPE_AUDIO)
        captions.onSessionConnected(session)
        assertFalse(button.isEnabled)
        assertEquals(activity.getString(R.string.cast_closed_captions_unavailable), button.contentDescription)

        client.mediaInfo = media(MediaTrack.TYPE_AUDIO, MediaTrack.TYPE_AUDIO)
        captions.onMediaStatusUpdated()
        assertTrue(button.isEnabled)
        assertEquals(activity.getString(R.string.cast_closed_captions), button.contentDescription)

        client.mediaInfo = media(MediaTrack.TYPE_VIDEO, MediaTrack.TYPE_TEXT)
        captions.onMediaStatusUpdated()
        assertTrue(button.isEnabled)
        // An ad in progress disables the button even with a text track present.
        client.playingAd = true
        captions.onMediaStatusUpdated()
        assertFalse(button.isEnabled)
    }

    @Test
    fun liveIndicatorShowsItsDotOnlyAtTheLiveEdge() {
        val live = LiveIndicator(controls, timeline)
        val text = controls.findViewById<TextView>(R.id.live_indicator_text)
        val dot = controls.findViewById<ImageView>(R.id.live_indicator_dot)
        assertEquals(PorterDuffColorFilter(activity.getColor(R.color.cast_live_indicator), PorterDuff.Mode.SRC_IN), dot.drawable.colorFilter)
        client.mediaInfo = MediaInfo.Builder("media").build()
        live.onSessionConnected(session)
        assertEquals(View.GONE, text.visibility)

        client.liveStream = true
        // The live edge is 600,000 ms, and position 300,000 is 300,000 ms behind it, well past the
        // 10,000 ms tolerance. So the text shows but the dot stays gone.
        client.seekableRange = longArrayOf(60_000, 600_000)
        client.position = 300_000
        live.onMediaStatusUpdated()
        assertEquals(View.VISIBLE, text.visibility)
        assertEquals(View.GONE, dot.visibility)
        // 600,000 − 595,000 = 5,000 ms ≤ 10,000, so this position is at the live edge; onProgress
        // reaches the indicator through an update listener, with no status-update call.
        client.onProgress(595_000)
        assertEquals(View.VISIBLE, dot.visibility)
        assertTrue(ShadowLog.getLogsForTag("FeatureLogger").any { it.msg.endsWith("CAF_EXPANDED_CONTROLLER_WITH_LIVE_CONTENT") })

        live.onSessionEnded()
        assertEquals(View.GONE, text.visibility)
        assertEquals(View.GONE, dot.visibility)
    }

    @Test
    fun playPauseShowsWhatATapWouldDo() {
        // Three distinct drawables, so assertSame tells which one the button shows.
        val play = ColorDrawable(1)
        val pause = ColorDrawable(2)
        val stop = ColorDrawable(3)
        val button = ImageView(activity)
        val control = PlayPauseButton(button, activity, play, pause, stop)
        client.mediaInfo = MediaInfo.Builder("media").build()
        // Playing shows the pause icon and description, the action a tap would take.
        client.playerState = PlaybackClient.STATE_PLAYING
        control.onSessionConnected(session)
        assertSame(pause, button.drawable)
        assertEquals(activity.getString(R.string.cast_pause), button.contentDescription)

        // A live stream that is playing shows stop instead of pause; once paused it shows play.
        client.liveStream = true
        control.onMediaStatusUpdated()
        assertSame(stop, button.drawable)
        client.playerState = PlaybackClient.STATE_PAUSED
        control.onMediaStatusUpdated()
        assertSame(play, button.drawable)
        assertTrue(button.isEnabled)

        control.onSendingRequest()
        assertFalse(button.isEnabled)
        assertEquals(View.VISIBLE, button.visibility)
    }

    @Test
    fun seekTooltipShowsTheOffsetTimeOverTheThumbWithinTheBar() {
        val container = controls.findViewById<RelativeLayout>(R.id.tooltip_container)
        val tooltip = controls.findViewById<TextView>(R.id.tooltip)
        var progress = 150_000
        val bar = object : CastSeekBar(activity) {
            override fun getProgress() = progress
            override fun getMaxProgress() = 300_000
        }
        bar.setPadding(10, 0, 10, 0)
        // 320 px wide with 10 px of padding on each side leaves a 300 px track, the width the
        // margins below are measured against.
        bar.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY))
        val seek = SeekTooltip(container, bar, timeline)
        assertEquals(PorterDuffColorFilter(activity.getColor(R.color.cast_tooltip_background), PorterDuff.Mode.SRC_IN), tooltip.background.colorFilter)
        client.mediaInfo = MediaInfo.Builder("media").build()
        client.seekableRange = longArrayOf(3_600_000, 7_200_000)
        seek.onSessionConnected(session)
        assertEquals(View.GONE, container.visibility)

        seek.tooltipHidden = false
        seek.onMediaStatusUpdated()
        assertEquals(View.VISIBLE, container.visibility)
        // Time offset 3,600,000 + progress 150,000 = 3,750,000 ms = 3,750 s, formatted as 1:02:30.
        assertEquals("1:02:30", tooltip.text.toString())
        val margin = { (tooltip.layoutParams as RelativeLayout.LayoutParams).leftMargin }
        // The thumb at 150,000/300,000 of the 300 px track is 150 px in, and the left margin
        // centres the tooltip over it.
        assertEquals(150 - tooltip.measuredWidth / 2, margin())
        progress = 0
        seek.onMediaStatusUpdated()
        // At progress 0, centring would give a negative margin, which is clamped to 0.
        assertEquals(0, margin())
        progress = 300_000
        seek.onMediaStatusUpdated()
        // At full progress, centring would run past the track, so the tooltip is pulled back to
        // end at 300 px.
        assertEquals(300 - tooltip.measuredWidth, margin())
    }

    @Test
    fun streamDurationShowsTheEndOrTheDuration() {
        val end = TextView(activity)
        // In the trace below, the view built with 0 shows the end of a live stream's seekable
        // range, and the one built with 1 shows the approximate duration.
        val endView = StreamDurationView(end, timeline, 0)
        val duration = TextView(activity)
        val durationView = StreamDurationView(duration, timeline, 1)
        assertEquals(activity.getString(R.string.cast_invalid_stream_duration_text), end.text.toString())
        client.mediaInfo = MediaInfo.Builder("media").build()
        client.streamDuration = 5_400_000
        endView.onSessionConnected(session)
        durationView.onSessionConnected(session)
        assertEquals("1:30:00", end.text.toString())
        assertEquals("1:30:00", duration.text.toString())

        // A live stream with no seekable range yet makes getLiveEnd() null, and the end view
        // hides.
        client.liveStream = true
        endView.onMediaStatusUpdated()
        assertEquals(View.GONE, end.visibility)
        client.seekableRange = longArrayOf(60_000, 660_000)
        client.streamDuration = MediaInfo.UNKNOWN_DURATION
        client.approximateDuration = 61_000
        // onProgress tells both views through their update listeners: 660,000 ms, the range end,
        // shows as 11:00, and 61,000 ms shows as 01:01, since formatElapsedTime pads minutes below
        // an hour.
        client.onProgress(100_000)
        assertEquals(View.VISIBLE, end.visibility)
        assertEquals("11:00", end.text.toString())
        assertEquals("01:01", duration.text.toString())

        endView.onSessionEnded()
        assertEquals(activity.getString(R.string.cast_invalid_stream_duration_text), end.text.toString())
    }
}

/*
 * Drives an ImageView in one of two ways picked by the constructor, recorded in mode and checked
 * by every callback's switch. With mode 1 the view is a mute toggle: a SessionCallback is added to
 * the connected session, and each status update enables the view, marks it selected when the
 * device is muted and sets a matching content description. With mode 0 it shows artwork: on
 * connect and on each media status update the first image URL of the current media goes to an
 * ImageFetcher, and when there is none a placeholder view is shown instead. The untyped fields
 * hold different types per mode, so each is cast only inside its own mode's branch.
 */
package com.gardelia.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.app.main.R;
import com.callbacks.SessionCallback;
import com.casting.CastingContext;
import com.casting.CastingSession;
import com.device.DeviceClient;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.Preconditions;
import com.images.ImageFetcher;
import com.logging.LogHelper;
import com.timing.TimelineHelper;
import com.widgets.WidgetController;

import java.util.List;

public final class ArtworkController extends WidgetController {
    public final ImageView imageView;
    /**
     * Application Context in mode 1, a TimelineHelper in mode 0; only mode 1 branches cast it to
     * Context.
     */
    public final Object context;
    /**
     * Mode 1: content description while the device is not muted. Mode 0: null, so showImageView
     * sets no bitmap.
     */
    public final Object mutedText;
    /**
     * Mode 1: content description while the device is muted. Mode 0: the placeholder View that
     * showImageView makes visible.
     */
    public final Object unmutedText;
    /**
     * Mode 1: a SessionCallback created on first connect. Mode 0: the ImageFetcher built in the
     * constructor.
     */
    public Object imageLoader;
    public final int mode;

    /**
     * Mute-toggle constructor: both strings are read once, and the view stays disabled until
     * updateMuteState finds a connected session with media.
     */
    public ArtworkController(ImageView imageView, ExpandedControllerActivity activity) {
        mode = 1;
        this.imageView = imageView;
        context = activity.getApplicationContext();
        mutedText = ((Context) context).getString(R.string.cast_mute);
        unmutedText = ((Context) context).getString(R.string.cast_unmute);
        imageView.setEnabled(false);
        imageLoader = null;
    }

    /**
     * Artwork constructor: the timeline helper and placeholder view go into the untyped fields,
     * and the fetcher is built from the application context.
     */
    public ArtworkController(ImageView imageView, ExpandedControllerActivity activity, ImageHints imageHints, View mutedView, TimelineHelper timeline) {
        mode = 0;
        this.imageView = imageView;
        context = timeline;
        CastingContext castContext = null;
        mutedText = null;
        unmutedText = mutedView;
        Preconditions.checkMainThread("Must be called from the main thread.");
        // The cast context lookup can throw when the Play services module cannot load; the error
        // is logged and construction goes on with castContext left null.
        try {
            castContext = CastingContext.getInstance(activity);
        } catch (RuntimeException e) {
            LogHelper logger = CastingContext.LOG;
            Log.e(logger.tag,
                    logger.format("Failed to load module from Google Play services. Cast will not work properly. Might due to outdated Google Play services. Ignoring this failure silently.",
                    new Object[]{e}));
        }
        if (castContext != null) {
            Preconditions.checkMainThread("Must be called from the main thread.");
            CastMediaOptions mediaOptions = castContext.options.mediaOptions;
            if (mediaOptions != null) {
                mediaOptions.getImagePicker();
            }
        }
        imageLoader = new ImageFetcher(activity.getApplicationContext());
    }

    @Override
    public final void onSessionConnected(CastingSession session) {
        switch (mode) {
            case 0:
                super.onSessionConnected(session);
                // Wired to the fetcher before this session's first fetch; onSessionEnded detaches
                // it again.
                ControllerCallback listener = new ControllerCallback(this, 3);
                ((ImageFetcher) imageLoader).callback = listener;
                // The placeholder is shown first; loadImage then either starts a fetch or shows it
                // again when there is no artwork.
                showImageView();
                loadImage();
                break;
            case 1:
                // Created once and reused across sessions, so the same listener object is the one
                // removed in onSessionEnded.
                if (imageLoader == null) {
                    imageLoader = new SessionCallback(this, 1);
                }
                SessionCallback castListener = (SessionCallback) imageLoader;
                Preconditions.checkMainThread("Must be called from the main thread.");
                if (castListener != null) {
                    session.callbacks.add(castListener);
                }
                super.onSessionConnected(session);
                updateMuteState();
                break;
        }
    }

    @Override
    public final void onSessionEnded() {
        switch (mode) {
            case 0:
                ImageFetcher imageLoadingTask = (ImageFetcher) imageLoader;
                // Clears the fetcher and detaches its callback before resetting the view to the
                // placeholder.
                imageLoadingTask.clear();
                imageLoadingTask.callback = null;
                showImageView();
                playbackClient = null;
                break;
            case 1:
                imageView.setEnabled(false);
                // The session is looked up again because this callback receives none; if none is
                // current, the listener is not removed.
                CastingSession castSession = CastingContext.getInstance((Context) context).getSessionManager().getCurrentSession();
                if (castSession != null && imageLoader != null) {
                    SessionCallback castListener = (SessionCallback) imageLoader;
                    Preconditions.checkMainThread("Must be called from the main thread.");
                    castSession.callbacks.remove(castListener);
                }
                playbackClient = null;
                break;
        }
    }

    @Override
    public void onSendingRequest() {
        // Only the mute toggle reacts; it stays disabled until the next status update runs
        // updateMuteState.
        switch (mode) {
            case 1:
                imageView.setEnabled(false);
                break;
        }
    }

    @Override
    public final void onMediaStatusUpdated() {
        switch (mode) {
            case 0:
                loadImage();
                break;
            case 1:
                updateMuteState();
                break;
        }
    }

    public void updateMuteState() {
        CastingSession castSession = CastingContext.getInstance((Context) context).getSessionManager().getCurrentSession();
        boolean selected = false;
        // No session or a disconnected one: the view is disabled, and its selected state and
        // description keep their last values.
        if (castSession == null || !castSession.isConnected()) {
            imageView.setEnabled(false);
            return;
        }
        // Enabled only while playback has a media session.
        if (playbackClient != null && playbackClient.hasMediaSession()) {
            imageView.setEnabled(true);
        } else {
            imageView.setEnabled(false);
        }

        Preconditions.checkMainThread("Must be called from the main thread.");
        DeviceClient device = castSession.deviceClient;
        // Selected means muted; a missing or disconnected device counts as not muted.
        if (device != null && device.isConnected()) {
            Preconditions.checkState(device.isConnected(), "Not connected to device");
            if (device.muted) {
                selected = true;
            }
        }
        imageView.setSelected(selected);
        // E.g. device.muted true gives selected true and the unmute string; otherwise the mute
        // string.
        imageView.setContentDescription(selected ? (String) unmutedText : (String) mutedText);
    }

    public void loadImage() {
        if (playbackClient != null && playbackClient.hasMediaSession()) {
            MediaMetadata metadata = null;
            MediaInfo mediaInfo = playbackClient.getMediaInfo();
            if (mediaInfo != null) {
                metadata = mediaInfo.getMetadata();
            }

            Uri imageUri = null;
            if (metadata != null) {
                // Only the first image is used; a null or empty list, missing metadata or missing
                // MediaInfo all leave imageUri null.
                List<WebImage> imageList = metadata.getImages();
                if (imageList != null && imageList.size() > 0) {
                    imageUri = imageList.get(0).getUrl();
                }
            }

            // Without a URL the placeholder is shown and no fetch starts.
            if (imageUri == null) {
                showImageView();
                return;
            }
            ((ImageFetcher) imageLoader).fetch(imageUri);
        } else {
            showImageView();
        }
    }

    public void showImageView() {
        // Only mode 0 stores a View here, and in this class this method is only reached from mode
        // 0 paths; the artwork view is hidden while the placeholder shows.
        if (unmutedText != null) {
            ((View) unmutedText).setVisibility(View.VISIBLE);
            imageView.setVisibility(View.INVISIBLE);
        }
        // Null in mode 0, so no bitmap is set there.
        if (mutedText != null) {
            imageView.setImageBitmap((Bitmap) mutedText);
        }
    }
}

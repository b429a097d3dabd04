package com.callbacks;

import com.casting.CastingSession;
import com.gardelia.controls.ArtworkController;

/**
 * Registered on the cast session by an ArtworkController in mute-toggle mode: when the device's
 * mute state changes, the control is brought up to date.
 */
public final class SessionCallback implements CastingSession.Listener {
    public final ArtworkController controller;
    public final int kind;

    public SessionCallback(ArtworkController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onVolumeChanged() {
        controller.updateMuteState();
    }
}

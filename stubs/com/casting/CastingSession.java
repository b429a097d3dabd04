// Stand-in for the cast framework's CastSession: the connection to one cast device, its playback
// client, and the listeners it tells of the device's changes.
package com.casting;

import com.device.DeviceClient;
import com.playback.PlaybackClient;

import java.util.ArrayList;
import java.util.List;

public class CastingSession {
    /** Told when the device reports a change of its volume or mute state. */
    public interface Listener {
        void onVolumeChanged();
    }

    public final DeviceClient deviceClient;
    public final PlaybackClient playbackClient;
    public final List<Listener> callbacks = new ArrayList<>();

    public CastingSession(DeviceClient deviceClient, PlaybackClient playbackClient) {
        this.deviceClient = deviceClient;
        this.playbackClient = playbackClient;
    }

    public boolean isConnected() {
        return deviceClient != null && deviceClient.isConnected();
    }

    /** The device reports that it was muted or unmuted. */
    public void onDeviceMuteChanged(boolean muted) {
        deviceClient.muted = muted;
        for (Listener listener : new ArrayList<>(callbacks)) {
            listener.onVolumeChanged();
        }
    }
}

// Stand-in for the cast framework's device client: the cast device's connection and mute state.
package com.device;

public class DeviceClient {
    public boolean connected;
    public boolean muted;

    public boolean isConnected() {
        return connected;
    }
}

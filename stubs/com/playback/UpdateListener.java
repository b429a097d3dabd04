// Stand-in for the cast framework's progress listener: told as the playback position moves.
package com.playback;

public interface UpdateListener {
    void onUpdated();
}

package com.handler

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.c.ui.widget.LikeLayout

/**
 * Ends a tap streak of a LikeLayout on the main looper. Message 0 arrives when a single tap was not
 * followed by a second one within 500ms: the layout's onPauseListener runs. Message 1 arrives 500ms
 * after the last like. Either way the streak is reset.
 */
class LikeHandler(private val layout: LikeLayout) : Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
        if (msg.what == 0) {
            layout.onPauseListener()
        }
        layout.reset()
    }
}

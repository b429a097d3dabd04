package com.teldeFen

/**
 * A progress notification: show() posts it, showProgress() updates it, cancel2() removes it.
 */
interface Notifier {
    fun show()

    fun showProgress(progress: Float)

    fun cancel2()
}

package com.app

import android.content.Context
import android.util.Log
import androidx.annotation.StringRes

/**
 * App-wide helpers. The Application hands over its context in onCreate, before any screen runs.
 */
object AppHelper {
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context
    }

    /**
     * Records that a page was shown. The project has no analytics service, so it goes to the log.
     */
    fun reportPage(name: String) {
        Log.i("AppHelper", "page: $name")
    }

    fun getString(@StringRes res: Int): String = context.getString(res)
}

/*
 * Hands AppHelper this application's context when the process starts.
 */
package com.app

import android.app.Application

class VideoApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppHelper.init(this)
    }
}

package com.calrinia

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The launcher activity: shows the live screen.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, LiveFragment()).commit()
        }
    }
}

/*
 * Drives UpdateNotifier through show, progress and cancel on Robolectric's NotificationManager,
 * reading back notification 998 and its "update" channel after each call.
 */
package com.teldeFen

import android.app.Notification
import android.app.NotificationManager
import com.hkanC300000V251231.T120312.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateNotifierTest {
    @Test
    fun showUpdateAndCancelTheProgressNotification() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(NotificationManager::class.java)
        val notifier: Notifier = UpdateNotifier(app)
        notifier.showProgress(10f)
        // A progress call before show() posts nothing, so the notification appears only once
        // show() runs.
        assertTrue(shadowOf(manager).allNotifications.isEmpty())

        notifier.show()
        var posted = shadowOf(manager).getNotification(998)
        assertEquals("update", posted.channelId)
        // Ongoing is set and auto-cancel is clear, so the user cannot swipe the notification away
        // and tapping it does not remove it.
        assertTrue(posted.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertEquals(0, posted.flags and Notification.FLAG_AUTO_CANCEL)
        assertEquals(app.getString(R.string.common_update_notice_title) + " - " + app.getString(R.string.app_name),
            posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(R.mipmap.ic_launcher, posted.smallIcon.resId)
        assertEquals(0, posted.extras.getInt(Notification.EXTRA_PROGRESS))
        assertEquals(100, posted.extras.getInt(Notification.EXTRA_PROGRESS_MAX))
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, manager.getNotificationChannel("update").importance)

        // 42.9 percent is read back as 42, so the fraction is dropped rather than rounded; this
        // update also lowers the channel to IMPORTANCE_LOW and gives it the progress name.
        notifier.showProgress(42.9f)
        posted = shadowOf(manager).getNotification(998)
        assertEquals(42, posted.extras.getInt(Notification.EXTRA_PROGRESS))
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel("update").importance)
        assertEquals(app.getString(R.string.common_update_notice_progress), manager.getNotificationChannel("update").name)

        notifier.cancel2()
        assertNull(shadowOf(manager).getNotification(998))
    }
}

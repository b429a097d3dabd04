/*
 * Posts and updates one progress notification under the fixed id 998 on the channel id "update",
 * and removes it by that same id. show() builds the notification builder once, keeps it in
 * notificationBuilder, and always posts it at zero progress. showProgress() only posts once that
 * builder exists, so show() must run first, and cancel2() clears whatever was posted.
 */
package com.teldeFen

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.hkanC300000V251231.T120312.R

class UpdateNotifier(private val context: Context) : Notifier {
    private val channelId = "update"
    private var notificationBuilder: NotificationCompat.Builder? = null
    /**
     * Looked up from the context on every access rather than cached.
     */
    private val notificationManager: NotificationManager
        get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    override fun show() {
        // Later show() calls reuse the existing builder and only reset the progress to zero.
        if (notificationBuilder == null) {
            val appName = context.getString(R.string.common_update_notice_title) + " - " + context.getString(context.applicationInfo.labelRes)
            val builder = NotificationCompat.Builder(context, channelId).apply {
                // 常驻通知
                setOngoing(true)
                // 点击后不自动取消
                setAutoCancel(false)

                setSmallIcon(context.applicationInfo.icon)
                setTicker(appName)

                setContentTitle(appName)
            }
            notificationBuilder = builder
        }
        showProgress(0f)
    }

    override fun showProgress(progress: Float) {
        // Does nothing while notificationBuilder is null, that is, before show() has run.
        notificationBuilder?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // NotificationChannel 仅在 API 26+ 可用
                notificationManager.createNotificationChannel(NotificationChannel(channelId, context.getString(R.string.common_update_notice_progress), NotificationManager.IMPORTANCE_DEFAULT))
                setChannelId(channelId)
            }
            val isStarting = progress == 0f
            // The comparison is exact, so 0.5f already counts as started and gets IMPORTANCE_LOW.
            val importance = if (isStarting) NotificationManager.IMPORTANCE_DEFAULT else NotificationManager.IMPORTANCE_LOW
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(
                    NotificationChannel(channelId, context.getString(R.string.common_update_notice_progress), importance)
                )
            }
            // A progress of 0f or below turns on DEFAULT_VIBRATE, and anything above 0f sets no
            // defaults.
            setDefaults(if (progress > 0f) 0 else Notification.DEFAULT_VIBRATE)
            // toInt() truncates, so 42.9f is passed as 42.
            setProgress(100, progress.toInt(), false)
            notificationManager.notify(998, build())
        }
    }

    override fun cancel2() {
        notificationManager.cancel(998)
    }
}

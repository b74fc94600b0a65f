/*
 * Keeps a sticky foreground service alive behind an ongoing low-importance notification. Creating
 * the service builds the notification channel and notification and calls startForeground. The
 * service does no other work, and binding to it returns no binder.
 */
package com.lorvovo.hebao.auto_save.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.lorvovo.hebao.R

class BillService : Service() {
    companion object {
        private const val CHANNEL_ID = "keeper_alive_service"
        private const val NOTIFICATION_ID = 1001
    }

    override fun onBind(intent: Intent?): IBinder? {
        // A bind request also starts the service as a foreground service, so binding alone is
        // enough to bring it up. Callers of bind still get null.
        ContextCompat.startForegroundService(this, Intent(this, BillService::class.java))
        return null
    }
    override fun onCreate() {
        super.onCreate()
        // startForeground runs on every creation, which puts the notification up before any start
        // command arrives.
        showForeground()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service if it kills it; onCreate then shows
        // the notification again.
        return START_STICKY
    }

    fun showForeground() {
        val notification = createForegroundNotification()
        startForeground(NOTIFICATION_ID, notification)
    }

    fun createForegroundNotification(): Notification {
        // 适配 Android 8.0+ 保活通知栏，必须创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with the same ID again is harmless, so repeated calls are fine.
            val channel = NotificationChannel(CHANNEL_ID, "自动记账", NotificationManager.IMPORTANCE_LOW)
            NotificationManagerCompat.from(this).createNotificationChannel(channel)
        }
        // The title is the app's label followed by the fixed suffix.
        val appName = packageManager.getApplicationLabel(applicationInfo).toString()
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(appName + "自动记账")
            .setContentText("正在运行中...")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setOngoing(true)
            .build()
    }
}

package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat

object NotificationChannelHelper {
    /** Creates the channel (from Android O); an existing channel of that id is kept. */
    fun createChannel(context: Context, id: String, name: String, showBadge: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT)
        channel.setShowBadge(showBadge)
        NotificationManagerCompat.from(context).createNotificationChannel(channel)
    }
}

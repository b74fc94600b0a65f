/*
 * Opens the system viewer on an APK as a new task. Read access to the FileProvider URI is granted,
 * so the installer can read a file the app owns.
 */
package installer

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

object ApkInstaller {
    /** Opens the package installer on the APK, shared through the FileProvider. */
    fun install(context: Context, authority: String, apk: File) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(FileProvider.getUriForFile(context, authority, apk), "application/vnd.android.package-archive")
            // NEW_TASK lets a non-activity context start it.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}

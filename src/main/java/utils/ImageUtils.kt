package utils

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.FileOutputStream

object ImageUtils {
    /** Saves the bitmap as a PNG under the app's external files (sharedata), giving its Uri. */
    fun saveBitmap(activity: Activity, bitmap: Bitmap?): Uri? {
        bitmap ?: return null
        val folder = File(activity.getExternalFilesDir(null), "sharedata").apply { mkdirs() }
        val file = File(folder, "share_${System.currentTimeMillis()}.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** The file behind a file Uri. */
    fun uriToFile(activity: Activity, uri: Uri): File? = uri.path?.takeIf { uri.scheme == "file" }?.let { File(it) }
}

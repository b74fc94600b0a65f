/*
 * Decodes a screenshot from imgPath, falling back to reservePath. It re-encodes the image as PNG
 * and hands the bytes on the main thread to the channel method screenShotTook, under the key
 * image.
 */
package com.lorvovo.hebao.screenshot

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.lorvovo.hebao.CommonChannel
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveAndSendScreenShot(imgPath: String, reservePath: String, commonChannelHelper: CommonChannel?) {
    val image = BitmapFactory.decodeFile(imgPath)
    var bitmap: Bitmap
    if (image != null){
        bitmap = image
    }else{
        val reserveImage = BitmapFactory.decodeFile(reservePath)
        if (reserveImage != null){
            bitmap = reserveImage
        }else{
        // When neither file decodes, the function returns quietly and the channel is never called.
        return;
        }
    }
    val output = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
    val pngBytes = output.toByteArray()
    // Decoding and compression run on the caller's dispatcher. Only the channel call switches to
    // Main.
    withContext(Dispatchers.Main) {
        val map = mapOf("image" to pngBytes)
        // With a null helper nothing is sent, but the log line below still prints.
        commonChannelHelper?.invokeMethod("screenShotTook", map)
        Log.i("ydxlt", " onShot screenShotTook")
    }

}

/*
 * Holds one share request decoded from a Flutter map and turns its image and thumbnail sources
 * into Bitmaps or cached PNG files. loadImage and getThumbImage run on the IO dispatcher and try
 * sources in a fixed order: raw bytes first, then an http(s) URL, then an absolute file path. Any
 * failure becomes null. getThumbImage falls back to shrinking the main image. getImagePath and
 * getThumbPath write the chosen bitmap as a PNG into a "share-cache" folder under the app cache
 * and return its absolute path.
 */
package top.brimetor.cf_tencent.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.io.File
import java.io.FileOutputStream

class CFTencentShareData(
    val type: Int,
    val text: String?,
    val image: String?,
    var imageData: ByteArray?,
    val thumb: String?,
    val thumbData: ByteArray?,
    val webUrl: String?,
    var title: String?,
    val description: String?
) {


    /**
     * runCatching turns every exception into null, including network errors, a malformed URL
     * rejected by toHttpUrl, and the final RuntimeException. If imageData is set but undecodable,
     * decodeByteArray gives null and the image string is never tried.
     */
    suspend fun loadImage(): Bitmap? = runCatching {
        withContext(Dispatchers.IO) {
            imageData?.let {
                return@withContext BitmapFactory.decodeByteArray(it, 0, it.size)
            }

            image?.let {
                // The "http" prefix also matches "https" URLs; the stream is fetched synchronously
                // on the IO thread.
                if (it.startsWith("http")) {
                    return@withContext it.toHttpUrl().toUrl().openStream().use { stream -> BitmapFactory.decodeStream(stream) }
                }
            }

            image?.let {
                if (it.startsWith("/")) {
                    return@withContext BitmapFactory.decodeFile(it)
                }
            }

            throw RuntimeException("没有可用的图片")
        }
    }.getOrNull()

    /**
     * Returns null without writing anything when loadImage fails; the mkdirs result is not
     * checked, so a missing folder surfaces as an exception from createTempFile.
     */
    suspend fun getImagePath(context: Context): String? {

        val cacheDir = File(context.cacheDir, "share-cache")
        cacheDir.mkdirs()

        val bitmap = loadImage()
        if (bitmap != null) {
            // createTempFile inserts random digits between "big" and the millisecond suffix, so
            // files made in the same millisecond still differ; the name has no .png extension.
            val file = File.createTempFile("big", System.currentTimeMillis().toString(), cacheDir)
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 80, it) }
            return file.absolutePath
        }

        return null
    }


    /**
     * title and description are not compared, so two shares differing only in those fields are
     * equal; byte arrays compare by content, not identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CFTencentShareData

        if (type != other.type) return false
        if (text != other.text) return false
        if (image != other.image) return false
        if (imageData != null) {
            if (other.imageData == null) return false
            if (!imageData.contentEquals(other.imageData)) return false
        } else if (other.imageData != null) return false
        if (thumb != other.thumb) return false
        if (thumbData != null) {
            if (other.thumbData == null) return false
            if (!thumbData.contentEquals(other.thumbData)) return false
        } else if (other.thumbData != null) return false
        if (webUrl != other.webUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals with content hashes for the arrays, keeping equal
        // objects' hashes equal; each null field contributes 0.
        var result = type
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (imageData?.contentHashCode() ?: 0)
        result = 31 * result + (thumb?.hashCode() ?: 0)
        result = 31 * result + (thumbData?.contentHashCode() ?: 0)
        result = 31 * result + (webUrl?.hashCode() ?: 0)
        return result
    }
    /**
     * Thumbnail sources take priority; only when thumbData and thumb yield nothing does it fall
     * back to the main image.
     */
    suspend fun getThumbImage(): Bitmap? = runCatching {
        withContext(Dispatchers.IO) {

            // 先获取缩略图
            thumbData?.let {
                return@withContext BitmapFactory.decodeByteArray(it, 0, it.size)
            }

            thumb?.let {
                if (it.startsWith("http")) {
                    return@withContext it.toHttpUrl().toUrl().openStream().use { stream -> BitmapFactory.decodeStream(stream) }
                }
            }

            thumb?.let {
                if (it.startsWith("/")) {
                    return@withContext BitmapFactory.decodeFile(it)
                }
            }

            val image = loadImage() ?: return@withContext null

            // Scales to exactly 100x100 without keeping aspect ratio, so a 400x200 image is
            // squashed horizontally.
            Bitmap.createScaledBitmap(image, 100, 100, false)
        }
    }.getOrNull()

    /**
     * Same caching scheme as getImagePath, but with the "template" prefix and the thumbnail
     * bitmap.
     */
    suspend fun getThumbPath(context: Context): String? {

        val cacheDir = File(context.cacheDir, "share-cache")
        cacheDir.mkdirs()

        val bitmap = getThumbImage()
        if (bitmap != null) {
            val file = File.createTempFile("template", System.currentTimeMillis().toString(), cacheDir)
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 80, it) }
            return file.absolutePath
        }

        return null
    }

    /**
     * Prints full byte arrays, so output grows with image size.
     */
    override fun toString(): String =
        "CFTencentShareData(type=$type, text=$text, image=$image, imageData=${imageData?.contentToString()}, thumb=$thumb, thumbData=${thumbData?.contentToString()}, url=$webUrl, title=$title, description=$description)"

    companion object {
        /**
         * An empty map yields null. Missing or wrongly typed entries become null, and type falls
         * back to -1; for example, {"type": "1"} gives type -1 because a String is not an Int.
         */
        fun fromMap(data: Map<String, Any?>): CFTencentShareData? {
            if (data.isEmpty()) {
                return null
            }

            return CFTencentShareData(
                type = data["type"] as? Int ?: -1,
                text = data["text"] as? String,
                image = data["image"] as? String,
                imageData = data["imageData"] as? ByteArray,
                thumb = data["thumb"] as? String,
                thumbData = data["thumbData"] as? ByteArray,
                webUrl = data["webUrl"] as? String,
                title = data["title"] as? String,
                description = data["description"] as? String,
            )
        }
    }
}

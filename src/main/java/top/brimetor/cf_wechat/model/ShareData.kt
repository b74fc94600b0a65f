/*
 * Holds one share request decoded from a channel map and turns its image fields into bitmaps or
 * cached PNG files. fromMap builds the object. loadImage and getThumbImage resolve a bitmap from
 * raw bytes, an http URL or an absolute file path. getImagePath and getThumbPath write that bitmap
 * under the cache directory's share-cache folder and return the file path. When the thumbnail has
 * no source of its own, it falls back to a 100 by 100 scaling of the main image.
 */
package top.brimetor.cf_wechat.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl

class ShareData(
    val type: Int,
    val text: String?,
    val image: String?,
    val imageData: ByteArray?,
    val thumb: String?,
    val thumbData: ByteArray?,
    val webUrl: String?,
    var title: String?,
    val description: String?,
    // 小程序
    val wxMiniId: String?,
    val wxMiniPath: String?,
    val isMiniTest: Boolean,
) {
    companion object {
        /**
         * Returns null only for an empty map. Keys that are absent or hold another type become
         * null, so {"type": "1"} yields type -1 and isMiniTest false.
         */
        fun fromMap(data: Map<String, Any?>): ShareData? {
            if (data.isEmpty()) return null
            val type = data["type"] as? Int ?: -1
            val text = data["text"] as? String
            val image = data["image"] as? String
            val imageData = data["imageData"] as? ByteArray
            val thumb = data["thumb"] as? String
            val thumbData = data["thumbData"] as? ByteArray
            val url = data["webUrl"] as? String
            val title = data["title"] as? String
            val description = data["description"] as? String
            val wxMiniId = data["wxMiniId"] as? String
            val wxMiniPath = data["wxMiniPath"] as? String
            val isMiniTest = data["isMiniTest"] as? Boolean ?: false
            return ShareData(
                type,
                text,
                image,
                imageData,
                thumb,
                thumbData,
                url,
                title,
                description,
                wxMiniId,
                wxMiniPath,
                isMiniTest
            )
        }
    }

    /**
     * Sources are tried in this order: imageData, then image starting with "http" (fetched on the
     * IO dispatcher), then image starting with "/" as a file path. Any other case throws, and
     * every Throwable, including network and decode errors, is caught, so the caller just gets
     * null.
     */
    suspend fun loadImage(): Bitmap? = try {
        withContext(Dispatchers.IO) {
            if (imageData != null) {
                BitmapFactory.decodeByteArray(imageData, 0, imageData.size)
            } else {
                if (image != null) {
                    if (image.startsWith("http")) {
                        image.toHttpUrl().toUrl().openStream().use { BitmapFactory.decodeStream(it) }
                    } else if (image.startsWith("/")) {
                        BitmapFactory.decodeFile(image)
                    } else throw RuntimeException("没有可用的图片")
                } else {
                    throw RuntimeException("没有可用的图片")
                }
            }
        }
    } catch (t: Throwable) {
        null
    }

    @Throws(IOException::class)
    suspend fun getImagePath(context: Context): String? {
        val dir = File(context.cacheDir, "share-cache").apply { mkdirs() }
        val image = loadImage()
        return if (image != null) {
            val src =
                File.createTempFile("big", System.currentTimeMillis().toString(), dir)
            FileOutputStream(src).use { os ->
                image.compress(Bitmap.CompressFormat.PNG, 80, os)
            }
            src.absolutePath
        } else null
    }

    /**
     * Mirrors loadImage for thumbData and thumb. If thumb is absent, or is neither a URL nor an
     * absolute path, the main image is loaded and stretched to exactly 100 by 100 pixels without
     * filtering, ignoring its aspect ratio.
     */
    suspend fun getThumbImage(): Bitmap? = try {
        withContext(Dispatchers.IO) {
            if (thumbData != null) {
                BitmapFactory.decodeByteArray(thumbData, 0, thumbData.size)
            } else {
                if (thumb != null) {
                    if (thumb.startsWith("http")) {
                        thumb.toHttpUrl().toUrl().openStream().use { BitmapFactory.decodeStream(it) }
                    } else if (thumb.startsWith("/")) {
                        BitmapFactory.decodeFile(thumb)
                    } else {
                        loadImage()?.run {
                            Bitmap.createScaledBitmap(this, 100, 100, false)
                        }
                    }
                } else {
                    loadImage()?.run {
                        Bitmap.createScaledBitmap(this, 100, 100, false)
                    }
                }
            }
        }
    } catch (t: Throwable) {
        null
    }

    @Throws(IOException::class)
    suspend fun getThumbPath(context: Context): String? {
        val dir = File(context.cacheDir, "share-cache").apply { mkdirs() }
        val image = getThumbImage()
        return if (image != null) {
            val src =
                File.createTempFile("template", System.currentTimeMillis().toString(), dir)
            FileOutputStream(src).use { os ->
                image.compress(Bitmap.CompressFormat.PNG, 80, os)
            }
            src.absolutePath
        } else null
    }

    override fun toString(): String {
        // Byte arrays are printed element by element via contentToString, not as array references.
        return "ShareData(type=$type, text=$text, image=$image, imageData=${imageData?.contentToString()}, thumb=$thumb, thumbData=${thumbData?.contentToString()}, url=$webUrl, title=$title, description=$description, wxMiniId=$wxMiniId, wxMiniPath=$wxMiniPath, isMiniTest=$isMiniTest)"
    }


    /**
     * Byte arrays are compared by content. Title, description and the mini-program fields are not
     * compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as ShareData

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
        // Combines the same seven fields that equals checks, with byte arrays hashed by content,
        // so equal objects hash alike.
        var result = type
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (imageData?.contentHashCode() ?: 0)
        result = 31 * result + (thumb?.hashCode() ?: 0)
        result = 31 * result + (thumbData?.contentHashCode() ?: 0)
        result = 31 * result + (webUrl?.hashCode() ?: 0)
        return result
    }


}

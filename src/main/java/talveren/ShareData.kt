/*
 * Holds the fields of one share request received as a map, rebuilds that map for QqMedia and
 * WechatMedia, and turns the image fields into a bitmap or a temporary PNG file. parse reads the
 * incoming map with tolerant casts, toMessage and toRequest both go through toMap, and
 * saveImageToTempFile depends on loadBitmap to pick the image source.
 */
package talveren

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import qq.QqMedia
import wechat.WechatMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.io.File
import java.io.FileOutputStream

class ShareData(
    val type: Int,
    private val text: String? = null,
    val image: String? = null,
    val imageData: ByteArray? = null,
    private val thumb: String? = null,
    private val thumbData: ByteArray? = null,
    val webUrl: String? = null,
    val title: String? = null,
    val description: String? = null,
    private var shareType: Int = -1,
) {

    companion object {
        /**
         * An empty map gives null; otherwise each key is cast with as?, so a missing or wrongly
         * typed entry becomes null and type falls back to -1, e.g. {"type": 2, "title": 5} gives
         * type 2 and a null title. shareType is not read from the map and keeps -1.
         */
        fun parse(data: Map<String, Any>): ShareData? =
            if (data.isEmpty()) null
            else ShareData(
                type = data["type"] as? Int ?: -1,
                text = data["text"] as? String,
                image = data["image"] as? String,
                imageData = data["imageData"] as? ByteArray,
                thumb = data["thumb"] as? String,
                thumbData = data["thumbData"] as? ByteArray,
                webUrl = data["webUrl"] as? String,
                title = data["title"] as? String,
                description = data["description"] as? String
            )
    }

    override fun toString(): String =
        "TalveRenData(type=$type, text=$text, image=$image, imageData=${imageData?.contentToString()}, thumb=$thumb, thumbData=${thumbData?.contentToString()}, url=$webUrl, title=$title, description=$description, shareType=$shareType)"

    /**
     * Arrays are compared by content; title, description and shareType take no part, and hashCode
     * below must cover the same fields as this method so that equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ShareData
        if (type != other.type) return false
        if (text != other.text) return false
        if (image != other.image) return false
        if (!(imageData contentEquals other.imageData)) return false
        if (thumb != other.thumb) return false
        if (!(thumbData contentEquals other.thumbData)) return false
        if (webUrl != other.webUrl) return false

        return true
    }

    override fun hashCode(): Int {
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
     * type is always written; every other key is added only when its value is non-null, so
     * receivers see absent keys rather than null values.
     */
    private fun toMap(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        map["type"] = type
        text?.let { map["text"] = text }
        image?.let { map["image"] = image }
        imageData?.let { map["imageData"] = imageData }
        thumb?.let { map["thumb"] = thumb }
        thumbData?.let { map["thumbData"] = thumbData }
        webUrl?.let { map["webUrl"] = webUrl }
        title?.let { map["title"] = title }
        description?.let { map["description"] = description }
        return map
    }

    fun toMessage(): QqMedia {
        return QqMedia.create(toMap())
    }

    fun toRequest(): WechatMedia {
        return WechatMedia.create(toMap())
    }

    /**
     * Sources are tried in order: imageData bytes, then image as a URL starting with http fetched
     * through a stream, then image as an absolute file path. Any other case throws, and that
     * exception, like any failure while fetching or parsing the URL, is caught by runCatching so
     * the caller gets null.
     */
    suspend fun loadBitmap(): Bitmap? {
        return runCatching {
            withContext<Bitmap?>(Dispatchers.IO) {
                imageData?.let {
                    return@withContext BitmapFactory.decodeByteArray(it, 0, it.size)
                }
                image?.let {
                    if (it.startsWith("http")) {
                        return@withContext it.toHttpUrl().toUrl().openStream().use { stream -> BitmapFactory.decodeStream(stream) }
                    } else if (it.startsWith("/")) {
                        return@withContext BitmapFactory.decodeFile(it)
                    }
                }
                throw RuntimeException("没有可用的图片")
            }
        }.getOrNull()
    }

    /**
     * The shareData folder under the cache directory is created before loading, so it exists even
     * when no bitmap is found and null is returned; otherwise the bitmap is written as PNG to a
     * new temp file there and its absolute path is returned.
     */
    suspend fun saveImageToTempFile(context: Context): String? {
        val outFile = File(context.cacheDir, "shareData").also {
            it.mkdirs()
        }
        val bitmap = loadBitmap() ?: return null
        val tmp = File.createTempFile("big", System.currentTimeMillis().toString(), outFile)
        FileOutputStream(tmp).use { bitmap.compress(Bitmap.CompressFormat.PNG, 80, it) }
        return tmp.absolutePath
    }

}

/*
 * Builds a TalveRenData from the map that Dart sends, with defaults for keys that are missing or
 * have the wrong type. When a thumbnail width is asked for and no thumbnail was sent, it makes a
 * square PNG thumbnail with loadBitmap. loadBitmap also backs resolveImage, which writes the image
 * to a temp PNG. The to*ShareData methods reshape the fields for the Tencent and WeChat share
 * models.
 */
package top.brimetor.cf_share.models

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import top.brimetor.cf_tencent.model.CFTencentShareData
import top.brimetor.cf_wechat.model.ShareData

/**
 * What Dart asks to share, for every platform: the map's keys as fields. thumbData, when a thumbnail width is
 * given, is the image scaled to that width.
 */
class TalveRenData(
    val type: Int,
    val text: String? = null,
    val title: String? = null,
    val content: String? = null,
    val description: String? = null,
    val html: String? = null,
    val webUrl: String? = null,
    val imageUrl: String? = null,
    val imagePath: String? = null,
    val imageList: List<String>? = null,
    val imagePaths: List<String>? = null,
    val imageData: ByteArray? = null,
    var thumbData: ByteArray? = null,
    val wxMiniId: String? = null,
    val wxMiniPath: String? = null,
    val isMiniTest: Boolean = false,
) {
    companion object {
        /** Null only for an empty map; missing or mistyped keys become null, and type falls back to -1. */
        fun parse(context: Context, data: Map<String, Any>): TalveRenData? = fromMap(context, data)

        /**
         * A width of 0 means no thumbnail is generated.
         */
        fun fromMap(context: Context, data: Map<String, Any>): TalveRenData? = fromMap(context, data, 0)

        fun fromMap(context: Context, data: Map<String, Any>, width: Int): TalveRenData? {
            if (data.isEmpty()) return null
            val parsed = TalveRenData(
                type = data["type"] as? Int ?: -1,
                text = data["text"] as? String,
                title = data["title"] as? String,
                content = data["content"] as? String,
                description = data["description"] as? String,
                html = data["html"] as? String,
                webUrl = data["webUrl"] as? String,
                imageUrl = (data["imageUrl"] ?: data["image"]) as? String,
                imagePath = data["imagePath"] as? String,
                imageList = (data["imageList"] as? List<*>)?.filterIsInstance<String>(),
                imagePaths = (data["imagePaths"] as? List<*>)?.filterIsInstance<String>(),
                imageData = data["imageData"] as? ByteArray,
                thumbData = data["thumbData"] as? ByteArray,
                wxMiniId = data["wxMiniId"] as? String,
                wxMiniPath = data["wxMiniPath"] as? String,
                isMiniTest = data["isMiniTest"] as? Boolean ?: false,
            )
            // A thumbData sent by Dart is never replaced. With width 120, the image is scaled to
            // 120×120 whatever its aspect ratio, then stored as PNG, whose quality setting is
            // ignored.
            if (width > 0 && parsed.thumbData == null) {
                parsed.loadBitmap()?.let { Bitmap.createScaledBitmap(it, width, width, true) }?.let { thumb ->
                    parsed.thumbData = ByteArrayOutputStream().also { thumb.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
                }
            }
            return parsed
        }
    }

    /**
     * imageData first, then imageUrl (http) or imagePath (a file); null when none loads.
     */
    fun loadBitmap(): Bitmap? = runCatching {
        // When imageData is present it wins, even if it fails to decode. BitmapFactory returns
        // null for bad bytes, and the URL and path are never tried.
        imageData?.let { return@runCatching BitmapFactory.decodeByteArray(it, 0, it.size) }
        // The "http" prefix also matches https. The stream is opened on the calling thread, and
        // any failure, such as an invalid URL or an IO error, gives null through runCatching.
        imageUrl?.takeIf { it.startsWith("http") }?.let { url ->
            return@runCatching url.toHttpUrl().toUrl().openStream().use { BitmapFactory.decodeStream(it) }
        }
        (imagePath ?: imageUrl?.takeIf { it.startsWith("/") })?.let { BitmapFactory.decodeFile(it) }
    }.getOrNull()

    /** The image as a local file (written under cacheDir/shareData), or null when none loads. */
    suspend fun resolveImage(activity: Activity): String? = withContext(Dispatchers.IO) {
        // loadBitmap can block on the network, so it runs on the IO dispatcher.
        val bitmap = loadBitmap() ?: return@withContext null
        val folder = File(activity.cacheDir, "shareData").apply { mkdirs() }
        // createTempFile adds a random part to the name, so two calls in the same millisecond
        // still get separate files.
        val file = File.createTempFile("big", "${System.currentTimeMillis()}.png", folder)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 80, it) }
        file.absolutePath
    }

    /**
     * When both imageUrl and imagePath are set, imageUrl is the one passed on.
     */
    fun toTencentShareData(): CFTencentShareData? =
        CFTencentShareData(type, text, imageUrl ?: imagePath, imageData, null, thumbData, webUrl, title, description)

    /**
     * Carries the same fields as the Tencent model, plus the mini program id, path and test flag.
     */
    fun toShareData(): ShareData? =
        ShareData(type, text, imageUrl ?: imagePath, imageData, null, thumbData, webUrl, title, description, wxMiniId, wxMiniPath, isMiniTest)

    /**
     * The byte arrays are left out, so large image and thumbnail data never reach a log line.
     */
    override fun toString(): String =
        "TalveRenData(type=$type, text=$text, image=${imageUrl ?: imagePath}, url=$webUrl, title=$title, description=$description)"
}

/*
 * Exports an image for a Flutter method call on the pool shared through ResultReplier, either as
 * encoded bytes or written to a destination file. Both paths unpack positional arguments, read the
 * EXIF rotation when asked to, and swap width and height for 90 or 270 degrees. They then add that
 * rotation to the requested one and pass everything to the handler that FormatHandlers.find
 * returns for the format number. The single reply is the bytes or the destination path on success,
 * and null on failure.
 */
package imageexport

import android.content.Context
import media.exif.ExifRotationReader
import exportlog.ExportLog
import formats.FormatHandlers
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import settings.ExportSettings

/**
 * Keeps the call so the static export functions can read its arguments on a pool thread. The
 * result goes to ResultReplier, which answers once on the main thread.
 */
class ImageExportHandler(private val call: MethodCall, result: MethodChannel.Result) :
    ResultReplier(result) {

    /**
     * @param context Android 上下文
     * 开始在线程池中运行图片 bitmap 编码导出过程
     */
    fun runBytesExport(context: Context) {
        // Returns at once. The export and its reply happen later on a pool thread.
        getExecutor().execute { exportBytes(this, context) }
    }

    /**
     * @param context Android 上下文
     * 开始在线程池中运行图片写入到文件的过程
     */
    fun runFileExport(context: Context) {
        getExecutor().execute { exportToFile(this, context) }
    }

    companion object {
        @JvmStatic
        private fun exportBytes(handler: ImageExportHandler, context: Context) {

            // 固定抓取参数，避免多次访问 call
            val argv = handler.call.arguments as List<*>
            // The byte layout has ten entries: source path, width, height, target width, extra
            // rotation, EXIF flag, format number, painting flag, and thumbnail load width and
            // height.
            val srcFilePath = argv[0] as String
            var srcWidth = argv[1] as Int
            var srcHeight = argv[2] as Int
            val dstWidth = argv[3] as Int
            val rotate = argv[4] as Int
            val rotateEnabled = argv[5] as Boolean
            val formatType = argv[6] as Int
            val paintingEnabled = argv[7] as Boolean
            val loadThumbWidth = argv[8] as Int
            val loadThumbHeight = argv[9] as Int
            val format = FormatHandlers.find(formatType)
            if (format == null) {
                ExportLog.log("No support format.")
                // An unknown format number ends the export with a null reply, and the source is
                // never read.
                handler.reply(null)
                return
            }
            var readRotation = 0
            if (rotateEnabled) {
                // Reads the whole source into memory to parse EXIF. When disabled, rotation stays
                // 0. A source that can't be read replies null, as a failed export does.
                val bytes = runCatching { File(srcFilePath).readBytes() }.getOrElse { handler.reply(null); return }
                readRotation = ExifRotationReader.readRotationOrZero(bytes)
            }
            // For example, a 4000x3000 source with EXIF 90 reaches writeImage as 3000x4000, so the
            // sizes match the upright image.
            if (readRotation == 90 || readRotation == 270) { // 由于 EXIF 的存在，图片导出后看起来旋转了，需要调整宽高
                val t = srcWidth
                srcWidth = srcHeight
                srcHeight = t
            }
            // 总的图片旋转角度
            val tr = rotate + readRotation
            val os = ByteArrayOutputStream()
            try {
                format.writeImage(context,
                    srcFilePath,
                    os,
                    srcWidth,
                    srcHeight,
                    dstWidth,
                    tr,
                    paintingEnabled,
                    loadThumbWidth,
                    loadThumbHeight)
                // Replying inside the try means an exception from writeImage falls through to the
                // null reply instead.
                handler.reply(os.toByteArray())
            } catch (e: Exception) {
                if (ExportSettings.isLogEnabled()) {
                    e.printStackTrace()
                }
                handler.reply(null)
            } finally {
                os.close()
            }
        }

        @JvmStatic
        private fun exportToFile(handler: ImageExportHandler, context: Context) {
            // 固定抓取参数，避免多次访问 call
            val argv = handler.call.arguments as List<*>
            val srcFilePath = argv[0] as String
            var srcWidth = argv[1] as Int
            var srcHeight = argv[2] as Int
            val dstWidth = argv[3] as Int
            // The file layout inserts the destination at index 4, so rotation moves to 5, the EXIF
            // flag to 6, the format to 7, painting to 8, and the thumbnail sizes to 9 and 10,
            // making eleven entries.
            val dstFilePath = argv[4] as String
            val rotate = argv[5] as Int
            val rotateEnabled = argv[6] as Boolean
            var readRotation = 0
            if (rotateEnabled) {
                // EXIF is read before the format check, so an unsupported format still opens the
                // source. A source that can't be read replies null, as a failed export does.
                readRotation = runCatching { ExifRotationReader.readRotationFromFile(File(srcFilePath)) }.getOrElse { handler.reply(null); return }
            }
            val formatType = argv[7] as Int
            val paintingEnabled = argv[8] as Boolean
            val loadThumbWidth = argv[9] as Int
            val loadThumbHeight = argv[10] as Int
            val format = FormatHandlers.find(formatType)
            if (format == null) {
                ExportLog.log("No support format.")
                handler.reply(null)
                return
            }
            if (readRotation == 90 || readRotation == 270) { // 由于 EXIF 的存在，图片导出后看起来旋转了，需要调整宽高
                val t = srcWidth
                srcWidth = srcHeight
                srcHeight = t
            }
            // 总的图片旋转角度
            val tr = rotate + readRotation
            var ops: OutputStream? = null
            try {
                // Opening the destination inside the try means a path that can't be created
                // replies null. FileOutputStream creates or truncates the file before writing
                // starts.
                ops = FileOutputStream(File(dstFilePath))
                format.writeImage(context,
                    srcFilePath,
                    ops,
                    srcWidth,
                    srcHeight,
                    dstWidth,
                    tr,
                    paintingEnabled,
                    loadThumbWidth,
                    loadThumbHeight)
                // On success the reply is the same path string the caller passed in.
                handler.reply(dstFilePath)
            } catch (e: Exception) {
                if (ExportSettings.isLogEnabled()) {
                    e.printStackTrace()
                }
                handler.reply(null)
            } finally {
                // ops stays null when the FileOutputStream constructor threw, so there is nothing
                // to close.
                if (ops != null) {
                    ops.close()
                }
            }
        }
    }
}

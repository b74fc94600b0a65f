package download

import java.io.File

/**
 * Follows one download: start, progress (bytes), the finished file, cancel or error.
 */
interface DownloadListener {
    fun start()

    fun onProgress(max: Int, progress: Int)

    fun onDone(apk: File)

    fun cancel()

    fun error(e: Throwable)
}

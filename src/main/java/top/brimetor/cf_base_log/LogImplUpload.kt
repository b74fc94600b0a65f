/*
 * Uploads the files listed by logImpl's fileProvider through its uploader in one suspend run, and
 * shows toasts only when fromMQ is false. The outcome goes to result on the main thread: false
 * when there are no files or the upload does not succeed.
 */
package top.brimetor.cf_base_log

import android.util.Log
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LogImplUpload(
    private val logImpl: LogImpl,
    private val fromMQ:Boolean,
    private val biz: String,
    private val deviceId: String,
    private val uid: String?,
    private val result: (Boolean) -> Unit
) {

    suspend fun run(){
        // 获取所有日志文件，没有则不上传
        val logFiles = logImpl.fileProvider.listLogFiles()
        // With no log files this returns before any toast or upload, and result gets false.
        if(logFiles.isNullOrEmpty()){
            withContext(Dispatchers.Main){
                result(false)
            }
            return
        }

        // When fromMQ is true, no toast is shown here or after a successful upload.
        if (!fromMQ){
            withContext(Dispatchers.Main){
                Toast.makeText(logImpl.context, "正在上传日志...", Toast.LENGTH_SHORT).show()
            }
        }
        val uploadResult = logImpl.uploader.upload(
            biz = biz,
            deviceId = deviceId,
            uid = uid,
            logFiles = logFiles
        )
        if (uploadResult.isSuccess) {
            if (!fromMQ){
                withContext(Dispatchers.Main){
                    Toast.makeText(logImpl.context, "日志上传成功", Toast.LENGTH_SHORT).show()
                }
            }
        } else if (uploadResult.isFailure){
            Log.d("LogImpl", "日志上传失败，重试次数超过最大次数")
        }

        // Both the success and failure paths reach this point, so result is called exactly once,
        // on Dispatchers.Main.
        withContext(Dispatchers.Main){
            result(uploadResult.isSuccess)
        }
    }
}

package app.bugly

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log

import com.tencent.bugly.crashreport.CrashReport

object BuglyReporter {

    private const val TAG = "Bugly"

    fun initBugly(context: Context, appId: String, deviceId: String, debugMode: Boolean) {
        //设置 bugly API ，允许开发者自行设定需要上报的设备 ID。
        val strategy = CrashReport.UserStrategy(context)
        // The caller-chosen device ID replaces the one Bugly would derive itself.
        strategy.deviceID = deviceId
        strategy.deviceModel = Build.MODEL
        //init bugly
        Log.i(
            TAG,
            "init bugly with appId:$appId debugMode:$debugMode device:$deviceId"
        )
        CrashReport.initCrashReport(context, appId, debugMode, strategy)
    }

    fun setUserId(userId: String) {
        Log.i(TAG, "try set crash report userId:$userId")
        CrashReport.setUserId(userId)
    }

    fun reportFlutterException(crashTitle: String?, crashDetail: String?) {
        // Null or empty details are dropped without logging or reporting; a null title is still
        // sent.
        if (TextUtils.isEmpty(crashDetail)) {
            return
        }
        Log.i(TAG, "上报 flutter 异常: crashTitle:" + crashTitle + " \ncrashDetail:" + crashDetail)
        CrashReport.postException(
            8,
            "flutter exception",
            crashTitle,
            crashDetail,
            null
        )
    }
}

/*
 * Base for analytics providers: each subclass turns tracked calls into records for its own
 * DataReporter, and batches come back through the IReport upload callback. upload checks the URL,
 * consent and payload, optionally encrypts, then posts on an IO coroutine. The outcome is
 * acknowledged to the reporter by key and forwarded through CFAnalysisHelper to the provider with
 * the same tag. start must run first: it enables reporting, builds and configures the reporter,
 * reads the encryption flag and registers the provider.
 */
package top.brimetor.cf_base_analysis

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.manifest.ManifestConfig
import com.iget.datareporter.DataReporter
import com.iget.datareporter.IReport
import logging.Logger
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.closeQuietly
import org.json.JSONObject
import top.brimetor.cf_base_deviceinfo.DeviceInfo

abstract class AnalysisProvider : IReport, LifecycleEventObserver {

    /**
     * 提供方标识
     */
    abstract val tag: String

    /**
     * 上报地址
     */
    protected abstract val reportUrl: String

    /**
     * Built on the first upload and reused by this instance for every later request.
     */
    private val httpClient: OkHttpClient by lazy { createHttpClient() }

    /**
     * Null until start succeeds with a context; every use goes through ?., so calls before that,
     * or after a failed start, do nothing.
     */
    protected var reporter: DataReporter? = null

    /**
     * 上报数据是否加密
     */
    private var aesEnabled: Boolean = false

    /** The config key that says whether this provider's uploads are encrypted. */
    protected open val aesKey: String = "shushu/aes"

    /**
     * 是否允许上报数据
     * 默认需要等待上层初始化好才能上报
     */
    private var reportEnabled: Boolean = false

    /**
     * Does nothing by default; subclasses override the hooks they support, and CFAnalysisHelper
     * calls them on every registered provider.
     */
    open fun onEvent(name: String, args: Map<String, Any?>?) {
    }

    open fun onUserSet(userID: String, args: Map<String, Any?>) {
    }

    open fun onUserEvent(userID: String, name: String, args: Map<String, Any?>?) {
    }

    /**
     * Reached through CFAnalysisHelper.notifyUploadSuccess with the ids parsed from the
     * unencrypted payload.
     */
    open fun onUploadSuccess(ids: List<String>) {
        Logger.forTag(tag).info("上报数据成功")
    }

    open fun onUploadFailed() {
        Logger.forTag(tag).info("上报数据失败")
    }

    private fun encrypt(data: String) = data.encrypt()

    /**
     * Blocks on the call, so it runs on the IO dispatcher. rawData is the plain JSON used for
     * logging and id parsing, reportData is the body actually sent, and key identifies the batch
     * for the reporter.
     */
    private fun postReport(rawData: String, reportData: String, key: Long) {
        val request = Request.Builder()
            .header("AESEnable", if (aesEnabled) "YES" else "NO")
            .apply {
                // Each device parameter becomes a query parameter on the report URL, using the
                // value's toString.
                DeviceInfo.params().apply {
                    val httpUrlBuilder = reportUrl.toHttpUrl().newBuilder()
                    forEach {
                        httpUrlBuilder.addQueryParameter(it.key, it.value.toString())
                    }
                    url(httpUrlBuilder.build())
                }
            }
            .post(reportData.toRequestBody("application/json;charset=UTF-8".toMediaType()))
            .build()
        Logger.forTag(tag).info("开始上报数据: --> ${rawData.replace("\n", "")}, 公参：${request.url}")
        try {
            val response = httpClient.newCall(request).execute()
            // Any non-2xx status counts as failure, and a thrown exception such as a timeout takes
            // the same failure path in the catch.
            if (response.isSuccessful) {
                reporter?.uploadSucess(key)
                CFAnalysisHelper.notifyUploadSuccess(parseIds(rawData), tag)
            } else {
                reporter?.uploadFailed(key)
                CFAnalysisHelper.notifyUploadFailed(tag)
            }
            response.closeQuietly()
        } catch (error: Throwable) {
            reporter?.uploadFailed(key)
            CFAnalysisHelper.notifyUploadFailed(tag)
            Logger.forTag(tag).error(error, "上报数据, 请求出现异常:${error.message} ---- ${error.cause?.message}")
        }
    }

    override fun upload(key: Long, data: Array<ByteArray>?) {
        if (reportUrl.isBlank()) {
            Logger.forTag(tag).info("上报地址不可用")
            return
        }
        if (!reportEnabled) {
            Logger.forTag(tag).info("用户未同意隐私，不上报事件")
            return
        }
        if (data == null) {
            Logger.forTag(tag).info("数据转换前 ---> 事件数据为空?")
            return
        }
        // buildPayload returns null in this base class, so a subclass that does not override it
        // never uploads anything.
        val postData = buildPayload(data)?.toString(0)
        // Only the sent body is encrypted; postData stays plain so postReport can log it and parse
        // ids from it.
        val report = postData?.let { if (aesEnabled) encrypt(it) else postData }
        if (postData == null || report == null) {
            Logger.forTag(tag).info("数据转换后 ---> 事件数据为空?")
            return
        }
        // upload returns before the request completes.
        MainScope().launch(Dispatchers.IO) {
            postReport(postData, report, key)
        }
    }

    open fun buildPayload(data: Array<ByteArray>): JSONObject? = null

    /**
     * reportEnabled is set before anything can fail and stays true even if building the reporter
     * throws.
     */
    open fun start() {
        try {
            reportEnabled = true
            val context = CFAnalysisHelper.context
            if (context != null) {
                // 注册生命周期回调
                ProcessLifecycleOwner.get().lifecycle.addObserver(this)
                val packageName = context.packageName
                // The cache directory is named by tag, so two providers with the same tag would
                // share one directory.
                val reporterCachePath = File(context.filesDir, tag).apply { mkdirs() }
                reporter = DataReporter.makeDataReporter(
                    packageName,
                    reporterCachePath.absolutePath,
                    context.packageName,
                    this
                )
                // The flag drives both the body encryption and the AESEnable header.
                aesEnabled = ManifestConfig.getInstance().getBoolean(aesKey)
                reporter?.apply {
                    setExpiredTime(30 * 24 * 60 * 60L)
                    setReportCount(50)
                    setReportingInterval(1000L)
                    setFileMaxSize(1024 * 1024)
                    setRetryInterval(3L)
                    start()
                }
            }
        } catch (error: Throwable) {
            Logger.forTag(tag).info("初始化:${tag}失败:${error.message}")
        }
        // Only a provider whose reporter was created is registered, so a start without a context
        // or with an exception leaves it out of every dispatch and upload notification.
        if (reporter != null) {
            CFAnalysisHelper.register(tag, this)
            reporter?.reaWaken()
        }
    }

    /**
     * Both ON_START and ON_STOP wake the reporter; other events are ignored, as is everything
     * before start.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (!reportEnabled) return
        if (event == Lifecycle.Event.ON_STOP) {
            Logger.forTag(tag).info("应用进入后台,开始上报数据?")
            reporter?.reaWaken()
        } else if (event == Lifecycle.Event.ON_START) {
            Logger.forTag(tag).info("应用进入前台,开始上报数据")
            reporter?.reaWaken()
        }
    }

    /**
     * Collects the non-empty "id" of each object in "datas". Entries that are not objects are
     * skipped, so string entries such as BrimetorAnalysis records yield an empty list.
     */
    private fun parseIds(rawData: String): List<String> {
        val result = ArrayList<String>()
        rawData.parseJson().optJSONArray("datas")?.let {
            val len = it.length()
            for (idx in 0 until len) {
                it.optJSONObject(idx)?.optString("id")?.also { id ->
                    if (id.isNotEmpty()) {
                        result.add(id)
                    }
                }
            }
        }
        return result
    }

    companion object {

        @JvmStatic
        private fun createHttpClient(): OkHttpClient {
            return OkHttpClient.Builder()
                .connectTimeout(3, TimeUnit.SECONDS)
                .build()
        }
    }

}

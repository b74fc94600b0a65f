/*
 * Single entry point for analytics: track calls go to every registered provider, or are queued in
 * PendingCallCache until initialize runs. initialize, in the main process only, starts the
 * built-in providers once, and each registers itself here from its start. It then marks the helper
 * initialized and replays the queue through dispatchPendingCall. The providers map is shared by
 * registration and dispatch and guarded by a read-write lock, so dispatches can run together while
 * register waits. Upload results return through notifyUploadSuccess and notifyUploadFailed,
 * matched to providers by tag.
 */
package top.brimetor.cf_base_analysis

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import app.koin.KoinContextHolder
import app.manifest.ManifestConfig
import io.flutter.plugin.common.MethodChannel
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.withLock
import top.brimetor.cf_base_deviceinfo.DeviceInfo
import top.brimetor.cf_base_analysis.tech.TrackTSupport
import com.tencent.mmkv.MMKV

object CFAnalysisHelper {

    /**
     * APP 标识
     */
    val biz = ManifestConfig.getInstance().getString("biz", "unknown") ?: "unknown"

    /**
     * 埋点事件
     */
    private val providers = LinkedHashMap<String, AnalysisProvider>()

    /**
     * 锁
     */
    private val lock = ReentrantReadWriteLock()

    /**
     * 埋点缓存/数据库
     */
    private val userInfoStore by lazy {
        // Opened on first use of userId or setUserId.
        MMKV.mmkvWithID("__analysis_user_info")
    }

    /**
     * 初始化
     */
    @Volatile
    private var initialized: Boolean = false

    /**
     * 是否初始化过
     */
    private val initStarted = AtomicBoolean(false)

    val isInitialized get() = initialized

    val context: Context?
        get() = KoinContextHolder.get().get()

    val deviceId: String
        get() {
            return DeviceInfo.deviceId()
                ?: "invalid_id"
        }

    val userId: String
        get() {
            return userInfoStore.decodeString("user_id", "") ?: ""
        }

    fun register(name: String, eventConsumer: AnalysisProvider) {
        lock.writeLock().withLock {
            providers[name] = eventConsumer
        }
    }

    /**
     * 触发事件
     * @param name 事件名称
     * @param args 事件
     */
    private fun dispatchEvent(name: String, args: Map<String, Any?>?) {
        lock.read {
            providers.forEach { it.value.onEvent(name, args) }
        }
    }

    /**
     * Replays a queued call through the same path a live call would take; TrackT calls go to
     * TrackTSupport instead of the providers.
     */
    private fun dispatchPendingCall(call: AnalysisCall) {
        when (call) {
            is AnalysisCall.Event -> dispatchEvent(call.name, call.args)
            is AnalysisCall.UserSet -> dispatchUserSet(call.userID, call.args)
            is AnalysisCall.Track -> dispatchUserEvent(call.userID, call.name, call.args)
            is AnalysisCall.TrackT -> TrackTSupport.track(call.event, call.data)
        }
    }

    private fun dispatchUserEvent(userID: String, name: String, args: Map<String, Any?>?) {
        lock.read {
            providers.forEach { it.value.onUserEvent(userID, name, args) }
        }
    }

    private fun dispatchUserSet(userID: String, args: Map<String, Any?>) {
        lock.read {
            providers.forEach { (_, provider) ->
                provider.onUserSet(userID, args)
            }
        }
    }

    /**
     * Other processes return without setting initialized, so their track calls keep going to
     * PendingCallCache.
     */
    fun initialize() {
        // 如果不是主进程不允许初始化
        if (!isMainProcess()) {
            return
        }
        // 初始化
        if (initStarted.compareAndSet(false, true)) {
            // compareAndSet lets only the first call start the providers, even when initialize
            // runs again or on two threads; later calls still set initialized and drain the queue.
            ShuShuEventAnalysis.startOnce()
            ShuShuUserSetAnalysis.startOnce()
            BrimetorAnalysis.startOnce()
        }
        initialized = true
        // 分发缓存的事件
        PendingCallCache.drain(::dispatchPendingCall)
    }

    private fun isMainProcess(): Boolean {
        val pid = Process.myPid()
        val activityManager =
            context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // When runningAppProcesses is null, the loop is skipped and the process counts as not
        // main.
        activityManager.runningAppProcesses?.forEach {
            if (it.pid == pid && it.processName == context?.packageName) {
                return true
            }
        }
        return false
    }

    /**
     * Blank names are dropped. Before initialize, the call is queued with a copy of args and the
     * current time, so later changes to the caller's map do not reach it.
     */
    fun trackEvent(name: String, args: Map<String, Any?>?) {
        if (name.isBlank()) return
        if (!initialized) {
            PendingCallCache.enqueue(
                AnalysisCall.Event(
                    name,
                    args?.toMap(),
                    System.currentTimeMillis()
                )
            )
            return
        }
        dispatchEvent(name, args)
    }

    fun trackUserEvent(userID: String, name: String, args: Map<String, Any?>?) {
        if (name.isBlank()) return
        if (!initialized) {
            PendingCallCache.enqueue(
                AnalysisCall.Track(
                    userID,
                    name,
                    args?.toMap(),
                    System.currentTimeMillis()
                )
            )
            return
        }
        dispatchUserEvent(userID, name, args)
    }

    /**
     * Here an empty args map is what gets dropped, and userID is not checked.
     */
    fun trackUserSet(userID: String, args: Map<String, Any?>) {
        if (args.isEmpty()) return
        if (!initialized) {
            PendingCallCache.enqueue(
                AnalysisCall.UserSet(
                    userID,
                    args.toMap(),
                    System.currentTimeMillis()
                )
            )
            return
        }
        dispatchUserSet(userID, args)
    }

    /**
     * Matches on each provider's tag property, not the map key; AnalysisProvider.start registers
     * under tag, so the two agree for providers registered that way.
     */
    fun notifyUploadSuccess(ids: List<String>, tag: String) {
        lock.read {
            providers.forEach {
                if (it.value.tag == tag) {
                    it.value.onUploadSuccess(ids)
                }
            }
        }
    }

    fun notifyUploadFailed(tag: String) {
        lock.read {
            providers.forEach {
                if (it.value.tag == tag) {
                    it.value.onUploadFailed()
                }
            }
        }
    }

    fun attachChannel(channel: MethodChannel?) {
    }

    /**
     * Persisted in MMKV, so userId returns it in later sessions until it is replaced; it is not
     * passed to providers here.
     */
    fun setUserId(userId: String) {
        userInfoStore.encode("user_id", userId)
    }
}

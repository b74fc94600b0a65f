/*
 * Installs crash monitoring at startup through androidx.startup. In the main process it first
 * tracks an app_start event. It then reads an opt-out flag from the manifest meta-data. Unless
 * that flag is false, it builds a CrashConfig with logging callbacks for Java crashes, native
 * crashes and ANRs, plus an uncaught-exception handler that records the crash. The builder is then
 * handed to CrashMonitor.install.
 */
package top.brimetor.cf_apm

import android.content.Context
import android.content.pm.PackageManager
import androidx.startup.Initializer
import monitor.CrashMonitor
import app.process.isMainProcess
import recorder.CrashRecorder
import top.brimetor.cf_apm.crash.CrashConfig
import top.brimetor.cf_base_analysis.tech.TechTracker

/**
 * 通过 androidx.startup 自动初始化 CfApm 崩溃监控（Java 崩溃、Native 崩溃、ANR）。
 *
 * 在 meta-data 中将 top.brimetor.cf_apm.ENABLE_AUTO_INIT 设为 false 可关闭自动初始化。
 */
class CfApmInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        initCrashReporting(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    fun initCrashReporting(context: Context) {
        // Tracking happens before the flag check, so app_start is sent even when auto init is
        // turned off.
        if (isMainProcess(context)) {
            TechTracker.track("app_start")
        }
        // A missing meta-data bundle and a missing key both count as enabled; only an explicit
        // false stops installation.
        val enabled = context.packageManager.getApplicationInfo(
            context.packageName, PackageManager.GET_META_DATA
        ).metaData?.getBoolean("top.brimetor.cf_apm.ENABLE_AUTO_INIT", true) ?: true
        if (!enabled) return

        val builder = CrashConfig.Builder()
        builder.setJavaCrashCallback { stackTrace, emergencyMessage ->
            CrashConfig.getLogger().e("Java crash occurred: $stackTrace, Emergency: $emergencyMessage")
        }
        builder.setUncaughtExceptionHandler { thread, cause ->
            CrashRecorder.record(context, thread!!, cause!!)
        }
        builder.setNativeCrashCallback { stackTrace, emergencyMessage ->
            CrashConfig.getLogger().e("Native crash occurred: $stackTrace, Emergency: $emergencyMessage")
        }
        builder.setAnrCallback { stackTrace, emergencyMessage ->
            CrashConfig.getLogger().e("ANR occurred: $stackTrace, Emergency: $emergencyMessage")
        }
        CrashMonitor.install(context, builder)
    }
}

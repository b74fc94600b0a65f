/*
 * Acts as the Flutter application class. In attachBaseContext it starts Koin and stores itself as
 * the static instance. In onCreate it runs the per-process initiators, calls onReady if agreement
 * is already given, and logs every activity lifecycle event. The companion object shares the
 * instance, a cached process name and a list of live activities, and getApp fails if called before
 * attachBaseContext because instance is lateinit.
 */
package top.brimetor

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Process
import agreement.AgreementState
import app.koin.KoinBootstrap
import initiator.InitiatorManager
import io.flutter.app.FlutterApplication
import lifecycle.ActivityLifecycleAdapter
import logging.Logger
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.LinkedList
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger

open class App : FlutterApplication() {
    /**
     * Koin starts here, before onCreate, so its definitions already exist when
     * InitiatorManager.initAll runs; instance is assigned only after Koin has started.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        KoinBootstrap.startKoinApp {
            androidLogger()
            androidContext(this@App)
        }
        instance = this
    }

    /**
     * Gives a label such as "MainActivity:123456"; the identity hash tells apart two live
     * instances of the same class.
     */
    private fun describeActivity(cur: Activity): String {
        return "${cur.javaClass.simpleName}:${System.identityHashCode(cur)}"
    }

    /**
     * Runs once the user's agreement is in force: at start when already agreed, else when agreement is given.
     */
    open fun onReady() {}

    /**
     * The whole report goes out as one debug entry. Activities are listed in creation order, since
     * the list is appended on create and trimmed on destroy.
     */
    private fun logActivityStack(trigger: String?) {
        val stringBuilder = StringBuilder().apply {
            append("==============================================\n")
            append("Activity Stack (${trigger}) \n")
            activityStack.forEach { activity ->
                append("${activity.javaClass.simpleName} [${System.identityHashCode(activity)}]\n")
            }
            append("Total: ${activityStack.size} activities \n")
        }
        Logger.tag("AppLifecycle").debug(stringBuilder.toString())
    }

    override fun onCreate() {
        super.onCreate()
        /// 按当前进程初始化各组件
        InitiatorManager.initAll(this, currentProcessName())
        // onReady runs only after initAll has returned, so it can use what the initiators set up.
        if (AgreementState.isAgreed()) {
            onReady()
        }
        registerActivityLifecycleCallbacks(object : ActivityLifecycleAdapter() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activityStack.add(activity)
                logActivityStack("onActivityCreated: ${describeActivity(activity)}")
            }

            override fun onActivityStarted(activity: Activity) {
                logActivityStack("onActivityStarted: ${describeActivity(activity)}")
            }

            override fun onActivityResumed(activity: Activity) {
                logActivityStack("onActivityResumed: ${describeActivity(activity)}")
            }

            override fun onActivityPaused(activity: Activity) {
                logActivityStack("onActivityPaused: ${describeActivity(activity)}")
            }

            override fun onActivityStopped(activity: Activity) {
                logActivityStack("onActivityStopped: ${describeActivity(activity)}")
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                logActivityStack("onActivitySaveInstanceState: ${describeActivity(activity)}")
            }

            override fun onActivityDestroyed(activity: Activity) {
                activityStack.remove(activity)
                logActivityStack("onActivityDestroyed: ${describeActivity(activity)}")
            }
        })
        Logger.tag("CFBase").info("进程初始化创建了~")
    }

    companion object {
        private lateinit var instance: App
        private var processName: String? = null
        /**
         * Holds strong references from creation to destruction. Lifecycle callbacks arrive on the
         * main thread, which keeps this unsynchronized list consistent.
         */
        private val activityStack: LinkedList<Activity> = LinkedList<Activity>()

        /// 优先使用缓存，其次系统 API / 反射，再次读取 /proc/<pid>/cmdline，最后回退为包名
        fun getCurrentProcessName(): String {
            // The lookup order is cache, platform API or reflection, /proc cmdline, then package
            // name. The winning value is stored through setProcessName, so later calls return at
            // once.
            getCachedProcessName()?.let { return it }
            // runCatching turns any exception from the API or the reflection into null, which
            // falls through to readCmdline. Below API 28, the hidden ActivityThread.getProcessName
            // is called by reflection.
            return (runCatching {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Application.getProcessName()
                } else {
                    val activityThreadClass = Class.forName(
                        "android.app.ActivityThread",
                        false,
                        Application::class.java.classLoader
                    )
                    val activityThread = activityThreadClass
                        .getDeclaredMethod("currentActivityThread")
                        .invoke(null)
                    activityThreadClass.getDeclaredMethod("getProcessName")
                        .invoke(activityThread)?.toString()
                }
            }.getOrNull() ?: readCmdline() ?: getApp().packageName).also { setProcessName(it) }
        }

        fun currentProcessName(): String {
            return getCurrentProcessName()
        }

        /**
         * The main process is named after the package, so a process whose name adds a colon suffix
         * to the package name returns false.
         */
        fun isMainProcess(): Boolean = currentProcessName() == getApp().packageName

        fun getApp(): App {
            return instance
        }

        fun getCachedProcessName(): String? {
            return processName
        }

        /**
         * cmdline holds NUL-separated arguments. Reading stops at the first NUL or at end of file,
         * where read returns -1, so only the process name is kept. ISO-8859-1 maps each byte to
         * one char.
         */
        fun readCmdline(): String? {
            return BufferedReader(
                InputStreamReader(
                    FileInputStream("/proc/${Process.myPid()}/cmdline"),
                    "iso-8859-1"
                )
            ).use { reader ->
                buildString {
                    while (true) {
                        val value = reader.read()
                        if (value <= 0) break
                        append(value.toChar())
                    }
                }
            }
        }

        /**
         * Passing null clears the cache, so the next lookup runs in full.
         */
        fun setProcessName(processName: String?) {
            App.processName = processName
        }
    }
}

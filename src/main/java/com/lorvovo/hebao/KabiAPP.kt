/*
 * Application subclass that runs AppInitializer from attachBaseContext and again in onCreate, and
 * loads the auto-save rules on an IO coroutine. It creates two notification channels through
 * ensureChannels, which runs from onReady and also from onCreate once the agreement is accepted.
 */
package com.lorvovo.hebao

import agreement.AgreementState
import android.content.Context
import android.os.Build
import com.lorvovo.hebao.auto_save.RegularRepository
import initializer.AppInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import notification.NotificationChannelHelper
import top.brimetor.App

class KabiAPP : App() {

    /**
     * The stores are set up before the content providers (androidx.startup) start, which read them.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        AppInitializer.init(this)
    }

    override fun onReady() {
        super.onReady()
        ensureChannels()
    }

    /**
     * Creates the notification channels on Xiaomi, Redmi and Poco devices only.
     */
    fun setupXiaomiChannels() {
        // The brand is lowercased so that Xiaomi, REDMI and Poco all match. Any other brand
        // returns before a channel is created.
        when (Build.BRAND.lowercase()) {
            "xiaomi", "redmi", "poco" -> {}
            else -> return
        }
        NotificationChannelHelper.createChannel(
            this,
            "130631", "记账提醒", false
        )
        NotificationChannelHelper.createChannel(
            this,
            "130640", "对方行为通知", false
        )
    }

    fun ensureChannels() {
        // Notification channels exist only from API 26 (O), and no other process creates them.
        if (App.isMainProcess() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setupXiaomiChannels()
        }
    }

    override fun onCreate() {
        super.onCreate()
        AppInitializer.init(this)
        // The scope is not kept, so onCreate returns without waiting for the rules to load.
        MainScope().launch(Dispatchers.IO) {
            RegularRepository.getInstance().loadAllRules(this@KabiAPP)
        }
        if (AgreementState.isAgreed()) {
            ensureChannels()
        }
    }
}

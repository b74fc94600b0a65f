package com.lorvovo.hebao.auto_save

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import bridge.LaunchListener
import bridge.LaunchMessage
import bridge.MessageDispatcher

class AutoSaveLauncher {
    companion object {
        // Singleton with lazy initialization
        private val instanceLazy = lazy { AutoSaveLauncher() }
        fun getInstance() = instanceLazy.value
    }

    /**
     * callback from backstage when launching the page
     */
    class LaunchCallback : LaunchListener {
        override fun onLaunch(launchOptions: MutableMap<Any?, Any?>) {
        }
    }

    fun launchAutoSave(service: AccessibilityService, billInfo: BillInfo) {
        val message = LaunchMessage(billInfo.toLaunchOptions(), LaunchCallback())
        // Sent first, and sent even when no launch intent exists.
        MessageDispatcher.send("launchFromBack", message)

        // Null when the package has no launcher activity; then no activity is started.
        val intent = service.packageManager.getLaunchIntentForPackage(service.packageName)

        if (intent != null) {
            val autoSave = Bundle()
            autoSave.putString("money", billInfo.amount)
            autoSave.putString("type", billInfo.direction)
            autoSave.putString("content", billInfo.content)

            // Add the required flags to start the app from an accessibility service
            intent.putExtra("autoSave", autoSave)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
            )

            // A null type is sent as "0"; money, time and content are encoded as query values.
            intent.data = Uri.parse("hebao://autosave?type=${billInfo.direction ?: "0"}&money=${Uri.encode(billInfo.amount)}&time=${Uri.encode(billInfo.time)}&content=${Uri.encode(billInfo.content)}")

            service.startActivity(intent)
        }
    }
}

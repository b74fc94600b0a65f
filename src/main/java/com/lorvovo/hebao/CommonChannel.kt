/*
 * Exposes a Flutter method channel named app.hebao/commonChannel whose handler maps four Dart
 * method names to Android intents. These open the home screen, this app's system details page and
 * two MIUI settings screens. The three builder methods only construct intents, and launchIntent or
 * openAutoStartSettings starts them.
 */
package com.lorvovo.hebao

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

class CommonChannel(val context: Context, flutterEngine: FlutterEngine) :
    MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "app.hebao/commonChannel") {
    init {
        // A reply of success(null) is sent only after startActivity returns, so if a launch
        // throws, this handler sends no reply. Any other method name gets notImplemented.
        setMethodCallHandler { call, result ->
            when (call.method) {
                "toDesktop" -> {
                    launchIntent(context, buildHomeIntent())
                    result.success(null)
                }
                "appDetails" -> {
                    launchIntent(context, buildAppDetailsIntent(context))
                    result.success(null)
                }
                "miPermitEditor" -> {
                    launchIntent(
                        context,
                        buildMiuiPermitIntent(context)
                    )
                    result.success(null)
                }

                "miAutoStartManager" -> result.success(openAutoStartSettings())
                else -> result.notImplemented()
            }
        }
    }

    fun buildMiuiPermitIntent(context: Context) = Intent().apply {
        action = "miui.intent.action.APP_PERM_EDITOR"
        addCategory(Intent.CATEGORY_DEFAULT)
        // The editor is told which app to show through the package name under extra_pkgname.
        putExtra("extra_pkgname", context.packageName)
    }

    fun buildHomeIntent() = Intent().apply {
        action = Intent.ACTION_MAIN
        addCategory(Intent.CATEGORY_HOME)
    }

    fun buildAppDetailsIntent(context: Context) = Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // Builds a package URI, for example package:com.example for packageName com.example, which
        // tells the details screen which app to show.
        data = Uri.fromParts("package", context.packageName, null)
    }

    /**
     * 打开小米自启动管理界面
     */
    fun openAutoStartSettings(): Boolean {
        val intent = Intent()
        try {
            intent.action = "miui.intent.action.OP_AUTO_START"
            intent.addCategory(Intent.CATEGORY_DEFAULT)
        } catch (e: Exception) {
            println("Could not open autostart setting: " + e.message)
            return false
        }

        // Returns true when either startActivity call returns and false when both throw. Unlike
        // launchIntent, no NEW_TASK flag is added here.
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            // Retry once without an explicit component
            try {
                intent.setComponent(null)
                context.startActivity(intent)
                true
            } catch (e: Exception) {
                println("Could not open autostart setting: " + e.message)
                false
            }
        }
    }

    fun launchIntent(context: Context, intent: Intent) {
        // NEW_TASK lets startActivity work from a non-Activity context. Any exception from
        // startActivity reaches the caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

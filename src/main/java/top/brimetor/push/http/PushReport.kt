/*
 * Builds push-related request bodies and sends them through PushApi without blocking the caller.
 * reportPushToken checks its inputs, merges the fields from getDeviceInfo with the token data and
 * the stored push state, then hands the map to submit. submit and mockPush both launch on the main
 * scope, run the call on the IO dispatcher and only log the outcome. mockPush does nothing unless
 * the manifest debug flag is set.
 */
package top.brimetor.push.http

import android.os.Build
import app.manifest.ManifestConfig
import com.tencent.mmkv.MMKV
import initializer.AppInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import top.brimetor.cf_base_deviceinfo.CaidUtils
import top.brimetor.cf_base_log.LogManager

object PushReport {

    val debug: Boolean = ManifestConfig.getInstance().getBoolean("debug")//mock会用

    /**
     * Lowercased once at load, so "Shop" becomes "shop" and gives the mock alias "shop_42" for
     * user 42. It stays null if the config returns null, and getDeviceInfo then sends "".
     */
    val biz: String? = ManifestConfig.getInstance().getString("biz", "")?.lowercase()

    /**
     * Opened lazily on first access. reportPushToken reads "pushState" from it (default false),
     * and mockPush reads "user_id" (default "").
     */
    val store: MMKV by lazy { createStore() }

    private fun createStore(): MMKV {
        return MMKV.mmkvWithID("push_store")
    }

    fun getDeviceInfo(): Map<String, String> {
        val deviceID = CaidUtils.getDeviceId() ?: ""
        val brand = Build.BRAND ?: "Unknown"
        return mapOf(
            "biz" to (biz ?: ""),
            "os" to "android",
            "brand" to brand,
            "device_id" to deviceID
        )
    }

    // Debug builds only: asks the server to send a test push to this user's alias.
    fun mockPush() {
        if (!debug) {
            return
        }
        val userId = store.getString("user_id", "") ?: ""
        val body = mapOf(
            "biz" to biz,
            "aliases" to setOf("${biz}_$userId"),
            "push_type" to "normal",
            "push_token_type" to "normal",
            "alert" to "1111111",
            "title" to "2222222"
        )
        MainScope().launch {
            val response = withContext(Dispatchers.IO) {
                // runCatching turns any exception from resolving or calling the API into a null
                // response, so a failure is only logged and never reaches the caller.
                runCatching {
                    AppInitializer.resolve(PushApi::class.java).createMockPush(body)
                }.getOrNull()
            }
            if (response != null && response.successful()) {
                LogManager.getInstance().logMessageWithTag("CFPushLog", "mock push 成功")
            } else {
                LogManager.getInstance().logMessageWithTag("CFPushLog", "mock push 失败")
            }
        }
    }

    fun submit(body: Map<String, Any?>) {
        MainScope().launch {
            val response = withContext(Dispatchers.IO) {
                runCatching {
                    AppInitializer.resolve(PushApi::class.java).reportDevice(body)
                }.getOrNull()
            }

            if (response != null && response.successful()) {
                LogManager.getInstance().logMessageWithTag("CFPushLog", "请求上报接口成功")
            } else {
                LogManager.getInstance().logMessageWithTag("CFPushLog", "请求上报接口发生异常")
            }
        }
    }

    fun reportPushToken(token: String, userID: String) {
        // Both values must be non-empty, otherwise nothing is sent.
        if (token.isEmpty() || userID.isEmpty()) {
            LogManager.getInstance().logMessageWithTag("CFPushLog", "push token 或者 用户ID 无效~~~")
            return
        }
        val pushEnabled = store.getBoolean("pushState", false)
        // Map plus puts the token fields after the device fields, so on a shared key the
        // right-hand value would win.
        val body = getDeviceInfo() + mapOf(
            "user_id" to userID,
            "push_token_type" to "normal",
            "push_token_channel" to "im",
            "push_token" to token,
            "push_enable" to pushEnabled
        )
        LogManager.getInstance().logMessageWithTag("CFPushLog", "上报推送数据:" + JSONObject(body))
        submit(body)
    }

}

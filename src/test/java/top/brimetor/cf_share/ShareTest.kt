/*
 * Checks the share channel for four target apps, each reached through its method prefix. Each
 * share is started as if from Dart. The test then plays the target app's answer as a broadcast, an
 * activity result, or an SDK entry activity built with a response bundle, and reads the code and
 * msg from the JSON reply. Unsupported, missing-app and empty-argument cases answer at once with a
 * TalveRenResultCode ordinal.
 */
package top.brimetor.cf_share

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import com.bytedance.sdk.open.douyin.ShareToContact
import com.lorvovo.hebao.AppTest
import com.lorvovo.hebao.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.xingin.xhssharesdk.core.XhsShareSdk
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import top.brimetor.cf_share.douyin.DouYinEntryActivity

class ShareTest : AppTest() {
    private val channel = "cf_share"
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A type 2 share with title, description, web URL and HTML; an empty map is used for the
     * parameter-error cases.
     */
    private val link = hashMapOf<String, Any>("type" to 2, "title" to "本月账单", "description" to "看看", "webUrl" to "https://example.com/b", "html" to "<p>账单</p>")

    private fun install(pkg: String) = shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg })

    /** Starts a share; the platform's answer comes later. */
    private fun FlutterEngine.share(method: String, args: Map<String, Any>): () -> Pair<Int, String>? {
        var reply: Any? = null
        dartExecutor.sendFromDart(channel, MethodCall(method, HashMap(args))) { reply = it }
        // Idles so the native side has started the share before the caller plays the app's answer.
        idle()
        // Returns null until the reply arrives; after that, the second list item is parsed as JSON
        // into (code, msg).
        return { (reply as List<*>?)?.let { JSONObject(it[1] as String).let { json -> json.getInt("code") to json.getString("msg") } } }
    }

    private fun FlutterEngine.answered(method: String, args: Map<String, Any>, answer: () -> Unit = {}): Pair<Int, String> {
        val reply = share(method, args)
        // answer runs after the share starts and before the wait, while the share is still
        // pending.
        answer()
        waitUntil { reply() != null }
        return reply()!!
    }

    private fun nextToApp(pkg: String): Intent {
        // Waits until the next started activity targets pkg, then takes it off the queue.
        waitUntil { shadowOf(app).peekNextStartedActivity()?.`package` == pkg }
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun redBook() {
        val engine = launch().get().flutterEngine
        assertEquals(listOf("success", "Android ${android.os.Build.VERSION.RELEASE}"), engine.call(channel, "getPlatformVersion"))
        assertEquals(listOf("success", true), engine.call(channel, "red:init"))
        assertEquals(listOf("success", false), engine.call(channel, "red:isInstalled"))
        // Before the package is installed a share answers notSupport, and empty arguments answer
        // paramsErr.
        assertEquals(TalveRenResultCode.notSupport.ordinal, engine.answered("red:share", link).first)
        assertEquals(TalveRenResultCode.paramsErr.ordinal, engine.answered("red:share", emptyMap()).first)

        install("com.xingin.xhs")
        assertEquals(listOf("success", true), engine.call(channel, "red:isInstalled"))
        // error_code 0 should give (0, ""), and error_code 3 should give (4, "note rejected").
        listOf(0 to (0 to ""), 3 to (4 to "note rejected")).forEach { (code, expected) ->
            assertEquals(expected, engine.answered("red:share", link) {
                // The broadcast carries the session id that the share put on its launch intent, so
                // the result is matched to that share.
                val session = nextToApp("com.xingin.xhs").getStringExtra("session_id")
                app.sendBroadcast(Intent(XhsShareSdk.ACTION_SHARE_RESULT).putExtra("session_id", session).putExtra("error_code", code).putExtra("error_message", "note rejected"))
                idle()
            })
        }
        assertEquals(null, engine.call(channel, "other"))
    }

    @Test
    fun qq() {
        val controller = launch()
        val engine = controller.get().flutterEngine
        assertEquals(listOf("success", false), engine.call(channel, "tencent:isInstalled"))
        assertEquals(listOf("success", true), engine.call(channel, "tencent:init"))
        // For this target, a missing app answers unKnow.
        assertEquals(TalveRenResultCode.unKnow.ordinal, engine.answered("tencent:chat_share", link).first)
        assertEquals(TalveRenResultCode.paramsErr.ordinal, engine.answered("tencent:circle_share", emptyMap()).first)

        install("com.tencent.mobileqq")
        assertEquals(listOf("success", true), engine.call(channel, "tencent:isInstalled"))
        assertEquals(0 to "分享成功", engine.answered("tencent:chat_share", link) {
            waitUntil { shadowOf(controller.get()).peekNextStartedActivityForResult() != null }
            // Answering the activity started for result with RESULT_OK and response "{}" yields
            // code 0 and its success message.
            shadowOf(controller.get()).receiveResult(shadowOf(controller.get()).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("response", "{}"))
        })
    }

    @Test
    fun wechat() {
        val engine = launch().get().flutterEngine
        assertEquals(listOf("success", true), engine.call(channel, "wechat:init"))
        assertEquals(listOf("success", false), engine.call(channel, "wechat:isInstalled"))
        // For this target, a missing app answers notInstall.
        assertEquals(TalveRenResultCode.notInstall.ordinal, engine.answered("wechat:chat_share", link).first)
        assertEquals(TalveRenResultCode.paramsErr.ordinal, engine.answered("wechat:circle_share", emptyMap()).first)

        install("com.tencent.mm")
        // errCode 0 maps to code 0 and errCode -2 maps to code 4. The response reaches the plugin
        // by starting WXEntryActivity with the response bundle.
        listOf(0 to 0, -2 to 4).forEach { (errCode, expected) ->
            assertEquals(expected, engine.answered("wechat:circle_share", link) {
                nextToApp("com.tencent.mm")
                val bundle = Bundle().also { SendMessageToWX.Resp().apply { this.errCode = errCode }.toBundle(it) }
                Robolectric.buildActivity(WXEntryActivity::class.java, Intent().putExtras(bundle)).setup()
                idle()
            }.first)
        }
    }

    @Test
    fun douyin() {
        val engine = launch().get().flutterEngine
        assertEquals(listOf("success", true), engine.call(channel, "douyin:init"))
        assertEquals(listOf("success", false), engine.call(channel, "douyin:isInstalled"))
        install("com.ss.android.ugc.aweme")
        assertEquals(listOf("success", true), engine.call(channel, "douyin:isInstalled"))
        // errorCode 20000 gives (0, ""), and 20012 gives code 4 with a message built from the code
        // and errorMsg.
        listOf(20000 to (0 to ""), 20012 to (4 to "code-20012:no")).forEach { (code, expected) ->
            assertEquals(expected, engine.answered("douyin:friend_share", link) {
                nextToApp("com.ss.android.ugc.aweme")
                val bundle = Bundle().also { ShareToContact.Response().apply { errorCode = code; errorMsg = "no" }.toBundle(it) }
                Robolectric.buildActivity(DouYinEntryActivity::class.java, Intent().putExtras(bundle)).setup()
                idle()
            })
        }
        var answered = false
        // Starts as "none" and a separate flag marks arrival, because the expected reply is null
        // and null cannot show that the reply came.
        var reply: Any? = "none"
        engine.dartExecutor.sendFromDart(channel, MethodCall("douyin:friend_share", hashMapOf("type" to 9))) { reply = it; answered = true }
        waitUntil { answered }
        assertEquals(null, reply) // notImplemented
    }
}

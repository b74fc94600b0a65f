/*
 * An activity with no UI that receives Douyin's result intent. It lets the Douyin open SDK parse
 * the intent and call back into onResp, then finishes at once. Share and contact-share responses
 * go to TalveRenDouYinFriendProvider. Requests, intents the SDK cannot parse, and other response
 * types are ignored.
 */
package top.brimetor.cf_share.douyin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bytedance.sdk.open.aweme.common.BaseResp
import com.bytedance.sdk.open.aweme.common.IApiEventHandler
import com.bytedance.sdk.open.aweme.share.Share
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.ShareToContact

/**
 * Douyin answers here; the answer goes to TalveRenDouYinFriendProvider.
 */
class DouYinEntryActivity : Activity(), IApiEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DouYinOpenApiFactory.create(this).handleIntent(intent, this)
        // finish() is called right after the intent is handed off, so the activity never stays on
        // screen.
        finish()
    }

    override fun onReq(req: Any?) {}

    override fun onResp(resp: BaseResp?) {
        when (resp) {
            is Share.Response -> TalveRenDouYinFriendProvider.onShareResponse(resp)
            is ShareToContact.Response -> TalveRenDouYinFriendProvider.onContactResponse(resp)
        }
    }

    override fun onErrorIntent(intent: Intent?) {}
}

package top.brimetor.cf_share.douyin

import com.bytedance.sdk.open.aweme.share.Share
import com.bytedance.sdk.open.douyin.ShareToContact

/**
 * Douyin's answer to a share: to the feed, or to a contact.
 */
interface ShareResponseListener {
    fun onShareResponse(response: Share.Response)

    fun onContactResponse(response: ShareToContact.Response)
}

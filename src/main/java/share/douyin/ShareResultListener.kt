/*
 * Defines the callback that receives a share-to-contacts response from the SDK.
 */
package share.douyin

import com.bytedance.sdk.open.douyin.ShareToContact

interface ShareResultListener {
    fun onShareResult(response: ShareToContact.Response)
}

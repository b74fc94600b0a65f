package listener

import top.brimetor.cf_wechat.model.ShareMessage

/**
 * Follows a WeChat share; onResult gets every outcome (its type is a TalveRenResultCode ordinal).
 */
interface ShareListener {
    fun onCancel(result: ShareMessage)

    fun onError(result: ShareMessage)

    fun onResult(res: ShareMessage)
}

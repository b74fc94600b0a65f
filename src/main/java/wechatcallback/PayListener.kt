package wechatcallback

import top.brimetor.cf_wechat.model.ShareMessage

/**
 * Follows a WeChat payment; onPayCallback gets WeChat's answer (type 0 paid, -1 cancelled, other failed).
 */
interface PayListener {
    fun onPayStart(result: ShareMessage)

    fun onPayAborted(result: ShareMessage)

    fun onPayCallback(result: ShareMessage)
}

/*
 * Adds a fixed pay tag to each message and forwards it to LogManager as info or error.
 */
package wechatpay

import top.brimetor.cf_base_log.LogManager

object WechatPayLogger {
    fun logInfo(message: String) {
        LogManager.getInstance().logMessage("[CFPay:wx]=>$message")
    }

    fun logError(message: String) {
        LogManager.getInstance().error("[CFPay:wx]=>$message")
    }
}

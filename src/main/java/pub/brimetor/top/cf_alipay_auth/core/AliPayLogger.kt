/*
 * Sends messages to the shared LogManager with a fixed Alipay prefix.
 */
package pub.brimetor.top.cf_alipay_auth.core

import top.brimetor.cf_base_log.LogManager

object AliPayLogger {
    fun log(message:String){
        LogManager.getInstance().logMessage("[CfPay:ali]=>$message")
    }
}

/*
 * Logs payment messages through LogManager, each prefixed with the "[CfPay:ali]=>" tag.
 */
package pay

import top.brimetor.cf_base_log.LogManager

object PayLogger {
    fun log(message: String) {
        LogManager.getInstance().logMessage("[CfPay:ali]=>$message")
    }
}

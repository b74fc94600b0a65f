/*
 * Adds up every amount found on the line right after a line ending in 支付. It returns the total
 * with direction "0", or logs and returns null when no amount was added.
 */
package app.valvario

import com.lorvovo.hebao.auto_save.BillInfo
import com.lorvovo.hebao.auto_save.removeYen
import com.lorvovo.hebao.auto_save.startsWithYen
import top.brimetor.cf_base_log.LogManager

class PinduoduoParser : BillParser() {
    override fun parse(data: List<String>): BillInfo? {
        val billInfo = BillInfo()
        for (i in data.indices) {
            // The bound check keeps data[i + 1] inside the list, so a last line ending in 支付 is
            // skipped.
            if (data[i].endsWith("支付") && i < data.size - 1) {
                if (data[i + 1].startsWithYen()) {
                    try {
                        // Spaces are removed and the amounts are summed as doubles, so ¥1.50
                        // followed later by ¥2 gives 3.5.
                        billInfo.amount = ((billInfo.amount ?: "0").toDouble() + data[i + 1].removeYen().replace(" ","").toDouble()).toString()
                        billInfo.direction = "0"
                        billInfo.markComplete()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        if(!billInfo.isComplete()){
            LogManager.getInstance().logMessage("拼多多账单验证失败:$billInfo")
            return null
        }
        return billInfo
    }
}

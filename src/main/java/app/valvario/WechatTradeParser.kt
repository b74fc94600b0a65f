/*
 * Finds a 交易成功 line, or a 支付成功 line that has an amount, and takes the amount from the same line.
 * Either case sets direction "0" and calls markComplete, and a later matching line overwrites an
 * earlier one.
 */
package app.valvario

import com.lorvovo.hebao.auto_save.BillInfo
import com.lorvovo.hebao.auto_save.hasAmount
import com.lorvovo.hebao.auto_save.removeYen
import top.brimetor.cf_base_log.LogManager

class WechatTradeParser : BillParser() {
    override fun parse(data: List<String>): BillInfo? {
        val billInfo = BillInfo()
        for (i in data.indices) {
            if (data[i].startsWith("交易成功")){
                billInfo.direction = "0"
                // The prefix, the yuan sign and all spaces are stripped, so only the amount text
                // is left.
                billInfo.amount = data[i].replace("交易成功", "").removeYen().replace(" ","")
                billInfo.markComplete()
            } else if (data[i].startsWith("支付成功") && data[i].hasAmount()) {
                billInfo.direction = "0"
                billInfo.amount = data[i].replace("支付成功", "").removeYen().replace(" ","")
                billInfo.markComplete()
            }
        }
        // Returns null and logs when neither kind of line was found.
        if(!billInfo.isComplete()){
            LogManager.getInstance().logMessage("微信账单验证失败:$billInfo")
            return null
        }
        return billInfo
    }
}

/*
 * Reads transfer and payment text. A list whose first line is 转账成功 returns at once. Otherwise each
 * line may set the amount, the direction or the time, and markComplete is called only for a line
 * containing 支付成功.
 */
package app.valvario

import com.lorvovo.hebao.auto_save.BillInfo
import com.lorvovo.hebao.auto_save.removeYen
import com.lorvovo.hebao.auto_save.startsWithYen
import top.brimetor.cf_base_log.LogManager

class TransferParser : BillParser() {
    override fun parse(data: List<String>): BillInfo? {
        val billInfo = BillInfo()
        // When the first line is 转账成功 and a second line follows, this is an incoming transfer, and
        // the second line is taken as the amount unchanged.
        if (data.size > 1 && data[0]=="转账成功") {
            billInfo.direction = "1"
            billInfo.amount = data[1]
            billInfo.markComplete()
            return billInfo
        }
        for (i in data.indices) {
            // An amount line starts with a yuan sign, begins with 支出 or ends in 元.
            if (data[i].startsWithYen()||matchesRegex(data[i], "^支出")||data[i].endsWith("元")) {
                // 支出 or 交易 in the line gives direction "0", anything else gives "1". Each later
                // amount line overrides both, so ¥5 followed by 支出3元 leaves 3 with direction "0".
                if(data[i].contains("支出")||data[i].contains("交易")){
                    billInfo.direction = "0"
                }else{
                    billInfo.direction = "1"
                }
                billInfo.amount = data[i].replace("支出", "").replace("元", "").removeYen()
            }else if(matchesRegex(data[i], "^\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}$")) {
                billInfo.time = data[i]
            } else if(data[i].contains("支付成功")){
                billInfo.markComplete()
            }
        }
        if(!billInfo.isComplete()){
            LogManager.getInstance().logMessage("支付宝验证失败:$billInfo")
            return null
        }
        return billInfo
    }

}

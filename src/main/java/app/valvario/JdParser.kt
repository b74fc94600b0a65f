/*
 * Looks through every line for a payment amount that follows a yuan sign. It returns a BillInfo
 * with direction "0", or logs the result and returns null when no such amount is found.
 */
package app.valvario

import com.lorvovo.hebao.auto_save.BillInfo
import top.brimetor.cf_base_log.LogManager

class JdParser : BillParser() {
    override fun parse(data: List<String>): BillInfo? {
        val billInfo = BillInfo()
        for (i in data.indices) {
            if (data[i].contains("付款¥")||data[i].contains("付款￥")) {
//                付款¥18.78，点击查看详情
                val parts = data[i].split("，")
                if(parts.isNotEmpty()){
                    val payment = parts[0]
                    // Either sign counts. The index is -1 when the sign appears only after the
                    // comma.
                    val index = payment.indexOfAny(charArrayOf('¥', '￥'))
                    if(index >= 0){
                        billInfo.direction = "0"
                        // The amount follows the ¥ or ￥ sign, so the example gives 18.78.
                        billInfo.amount = payment.substring(index + 1)
                        billInfo.markComplete()
                    }
                }
            }
        }
        // If more than one line matches, the last amount found is the one kept.
        if(!billInfo.isComplete()){
            LogManager.getInstance().logMessage("京东支付验证失败:$billInfo")
            return null
        }
        return billInfo
    }
}

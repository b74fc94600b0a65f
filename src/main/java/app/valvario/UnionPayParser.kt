/*
 * Takes the amount from lines that start with a yuan sign and the direction from a status line.
 * Every status branch calls markComplete, whatever order the lines come in. On failure the raw
 * lines are logged under a tag instead of the BillInfo.
 */
package app.valvario

import com.lorvovo.hebao.auto_save.BillInfo
import com.lorvovo.hebao.auto_save.removeYen
import com.lorvovo.hebao.auto_save.startsWithYen
import top.brimetor.cf_base_log.LogManager

class UnionPayParser : BillParser() {
    override fun parse(data: List<String>): BillInfo? {
        val billInfo = BillInfo()
        for (i in data.indices) {
            // A later line with a yuan sign replaces an earlier amount.
            if(data[i].startsWithYen()){
                billInfo.amount = data[i].removeYen()
            } else if(data[i]=="支付成功"){
                billInfo.direction = "0"
                billInfo.markComplete()
            } else if(data[i].endsWith("收款")&&data[i]!="收款"){
                billInfo.direction = "1"
                billInfo.markComplete()
            } else if(data[i].endsWith("付款")){
                billInfo.direction = "0"
                billInfo.markComplete()
            }
        }
        if(!billInfo.isComplete()){
            LogManager.getInstance().logMessageWithTag("HeBaoAnalyze","云闪付付款验证失败:$data")
            return null
        }
        return billInfo
    }
}

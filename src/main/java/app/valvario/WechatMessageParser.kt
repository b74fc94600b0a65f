/*
 * Reads chat payment message text after all spaces are removed. Status lines set the direction,
 * and lines with a yuan sign or 元 set the amount. Time lines in three layouts are turned into a
 * dashed date, with the current year or date filled in where it is missing. The first matching
 * branch wins for each line, and markComplete is called only for 支付 or 支付成功.
 */
package app.valvario

import com.lorvovo.hebao.auto_save.BillInfo
import com.lorvovo.hebao.auto_save.removeYen
import com.lorvovo.hebao.auto_save.startsWithYen
import java.util.Calendar
import top.brimetor.cf_base_log.LogManager

class WechatMessageParser : BillParser() {
    override fun parse(data: List<String>): BillInfo? {
        val billInfo = BillInfo()

        for (i in data.indices) {
            val content = data[i].replace(" ", "")
            // An exact 待你收款 returns null at once, whatever earlier lines have set.
            if (content == "待你收款") {
                return null
            } else if (content == "支付"||content == "支付成功") {
                billInfo.direction = "0"
                billInfo.markComplete()
            } else if(matchesRegex(content, "待.*收款")) {//待收款
                billInfo.direction = "0"
            } else if(content.startsWithYen()||content.endsWith("元")) {//0.01
                billInfo.amount = content.replace("元", "").removeYen()
            } else if(matchesRegex(content, "\\d{4}年\\d{2}月\\d{2}日\\d{2}:\\d{2}:\\d{2}")) {// 2022年11月12日00:32:08
                // 日 becomes a space because spaces were removed above, giving yyyy-MM-dd HH:mm:ss.
                billInfo.time = content.replace("年", "-").replace("月", "-").replace("日", " ")
            } else if(content.contains("你已收款")) {
                // This sets direction "1" without calling markComplete.
                billInfo.direction = "1"
            } else if(matchesRegex(content, "\\d{2}月\\d{2}日\\d{2}:\\d{2}")) {// 09月28日23:24
                // A month-day time gets the current year prepended, so MM月dd日HH:mm becomes
                // yyyy-MM-dd HH:mm.
                billInfo.time = "${Calendar.getInstance().get(Calendar.YEAR)}-${content.replace("月", "-").replace("日", " ")}"
            } else if(matchesRegex(content, "\\d{2}:\\d{2}")){// 23:20
                // Calendar months start at zero, hence the +1. Month and day are not zero-padded,
                // so 23:20 on the fifth day of the third month gives yyyy-3-5 23:20.
                billInfo.time = "${Calendar.getInstance().get(Calendar.YEAR)}-${Calendar.getInstance().get(Calendar.MONTH)+1}-${Calendar.getInstance().get(Calendar.DAY_OF_MONTH)} $content"
            }
        }
        if(!billInfo.isComplete()){
            LogManager.getInstance().logMessage("微信验证失败:$billInfo")
            return null
        }
        return billInfo
    }
}

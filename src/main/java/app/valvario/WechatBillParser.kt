/*
 * Reads a bill detail made of a signed amount line and a date-time line in either of two layouts.
 * Each matching line overwrites the fields it sets, and completion depends on both fields being
 * found after the scan.
 */
package app.valvario

import com.lorvovo.hebao.auto_save.BillInfo
import top.brimetor.cf_base_log.LogManager

class WechatBillParser : BillParser() {
    override fun parse(data: List<String>): BillInfo? {
        val billInfo = BillInfo()
        for (i in data.indices) {
            // A leading minus gives direction "0" and a plus gives "1". Every minus or plus is
            // removed, so -12.50 gives 12.50.
            if(data[i].startsWith("-")){
                billInfo.direction = "0"
                billInfo.amount = data[i].replace("-", "")
            } else if(data[i].startsWith("+")){
                billInfo.direction = "1"
                billInfo.amount = data[i].replace("+", "")
            } else if(matchesRegex(data[i].replace(" ",""), "\\d{4}年\\d{1,2}月\\d{1,2}日\\d{1,2}:\\d{1,2}:\\d{1,2}")
                || matchesRegex(data[i].replace(" ",""), "\\d{4}-\\d{1,2}-\\d{1,2}\\d{1,2}:\\d{1,2}:\\d{1,2}")) {
                // The stored time keeps its spaces and turns 年 and 月 into dashes, so yyyy年M月d日
                // HH:mm:ss becomes yyyy-M-d HH:mm:ss.
                billInfo.time = data[i].replace("年", "-").replace("月", "-").replace("日", "")
            }
        }
        // A bill detail screen is complete once it shows both the signed amount and the time.
        if (billInfo.amount != null && billInfo.time != null) billInfo.markComplete()
        if(!billInfo.isComplete()){
            LogManager.getInstance().logMessage("微信账单验证失败:$billInfo")
            return null
        }
        return billInfo
    }
}

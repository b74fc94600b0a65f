/*
 * Parser that never recognises any input and always returns null.
 */
package app.valvario

import com.lorvovo.hebao.auto_save.BillInfo

class NullParser : BillParser() {
    override fun parse(data: List<String>): BillInfo? {
        return null
    }
}

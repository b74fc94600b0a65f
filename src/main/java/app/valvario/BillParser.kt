/*
 * Parsers extend this to turn text lines into a BillInfo or null; matchesRegex needs a
 * whole-string match.
 */
package app.valvario

import com.lorvovo.hebao.auto_save.BillInfo

abstract class BillParser {
    abstract fun parse(data: List<String>): BillInfo?
    fun matchesRegex(content: String, rule: String) =  Regex(rule).matches(content)
}

/*
 * Turns a result code, as its ordinal, and a message, with null becoming empty, into JSON text.
 */
package top.brimetor.cf_share

import org.json.JSONObject

data class TalveRenResult(val code: TalveRenResultCode, val msg: String?) {

    fun toJson(): String {
        val obj = JSONObject()
        obj.put("code", code.ordinal)
        obj.put("msg", msg ?: "")
        return obj.toString()
    }
}

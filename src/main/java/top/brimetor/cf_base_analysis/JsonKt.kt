/*
 * Parses a string into a JSONObject, throwing JSONException when invalid.
 */
package top.brimetor.cf_base_analysis

import org.json.JSONObject

/**
 * 字符串转JSONObject
 */
fun String.parseJson(): JSONObject {
    return JSONObject(this)
}

package regular

import org.json.JSONArray

/**
 * One rule of a rule list: a name and the regular expression that recognises it.
 */
data class RegularRule(val name: String, val regular: String) {
    companion object {
        fun fromJsonArray(array: JSONArray): List<RegularRule> = (0 until array.length()).map {
            val rule = array.getJSONObject(it)
            RegularRule(rule.getString("name"), rule.getString("regular"))
        }
    }
}

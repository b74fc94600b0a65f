/*
 * Holds the rule lists and the duplicate-save state on one shared instance. loadAllRules fills
 * each list from a bundled JSON asset, but only when the file's "from" field matches the expected
 * key. shouldSave checks each incoming bill against the last one it accepted, and the last bill
 * and save time are updated only on acceptance.
 */
package com.lorvovo.hebao.auto_save

import android.content.Context
import regular.RegularRule
import top.brimetor.cf_base_log.LogManager
import java.io.BufferedReader
import java.io.InputStreamReader
import org.json.JSONArray
import org.json.JSONObject

class RegularRepository {
    companion object {
        // Singleton with lazy initialization
        private val instanceLazy = lazy { RegularRepository() }
        fun getInstance() = instanceLazy.value
    }

    var lastSaveTime = 0L
    val helperRules = mutableListOf<RegularRule>()
    val appRules = mutableListOf<RegularRule>()
    val categoryRules = mutableListOf<RegularRule>()

    var lastBillInfo: BillInfo? = null

    /**
     * Rejects a bill whose direction, time and amount equal the last accepted bill's within 300000
     * ms. For example, the same bill two minutes later returns false, and six minutes later
     * returns true. A rejected duplicate does not reset the timer.
     */
    fun shouldSave(billInfo: BillInfo): Boolean {
        if (lastBillInfo != null) {
            if (lastBillInfo?.direction == billInfo.direction
                && lastBillInfo?.time == billInfo.time
                && lastBillInfo?.amount == billInfo.amount
                && System.currentTimeMillis() - lastSaveTime < 5 * 60 * 1000
            ) {
                return false
            }
        }
        lastBillInfo = billInfo
        lastSaveTime = System.currentTimeMillis()
        return true
    }

    /**
     * Concatenates the asset's lines without separators before parsing them as one JSON object.
     */
    fun loadRules(
        context: Context,
        rules: MutableList<RegularRule>,
        originalPath: String,
        key: String
    ) {
        val assetManager = context.assets
        try {
            val inputStream = assetManager.open(originalPath)
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            val stringBuilder = StringBuilder()

            var line: String? = bufferedReader.readLine()
            while (line != null) {
                stringBuilder.append(line)
                line = bufferedReader.readLine()
            }
            bufferedReader.close()

            val json = stringBuilder.toString()
            val root = JSONObject(json)
            // If "from" is missing or mismatched, or "data" is missing, the target list keeps its
            // previous contents.
            if (root.has("from") && root.getString("from") == key && root.has("data")) {
                val data: JSONArray = root.getJSONArray("data")
                rules.clear()
                rules.addAll(RegularRule.fromJsonArray(data))
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
            LogManager.getInstance().logMessage("初始化:${originalPath}失败:${exp.message}")
        }
    }

    /**
     * Each file is loaded separately, so a failed file leaves the other lists unaffected.
     */
    fun loadAllRules(context: Context) {
        loadRules(context, categoryRules, "regulars/category.json", "category")
        loadRules(context, appRules, "regulars/app_regular.json", "app")
        loadRules(context, helperRules, "regulars/helper_regular.json", "helper")
    }
}

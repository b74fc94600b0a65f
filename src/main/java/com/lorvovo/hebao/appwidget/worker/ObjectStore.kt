/*
 * Keeps widget data as JSON strings in the MMKV instance "widget.store", converted with one shared
 * Gson. readObject and saveObject map any type to and from a key, with a missing or empty value
 * treated as absent. fastAccountReadObjectBy joins the cached FastAccountWidgetModel with a
 * template id stored per widget.
 */
package com.lorvovo.hebao.appwidget.worker

import com.google.gson.Gson
import com.lorvovo.hebao.appwidget.FastAccountWidgetInfo
import com.lorvovo.hebao.appwidget.FastAccountWidgetModel
import com.tencent.mmkv.MMKV
import logging.Logger

object ObjectStore {

    val gson by lazy {
        Gson()
    }

    val store by lazy {
        MMKV.mmkvWithID("widget.store")
    }


    /**
     * A parse failure is logged and returned as null, never thrown. Being reified lets T's class
     * be read at the call site.
     */
    inline fun <reified T> readObject(key: String): T? {
        val data = store.getString(key, null)
        if (!data.isNullOrEmpty()) {
            val result =
                kotlin.runCatching {
                    return@runCatching gson.fromJson(data, T::class.java)
                }
            result.exceptionOrNull()?.apply {
                Logger.e("AppWidget", "readObject with $key", this)
            }
            if (result.isSuccess) {
                return result.getOrNull()
            }
        }

        return null
    }

    fun <T> saveObject(key: String, value: T?) {
        if (value == null) {
            store.removeValueForKey(key)
        } else {
            val cache = gson.toJson(value)
            store.encode(key, cache)
        }
    }

    fun fastAccountReadObjectBy(key: String, type: FastAccountWidgetType, widgetId: Int): FastAccountWidgetInfo? {
        val data = store.getString(key, null)
        if (data.isNullOrEmpty()) {
            return null
        }
        // Keyed by the widget id as text: widget 42 reads key "42". A result of -1 means no
        // template was chosen.
        val id = store.decodeInt(widgetId.toString(), -1)
        // 未配置 widget 模板
        if(id == -1){
            return null
        }
        // Unlike readObject, malformed JSON throws here instead of yielding null.
        val model = gson.fromJson(data, FastAccountWidgetModel::class.java)
        val templates = if (type == FastAccountWidgetType.SMALL) {
            model.smallList
        } else {
            model.middleList
        }
        val template = templates?.firstOrNull { it.id == id }
        if (template == null) {
            return null
        }

        return FastAccountWidgetInfo(
            expenseToday = template.expenseToday,
            list = template.list ?: ArrayList(),
            currency = model.currency
        )

    }

}

/*
 * Gson-mapped template with an id, today's expense, and items that stay null when absent.
 */
package com.lorvovo.hebao.appwidget

import com.google.gson.annotations.SerializedName

data class FastAccountTemplate(
    @SerializedName("id") val id: Int,
    @SerializedName("items") val list: MutableList<FastAccountItem>?,
    @SerializedName("expense_today") val expenseToday: Int
)

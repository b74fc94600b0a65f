/*
 * Bundles today's expense, a read-only item list and a settable currency.
 */
package com.lorvovo.hebao.appwidget

data class FastAccountWidgetInfo(
    val expenseToday: Int,
    val list: List<FastAccountItem>,
    var currency: String?
)

/*
 * Selects whether a widget reads the small or middle template list.
 */
package com.lorvovo.hebao.appwidget.worker

enum class FastAccountWidgetType(val typeName: String) {
    SMALL("small"),
    MIDDLE("middle")
}

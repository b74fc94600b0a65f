/*
 * Gson-mapped body with separate nullable template lists for middle_quick and small_quick, plus an
 * optional currency.
 */
package com.lorvovo.hebao.appwidget

import com.google.gson.annotations.SerializedName

data class FastAccountWidgetModel(
    @SerializedName("middle_quick") val middleList: MutableList<FastAccountTemplate>?,
    @SerializedName("small_quick") val smallList: MutableList<FastAccountTemplate>?,
    @SerializedName("currency") val currency: String?
)

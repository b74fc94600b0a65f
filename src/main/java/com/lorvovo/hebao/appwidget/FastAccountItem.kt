/*
 * Gson fills these four properties from a quick-entry item's snake_case JSON fields, such as
 * amount_type_id.
 */
package com.lorvovo.hebao.appwidget

import com.google.gson.annotations.SerializedName

data class FastAccountItem(
    @SerializedName("amount_type_icon") val icon: String,
    @SerializedName("amount_type_id") val typeId: Int,
    @SerializedName("amount_type_name") val typeName: String,
    @SerializedName("flow_type") val flowType: String
)

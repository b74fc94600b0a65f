/*
 * OCR result mapped by Gson. @Keep keeps its names so that reflection still finds them after
 * shrinking, and remark maps by its field name.
 */
package com.lorvovo.hebao

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OcrResp(
    @SerializedName("amount") val amount: Long,
    @SerializedName("amount_type") val amountType: String,
    @SerializedName("amount_type_id") val amountTypeId: Int,
    @SerializedName("amount_type_icon") val amountTypeIcon: String,
    @SerializedName("flow_time") val flowTime: String,
    @SerializedName("flow_type") val flowType: String,
    @SerializedName("id") val id: Long,
    val remark: String,
) {
    /**
     * Valid only when flowTime, flowType, amountTypeIcon and amountType are non-empty. Amount, the
     * ids and remark are not checked, so an amount of 0 still passes.
     */
    fun isValid() =
        flowTime.isNotEmpty() && flowType.isNotEmpty() && amountTypeIcon.isNotEmpty() && amountType.isNotEmpty()
}

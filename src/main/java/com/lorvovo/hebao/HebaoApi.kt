package com.lorvovo.hebao

import com.lorvovo.hebao.appwidget.FastAccountWidgetResponse
import ha.f
import ha.k_2
import ha.l_2
import ha.o_2
import ha.q_2
import ha.x_2
import okhttp3.MultipartBody
import top.brimetor.cf_net.response.ApiResponse

interface HebaoApi {

    @f("api/widgets")
    @k_2("useAes:false")
    suspend fun fetchWidgets(): FastAccountWidgetResponse

    /**
     * The OcrResp inside ApiResponse is nullable, so check for null before calling isValid().
     */
    @l_2
    @o_2("api/flows/auto/ocr")
    suspend fun uploadOcr(
        @x_2 tag: Any?,
        @q_2 file: MultipartBody.Part,
    ): ApiResponse<OcrResp?>

}

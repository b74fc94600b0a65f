/*
 * Declares Retrofit suspend endpoints for fetching widget data and for uploading a multipart image
 * for OCR. The OCR result is parsed into an OcrResp wrapped in ApiResponse.
 */
package com.lorvovo.hebao

import com.lorvovo.hebao.appwidget.FastAccountWidgetResponse
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Tag
import top.brimetor.cf_net.response.ApiResponse

interface HebaoApi {

    @GET("api/widgets")
    @Headers("useAes:false")
    suspend fun fetchWidgets(): FastAccountWidgetResponse

    @Multipart
    @POST("api/flows/auto/ocr")
    suspend fun uploadOcr(
        @Tag tag: Any?,
        @Part file: MultipartBody.Part,
    ): ApiResponse<OcrResp?>

}

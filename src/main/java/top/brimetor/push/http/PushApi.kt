/*
 * Declares the push service's Retrofit endpoints. Each is a suspend POST that sends its map as the
 * request body, with the same two fixed headers.
 */
package top.brimetor.push.http

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import top.brimetor.cf_net.response.ApiResponse

interface PushApi {

    @Headers("useAes:false", "businessType:push")
    @POST("/devices/report")
    suspend fun reportDevice(
        @Body params: Map<String, @JvmSuppressWildcards Any?>
    ): ApiResponse<Any?>

    @Headers("useAes:false", "businessType:push")
    @POST("/mocks/create_push")
    suspend fun createMockPush(
        @Body params: Map<String, @JvmSuppressWildcards Any?>
    ): ApiResponse<Any?>

}

package top.brimetor.cf_net.response

/**
 * The API's answer: a code (200 on success) and its data.
 */
open class ApiResponse<T> {
    var code: Int = 0
    var data: T? = null

    fun successful(): Boolean = code == 200
}

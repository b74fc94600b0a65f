/*
 * Immutable payment result whose toMap copies the five properties into a string-keyed map under
 * their own names; by default the result carries error code 0 and empty strings and data.
 */
package app.meta

data class PayState(
    val success: Boolean,
    val errorCode: Int = 0,
    val msg: String = "",
    val resultCode: String = "",
    val resultData: Map<String, Any> = emptyMap(),

    ) {
        fun toMap(): Map<String, Any?> {

            return mapOf(
                "success" to success,
                "errorCode" to errorCode,
                "msg" to msg,
                "resultCode" to resultCode,
                "resultData" to resultData
            )
        }

        override fun toString(): String {
            return "PayState(success=$success, errorCode=$errorCode, msg='$msg',resultCode='$resultCode', resultData=$resultData)"
        }

}

/*
 * Mutable result holder with a message, an optional data map and a type code. create defaults type
 * to -1, while createWithMessage leaves the constructor's 0.
 */
package top.brimetor.cf_wechat.model

class ShareMessage {
    var message = ""
    var data: Map<*, *>? = null
    var type = 0

    companion object {
        fun create(type: Int = -1, m: String = ""): ShareMessage {
            return ShareMessage().apply {
                this.type = type
                this.message = m
            }
        }
        fun createWithMessage(message: String): ShareMessage {
            return ShareMessage().apply {
                this.message = message
            }
        }
    }
}

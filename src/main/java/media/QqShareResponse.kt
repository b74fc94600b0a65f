package media

/**
 * QQ's answer to a share or a login: code 0 on success, with a message and, for a login, the user's data.
 */
class QqShareResponse(val code: Int, val msg: String?) {
    var data: Map<String, String> = emptyMap()
        private set

    fun setData(data: Map<String, String>) {
        this.data = data
    }

    companion object {
        fun success(message: String) = QqShareResponse(0, message)

        fun complete() = QqShareResponse(0, "分享成功")

        fun error(code: Int = -1, message: String) = QqShareResponse(code, message)
    }
}

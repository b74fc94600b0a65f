package com.lorvovo.hebao.auto_save

/**
 * A bill read off a screen: amount, direction ("0" spending, "1" income), time and content.
 */
class BillInfo {
    var amount: String? = null
    var direction: String? = null
    var time: String? = null
    var content: String? = null

    private var complete = false

    /** The parser has seen what makes the screen a finished payment. */
    fun markComplete() {
        complete = true
    }

    fun isComplete(): Boolean = complete

    /** What Dart gets with `launchFromBack`. */
    fun toLaunchOptions(): MutableMap<Any?, Any?> =
        mutableMapOf("money" to amount, "type" to direction, "time" to time, "content" to content)

    override fun toString(): String =
        "BillInfo(amount=$amount, direction=$direction, time=$time, content=$content, complete=$complete)"
}

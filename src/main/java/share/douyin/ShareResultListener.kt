package share.douyin

import m1.c_2

/**
 * Receives the outcome of one share request and answers its call.
 */
interface ShareResultListener {
    fun onShareResult(response: c_2)
}

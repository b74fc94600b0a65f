package callback

import media.QqShareResponse

/**
 * Gets QQ's answers: to a share, and to a login.
 */
interface QqShareListener {
    fun onShareResult(shareResult: QqShareResponse)

    fun onAuthResult(authResult: QqShareResponse)
}

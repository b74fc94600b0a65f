package pay

import app.meta.PayState

/**
 * Gets the outcome of one payment.
 */
interface PayCallback {
    fun onResult(payState: PayState)
}

/*
 * Adapts PayCallback to a Flutter reply by sending each PayState as a success map.
 */
package pub.brimetor.top.cf_ali_pay

import app.meta.PayState
import io.flutter.plugin.common.MethodChannel
import pay.PayCallback

class ResultCallback(private val result: MethodChannel.Result) : PayCallback {
    override fun onResult(payState: PayState) {
        result.success(payState.toMap())
    }
}

package pay

import android.os.Handler
import android.os.Looper
import android.os.Message

import java.lang.ref.WeakReference

class PayResultHandler(payCallback: PayCallback2, looper: Looper) : Handler(looper) {
    /**
     * Held weakly; once the callback is collected, results are dropped.
     */
    private var callbackRef: WeakReference<PayCallback2> = WeakReference(payCallback)
    override fun handleMessage(msg: Message) {
        msg.obj?.let {
            callbackRef.get()?.onPayResult(it as Map<String, String>)
        }
    }
}

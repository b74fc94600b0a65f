package pay

import android.os.Handler
import android.os.Looper
import android.os.Message

import java.lang.ref.WeakReference

class PayResultHandler(payCallback: PayResultListener, looper: Looper) : Handler(looper) {
    /**
     * Held weakly; once the callback is collected, results are dropped.
     */
    private var callbackRef: WeakReference<PayResultListener> = WeakReference(payCallback)
    override fun handleMessage(msg: Message) {
        // A null obj is the failed SDK call, which the listener answers too.
        callbackRef.get()?.onAsyncResult(msg.obj as Map<String, String>?)
    }
}

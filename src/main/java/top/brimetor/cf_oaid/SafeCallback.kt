package top.brimetor.cf_oaid

import java.util.concurrent.atomic.AtomicBoolean

// Forwards only the first delivery to the wrapped callback
class SafeCallback(
    val called: AtomicBoolean,
    val callback: IdCallback
) : IdCallback {
    override fun onIds(oaid: String?, vaid: String?, aaid: String?) {
        // compareAndSet lets only one caller flip the flag; every later call is ignored.
        if (called.compareAndSet(false, true)) {
            deliverIdsSafely(callback, oaid, vaid, aaid)
        }
    }
}

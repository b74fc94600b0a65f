/*
 * Fetches the OAID, VAID and AAID identifiers through MdidSdkHelper and passes them to a callback,
 * racing the SDK against a 500 ms timer. updateOAIDInfo wraps the callback in a SafeCallback,
 * starts initOaidSdk and a delay job, and selects whichever finishes first. On timeout or on any
 * failure the callback receives empty strings and the result is false; it is true only when the
 * SDK listener delivered ids.
 */
package top.brimetor.cf_oaid

import android.content.Context
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import logging.Logger
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Exceptions thrown by the callback are logged and swallowed, so they never escape into the SDK
 * listener or the select branches.
 */
internal fun deliverIdsSafely(callback: IdCallback, oaid: String?, vaid: String?, aaid: String?) {
    try {
        callback.onIds(oaid, vaid, aaid)
    } catch (t: Throwable) {
        Logger.tag("OAIDHelper").error(t.stackTraceToString())
    }
}

/**
 * 返回是否成功
 */
suspend fun updateOAIDInfo(context: Context, cert: String, callback: IdCallback): Boolean {

    return coroutineScope {

        // The shared flag lets only the first delivery, from either the timeout branch or the SDK
        // path, reach the callback; any later one is dropped.
        val safeCallback = SafeCallback(AtomicBoolean(false), callback)
        val deferredSuccess = async { initOaidSdk(context, cert, safeCallback) }
        // Gives up after 500 ms if the SDK has not answered yet
        val timeOutJob = launch {
            delay(500)
        }
        return@coroutineScope select {
            deferredSuccess.onAwait {
                timeOutJob.cancel()
                it
            }
            timeOutJob.onJoin {
                // Cancelling makes the continuation inactive, so a late SDK listener call returns
                // without delivering or resuming.
                deferredSuccess.cancel()
                deliverIdsSafely(safeCallback, "", "", "")
                false
            }
        }
    }
}

private suspend fun initOaidSdk(context: Context, cert: String, callback: IdCallback): Boolean =
    suspendCancellableCoroutine { continuation ->
        try {
            System.loadLibrary("msaoaidsec")
            val certInitSuccess = MdidSdkHelper.InitCert(context, cert)
            if (!certInitSuccess) {
                Logger.tag("OAIDHelper").error("MdidSdkHelper.InitCert() return false")
                deliverIdsSafely(callback, "", "", "")
                // The isActive guard skips resuming a continuation already cancelled by the
                // timeout.
                if (continuation.isActive) {
                    continuation.resume(false)
                }
            } else {
                // This 5 s SDK timeout is longer than the 500 ms race, so a slow SDK is abandoned
                // by updateOAIDInfo first.
                MdidSdkHelper.setGlobalTimeout(5_000)
                MdidSdkHelper.InitSdk(
                    context,
                    false,
                    true,
                    true,
                    true,
                    IIdentifierListener { supplier ->
                        if (!continuation.isActive) return@IIdentifierListener
                        deliverIdsSafely(callback, supplier.oaid, supplier.vaid, supplier.aaid)
                        continuation.resume(true)
                    }
                )
            }
        } catch (e: Throwable) {
            Logger.tag("OAIDHelper").error(e.stackTraceToString())
            deliverIdsSafely(callback, "", "", "")
            if (continuation.isActive) {
                continuation.resume(false)
            }
        }
    }

/*
 * Fetches widget data from the service on the IO dispatcher, caches it as JSON under STORE_KEY in
 * ObjectStore, and then asks the three fast-account widget classes to update. Every path through
 * doWork ends with exactly one onDataChanged call, whether the service returns a listed code, an
 * unlisted code or throws. Only the cache write differs between paths.
 */
package com.lorvovo.hebao.appwidget.worker

import com.lorvovo.hebao.ServiceLocator
import com.lorvovo.hebao.appwidget.base.AppWidget
import com.lorvovo.hebao.appwidget.fast_account.FastAccountDoubleWidget
import com.lorvovo.hebao.appwidget.fast_account.FastAccountMiddleWidget
import com.lorvovo.hebao.appwidget.fast_account.FastAccountSingleWidget
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import top.brimetor.App

/**
 * 快捷记账
 */
class FastAccountWorker private constructor() {

    companion object {
        val instance: FastAccountWorker by lazy {
            FastAccountWorker()
        }

        const val STORE_KEY = "fast_account"
    }

    private fun onDataChanged() {
        AppWidget.updateAll(
            App.getApp(),
            FastAccountSingleWidget::class.java,
            onlyUI = true
        )

        AppWidget.updateAll(
            App.getApp(),
            FastAccountDoubleWidget::class.java,
            onlyUI = true
        )

        AppWidget.updateAll(
            App.getApp(),
            FastAccountMiddleWidget::class.java,
            onlyUI = true
        )
    }


    suspend fun doWork() {
        Logger.i("AppWidget", "FastAccountWorker is running")
        try {
            val result = withContext(Dispatchers.IO) {
                ServiceLocator.service.fetchWidgets()
            }

            // These two codes clear the cache. Any other non-200 code keeps the old JSON and falls
            // through to the final refresh.
            if (result.code == 90001 || result.code == 30008) {
                ObjectStore.store.removeValueForKey(STORE_KEY)
                onDataChanged()
                return
            } else if (result.code == 200) {
                val data = result.data
                // A 200 reply with null data also removes the key, so readers get null rather than
                // older JSON.
                if (data == null) {
                    ObjectStore.store.removeValueForKey(STORE_KEY)
                } else {
                    ObjectStore.store.encode(STORE_KEY, ObjectStore.gson.toJson(data))
                }
                onDataChanged()
                return
            }
        } catch (t: Throwable) {
            // ignore error
        }
        // notify widget data changed
        onDataChanged()
    }
}

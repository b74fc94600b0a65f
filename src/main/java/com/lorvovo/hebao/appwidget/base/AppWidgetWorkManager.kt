/*
 * Schedules and cancels periodic WorkManager jobs for app widgets, keyed by a unique work name so
 * that one name maps to at most one periodic chain. enqueue builds the request and registers it
 * under that name, and cancel removes the work by the same name.
 */
package com.lorvovo.hebao.appwidget.base

import android.content.Context

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import java.util.concurrent.TimeUnit

object AppWidgetWorkManager {

    fun enqueue(
        context: Context,
        workerClass: Class<out ListenableWorker>,
        uniqueWorkName: String,
        force: Boolean = false
    ) {
        val periodicWorkRequest =
            PeriodicWorkRequest
                .Builder(workerClass, 15, TimeUnit.MINUTES)
                .build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            uniqueWorkName,
            if (force)
                ExistingPeriodicWorkPolicy.UPDATE
            else
                ExistingPeriodicWorkPolicy.KEEP,
            periodicWorkRequest
        )
    }

    fun cancel(context: Context, uniqueWorkName: String) {
        WorkManager.getInstance(context).cancelUniqueWork(uniqueWorkName)
    }

}

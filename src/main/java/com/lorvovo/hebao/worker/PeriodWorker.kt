/*
 * Schedules one unique periodic job that runs about every 15 minutes. Each run calls
 * WidgetUpdateWorker's doWork synchronously on the worker thread and then reports success. enqueue
 * can be called repeatedly, because the unique name and the KEEP policy leave an existing schedule
 * in place.
 */
package com.lorvovo.hebao.worker

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import logging.Logger
import com.lorvovo.hebao.appwidget.worker.WidgetUpdateWorker
import java.util.concurrent.TimeUnit

class PeriodWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    companion object {
        private const val PeriodWorkName = "kabi.period.worker"
        fun enqueue(context: Context) {
            Logger.i(PeriodWorkName, "enqueue.")
            val workManager = WorkManager.getInstance(context)
            val workRequest =
                PeriodicWorkRequest.Builder(PeriodWorker::class.java, 15, TimeUnit.MINUTES)
                    .addTag(PeriodWorkName)
                    .build()
            // KEEP means a later enqueue under the same name is ignored while the earlier periodic
            // work exists, so the interval does not restart.
            workManager.enqueueUniquePeriodicWork(
                PeriodWorkName,
                ExistingPeriodicWorkPolicy.KEEP,
                workRequest
            )
        }
    }

    override fun doWork(): Result {
        Logger.i(PeriodWorkName, "PeriodWorker doWork.")
        WidgetUpdateWorker().doWork()

        // Success is returned whatever happens in the widget update, as long as that call returns
        // normally.
        return Result.success()
    }
}

/*
 * Starts a fast-account refresh only when the stored last.update.time is not within today's
 * local-time range. When a refresh starts, the current time is recorded before it is launched on
 * the Default dispatcher without waiting. A failed fetch is therefore not retried until the next
 * day.
 */
package com.lorvovo.hebao.appwidget.worker

import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * 小部件更新
 */
class WidgetUpdateWorker {

    companion object {
        private const val TAG = "WidgetUpdateWorker"
    }

    fun doWork() {
        Logger.i(TAG, "WidgetUpdateWorker doWork.")
        val lastTime = ObjectStore.store.decodeLong("last.update.time", 0)

        val todayTimeRange = getTodayStartEndTimestampsLegacy()
        val todayStartTimestamp = todayTimeRange.first
        // A stored time after today's end, such as after the clock was moved back, also counts as
        // not today. The default of 0 always triggers the first run.
        if (lastTime > todayTimeRange.last || todayStartTimestamp > lastTime) {
            // 不在当日，更新数据
            ObjectStore.store.encode("last.update.time", System.currentTimeMillis())

            Logger.i(TAG, "WidgetUpdateWorker update.")
            MainScope().launch(Dispatchers.Default) {
                FastAccountWorker.instance.doWork()
            }
        }
    }

    private fun getTodayStartEndTimestampsLegacy(): LongRange {
        val calendar = Calendar.getInstance()

        // 清除时、分、秒、毫秒部分
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        // 获取当天起始时间的毫秒表示
        val startOfDayMillis = calendar.timeInMillis

        // 手动结束时间戳，设置为当天的下一天开始前的毫秒数
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        // Subtracting 1 keeps the range inclusive: start 00:00:00.000 gives an end of 23:59:59.999
        // on the same day.
        val endOfDayMillis = calendar.timeInMillis - 1

        return LongRange(startOfDayMillis, endOfDayMillis)
    }
}

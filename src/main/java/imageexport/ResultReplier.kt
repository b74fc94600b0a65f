package imageexport

import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 异步回调包装类。实现了多种回调边界处理
 * 1、 [replied] 保证 [reply] 函数只执行一次
 * 2、 统一在主线程回调以提供给 Flutter Engine
 */
abstract class ResultReplier(private var result: MethodChannel.Result?) {

    /**
     * Set by the first reply. Every later call returns without doing anything.
     */
    private var replied = false

    /**
     * 公共回调
     */
    fun reply(result: Any?) {
        if (replied) return
        replied = true
        val cb = this.result
        // Dropping the reference releases the Flutter callback once it has been handed to the main
        // thread.
        this.result = null
        mainHandler.post { replyOnMain(cb, result) }
    }

    companion object {
        /**
         * One main-looper handler is shared by all instances. It posts every reply to the thread
         * the Flutter engine expects.
         */
        private val mainHandler: Handler = Handler(Looper.getMainLooper())

        /**
         * Eight threads are shared by every handler. Further export tasks wait in the pool's
         * queue.
         */
        private val executor: ExecutorService = Executors.newFixedThreadPool(8)

        fun getExecutor(): ExecutorService {
            return executor
        }

        @JvmStatic
        private fun replyOnMain(cb: MethodChannel.Result?, result: Any?) {
            cb?.success(result)
        }
    }
}

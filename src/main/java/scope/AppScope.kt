/*
 * A single MainScope; its coroutines run on the main dispatcher.
 */
package scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * The app-wide coroutine scope.
 */
object AppScope {
    private val scope = MainScope()

    fun get(): CoroutineScope = scope
}

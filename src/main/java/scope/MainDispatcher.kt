/*
 * Hands out Dispatchers.Main for code that must run on the main thread.
 */
package scope

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object MainDispatcher {
    fun get(): CoroutineDispatcher = Dispatchers.Main
}

/*
 * Supplies RandomProvider with the calling thread's ThreadLocalRandom instead of creating a new
 * Random.
 */
package app.random

import randomsource.RandomProvider
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadRandomProvider : RandomProvider() {
    override fun createRandom(): Random {
        return ThreadLocalRandom.current()
    }
}

/*
 * Returns the calling thread's own ThreadLocalRandom, so threads never share a generator.
 */
package app.randomsource.local

import app.randomsource.RandomProvider
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : RandomProvider() {
    override fun createRandom(): Random {
        return ThreadLocalRandom.current()
    }
}

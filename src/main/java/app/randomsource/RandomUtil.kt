/*
 * Each read of instance asks the provider again, so no Random is stored here. nextInt throws for a
 * bound of zero or less.
 */
package app.randomsource

import app.randomsource.local.ThreadLocalRandomProvider

/** The app's source of random numbers: the calling thread's ThreadLocalRandom. */
object RandomUtil {
    private val provider: RandomProvider = ThreadLocalRandomProvider()

    val instance: java.util.Random
        get() = provider.createRandom()

    /** A random number from 0 (inclusive) to [bound] (exclusive). */
    fun nextInt(bound: Int): Int = instance.nextInt(bound)
}

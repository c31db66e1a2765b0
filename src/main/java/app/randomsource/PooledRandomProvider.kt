/*
 * Supplies each requested Random from a shared ObjectPool instead of constructing one.
 */
package app.randomsource

import app.pool.ObjectPool
import java.util.Random

class PooledRandomProvider : RandomProvider() {
    val randomPool = ObjectPool<Random>(5)

    override fun createRandom(): Random {
        return randomPool.get()
    }
}

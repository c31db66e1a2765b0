/*
 * Subclasses choose whether each call makes a new Random or returns a shared one.
 */
package app.randomsource

/** Supplies the java.util.Random that a random number is drawn from. */
abstract class RandomProvider {
    abstract fun createRandom(): java.util.Random
}

/*
 * Implemented by the caller that owns the network's own loader.
 */
package app.mediation

/** Told to load the ad with the network's own (origin) loader when the GDT hand-over did not happen. */
interface AdLoaderCallback {
    fun useOriginLoader()
}

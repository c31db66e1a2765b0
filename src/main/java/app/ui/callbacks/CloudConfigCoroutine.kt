package app.ui.callbacks

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

class CloudConfigCoroutine(private val repository: CompletableDeferred<Int>) : suspend (CoroutineScope) -> Int {
    /**
     * Suspends until the deferred completes, for example when DelayedAction variant 0 completes
     * it.
     */
    override suspend operator fun invoke(scope: CoroutineScope): Int { return repository.await() }
}

/*
 * Suspend function that waits on the wrapped CompletableDeferred and returns whatever value it is
 * completed with.
 */
package app.ui.callbacks

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

class CloudConfigCoroutine<T>(private val deferred: CompletableDeferred<T>) : suspend (CoroutineScope) -> T {
    override suspend operator fun invoke(scope: CoroutineScope): T { return deferred.await() }
}

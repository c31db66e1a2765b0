package coroutines.sync

/** A coroutine waiting for an OwnedLock on behalf of [owner]. */
class LockWaiter(val owner: Any?)

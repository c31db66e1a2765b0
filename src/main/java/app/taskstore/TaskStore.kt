/*
 * put and remove lock the store, so readers that lock it too see no change mid-walk. Putting an id
 * again replaces its entry.
 */
package app.taskstore

import android.util.SparseArray
import app.taskentry.TaskEntry

/**
 * The download pool's tasks by id. Readers lock the store while they go through them.
 */
class TaskStore {
    val tasks = SparseArray<TaskEntry>()

    @Synchronized
    fun put(entry: TaskEntry) {
        tasks.put(entry.model.id, entry)
    }

    @Synchronized
    fun remove(id: Int) {
        tasks.remove(id)
    }
}

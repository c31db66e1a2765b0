/*
 * Reports, holding the store's monitor, whether the store has a task under the model's id and that
 * task is active; an absent task gives false.
 */
package app.ads

import app.taskmodel.TaskModel
import app.taskstore.TaskStore

/**
 * Watches the download pool: which tasks it holds and whether a task is already running.
 */
class DownloadTask(val manager: TaskStore = TaskStore()) {
    fun checkIfExists(model: TaskModel): Boolean = synchronized(manager) {
        manager.tasks.get(model.id)?.isActive == true
    }
}

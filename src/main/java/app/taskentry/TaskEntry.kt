package app.taskentry

import app.taskmodel.TaskModel

/**
 * A task in the download pool; isActive while it runs.
 */
class TaskEntry(val model: TaskModel, var isActive: Boolean = true)

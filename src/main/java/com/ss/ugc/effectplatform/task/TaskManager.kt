package com.ss.ugc.effectplatform.task

import platform.base.task.TaskExecutor

/** Runs the platform's tasks, each on the config's executor. */
class TaskManager(private val executor: () -> TaskExecutor?) {
    fun execute(task: BaseTask) {
        val runner = executor()
        if (runner != null) runner.execute(Runnable { task.run() }) else task.run()
    }
}

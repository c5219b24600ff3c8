/*
 * Lets this package's code name the callback package's TaskListener directly.
 */
package com.ss.android.ugc.aweme.effect.task.listener

typealias TaskListener<Param, Target> = com.ss.android.ugc.aweme.effect.task.callback.TaskListener<Param, Target>

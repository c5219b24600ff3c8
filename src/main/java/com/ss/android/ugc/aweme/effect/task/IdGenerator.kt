package com.ss.android.ugc.aweme.effect.task

/** Gives each new task its id. */
interface IdGenerator {
    fun nextId(): String
}

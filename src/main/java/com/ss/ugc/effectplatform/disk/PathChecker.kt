/*
 * Declares a single yes-or-no check of whether a path string is allowed.
 */
package com.ss.ugc.effectplatform.disk

interface PathChecker {
    fun isAllowed(path: String): Boolean
}

/*
 * Adds no behavior; it only carries another exception as its cause.
 */
package com.ss.android.ugc.tools.effect.download

internal class WrappedException(cause: Exception) : Exception(cause)

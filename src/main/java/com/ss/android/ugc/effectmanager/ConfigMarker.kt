/*
 * Declares an empty marker interface; implementing it adds no members or behavior.
 */
package com.ss.android.ugc.effectmanager

interface ConfigMarker

/*
 * Declares an empty singleton object with no members or state.
 */
package com.ss.android.ugc.aweme.flowfeed.util

object FlowFeedHolder

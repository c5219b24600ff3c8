/*
 * Groups ideas into a full mutable list plus top and hot subsets, whose counts are read live.
 */
package com.ss.android.ugc.aweme.lab.idea

class IdeaData {
    var allIdeas :MutableList<Idea> = mutableListOf()
    var topIdeas :List<Idea> = emptyList()
    var hotIdeas :List<Idea> = emptyList()
    val topIdeaCount:Int
    get() {
        return topIdeas.size
    }
    val hotIdeaCount:Int
    get() {
        return hotIdeas.size
    }
}

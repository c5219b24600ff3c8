package com.ss.android.ugc.aweme.lab.ideas

/** Where an idea comes from: the public (outer) lab list or the staff (inner) one; HEAD is the list's header. */
enum class LabType {
    OUTER, INNER, HEAD
}

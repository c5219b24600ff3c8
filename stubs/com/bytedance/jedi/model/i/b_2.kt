// Stand-in for the Jedi data layer's repository base (com.bytedance.jedi.model.i), which no registry serves.
// The base of repositories: bc_() is called when the owner is done with one.
package com.bytedance.jedi.model.i

open class b_2 {
    /** Releases the repository; subclasses free what they hold. */
    open fun bc_() {
    }
}

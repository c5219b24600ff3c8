// Stand-in for the Jedi MVVM library's one-shot state events (com.bytedance.jedi.arch), which no registry serves.
// An event is a value a state carries once: each new event is a new object, so subscribers hear it once.
package com.bytedance.jedi.arch

/** An event with no value (a signal). */
class JediUnitEvent

/** The library's obfuscated name for JediUnitEvent. */
typealias n = JediUnitEvent

/** An event that carries a pair of values. */
class JediPairEvent<out A, out B>(@JvmField val first: A, @JvmField val second: B) {
    val pair: Pair<A, B> get() = Pair(first, second)
}

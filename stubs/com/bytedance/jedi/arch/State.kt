// Stand-in for the Jedi MVVM library's state types (com.bytedance.jedi.arch), which no registry serves.
// States are immutable data classes; Async and the tuples carry request status and selected properties.
package com.bytedance.jedi.arch

/** Marker of a view model's immutable state (a data class). */
interface JediState

typealias ab = JediState

/** Status of a request kept in state: not started, running, done with a value, or failed. */
sealed class Async<out T>(@JvmField val complete: Boolean, @JvmField val shouldLoad: Boolean) {
    /** The value when this is a Success, else null. */
    open operator fun invoke(): T? = null
}

object Uninitialized : Async<Nothing>(false, true) {
    override fun toString() = "Uninitialized"
}

class Loading<out T> : Async<T>(false, false) {
    override fun equals(other: Any?) = other is Loading<*>
    override fun hashCode() = 7
    override fun toString() = "Loading"
}

open class Success<out T>(val value: T) : Async<T>(true, false) {
    override operator fun invoke(): T = value
    override fun equals(other: Any?) = other is Success<*> && other.value == value
    override fun hashCode() = value.hashCode()
    override fun toString() = "Success(value=$value)"
}

/** Success under its obfuscated name; a class of its own so that `is ag` checks compile. */
class ag<out T>(value: T) : Success<T>(value)

data class Fail<out T>(val error: Throwable) : Async<T>(true, true)

typealias a_2<T> = Async<T>
typealias t<T> = Loading<T>
typealias e<T> = Fail<T>

/** One to four selected state properties, compared as a whole to skip repeated deliveries. */
data class ah<out A>(val a: A)
data class ai<out A, out B>(val a: A, val b: B)
typealias aj<A, B, C> = ItemState<A, B, C>
data class ak<out A, out B, out C, out D>(val a: A, val b: B, val c: C, val d: D)

typealias JediSelectConfig<A> = ah<A>
typealias JediSelectConfig2<A, B> = ai<A, B>
typealias JediSelectConfig3<A, B, C> = aj<A, B, C>
typealias JediSelectConfig4<A, B, C, D> = ak<A, B, C, D>
typealias Tuple2<A, B> = ai<A, B>

/**
 * Options of a subscription on values of type T. Every subscription of this stand-in already
 * skips values equal to the one it delivered last, so uniqueOnly and key only name the intent.
 */
class ad<T> @JvmOverloads constructor(
    @JvmField val uniqueOnly: Boolean = false,
    @JvmField val key: String? = null
)

typealias JediSubscribeConfig<T> = ad<T>

/** A one-shot event: handle runs the block only the first time it is called. */
class StateContainer<out T>(val state: T) {
    private var handled = false

    @Synchronized
    fun handle(block: (T) -> Unit) {
        if (handled) return
        handled = true
        block(state)
    }

    /** The same as handle: the content, the first time only. */
    fun consumeContent(block: (T) -> Unit) = handle(block)

    fun a(block: (T) -> Unit) = handle(block)

    /** The content, whether or not it was handled. */
    fun peekContent(): T = state
}

/**
 * Three values: a list item with its load state and progress (or position); also the tuple of
 * three selected state properties (aj), read as a, b and c.
 */
data class ItemState<out A, out B, out C>(@JvmField val item: A, @JvmField val state: B, @JvmField val progress: C) {
    val a: A get() = item
    val b: B get() = state
    val c: C get() = progress
}

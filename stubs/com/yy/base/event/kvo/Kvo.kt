// Stand-in for the framework's key-value observing: a source of named values and the change event.
package com.yy.base.event.kvo

import kotlin.reflect.KClass

class KvoEventIntent(private val value: Any?) {
    @Suppress("UNCHECKED_CAST")
    fun <T> newValue(): T = value as T
}

@Target(AnnotationTarget.FUNCTION)
annotation class KvoMethodAnnotation(val name: String, val sourceClass: KClass<*>)

/** Holds values by name; setValue calls the observers bound to that name. */
open class KvoSource {
    val values = HashMap<String, Any?>()
    val observers = ArrayList<Pair<String, (KvoEventIntent) -> Unit>>()

    fun setValue(name: String, value: Any?) {
        values[name] = value
        observers.filter { it.first == name }.forEach { it.second(KvoEventIntent(value)) }
    }
}

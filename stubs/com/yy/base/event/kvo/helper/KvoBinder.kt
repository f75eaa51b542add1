// Stand-in for the framework's KVO binder: binds a target's annotated methods to one source.
package com.yy.base.event.kvo.helper

import com.yy.base.event.kvo.KvoEventIntent
import com.yy.base.event.kvo.KvoMethodAnnotation
import com.yy.base.event.kvo.KvoSource

class KvoBinder(private val target: Any) {
    private var source: KvoSource? = null
    private val bound = ArrayList<Pair<String, (KvoEventIntent) -> Unit>>()

    /** Drops an earlier source, then calls each bound method once with the current value. */
    fun singleBindSourceTo(source: KvoSource) {
        clearAllKvoConnections()
        this.source = source
        for (method in target.javaClass.methods) {
            val annotation = method.getAnnotation(KvoMethodAnnotation::class.java) ?: continue
            if (!annotation.sourceClass.java.isInstance(source)) continue
            val observer = annotation.name to { e: KvoEventIntent -> method.invoke(target, e); Unit }
            bound.add(observer)
            source.observers.add(observer)
            observer.second(KvoEventIntent(source.values[annotation.name]))
        }
    }

    fun clearAllKvoConnections() {
        source?.observers?.removeAll(bound)
        bound.clear()
        source = null
    }
}

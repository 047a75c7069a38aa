/*
 * Packs several two-argument context callbacks into one class, and the kind fixed at construction
 * picks the branch that invoke runs. Kind 2 builds a comma-joined string of elements. Kind 3
 * merges an element into an accumulated context. Kinds 4 and 5 detect and copy copyable
 * thread-context elements. Kind 6 tests equality, and any other kind adds one to an Int. The
 * file-level suppression lets the code build the library's internal CombinedContext directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.pelnolor.afusekt.mainView.activity

import kotlinx.coroutines.CopyableThreadContextElement
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * 多个两参数 lambda 合并在一个类里，按 kind 分派。
 */
class CoroutineContextFunction(private val kind: Int) :
    (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        // Kinds 0 and 1 only check argument types through casts, which throw ClassCastException on
        // a mismatch, and return Unit.
        0 -> { first as Int; second as String; Unit }
        1 -> { first as Long; second as Long?; Unit }
        2 -> {
            val acc = first as String
            val element = second as CoroutineContext.Element
            // Example: acc "" with element A gives "A"; then acc "A" with element B gives "A, B".
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        }
        3 -> {
            // 把元素并入上下文，拦截器始终放在最后
            val acc = first as CoroutineContext
            val element = second as CoroutineContext.Element
            // Dropping the element's key first makes a duplicate key replace the old element
            // rather than appear twice.
            val removed = acc.minusKey(element.key)
            if (removed === EmptyCoroutineContext) {
                element
            } else {
                val interceptor = removed[ContinuationInterceptor]
                if (interceptor == null) {
                    CombinedContext(removed, element)
                } else {
                    // Example: removed = [Job, Dispatcher] and element Name give left = Job and
                    // the result ((Job, Name), Dispatcher).
                    val left = removed.minusKey(ContinuationInterceptor)
                    if (left === EmptyCoroutineContext) {
                        CombinedContext(element, interceptor)
                    } else {
                        CombinedContext(CombinedContext(left, element), interceptor)
                    }
                }
            }
        }
        4 -> {
            val value = first as Boolean
            val element = second as CoroutineContext.Element
            // Once value is true it stays true, so a fold reports whether any element is copyable.
            value || element is CopyableThreadContextElement<*>
        }
        5 -> {
            val acc = first as CoroutineContext
            val element = second as CoroutineContext.Element
            if (element is CopyableThreadContextElement<*>)
                // A copyable element is added as its copyForChild result; any other element is
                // added unchanged.
                acc + element.copyForChild() else acc + element
        }
        6 -> first == second
        else -> (first as Int) + 1
    }
}

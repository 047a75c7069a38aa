/*
 * Base for flow operators that wrap an upstream flow d and pass its values on through l, which
 * subclasses implement. collect either runs l directly in the collector's coroutine or falls back
 * to the channel-based collection of the ChannelFlow base. On that path, the producer side reaches
 * l through collectTo with a SendingCollector.
 */
package kotlinx.coroutines.flow.internal

import com.pelnolor.afusekt.mainView.activity.CoroutineContextFunction
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.foldCopies
import kotlinx.coroutines.internal.threadContextElements

abstract class ChannelFlowOperator<S, T>(
    capacity: Int,
    context: CoroutineContext,
    onBufferOverflow: BufferOverflow,
    @JvmField val d: Flow<S>
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    abstract suspend fun l(collector: FlowCollector<T>)

    /*
     * With the optional-channel capacity, collects without a channel when the merged context
     * equals the collector's context or keeps its interceptor.
     */
    final override suspend fun collect(collector: FlowCollector<T>) {
        // Only the optional-channel capacity may skip the channel; any other capacity always goes
        // to the base collect.
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val collectContext = coroutineContext
            val newContext = if (!context.fold(false, CoroutineContextFunction(4))) {
                collectContext + context
            } else {
                foldCopies(collectContext, context, false)
            }
            // When the merged context adds nothing, l emits straight into the collector.
            if (newContext == collectContext) {
                l(collector)
                return
            }
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                val emitContext = coroutineContext
                // Other collectors are wrapped so their emissions switch back to the caller's
                // context; sending and no-op collectors are passed as they are.
                val downstream = if (collector !is SendingCollector && collector !is NopCollector) {
                    UndispatchedContextCollector(collector, emitContext)
                } else {
                    collector
                }
                withContextUndispatched(newContext, downstream, threadContextElements(newContext)) { l(it) }
                return
            }
        }
        // A different interceptor, or a non-optional capacity, needs the channel.
        super.collect(collector)
    }

    final override suspend fun collectTo(scope: ProducerScope<T>) {
        l(SendingCollector(scope))
    }

    override fun toString(): String = "$d -> ${super.toString()}"
}

/*
 * Implements one flow collector whose emit does one of four jobs picked by kind. Each job reads
 * its inputs from three untyped fields, which the construction site must fill with exactly the
 * types that branch casts to. Kind 0 tracks open interactions and launches an update for the
 * newest one. Kind 1 writes a Boolean state. Kind 2 filters values through a predicate. Any other
 * kind forwards each value to a wrapped collector under a captured coroutine context.
 */
package app.ui

import kotlin.coroutines.CoroutineContext

/**
 * Flow collector shared by several call sites; [kind] selects the behaviour and
 * [state], [scope] and [collector] hold the captured values.
 */
class DispatchingCollector(
    val state: Any?,
    val scope: Any?,
    val collector: Any?,
    val kind: Int,
) : flow.FlowCollector {

    /**
     * Builds the context-forwarding form. Kind 3 falls to the else branch of emit, which receives
     * the context as state, the element count from ThreadContexts as scope, and an EmitLambda
     * wrapping downstream as collector.
     */
    constructor(downstream: flow.FlowCollector, context: CoroutineContext) : this(
        context,
        contexts.ThreadContexts.countElements(context),
        flowinternal.EmitLambda(downstream, null, 1),
        3,
    )

    override suspend fun emit(value: Any?) {
        when (kind) {
            // The list in state persists between emits. Begin, open and start events are added,
            // and the matching end, close, stop or cancel event removes its recorded start by
            // equality. For example, Begin A then Start B leaves [A, B] and launches with B. Stop
            // B leaves [A] and launches with A. End A empties the list and launches with null.
            // Other event types change nothing but still trigger a launch.
            0 -> {
                val db = value as interaction.Interaction
                @Suppress("UNCHECKED_CAST")
                val currentList = state as ArrayList<Any?>
                when (db) {
                    is interaction.BeginInteraction -> currentList.add(db)
                    is interaction.EndInteraction -> currentList.remove(db.start)
                    is interaction.OpenInteraction -> currentList.add(db)
                    is interaction.CloseInteraction -> currentList.remove(db.start)
                    is interaction.StartInteraction -> currentList.add(db)
                    is interaction.StopInteraction -> currentList.remove(db.start)
                    is interaction.CancelInteraction -> currentList.remove(db.start)
                    else -> Unit
                }
                val newList = currentList.lastOrNull() as interaction.Interaction?
                coroutines.CoroutineRunner.launch(
                    scope as coroutines.CoroutineScope, null, null,
                    InteractionUpdateLambda(collector as IndicationNode, newList, null, 2), 3,
                )
            }
            // Writes false whenever the value is false. Only a true value consults the provided
            // two-argument function with the current and target transition states, and its result
            // must be a Boolean or the cast throws.
            1 -> {
                val newState = value as Boolean
                val animState = scope as animation.TransitionState
                val out = state as runtime.SettableState
                out.value = if (newState) {
                    @Suppress("UNCHECKED_CAST")
                    val label = (collector as app.ui.action.StateProvider).value as (Any?, Any?) -> Any?
                    val alpha = label.invoke(animState.currentState(), animState.targetState.value) as Boolean
                    alpha
                } else false
            }
            2 -> {
                // Passes values on once the predicate has rejected one; every later value is passed on unchecked.
                val ref = state as kotlin.jvm.internal.Ref.BooleanRef
                // The flag lives in the shared BooleanRef, so once set it stays set for this
                // collector. With a predicate of x < 3, the values 1, 2, 5, 1 emit only 5 and 1.
                if (ref.element) {
                    (scope as flow.FlowCollector).emit(value)
                } else {
                    val predicate = collector as runtime.SuspendPredicate
                    val match = predicate.invoke(value) as Boolean
                    if (!match) {
                        ref.element = true
                        (scope as flow.FlowCollector).emit(value)
                    }
                }
            }
            else -> {
                // Hands the context, the value, the captured element count and the wrapped
                // downstream collector to withContextUndispatched.
                val distKey = state as CoroutineContext
                val downstream = collector as flowinternal.EmitLambda
                flowinternal.ContextSwitch.withContextUndispatched(distKey, value, scope, downstream)
            }
        }
    }
}

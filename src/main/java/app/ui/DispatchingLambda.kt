/*
 * Implements a single one-argument function whose kind picks among many unrelated callbacks. The
 * target and the argument are cast to whatever the chosen branch needs, so a mismatched kind,
 * target or argument fails with a ClassCastException. Side-effect branches return Unit. Predicate
 * branches return a Boolean. Delegating branches return whatever the delegate returns. The two
 * scroll branches return the part of a drag delta they consumed. The last branch collects node
 * connections during a traversal and tells the traversal to skip each subtree.
 */
package app.ui

import app.ui.compose.Predicate
import coil3.disk.DiskLruCache
import coil3.request.ImageRequestsKt
import coil3.transform.Transformation
import com.arkivanov.decompose.Child
import com.arkivanov.decompose.Relay
import com.arkivanov.decompose.backhandler.DefaultChildBackHandler
import com.arkivanov.decompose.extensions.compose.stack.animation.StackAnimationKt
import com.arkivanov.decompose.extensions.compose.stack.animation.StackAnimator
import com.arkivanov.decompose.router.children.ChildrenFactoryKt
import com.elvovik.dimescollect.navigation.RootComponent
import java.io.IOException
import java.util.concurrent.Callable
import kotlin.math.roundToInt

/**
 * Single-argument callback shared by many call sites; [kind] selects the behaviour
 * and [target] holds the captured value.
 */
class DispatchingLambda(
    val kind: Int,
    val target: Any?,
) : (Any?) -> Any? {

    /**
     * Builds the kind-7 callback, which unlocks this mutex with a null owner whenever it is
     * invoked, whatever Throwable it receives.
     */
    constructor(mutex: sync.Mutex, owner: sync.MutexOwner) : this(7, mutex)

    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            // Releases the focus controller read from the node's input local before launching the
            // coroutine that handles the position in the float state's own scope.
            0 -> {
                val floatState = target as AnimatedFloat
                val position = p0 as geometry.Point
                focus.FocusController.release(
                    node.NodeLocals.currentValueOf(floatState, platform.PlatformLocals.inputLocal) as focus.FocusController
                )
                coroutines.CoroutineRunner.launch(floatState.coroutineScope, null, null, NodeCoroutineLambda(floatState, position, null, 1), 3)
                Unit
            }
            1 -> {
                // The first element of the pair must be a String, which becomes the semantics
                // label.
                val writeInt = target as base.AnswerPair
                val txId = p0 as semantics.SemanticsReceiver
                semantics.SemanticsSetters.setLabel(txId, writeInt.first as String)
                Unit
            }
            // Draws only when the state holds a real colour. An unspecified colour skips drawing
            // entirely, rather than painting a rectangle with it.
            2 -> {
                val animColor = target as runtime.StateValue
                val drawScope = p0 as drawing.DrawScope
                val cur = (animColor.value as graphics.ColorValue).packed
                if (!graphics.ColorValue.matches(cur, graphics.ColorValue.unspecified)) {
                    drawing.DrawScope.drawRectDefault(drawScope, cur, 0L, 0L, 126)
                }
                Unit
            }
            // Compares the item's tag with the captured tag using equals, so equal but distinct
            // tag instances also match.
            3 -> {
                val consumer = target as ItemTag
                val event = p0 as TaggedItem
                event.tag == consumer
            }
            4 -> {
                // Returns whatever the callable returns, and any exception it throws propagates to
                // the caller.
                val callable = target as Callable<*>
                callable.call()
            }
            5 -> {
                val store = target as androidx.room.c0_2
                val db = p0 as sqlite.SqliteDatabase
                store.g = db
                Unit
            }
            6 -> {
                val result = target as EffectTarget
                val content = p0 as runtime.EffectScope
                material.DisposeHandle(0, result)
            }
            7 -> {
                val ss = target as sync.Mutex
                val cause = p0 as Throwable
                ss.unlock(null)
                Unit
            }
            // Reports a progress range from 0 to 1 with no steps, but only when the progress is
            // above zero. The source is invoked twice, so the value set is a second read, not the
            // one tested.
            8 -> {
                val fillProvider = target as material.ProgressSource
                val receiver = p0 as semantics.SemanticsReceiver
                if (fillProvider.invoke() > 0f) {
                    semantics.SemanticsSetters.setProgressRange(
                        receiver,
                        semantics.ProgressRange(fillProvider.invoke(), 0, 0f..1f),
                    )
                }
                Unit
            }
            9 -> {
                val cache = target as DiskLruCache
                val e = p0 as IOException
                DiskLruCache.d(cache, e)
            }
            10 -> {
                val forwarder = target as kotlin.jvm.internal.i0_2
                val transformation = p0 as Transformation
                ImageRequestsKt.a(forwarder, transformation)
            }
            11 -> {
                val unregister = target as DefaultChildBackHandler
                DefaultChildBackHandler.a(unregister, p0 as Boolean)
            }
            12 -> {
                val animator = target as StackAnimator
                val child = p0 as Child.Created<*, *>
                StackAnimationKt.a(animator, child)
            }
            13 -> {
                val relay = target as Relay<*>
                ChildrenFactoryKt.c(relay, p0)
            }
            // The argument must be a String, which is passed straight to navigateToFormFill.
            14 -> {
                val root = target as RootComponent
                root.navigateToFormFill(p0 as String)
                Unit
            }
            // Runs each pending update in index order. Content and size are read once before the
            // loop, so only the first size entries of the backing array run, and entries appended
            // during the loop are not run in this pass.
            15 -> {
                val holder = target as vectors.ObjectVector
                val items = holder.content
                var i = 0
                val n = holder.size
                while (i < n) {
                    val observer = items[i] as layout.PendingUpdate
                    observer.perform()
                    i++
                }
                Unit
            }
            16 -> {
                val padding = target as spacing.PaddingSpec
                val ss = p0 as platform.InspectorInfo
                ss.name = "padding"
                ss.properties.set("paddingValues", padding)
                // Records the inspector name and the padding under the paddingValues key.
                Unit
            }
            17 -> {
                val composer = target as runtime.RecomposeOwner
                val reference = p0 as runtime.ScopeReference
                // True only when the scope reference belongs to this exact composition owner.
                reference.owner == composer
            }
            18 -> {
                val store = target as runtime.ValueSink
                store.accept(p0)
                Unit
            }
            // Handles the effect job finishing by wrapping the cause in a cancellation and
            // updating the driver's state under its lock, so the check of runnerJob and the state
            // change happen together.
            19 -> {
                val recomposer = target as runtime.CompositionDriver
                val cause = p0 as Throwable
                val wrapped = coroutines.CoroutineRunner.cancellation("Recomposer effect job completed", cause)
                synchronized(recomposer.lock) {
                    val ss = recomposer.runnerJob
                    // A running job moves the state to ShuttingDown, is cancelled with the wrapped
                    // cause, drops its pending work, and finishes through a completion callback.
                    // Without a job, the close cause is stored and the state goes straight to
                    // ShutDown.
                    if (ss != null) {
                        recomposer.state.updateState(null, runtime.DriverState.ShuttingDown)
                        ss.cancel(wrapped)
                        recomposer.pendingWork = null
                        ss.onCompletion(CapturingLambda(recomposer, 17, cause))
                    } else {
                        recomposer.closeCause = wrapped
                        recomposer.state.updateState(null, runtime.DriverState.ShutDown)
                    }
                }
                Unit
            }
            20 -> {
                // The first watched object is kept on its own; a set is created once a second one arrives.
                val manager = target as runtime.SnapshotFlowManager
                val oldWatchedSet = manager.subscription
                val newWatchedSet = manager.subscription
                if (oldWatchedSet != newWatchedSet) {
                    runtime.RuntimeErrors.raise("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions")
                }
                val mutableWatchedSet = manager.watchSet
                val observedObject = manager.soleWatched
                // Example: watching A stores it as the sole object, then B moves both into a new
                // set and clears the sole slot, and C is simply added to that set. Having both a
                // set and a sole object at once raises an error.
                if (mutableWatchedSet == null) {
                    if (observedObject == null) {
                        manager.soleWatched = p0
                    } else {
                        val previous = collection.WatchSets.empty
                        val newMutableWatchedSet = collection.MutableWatchSet()
                        newMutableWatchedSet.add(observedObject)
                        newMutableWatchedSet.add(p0)
                        manager.watchSet = newMutableWatchedSet
                        manager.soleWatched = null
                    }
                } else {
                    if (observedObject != null) {
                        runtime.RuntimeErrors.raise("workingSoleWatchedObject must be null when workingWatchSet is non-null")
                    }
                    mutableWatchedSet.add(p0)
                }
                Unit
            }
            21 -> {
                val pagerState = target as pager.PagerLayoutState
                val pageSize = p0 as Int
                pagerState.sizeOf(pagerState.currentLayout, pageSize)
            }
            22 -> {
                // Accumulates the scroll delta and applies it once it reaches at least half a pixel.
                val state = target as pager.PagerScrollState
                // The argument's sign is flipped. When the list cannot move in the resulting
                // direction, the branch returns -0f, which consumes nothing.
                var delta = -(p0 as Float)
                if ((delta < 0f && !state.canScrollBackward()) || (delta > 0f && !state.canScrollForward())) return -0f
                if (!(kotlin.math.abs(state.pendingScroll) <= 0.5f)) {
                    diagnostics.Assertions.fail("entered drag with non-zero pending scroll")
                }
                state.dragged = true
                // Example: starting from a pending 0, an argument of -3.4 makes the pending 3.4,
                // which is over half a pixel, so a shift of 3 is tried. An argument of -0.3 leaves
                // 0.3 pending, and 0.3 is still returned as consumed.
                state.pendingScroll += delta
                if (kotlin.math.abs(state.pendingScroll) > 0.5f) {
                    val oldScrollOffset = state.pendingScroll
                    val roundedAmount = Math.round(oldScrollOffset)
                    var hovered = state.measureResultState.value as pager.PagerMeasureResult
                    var node = hovered.copyWithOffset(roundedAmount, !state.lookahead)
                    val pre = state.approachResult
                    // When an approach result exists, it must shift too. If it cannot, the main
                    // result is discarded as well and the remeasure path runs instead.
                    if (node != null && pre != null) {
                        val preChild = pre.copyWithOffset(roundedAmount, true)
                        if (preChild != null) state.approachResult = preChild
                        else node = null
                    }
                    if (node != null) {
                        state.applyResult(node, state.lookahead, true)
                        state.placementInvalidation.value = Unit
                        state.notifyScrolled(oldScrollOffset - state.pendingScroll, node)
                    } else {
                        state.remeasurement?.remeasure()
                        state.notifyScrolled(oldScrollOffset - state.pendingScroll, state.latestResult())
                    }
                }
                // Whatever is still pending beyond half a pixel is subtracted from delta and
                // cleared, so the value returned in the caller's sign covers only what was applied
                // or kept.
                if (!(kotlin.math.abs(state.pendingScroll) <= 0.5f)) {
                    delta -= state.pendingScroll
                    state.pendingScroll = 0f
                }
                -delta
            }
            23 -> {
                val cache = target as files.PathWalker
                val intrinsicState = p0 as files.PathEntry
                cache.onPathResult(intrinsicState, "listRecursively")
            }
            24 -> {
                (target as lazylist.ItemProvider).itemAt((p0 as Int))
            }
            25 -> {
                // Accumulates the scroll delta and applies it once it reaches at least half a pixel.
                val state = target as lazylist.ListScrollState
                var delta = -(p0 as Float)
                if ((delta < 0f && !state.canScrollBackward()) || (delta > 0f && !state.canScrollForward())) return -0f
                if (!(kotlin.math.abs(state.pendingScroll) <= 0.5f)) {
                    diagnostics.Assertions.fail("entered drag with non-zero pending scroll")
                }
                state.pendingScroll += delta
                if (kotlin.math.abs(state.pendingScroll) > 0.5f) {
                    val oldScrollOffset = state.pendingScroll
                    val roundedAmount = oldScrollOffset.roundToInt()
                    var hovered = state.measureResultState.value as lazylist.ListMeasureResult
                    var node = hovered.copyWithOffset(roundedAmount, !state.lookahead)
                    val pre = state.approachResult
                    if (node != null && pre != null) {
                        val preChild = pre.copyWithOffset(roundedAmount, true)
                        if (preChild != null) state.approachResult = preChild
                        else node = null
                    }
                    if (node != null) {
                        state.applyResult(node, state.lookahead, true)
                        state.placementInvalidation.value = Unit
                        state.notifyScrolled(oldScrollOffset - state.pendingScroll, node)
                    } else {
                        state.remeasurement?.remeasure()
                        state.notifyScrolled(oldScrollOffset - state.pendingScroll, state.latestResult())
                    }
                }
                if (!(kotlin.math.abs(state.pendingScroll) <= 0.5f)) {
                    delta -= state.pendingScroll
                    state.pendingScroll = 0f
                }
                -delta
            }
            26 -> {
                val pa = target as nested.NestedState
                material.DisposeHandle(1, pa)
            }
            27 -> {
                val pa = target as nested.NestedController
                material.DisposeHandle(3, pa)
            }
            28 -> {
                // A missing predicate accepts every value.
                val downstream = target as Predicate?
                if (downstream != null) {
                    downstream.test(p0)
                } else true
            }
            else -> {
                // Collects the connection of every visited node into the captured list.
                @Suppress("UNCHECKED_CAST")
                val acc = target as kotlin.jvm.internal.Ref.ObjectRef<Any?>
                val child = (p0 as nested.NestedNode).connection
                @Suppress("UNCHECKED_CAST")
                val list = acc.element as MutableList<Any?>?
                if (list == null) {
                    acc.element = mutableListOf(child)
                } else {
                    list.add(child)
                }
                node.TraversalAction.SkipSubtreeAndContinueTraversal
            }
        }
    }
}

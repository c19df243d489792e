/*
 * Bundles many small callbacks into one function type: the integer kind chosen at construction
 * decides which branch of invoke runs and what type the untyped target is cast to. A target that
 * does not match its kind fails only when invoked, with a ClassCastException. Branches either
 * compute and return a value, such as a service, a connection, an array, a flag or window bounds,
 * or run a side effect and return Unit.
 */
package app.data

import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.work.Worker
import animation.VisibilityPhase
import binding.FieldBinding
import coroutines.CoroutineRunner
import coroutines.CoroutineScope
import dispatch.PositionedDispatcher
import errors.ErrorReporter
import geometry.Dimensions
import input.TextInputHost
import layout.LayoutStateHolder
import layout.Slot
import owner.ScopeOwner
import platform.CompositionStoreHolder
import platform.PlatformSession
import platform.WindowBounds
import platform.WindowInfoHost
import platform.WindowSizes
import popup.PopupLayout
import resolution.Resolver
import scheduling.Schedulers
import scheduling.WorkEnqueuer
import schema.SchemaField
import snapshot.SnapshotHolder
import snapshot.SnapshotRecord
import store.ManagedValuesStore
import transition.TransitionState
import tree.TreeNode
import trigger.Invalidator
import ui.ViewNode
import window.WindowMetricsSource

/**
 * Runs one of several actions on [target], selected by [kind].
 */
class ActionWrapper(
	@JvmField val kind: Int,
	@JvmField val target: Any?
) : () -> Any? {

	/**
	 * Wraps a plain lambda as kind 2, so invoke runs it but discards its result and returns Unit.
	 */
	constructor(action: () -> Any?) : this(2, action)

	/**
	 * Any kind outside 0 through 18 falls to the else branch, which treats target as a ViewNode;
	 * kind 16 does nothing.
	 */
	override fun invoke(): Any? {
		when (kind) {
			0 -> return (target as Worker).a()
			1 -> {
				val dispatcher = target as PositionedDispatcher
				// Pending is cleared before dispatching, and endSection sits in finally so the
				// trace section closes even if dispatch throws.
				dispatcher.pending = null
				Trace.beginSection("OnPositionedDispatch")
				try {
					dispatcher.dispatch()
				} finally {
					Trace.endSection()
				}
				return Unit
			}
			2 -> {
				(target as () -> Any?).invoke()
				return Unit
			}
			// Builds an array with one null slot for each schema field, for example 3 fields give
			// 3 nulls.
			3 -> return arrayOfNulls<FieldBinding>((target as Array<SchemaField>).size)
			4 -> {
				val i = (target as Invalidator).signal
				val result = Unit
				// Writing Unit into the signal's value is the whole effect; that same Unit is
				// returned.
				i.value = result
				return result
			}
			5 -> return ((target as
					androidx.lifecycle.j).a as View).context.getSystemService("input_method") as InputMethodManager
			6 -> return BaseInputConnection(
				(target as TextInputHost).view,
				false
			)
			7 -> {
				val request = target as WorkEnqueuer
				val database = request.database
				// Scheduling runs only after the transaction returns, so it is skipped if the
				// transaction throws.
				database.runInTransaction(androidx.fragment.app.e_2(database, "dimes_sync_ready_to_send", request, 6))
				Schedulers.schedule(request.configuration, database, request.schedulers)
				return Unit
			}
			8 -> return (target as ScopeOwner).scope as CoroutineScope?
			9 -> return (target as Resolver).resolve()
			10 -> {
				val slot = target as Slot
				if (!(slot.activeState.value as Boolean)) {
					val handle = slot.handle
					if (handle != null) {
						handle.release()
					}
				}
				return Unit
			}
			11 -> {
				val layoutState = (target as LayoutStateHolder).state()
				val root = layoutState.root
				val currentId = (((root.snapshotHolder() as SnapshotHolder).current as SnapshotRecord).id)
				// Nothing is marked or invalidated while the layout's version already equals the
				// current snapshot record's id.
				if (layoutState.version != currentId) {
					val slots = layoutState.slots
					val slotValues = slots.values
					val metadata = slots.metadata
					// Each metadata word covers eight slots, one byte per slot; since lastIndex is
					// the size minus 2, fewer than two words means no group is scanned.
					val lastIndex = metadata.size - 2
					// Mark every occupied slot of the map as dirty.
					if (lastIndex >= 0) {
						var groupIndex = 0
						while (true) {
							var word = metadata[groupIndex]
							if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
								// Gives 8 for every group before the last and 8 - 1 = 7 when
								// groupIndex equals lastIndex, so with lastIndex 3 the counts are
								// 8, 8, 8, 7 and the loop then breaks.
								val slotCount = 8 - (groupIndex - lastIndex).inv().ushr(31)
								for (slot in 0 until slotCount) {
									// A low byte under 128 marks an occupied slot, whose value is
									// at groupIndex * 8 + slot; the word is then shifted to expose
									// the next slot's byte.
									if ((word and 0xFFL) < 128L) {
										(slotValues[(groupIndex shl 3) + slot] as Slot).dirty = true
									}
									word = word shr 8
								}
								if (slotCount != 8) {
									break
								}
							}
							if (groupIndex == lastIndex) {
								break
							}
							groupIndex++
						}
					}
					// A lookahead root is invalidated unless its state is pending; any other root
					// only when it is attached.
					if (root.lookaheadRoot != null) {
						if (!(root.state.pending)) {
							TreeNode.invalidateLookahead(root, false, 7)
						}
					} else {
						if (root.isAttached()) {
							TreeNode.invalidate(root, false, 7)
						}
					}
				}
				return Unit
			}
			12 -> {
				val transition = target as TransitionState
				val current = transition.currentState()
				val postExit = VisibilityPhase.PostExit
				// True only when both the current and the target state are PostExit.
				return (current == postExit && transition.targetState.value == postExit)
			}
			13 -> {
				val nodeState = (target as TreeNode).state
				nodeState.measurePass.needsUpdate = true
				val lookahead = nodeState.lookaheadPass
				if (lookahead != null) {
					lookahead.needsUpdate = true
				}
				return Unit
			}
			14 -> {
				val popup = target as PopupLayout
				val coordinates = PopupLayout.anchorCoordinates(popup)
				// True only when anchor coordinates exist and are attached and the popup content
				// size is known.
				return coordinates?.takeIf { it.isAttached() } != null && popup.popupContentSize != null
			}
			15 -> {
				CoroutineRunner.cancel(
					(target as PlatformSession).scope,
					null
				)
				return Unit
			}
			16 -> return Unit
			17 -> {
				val host = target as WindowInfoHost
				val flag = Dimensions.matches(0L, 0L)
				val view = host.view
				val result: WindowBounds
				if (flag) {
					result = WindowSizes.fromView(view)
				} else {
					val n = WindowMetricsSource.forContext(view.context).compute(
						j8.d0_2.S(0L)
					)
					result = WindowBounds(0L, n)
				}
				return result
			}
			18 -> {
				val store = (target as CompositionStoreHolder).owner.store as ManagedValuesStore
				if (!(store.closed)) {
					// A second entry is reported but does not stop install from running again; a
					// closed store skips both steps.
					if (store.entered) {
						ErrorReporter.report("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
					}
					store.install()
					store.entered = true
				}
				return Unit
			}
			else -> {
				(target as ViewNode).refresh()
				return Unit
			}
		}
	}
}

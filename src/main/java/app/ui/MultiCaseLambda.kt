/*
 * Packs twenty-nine unrelated one-argument function bodies into one class. The constructor
 * captures two values and an integer case selector. invoke casts both captured values and the call
 * argument to the types that case expects, then runs that body. The cases cover building
 * date-picker state, window-insets bookkeeping, clock-face drawing, semantics and accessibility
 * wiring, grid measurement, snapshot-observation invalidation, scheduler shutdown, SQL statement
 * binding and collecting tree nodes. The cases share no state, and each touches only the objects
 * it was handed, so a mismatched capture fails with a ClassCastException on the first call.
 */
package app.ui

import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityManager

import androidx.lifecycle.Lifecycle

import com.arkivanov.decompose.GenericComponentContext
import com.arkivanov.decompose.extensions.compose.SubscribeAsStateKt
import com.arkivanov.decompose.extensions.compose.pages.ChildPagesKt
import com.arkivanov.decompose.router.children.ChildrenFactoryKt
import com.arkivanov.decompose.router.pages.ChildPages
import com.arkivanov.decompose.router.stack.ChildStackFactoryKt
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.statekeeper.SerializableContainer

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.SupabaseClientBuilder
import io.github.jan.supabase.auth.AuthenticatedSupabaseApi
import io.github.jan.supabase.plugins.SupabasePluginProvider
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HeaderValueParam
import io.ktor.http.auth.HeaderValueEncoding
import io.ktor.http.auth.HttpAuthHeader
import io.ktor.network.sockets.CIOReaderKt

import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import java.util.Locale
import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Ref

import adapters.ListenerAdapters
import collections.GrowableList
import collections.ObjectSet
import drawing.DrawFunctions
import geometry.Offsets
import geometry.Vector2
import holders.ActiveSession
import holders.PendingRequest
import holders.SaveableHolder
import holders.ValueEntry
import layout.CombinedInsets
import layout.DisposeAction
import layout.InsetsRegistry
import layout.OffsetNode
import layout.WindowInsetsSpec
import lazygrid.GridMeasureContext
import lazygrid.GridSpan
import lazygrid.ItemProvider
import lazygrid.SpanProvider
import node.NodeDrawScope
import node.TreeNode
import pages.PagerHandle
import pages.PlacementAction
import placement.PlaceableItem
import placement.PlacementContext
import query.QueryTemplate
import ranges.IntSpan
import runtime.EffectScope
import runtime.Invalidation
import runtime.ObservationState
import runtime.RunState
import runtime.Scheduler
import app.ui.action.StateProvider
import runtime.StateReader
import runtime.TrackingScope
import saveable.SaveableParent
import saveable.SaveableRegistry
import semantics.ActionKeys
import semantics.LabeledAction
import semantics.SemanticsConfig
import semantics.SemanticsProps
import sqlite.SqlConnection
import targets.TargetNode
import tokens.ClockTokens
import tracking.ObserverScope
import units.DpPoint
import units.PackedConstraints
import util.Conversions
import viewcompat.ViewAnimationCompat
import viewcompat.ViewInsetsCompat
import graphics.Colors
import widgets.AccessibilityCompat
import widgets.AccessibilityWatcher
import widgets.InsetsState

/** Runs one of several lambda bodies, chosen by [kind], on the captured [first] and [second] values. */
class MultiCaseLambda(
  val first: Any?,
  val kind: Int,
  val second: Any?,
) : (Any?) -> Any? {

  /**
   * The result depends on the case. Many bodies return Unit. Others return a built object: date
   * state, DisposeAction, SaveableHolder, grid item or pair list. Delegating cases return whatever
   * the helper returns, and the fallback returns true.
   */
  override operator fun invoke(arg: Any?): Any? {
    return when (kind) {
      0 -> {
        val constraints = first as DateConstraints
        val locale = second as Locale
        // arg must be a list of at least five entries in a fixed order: selected date, displayed
        // month, start year, end year and display mode. The two dates may be null, while the other
        // three must be non-null or the cast fails.
        val values = arg as List<*>
        val selectedDate = values[0] as Long?
        val displayedMonth = values[1] as Long?
        val startYear = values[2] as Int
        val endYear = values[3] as Int
        val yearRange = IntSpan(startYear, endYear, 1)
        val displayMode = values[4] as Int
        DateSelectionState(selectedDate, displayedMonth, yearRange, displayMode, constraints, locale)
      }
      1 -> {
        val holder = first as InsetsState
        val base = second as WindowInsetsSpec
        val added = arg as WindowInsetsSpec
        // Combines the captured base insets with the newly supplied ones and writes the result
        // into the holder's current state, replacing whatever it held before.
        val combined = CombinedInsets(base, added)
        holder.current.setValue(combined)
        Unit
      }
      2 -> {
        val clock = first as ClockFaceState
        val colors = second as ClockColors
        val scope = arg as NodeDrawScope
        val x = DpPoint.x(ClockLayout.selectorPosition(clock))
        val centerX = scope.toPx(x)
        val centerY = scope.toPx(DpPoint.y(ClockLayout.selectorPosition(clock)))
        // Packs the two pixel coordinates into one Long, with x's float bits in the upper 32 bits
        // and y's in the lower 32. y is masked so its sign extension cannot spill into the x half.
        val center = (centerX.toRawBits().toLong() shl 32) or (centerY.toRawBits().toLong() and 0xffffffffL)
        val baseRadius = scope.toPx(ClockTokens.selectorDiameter) / 2.0f
        val selectorRadius = clock.selectorRadius()
        val canvas = scope.canvasScope
        // Scales the token radius by the ratio of the clock's current selector radius to the
        // reference size. For example, a 24px base radius with a selector at half the reference
        // size draws at 12px.
        val radius = baseRadius * canvas.toPx(selectorRadius) / canvas.toPx(ClockTokens.referenceSize)
        val handColor = colors.handColor
        // The background-colored circle is drawn before drawContent and the hand-colored circle
        // after it, so the node's own content sits between the two layers.
        DrawFunctions.drawCircle(scope, Colors.background, radius, center, null, 0, 56)
        scope.drawContent()
        DrawFunctions.drawCircle(scope, handColor, radius, center, null, 11, 56)
        val lineWidth = scope.toPx(ClockTokens.lineWidth)
        // The hand end is the polar point at the hand angle (in radians, as cos and sin take it)
        // and the selector radius. It is repacked x-high, y-low and added to the selector center;
        // for example, angle 0 gives dx = radius and dy = 0.
        val dx = radius * Math.cos((clock.handAngle.currentValue() as Number).toFloat().toDouble()).toFloat()
        val dy = Math.sin((clock.handAngle.currentValue() as Number).toFloat().toDouble()).toFloat() * radius
        val dxBits = dx.toRawBits().toLong()
        val lineEnd = Offsets.plus(center, (dy.toRawBits().toLong() and 0xffffffffL) or (dxBits shl 32))
        // The hand line runs from the canvas center to a point one selector radius beyond the
        // selector center along the hand angle.
        DrawFunctions.drawLine(scope, handColor, Conversions.toOffset(canvas.center()), lineEnd, lineWidth, 0, 240)
        DrawFunctions.drawCircle(
            scope, handColor, scope.toPx(ClockTokens.centerDotDiameter) / 2,
            Conversions.toOffset(canvas.center()), null, 0, 120,
        )
        // The overlay-colored circle is drawn last, so it covers the hand line and center dot
        // where they overlap the selector.
        DrawFunctions.drawCircle(scope, colors.overlayColor, radius, center, null, 4, 56)
        Unit
      }
      3 -> {
        val onClick = first as () -> Any?
        val selected = second as StateReader
        val config = arg as SemanticsConfig
        // Wraps the captured click callback so the semantics click action runs it, with no label.
        val action = ActionLambda(1, onClick)
        config.set(ActionKeys.click, LabeledAction(null, action))
        // selected must currently hold a Boolean; a null or any other value fails the cast.
        SemanticsProps.setSelected(config, selected.getValue() as Boolean)
        Unit
      }
      4 -> {
        val watcher = first as AccessibilityWatcher
        val manager = second as AccessibilityManager
        // Only ON_RESUME registers anything. Every other event, including null, leaves the manager
        // untouched and just returns Unit.
        if (arg as Lifecycle.Event? == Lifecycle.Event.ON_RESUME) {
          // Each state is seeded from the manager before its listener is added, so it is correct
          // from this point even if no change callback ever fires.
          val enabled = manager.isEnabled
          watcher.enabledState.setValue(enabled)
          manager.addAccessibilityStateChangeListener(watcher)
          val touchListener = watcher.touchListener
          // Touch-exploration tracking happens only when the watcher has a touch listener.
          if (touchListener != null) {
            val touchExplorationEnabled = manager.isTouchExplorationEnabled
            touchListener.enabledState.setValue(touchExplorationEnabled)
            manager.addTouchExplorationStateChangeListener(touchListener)
          }
          // Switch-access and spoken-feedback tracking is set up only on API 33 and above, and
          // only when a service listener exists.
          if (Build.VERSION.SDK_INT >= 33) {
            val serviceListener = watcher.serviceListener
            if (serviceListener != null) {
              val switchAccess = AccessibilityWatcher.isSwitchAccessEnabled(manager)
              serviceListener.switchAccessState.setValue(switchAccess)
              val spokenFeedback = AccessibilityWatcher.isSpokenFeedbackEnabled(manager)
              serviceListener.spokenFeedbackState.setValue(spokenFeedback)
              AccessibilityCompat.addServicesListener(manager, ListenerAdapters.wrap(serviceListener))
            }
          }
        }
        Unit
      }
      5 -> {
        val scaleProvider = first as () -> Any?
        val state = second as StateProvider
        val size = arg as Vector2
        // scaleProvider is invoked on every call and must return a Number.
        val scale = (scaleProvider.invoke() as Number).toFloat()
        // size holds two floats packed into one Long, x bits high and y bits low, and each is
        // multiplied by the scale. For example, 100 by 50 at scale 2 gives 200 by 100.
        val scaledX = Float.fromBits((size.packedValue shr 32).toInt()) * scale
        val scaledY = Float.fromBits((size.packedValue and 0xffffffffL).toInt()) * scale
        // The state is written only when either scaled component differs from what it holds, so an
        // unchanged size causes no write.
        if (Float.fromBits(((state.getValue() as Vector2).packedValue shr 32).toInt()) != scaledX ||
            Float.fromBits(((state.getValue() as Vector2).packedValue and 0xffffffffL).toInt()) != scaledY
        ) {
          val xBits = scaledX.toRawBits().toLong()
          val packed = (scaledY.toRawBits().toLong() and 0xffffffffL) or (xBits shl 32)
          state.setValue(Vector2(packed))
        }
        Unit
      }
      // Cases 6 to 10, 13 and 25 to 27 only cast the three values and forward them to a library
      // helper, returning its result.
      6 -> SubscribeAsStateKt.b(first as Value<*>, second as StateProvider, arg as EffectScope)
      7 -> ChildPagesKt.d(first as PagerHandle, second as (Any?) -> Any?, arg as EffectScope)
      8 -> ChildPagesKt.c(first as (Any?) -> Any?, second as ChildPages<*, *>, arg as Int)
      9 -> ChildrenFactoryKt.b(first as GenericComponentContext<*>, second as String, arg as () -> Any?)
      10 -> ChildStackFactoryKt.e(first as (Any?) -> Any?, second as () -> Any?, arg as SerializableContainer)
      11 -> {
        val offsetNode = first as OffsetNode
        val placeable = second as PlaceableItem
        val scope = arg as PlacementContext
        val rtlAware = offsetNode.rtlAware
        val x = offsetNode.x
        // rtlAware chooses placeRelative instead of place. Both receive the dp offsets rounded to
        // whole pixels.
        if (rtlAware) {
          PlacementContext.placeRelative(scope, placeable, scope.roundToPx(x), scope.roundToPx(offsetNode.y))
        } else {
          scope.place(placeable, scope.roundToPx(x), scope.roundToPx(offsetNode.y), 0.0f)
        }
        Unit
      }
      12 -> {
        val registry = first as InsetsRegistry
        val view = second as View
        val listener = registry.insetsListener
        // The view is wired only when the count is 0. Insets, attach and animation callbacks are
        // therefore registered once, and later calls skip straight to the increment.
        if (registry.accessCount == 0) {
          ViewInsetsCompat.setInsetsListener(view, listener)
          // Insets are re-requested only if the view is already attached, so the listener just
          // installed receives them.
          if (view.isAttachedToWindow) {
            view.requestApplyInsets()
          }
          view.addOnAttachStateChangeListener(listener)
          ViewAnimationCompat.setAnimationCallback(view, listener)
        }
        // The count rises on every call, including the one that did the wiring, so the second call
        // sees 1 and does no wiring.
        registry.accessCount++
        DisposeAction(registry, 0, view)
      }
      13 -> HttpAuthHeader.Parameterized.a(
          first as HttpAuthHeader.Parameterized,
          second as HeaderValueEncoding,
          arg as HeaderValueParam,
      )
      14 -> {
        val state = first as ObservationState
        val scope = second as ObserverScope
        // Only queues an invalidation pairing the changed value with the observer scope; nothing
        // is processed here.
        state.pendingInvalidations.add(Invalidation(arg, scope))
        Unit
      }
      15 -> {
        val changed = first as Set<*>
        val state = second as ObservationState
        // Values not in the changed set are ignored entirely.
        if (changed.contains(arg)) {
          val scopesByValue = state.scopesByValue
          val invalidated = state.invalidatedScopes
          // The map holds either a single scope or an ObjectSet of scopes per value, so both
          // shapes are handled below; a missing entry does nothing.
          val found = scopesByValue.lookup(arg)
          if (found != null) {
            if (found is ObjectSet) {
              val elements = found.elements
              val metadata = found.metadata
              // lastGroup is the index of the last metadata word scanned. A metadata array with
              // fewer than two words makes it negative and skips the scan.
              val lastGroup = metadata.size - 2
              if (lastGroup >= 0) {
                var group = 0
                // Each metadata long covers eight slots; a byte below 0x80 marks an occupied slot.
                while (true) {
                  var slots = metadata[group]
                  // A word is walked byte by byte only when the mask test finds at least one
                  // occupied slot in it; otherwise the loop moves straight to the next word.
                  if ((slots.inv() shl 7 and slots and -9187201950435737472L) != -9187201950435737472L) {
                    // For every group before lastGroup, (group - lastGroup).inv() is non-negative,
                    // so the shift gives 0 and slotCount is 8. At lastGroup, inv of 0 is -1, the
                    // shift gives 1 and only 7 slots are read, after which the loop breaks.
                    val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                      if ((0xffL and slots) < 128L) {
                        // The element index is group times 8 plus the slot, so group 2, slot 3
                        // reads element 19.
                        invalidated.add(elements[(group shl 3) + slot] as ObserverScope)
                      }
                      // Moves the next slot's byte into the low eight bits for the check above.
                      slots = slots shr 8
                    }
                    if (slotCount != 8) {
                      break
                    }
                  }
                  if (group == lastGroup) {
                    break
                  }
                  group++
                }
              }
            } else {
              invalidated.add(found as ObserverScope)
            }
          }
        }
        Unit
      }
      16 -> {
        val tracker = first as TrackingScope
        val readSet = second as ObjectSet?
        tracker.recordAccess(arg)
        // The read is always recorded with the tracker, and is also added to the read set when one
        // was supplied.
        if (readSet != null) {
          readSet.add(arg)
        }
        Unit
      }
      17 -> {
        val scheduler = first as Scheduler
        val cause = second as Throwable?
        synchronized(scheduler.stateLock) {
          var error = arg as Throwable?
          if (cause != null) {
            // A non-null arg is attached to cause as suppressed unless it is a
            // CancellationException. When cause is null, arg is not recorded anywhere.
            if (error != null) {
              if (error is CancellationException) {
                error = null
              }
              if (error != null) {
                cause.addSuppressed(error)
              }
            }
          }
          // The close cause and the ShutDown run state are both set while holding stateLock, so
          // code locking it sees them change together.
          scheduler.closeCause = cause
          scheduler.runState.updateState(null, RunState.ShutDown)
        }
        Unit
      }
      18 -> {
        val spanProvider = first as SpanProvider
        val context = second as GridMeasureContext
        // Returns the item index and constraints for each span on the requested line, with each
        // start at the running column total. For example, spans 1, 2 and 1 beginning at item 10
        // give item 10 at column 0 width 1, item 11 at column 1 width 2, and item 12 at column 3
        // width 1.
        val line = spanProvider.lineInfo(arg as Int)
        var itemIndex = line.firstIndex
        val spans = line.spans
        val size = spans.size
        val result = ArrayList<Pair<Int, PackedConstraints>>(size)
        val count = spans.size
        var start = 0
        for (i in 0 until count) {
          // Only the low 32 bits of the packed span are used as its width.
          val span = (spans[i] as GridSpan).packedValue.toInt()
          val index = itemIndex
          val constraints = context.childConstraints(start, span)
          result.add(Pair(index, PackedConstraints(constraints)))
          itemIndex++
          start += span
        }
        result
      }
      19 -> {
        val context = first as GridMeasureContext
        val provider = second as ItemProvider
        val index = arg as Int
        val spanProvider = context.spanProvider
        // A single item is measured as if it starts at column 0 with its own span, regardless of
        // where it sits on its line.
        val span = spanProvider.spanOf(index)
        val constraints = context.childConstraints(0, span)
        provider.createItem(index, 0, span, provider.crossAxisSpacing, constraints)
      }
      20 -> {
        val session = first as ActiveSession
        val request = second as PendingRequest
        val handle = session.handle
        // Releases and clears the handle, then completes and clears the waiter. Both nulls are
        // tolerated, so a repeat call only re-nulls the fields.
        if (handle != null) {
          handle.release()
        }
        session.handle = null
        val waiter = request.waiter
        if (waiter != null) {
          waiter.complete(Unit)
        }
        request.waiter = null
        Unit
      }
      21 -> {
        val holder = first as SaveableHolder
        val key = second
        // The key leaves the active set immediately, before the returned DisposeAction is ever
        // run.
        holder.activeKeys.remove(key)
        DisposeAction(holder, 1, key)
      }
      22 -> {
        val registry = first as SaveableRegistry
        val parent = second as SaveableParent
        val restored = arg as Map<*, *>
        // Builds a new holder from the restored map, which must be non-null here, bound to the
        // given registry and parent.
        SaveableHolder(registry, restored, parent)
      }
      23 -> {
        val callback = first as (Any?, Any?) -> Any?
        val owner = second as androidx.lifecycle.j
        callback.invoke((arg as ValueEntry).value, owner.r().b)
        Unit
      }
      24 -> {
        val trigger: StateReader = first as StateProvider
        val children = second as ArrayList<*>
        val scope = arg as PlacementContext
        val placeAll = PlacementAction(children, 0)
        // isPlacing is true only while the children are being placed by the placement action.
        scope.isPlacing = true
        placeAll.invoke(scope)
        scope.isPlacing = false
        trigger.getValue()
        Unit
      }
      25 -> SupabaseClientBuilder.b(first as SupabasePluginProvider<*, *>, second, arg as SupabaseClient)
      26 -> AuthenticatedSupabaseApi.a(
          first as AuthenticatedSupabaseApi,
          second as (Any?) -> Any?,
          arg as HttpRequestBuilder,
      )
      27 -> CIOReaderKt.a(first as kotlin.jvm.internal.i0_2, second as ReadableByteChannel, arg as ByteBuffer)
      28 -> {
        val query = first as QueryTemplate
        val block = second as (Any?) -> Any?
        val connection = arg as SqlConnection
        // Prepares the query text, then binds each position by its recorded type code: 1 long, 2
        // double, 3 text, 4 blob, 5 null. Any other code leaves that position unbound.
        val statement = connection.prepare(query.sql)
        val length = query.bindingTypes.size
        // Binding starts at index 1, so entry 0 of each binding array is never read. Text and blob
        // entries must be non-null for their type, or !! throws.
        for (index in 1 until length) {
          when (query.bindingTypes[index]) {
            1 -> statement.bindLong(query.longBindings[index], index)
            2 -> statement.bindDouble(query.doubleBindings[index], index)
            3 -> {
              val text = query.stringBindings[index]!!
              statement.bindText(index, text)
            }
            4 -> {
              val blob = query.blobBindings[index]!!
              statement.bindBlob(blob, index)
            }
            5 -> statement.bindNull(index)
          }
        }
        // The prepared statement goes to block, and block's result becomes this case's result.
        block.invoke(statement)
      }
      else -> {
        val targets = first as Ref.ObjectRef<Any?>
        val owner = second as TargetNode
        val node = arg as TreeNode
        if (node is TargetNode) {
          // A target node with neither of the 0x60 flag bits set, and with no pending state or a
          // pending count of at most zero, is skipped.
          if ((node.node.flags and 0x60) == 0) {
            val pending = node.pendingState
            if (pending == null || pending.count <= 0) {
              return true
            }
          }
          // The list is created on the first collected node and stored in both the ref and owner,
          // so later calls append to that same list.
          var list = targets.element as GrowableList?
          if (list == null) {
            list = GrowableList()
            targets.element = list
            owner.collectedTargets = list
          }
          list.add(node)
        }
        // Returns true for every node, whether it was collected or not.
        true
      }
    }
  }

  /**
   * Builds the scaled-size case 5, with the scale provider as first and the state as second.
   */
  constructor(alignment: AttachedAlignment, scale: () -> Any?, state: StateProvider) : this(
      first = scale,
      kind = 5,
      second = state,
  )
}

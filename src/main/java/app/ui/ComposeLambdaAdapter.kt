/*
 * Bundles many small two-argument callbacks into one class: each instance holds one captured
 * object and an integer kind, and invoke switches on that kind to cast the captured object and
 * both arguments to the types its branch expects, then runs that branch. The branches include
 * composable content blocks gated by the composer's change flags, snapshot apply observers that
 * pass changed-state sets on to read scopes, a recomposer or a flow channel, alignment offset
 * calculators, a three-column grid width calculator, text search helpers and calls that forward to
 * library code. The kind chosen at construction must match the captured object's type, or the
 * casts in invoke throw ClassCastException. Any kind outside 0 to 28, negative ones included,
 * falls through to the label branch at the end.
 */
package app.ui

import android.app.Application
import android.content.Context
import android.graphics.RectF
import com.elvovik.dimescollect.R
import io.ktor.client.engine.android.AndroidClientEngine
import io.ktor.http.URLBuilder
import io.ktor.http.URLParserKt
import kotlinx.datetime.LocalDate
import org.koin.android.ext.koin.KoinExtKt
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.net.HttpURLConnection
import java.util.Locale

/**
 * Implements Function2 over Any? so one class can serve wherever a two-argument callback is
 * expected; callers receive the branch's result as Any?, which is Unit for the side-effect
 * branches.
 */
class ComposeLambdaAdapter : Function2<Any?, Any?, Any?> {
    /**
     * captured is the one object a branch closes over and kind picks the branch in invoke; both
     * are set once per constructor and never reassigned, so an instance always runs the same
     * branch.
     */
    @JvmField
    val captured: Any?

    @JvmField
    val kind: Int

    /**
     * Fixes kind at 13 so invoke runs the grid column branch, which uses only the arrangement;
     * gridCells is not stored.
     */
    constructor(gridCells: cells.GridCells, arrangement: foundation.GridArrangement) {
        this.kind = 13
        this.captured = arrangement
    }

    /**
     * General constructor: the caller supplies the kind and an object of the type that branch
     * casts to, for example kind 12 with a RectTest or kind 25 with a CharArray.
     */
    constructor(kind: Int, captured: Any?) {
        this.kind = kind
        this.captured = captured
    }

    /**
     * Fixes kind at 23 so invoke renders the stored content state; changed is not kept.
     */
    constructor(contentState: material.ContentState, changed: Int) {
        this.kind = 23
        this.captured = contentState
    }

    /**
     * The unchecked casts to Set, List and Function1 are where the generic Any? arguments regain
     * their types; a wrong pairing of kind and arguments fails here at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Every branch casts p1 and p2 even where it ignores them, so an argument of the wrong
        // type still throws before any work is done.
        return when (kind) {
            // Tap branch: it starts a coroutine in the handler's scope that receives the tap
            // offset, and it returns before the tap is handled, so invoke does not block the
            // pointer input path.
            0 -> {
                val handler = captured as TapHandlerNode
                p1 as input.PointerChange
                val offset = p2 as geometry.Point
                coroutines.CoroutineBuilders.launch(
                    handler.coroutineScope,
                    null,
                    null,
                    TapLaunchBlock(handler, offset, null, 0),
                    3,
                )
                Unit
            }
            // Ignores both sizes and always returns the same captured spec, whatever the sizes
            // are.
            1 -> {
                val spec = captured as motion.MotionSpec
                p1 as unit.PackedSize
                p2 as unit.PackedSize
                spec
            }
            // Dialog content branch: builds a padded box whose semantics label comes from a string
            // resource, then emits the caller's content inside it.
            2 -> {
                val args = captured as DialogContentArgs
                val composer = p1 as runtime.ComposerApi
                val intValue = p2 as Int
                var changed: Boolean
                // The two low bits of the int flags are compared with 2; any other value marks the
                // inputs as possibly changed. With flags 2 the block is eligible to skip, and with
                // flags 0 or 3 it runs.
                if ((intValue and 3) != 2) {
                    changed = true
                } else {
                    changed = false
                }
                // Bit 0 is handed on as the force flag, so odd flags such as 3 can make
                // shouldExecute run the body even when nothing changed.
                val forceBit = intValue and 1
                val composerImpl = composer as runtime.ComposerImplementation
                // When shouldExecute is false the whole group is skipped through skipToGroupEnd,
                // which keeps the previously emitted content.
                if (composerImpl.shouldExecute(forceBit, changed)) {
                    val label = resources.Strings.stringResource(composerImpl, R.string.m3c_dialog)
                    val padded = foundation.PaddingModifiers.padding(
                        args.modifier as ui.ModifierChain,
                        DialogPadding.start,
                        0.0f,
                        DialogPadding.end,
                        10,
                    )
                    val empty = ui.EmptyModifier.instance
                    val labelChanged = composerImpl.changed(label)
                    // The semantics lambda is remembered in the composer slot table and rebuilt
                    // only when the label changed or nothing has been stored yet, so a stable
                    // label reuses one lambda across recompositions.
                    var semanticsBlock = composerImpl.rememberedValue()
                    if (labelChanged || semanticsBlock === runtime.EmptyMarker.empty) {
                        semanticsBlock = SemanticsLabelLambda(label, 5)
                        composerImpl.updateRememberedValue(semanticsBlock)
                    }
                    // The semantics modifier is chained after the padding, so the label applies to
                    // the padded area.
                    val modifier = padded.then(
                        semantics.SemanticsModifiers.semantics(
                            empty,
                            false,
                            semanticsBlock as Function1<Any?, Any?>,
                        ),
                    )
                    // The box measure policy, the compound key hash, the current locals and the
                    // materialized modifier are all gathered before the node starts, because they
                    // are written into it right after it is created or reused.
                    val policy = foundation.BoxPolicies.measurePolicy(ui.Alignments.boxAlignment, true)
                    val hashCode = java.lang.Long.hashCode(composerImpl.compoundKeyHash)
                    val locals = composerImpl.currentLocals()
                    val materialized = ui.ModifierMaterializer.materialize(composerImpl, modifier)
                    val factory = node.NodeSetters.create
                    // Node sequence: start a reusable node, then create it on first insertion or
                    // reuse the existing one, then apply the updates; doing the updates before
                    // this point would write to the wrong node.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    // Updater.update writes a value to the node only when it differs from the
                    // stored one, while initialize runs its setter only when the node is first set
                    // up.
                    runtime.Updater.update(composerImpl, policy, node.NodeSetters.setMeasurePolicy)
                    runtime.Updater.update(composerImpl, locals, node.NodeSetters.setLocals)
                    runtime.Updater.update(composerImpl, hashCode, node.NodeSetters.setKeyHash)
                    runtime.Updater.initialize(composerImpl, node.NodeSetters.setCompositeHash)
                    runtime.Updater.update(composerImpl, materialized, node.NodeSetters.setModifier)
                    // The content lambda is emitted last so its children attach under the box node
                    // set up above.
                    ext.ContentCalls.emitContent(0, args.content as holders.ComposableBlock, composerImpl, true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            // Row content branch: emits a row node with start arrangement and row alignment, then
            // invokes the holder's content inside the row scope.
            3 -> {
                val holder = captured as RowContentHolder
                val composer = p1 as runtime.ComposerApi
                val intValue = p2 as Int
                var changed: Boolean
                if ((intValue and 3) != 2) {
                    changed = true
                } else {
                    changed = false
                }
                val forceBit = intValue and 1
                val composerImpl = composer as runtime.ComposerImplementation
                if (composerImpl.shouldExecute(forceBit, changed)) {
                    val arrangement = foundation.Arrangements.start
                    val alignment = ui.Alignments.rowAlignment
                    val content = holder.content
                    val empty = ui.EmptyModifier.instance
                    // The trailing 54 is passed straight through as the composer flag argument of
                    // rowMeasurePolicy.
                    val policy = foundation.RowPolicies.rowMeasurePolicy(arrangement, alignment, composerImpl, 54)
                    val hashCode = java.lang.Long.hashCode(composerImpl.compoundKeyHash)
                    val locals = composerImpl.currentLocals()
                    val materialized = ui.ModifierMaterializer.materialize(composerImpl, empty)
                    val factory = node.NodeSetters.create
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    runtime.Updater.update(composerImpl, policy, node.NodeSetters.setMeasurePolicy)
                    runtime.Updater.update(composerImpl, locals, node.NodeSetters.setLocals)
                    runtime.Updater.update(composerImpl, hashCode, node.NodeSetters.setKeyHash)
                    runtime.Updater.initialize(composerImpl, node.NodeSetters.setCompositeHash)
                    runtime.Updater.update(composerImpl, materialized, node.NodeSetters.setModifier)
                    // Content receives the shared RowScope instance and flags 6; end(true) then
                    // closes the node that startReusableNode opened.
                    content.invoke(foundation.RowScopeInstance.instance, composerImpl, 6)
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            // Horizontal alignment: the width is the high 32 bits of the packed size, and the
            // result keeps x in the high half with y always 0. For a width of 200 and an alignment
            // that centers, align(0, 200, direction) gives 100, so the offset is (100, 0).
            4 -> {
                val align = captured as ui.HorizontalAlign
                val size = p1 as unit.PackedSize
                val direction = p2 as unit.Direction
                val packed = (align.align(0, (size.packed shr 32).toInt(), direction).toLong() shl 32) or
                    (0L and 0xffffffffL)
                unit.PackedOffset(packed)
            }
            // Vertical alignment: the height is the low 32 bits of the packed size and becomes y
            // in the low half, while x stays 0; the layout direction is read but has no effect.
            5 -> {
                val align = captured as ui.VerticalAlign
                val size = p1 as unit.PackedSize
                p2 as unit.Direction
                val packed = (0L shl 32) or
                    (align.align(0, (size.packed and 0xffffffffL).toInt()).toLong() and 0xffffffffL)
                unit.PackedOffset(packed)
            }
            // Two-dimensional alignment: it aligns a zero-sized item (packed 0L) inside the full
            // packed size, and the alignment itself uses the direction.
            6 -> {
                val align = captured as ui.Align2D
                val size = p1 as unit.PackedSize
                val direction = p2 as unit.Direction
                val packed = align.align(0L, size.packed, direction)
                unit.PackedOffset(packed)
            }
            // Remember-tracker branch: one value can match several of the three checks below, and
            // each matching check runs in order.
            7 -> {
                val tracker = captured as holders.RememberTracker
                p1 as Int
                if (p2 is runtime.Reusable) {
                    // The pending set is created lazily the first time a reusable value arrives
                    // and is stored back on the tracker, so later calls add to the same set.
                    var pending = tracker.pending
                    if (pending == null) {
                        val emptySet = collection.ScatterSets.empty
                        pending = collection.MutableElementSet()
                        tracker.pending = pending
                    }
                    pending.insert(p2)
                    tracker.callbacks.record(p2)
                }
                // Forgettable and Releasable values are handled separately from reusable ones, so
                // a value of several of these kinds gets recorded, forgotten and released in turn.
                if (p2 is runtime.Forgettable) {
                    tracker.forget(p2)
                }
                if (p2 is runtime.Releasable) {
                    p2.release()
                }
                Unit
            }
            // Snapshot apply observer: under the observer's lock it hands the changed set to every
            // read scope, then signals every waiting channel once and clears the channel set.
            8 -> {
                val observerState = captured as runtime.SnapshotObserverState
                val set = p1 as Set<Any?>
                p2 as state.SnapshotView
                synchronized(observerState.lock) {
                    val scopes = observerState.readScopes
                    // One notifier holds the changed set and the observer state and is invoked
                    // once per stored scope.
                    val notifier = SetForEachLambda(set, 15, observerState)
                    val elements = scopes.elements
                    val metadata = scopes.metadata
                    // metadata holds one 64-bit word per group of eight slots, one byte per slot;
                    // lastIndex is the index of the last word that is scanned, and an array of
                    // fewer than two words skips the scan.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var groupIndex = 0
                        while (true) {
                            var word = metadata[groupIndex]
                            // The mask test skips words in which no slot byte has a clear high
                            // bit, so groups without any occupied slot are never opened.
                            if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                // This gives 8 slots for every group before the last and 7 for the
                                // last: with groupIndex 3 and lastIndex 5 the difference is -2,
                                // its inverse 1, shifted right it gives 0, so count is 8; at
                                // groupIndex 5 the inverse of 0 is -1, shifted it gives 1, so
                                // count is 7.
                                val count = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                for (slot in 0 until count) {
                                    // A slot is occupied when its current low byte is below 128;
                                    // the element index is the group index times eight plus the
                                    // slot, so slot 2 of group 3 reads element 26.
                                    if ((word and 0xffL) < 128L) {
                                        notifier.invoke(elements[(groupIndex shl 3) + slot])
                                    }
                                    // Shifting by 8 moves the next slot's byte into the low
                                    // position for the next test.
                                    word = word shr 8
                                }
                                // A group with fewer than eight slots is the last one, so the scan
                                // ends there.
                                if (count != 8) {
                                    break
                                }
                            }
                            if (groupIndex == lastIndex) {
                                break
                            }
                            groupIndex++
                        }
                    }
                    // Channels are scanned the same way as the read scopes, and each receives one
                    // Unit through trySend, which does not suspend while the lock is held.
                    val channelSet = observerState.channels
                    val channelElements = channelSet.elements
                    val channelMetadata = channelSet.metadata
                    val channelLastIndex = channelMetadata.size - 2
                    if (channelLastIndex >= 0) {
                        var groupIndex = 0
                        while (true) {
                            var word = channelMetadata[groupIndex]
                            if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                val count = 8 - ((groupIndex - channelLastIndex).inv() ushr 31)
                                for (slot in 0 until count) {
                                    if ((word and 0xffL) < 128L) {
                                        (channelElements[(groupIndex shl 3) + slot] as channels.SignalChannel)
                                            .trySend(Unit)
                                    }
                                    word = word shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (groupIndex == channelLastIndex) {
                                break
                            }
                            groupIndex++
                        }
                    }
                    // The channels are cleared after signalling, so each one is signalled once and
                    // must be added again to hear about later changes.
                    observerState.channels.clear()
                }
                Unit
            }
            // Recomposer apply observer: while the phase is at Idle or later it collects relevant
            // changed objects and takes the next continuation to wake, all under the recomposer
            // lock.
            9 -> {
                val recomposer = captured as runtime.RecomposerState
                val set = p1 as Set<Any?>
                p2 as state.SnapshotView
                val continuation = synchronized(recomposer.lock) {
                    // A phase below Idle means nothing is collected and no continuation is taken,
                    // so changes applied at that point are dropped here.
                    if ((recomposer.phase.value as runtime.RecomposerPhase).compareTo(runtime.RecomposerPhase.Idle) >= 0) {
                        val changes = recomposer.snapshotChanges
                        // A set wrapping a scatter set is scanned directly through its metadata,
                        // using the same group walk as the observer branch; any other set falls
                        // back to plain iteration with the same filter.
                        if (set is snapshots.ScatterSetWrapper) {
                            val backing = set.backing
                            val elements = backing.elements
                            val metadata = backing.metadata
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var groupIndex = 0
                                while (true) {
                                    var word = metadata[groupIndex]
                                    if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                        val count = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                        for (slot in 0 until count) {
                                            if ((word and 0xffL) < 128L) {
                                                val element = elements[(groupIndex shl 3) + slot]
                                                // Objects that own state records are kept only if
                                                // isReadBy(1) is true; every other object is always
                                                // added.
                                                if (element !is state.StateRecordOwner || element.isReadBy(1)) {
                                                    changes.add(element)
                                                }
                                            }
                                            word = word shr 8
                                        }
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (groupIndex == lastIndex) {
                                        break
                                    }
                                    groupIndex++
                                }
                            }
                        } else {
                            // Plain iteration path: it applies the same rule, skipping
                            // state-record owners that fail isReadBy(1).
                            for (element in set) {
                                if (element is state.StateRecordOwner && !element.isReadBy(1)) {
                                    continue
                                }
                                changes.add(element)
                            }
                        }
                        // The continuation is taken inside the lock so the phase check and the
                        // wake-up belong to the same locked step.
                        recomposer.nextContinuation()
                    } else {
                        null
                    }
                }
                // It is resumed only after the lock is released, so the resumed code never runs
                // while the recomposer lock is held.
                if (continuation != null) {
                    (continuation as coroutines.ResumableContinuation).resumeWith(Result.success(Unit))
                }
                Unit
            }
            // Snapshot flow observer: it finds whether any changed object was read by the flow
            // and, if so, signals the flow's channel once.
            10 -> {
                val flowState = captured as runtime.SnapshotFlowState
                val set = p1 as Set<Any?>
                p2 as state.SnapshotView
                val channel = synchronized(flowState.lock) {
                    val readSet = flowState.readSet
                    // Without a read set it falls back to checking the changed set against
                    // readObjects with containsAny.
                    if (readSet == null) {
                        if (listing.CollectionFunctions.containsAny(set as Iterable<*>, flowState.readObjects)) {
                            flowState.channel
                        } else {
                            null
                        }
                    } else {
                        // With a read set, each occupied element is looked up in the changed set,
                        // and the first hit returns the channel at once.
                        val elements = readSet.elements
                        val metadata = readSet.metadata
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var groupIndex = 0
                            while (true) {
                                var word = metadata[groupIndex]
                                if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                    val count = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                    for (slot in 0 until count) {
                                        // The occupancy test runs first, so empty slots are never
                                        // passed to set.contains.
                                        if ((word and 0xffL) < 128L && set.contains(elements[(groupIndex shl 3) + slot])) {
                                            return@synchronized flowState.channel
                                        }
                                        word = word shr 8
                                    }
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (groupIndex == lastIndex) {
                                    break
                                }
                                groupIndex++
                            }
                            null
                        } else {
                            null
                        }
                    }
                }
                // trySend runs outside the lock and only when a match was found; a null channel
                // means no send.
                channel?.trySend(Unit)
                Unit
            }
            // Adapts a one-argument callback: p1 is passed on, and p2 must be Unit but is
            // otherwise ignored.
            11 -> {
                val callback = captured as Function1<Any?, Any?>
                p2 as Unit
                callback.invoke(p1)
                Unit
            }
            // Rectangle test: both rectangles are converted to bounds, then mode 6 checks for
            // overlap, while any other mode checks whether the second rectangle contains the first
            // one's center.
            12 -> {
                val tester = captured as foundation.RectTest
                val firstRect = p1 as RectF
                val secondRect = p2 as RectF
                val firstBounds = graphics.RectConversions.toBounds(firstRect)
                val secondBounds = graphics.RectConversions.toBounds(secondRect)
                val result = when (tester.mode) {
                    6 -> firstBounds.overlaps(secondBounds)
                    else -> secondBounds.containsPoint(firstBounds.centerPoint())
                }
                result
            }
            // Three-column grid: it splits the parent's maximum width into three column widths and
            // lets the arrangement place them.
            13 -> {
                val arrangement = captured as foundation.GridArrangement
                val density = p1 as unit.DensityScope
                val limits = p2 as unit.Limits
                // An unbounded width (Int.MAX_VALUE) is reported through Preconditions.report with
                // the message below.
                if (unit.Limits.maxWidth(limits.packed) == Int.MAX_VALUE) {
                    checks.Preconditions.report("LazyVerticalGrid's width should be bound by parent.")
                }
                val totalWidth = unit.Limits.maxWidth(limits.packed)
                // Two spacings are subtracted because three columns have two gaps between them.
                val available = totalWidth - density.roundToPx(arrangement.spacing()) * 2
                // The leftover pixels go one each to the first columns: a width of 1000 with
                // spacing rounding to 10px leaves 980, that is 326 each with remainder 2, so the
                // widths are 327, 327 and 326.
                val cellWidth = available / 3
                val remainder = available % 3
                val arrayList = ArrayList<Int>(3)
                for (column in 0 until 3) {
                    arrayList.add(
                        Integer.valueOf(
                            (if (column < remainder) 1 else 0) + cellWidth,
                        ),
                    )
                }
                val widths = listing.CollectionFunctions.toIntArray(arrayList)
                val positions = IntArray(widths.size)
                // arrange fills positions in place with each column's start, always laid out left
                // to right.
                arrangement.arrange(density, totalWidth, widths, unit.Direction.Ltr, positions)
                // The widths array and the positions filled above go into the cell layout
                // together.
                grid.CellLayout(widths, 15, positions)
            }
            // Date label: it shows the date's string form, or "Select time" when the captured date
            // is null, in the theme's label style.
            14 -> {
                val date = captured as LocalDate?
                val composer = p1 as runtime.ComposerApi
                val intValue = p2 as Int
                var changed: Boolean
                if ((intValue and 3) != 2) {
                    changed = true
                } else {
                    changed = false
                }
                val forceBit = intValue and 1
                val composerImpl = composer as runtime.ComposerImplementation
                if (composerImpl.shouldExecute(forceBit, changed)) {
                    val label = date?.toString() ?: "Select time"
                    TextElements.text(
                        label, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                        (composerImpl.consume(ThemeLocals.localTheme) as ThemeValues).typography.labelStyle,
                        composerImpl, 0, 0, 131070,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            // Screen host: it renders the screen for the captured view model when the flags allow,
            // and skips otherwise.
            15 -> {
                val viewModel = captured as ScreenViewModel
                val composer = p1 as runtime.ComposerApi
                val intValue = p2 as Int
                var changed: Boolean
                if ((intValue and 3) != 2) {
                    changed = true
                } else {
                    changed = false
                }
                val forceBit = intValue and 1
                val composerImpl = composer as runtime.ComposerImplementation
                if (composerImpl.shouldExecute(forceBit, changed)) {
                    ScreenContent.screen(viewModel, null, null, 0, composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            // Casts the connection and both strings and returns whatever AndroidClientEngine.h
            // returns.
            16 -> {
                AndroidClientEngine.h(captured as HttpURLConnection, p1 as String, p2 as String)
            }
            // Casts the URL builder, a name string and a list, then returns the result of
            // URLParserKt.a.
            17 -> {
                URLParserKt.a(captured as URLBuilder, p1 as String, p2 as List<*>)
            }
            // Casts the application, Koin scope and parameters, then returns the result of
            // KoinExtKt.a.
            18 -> {
                KoinExtKt.a(captured as Application, p1 as Scope, p2 as ParametersHolder)
            }
            // Same as the previous branch but with a Context, returning the result of KoinExtKt.b.
            19 -> {
                KoinExtKt.b(captured as Context, p1 as Scope, p2 as ParametersHolder)
            }
            // Status label: the value's name is lowercased with Locale.ROOT and underscores become
            // spaces, so a name IN_PROGRESS shows as "in progress".
            20 -> {
                val value = captured as model.StatusValue
                val composer = p1 as runtime.ComposerApi
                val intValue = p2 as Int
                var changed: Boolean
                if ((intValue and 3) != 2) {
                    changed = true
                } else {
                    changed = false
                }
                val forceBit = intValue and 1
                val composerImpl = composer as runtime.ComposerImplementation
                if (composerImpl.shouldExecute(forceBit, changed)) {
                    // Locale.ROOT keeps the lowercasing the same whatever the device locale.
                    val lower = value.name.lowercase(Locale.ROOT)
                    val label = lower.replace('_', ' ')
                    TextElements.text(label, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            // Type label: it uses the same conversion as the status label.
            21 -> {
                val value = captured as model.TypeValue
                val composer = p1 as runtime.ComposerApi
                val intValue = p2 as Int
                var changed: Boolean
                if ((intValue and 3) != 2) {
                    changed = true
                } else {
                    changed = false
                }
                val forceBit = intValue and 1
                val composerImpl = composer as runtime.ComposerImplementation
                if (composerImpl.shouldExecute(forceBit, changed)) {
                    val lower = value.name.lowercase(Locale.ROOT)
                    val label = lower.replace('_', ' ')
                    TextElements.text(label, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            // Stage label: it uses the same conversion as the status and type labels.
            22 -> {
                val value = captured as model.StageValue
                val composer = p1 as runtime.ComposerApi
                val intValue = p2 as Int
                var changed: Boolean
                if ((intValue and 3) != 2) {
                    changed = true
                } else {
                    changed = false
                }
                val forceBit = intValue and 1
                val composerImpl = composer as runtime.ComposerImplementation
                if (composerImpl.shouldExecute(forceBit, changed)) {
                    val lower = value.name.lowercase(Locale.ROOT)
                    val label = lower.replace('_', ' ')
                    TextElements.text(label, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            // Content-state branch: it ignores the incoming flags and always renders with
            // changedFlags(1), so the callee works from these fixed flags rather than the
            // caller's.
            23 -> {
                val contentState = captured as material.ContentState
                val composer = p1 as runtime.ComposerApi
                p2 as Int
                controls.Composables.render(contentState, composer, runtime.Updater.changedFlags(1))
                Unit
            }
            // Pointer position branch: it ignores the pointer change and passes the point's packed
            // value to the tracker.
            24 -> {
                val tracker = captured as controls.PositionTracker
                p1 as input.PointerChange
                tracker.update((p2 as geometry.Point).packed)
                Unit
            }
            // Any-character search: it returns the index of the first character from chars at or
            // after the start index together with a match length of 1, or null when none is found.
            25 -> {
                val chars = captured as CharArray
                val sequence = p1 as CharSequence
                val intValue = p2 as Int
                val index = chars.TextFunctions.indexOfAnyChar(sequence, chars, intValue, false)
                // A negative index from the search means no match.
                if (index < 0) null else Pair(index, 1)
            }
            // String search: it returns the first position at or after the start where any
            // candidate string begins, paired with that candidate's length, or null.
            26 -> {
                val candidates = captured as List<*>
                val sequence = p1 as CharSequence
                var intValue = p2 as Int
                val match: Pair<Int, String>? = run {
                    // A single candidate goes through indexOfString instead of the
                    // position-by-position scan.
                    if (candidates.size == 1) {
                        val candidate = listing.CollectionFunctions.singleElement(candidates) as String
                        val index = chars.TextFunctions.indexOfString(sequence, candidate, intValue, false, 4)
                        if (index >= 0) Pair(index, candidate) else null
                    } else {
                        // A negative start is clamped to 0, and the range runs from there to
                        // sequence.length inclusive with step 1.
                        intValue = if (intValue < 0) 0 else intValue
                        val range = spans.IntegerRange(intValue, sequence.length, 1)
                        val step = range.step
                        val last = range.last
                        // String input uses String.regionMatches; other CharSequences use the
                        // helper with the same arguments.
                        if (sequence is String) {
                            if (step > 0 && intValue <= last || step < 0 && last <= intValue) {
                                while (true) {
                                    var found: String? = null
                                    // At each position candidates are tried in list order and the
                                    // first match wins, so with ["ab", "a"] on "xab" from 0 the
                                    // result is position 1 with length 2.
                                    for (element in candidates) {
                                        val candidate = element as String
                                        if (candidate.regionMatches(0, sequence, intValue, candidate.length)) {
                                            found = candidate
                                            break
                                        }
                                    }
                                    if (found != null) {
                                        return@run Pair(intValue, found)
                                    }
                                    // The scan stops after checking the last position without a
                                    // match and yields null.
                                    if (intValue == last) {
                                        break
                                    }
                                    intValue += step
                                }
                                null
                            } else {
                                null
                            }
                        } else if (step > 0 && intValue <= last || step < 0 && last <= intValue) {
                            // Same position-by-position scan for non-String sequences.
                            while (true) {
                                var found: String? = null
                                for (element in candidates) {
                                    val candidate = element as String
                                    if (chars.TextFunctions.regionMatches(candidate, 0, sequence, intValue, candidate.length, false)) {
                                        found = candidate
                                        break
                                    }
                                }
                                if (found != null) {
                                    return@run Pair(intValue, found)
                                }
                                if (intValue == last) {
                                    break
                                }
                                intValue += step
                            }
                            null
                        } else {
                            null
                        }
                    }
                }
                // The matched candidate is reduced to its length, so callers get the same (index,
                // length) pair shape as the any-character branch.
                if (match != null) Pair(match.first, match.second.length) else null
            }
            // Record label: it shows the text produced by Labels.describe for the captured record.
            27 -> {
                val record = captured as model.Record
                val composer = p1 as runtime.ComposerApi
                val intValue = p2 as Int
                var changed: Boolean
                if ((intValue and 3) != 2) {
                    changed = true
                } else {
                    changed = false
                }
                val forceBit = intValue and 1
                val composerImpl = composer as runtime.ComposerImplementation
                if (composerImpl.shouldExecute(forceBit, changed)) {
                    TextElements.text(
                        display.Labels.describe(record), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 0, 0, 262142,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            // Profile card: a muted "Name" caption, the full name, a padded muted "Email" caption
            // and the email, emitted in that order.
            28 -> {
                val profile = captured as model.UserProfile
                val composer = p1 as runtime.ComposerApi
                val intValue = p2 as Int
                var changed: Boolean
                if ((intValue and 3) != 2) {
                    changed = true
                } else {
                    changed = false
                }
                val forceBit = intValue and 1
                val composerImpl = composer as runtime.ComposerImplementation
                if (composerImpl.shouldExecute(forceBit, changed)) {
                    val nameCaptionStyle = AppTheme.typography(composerImpl).captionStyle
                    TextElements.text(
                        "Name", null, AppTheme.colors(composerImpl).mutedColor, 0L, 0L, null, 0L, 0, false, 0, 0,
                        nameCaptionStyle, composerImpl, 6, 0, 131066,
                    )
                    // Only the non-null first and last names are joined with one space, so a
                    // missing last name gives just the first name.
                    val fullName = listing.CollectionFunctions.joinToText(
                        listing.ArrayFunctions.toNonNullList(arrayOf(profile.firstName, profile.lastName)),
                        " ",
                        null,
                        null,
                        null,
                        62,
                    )
                    // A blank joined name shows an em dash instead of empty text.
                    TextElements.text(
                        if (chars.TextFunctions.isBlankText(fullName)) "—" else fullName,
                        null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, AppTheme.typography(composerImpl).bodyStyle,
                        composerImpl, 0, 0, 131070,
                    )
                    val emailCaptionStyle = AppTheme.typography(composerImpl).captionStyle
                    val mutedColor = AppTheme.colors(composerImpl).mutedColor
                    // The email caption has its own padding modifier, which separates it from the
                    // name above.
                    TextElements.text(
                        "Email",
                        foundation.PaddingHelpers.padding(ui.EmptyModifier.instance, 0.0f, 8f, 0.0f, 0.0f, 13),
                        mutedColor, 0L, 0L, null, 0L, 0, false, 0, 0, emailCaptionStyle, composerImpl, 54, 0, 131064,
                    )
                    TextElements.text(
                        profile.email, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0,
                        AppTheme.typography(composerImpl).bodyStyle, composerImpl, 0, 0, 131070,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // Fallback branch for every other kind: it reads the holder's label inside a
                // replace group and returns that label instead of Unit.
                val holder = captured as captions.LabelHolder
                val composer = p1 as runtime.ComposerApi
                p2 as Int
                val composerImpl = composer as runtime.ComposerImplementation
                // The group opened here is closed by end(false) right after the read, keeping the
                // slot table balanced.
                composerImpl.startReplaceGroup(666084174)
                val label = holder.label
                composerImpl.end(false)
                label
            }
        }
    }
}

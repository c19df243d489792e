/*
 * VariantHolder is one class that stands in for many small roles, and the `kind` field picks which
 * role an instance plays. Each constructor sets `kind` and fills `value` with a different object:
 * a Region, a View, a ContentInfo or its Builder, a lock, a state flow, a manager and so on. Each
 * method casts `value` to the one type it needs and delegates to it. Calling a method on a holder
 * of the wrong kind therefore throws ClassCastException. Only runManaged replaces `value` after
 * construction, swapping a single-channel manager for a SubscriptionSet.
 */
package app.compat.content

import android.content.ClipData
import android.graphics.Region
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.g0_2
import androidx.lifecycle.j
import androidx.lifecycle.w_2
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.room.j0_2
import annotations.AnnotationSet
import callbacks.PrefetchCallback
import channels.Channel
import collection.FloatPacking
import compat.ContentInfoApi
import app.ui.ArcDefaults
import app.ui.AttachableModifierNode
import app.ui.CardDefaults
import app.ui.FlowCollector
import app.ui.ScaledModifierFactory
import app.ui.SeparatorTransformation
import app.ui.SizeOverride
import contentinfo.CompatBuilder
import contentinfo.ContentInfoAccess
import contentinfo.ContentInfoBuilder
import contentinfo.ContentInfoHolder
import db.CopiedDescriptor
import app.compat.delegate.MultiDelegate
import density.Density
import descriptors.AccessLevel
import descriptors.BuiltDescriptor
import descriptors.Container
import descriptors.DescriptorCopier
import descriptors.MemberKind
import descriptors.Modifier
import flows.FlowFactory
import flows.MutableStateFlow
import geometry.Offset
import geometry.Rect2
import graphics.ColorValue
import graphics.GraphicsLog
import graphics.Painter
import kotlin.jvm.internal.Ref
import lazygrid.ItemPrefetchCallback
import lazygrid.ItemProvider
import lazygrid.LazyLayoutItemsProvider
import lazylist.ListLayoutInfo
import lazylist.StateHolder
import locking.Lockable
import looper.SvgParser
import mapping.PointMapper
import naming.Identifier
import nodes.NodeLocals
import prefetch.ItemFactory
import profile.InstallCallback
import registry.Registry
import app.ui.action.ChannelManager
import app.ui.action.ComposerUpdater
import app.ui.action.ManagerBase
import app.ui.action.ManagerCheck
import runtime.ObservedScope
import app.ui.action.SubscriptionEntry
import app.ui.action.SubscriptionSet
import tracing.TraceRegistry
import tracing.TraceSession
import tracing.TraceSupport
import typing.TypeRef
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.locks.ReentrantLock

open class VariantHolder : ValueScaler, MultiDelegate, Lockable, PointMapper, DescriptorCopier, Modifier,
    InstallCallback, ContentInfoBuilder, ContentInfoAccess {

    /**
     * Tag set by every constructor, from the caller's variant or as 9, 10, 11, 26, 27 or 29;
     * getSizeOrDefault checks for 4 and toString checks for 22 and 27.
     */
    @JvmField
    val kind: Int

    /**
     * The payload every method casts to its own type; it is null for the (Char, Int) constructor
     * and may be replaced by runManaged.
     */
    @JvmField
    var value: Any?

    constructor(variant: Int, value: Any?) {
        kind = variant
        this.value = value
    }

    /**
     * The byte only selects this overload. Variant 17 stores a handler bound to the main looper,
     * 15 stores an empty Region, and every other variant stores a mutable holding false.
     */
    constructor(variant: Int, fill: Byte) {
        kind = variant
        value = when (variant) {
            17 -> SvgParser.asyncHandler(Looper.getMainLooper())
            15 -> Region()
            else -> ComposerUpdater.mutableOf(false)
        }
    }

    /**
     * The block is held through a WeakReference, so this holder does not keep it reachable.
     */
    constructor(block: w_2) {
        kind = 9
        value = WeakReference(block)
    }

    constructor(holder: j0_2) {
        kind = 10
        value = holder
        Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
    }

    /**
     * The char only selects this overload; `value` starts null, so hideKeyboard and
     * requestFocusIfNeeded do nothing and runManaged fails as disposed.
     */
    constructor(marker: Char, variant: Int) {
        kind = variant
        value = null
    }

    /**
     * For kind 4 the size resolves in order: the node's fallback, then a SizeOverride under
     * CardDefaults.key, then the ColorValue under ArcDefaults.key. Any other kind reads the value
     * of a ScaledModifierFactory.
     */
    fun getSizeOrDefault(): Long {
        if (kind == 4) {
            val node = value as AttachableModifierNode
            var color = node.fallback.getSizeOrDefault()
            // 16 marks an unspecified value, so the node locals are consulted next.
            if (color == 16L) {
                val sizeOverride = NodeLocals.read(
                    node,
                    CardDefaults.key
                ) as SizeOverride?
                if (sizeOverride != null) {
                    color = sizeOverride.value
                    // An override that is itself 16 is ignored and the ArcDefaults value is used
                    // instead; that last value is returned even if it is 16.
                    if (color != 16L) return color
                }
                color = (NodeLocals.read(
                    node,
                    ArcDefaults.key
                ) as ColorValue).value
            }
            return color
        }
        return (value as ScaledModifierFactory).value
    }

    /**
     * Maps an index in the source text to one with a character inserted at firstSplit and another
     * at secondSplit. With firstSplit 2, secondSplit 4 and length 6: index 1 stays 1, 3 becomes 4,
     * 5 becomes 7, and 9 is clamped to 6 + 2 = 8.
     */
    override fun expandIndex(index: Int): Int {
        val mapping = value as SeparatorTransformation
        if (index < mapping.firstSplit) return index
        if (index < mapping.secondSplit) return index + 1
        var length = mapping.length
        if (index <= length) return index + 2
        length += 2
        return length
    }

    /**
     * Inverse of expandIndex. With firstSplit 2, secondSplit 4 and length 6: 1 stays 1, 3 becomes
     * 2, 7 becomes 5, and anything above 7 clamps to 6, so unmapIndex(8) is 6.
     */
    override fun unmapIndex(index: Int): Int {
        val mapping = value as SeparatorTransformation
        if (index <= mapping.firstSplit - 1) return index
        return if (index <= mapping.secondSplit - 1) index - 1
        else {
            val length = mapping.length
            if (index <= length + 1) index - 2 else length
        }
    }

    override fun build(): BuiltDescriptor = value as CopiedDescriptor

    fun dispose() {
        value as ObservedScope
    }

    /**
     * This and every with* method except withFlag return this unchanged, so a chain of calls ends
     * on this holder and build casts `value` to CopiedDescriptor.
     */
    override fun identity(): DescriptorCopier = this

    override fun getContentInfo(): ContentInfo = value as ContentInfo

    override fun logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Code 9 and any unknown code log an empty message; the code is still forwarded to the
     * receiver whatever it is.
     */
    override fun onResultReceived(code: Int, o: Any?) {
        val s = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 log at error level, with `o` cast to Throwable, so `o` must be a
        // Throwable or null for those codes.
        if (code == 6 || code == 7 || code == 8) Log.e(
            "ProfileInstaller",
            s,
            o as Throwable?
        ) else Log.d(
            "ProfileInstaller",
            s
        )
        (value as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * The pair packed in scope.u() is reduced by left+right in the high half and top+bottom in the
     * low half, stored with scope.I, and then the object from scope.f() is translated by (left,
     * top). For example, 100x50 with left 10, top 5, right 10, bottom 5 gives 80x40 and a shift of
     * (10, 5).
     */
    fun setSizeFromBounds(left: Float, top: Float, right: Float, bottom: Float) {
        val scope = value as j
        val transform = scope.f()
        val width = Float.fromBits((scope.u() shr 32).toInt()) - (right + left)
        val height = Float.fromBits((scope.u() and 0xffffffffL).toInt()) - (bottom + top)
        // Width goes into the high 32 bits, height into the low 32 bits.
        val size = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
        val packedWidth = Float.fromBits((size shr 32).toInt())
        val packedHeight = Float.fromBits((size and 0xffffffffL).toInt())
        // Written as a negated >= so that NaN components are reported too, not only negative ones.
        if (!(packedWidth >= 0.0f && packedHeight >= 0.0f)) {
            GraphicsLog.reportError("Width and height must be greater than or equal to zero")
        }
        scope.I(size)
        transform.translate(left, top)
    }

    fun setBounds(r: Rect2) {
        (value as Region).set(r.left, r.top, r.right, r.bottom)
    }

    /**
     * The four coordinates and flags go straight to clipRect on the object from f().
     */
    fun addArcTo(x1: Float, y1: Float, x2: Float, y2: Float, flags: Int) {
        (value as j).f().clipRect(x1, y1, x2, y2, flags)
    }

    /**
     * A null view is ignored; otherwise the keyboard is hidden for the view's window token with
     * flags 0.
     */
    fun hideKeyboard() {
        val view = value as View?
        if (view != null) {
            val inputMethodManager =
                view.context.getSystemService("input_method") as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                view.windowToken, 0
            )
        }
    }

    fun setDensity(x: Float, y: Float) {
        (value as j).f().translate(x, y)
    }

    /**
     * Returns one scheduled item per (index, Offset) pair on the given line, or an empty list when
     * no items provider exists. The provider is read between enterUnobserved and restore. The
     * finally block restores the previous session and observer even if a cast throws. All
     * callbacks share one counter that starts at 1 and the same line list.
     */
    fun getItems(index: Int): ArrayList<Any> {
        val list = ArrayList<Any>()
        val provider = value as ItemProvider
        val session = TraceSupport.currentSession()
        val observer = if (session != null) session.readObserver() else null
        val previous = TraceSupport.enterUnobserved(session)
        try {
            val items: LazyLayoutItemsProvider? =
                if (provider.useCached) provider.cached else provider.layoutState.value as LazyLayoutItemsProvider?
            if (items != null) {
                val counter = Ref.IntRef()
                counter.element = 1
                val lineItems = items.itemsForLine.invoke(index) as List<*>
                val size = lineItems.size
                for (position in 0 until size) {
                    val entry = lineItems[position] as Pair<*, *>
                    val binder = provider.binder
                    list.add(
                        binder.schedule(
                            (entry.first as Number).toInt(), (entry.second as Offset).packed, false,
                            ItemPrefetchCallback(
                                null, counter, lineItems, index, items
                            )
                        )
                    )
                }
            }
        } finally {
            TraceSupport.restore(session, previous, observer)
        }
        return list
    }

    override fun scale(f: Float): Float {
        return (value as Scaler).scale(f)
    }

    /**
     * Builds the platform ContentInfo and wraps it through the kind-27 constructor, so its
     * toString prints the ContentInfoCompat form.
     */
    override fun buildCompat(): ContentInfoHolder {
        return ContentInfoHolder(VariantHolder((value as ContentInfo.Builder).build()))
    }

    override fun getSource2(): Int {
        return (value as ContentInfo).source
    }

    override fun getClip2(): ClipData? {
        return (value as ContentInfo).clip
    }

    override fun getFlags2(): Int {
        return (value as ContentInfo).flags
    }

    /**
     * x is packed into the high 32 bits and y into the low 32 bits, mapped through the float-array
     * matrix, then unpacked and repacked with FloatPacking. For example, (1, 2) mapped by a pure
     * translation of (3, 4) gives (4, 6).
     */
    override fun mapPoint(x: Float, y: Float): Long {
        val matrix = value as FloatArray
        val point = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        val mapped = Painter.map(point, matrix)
        return FloatPacking.pack(
            Float.fromBits((mapped shr 32).toInt()),
            Float.fromBits((mapped and 0xffffffffL).toInt())
        )
    }

    override fun setFlags(flags: Int) {
        ContentInfoApi.setFlags(value as ContentInfo.Builder, flags)
    }

    override fun setLinkUri(uri: Uri?) {
        ContentInfoApi.setLinkUri(value as ContentInfo.Builder, uri)
    }

    override fun setExtras(bundle: Bundle?) {
        ContentInfoApi.setExtras(value as ContentInfo.Builder, bundle)
    }

    /**
     * Kind 26 holds a ContentInfo.Builder; setFlags, setLinkUri, setExtras and buildCompat only
     * work on this kind.
     */
    constructor(source: ClipData?, flags: Int) {
        kind = 26
        value = ContentInfoApi.newBuilder(source, flags)
    }

    constructor(contentInfo: ContentInfo) {
        kind = 27
        value = contentInfo
    }

    /**
     * Kind 29 stores a CompatBuilder on API 30 and above. Below that it stores a nested kind-28
     * holder that carries the view.
     */
    constructor(view: View?) {
        kind = 29
        if (Build.VERSION.SDK_INT >= 30) {
            val builder = CompatBuilder(28, view)
            builder.view = view
            value = builder
        } else {
            value = VariantHolder(28, view)
        }
    }

    /**
     * Translates to the pivot unpacked from `packed` (x high, y low), rotates, then translates
     * back, so the rotation happens about that point; without the outer translations it would turn
     * about the origin.
     */
    fun rotateAround(packed: Long, angle: Float) {
        val t = (value as j).f()
        val x = Float.fromBits((packed shr 32).toInt())
        val y = Float.fromBits((packed and 0xffffffffL).toInt())
        t.translate(x, y)
        t.rotate(angle)
        t.translate(-x, -y)
    }

    /**
     * Despite the name, this scales by (dx, dy) about the packed pivot point, using the same
     * translate, apply and translate-back order as rotateAround.
     */
    fun translateBy(dx: Float, dy: Float, packed: Long) {
        val t = (value as j).f()
        val x = Float.fromBits((packed shr 32).toInt())
        val y = Float.fromBits((packed and 0xffffffffL).toInt())
        t.translate(x, y)
        t.scale(dx, dy)
        t.translate(-x, -y)
    }

    /**
     * Edit-mode views and text editors take focus themselves. Otherwise the root's focused view is
     * used, then the root's android content view, and a g0_2(5, target) task is posted only when
     * that target has window focus.
     */
    fun requestFocusIfNeeded() {
        val view: View? = this.value as View?
        if (view != null) {
            focus@ run {
                val findFocus: View?
                findFocus = if (view.isInEditMode || view.onCheckIsTextEditor()) {
                    view.requestFocus()
                    view
                } else {
                    view.rootView.findFocus()
                }
                val target = findFocus
                    ?: view.rootView.findViewById<View>(android.R.id.content)
                if (target == null || !target.hasWindowFocus()) return@focus
                target.post(g0_2(5, target))
            }
        }
    }

    /**
     * Collecting a MutableStateFlow never completes normally, hence the Nothing return type.
     */
    suspend fun collectWithContinuation(collector: FlowCollector): Nothing {
        (value as MutableStateFlow).collect(collector)
    }

    /**
     * Delegates to a ReentrantLock, so each unlock must follow a lock on the same thread.
     */
    override fun unlock() {
        (value as ReentrantLock).unlock()
    }

    override fun lock() {
        (value as ReentrantLock).lock()
    }

    override fun combine(a: Float, b: Float): Float {
        return 0.0f
    }

    override fun withTag(annotations: AnnotationSet): DescriptorCopier {
        return this
    }

    override fun withRule(memberKind: MemberKind): DescriptorCopier {
        return this
    }

    override fun withFilter(name: Identifier): DescriptorCopier {
        return this
    }

    override fun withDefaults(): DescriptorCopier {
        return this
    }

    override fun withList(list: List<*>?): DescriptorCopier {
        return this
    }

    override fun withAll(): DescriptorCopier {
        return this
    }

    override fun withSelf(): DescriptorCopier {
        return this
    }

    override fun withNone(): DescriptorCopier {
        return this
    }

    override fun withCallback(access: AccessLevel): DescriptorCopier {
        return this
    }

    override fun withOwner(type: TypeRef): DescriptorCopier {
        return this
    }

    override fun withSkip(): DescriptorCopier {
        return this
    }

    override fun withUnused(): DescriptorCopier {
        return this
    }

    override fun withLayout(container: Container?): DescriptorCopier {
        return this
    }

    override fun withInput(density: Density?): DescriptorCopier {
        return this
    }

    override fun withFlag(flag: Int): DescriptorCopier {
        // Only a flag of 0 throws; every other flag leaves the copier unchanged.
        if (flag == 0) throw NullPointerException()
        return this
    }

    /**
     * Runs the action while the manager observes the given channel and returns its result. If a
     * ChannelManager already watches a different channel, it is first promoted to a
     * SubscriptionSet that holds its existing subscribers. The manager commits only when the
     * action returns normally; on a throw, the session is still left and disposed.
     */
    fun <R> runManaged(block: Channel, action: () -> R): R {
        if (value == null) ManagerCheck.fail("Called runAndWatch on a manager that has been disposed of")
        val current = this.value as ManagerBase?
        if (current is ChannelManager) {
            val channel = current.channel
            if (channel != null && channel != block) {
                val subscriptions = SubscriptionSet()
                val firstChannel = current.channel
                if (firstChannel == null) {
                    ManagerCheck.fail("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second")
                }
                val entries = subscriptions.entries
                val tracked = current.subscribers
                // Without a subscriber set the single subscriber is required, and the !! throws if
                // it is also null.
                if (tracked == null) {
                    val single = current.subscriber
                    entries.add(
                        SubscriptionEntry(
                            single!!,
                            firstChannel
                        )
                    )
                } else {
                    // Walks the open-addressed slot table one group at a time, with one metadata
                    // word per group of eight slots.
                    val metadata = tracked.metadata
                    val lastGroup = metadata.size - 2
                    val slots = tracked.elements
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var word = metadata[group]
                            val fullMask = -9187201950435737472L
                            // Each byte of a metadata word stands for one slot; bytes below 0x80 are occupied.
                            if (((word.inv() shl 7) and word and fullMask) != fullMask) {
                                // Earlier groups scan 8 slots and the last group scans 7. With
                                // lastGroup 2, group 0 gives (−2).inv() ushr 31 = 0, so 8 slots;
                                // group 2 gives (0).inv() ushr 31 = 1, so 7 slots.
                                val slotCount = 8 - (group - lastGroup).inv().ushr(31)
                                for (slot in 0 until slotCount) {
                                    if ((word and 255L) < 128L) {
                                        // The slot index is group × 8 + slot; for example, group 2
                                        // slot 3 reads element 19.
                                        val element = slots[(group shl 3) + slot]
                                        entries.add(
                                            SubscriptionEntry(
                                                element,
                                                firstChannel
                                            )
                                        )
                                    }
                                    // Moves the next slot's metadata byte into the low byte for
                                    // the following test.
                                    word = word shr 8
                                }
                                if (slotCount != 8) break
                            }
                            if (group == lastGroup) break
                            group += 1
                        }
                    }
                }
                // The new set is committed and the old manager released before `value` is
                // replaced, so the cast below sees the SubscriptionSet.
                subscriptions.commit()
                current.release()
                value = subscriptions
            }
        }
        val manager = this.value as ManagerBase
        val observer = manager.observerFor(block)
        // The nested session is entered only around the action. The inner finally leaves it and
        // the outer finally disposes it, in that order, whatever the action does.
        val session = TraceRegistry.current().nested(observer)
        manager.begin(block)
        val result: R
        try {
            val previous = session.enter()
            try {
                result = action.invoke()
            } finally {
                TraceSession.leave(previous)
            }
        } finally {
            session.dispose()
        }
        manager.commit()
        return result
    }

    /**
     * Kind 11 holds a state created from a zero-filled IntArray of the given size.
     */
    constructor(size: Int) {
        kind = 11
        value = FlowFactory.stateOf(IntArray(size))
    }

    /**
     * Kind 22 prints the registry followed by its entry keys, and kind 27 wraps the ContentInfo in
     * ContentInfoCompat{...}. Every other kind falls back to the default Object form.
     */
    override fun toString(): String {
        when (kind) {
            22 -> {
                val registry = value as Registry
                return registry.toString() + ": " + (registry.entries as Map<*, *>).keys
            }
            27 -> return "ContentInfoCompat{" + (value as ContentInfo) + "}"
            else -> return super.toString()
        }
    }

    companion object {

        @JvmStatic
        fun schedulePrefetch(holder: VariantHolder, index: Int): ItemFactory {
            val state = holder.value as StateHolder
            val session = TraceSupport.currentSession()
            val observer = if (session != null) session.readObserver() else null
            val previous = TraceSupport.enterUnobserved(session)
            val layoutInfo: ListLayoutInfo
            try {
                layoutInfo = state.layoutState.value as ListLayoutInfo
            } finally {
                TraceSupport.restore(session, previous, observer)
            }
            return state.binder.schedule(
                index,
                layoutInfo.constraints,
                state.highPriority,
                PrefetchCallback(index, layoutInfo)
            )
        }
    }
}

/*
 * Packages many small zero-argument actions into one class: kind picks the action, and the three
 * slots first, second and third carry what that action needs, cast back to the expected types only
 * when invoke runs. Most actions update Compose MutableState holders, such as storing a picked
 * option and then setting a flag to false, or launching work in a view model scope and then
 * clearing a selection. Other actions compute layout or scroll values, record worker progress
 * inside a WorkDatabase transaction, or drain a vector of pending requests and resume their
 * continuations. Which slot an argument lands in depends on the constructor used, and a mismatch
 * shows up only as a ClassCastException at call time.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.work.impl.WorkDatabase
import com.arkivanov.decompose.extensions.compose.stack.animation.AbstractStackAnimation
import com.elvovik.dimescollect.domain.model.Form
import dates.DateConversions
import forms.ContributionSelectionState
import forms.FormsTaskLambda
import app.forms.FormsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import app.data.FormTypeFilter as GroupOption
import options.RangeOption
import app.forms.model.SortOrder as SortOption
import options.StatusOption
import selection.SelectionViewModel
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

/**
 * The slots are assigned once in a constructor and never reassigned, so every invoke call reads
 * the same objects. Any kind above 16, or below 0, takes the else branch.
 */
class DispatchLambda : Function0<Any?> {
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(
        state: MutableState<*>,
        stateProvider: MutableState<*>,
        impl: Function0<*>
    ) {
        // This constructor always gives kind 4, whose branch reads both state values and calls
        // impl for an Int count on each invoke.
        kind = 4
        first = state
        second = stateProvider
        third = impl
    }

    /**
     * Argument order differs from the slot names: the first parameter goes to second and the
     * second to first. When the second and third arguments are both MutableState, Kotlin chooses
     * this more specific overload over the Any? one below, which would store those two arguments
     * swapped.
     */
    constructor(
        second: Any?,
        first: MutableState<*>,
        third: MutableState<*>,
        kind: Int
    ) {
        this.kind = kind
        this.second = second
        this.first = first
        this.third = third
    }

    /**
     * Stores its second argument in third and its third argument in first; calls whose middle
     * arguments are not both MutableState resolve here.
     */
    constructor(
        second: Any?,
        third: Any?,
        first: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.second = second
        this.third = third
        this.first = first
    }

    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val boxedState = this.first as MutableState<*>
                val enterContext = this.second as SizeSource
                val exitContext = this.third as r3.c_2
                val size = LayoutDefaults.sizeOf(enterContext)
                val transition = exitContext.V(r3.g_2.a(size))
                val endState = exitContext.V(r3.g_2.b(size))
                // Packs both floats into one long: first in the high 32 bits, second in the low 32 bits
                val packed = (endState.toRawBits().toLong() and 0xffffffffL) or (transition.toRawBits().toLong() shl 32)
                // Masking endState's bits with 0xffffffff stops a negative value's sign extension
                // from overwriting the high half. For example, transition 1.0f (0x3F800000) and
                // end 2.0f (0x40000000) pack to 0x3F80000040000000 before a2.c_2.a receives it.
                return (boxedState.value as a2.c_2).a(packed)
            }
            1 -> {
                val transitionContext = this.second as VisibilityState
                val scope = this.third as CoroutineScope
                val visible = this.first as MutableState<Any?>
                // Nothing happens unless the state reports visible. In that case the coroutine is
                // launched and the flag in first is set to false right away, without waiting for
                // the coroutine.
                if (transitionContext.isVisible()) {
                    scope.launch(block = VisibilityLambda(transitionContext, null, 1) as suspend CoroutineScope.() -> Unit)
                    visible.value = false
                }
                return Unit
            }
            2 -> {
                val boxedState = this.second as AbstractStackAnimation.AnimationItem<*, *>
                val stateMachine = this.third
                return AbstractStackAnimation.c(boxedState, stateMachine, this.first as MutableState<*>)
            }
            3 -> {
                val derived = this.second as e1.a0_2
                val initialContext = this.third as f0.w_2
                val config = this.first as f0.c_2
                val state = derived.value as f0.g_2
                val request = d3.a_2(initialContext.e.f.value as d9.f_2, state)
                return f0.h_2(initialContext, state, config, request)
            }
            4 -> {
                val state = this.first as MutableState<*>
                val stateProvider = this.second as MutableState<*>
                val count = this.third as Function0<*>
                // count is invoked on every call, so the current number is used each time; any
                // Number result is truncated with toInt.
                return i0.r_2(
                    state.value as x8.r_2,
                    stateProvider.value as Function1<Any?, Any?>,
                    (count.invoke() as Number).toInt()
                )
            }
            5 -> {
                val item = this.second as h1.b_2?
                val getOffsets = this.third as h1.l_2
                val scrollPosition = this.first as i1.l0_2
                // When an item is given, getOffsets.a receives c(item) minus the current t. The
                // next line reads t again after that call, so startingOffset reflects any change
                // the call made.
                if (item != null) {
                    getOffsets.a(getOffsets.c(item) - getOffsets.t)
                }
                val startingOffset = getOffsets.t
                var startingScrollOffset: Int? = null
                val startingItem = j8.d0_2.g(getOffsets, null, startingOffset, null)
                // startingScrollOffset stays null unless the list from j8.d0_2.g yields a t1.b_2
                // through j8.p.K0; that element's b then supplies the offset.
                val lastStartingItem = j8.p.K0(startingItem) as t1.b_2?
                if (lastStartingItem != null) {
                    startingScrollOffset = lastStartingItem.b
                }
                var reverseItems = scrollPosition.m(startingScrollOffset)
                // reverseItems is rebuilt only when the offset is known and the list from
                // scrollPosition.m is non-empty. A new t1.b_2 pairs lastItem.a with
                // startingScrollOffset and is joined with the elements from j8.p.x0. Otherwise
                // that list is used unchanged.
                if (startingScrollOffset != null && !reverseItems.isEmpty()) {
                    val lastItem = j8.p.B0(reverseItems) as t1.b_2
                    val adjustedItems = j8.p.x0(reverseItems)
                    val firstNewItem = lastItem.a
                    reverseItems = j8.p.O0(z8.a_2.Q(t1.b_2(firstNewItem, null, startingScrollOffset)), adjustedItems)
                }
                return t1.a_2(j8.p.O0(startingItem, reverseItems), scrollPosition.r())
            }
            6 -> {
                val resultContext = this.second as DateSelection
                val callback = this.third as Function1<Any?, Any?>
                val stateProvider = this.first as MutableState<Any?>
                val value = resultContext.selectedMillis()
                // With no selection the callback is never called, but the flag below is still
                // cleared, so closing without a date only hides the picker. A selected date
                // reaches the callback as the ISO yyyy-MM-dd text from LocalDate.toString.
                if (value != null) {
                    val date: LocalDate = DateConversions.fromEpochMillis(value.toLong())
                    callback.invoke(date.toString())
                }
                stateProvider.value = false
                return Unit
            }
            7 -> {
                val layoutMetrics = this.second as j0.g_2
                var formState = j0.g_2.w0(layoutMetrics, this.third as u2.h1_2, this.first as i6.a_2)
                // A null result from w0 is returned as is; only a non-null result is adjusted by
                // the negated offset.
                if (formState != null) {
                    val coordinates = layoutMetrics.f
                    if (r3.l_2.a(coordinates.m, z.i_2.a)) {
                        c0.b_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Flips the sign bits of both packed floats (0x8000000080000000), negating the offset
                    formState = formState.i(coordinates.A0(formState, coordinates.x0(), 0L) xor -0x7fffffff80000000L)
                }
                return formState
            }
            8 -> {
                val box = this.second as StatusOption
                val stateProvider = this.first as MutableState<Any?>
                val stateProvider2 = this.third as MutableState<Any?>
                // Stores the picked StatusOption in first and then sets the flag in third to
                // false. Kinds 12, 13 and 16 follow the same pattern with their own option types.
                stateProvider.value = box
                stateProvider2.value = false
                return Unit
            }
            9 -> {
                val items = this.second as m6.m_2
                val exception = this.third as UUID
                val media = this.first as c6.k_2
                val workSpecId = exception.toString()
                val TAG = m6.m_2.c
                c6.x_2.e().a(TAG, "Updating progress for $exception ($media)")
                val db: WorkDatabase = items.a
                // The lookup, the state check and the insert run in one transaction, so the
                // progress row is written only when the spec was found RUNNING within that same
                // transaction.
                db.beginTransaction()
                try {
                    // A missing WorkSpec throws, and that exception reaches the catch block below,
                    // which logs and rethrows it.
                    val spec = db.workSpecDao().getWorkSpec(workSpecId)
                        ?: throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                    // Progress for a spec in any state other than RUNNING is only logged and
                    // discarded, and the transaction is still marked successful.
                    if (spec.state == c6.h0_2.RUNNING) {
                        db.workProgressDao().insert(l6.j(workSpecId, media))
                    } else {
                        c6.x_2.e().h(TAG, "Ignoring setProgressAsync(...). WorkSpec ($workSpecId) is not in a RUNNING state.")
                    }
                    db.setTransactionSuccessful()
                } catch (en: Throwable) {
                    try {
                        c6.x_2.e().d(TAG, "Error updating Worker progress", en)
                        throw en
                    } finally {
                        db.endTransaction()
                    }
                }
                db.endTransaction()
                // This case returns null instead of Unit when the update succeeds.
                return null
            }
            10 -> {
                val appliedFilterCount = this.second as List<*>
                val selectedKeys = this.third as Set<*>
                val selectedForms = this.first as MutableState<Any?>
                val filteredForms = ArrayList<Any?>()
                // Replaces the selection with the ids that are not in selectedKeys, rather than
                // adding to it. For example, ids [1, 2, 3] with selectedKeys {2} set the value to
                // {1, 3}.
                for (element in appliedFilterCount) {
                    if (!selectedKeys.contains((element as ContributionSelectionState).form.id)) {
                        filteredForms.add(element)
                    }
                }
                val forms = ArrayList<Any?>(filteredForms.size)
                for (element in filteredForms) {
                    forms.add((element as ContributionSelectionState).form.id)
                }
                selectedForms.value = forms.toSet()
                return Unit
            }
            11 -> {
                val formState = this.second as List<*>
                val viewModel = this.third as FormsViewModel
                val selectedForms = this.first as MutableState<Any?>
                val selectedFormsToExport = ArrayList<Any?>()
                // The current selection is read before it is cleared at the end. exportRequest is
                // fully built before the launch, so clearing does not change what the task
                // receives, and its pairs keep the order of formState.
                for (element in formState) {
                    val selection = element as ContributionSelectionState
                    if ((selectedForms.value as Set<*>).contains(selection.form.id)) {
                        selectedFormsToExport.add(element)
                    }
                }
                val exportRequest = ArrayList<Any?>(selectedFormsToExport.size)
                for (element in selectedFormsToExport) {
                    element as ContributionSelectionState
                    val form: Form = element.form
                    val label: String = element.label
                    exportRequest.add(Pair(form, label))
                }
                viewModel.viewModelScope.launch(block = FormsTaskLambda(viewModel, exportRequest, null, 1) as suspend CoroutineScope.() -> Unit)
                selectedForms.value = emptySet<Any?>()
                return Unit
            }
            12 -> {
                val transitionState = this.second as SortOption
                val schema = this.first as MutableState<Any?>
                val config = this.third as MutableState<Any?>
                schema.value = transitionState
                config.value = false
                return Unit
            }
            13 -> {
                val transitionState = this.second as RangeOption
                val schema = this.first as MutableState<Any?>
                val stateProvider = this.third as MutableState<Any?>
                schema.value = transitionState
                stateProvider.value = false
                return Unit
            }
            14 -> {
                val coroutineContext = this.second as o1.b_2
                val coroutineExceptionHandler = this.third as ea.d_2
                val job = this.first as kotlin.jvm.internal.i0_2
                // coroutineContext.a() runs before the counter update on every call.
                coroutineContext.a()
                val currentValue: AtomicInteger = coroutineExceptionHandler.i as o1.a_2
                val expected = job.f
                var oldValue: Int
                // Decrements the counter only while bits 27..30 still hold the expected value
                do {
                    oldValue = currentValue.get()
                } while (!currentValue.compareAndSet(oldValue, if (((oldValue ushr 27) and 0xf) == expected) oldValue - 1 else oldValue))
                return Unit
            }
            15 -> {
                val transitionState = this.second as SelectionViewModel
                val stateProvider = this.first as MutableState<Any?>
                val stateProvider2 = this.third as MutableState<*>
                // The flag is cleared whether or not anything is selected. The set is copied into
                // a list so the launched task gets a snapshot, and no task is launched for an
                // empty set.
                stateProvider.value = false
                val selectedUris = (stateProvider2.value as Set<*>).toList()
                if (!selectedUris.isEmpty()) {
                    transitionState.viewModelScope.launch(block = FormsTaskLambda(transitionState, selectedUris, null, 2) as suspend CoroutineScope.() -> Unit)
                }
                return Unit
            }
            16 -> {
                val stateHolder = this.second as GroupOption
                val stateProvider = this.first as MutableState<Any?>
                val stateProvider2 = this.third as MutableState<Any?>
                stateProvider.value = stateHolder
                stateProvider2.value = false
                return Unit
            }
            else -> {
                val node = this.second as z.h_2
                val stateHolder = this.third as z.b3_2
                val state = this.first as z.c_2
                val request = node.k
                // Works from the end of request.a. While the vector is not empty, the last entry's
                // a is invoked. A non-null result for which z.h_2.y0 returns false stops the loop.
                // Otherwise the entry is removed with k and its continuation is resumed with Unit,
                // and this also happens when the result is null.
                while (true) {
                    val requests = request.a
                    if (requests.h == 0) {
                        break
                    }
                    if (requests.h == 0) {
                        d0.b_2.s("MutableVector is empty.")
                        return null
                    }
                    val firstRequest = (requests.f[requests.h - 1] as z.f_2).a.invoke() as a2.c_2?
                    if (firstRequest != null && !z.h_2.y0(node, firstRequest, 0L, 0L, 3)) {
                        break
                    }
                    val pendingRequests = request.a
                    (pendingRequests.k(pendingRequests.h - 1) as z.f_2).b.resumeWith(Result.success(Unit))
                }
                // node.j is checked only when node.l is set, and node.l is cleared once y0 returns
                // true for a non-null result.
                if (node.l) {
                    val positionInRoot = node.j.invoke() as a2.c_2?
                    val preview = positionInRoot != null && z.h_2.y0(node, positionInRoot, 0L, 0L, 3)
                    if (preview) {
                        node.l = false
                    }
                }
                // Runs after the loop has ended, so stateHolder.e receives the w0 result computed
                // once the resumed requests are gone.
                stateHolder.e = z.h_2.w0(node, state, 0L)
                return Unit
            }
        }
    }
}

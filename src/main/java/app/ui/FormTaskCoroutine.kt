/*
 * Twenty-four separate suspend bodies sit behind one entry point, and the integer given at
 * construction picks which one runs. Each body reads its inputs from the four constructor slots
 * and casts them to the types it needs, so a value of the wrong type fails with ClassCastException
 * at its first cast. Some bodies also use the value passed to invoke. Several bodies update
 * view-model state in a retry loop: read the current value, build a copy, and repeat until h
 * accepts the old/new pair. Branch 19 creates branch-18 instances to handle commands, so those two
 * share one slot layout: upstream in second, state in third, initial value in fourth.
 */
package app.ui

import account.AccountViewModel
import android.content.Context
import android.graphics.Rect
import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassifier
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.elvovik.dimescollect.domain.model.Form
import com.elvovik.dimescollect.domain.model.MediaFileMetadata
import app.sync.FormRepository as MediaRepository
import download.DownloadUiState
import download.DownloadViewModel
import formdetail.FormDetailUiState
import formdetail.FormDetailViewModel
import formdetail.FormReloadTask
import formdetail.SuspendTask
import formlist.FormListUiState
import formlist.FormListViewModel
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import kotlin.coroutines.coroutineContext
import kotlinx.serialization.builtins.ListSerializer
import model.FormUpdateStatus
import serialization.AppJson

/**
 * The meaning of each slot depends on branch. Only first, second and third can be reassigned after
 * construction.
 */
class FormTaskCoroutine(
    private val branch: Int,
    var first: Any?,
    var second: Any?,
    var third: Any?,
    val fourth: Any?
) {
    /**
     * Any branch value outside 0 to 22, such as 23 or -1, falls through to branch23. Bodies that
     * take no input ignore the argument.
     */
    suspend operator fun invoke(input: Any?): Any? = when (branch) {
        0 -> branch0()
        1 -> branch1(input)
        2 -> branch2(input)
        3 -> branch3()
        4 -> branch4()
        5 -> branch5()
        6 -> branch6(input)
        7 -> branch7()
        8 -> branch8(input)
        9 -> branch9(input)
        10 -> branch10()
        11 -> branch11()
        12 -> branch12()
        13 -> branch13()
        14 -> branch14()
        15 -> branch15()
        16 -> branch16(input)
        17 -> branch17(input)
        18 -> branch18(input)
        19 -> branch19()
        20 -> branch20()
        21 -> branch21(input)
        22 -> branch22()
        else -> branch23(input)
    }

    /**
     * The source feeds both the flow and its collector. The callback, element and range go only to
     * the collector.
     */
    private suspend fun branch0(): Any? {
        val source = first as f0.w_2
        val callback = second as (Any?) -> Any?
        val element = third as b1.s_2
        val range = fourth as d9.f_2
        e1.s_2.B(a1.t3_2(source, 0)).collect(a1.o4_2(source, callback, element, range, 0))
        return Unit
    }

    /**
     * The caller's scope supplies the dispatcher. The block in fourth then runs in that dispatcher
     * plus two extra elements, and its result resumes the continuation held in third.
     */
    private suspend fun branch1(input: Any?): Any? {
        val scope = input as rb.c0_2
        // The !! throws NullPointerException when the scope's context has no element for that key.
        val dispatcher = scope.coroutineContext.get(m8.d_2.f)!! as rb.y_2
        val database = second as androidx.room.j0_2
        val transactionElement = androidx.room.t0_2(dispatcher)
        // This element is keyed by the identity hash of the transaction element and carries the
        // database's suspendingTransactionId.
        val threadLocalElement = wb.v_2(System.identityHashCode(transactionElement), database.suspendingTransactionId)
        val context = dispatcher.plus(transactionElement).plus(threadLocalElement)
        val continuation = third as rb.m_2
        val result = rb.e0_2.N(context, fourth as a1.k1_2)
        continuation.resumeWith(Result.success(result))
        return Unit
    }

    private suspend fun branch2(input: Any?): Any? {
        val collector = input as ub.h_2
        val tracker = second as androidx.room.g1_2
        val tableIds = third as IntArray
        // The nested call through rb.e0_2.N is made only when registering the table ids with h
        // returns true.
        if (tracker.h.a(tableIds)) {
            val context = k1.j.x(tracker.a, false)
            rb.e0_2.N(context, a1.f1_2(tracker, null, 4))
        }
        // The tables stay observed until collection ends, which only happens by an exception
        try {
            tracker.i.F(a1.o4_2(kotlin.jvm.internal.k0_2(), collector, fourth as Array<String>, tableIds, 1))
        } finally {
            // Unregistering sits in finally so the ids are released even when collection ends by
            // cancellation or error.
            tracker.h.b(tableIds)
        }
    }

    private suspend fun branch3(): Any? {
        val capture = first as b3.c_2
        val session = second as ScrollCaptureSession
        val rect = third as Rect
        // The rectangle's edges are passed in left, top, right, bottom order.
        val result = b3.c_2.a(capture, session, r3.k_2(rect.left, rect.top, rect.right, rect.bottom)) as r3.k_2
        (fourth as Consumer<Any?>).accept(b2.e0_2.E(result))
        return Unit
    }

    private suspend fun branch4(): Any? {
        val viewModel = first as AccountViewModel
        // A thrown exception is not caught here and propagates to the caller.
        val result = viewModel.repository.update(second as String, third as String)
        val onDone = fourth as () -> Any?
        if (result.isSuccess) {
            // The callback runs only on success. A failed result is dropped without any state
            // change.
            onDone.invoke()
        }
        return Unit
    }

    private suspend fun branch5(): Any? {
        val formId = third as String
        val viewModel = second as FormDetailViewModel
        // The state first gets the updating flag and a cleared error, before the repository call
        // starts.
        do {
            val value = viewModel.uiState.value
        } while (!viewModel.uiState.h(value, (value as FormDetailUiState).copy(isUpdating = true, errorMessage = null)))
        // runCatching captures every Throwable, so a failure turns into an error message in the
        // state instead of propagating.
        val result = runCatching { viewModel.repository.updateForm(formId) }
        val version = fourth as String
        if (result.isSuccess) {
            // The reload is launched in the view model's scope with the form id and version. The
            // success state is then set without waiting for the reload to finish.
            rb.e0_2.C(androidx.lifecycle.q0_2.h(viewModel), null, null, FormReloadTask(viewModel, formId, version, null), 3)
            do {
                val value = viewModel.uiState.value
            } while (!viewModel.uiState.h(
                    value,
                    (value as FormDetailUiState).copy(
                        isUpdating = false,
                        successMessage = "Form updated to latest version",
                        updateAvailable = false,
                        latestVersion = null
                    )
                )
            )
        }
        // Success and failure are mutually exclusive, so only one of the two state updates runs.
        val error = result.exceptionOrNull()
        if (error != null) {
            do {
                val value = viewModel.uiState.value
                // An exception with a null message shows "Failed to update form".
                val message = error.message ?: "Failed to update form"
            } while (!viewModel.uiState.h(value, (value as FormDetailUiState).copy(isUpdating = false, errorMessage = message)))
        }
        return Unit
    }

    private suspend fun branch6(input: Any?): Any? {
        val scope = input as rb.c0_2
        val viewModel = third as FormDetailViewModel
        val formId = fourth as String
        // The loop continues only while rb.e0_2.y(scope) returns true, so it stops once that check
        // fails for the scope.
        while (rb.e0_2.y(scope)) {
            try {
                // Only the availability flag and latest version are written. Other state fields
                // are kept from the current value.
                val status: FormUpdateStatus = viewModel.repository.checkForUpdate(formId)
                do {
                    val value = viewModel.uiState.value
                } while (!viewModel.uiState.h(
                        value,
                        (value as FormDetailUiState).copy(
                            updateAvailable = status.updateAvailable,
                            latestVersion = status.latestVersion
                        )
                    )
                )
            } catch (e: Throwable) {
                // A failed check is retried after the next pause
            }
            // This pause follows both successful and failed checks, so the interval between checks
            // is the same either way.
            rb.e0_2.m(60000L)
        }
        return Unit
    }

    private suspend fun branch7(): Any? {
        val form = third as Form
        val viewModel = second as DownloadViewModel
        val state = viewModel.uiState
        do {
            val value = state.value
        } while (!state.h(value, (value as DownloadUiState).copy(errorMessage = null, successMessage = null)))
        val result = runCatching { viewModel.repository.downloadForm(form, fourth as String) }
        if (result.isSuccess) {
            do {
                val value = state.value
            } while (!state.h(value, (value as DownloadUiState).copy(successMessage = "Downloaded ${form.title}")))
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            do {
                val value = state.value
                // An exception with a null message shows "Download failed".
                val message = error.message ?: "Download failed"
            } while (!state.h(value, (value as DownloadUiState).copy(errorMessage = message)))
        }
        return Unit
    }

    private suspend fun branch8(input: Any?): Any? {
        // The !! throws if no resource is found for the given input.
        val resource = hc.t_2.a(second as hc.e_2, input as hc.q_2)!!
        val density = (third as hc.q_2).d.f
        val name = resource.a
        // For a resource named icon and a density of 320, the second name is "icon-320dpi". The
        // 160 is passed to hc.j together with the density.
        val result = hc.m_2.a(name, name + "-" + density + "dpi", fourth as hc.c_2, hc.j(160, density))
        return (result!! as hc.f_2).a
    }

    private suspend fun branch9(input: Any?): Any? {
        val attr = third as MediaFileMetadata
        val mediaFiles = fourth as e1.f1_2
        val mediaRepository = first as MediaRepository
        // The repository delete happens before the local list changes. If it throws, the list and
        // callback are left untouched.
        mediaRepository.deleteMedia(attr.id)
        // Every entry with the deleted id is removed, including duplicates.
        mediaFiles.value = (mediaFiles.value as List<MediaFileMetadata>).filter { media ->
            media.id != attr.id
        }
        val onChanged = second as (Any?) -> Any?
        var string: String? = null
        // An empty list sends null to the callback instead of an encoded empty array. For example,
        // deleting the only file yields null.
        if (!(mediaFiles.value as List<*>).isEmpty()) {
            string = AppJson.json.encodeToString(
                ListSerializer(MediaFileMetadata.serializer()),
                mediaFiles.value as List<MediaFileMetadata>
            )
        }
        onChanged.invoke(string)
        return Unit
    }

    private suspend fun branch10(): Any? {
        val workSpec = second as l6.m_2
        val worker = first as c6.w_2
        val foregroundInfoFuture = worker.foregroundInfoAsync
        val foregroundInfo = d6.g0_2.a(foregroundInfoFuture, worker) as c6.o_2?
        if (foregroundInfo == null) {
            d0.b_2.g("Worker was marked important (${workSpec.workerClassName}) but did not provide ForegroundInfo")
            return null
        }
        c6.x_2.e().a(m6.k_2.a, "Updating notification for " + workSpec.workerClassName)
        val foregroundUpdater = third as m6.l_2
        val context = fourth as Context
        val id = worker.id
        val executor = foregroundUpdater.a.a
        val task = com.russhwolf.settings.h_2(foregroundUpdater, id, foregroundInfo, context, 6)
        // The update task runs on the updater's executor. The returned value is the result of
        // passing the wrapped future to v1.o_2.b.
        val future = u9.a_2.l(c6.q_2(executor, "setForegroundAsync", task, 1))
        return v1.o_2.b(future)
    }

    private suspend fun branch11(): Any? {
        val snackbarHost = third as a1.w9_2
        val viewModel = fourth as FormDetailViewModel
        val uiState = second as e1.f1_2
        val successMessage = (uiState.value as FormDetailUiState).successMessage
        // Both messages can be shown in one run. The success message comes first, and
        // clearMessages is called after each.
        if (successMessage != null) {
            a1.w9_2.b(snackbarHost, successMessage)
            viewModel.clearMessages()
        }
        val errorMessage = (uiState.value as FormDetailUiState).errorMessage ?: return Unit
        a1.w9_2.b(snackbarHost, errorMessage)
        viewModel.clearMessages()
        return Unit
    }

    private suspend fun branch12(): Any? {
        // The numeric result is stored as an Int, and the future in fourth is then cancelled with
        // true.
        val result = o6.g_2.a(first as h6.m_2, second as l6.m_2) as Number
        (third as AtomicInteger).set(result.toInt())
        (fourth as v7.a_2).cancel(true)
        return Unit
    }

    private suspend fun branch13(): Any? {
        // All four slots are forwarded unchanged, and the call's result is returned.
        return ConstraintTrackingWorker.a(
            first as ConstraintTrackingWorker,
            second as c6.w_2,
            third as h6.m_2,
            fourth as l6.m_2
        )
    }

    private suspend fun branch14(): Any? {
        val snackbarHost = third as a1.w9_2
        val viewModel = fourth as FormListViewModel
        val uiState = second as e1.f1_2
        val successMessage = (uiState.value as FormListUiState).successMessage
        // Both messages are cleared together through the state-flow retry loop, not through a
        // view-model method.
        if (successMessage != null) {
            a1.w9_2.b(snackbarHost, successMessage)
            do {
                val value = viewModel.uiState.value
            } while (!viewModel.uiState.h(value, (value as FormListUiState).copy(successMessage = null, errorMessage = null)))
        }
        val errorMessage = (uiState.value as FormListUiState).errorMessage ?: return Unit
        a1.w9_2.b(snackbarHost, errorMessage)
        do {
            val value = viewModel.uiState.value
        } while (!viewModel.uiState.h(value, (value as FormListUiState).copy(successMessage = null, errorMessage = null)))
        return Unit
    }

    private suspend fun branch15(): Any? {
        val animatable = second as u.c_2
        // When the target in first equals the current value, nothing animates and the listener is
        // not called.
        if (first == animatable.e.value) {
            return Unit
        }
        // The spec and listener are read from their holders at run time, so the latest values are
        // used.
        val spec = (third as e1.f1_2).value as u.j
        u.c_2.c(animatable, first, spec, null, 12)
        val listener = (fourth as e1.f1_2).value as ((Any?) -> Any?)?
        listener?.invoke(animatable.d())
        return Unit
    }

    private suspend fun branch16(input: Any?): Any? {
        val scope = input as rb.c0_2
        // The scale starts at 1.0f, so the first frame is requested without waiting.
        val scale = kotlin.jvm.internal.h0_2()
        scale.f = 1.0f
        while (true) {
            val frame = g0.v_2(third as e1.f1_2, fourth as u.f0_2, scale, scope, 4)
            // This check ends the loop. It is the only way the body returns, and it returns null.
            if (coroutineContext.get(v2.s1_2.f) != null) {
                a7.a_2.d()
                break
            }
            e1.s_2.s(coroutineContext).a(frame)
            // Wait until the scale becomes non-zero again before the next frame
            if (scale.f == 0.0f) {
                ub.p0_2.m(e1.s_2.B(n0.k_2(13, scope)), u.e0_2(2, null))
            }
        }
        return null
    }

    private suspend fun branch17(input: Any?): Any? {
        val reference = third as AtomicReference<Any?>
        val scope = input as rb.c0_2
        val job = rb.e0_2.t(scope.coroutineContext)
        // The entry pairs this coroutine's job with the value the factory in second builds from
        // the scope.
        val entry = u1.s_2(job, (second as (Any?) -> Any?).invoke(scope))
        val previous = reference.getAndSet(entry) as u1.s_2?
        if (previous != null) {
            val previousJob = previous.a
            previousJob.f(null)
            previousJob.z()
        }
        try {
            return (fourth as suspend (Any?) -> Any?).invoke(entry.b)
        } finally {
            // The reference is cleared only while it still holds this entry. The loop ends once
            // the clear succeeds or a newer entry has replaced it.
            while (!reference.compareAndSet(entry, null) && reference.get() === entry) {
            }
        }
    }

    private suspend fun branch18(input: Any?): Any? {
        val state = third as ub.a1_2
        // Ordinal 0 collects upstream into the state, 1 does nothing, and 2 resets the state to
        // the initial value. Any other ordinal reaches a7.a_2.n() and returns null.
        when ((input as ub.r0_2).ordinal) {
            0 -> {
                (second as ub.g_2).collect(state)
                return Unit
            }
            1 -> return Unit
            2 -> {
                // The sentinel ub.p0_2.a cannot serve as a reset value and raises
                // UnsupportedOperationException.
                if (fourth === ub.p0_2.a) {
                    throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                }
                state.i(fourth)
                return Unit
            }
        }
        a7.a_2.n()
        return null
    }

    private suspend fun branch19(): Any? {
        val upstream = second as ub.g_2
        val state = third as ub.a1_2
        val started = first as ub.t0_2
        // The started value is compared by identity against two singletons. The first collects at
        // once, and the second waits on the state before collecting.
        if (started === ub.s0_2.a) {
            upstream.collect(state)
            return Unit
        }
        if (started !== ub.s0_2.b) {
            val initial = fourth
            // Any other strategy maps each command it emits to a branch-18 run that shares this
            // upstream, state and initial value.
            ub.p0_2.i(ub.p0_2.j(started.a(state.g()))) { command ->
                FormTaskCoroutine(18, null, upstream, state, initial).invoke(command)
            }
            return Unit
        }
        ub.p0_2.m(state.g(), ub.d0_2(2, null))
        upstream.collect(state)
        return Unit
    }

    private suspend fun branch20(): Any? {
        val observer = fourth as v2.v2_2
        val owner = third as androidx.lifecycle.w_2
        val recomposer = second as e1.g2_2
        val pausable = (first as kotlin.jvm.internal.k0_2).f as v2.b2_2?
        if (pausable != null) {
            // g is set only when a pausable object is present in first.
            pausable.g = rb.e0_2.c(recomposer.x)
        }
        try {
            val block = e1.f2_2(recomposer, null)
            val frameClock = e1.s_2.s(coroutineContext)
            rb.e0_2.N(recomposer.a, SuspendTask(recomposer, block, frameClock, null, 1))
        } finally {
            // The observer is passed to the owner's lifecycle in finally, so this runs even when
            // the task throws or is cancelled.
            owner.lifecycle.b(observer)
        }
        return Unit
    }

    private suspend fun branch21(input: Any?): Any? {
        // The task is built with selector 5 from the input and the three slots, and is passed to
        // rb.e0_2.l before the final call.
        val task = SuspendTask(input as v2.m0_2, second as (Any?) -> Any?, third as w0.b_2, fourth as w0.m_2, null, 5)
        rb.e0_2.l(task)
        io.ktor.websocket.a_2.p()
        return null
    }

    private suspend fun branch22(): Any? {
        val manager = third as y0.o_2
        val mutex = manager.e
        // manager.e is held from d() until f(null) in finally, so the classifier lookup never
        // overlaps another run.
        mutex.d()
        val classifier: TextClassifier?
        try {
            val current = manager.f
            // An existing classifier is reused only when it is non-null and not destroyed.
            // Otherwise a new one is obtained through the call with 300L.
            classifier = if (current != null && !current.isDestroyed) {
                current
            } else {
                rb.e0_2.O(300L, a1.k4_2(manager, null, 3)) as TextClassifier?
            }
        } finally {
            mutex.f(null)
        }
        // The second call, with 200L, runs after the lock is released, so the callback in fourth
        // runs outside it.
        return rb.e0_2.O(200L, vb.k_2(classifier, fourth as (Any?, Any?) -> Any?, null))
    }

    private suspend fun branch23(input: Any?): Any? {
        val scope = input as rb.c0_2
        val handler = fourth as z.z2_2
        try {
            while (rb.e0_2.x(scope.coroutineContext)) {
                // The target is read again on every iteration, so a change to handler.a takes
                // effect for the next event.
                val target = handler.a
                val event = handler.f.receive() as z.x2
                z.z2_2.c(handler, target, event)
            }
        } finally {
            // g is reset in finally, so it is cleared whether the loop ends normally, by
            // cancellation, or by an error from receive.
            handler.g = null
        }
        return Unit
    }
}

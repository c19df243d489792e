/*
 * Runs many unrelated suspend blocks as one state machine: the variant fixed at construction
 * selects a branch of invokeSuspend, and state records where that branch continues after a
 * suspension. Callers use the object as a two-argument function. invoke asks create for a fresh
 * copy with the captured fields, which for most variants also puts the first argument into value,
 * and then runs the first step. Every step that suspends goes through call, which starts the
 * nested suspend block with this instance as its completion, so the nested work resumes
 * invokeSuspend with its outcome. The branches drive Compose gesture, scroll and snapshot state,
 * Room table invalidation, worker startup and network constraint tracking, Android location and
 * connectivity callbacks, and view-model updates for deleting forms and syncing responses.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui

import actions.BoundAction
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Looper
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.room.MultiInstanceInvalidationClient
import blocks.ReleaseTask
import blocks.SnapshotReader
import callbacks.StateCallback
import com.elvovik.dimescollect.domain.model.DownloadedForm
import connectivity.ConnectionTypes
import constraints.ConstraintsTracker
import constraints.IndividualNetworkCallback
import constraints.NETWORK_REQUEST_TAG
import constraints.NetworkRequestController
import constraints.NotMetState
import constraints.SharedNetworkCallback
import constraints.UnregisterAction
import dialogs.DeleteFormRequest
import dialogs.DeleteSelectedRequest
import app.forms.FormsViewModel
import gestures.BringIntoViewRequest
import gestures.ScrollableStateImpl
import interaction.InteractionHub
import interaction.UserInteraction
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.cancelConsumed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import loader.ValueLoader
import location.CurrentLocationConsumer
import location.LocationClient
import location.SingleUpdateListener
import model.WorkSpec
import network.DefaultNetworkCallback
import platform.SnapshotSignal
import result.SyncResult
import runner.WORKER_TAG
import runner.WorkerRunner
import runner.awaitWithin
import snapshot.SnapshotGlobals
import status.Offline
import steps.TransitionStep
import app.responses.SyncViewModel
import tracking.GestureTracker
import transition.TransitionScope
import work.ClosureAction
import work.WorkConstraints
import work.WorkLogger
import work.WorkerBase

/**
 * Several suspend blocks in one class: [variant] picks the block, [state] is its resume point.
 */
class SuspendTask : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point within the selected branch. 0 means not started, and each branch stores its
     * next value before calling out. A value the branch does not expect raises the
     * resume-before-invoke error.
     */
    var state: Int = 0
    /**
     * Fixed at construction and copied by create. It selects the branch in invokeSuspend: 24 to 28
     * go to private methods, and any unlisted value falls to the final handler branch.
     */
    val variant: Int
    /**
     * Its meaning depends on the variant. Variant 21 also reuses it as scratch space to keep the
     * channel iterator across a suspension, so its constructor content is only meaningful before
     * the first step.
     */
    var receiver: Any? = null
    /**
     * Holds the first invoke argument for variants whose create sets it, and a captured input
     * otherwise. Several branches overwrite it to carry a local (a table set, a failure, a
     * deferred, a callback) across a suspension.
     */
    var value: Any? = null
    /**
     * Never reassigned after construction, so it is the one captured input that stays the same
     * across every resume.
     */
    val capture: Any?

    constructor(deferred: CompletableDeferred<Any?>, block: Function2<*, *, *>, completion: Continuation<Any?>?) :
        super(2, completion) {
        // Variant 13 completes the deferred with whatever the wrapped block returns or throws.
        variant = 13
        receiver = deferred
        // The cast requires the block to be a SuspendLambda. invokeSuspend later calls it as a
        // two-argument function with this as its continuation.
        capture = block as SuspendLambda
    }

    /**
     * Used by create for variants that carry value over from the instance being copied, instead of
     * taking the invoke argument.
     */
    constructor(value: Any?, receiver: Any?, capture: Any?, completion: Continuation<Any?>?, variant: Int) :
        super(2, completion) {
        this.variant = variant
        this.value = value
        this.receiver = receiver
        this.capture = capture
    }

    /**
     * General form. value stays null until create or a branch sets it.
     */
    constructor(receiver: Any?, capture: Any?, completion: Continuation<Any?>?, variant: Int) :
        super(2, completion) {
        this.variant = variant
        this.receiver = receiver
        this.capture = capture
    }

    /**
     * Variants 23 and 24 emit the interaction into the hub and then dispose the handle, which may
     * be null.
     */
    constructor(
        source: InteractionHub,
        interaction: UserInteraction,
        handle: DisposableHandle?,
        completion: Continuation<Any?>?,
        variant: Int,
    ) : super(2, completion) {
        this.variant = variant
        receiver = source
        value = interaction
        capture = handle
    }

    /**
     * Variant 21 only needs the channel. receiver and value start null and are filled while the
     * loop runs.
     */
    constructor(channel: Channel<Any?>, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 21
        capture = channel
    }

    /**
     * Variant 6 bridges a suspend block to a future completer. Here the block goes into receiver,
     * while variant 13 keeps its block in capture.
     */
    constructor(
        block: Function2<*, *, *>,
        completer: CallbackToFutureAdapter.Completer<*>,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        variant = 6
        receiver = block as SuspendLambda
        capture = completer
    }

    /**
     * Every branch follows one pattern. In state 0 it reads its inputs, sets the next state and
     * calls out. If the callee returns COROUTINE_SUSPENDED the branch returns it too. The later
     * resume re-enters with the callee's Result, and getOrThrow makes a failure surface at the
     * same point it would have without suspension.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (variant) {
            0 -> {
                when (state) {
                    0 -> {
                        // The collector gets a fresh result list and the scope, so each run of
                        // this task collects into its own list.
                        val scope = value as CoroutineScope
                        val results = ArrayList<Any?>()
                        val rec = receiver as InteractionHub
                        val coll = DispatchingCollector(results, scope, capture, 0)
                        state = 1
                        call { rec.interactions.collect(coll) }
                        return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
            }
            1 -> {
                val target = capture
                when (state) {
                    0 -> {
                        // value is the PointerInputScope passed to invoke. The press handler and
                        // the tap callback share capture as their target.
                        val input = value as PointerInputScope
                        val pressHandler = PressHandler(receiver, target, null)
                        val tapCallback = TapCallback(target, 3)
                        state = 1
                        val detected = call {
                            input.detectTapGestures(
                                onPress = pressHandler as suspend PressGestureScope.(Offset) -> Unit,
                                onTap = tapCallback as (Offset) -> Unit,
                            )
                        }
                        // If detectTapGestures finishes without suspending, control falls through
                        // to return Unit, with state left at 1.
                        if (detected === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }
            2 -> {
                when (state) {
                    0 -> {
                        val client = value as LocationClient
                        val manager = receiver as LocationManager
                        val provider = capture as String
                        state = 1
                        // The call result is returned directly. It is the Location (or null) when
                        // the continuation is resumed before the call returns, and
                        // COROUTINE_SUSPENDED otherwise. In the second case state 1 returns the
                        // resumed value as the task's result.
                        return call {
                            suspendCancellableCoroutine<Location?> { continuation ->
                                if (Build.VERSION.SDK_INT >= 30) {
                                    manager.getCurrentLocation(
                                        provider,
                                        null,
                                        client.context.mainExecutor,
                                        CurrentLocationConsumer(continuation),
                                    )
                                } else {
                                    // Below API 30 a cached fix is used when present, so the
                                    // coroutine resumes at once without registering anything.
                                    val lastKnownLocation = manager.getLastKnownLocation(provider)
                                    if (lastKnownLocation != null) {
                                        continuation.resume(lastKnownLocation)
                                    } else {
                                        val listener = SingleUpdateListener(manager, continuation)
                                        manager.requestSingleUpdate(provider, listener, Looper.getMainLooper())
                                        // Only the single-update path registers a listener, so
                                        // only that path installs a cancellation handler, built
                                        // from the manager and the listener.
                                        continuation.invokeOnCancellation(
                                            ListenerRemoval(manager, 1, listener) as (Throwable?) -> Unit,
                                        )
                                    }
                                }
                            }
                        }
                    }
                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
            }
            3 -> {
                val client = capture as MultiInstanceInvalidationClient
                val tables: Set<String>
                when (state) {
                    0 -> {
                        val names = receiver as Array<String>
                        // Copying the array into a set collapses duplicates: ["a","a","b"] becomes
                        // {a, b}. The set is also saved in value because the emit may suspend, and
                        // the local would be lost on resume.
                        tables = setOf(*names)
                        value = tables
                        state = 1
                        // Local observers are notified only after this emit completes, so
                        // subscribers to invalidatedTables receive the set first.
                        if (call { client.invalidatedTables.emit(tables) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        tables = value as Set<String>
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                val tracker = client.invalidationTracker
                // The observer map is copied under its lock, and the lock is released before any
                // observer callback runs, so callbacks run without holding it.
                val lock = tracker.observerMapLock
                lock.lock()
                val wrappers = try {
                    tracker.observerMap.values.toList()
                } finally {
                    lock.unlock()
                }
                for (wrapper in wrappers) {
                    // Remote observers are skipped here.
                    if (!wrapper.observer.isRemote) {
                        val tableNames = wrapper.tableNames
                        // Matching ignores case, and the result uses the observer's own spelling.
                        // With tables {"USERS"} and tableNames ["users","posts"], the set is
                        // {"users"}. An observer with no table names always gets an empty set.
                        val invalidated: Set<String> = when (tableNames.size) {
                            0 -> emptySet()
                            // A one-table observer gets its prebuilt singleTableSet instead of a
                            // newly built set.
                            1 -> if (tables.any { it.equals(tableNames[0], ignoreCase = true) }) {
                                wrapper.singleTableSet
                            } else {
                                emptySet()
                            }
                            else -> buildSet {
                                for (table in tables) {
                                    for (ourTable in tableNames) {
                                        if (ourTable.equals(table, ignoreCase = true)) {
                                            add(ourTable)
                                            // The search stops at the first match in tableNames,
                                            // so each incoming table adds at most one name.
                                            break
                                        }
                                    }
                                }
                            }
                        }
                        // Observers whose tables do not overlap the invalidated set are not
                        // called.
                        if (invalidated.isNotEmpty()) {
                            wrapper.observer.onInvalidated(invalidated)
                        }
                    }
                }
                return Unit
            }
            4 -> {
                // busy is raised before the lock is requested, and it is the flow the release step
                // later waits on.
                val busy = receiver as MutableStateFlow<Boolean>
                val lock = capture as InputLock
                when (state) {
                    // States 0 and 1 both enter the try below. State 0 starts acquiring the lock,
                    // and state 1 resumes after acquiring it.
                    0, 1 -> {}
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    // After the release wait on the failure path, the saved original failure is
                    // rethrown. If the wait itself failed, that failure is thrown instead.
                    3 -> {
                        val failure = value as Throwable
                        result.getOrThrow()
                        throw failure
                    }
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                try {
                    // state becomes 1 before the call, so a resume lands in the else branch, where
                    // a failed acquire throws into the catch.
                    if (state == 0) {
                        busy.value = true
                        state = 1
                        if (call { lock.acquire(MutatePriority.PreventUserInput) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        result.getOrThrow()
                    }
                } catch (e: Throwable) {
                    // The release runs only when the lock is held. It waits on busy.first with a
                    // ReleaseTask as the predicate, so the task ends only once that predicate
                    // accepts a busy value.
                    if (lock.isHeld()) {
                        val release = ReleaseTask(lock, null, 0)
                        // The caught failure is kept in value because the wait may suspend. State
                        // 3 rethrows it on resume.
                        value = e
                        state = 3
                        if (call { busy.first(release as suspend (Boolean) -> Boolean) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // Reached directly when the lock was not held, or when the release wait
                    // finished without suspending.
                    throw e
                }
                // Normal path. It uses the same conditional release, but with state 2, so the
                // resume just returns Unit.
                if (lock.isHeld()) {
                    val release = ReleaseTask(lock, null, 0)
                    state = 2
                    if (call { busy.first(release as suspend (Boolean) -> Boolean) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            5 -> {
                val gesture = value as GestureTracker
                val lock = capture as InputLock
                val active = receiver as MutableState<Boolean>
                when (state) {
                    0 -> {
                        // The lock is requested only while the gesture tracker reports activity.
                        // Otherwise the branch goes straight to the release check.
                        if (gesture.isActive()) {
                            active.value = true
                            state = 1
                            if (call { lock.acquire(MutatePriority.PreventUserInput) } === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                // Releases only when the flag is set, the lock is still held and the gesture has
                // ended. If the gesture is still active after acquiring, the lock stays held and
                // active stays true.
                if (active.value && lock.isHeld() && !gesture.isActive()) {
                    active.value = false
                    lock.release()
                }
                return Unit
            }
            6 -> {
                // Unexpected states are rejected before the try, so the catch below cannot turn
                // them into a future failure.
                val completer = capture as CallbackToFutureAdapter.Completer<Any?>
                if (state != 0 && state != 1) {
                    throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                try {
                    val outcome: Any?
                    if (state == 0) {
                        val scope = value as CoroutineScope
                        val block = receiver as SuspendLambda
                        state = 1
                        // The wrapped block runs with this as its continuation. If it suspends,
                        // its eventual result re-enters with state 1 and reaches completer.set.
                        outcome = (block as Function2<Any?, Any?, Any?>).invoke(scope, this)
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        outcome = result.getOrThrow()
                    }
                    completer.set(outcome)
                } catch (e: CancellationException) {
                    // CancellationException is caught before the general Throwable case, so a
                    // cancelled block cancels the future instead of failing it.
                    completer.setCancelled()
                } catch (e: Throwable) {
                    completer.setException(e)
                }
                // Unit is returned on every path after the completer is settled. Outcomes and
                // failures of the block reach only the future, not this coroutine's caller.
                return Unit
            }
            7 -> {
                val worker = receiver as WorkerBase
                val wrapper = value as WorkerRunner
                // The worker runner supplies the work spec, app context and task executor. capture
                // is passed along as the foreground updater.
                val workSpec = wrapper.workSpec
                when (state) {
                    0 -> {
                        val context = wrapper.appContext
                        val foregroundUpdater = capture
                        val taskExecutor = wrapper.taskExecutor
                        state = 1
                        var outcome: Any? = Unit
                        // Expedited work below API 31 first runs a ContextTask on the main-thread
                        // executor and waits for it before startWork. In every other case this
                        // step is skipped.
                        if (workSpec.expedited && Build.VERSION.SDK_INT < 31) {
                            val executor = taskExecutor.mainThreadExecutor
                            val task = ContextTask(worker, workSpec, foregroundUpdater, context, null, 10)
                            val switched = call {
                                withContext(
                                    executor.asCoroutineDispatcher(),
                                    task as suspend CoroutineScope.() -> Any?,
                                )
                            }
                            // outcome stays Unit unless the context switch suspended, so the check
                            // below returns only when there is something to wait for.
                            if (switched === COROUTINE_SUSPENDED) {
                                outcome = switched
                            }
                        }
                        if (outcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // State 1 resumes after the main-thread task and continues into startWork.
                    // State 2 returns the value of the future wait as the final result.
                    1 -> result.getOrThrow()
                    2 -> return result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                WorkLogger.get().debug(WORKER_TAG, "Starting work for " + workSpec.workerClassName)
                // startWork is called only after the optional foreground step. awaitWithin then
                // takes its future together with the worker.
                val future = worker.startWork()
                state = 2
                // Returns the awaited value directly, or COROUTINE_SUSPENDED, in which case state
                // 2 returns the value on resume.
                return call { awaitWithin(future, worker) }
            }
            8 -> {
                val r = receiver as FormsViewModel
                val st = r.uiState
                val outcome: Result<Unit> = when (state) {
                    0 -> {
                        // Compare-and-set retry loop. If another writer changed uiState between
                        // the read and the write, the copy is rebuilt from the newer value, so
                        // that writer's update is not lost.
                        while (true) {
                            val atomicOp = st.value
                            // Marks deletion as in progress and clears both messages, so a stale
                            // error or success text is not shown while the delete runs.
                            if (st.compareAndSet(atomicOp, atomicOp.copy(isDeleting = true, errorMessage = null, message = null))) {
                                break
                            }
                        }
                        val formId = capture as String
                        try {
                            value = null
                            state = 1
                            // The repository delete may suspend. Its failure, whether thrown now
                            // or on resume, is folded into a Result below.
                            if (call { r.repository.deleteForm(formId) } === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            // The immediate and resumed outcomes both become a Result, so success
                            // and failure are handled on one path afterwards.
                            Result.success(Unit)
                        } catch (e: Throwable) {
                            Result.failure(e)
                        }
                    }
                    1 -> try {
                        result.getOrThrow()
                        Result.success(Unit)
                    } catch (e: Throwable) {
                        Result.failure(e)
                    }
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                // On success deletion ends with the confirmation message. errorMessage stays as
                // cleared at the start unless another writer changed it.
                if (outcome.isSuccess) {
                    while (true) {
                        val atomicOp = st.value
                        if (st.compareAndSet(atomicOp, atomicOp.copy(isDeleting = false, message = "Form deleted"))) {
                            break
                        }
                    }
                }
                val error = outcome.exceptionOrNull()
                if (error != null) {
                    while (true) {
                        val atomicOp = st.value
                        // An exception without a message still produces a readable error text.
                        val message = error.message ?: "Delete failed"
                        if (st.compareAndSet(atomicOp, atomicOp.copy(isDeleting = false, errorMessage = message))) {
                            return Unit
                        }
                    }
                }
                return Unit
            }
            9 -> {
                when (state) {
                    0 -> {
                        // capture is passed as the second argument, so the block receives the
                        // scope, the captured value and this as its continuation.
                        val scope = value as CoroutineScope
                        val block = receiver as Function3<Any?, Any?, Any?, Any?>
                        state = 1
                        block.invoke(scope, capture, this)
                        return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
            }
            10 -> {
                val flow = capture as Flow<Any?>
                val collectContext = receiver as CoroutineContext
                when (state) {
                    0 -> {
                        val producer = value as ProduceStateScope<Any?>
                        // With an empty context the flow is collected right here, and each value
                        // is written into the produce-state scope. A non-empty context goes
                        // through withContext with a ScopedTask instead.
                        if (collectContext == EmptyCoroutineContext) {
                            state = 1
                            if (call { flow.collect { producer.value = it } } === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else {
                            val task = ScopedTask(flow, producer, null, 10)
                            state = 2
                            val collected = call {
                                withContext(collectContext, task as suspend CoroutineScope.() -> Any?)
                            }
                            if (collected === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    // States 1 and 2 differ only in which path suspended. Both just surface the
                    // collect's outcome.
                    1, 2 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }
            11 -> {
                val r = receiver as SyncViewModel
                val st = r.uiState
                val outcome: Result<SyncResult> = when (state) {
                    0 -> {
                        while (true) {
                            val atomicOp = st.value
                            // Clears both messages and sets isSyncing before the repository call,
                            // using the same retry-loop pattern as deletion.
                            if (st.compareAndSet(atomicOp, atomicOp.copy(errorMessage = null, statusMessage = null, isSyncing = true))) {
                                break
                            }
                        }
                        // capture holds the forms passed to the sync repository.
                        val forms: List<DownloadedForm> = capture as List<DownloadedForm>
                        try {
                            value = null
                            state = 1
                            val synced = call { r.syncRepository.syncResponses(forms) }
                            if (synced === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            // A result returned without suspension is cast here, and a resumed one
                            // is cast in state 1. Both casts sit inside try, so a result of the
                            // wrong type becomes a failure Result.
                            Result.success(synced as SyncResult)
                        } catch (e: Throwable) {
                            Result.failure(e)
                        }
                    }
                    1 -> try {
                        Result.success(result.getOrThrow() as SyncResult)
                    } catch (e: Throwable) {
                        Result.failure(e)
                    }
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                val error = outcome.exceptionOrNull()
                if (error == null) {
                    val syncResult = outcome.getOrThrow()
                    while (true) {
                        val atomicOp = st.value
                        val failed = syncResult.failed
                        val synced = syncResult.synced
                        // The status text depends on the counts. 3 synced and 0 failed gives
                        // "Synced 3 response(s)". 3 synced and 2 failed gives "Synced 3. 2
                        // failed.". 0 synced gives no status at all.
                        val status = if (failed == 0 && synced > 0) {
                            "Synced $synced response(s)"
                        } else if (synced > 0) {
                            "Synced $synced. $failed failed."
                        } else {
                            null
                        }
                        // Any failed count sets an error: the first failure's reason, or "Sync
                        // failed" when the failures list is empty. With 0 failed the error is
                        // cleared.
                        val failure = if (syncResult.failed > 0) {
                            val first = syncResult.failures.firstOrNull()
                            if (first != null) first.reason else "Sync failed"
                        } else {
                            null
                        }
                        if (st.compareAndSet(atomicOp, atomicOp.copy(errorMessage = failure, statusMessage = status, isSyncing = false))) {
                            break
                        }
                    }
                } else {
                    // A thrown failure leaves statusMessage as already cleared at the start, and
                    // shows the exception message or the fallback text.
                    while (true) {
                        val atomicOp = st.value
                        val message = error.message
                        if (st.compareAndSet(atomicOp, atomicOp.copy(errorMessage = message ?: "Sync failed", isSyncing = false))) {
                            break
                        }
                    }
                }
                return Unit
            }
            12 -> {
                val holder: Ref.ObjectRef<Any?>
                val produced: Any?
                when (state) {
                    0 -> {
                        // The holder is an external ObjectRef. Saving it in value lets the resume
                        // path write into the same holder.
                        holder = receiver as Ref.ObjectRef<Any?>
                        val source = capture as ValueLoader
                        value = holder
                        state = 1
                        produced = call { source.load() }
                        if (produced === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        holder = value as Ref.ObjectRef<Any?>
                        produced = result.getOrThrow()
                    }
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                // The loaded value, null included, is written only after load succeeds. A failed
                // load leaves the holder untouched and rethrows from getOrThrow.
                holder.element = produced
                return Unit
            }
            13 -> {
                val deferred: CompletableDeferred<Any?>
                // Any throwable from the block, cancellation included, becomes an exceptional
                // completion of the deferred.
                val outcome: Result<Any?> = when (state) {
                    0 -> {
                        val scope = value as CoroutineScope
                        deferred = receiver as CompletableDeferred<Any?>
                        val block = capture as SuspendLambda
                        try {
                            // The deferred is kept in value so the resume path can complete it.
                            value = deferred
                            state = 1
                            val produced = (block as Function2<Any?, Any?, Any?>).invoke(scope, this)
                            if (produced === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            Result.success(produced)
                        } catch (e: Throwable) {
                            Result.failure(e)
                        }
                    }
                    1 -> {
                        deferred = value as CompletableDeferred<Any?>
                        try {
                            Result.success(result.getOrThrow())
                        } catch (e: Throwable) {
                            Result.failure(e)
                        }
                    }
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                val error = outcome.exceptionOrNull()
                if (error == null) {
                    // Completes with the block's value, which may be null.
                    deferred.complete(outcome.getOrNull())
                } else {
                    deferred.completeExceptionally(error)
                }
                // Returns Unit whether the block succeeded or failed, so the outcome reaches only
                // the deferred.
                return Unit
            }
            14 -> {
                when (state) {
                    0 -> {
                        val producer = value as ProducerScope<Any?>
                        val request = (receiver as WorkConstraints).requiredNetworkRequest()
                        // Without a required network request there is nothing to watch. The
                        // producer is closed with no cause and the flow ends.
                        if (request == null) {
                            producer.close(null)
                            return Unit
                        }
                        val controller = capture as NetworkRequestController
                        // A child job runs variant 15 with the controller and the producer
                        // alongside the callback registration. StateCallback receives that job and
                        // the producer.
                        val job = producer.launch(
                            block = ScopedTask(controller, producer, null, 15) as suspend CoroutineScope.() -> Unit,
                        )
                        val onConstraintState = StateCallback(job, 4, producer)
                        val unregister: UnregisterAction
                        // API 30 and above share one default network callback. The request is
                        // added to the shared map under its lock. The platform callback is
                        // registered only when the map goes from empty to one entry, so later
                        // requests reuse it.
                        if (Build.VERSION.SDK_INT >= 30) {
                            val callback = SharedNetworkCallback
                            val manager = controller.connectivityManager
                            synchronized(SharedNetworkCallback.lock) {
                                val requests = SharedNetworkCallback.requests
                                val wasEmpty = requests.isEmpty()
                                requests.put(request, onConstraintState)
                                if (wasEmpty) {
                                    WorkLogger.get().debug(
                                        NETWORK_REQUEST_TAG,
                                        "NetworkRequestConstraintController register shared callback",
                                    )
                                    manager.registerDefaultNetworkCallback(callback)
                                }
                            }
                            // Unregister action keyed by the request, for the shared-callback
                            // path.
                            unregister = UnregisterAction(request, manager, callback, 1)
                        } else {
                            val manager = controller.connectivityManager
                            val callback = IndividualNetworkCallback(onConstraintState)
                            // Records whether registration succeeded, so the unregister action can
                            // tell whether there is anything to unregister.
                            val registered = Ref.BooleanRef()
                            try {
                                WorkLogger.get().debug(NETWORK_REQUEST_TAG, "NetworkRequestConstraintController register callback")
                                manager.registerNetworkCallback(request, callback)
                                registered.element = true
                            } catch (e: RuntimeException) {
                                // The exception is matched by class name, and every other runtime
                                // exception propagates. A too-many-requests failure is logged and
                                // reported through the state callback as a not-met state instead
                                // of failing the flow.
                                if (!e.javaClass.name.endsWith("TooManyRequestsException")) {
                                    throw e
                                }
                                WorkLogger.get().error(
                                    NETWORK_REQUEST_TAG,
                                    "NetworkRequestConstraintController couldn't register callback",
                                    e,
                                )
                                onConstraintState.invoke(NotMetState(7))
                            }
                            unregister = UnregisterAction(registered, manager, callback, 0)
                        }
                        // awaitClose keeps the producer open until the flow is cancelled or
                        // closed. It then runs the close action built on the unregister action.
                        val closeAction = ClosureAction(unregister)
                        state = 1
                        if (call { producer.awaitClose(closeAction as () -> Unit) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }
            15 -> {
                // value holds the constraints tracker. Its flow for this work spec is collected
                // until it completes or the task is cancelled.
                val workSpec = receiver as WorkSpec
                when (state) {
                    0 -> {
                        val flow = (value as ConstraintsTracker).track(workSpec)
                        // The forwarder sends each tracked state on, with capture as its target.
                        val forwarder = FlowForwarder(capture, 3, workSpec)
                        state = 1
                        if (call { flow.collect(forwarder) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }
            16 -> {
                val owner = value as responder.ResponderNode
                when (state) {
                    0 -> {
                        // Looks up the content node from the owner and builds a bounds provider
                        // from owner, receiver and capture. The provider is invoked again later
                        // instead of caching its result.
                        val node = owner.contentInView
                        val boundsProvider = responder.BoundsCalculator(owner, receiver, capture)
                        state = 1
                        val requested = boundsProvider.invoke() as Rect?
                        if (requested != null && !node.isMaxVisible(requested)) {
                            val outcome = call {
                                suspendCancellableCoroutine<Unit> { continuation ->
                                    val request = BringIntoViewRequest(boundsProvider, continuation)
                                    val queue = node.requestQueue
                                    val requests = queue.requests
                                    val bounds = boundsProvider.invoke() as Rect?
                                    if (bounds == null) {
                                        continuation.resume(Unit)
                                    } else {
                                        // The cancellation handler is a BoundAction built from the
                                        // queue and this request.
                                        continuation.invokeOnCancellation(
                                            BoundAction(queue, 26, request) as (Throwable?) -> Unit,
                                        )
                                        // Existing requests are scanned from the newest entry
                                        // (last index) down to index 0 to find where the new
                                        // request fits.
                                        val indices = 0 until requests.size
                                        val first = indices.first
                                        var index = indices.last
                                        run enqueue@{
                                            if (first <= index) {
                                                while (true) {
                                                    val existing = (requests.content[index] as BringIntoViewRequest)
                                                        .currentBounds.invoke() as Rect?
                                                    if (existing != null) {
                                                        val intersection = bounds.intersect(existing)
                                                        // The new bounds lie inside this entry's bounds when
                                                        // their intersection equals the new bounds. New
                                                        // (10,10,50,50) against existing (0,0,100,100)
                                                        // intersects to (10,10,50,50), so the request is
                                                        // inserted right after that entry and the scan
                                                        // stops.
                                                        if (intersection == bounds) {
                                                            requests.add(index + 1, request)
                                                            return@enqueue
                                                        }
                                                        // When the existing bounds are not inside the new
                                                        // bounds, the two cannot both be shown. That entry
                                                        // and every entry after it are cancelled with the
                                                        // same cause.
                                                        if (intersection != existing) {
                                                            val cause = CancellationException(
                                                                "bringIntoView call interrupted by a newer, non-overlapping call",
                                                            )
                                                            // Cancellation walks from the last entry down to the
                                                            // current index, inclusive.
                                                            var last = requests.size - 1
                                                            if (index <= last) {
                                                                while (true) {
                                                                    (requests.content[last] as BringIntoViewRequest)
                                                                        .continuation.cancel(cause)
                                                                    if (last == index) {
                                                                        break
                                                                    }
                                                                    last--
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Entries with null bounds, or with bounds fully
                                                    // inside the new bounds, are passed over.
                                                    if (index == first) {
                                                        break
                                                    }
                                                    index--
                                                }
                                            }
                                            // Reached when no entry contains the new bounds, so
                                            // the new request goes to the front of the queue.
                                            requests.add(0, request)
                                        }
                                        // Launches the animation only when the node reports none
                                        // running.
                                        if (!node.isAnimationRunning) {
                                            node.launchAnimation(0L)
                                        }
                                    }
                                }
                            }
                            if (outcome === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }
            17 -> {
                val selection = receiver as State<Set<Any?>>
                val count: Any?
                when (state) {
                    0 -> {
                        val viewModel = value as FormsViewModel
                        // The selected ids are copied to a list for the count query.
                        val ids = selection.value.toList()
                        state = 1
                        count = call { viewModel.repository.countResponses(ids) }
                        if (count === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> count = result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                // The count is converted through Number. The dialog request reads the selection
                // again after the query, so it reflects the selection at that moment.
                val total = (count as Number).toInt()
                (capture as MutableState<Any?>).value = DeleteSelectedRequest(selection.value.toList(), total)
                return Unit
            }
            18 -> {
                val form = receiver as DownloadedForm
                val count: Any?
                when (state) {
                    0 -> {
                        val viewModel = value as FormsViewModel
                        val formId = form.formId
                        state = 1
                        // Counts the responses stored for this form so the delete dialog request
                        // can carry that number.
                        count = call { viewModel.repository.database.formResponseDao().getCountByFormId(formId) }
                        if (count === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> count = result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                val total = (count as Number).toInt()
                (capture as MutableState<Any?>).value = DeleteFormRequest(form, total)
                return Unit
            }
            19 -> {
                val source = receiver
                when (state) {
                    0 -> {
                        val producer = value
                        // snapshotFlow is built from a ClosureAction over receiver. The collector
                        // forwards its values using the producer held in value, receiver and
                        // capture.
                        val flow = snapshotFlow(ClosureAction(12, source) as () -> Any?)
                        val collector = DispatchingCollector(producer, source, capture, 1)
                        state = 1
                        if (call { flow.collect(collector) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }
            20 -> {
                // receiver supplies the optional onStart and onEnd hooks. capture is the step that
                // runs between them.
                val scope = receiver as TransitionScope
                when (state) {
                    // States 0, 1 and 2 enter the try. 0 starts, 1 resumes after onStart, and 2
                    // resumes after the step.
                    0, 1, 2 -> {}
                    3 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    4 -> {
                        val failure = value as Throwable
                        result.getOrThrow()
                        throw failure
                    }
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                try {
                    var runStep = true
                    // onStart is optional. When it is absent, runStep stays true and the step runs
                    // at once.
                    if (state == 0) {
                        val onStart = scope.onStart
                        if (onStart != null) {
                            state = 1
                            if (call { onStart.invoke() } === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    } else {
                        result.getOrThrow()
                        // After onStart (state 1) the step still has to run. After the step (state
                        // 2) only onEnd remains.
                        runStep = state == 1
                    }
                    if (runStep) {
                        val step = capture as TransitionStep
                        state = 2
                        if (call { step.run(scope) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                } catch (e: Throwable) {
                    // onEnd also runs on the failure path, like a finally block. The original
                    // failure is saved, so state 4 rethrows it after onEnd resumes.
                    val onEnd = scope.onEnd
                    if (onEnd != null) {
                        value = e
                        state = 4
                        if (call { onEnd.invoke() } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    throw e
                }
                // On normal completion onEnd runs once, with state 3, so its resume just returns.
                val onEnd = scope.onEnd
                if (onEnd != null) {
                    state = 3
                    if (call { onEnd.invoke() } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            21 -> {
                // State 0 takes the channel from capture. After a suspension it is read back from
                // value, where the loop saved it.
                val channel: ReceiveChannel<Any?> = when (state) {
                    0 -> capture as Channel<Any?>
                    1 -> value as ReceiveChannel<Any?>
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                try {
                    val iterator: ChannelIterator<Any?>
                    var hasNext: Any?
                    if (state == 0) {
                        // The channel is kept in value and the iterator in receiver before every
                        // hasNext call, because hasNext may suspend and the resume must continue
                        // with the same iterator.
                        iterator = channel.iterator()
                        value = channel
                        receiver = iterator
                        state = 1
                        hasNext = call { iterator.hasNext() }
                        if (hasNext === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        iterator = receiver as ChannelIterator<Any?>
                        hasNext = result.getOrThrow()
                    }
                    while (hasNext as Boolean) {
                        // Each element only triggers a pass, and its content is discarded. The
                        // signal flag is cleared before checking for pending changes.
                        iterator.next()
                        SnapshotSignal.sent.set(false)
                        // The global snapshot's modified set is read under the shared lock. The
                        // global snapshot is advanced only when at least one change is pending, so
                        // a pass with nothing modified does nothing more.
                        val pending = synchronized(SnapshotGlobals.lock) {
                            val modified = SnapshotGlobals.globalSnapshot.modified
                            modified != null && modified.isNotEmpty()
                        }
                        if (pending) {
                            SnapshotGlobals.advanceGlobalSnapshot()
                        }
                        value = channel
                        receiver = iterator
                        state = 1
                        hasNext = call { iterator.hasNext() }
                        if (hasNext === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                } catch (e: Throwable) {
                    // Any failure, cancellation included, cancels the channel as consumed and is
                    // then rethrown.
                    channel.cancelConsumed(e)
                    throw e
                }
                // When hasNext reports no more elements, the channel is cancelled with no cause
                // before returning.
                channel.cancel(null)
                return Unit
            }
            22 -> {
                when (state) {
                    0 -> {
                        val scope = value as CoroutineScope
                        val collector = receiver as FlowCollector<Any?>
                        // produceImpl starts producing into a channel in the given scope. emitAll
                        // sends every element to the collector until that channel closes.
                        val channel = (capture as ChannelFlow<Any?>).produceImpl(scope)
                        state = 1
                        if (call { collector.emitAll(channel) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }
            23 -> {
                when (state) {
                    0 -> {
                        val source = receiver as InteractionHub
                        val interaction = value as UserInteraction
                        state = 1
                        if (call { source.emit(interaction) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // After a successful emit the handle, if there is one, is disposed. A failed
                    // emit throws here, and disposal is skipped.
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                (capture as DisposableHandle?)?.dispose()
                return Unit
            }
            // Variants 24 to 28 run in private methods that follow the same state and field
            // conventions.
            24 -> return runAndDispose(result)
            25 -> return collectIntoChannel(result)
            26 -> return observeNetworkState(result)
            27 -> return requestBringIntoView(result)
            28 -> return updateLoadingState(result)
            else -> {
                when (state) {
                    0 -> {
                        val gestureScope = value
                        val handler = receiver as Function2<Any?, Any?, Any?>
                        // The handler receives a BoundAction built from the gesture scope and
                        // capture, with this as its continuation.
                        val action = BoundAction(gestureScope, 27, capture)
                        state = 1
                        if (handler.invoke(action, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
                }
                return Unit
            }
        }
    }

    /**
     * Builds a fresh instance for one run, so the same template can be invoked repeatedly without
     * shared state between runs. The input argument becomes value only for variants that take it.
     * The others keep the template's value or start without one.
     */
    override fun create(input: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        // Any variant not listed is rebuilt as 29, which invokeSuspend sends to its final handler
        // branch.
        val task = when (variant) {
            // These take the invoke argument as value, and most of them read it as an input in
            // state 0.
            0, 1, 8, 9, 10, 11, 14, 19, 22, 25, 26, 27 ->
                SuspendTask(receiver, capture, continuation, variant).also { it.value = input }
            // These reuse the template's value, which their branches read as an input, and ignore
            // the invoke argument.
            2, 5, 7, 15, 16, 17, 18, 28 -> SuspendTask(value, receiver, capture, continuation, variant)
            // These carry neither value nor input. Their branches write value before reading it.
            3, 4, 12, 20 -> SuspendTask(receiver, capture, continuation, variant)
            6 -> SuspendTask(
                receiver as Function2<*, *, *>,
                capture as CallbackToFutureAdapter.Completer<*>,
                continuation,
            ).also { it.value = input }
            13 -> SuspendTask(
                receiver as CompletableDeferred<Any?>,
                capture as Function2<*, *, *>,
                continuation,
            ).also { it.value = input }
            21 -> SuspendTask(capture as Channel<Any?>, continuation)
            23, 24 -> SuspendTask(
                receiver as InteractionHub,
                value as UserInteraction,
                capture as DisposableHandle?,
                continuation,
                variant,
            )
            else -> SuspendTask(receiver, capture, continuation, 29).also { it.value = input }
        }
        // The returned continuation is not started here. invoke runs its first step.
        return task as Continuation<Unit>
    }

    /**
     * create copies the template with p1 as the input and p2 as the completion. The first step
     * then runs on the caller's thread.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Variant 26 keeps producing after its first run and always reports suspension.
        if (variant == 26) {
            (create(p1, p2 as Continuation<*>) as SuspendTask).invokeSuspend(Result.success(Unit))
            return COROUTINE_SUSPENDED
        }
        // Unit serves only as a starting Result. No branch reads result in state 0.
        return (create(p1, p2 as Continuation<*>) as SuspendTask).invokeSuspend(Result.success(Unit))
    }

    /**
     * Runs the block in capture as a scroll mutation. The scroll mutex mutates with the state's
     * scroll scope at the priority in receiver. The mutation body is a variant 27 task over the
     * same scroll state.
     */
    private fun updateLoadingState(result: Result<Any?>): Any? {
        when (state) {
            0 -> {
                val scrollState = value as ScrollableStateImpl
                val mutex = scrollState.scrollMutex
                val scrollScope = scrollState.scrollScope
                val priority = receiver as MutatePriority
                // The nested task is built with a null completion. When it is invoked as a
                // function, create gives its copy the caller's continuation.
                val task = SuspendTask(scrollState, capture, null, 27)
                state = 1
                val scrolled = call {
                    mutex.mutateWith(scrollScope, priority, task as suspend ScrollScope.() -> Unit)
                }
                if (scrolled === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
        }
        return Unit
    }

    /**
     * Sets isScrollingState to true while the block in capture runs and back to false when it ends
     * or fails, acting as a try/finally around the block.
     */
    private fun requestBringIntoView(result: Result<Any?>): Any? {
        val StabilizingLazyListViewModel = receiver as ScrollableStateImpl
        val isScrolling = StabilizingLazyListViewModel.isScrollingState
        when (state) {
            0 -> {
                val scrollScope = value
                isScrolling.value = true
                val produced: Any?
                try {
                    val block = capture as Function2<Any?, Any?, Any?>
                    state = 1
                    // The block runs with the scroll scope from value and this as its
                    // continuation. A synchronous throw resets the flag before propagating.
                    produced = block.invoke(scrollScope, this)
                } catch (e: Throwable) {
                    isScrolling.value = false
                    throw e
                }
                if (produced === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                try {
                    result.getOrThrow()
                } catch (e: Throwable) {
                    // A failure delivered on resume also resets the flag.
                    isScrolling.value = false
                    throw e
                }
            }
            else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
        }
        isScrolling.value = false
        return Unit
    }

    /**
     * Publishes connectivity status into the producer. It registers a default network callback,
     * sends the current status once, suspends until cancelled, and unregisters the callback on the
     * way out.
     */
    private fun observeNetworkState(result: Result<Any?>): Any? {
        val manager = receiver as ConnectivityManager
        when (state) {
            0 -> {
                val producer = value as ProducerScope<Any?>
                val callback = DefaultNetworkCallback(manager, producer)
                try {
                    manager.registerDefaultNetworkCallback(callback)
                    // No active network, no capabilities or an unmapped capability set all map to
                    // Offline.
                    val status = manager.activeNetwork?.let { network ->
                        val capabilities = manager.getNetworkCapabilities(network)
                        val mapped = capabilities?.let { ConnectionTypes.fromCapabilities(manager, it) }
                        mapped ?: Offline
                    } ?: Offline
                    // trySend does not suspend, so if the channel cannot take the first status it
                    // is not delivered and this step does not wait.
                    producer.trySend(status)
                    // The callback is kept in value because state 1 needs it to unregister.
                    value = callback
                    state = 1
                    call { awaitCancellation() }
                    return COROUTINE_SUSPENDED
                } catch (e: Throwable) {
                    // If registration or the initial status lookup fails, the callback is
                    // unregistered before the failure is rethrown.
                    manager.unregisterNetworkCallback(callback)
                    throw e
                }
            }
            1 -> {
                val callback = value as DefaultNetworkCallback
                try {
                    result.getOrThrow()
                    // awaitCancellation never returns normally, so a resume carries a failure. The
                    // throw covers the normal case and still passes through the unregister below.
                    throw KotlinNothingValueException()
                } catch (e: Throwable) {
                    manager.unregisterNetworkCallback(callback)
                    throw e
                }
            }
            else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
        }
    }

    /**
     * Emits the interaction into the hub and then disposes the handle, if there is one. A failed
     * emit skips disposal.
     */
    private fun runAndDispose(result: Result<Any?>): Any? {
        when (state) {
            0 -> {
                val source = receiver as InteractionHub
                val interaction = value as UserInteraction
                state = 1
                if (call { source.emit(interaction) } === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
        }
        (capture as DisposableHandle?)?.dispose()
        return Unit
    }

    /**
     * Collects a snapshotFlow built from a SnapshotReader over receiver. A FlowForwarder sends
     * each value on with capture as its target and the scope held in value.
     */
    private fun collectIntoChannel(result: Result<Any?>): Any? {
        when (state) {
            0 -> {
                val channel = value as CoroutineScope
                val flow = snapshotFlow(SnapshotReader(receiver, 6) as () -> Any?)
                val forwarder = FlowForwarder(capture, 7, channel)
                state = 1
                if (call { flow.collect(forwarder) } === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException(RESUME_BEFORE_INVOKE)
        }
        return Unit
    }

    // Runs a suspend call that resumes this task when it finishes; gives its value or COROUTINE_SUSPENDED.
    private fun call(block: suspend () -> Any?): Any? = block.startCoroutineUninterceptedOrReturn(this)

    companion object {
        // Message thrown when a branch is resumed in a state it never set, including any resume of
        // a run that has not started.
        private const val RESUME_BEFORE_INVOKE = "call to 'resume' before 'invoke' with coroutine"
    }
}

/*
 * Bundles many small deferred actions behind one zero-argument function. Each instance holds two
 * untyped arguments and a case number, and invoke casts the arguments to the types that case
 * expects and runs that branch. Some branches only forward to library helpers and return their
 * result. Others update UI state holders, remove accessibility listeners, walk a scatter set, or
 * change form and response view-model state. Branches that run only for their effects return Unit,
 * case 2 returns true and case 24 may return null. A case number paired with arguments of the
 * wrong types fails with a ClassCastException at the cast.
 */
package app.ui

import android.os.Build
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.viewModelScope
import app.calendar.AccessibilityListener
import app.calendar.Api33
import app.calendar.SyncBlock
import app.capture.ListenerHelper
import app.datetime.collectErrors
import app.formresponse.FormResponseViewModel
import app.formresponse.ValidateContinuation
import app.responses.ResponseQueueViewModel
import app.responses.SubmitResponsesContinuation
import coil3.ComponentRegistry
import coil3.fetch.Fetcher
import com.arkivanov.decompose.router.children.ChildrenFactoryKt
import com.arkivanov.decompose.router.children.ChildrenNavigator
import com.arkivanov.decompose.router.pages.ChildPagesFactoryKt
import com.arkivanov.essenty.statekeeper.BundleExtKt
import com.elvovik.dimescollect.domain.model.DownloadedForm
import com.elvovik.dimescollect.domain.model.Form
import com.elvovik.dimescollect.domain.model.FormResponse
import com.elvovik.dimescollect.domain.model.FormSection
import io.ktor.http.Url
import io.ktor.websocket.WebSocketExtensionFactory
import io.ktor.websocket.WebSocketExtensionsConfig
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.JsonNamesMapKt
import org.koin.core.instance.ResolutionContext
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.instance.SingleInstanceFactory

/**
 * caseId picks the branch in invoke: values 0 to 28 each have their own branch, and any other
 * value, negative included, runs the last one. arg1 and arg2 are stored as given and are cast only
 * when invoked.
 */
public class ActionDispatcher2(
    public val arg1: Any?,
    public val caseId: Int,
    public val arg2: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        return when(caseId) {
            0 -> {
                val value = arg1 as StateValue
                val state = arg2 as QuestionState
                // Nothing happens when the new value equals the current one. This branch never
                // writes state.value itself; it only passes DispatchingLambda(3, value) to
                // j8.u_2.p0 together with state.items.
                if (value != state.value) {
                    j8.u_2.p0(state.items, DispatchingLambda(3, value))
                    val scope = state.scope
                    if (scope != null) {
                        // The follow-up call runs only when both state.scope and its field a are
                        // non-null; otherwise the branch ends after the items call.
                        val owner = scope.a
                        if (owner != null) {
                            owner.a(scope, null)
                        }
                    }
                }
                Unit
            }
            1 -> {
                val listener = arg1 as AccessibilityListener
                val manager = arg2 as AccessibilityManager
                // The listener is taken off every registration it may hold: the
                // accessibility-state one always, and the touch-exploration one only when that
                // listener exists.
                manager.removeAccessibilityStateChangeListener(listener)
                val touchListener = listener.touchListener
                if (touchListener != null) {
                    manager.removeTouchExplorationStateChangeListener(touchListener)
                }
                // The API 33 listener is removed only on SDK 33 or newer, so older devices never
                // reach the Api33 call; it is wrapped through ListenerHelper before removal.
                if (Build.VERSION.SDK_INT >= 33) {
                    val apiListener = listener.apiListener
                    if (apiListener != null) {
                        Api33.removeListener(manager, ListenerHelper.wrap(apiListener))
                    }
                }
                Unit
            }
            2 -> {
                // Hands a SyncBlock built from arg2 to rb.e0_2.C, with arg1 as the first argument
                // and 3 as the last. The branch then returns true whatever that call does.
                rb.e0_2.C(arg1 as rb.c0_2, null, null, SyncBlock(arg2 as SyncTarget, null, 0), 3)
                true
            }
            3 -> {
                // Cases 3 to 6 pass both cast arguments to a library helper and return its result
                // unchanged, as do cases 13 to 19, 25 and 26.
                ComponentRegistry.Builder.d((arg1 as Fetcher.Factory<*>), (arg2 as e9.d_2<*>))
            }
            4 -> {
                ChildrenFactoryKt.e((arg1 as (Any?) -> Any?), (arg2 as ChildrenNavigator))
            }
            5 -> {
                ChildPagesFactoryKt.h((arg1 as () -> Any?), (arg2 as (Any?, Any?) -> Any?))
            }
            6 -> {
                BundleExtKt.a(arg1, (arg2 as SerializationStrategy<Any?>))
            }
            7 -> {
                // The change's a, g and b fields go to E in that order, with true as the fourth
                // argument.
                val change = arg2 as e1.y0_2
                (arg1 as e1.k0_2).E(change.a, change.g, change.b, true)
                Unit
            }
            8 -> {
                val holder = arg1 as androidx.lifecycle.j
                val action = arg2 as e1.a2_2
                // action runs only when holder.a, read as o1.a_2, returns exactly 0 from get();
                // any other value skips it.
                if ((holder.a as o1.a_2).get() == 0) {
                    action.invoke()
                }
                Unit
            }
            9 -> {
                val scatterSet = arg1 as r.i0_2<*>
                val consumer = arg2 as e1.r_2
                val elements = scatterSet.b
                val metadata = scatterSet.a
                // Each metadata Long covers eight one-byte slots, so an element's index is
                // groupIndex * 8 + slot. lastIndex is size - 2, which leaves the final metadata
                // word unread, and a one-word array walks nothing.
                val lastIndex: Int = metadata.size - 2
                // Walks every metadata group and hands each occupied slot's element to the consumer
                if (lastIndex >= 0) {
                    var groupIndex: Int = 0
                    while (true) {
                        var slots: Long = metadata[groupIndex]
                        // A group whose masked bits equal the full pattern is skipped whole,
                        // without its bytes being examined.
                        if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                            // slotCount is 8 for every group before lastIndex and 7 for the
                            // lastIndex group. For groupIndex 1 and lastIndex 3, the difference -2
                            // inverts to 1, which shifts down to 0; at groupIndex 3, the
                            // difference 0 inverts to -1, whose top bit gives 1.
                            val slotCount: Int = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                // A slot counts as filled when its low byte is below 128, that is,
                                // when its top bit is clear. For group 2, slot 3, the element read
                                // is elements[19].
                                if ((0xffL and slots) < 128L) {
                                    consumer.A(elements[(groupIndex shl 3) + slot])
                                }
                                slots = slots shr 8
                            }
                            // A shortened scan happens only on the lastIndex group, so stopping
                            // here is the same as reaching it. A skipped lastIndex group ends at
                            // the check below instead.
                            if (slotCount != 8) break
                        }
                        if (groupIndex == lastIndex) break
                        groupIndex++
                    }
                }
                Unit
            }
            10 -> {
                val contentState = arg1 as e1.a0_2<*>
                val listState = arg2 as g0.x_2
                val content = contentState.value as g0.g_2
                // Combines the value held in listState.d.f with the latest content via d3.a_2,
                // then hands the state, content and result to g0.h_2. Case 12 does the same for
                // the grid types.
                val keyIndexMap = d3.a_2(listState.d.f.value as d9.f_2, content)
                g0.h_2(listState, content, keyIndexMap)
            }
            11 -> {
                h0.a1_2(arg1 as r1.d_2, j8.x_2.f, arg2 as r1.b_2)
            }
            12 -> {
                val contentState = arg1 as e1.a0_2<*>
                val gridState = arg2 as i0.e0_2
                val content = contentState.value as i0.r_2
                val keyIndexMap = d3.a_2(gridState.d.f.value as d9.f_2, content)
                i0.s_2(gridState, content, keyIndexMap)
            }
            13 -> {
                Url.g((arg1 as List<*>), (arg2 as Url))
            }
            14 -> {
                WebSocketExtensionsConfig.b((arg1 as WebSocketExtensionFactory<*>), (arg2 as (Any?) -> Unit))
            }
            15 -> {
                SealedClassSerializer.c((arg1 as String), (arg2 as SealedClassSerializer<*>))
            }
            16 -> {
                EnumSerializer.a((arg1 as EnumSerializer<*>), (arg2 as String))
            }
            17 -> {
                ObjectSerializer.b((arg1 as String), (arg2 as ObjectSerializer<*>))
            }
            18 -> {
                JsonNamesMapKt.a((arg1 as SerialDescriptor), (arg2 as Json))
            }
            19 -> {
                JsonNamesMapKt.b((arg1 as SerialDescriptor), (arg2 as JsonNamingStrategy))
            }
            20 -> {
                val forms: List<DownloadedForm> = arg1 as List<DownloadedForm>
                val selectedIds = arg2 as e1.f1_2<Any?>
                // Replaces the selection with the ids of all given forms, in list order, passed
                // through j8.p.g1.
                selectedIds.value = j8.p.g1(forms.map { it.formId })
                Unit
            }
            21 -> {
                val newValue = arg1 as k3.y_2
                val state = arg2 as e1.f1_2<Any?>
                // The state is written only when the b parts differ by f3.m0_2.b or the c fields
                // differ. A value that matches on both leaves the existing instance in place.
                if (!f3.m0_2.b(newValue.b, (state.value as k3.y_2).b)
                    || newValue.c != (state.value as k3.y_2).c) {
                    state.value = newValue
                }
                Unit
            }
            22 -> {
                val viewModel = arg1 as FormResponseViewModel
                val sectionId: String = (arg2 as FormSection).id
                val stateFlow = viewModel.mutableState
                // Adds one more instance of the repeated section
                do {
                    // compareAndSet fails if another update replaced the state after it was read.
                    // The loop then recomputes from the new state, so concurrent adds are not
                    // lost.
                    val oldState = stateFlow.value
                    // A section without an entry counts as one instance, so the first add stores 2
                    // and a stored 3 becomes 4. The same copy also sets hasUnsavedChanges.
                    val count: Int = oldState.sectionInstanceCounts[sectionId] ?: 1
                    val counts: Map<String, Int> = oldState.sectionInstanceCounts + (sectionId to (count + 1))
                } while (!stateFlow.compareAndSet(oldState, oldState.copy(sectionInstanceCounts = counts, hasUnsavedChanges = true)))
                // submitResponse runs only after the count update has succeeded.
                viewModel.submitResponse()
                Unit
            }
            23 -> {
                val viewModel = arg1 as FormResponseViewModel
                val onValid = arg2 as () -> Any?
                val stateFlow = viewModel.mutableState
                val curState = stateFlow.value
                val form: Form? = curState.form
                // With no form loaded the branch does nothing, and onValid is never used.
                if (form != null) {
                    // Errors are computed from the single snapshot curState, and that same
                    // snapshot is what ValidateContinuation receives.
                    val errors = collectErrors(form, curState.answers, curState.conditionalAnswers, curState.sectionInstanceCounts)
                    // Shows the errors, or goes on with the form when there are none
                    if (!errors.isEmpty()) {
                        // Only the errors field is replaced, retrying until no other update has
                        // intervened. onValid is not passed on in this path.
                        do {
                            val oldState = stateFlow.value
                        } while (!stateFlow.compareAndSet(oldState, oldState.copy(errors = errors)))
                    } else {
                        // With an empty error list, the view-model, form, snapshot and onValid go
                        // inside a ValidateContinuation to rb.e0_2.C along with the view-model
                        // scope.
                        rb.e0_2.C(viewModel.viewModelScope, null, null, ValidateContinuation(viewModel, form, curState, onValid, null, 0), 3)
                    }
                }
                Unit
            }
            24 -> {
                val regex = arg1 as nb.j
                val input: CharSequence = (arg2 as CharSequence)
                val matcher = regex.f.matcher(input)
                // Searches the whole input from index 0. No match returns null; otherwise the
                // matcher and input go to nb.h_2, and its result is returned.
                if (!matcher.find(0)) null else nb.h_2(matcher, input)
            }
            25 -> {
                ScopedInstanceFactory.a((arg1 as ScopedInstanceFactory<*>), (arg2 as ResolutionContext))
            }
            26 -> {
                SingleInstanceFactory.a((arg1 as SingleInstanceFactory<*>), (arg2 as ResolutionContext))
            }
            27 -> {
                val viewModel = arg1 as ResponseQueueViewModel
                val ids = j8.p.c1((arg2 as e1.f1_2<*>).value as Set<String>)
                // An empty selection ends the branch with no call. Otherwise the ids converted by
                // j8.p.c1 go into a SubmitResponsesContinuation with the view-model scope.
                if (!ids.isEmpty()) {
                    rb.e0_2.C(viewModel.viewModelScope, null, null, SubmitResponsesContinuation(viewModel, ids, null), 3)
                }
                Unit
            }
            28 -> {
                val onSelected = arg1 as (Any?) -> Any?
                val selection = (arg2 as e1.f1_2<*>).value as Set<String>
                // The callback's own result is dropped, and the branch returns Unit.
                onSelected.invoke(j8.p.c1(selection))
                Unit
            }
            else -> {
                // Any caseId outside 0 to 28 lands here. The selection becomes the ids of every
                // response held in responsesState at the time of the call.
                val responsesState = arg1 as e1.x2<*>
                val selectedIds = arg2 as e1.f1_2<Any?>
                val responses: List<FormResponse> = responsesState.value as List<FormResponse>
                selectedIds.value = j8.p.g1(responses.map { it.id })
                Unit
            }
        }
    }
}

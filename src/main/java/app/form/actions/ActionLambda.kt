/*
 * Builds the click handler for the location question's capture button. LocationCaptureClickAction
 * packs the coroutine scope, the two state holders, the service, the question and the change
 * callback into an ActionLambda with kind 0. When the handler is invoked, ActionLambda casts its
 * untyped fields back to their types and launches captureLocationTask in that scope. The
 * constructor arguments must be given in the order the kind-0 branch casts them.
 */
package app.form.actions

import androidx.compose.runtime.MutableState
import app.capture.ClockState
import com.elvovik.dimescollect.domain.model.FormQuestion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The location question's capture button: starts one capture in [scope]. */
internal fun LocationCaptureClickAction(
    scope: CoroutineScope,
    isEnabled: Boolean,
    isCapturing: MutableState<Boolean>,
    captureError: MutableState<String?>,
    locationService: ClockState,
    question: FormQuestion,
    onChange: (Any?) -> Unit,
): () -> Unit = ActionLambda(scope, isCapturing, captureError, locationService, question, onChange, 0)

/** Runs the action chosen by [kind]; kind 0 is the location capture. */
private class ActionLambda(
    private val target: Any,
    private val state: Any,
    private val value: Any,
    private val extra: Any,
    private val question: Any,
    private val callback: Any,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Any kind other than 0 falls through this when and does nothing.
        when (kind) {
            0 -> {
                // These casts are unchecked, so a wrongly typed argument fails here at click time,
                // not when the handler is built.
                @Suppress("UNCHECKED_CAST")
                val scope = target as kotlinx.coroutines.CoroutineScope
                @Suppress("UNCHECKED_CAST")
                val loading = state as androidx.compose.runtime.MutableState<Boolean>
                @Suppress("UNCHECKED_CAST")
                val error = value as androidx.compose.runtime.MutableState<String?>
                @Suppress("UNCHECKED_CAST")
                val locationService = extra as ClockState
                @Suppress("UNCHECKED_CAST")
                val q = question as FormQuestion
                @Suppress("UNCHECKED_CAST")
                val cb = callback as (Any?) -> Unit
                // launch returns without waiting. Extra clicks during a capture are kept out only
                // because the button is disabled while isCapturing is true.
                scope.launch {
                    captureLocationTask(
                        loading,
                        error,
                        locationService,
                        q,
                        cb,
                    )
                }
            }
        }
    }
}

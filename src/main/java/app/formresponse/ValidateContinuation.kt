/*
 * Saves the filled form as ready to send and runs the callback only after that save succeeds.
 * invoke marks the shared view-model state as saving and sends the response. On success it stores
 * the response and clears the unsaved flag; on failure it records the message and returns early.
 */
package app.formresponse

import com.elvovik.dimescollect.domain.model.Form
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import com.elvovik.dimescollect.domain.model.FormResponseStatus as ResponseStatus

/** The save behind Ready to send: stores the checked answers as ready to send, then runs [onValid]. */
internal class ValidateContinuation(
    private val viewModel: FormResponseViewModel,
    private val form: Form,
    private val state: FormFillUiState,
    private val onValid: () -> Unit,
) {
    suspend operator fun invoke() {
        viewModel.mutableState.update { it.copy(isSaving = true, successMessage = null, errorMessage = null) }
        try {
            val response = viewModel.sendResponse(form, state, ResponseStatus.READY_TO_SEND)
            viewModel.mutableState.update { it.copy(response = response, isSaving = false, hasUnsavedChanges = false) }
        } catch (e: CancellationException) {
            // Cancellation must propagate rather than turn into an error message.
            throw e
        } catch (e: Exception) {
            viewModel.mutableState.update { it.copy(isSaving = false, errorMessage = e.message ?: "Failed to save response") }
            return
        }
        onValid()
    }
}

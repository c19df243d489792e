package app.formresponse

import com.elvovik.dimescollect.domain.model.FormResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import com.elvovik.dimescollect.domain.model.FormResponseStatus as ResponseStatus

/** What a save of the fill state came to; [response] is the stored response, if any. */
sealed class SubmitResult(val response: FormResponse?) {
    /** Saved; the state already holds the response. */
    class Completed(response: FormResponse) : SubmitResult(response)

    /** Nothing saved: no form is loaded. */
    object Outdated : SubmitResult(null)

    /** The save failed with [message]. */
    class Error(val message: String, response: FormResponse?) : SubmitResult(response)

    /** The error text to show, or null. */
    fun uiMessage(): String? = (this as? Error)?.message
}

/**
 * Saves [state] as a draft: the response is created on the first save and updated after. A quiet
 * save ([showSuccessMessage] false) shows neither "Draft saved" nor the error.
 */
internal suspend fun FormResponseViewModel.submitWork(state: FormFillUiState, showSuccessMessage: Boolean): SubmitResult {
    val form = state.form ?: return SubmitResult.Outdated
    mutableState.update { it.copy(isSaving = true, successMessage = null, errorMessage = null) }
    return try {
        val response = sendResponse(form, state, ResponseStatus.DRAFT)
        mutableState.update {
            it.copy(response = response, isSaving = false, successMessage = if (showSuccessMessage) "Draft saved" else null, hasUnsavedChanges = false)
        }
        SubmitResult.Completed(response)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        val message = e.message ?: "Failed to save draft"
        mutableState.update { it.copy(isSaving = false, errorMessage = if (showSuccessMessage) message else null) }
        SubmitResult.Error(message, state.response)
    }
}

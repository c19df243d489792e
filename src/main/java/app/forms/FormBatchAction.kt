/*
 * Runs bulk form and response operations one item at a time and reports the outcome through the
 * given view model's UI state flow. Each method first clears old messages, then wraps every call
 * in runCatching and counts successes and failures. A CancellationException is rethrown, so
 * cancelling the coroutine still stops the loop. At the end a summary message is written back to
 * the state.
 */
package app.forms

import app.responses.ResponseQueueViewModel
import com.elvovik.dimescollect.domain.model.Form
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

/**
 * Helper for batch operations.
 */
class FormBatchAction {
    /**
     * An empty formIds list leaves failCount at 0, so the message reads "Deleted 0 form(s)".
     */
    suspend fun deleteForms(viewModel: FormsViewModel, formIds: List<String>) {
        viewModel._uiState.update { it.copy(isDeleting = true, errorMessage = null, successMessage = null) }
        var successCount = 0
        var failCount = 0
        // Each deletion is attempted independently; failures are only counted
        formIds.forEach { formId ->
            runCatching { viewModel.downloadedFormManager.deleteForm(formId) }
                .onSuccess { successCount++ }
                .onFailure { if (it is CancellationException) throw it; failCount++ }
        }
        // Example: 3 successes and 1 failure give "Deleted 3, failed 1". All failing gives "Failed
        // to delete forms", which is still stored as successMessage.
        val message = when {
            failCount == 0 -> "Deleted $successCount form(s)"
            successCount == 0 -> "Failed to delete forms"
            else -> "Deleted $successCount, failed $failCount"
        }
        viewModel._uiState.update {
            it.copy(
                isDeleting = false,
                successMessage = message
            )
        }
    }

    /**
     * Unlike deleteForms, this method never sets isDeleting. Only the two messages change.
     */
    suspend fun downloadForms(viewModel: FormsViewModel, selectedServerForms: List<Pair<Form, String>>) {
        viewModel._uiState.update { it.copy(errorMessage = null, successMessage = null) }
        var successCount = 0
        var failCount = 0
        selectedServerForms.forEach { (form, projectId) ->
            runCatching { viewModel.downloadedFormManager.saveDownloadedForm(form, projectId) }
                .onSuccess { successCount++ }
                .onFailure { if (it is CancellationException) throw it; failCount++ }
        }
        val message = when {
            failCount == 0 -> "Downloaded $successCount form(s)"
            successCount == 0 -> "Failed to download forms"
            else -> "Downloaded $successCount, failed $failCount"
        }
        viewModel._uiState.update { it.copy(successMessage = message) }
    }

    suspend fun deleteResponses(viewModel: ResponseQueueViewModel, deletableIds: List<String>) {
        viewModel._uiState.update { it.copy(errorMessage = null, successMessage = null, isDeleting = true) }
        var successCount = 0
        var failureCount = 0
        deletableIds.forEach { responseId ->
            runCatching { viewModel.api.deleteResponse(responseId) }
                .onSuccess { successCount++ }
                .onFailure { if (it is CancellationException) throw it; failureCount++ }
        }
        viewModel._uiState.update {
            it.copy(
                successMessage = when {
                    failureCount == 0 -> "Deleted $successCount response(s)"
                    successCount > 0 -> "Deleted $successCount. $failureCount failed."
                    else -> null
                },
                errorMessage = if (failureCount > 0 && successCount == 0) {
                    "Failed to delete $failureCount response(s)"
                } else null,
                isDeleting = false
            )
        }
    }
}

/*
 * Marks a batch of responses ready to send one at a time, counting successes, incomplete drafts
 * and other failures. Those counts become the success and error messages in the queue's UI state.
 */
package app.responses

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import com.elvovik.dimescollect.domain.model.FormResponseStatus as ResponseStatus

suspend fun markResponsesReadyToSend(viewModel: ResponseQueueViewModel, ids: List<String>) {
  // Clears old messages and sets isUpdating, which the final update resets.
  viewModel._uiState.update { it.copy(errorMessage = null, successMessage = null, isUpdating = true) }
  var ready = 0
  var failed = 0
  var incomplete = 0
  for (id in ids) {
    try {
      // Drafts are validated against their downloaded form before being marked ready
      if (viewModel.formRepository != null && viewModel.statusFilter == ResponseStatus.DRAFT) {
        ResponseQueueViewModel.submitResponse(viewModel, id)
      } else {
        viewModel.api.markReadyToSend(id)
      }
      ready++
    } catch (e: MissingRequiredFieldsException) {
      incomplete++
    } catch (e: Throwable) {
      // Rethrowing stops the loop instead of counting cancellation as a failure.
      if (e is CancellationException) throw e
      failed++
    }
  }
  viewModel._uiState.update {
    // For example, 3 ready and 1 incomplete gives "Marked 3 as ready to send. 1 incomplete" with
    // no error. 0 ready, 2 incomplete and 1 failed gives only the missing-fields error for 2. An
    // empty list yields "Marked 0 as ready to send".
    val successMsg =
      if (failed == 0 && incomplete == 0) {
        "Marked $ready as ready to send"
      } else if (ready > 0) {
        buildString {
          append("Marked $ready as ready to send")
          if (incomplete > 0) append(". $incomplete incomplete")
          if (failed > 0) append(". $failed failed")
        }
      } else null
    val errorMsg =
      when {
        failed > 0 && ready == 0 && incomplete == 0 ->
          "Failed to update $failed response(s)"
        incomplete > 0 && ready == 0 ->
          "$incomplete response(s) have missing required fields"
        else -> null
      }
    it.copy(isUpdating = false, successMessage = successMsg, errorMessage = errorMsg)
  }
}

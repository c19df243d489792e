/*
 * Sends the responses of the Ready to send list. Both public actions pass a suspend call on
 * syncRepository to the private sync helper. The helper clears earlier messages, sets isSyncing,
 * runs the call in viewModelScope, and turns the resulting SyncSummary or exception into the error
 * and success messages of the shared state. The list itself comes from ResponseQueueViewModel with
 * the READY_TO_SEND filter and no form manager.
 */
package app.responses

import androidx.lifecycle.viewModelScope
import app.model.SyncSummary
import app.sync.FormRepository
import app.sync.FormResponseSync
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.elvovik.dimescollect.domain.model.FormResponseStatus as ResponseStatus

/** The Ready to send list, which sends its responses to the backend. */
class SyncViewModel(
    api: FormRepository,
    @JvmField val syncRepository: FormResponseSync,
) : ResponseQueueViewModel(api, ResponseStatus.READY_TO_SEND, null) {

    /**
     * Sends every pending response; the returned summary alone decides the messages shown.
     */
    fun syncAll() = sync { syncRepository.syncPendingResponses() }

    /**
     * Sends only the responses whose ids are given, with the same message handling as syncAll.
     */
    fun syncSelected(ids: List<String>) = sync { syncRepository.syncSelectedResponses(ids) }

    private fun sync(run: suspend () -> SyncSummary) {
        // The state changes before the coroutine starts, so isSyncing is true and the old messages
        // are gone as soon as the call returns.
        _uiState.update { it.copy(errorMessage = null, successMessage = null, isSyncing = true) }
        viewModelScope.launch {
            val outcome = runCatching { run() }
            // A thrown exception leaves summary null and takes the first branch below, which shows
            // the exception's message or "Sync failed".
            val summary = outcome.getOrNull()
            _uiState.update {
                if (summary == null) {
                    it.copy(errorMessage = outcome.exceptionOrNull()?.message ?: "Sync failed", isSyncing = false)
                } else {
                    // Synced 3 and failed 0 gives "Synced 3 response(s)", synced 3 and failed 2
                    // "Synced 3. 2 failed."; none synced gives no status. A failure shows the first
                    // failure's reason.
                    val status = when {
                        summary.totalFailed == 0 && summary.totalSynced > 0 -> "Synced ${summary.totalSynced} response(s)"
                        summary.totalSynced > 0 -> "Synced ${summary.totalSynced}. ${summary.totalFailed} failed."
                        else -> null
                    }
                    // Errors is only read when totalFailed is above 0. If errors is empty, the
                    // text falls back to "Sync failed". For example, 3 synced and 2 failed sets
                    // both messages at once.
                    val failure = if (summary.totalFailed > 0) summary.errors.firstOrNull()?.message ?: "Sync failed" else null
                    it.copy(errorMessage = failure, successMessage = status, isSyncing = false)
                }
            }
        }
    }
}

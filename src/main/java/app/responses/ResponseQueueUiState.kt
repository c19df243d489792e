/*
 * Snapshot of messages and busy flags for the response queue screen.
 */
package app.responses

data class ResponseQueueUiState(
    val errorMessage: String?,
    val successMessage: String?,
    val isDeleting: Boolean,
    val isUpdating: Boolean,
    val isSyncing: Boolean
)

package app.model

/** Why one response failed to sync. */
data class SyncError(val responseId: String, val message: String)

/** The outcome of one sync run; an empty run is a success with nothing synced. */
data class SyncSummary(
    val success: Boolean = true,
    val totalSynced: Int = 0,
    val totalFailed: Int = 0,
    val errors: List<SyncError> = emptyList(),
)

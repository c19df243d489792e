package app.permissions.state

/** Whether the app holds a permission. */
sealed interface AccessStatus {
    data object Granted : AccessStatus
    data object Denied : AccessStatus
}

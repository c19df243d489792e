package app.auth

/**
 * What the app knows of the sign-in: the signed-in user once there is one, whether a sign-in or a
 * session restore is running, and the last error.
 */
data class AuthStateData(
    val authenticatedUser: FormNotice? = null,
    val isLoading: Boolean = false,
    val error: String? = null,
) {
    val isAuthenticated: Boolean get() = authenticatedUser != null

    /** A user is signed in and nothing is loading any more. */
    val isSessionReady: Boolean get() = isAuthenticated && !isLoading
}

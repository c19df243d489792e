package app.auth

/**
 * The signed-in user: the app's `users` row that the auth user signs in as.
 */
data class FormNotice(
    val userId: String,
    val email: String,
    val firstName: String?,
    val lastName: String?,
    val organizationId: String,
    val authUserId: String,
)

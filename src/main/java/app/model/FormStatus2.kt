package app.model

/**
 * Result of comparing a downloaded form's version with the server's.
 */
data class FormStatus2(
    val localVersion: Int,
    val serverVersion: Int,
    val message: String? = null,
    val updateAvailable: Boolean = false,
    val formStatus: String? = null
)

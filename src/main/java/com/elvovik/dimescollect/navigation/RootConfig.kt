/*
 * Lists the root-level destinations as one sealed, serializable type, with a data object for each
 * fixed screen and a data class for form filling, so that kotlinx.serialization can encode and
 * decode any destination.
 */
package com.elvovik.dimescollect.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed interface RootConfig {
    @Serializable data object Home : RootConfig
    @Serializable data object Login : RootConfig
    @Serializable data object FormSelect : RootConfig
    @Serializable data object DownloadForm : RootConfig
    @Serializable data object DeleteForm : RootConfig
    @Serializable data object Drafts : RootConfig
    @Serializable data object ReadyToSend : RootConfig
    @Serializable data object Sent : RootConfig
    @Serializable data object Settings : RootConfig

    /**
     * The only destination that carries arguments. formId is required, responseId defaults to null
     * and readOnly defaults to false, so FormFill("x") equals FormFill("x", null, false).
     */
    @Serializable
    data class FormFill(
        val formId: String,
        val responseId: String? = null,
        val readOnly: Boolean = false
    ) : RootConfig
}

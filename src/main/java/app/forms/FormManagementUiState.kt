package app.forms

import com.elvovik.dimescollect.domain.model.Form

/**
 * UI state for Form Management screen.
 */
data class FormManagementUiState(
    val accessibleForms: Map<String, Form>,
    val isLoadingAccessible: Boolean,
    val isDeleting: Boolean,
    val isRefreshingLocal: Boolean,
    val errorMessage: String?,
    val successMessage: String?
)

package app.forms

import com.elvovik.dimescollect.domain.model.ProjectForms

/**
 * UI state for Form Management screen.
 */
data class FormManagementUiState(
    val accessibleForms: Map<String, ProjectForms>,
    val isLoadingAccessible: Boolean,
    val isDeleting: Boolean,
    val isRefreshingLocal: Boolean,
    val errorMessage: String?,
    val successMessage: String?
)

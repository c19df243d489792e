/*
 * Holds the screen state for filling in a form: the loaded form and response, the answers and
 * conditional answers, the per-section instance counts, the errors and the loading and saving
 * flags.
 */
package app.formresponse

import com.elvovik.dimescollect.domain.model.Form
import com.elvovik.dimescollect.domain.model.FormResponse

/**
 * The defaults describe a screen that is still loading, with isLoading true and every map empty,
 * until LoadFormAction copies in the loaded values.
 */
data class FormFillUiState(
    val form: Form? = null,
    val response: FormResponse? = null,
    val currentSectionIndex: Int = 0,
    val answers: Map<String, Any?> = emptyMap(),
    val conditionalAnswers: Map<String, Any?> = emptyMap(),
    val sectionInstanceCounts: Map<String, Int> = emptyMap(),
    val errors: Map<String, String> = emptyMap(),
    val isLoading: Boolean = true,
    val isSaving: Boolean = false,
    val loadError: String? = null,
    val successMessage: String? = null,
    val errorMessage: String? = null,
    val formVersionNeedsUpdate: Boolean = false,
    val formVersionMessage: String? = null,
    val hasUnsavedChanges: Boolean = false,
)

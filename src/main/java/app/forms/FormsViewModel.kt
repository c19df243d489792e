package app.forms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sync.DownloadedFormManager
import com.elvovik.dimescollect.data.local.toDomain
import com.elvovik.dimescollect.domain.model.DownloadedForm
import com.elvovik.dimescollect.domain.model.Form
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Drives the download-forms and delete-forms screens: the forms the user may download, the forms
 * stored on the device, and downloading and deleting them.
 */
class FormsViewModel(val downloadedFormManager: DownloadedFormManager) : ViewModel() {
    val _uiState = MutableStateFlow(FormManagementUiState(emptyMap(), false, false, false, null, null))
    val uiState = _uiState.asStateFlow()

    val downloadedForms = MutableStateFlow<List<DownloadedForm>>(emptyList())

    init {
        viewModelScope.launch {
            downloadedFormManager.database.downloadedFormDao().observeAll().collect { rows ->
                downloadedForms.value = rows.map { it.toDomain() }
            }
        }
    }

    /** The forms are loaded each time the device comes online. */
    fun onConnectivityChanged(isOnline: Boolean) {
        if (isOnline) loadAccessibleForms()
    }

    /** Loads the published forms of the user's projects, grouped by project. */
    fun loadAccessibleForms() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoadingAccessible = true, errorMessage = null) }
            runCatching { downloadedFormManager.syncUserForms() }
                .onSuccess { forms -> _uiState.update { it.copy(accessibleForms = forms, isLoadingAccessible = false) } }
                .onFailure { e -> _uiState.update { it.copy(isLoadingAccessible = false, errorMessage = e.message ?: "Failed to load forms") } }
        }
    }

    /** Reads the downloaded forms again from the local database. */
    fun refreshDownloadedForms() {
        viewModelScope.launch {
            _uiState.update { it.copy(isRefreshingLocal = true) }
            runCatching { downloadedForms.value = downloadedFormManager.database.downloadedFormDao().getAll().map { it.toDomain() } }
            _uiState.update { it.copy(isRefreshingLocal = false) }
        }
    }

    fun downloadForm(form: Form, projectName: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(errorMessage = null, successMessage = null) }
            runCatching { downloadedFormManager.saveDownloadedForm(form, projectName) }
                .onSuccess { _uiState.update { it.copy(successMessage = "Downloaded ${form.title}") } }
                .onFailure { e -> _uiState.update { it.copy(errorMessage = e.message ?: "Download failed") } }
        }
    }

    /** The number of responses saved for the given forms, shown before they are deleted. */
    suspend fun countResponses(forms: List<DownloadedForm>): Int =
        downloadedFormManager.countResponses(forms.map { it.formId })

    /** Deletes one form with its responses and their media files. */
    fun deleteForm(formId: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(isDeleting = true, errorMessage = null, successMessage = null) }
            runCatching { downloadedFormManager.deleteForm(formId) }
                .onSuccess { _uiState.update { it.copy(isDeleting = false, successMessage = "Form deleted") } }
                .onFailure { e -> _uiState.update { it.copy(isDeleting = false, errorMessage = e.message ?: "Delete failed") } }
        }
    }

    /** Deletes several forms with their responses and media, reporting the count. */
    fun deleteForms(formIds: List<String>) {
        viewModelScope.launch { FormBatchAction().deleteForms(this@FormsViewModel, formIds) }
    }
}

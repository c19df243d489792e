package app.formresponse

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datetime.collectErrors
import app.datetime.repeatCount
import app.sync.DownloadedFormManager
import app.sync.FormRepository
import com.elvovik.dimescollect.domain.model.Form
import com.elvovik.dimescollect.domain.model.FormResponse
import com.elvovik.dimescollect.domain.model.FormSection
import com.elvovik.dimescollect.domain.model.FormResponseStatus as ResponseStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Form-state holder. Owns the [StateFlow] of [FormFillUiState] and saves or
 * submits the response built from it; it does no navigation.
 */
class FormResponseViewModel(
    internal val formStore: DownloadedFormManager,
    internal val responseApi: FormRepository,

    ) : ViewModel() {

    // One save/submit at a time: a new one waits for the one in flight to finish.
    private var saveJob: Job? = null
    private var syncJob: Job? = null

    @JvmField
    val mutableState = MutableStateFlow(
        FormFillUiState(
            form = null,
            response = null,
            currentSectionIndex = 0,
            answers = emptyMap(),
            conditionalAnswers = emptyMap(),
            sectionInstanceCounts = emptyMap(),
            errors = emptyMap(),
            isLoading = true,
            isSaving = false,
            successMessage = null,
            errorMessage = null,
            formVersionMessage = null,
            hasUnsavedChanges = false
        )
    )
    val state: StateFlow<FormFillUiState> = mutableState.asStateFlow()

    /**
     * Clears only the one-shot messages; answers, field errors and the loaded response stay.
     */
    fun resetState() {
        mutableState.update { current ->
            current.copy(
                successMessage = null,
                errorMessage = null
            )
        }
    }

    /** Whether the screen last saw the location permission granted. */
    var permissionGranted = false
        private set

    /**
     * Loads the downloaded form and, with a [responseId], the saved response into the state. Then
     * asks the server whether a newer version is published; offline, the check is skipped.
     */
    suspend fun load(formId: String, responseId: String?) {
        LoadFormAction(this, formId, responseId)()
        if (mutableState.value.form == null) return
        val status = try { formStore.checkFormVersion(formId) } catch (e: CancellationException) { throw e } catch (e: Exception) { null }
        if (status?.updateAvailable == true) {
            mutableState.update { it.copy(formVersionNeedsUpdate = true, formVersionMessage = status.message) }
        }
    }

    fun onPermissionResult(granted: Boolean) {
        permissionGranted = granted
    }

    /** Downloads the newer version of the form and fills on with it; the answers stay. */
    fun applyFormVersionUpdate() {
        val formId = mutableState.value.form?.id ?: return
        viewModelScope.launch {
            try {
                formStore.refreshFormFromServer(formId)
                val form = formStore.findDownloadedForm(formId)?.formData ?: error("Form not found. Please download the form first.")
                mutableState.update {
                    it.copy(form = form, formVersionNeedsUpdate = false, formVersionMessage = null, successMessage = "Form updated to latest version")
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                mutableState.update { it.copy(errorMessage = e.message ?: "Failed to update form") }
            }
        }
    }

    /** Adds one more instance of the repeatable [section] and saves. */
    fun addSectionInstance(section: FormSection) {
        // A section with no recorded count counts as 1, so the first add stores 2.
        mutableState.update {
            val count = it.sectionInstanceCounts[section.id] ?: 1
            it.copy(sectionInstanceCounts = it.sectionInstanceCounts + (section.id to count + 1), hasUnsavedChanges = true)
        }
        submitResponse()
    }

    /**
     * Removes instance [index] of the repeatable [section]: its answers and follow-up answers go,
     * the higher instances move down one, and the response is saved.
     */
    fun removeSectionInstance(section: FormSection, index: Int) {
        val keys = section.questions.flatMap { question ->
            listOf(question.id) + question.options.orEmpty().flatMap { option -> option.conditionalQuestions.orEmpty().map { it.id } }
        }.toSet()
        mutableState.update {
            it.copy(
                answers = removeIndexedEntries(it.answers, keys, true, index),
                conditionalAnswers = removeIndexedEntries(it.conditionalAnswers, keys, true, index),
                sectionInstanceCounts = it.sectionInstanceCounts + (section.id to repeatCount(section, it.sectionInstanceCounts) - 1),
                errors = emptyMap(),
                hasUnsavedChanges = true,
            )
        }
        submitResponse()
    }

    /** Records an answer; in a repeatable section the key carries the "__i<n>" instance suffix. */
    fun updateAnswer(key: String, value: Any?) {
        mutableState.update { it.copy(answers = it.answers + (key to value), hasUnsavedChanges = true) }
    }

    /** Records the answer of a selected option's follow-up question. */
    fun updateConditionalAnswer(key: String, value: Any?) {
        mutableState.update { it.copy(conditionalAnswers = it.conditionalAnswers + (key to value), hasUnsavedChanges = true) }
    }

    /**
     * Next: checks the current section (each instance of a repeatable one, and the follow-ups of
     * selected options). Errors are added to the state and keep the section; otherwise the next
     * section opens with no errors and the answers are saved.
     */
    fun nextSection() {
        val current = mutableState.value
        val form = current.form ?: return
        val section = form.sections.getOrNull(current.currentSectionIndex) ?: return
        val errors = collectErrors(form.copy(sections = listOf(section)), current.answers, current.conditionalAnswers, current.sectionInstanceCounts)
        if (errors.isNotEmpty()) {
            mutableState.update { it.copy(errors = it.errors + errors) }
        } else if (current.currentSectionIndex < form.sections.lastIndex) {
            mutableState.update { it.copy(currentSectionIndex = it.currentSectionIndex + 1, errors = emptyMap(), hasUnsavedChanges = true) }
            submitResponse()
        }
    }

    /**
     * Ready to send: checks the whole form. Errors are shown and nothing is saved; otherwise the
     * response is saved as ready to send and then [onValid] runs.
     */
    fun readyToSend(onValid: () -> Unit) {
        val current = mutableState.value
        val form = current.form ?: return
        val errors = collectErrors(form, current.answers, current.conditionalAnswers, current.sectionInstanceCounts)
        if (errors.isNotEmpty()) {
            mutableState.update { it.copy(errors = errors) }
        } else {
            viewModelScope.launch { ValidateContinuation(this@FormResponseViewModel, form, current, onValid)() }
        }
    }

    fun submitIfValid(showSuccessMessage:Boolean) {
        val current = state.value
        current.form ?: return

        val answerValues = mergeAnswers(current.answers, current.conditionalAnswers).values

        // Blank strings, null, and empty lists or maps do not count as answers. Any other value
        // does, including false or 0.
        val hasAnyAnswer = answerValues.any { answer ->
            when (answer) {
                null -> false
                is String -> answer.trim().isNotEmpty()
                is List<*> -> answer.isNotEmpty()
                is Map<*, *> -> answer.isNotEmpty()
                else -> true
            }
        }

        if (!hasAnyAnswer) {
            // With no answer at all, nothing is saved and no message is set.
            return
        }

        // This launch is not stored in saveJob, so submitResponse does not cancel it. It submits
        // the snapshot read above, not later edits.
        viewModelScope.launch {
            submitWork(current, showSuccessMessage)
        }
    }

    fun submitResponse() {
        val previousJob = saveJob
        saveJob = viewModelScope.launch {
            previousJob?.join()
            // State is read when the coroutine runs, so it includes edits made up to that point.
            val submitResult = submitWork(state.value, true)

            // Show an inline message only for short-completion (Queued) and failure
            // (Error). A Completed result already switched the step to FormResponse,
            // so leave the state untouched (any leftover sending message is cleared
            // by the step when FormResponse mounts).
            mutableState.update { current ->
                when (submitResult) {
                    is SubmitResult.Completed -> current

                    else -> current.copy(
                        isSaving = false,
                        hasUnsavedChanges = false,
                        errorMessage = submitResult.uiMessage(),
                        successMessage = "Attempting to send response",
                        response = when (submitResult) {
                            is SubmitResult.Outdated -> current.response
                            else -> submitResult.response
                        }
                    )
                }
            }

        }
    }

    private fun mergeAnswers(
        answers: Map<String, Any?>,
        conditionalAnswers: Map<String, Any?>
    ): Map<String, Any?> = answers + conditionalAnswers

    // Saves the current answers: updates the existing response, or creates one on first save.
    internal suspend fun sendResponse(
        form: Form,
        currentState: FormFillUiState,
        status: ResponseStatus
    ): FormResponse {

        val isReadyToSend = status == ResponseStatus.READY_TO_SEND

        val mergedAnswers = mergeAnswers(
            currentState.answers,
            currentState.conditionalAnswers
        )

        val answersJson = mergedAnswers.toJsonObject()

        // The stored copy is only returned here. Unless the caller puts it into state, the next
        // save finds response null and creates another one.
        val savedResponse = if (currentState.response != null) {
            // Update response
            currentState.response.copy(
                formTitle = form.title,
                data = answersJson,
                status = status,
                isComplete = isReadyToSend,
                conditionalData = currentState.conditionalAnswers.toJsonObject(),
                currentSectionIndex = currentState.currentSectionIndex,
                sectionInstanceCounts = currentState.sectionInstanceCounts
            ).also {
                responseApi.updateResponse(it)
            }
        } else {
            // createResponse takes only id, title, answers and status. The other fields are
            // applied by copy and then written with a second updateResponse.
            responseApi.createResponse(
                formId = form.id,
                formTitle = form.title,
                answers = answersJson,
                status = status
            ).copy(
                isComplete = isReadyToSend,
                conditionalData = currentState.conditionalAnswers.toJsonObject(),
                currentSectionIndex = currentState.currentSectionIndex,
                sectionInstanceCounts = currentState.sectionInstanceCounts
            ).also {
                responseApi.updateResponse(it)
            }
        }

        return savedResponse
    }

    companion object {

        fun removeIndexedEntries(
            map: Map<String, Any?>,
            groupKeys: Set<String>,
            renumber: Boolean,
            from: Int
        ): LinkedHashMap<String, Any?> {
            if (!renumber) {
                val suffix = "__i$from"
                val kept = LinkedHashMap<String, Any?>()
                // Without renumbering, higher instances keep their numbers and leave a gap.
                // Removing 1 from __i0..__i2 leaves __i0 and __i2.
                for ((key, value) in map) {
                    if (key.substringBefore("__i") in groupKeys && key.endsWith(suffix)) {
                        continue
                    }
                    kept[key] = value
                }
                return kept
            }

            // LinkedHashMap keeps the input's iteration order, and a renamed entry is inserted
            // where its source key was met.
            val kept = LinkedHashMap<String, Any?>()
            for ((key, value) in map) {
                val groupKey = key.substringBefore("__i")
                if (groupKey !in groupKeys) {
                    kept[key] = value
                    continue
                }
                // A key without "__i", or with a non-numeric suffix, parses to null and is kept as
                // is, even when its group is listed.
                val instance = key.substringAfter("__i", "").toIntOrNull()
                if (instance == null) {
                    kept[key] = value
                    continue
                }
                // Instance `from` matches neither branch and is dropped. Higher instances move
                // down one and lower ones keep their key. With from = 1, q__i0, q__i1, q__i2
                // become q__i0 and q__i1, which now holds the old q__i2 value.
                if (instance != from) {
                    if (instance > from) {
                        kept["${groupKey}__i${instance - 1}"] = value
                        continue
                    }
                    kept[key] = value
                }
            }
            return kept
        }
    }


}

/**
 * Drops the answers of repeatable-group instance [from] from a section's flat,
 * instance-keyed answer map (keys like `q__i2`); keys whose group is not in
 * [groupKeys] are kept as they are. With [renumber], instances above [from] are
 * shifted down by one — `__i3`→`__i2` — so the remaining instance numbers stay
 * contiguous. Without it, only the entries of instance [from] are dropped.
 */
// Test seam: exposes removeIndexedEntries so unit tests can call it directly with
// fixed inputs; behavior is identical (no logic duplicated).
fun stripRepeatInstancesForTest(
    map: Map<String, Any?>,
    groupKeys: Set<String>,
    renumber: Boolean,
    from: Int
): Map<String, Any?> = FormResponseViewModel.removeIndexedEntries(map, groupKeys, renumber, from)

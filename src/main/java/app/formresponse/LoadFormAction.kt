/*
 * Loads a downloaded form, and optionally an existing response, into the view model's shared
 * state. invoke first marks loading and clears old messages. It then reads the form from the form
 * store and fetches the response if an id was given. From that response it takes answers,
 * conditional answers, section index and instance counts, and publishes everything in one state
 * update. Any failure other than cancellation ends loading and records a load error.
 */
package app.formresponse

import app.datetime.splitConditionalAnswers
import com.elvovik.dimescollect.domain.model.FormResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import util.ClientIcons

internal class LoadFormAction(
    private val viewModel: FormResponseViewModel,
    private val formId: String,
    private val responseId: String?,
) {
    suspend operator fun invoke() {
        viewModel.mutableState.update { it.copy(isLoading = true, loadError = null, successMessage = null, errorMessage = null) }
        try {
            // error() throws with this message, which the catch below puts into loadError.
            val form = viewModel.formStore.findDownloadedForm(formId)?.formData
                ?: error("Form not found. Please download the form first.")

            var initialAnswers = emptyMap<String, Any?>()
            var initialConditionals = emptyMap<String, Any?>()
            var startSectionIdx = 0
            var instanceCounts = emptyMap<String, Int>()
            var response: FormResponse? = null

            if (responseId != null) {
                response = viewModel.responseApi.getResponse(responseId)
                // If an id is given but no response comes back, the form still loads blank at
                // section 0 with response left null.
                if (response != null) {
                    val allQuestions = form.sections.flatMap { it.questions }
                    val hasStoredConditionals = response.conditionalData.isNotEmpty()

                    // Non-empty stored conditional data is used as it is; otherwise the answers
                    // are split, and the pair's first part becomes the answers and its second the
                    // conditional answers.
                    if (hasStoredConditionals) {
                        initialAnswers = ClientIcons.toLinkedHashMap(response.data)
                        initialConditionals = ClientIcons.toLinkedHashMap(response.conditionalData)
                    } else {
                        // Older responses have no stored conditional data; split it out of the answers
                        val resolved = splitConditionalAnswers(
                            answersMap = ClientIcons.toLinkedHashMap(response.data),
                            activeConditionalQuestions = allQuestions,
                        )
                        initialAnswers = resolved.first
                        initialConditionals = resolved.second
                    }
                    startSectionIdx = response.currentSectionIndex
                    instanceCounts = response.sectionInstanceCounts
                }
            }

            viewModel.mutableState.update {
                it.copy(
                    form = form,
                    response = response,
                    currentSectionIndex = startSectionIdx,
                    answers = initialAnswers,
                    conditionalAnswers = initialConditionals,
                    sectionInstanceCounts = instanceCounts,
                    isLoading = false,
                    hasUnsavedChanges = false,
                )
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being reported as a load
            // error.
            throw e
        } catch (e: Throwable) {
            viewModel.mutableState.update {
                it.copy(isLoading = false, loadError = e.message ?: "Failed to load form")
            }
        }
    }

}

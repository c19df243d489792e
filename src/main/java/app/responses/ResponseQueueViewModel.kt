/*
 * View model for a list of form responses that share one status. Screens read UI state from a
 * read-only flow, which sits over a mutable one that outside functions update. It combines the
 * stored responses of that status with a search query and sort order into a displayed list, and it
 * counts active responses by status. submitResponse checks a single response against its
 * downloaded form before marking it ready to send.
 */
package app.responses

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.capture.IllegalStateThrower
import app.datetime.collectErrors
import app.datetime.splitConditionalAnswers
import app.sync.DownloadedFormManager
import app.sync.FormRepository
import com.elvovik.dimescollect.data.local.toDomain
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import status.FormCounts
import status.ResponseSortOrder
import com.elvovik.dimescollect.domain.model.FormResponseStatus as ResponseStatus
import util.ClientIcons

abstract class ResponseQueueViewModel(
    @JvmField
    val api: FormRepository,
    @JvmField
    val statusFilter: ResponseStatus,
    @JvmField
    val formRepository: DownloadedFormManager?
) : ViewModel() {
  /**
   * This is left public so markResponsesReadyToSend can update it; screens should collect uiState
   * instead. It starts with no messages and every flag false.
   */
  @JvmField
  val _uiState = MutableStateFlow(ResponseQueueUiState(null, null, false, false, false))
  @JvmField
  val uiState = _uiState.asStateFlow()
  @JvmField
  val searchQuery = MutableStateFlow("")
  @JvmField
  val sortOrder = MutableStateFlow(ResponseSortOrder.NEWEST)
  /**
   * Recomputed whenever the stored rows, the query or the sort order changes. The upstream stays
   * active for 5 seconds after the last collector leaves, and the last list stays cached because
   * replay never expires.
   */
  @JvmField
  val combinedState = combine(
                api.database.formResponseDao().observeByStatus(statusFilter.value).map { rows -> rows.map { it.toDomain() } },
                searchQuery,
                sortOrder
            ) { responses, query, order -> ResponseListTransform(responses, query, order) }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000, Long.MAX_VALUE),
            emptyList()
        )

  /** The Home counts of drafts, ready and sent responses. */
  @JvmField
  val formCounts = api.observeActiveResponses()
        .map { all -> FormCounts(all.count { it.status == ResponseStatus.DRAFT }, all.count { it.status == ResponseStatus.READY_TO_SEND }, all.count { it.status == ResponseStatus.SENT }) }
        .stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000, Long.MAX_VALUE),
        FormCounts(0, 0, 0)
    )

  companion object {
    // A response or downloaded form that cannot be found, including when formRepository is null,
    // goes to IllegalStateThrower.reportError.
    @JvmStatic
    suspend fun submitResponse(viewModel: ResponseQueueViewModel, responseId: String) {
      val api = viewModel.api
      val response = api.getResponse(responseId) ?: IllegalStateThrower.reportError("Response not found")
      val downloadedForm =
          viewModel.formRepository?.findDownloadedForm(response.formId) ?: IllegalStateThrower.reportError("Form not found locally")
      // splitConditionalAnswers receives the questions of every section as one flat list.
      val flatQuestions = downloadedForm.formData.sections.flatMap { it.questions }
      val rawData = ClientIcons.toLinkedHashMap(response.data)
      // Conditional answers already stored separately are used as they are. Otherwise they are
      // split out of the combined data using the question list.
      val (separatedData, separatedConditional) =
          if (response.conditionalData.isNotEmpty()) {
            Pair(rawData, ClientIcons.toLinkedHashMap(response.conditionalData))
          } else {
            val (d, c) = splitConditionalAnswers(rawData, flatQuestions)
            Pair(d, c)
          }
      val errors =
          collectErrors(
              downloadedForm.formData,
              separatedData,
              separatedConditional,
              response.sectionInstanceCounts
          )
      // Any error at all blocks the status change, and the message carries the count, so two
      // errors give "2 required field(s) missing". markResponsesReadyToSend counts this as
      // incomplete, not failed.
      if (errors.isNotEmpty()) {
        throw MissingRequiredFieldsException("${errors.size} required field(s) missing")
      }
      api.markReadyToSend(responseId)
    }
  }
}

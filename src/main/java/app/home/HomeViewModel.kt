/*
 * Exposes the signed-in user state and live per-status response counts for Home.
 */
package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthStateData
import app.sync.FormRepository
import app.sync.UserAuthRepository
import com.elvovik.dimescollect.domain.model.FormResponseStatus as ResponseStatus
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import status.FormCounts

/** Drives Home: the signed-in user and the counts of drafts, ready-to-send and sent responses. */
class HomeViewModel(formRepository: FormRepository, authRepository: UserAuthRepository) : ViewModel() {
    /**
     * Passes the repository's auth state through unchanged.
     */
    val authState: StateFlow<AuthStateData> = authRepository.state

    /**
     * Each new list of active responses is counted by status: two drafts and one sent give drafts
     * 2, ready 0, sent 1, and other statuses are not counted. The flow starts at zeros and keeps
     * running for 5 seconds after the last collector leaves.
     */
    val formCounts: StateFlow<FormCounts> = formRepository.observeActiveResponses()
        .map { all ->
            FormCounts(
                all.count { it.status == ResponseStatus.DRAFT },
                all.count { it.status == ResponseStatus.READY_TO_SEND },
                all.count { it.status == ResponseStatus.SENT },
            )
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), FormCounts(0, 0, 0))
}

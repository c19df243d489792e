package app.responses

import app.sync.DownloadedFormManager
import app.sync.FormRepository
import com.elvovik.dimescollect.domain.model.FormResponseStatus as ResponseStatus

/** The Drafts list: drafts are checked against their downloaded form before they are marked ready. */
class ResponseListViewModel(
    api: FormRepository,
    statusFilter: ResponseStatus,
    formRepository: DownloadedFormManager?,
) : ResponseQueueViewModel(api, statusFilter, formRepository)

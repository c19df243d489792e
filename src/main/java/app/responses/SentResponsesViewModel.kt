package app.responses

import app.sync.DownloadedFormManager
import app.sync.FormRepository
import com.elvovik.dimescollect.domain.model.FormResponseStatus as ResponseStatus

/** The Sent list, opened read-only. */
class SentResponsesViewModel(
    api: FormRepository,
    statusFilter: ResponseStatus,
    formRepository: DownloadedFormManager?,
) : ResponseQueueViewModel(api, statusFilter, formRepository)

package com.elvovik.dimescollect.domain.model

import kotlinx.serialization.Serializable

/**
 * Where a response stands; [value] is the string stored in form_responses.status.
 */
@Serializable
enum class FormResponseStatus(val value: String) {
    DRAFT("draft"),
    READY_TO_SEND("ready_to_send"),
    SENT("sent"),
    FAILED("failed")
}

package com.elvovik.dimescollect.domain.model

import kotlinx.serialization.Serializable

/**
 * Upload state of a response; [value] is the string stored in form_responses.sync_status.
 */
@Serializable
enum class ResponseSyncStatus(val value: String) {
    PENDING("pending"),
    SYNCING("syncing"),
    SYNCED("synced"),
    FAILED("failed")
}

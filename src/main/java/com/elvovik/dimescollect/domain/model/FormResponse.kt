/*
 * Holds one form submission: its JSON answers plus progress and sync state; only id, formId,
 * createdAt and updatedAt lack defaults.
 */
package com.elvovik.dimescollect.domain.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * By default a new response starts as DRAFT, PENDING sync, incomplete, at section 0 with empty
 * data.
 */
@Serializable
data class FormResponse(
    val id: String,
    val formId: String,
    val formTitle: String? = null,
    val data: JsonObject = JsonObject(emptyMap()),
    val status: FormResponseStatus = FormResponseStatus.DRAFT,
    val isComplete: Boolean = false,
    val createdAt: Long,
    val updatedAt: Long,
    val syncedAt: Long? = null,
    val syncStatus: ResponseSyncStatus = ResponseSyncStatus.PENDING,
    val errorMessage: String? = null,
    val conditionalData: JsonObject = JsonObject(emptyMap()),
    val currentSectionIndex: Int = 0,
    val sectionInstanceCounts: Map<String, Int> = emptyMap()
)

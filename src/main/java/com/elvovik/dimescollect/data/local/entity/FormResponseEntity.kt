package com.elvovik.dimescollect.data.local.entity

/**
 * Form Response Entity - Locally completed form responses
 */
data class FormResponseEntity(
    val id: String,
    val formId: String,
    val formTitle: String?,
    val data: String,
    val status: String,
    val isComplete: Boolean,
    val createdAt: Long,
    val updatedAt: Long,
    val syncedAt: Long?,
    val syncStatus: String?,
    val errorMessage: String?,
    val conditionalData: String?,
    val currentSectionIndex: Int,
    val sectionInstanceCounts: String?
)

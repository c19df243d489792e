package com.elvovik.dimescollect.domain.model

import kotlinx.serialization.Serializable

/**
 * Represents a downloaded form
 */
@Serializable
data class DownloadedForm(
    val id: String,
    val formId: String,
    val title: String,
    val description: String? = null,
    val projectId: String,
    val projectName: String? = null,
    val version: Int,
    val downloadedAt: Long,      // timestamp
    val updatedAt: Long,
    val formData: Form           // The actual form data
)

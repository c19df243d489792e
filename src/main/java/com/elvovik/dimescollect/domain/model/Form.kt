/*
 * Holds one form as an immutable serializable record: its identity, project, timestamps kept as
 * strings, status, version, and nested sections and settings.
 */
package com.elvovik.dimescollect.domain.model

import kotlinx.serialization.Serializable

/**
 * When decoding, fields with defaults may be absent from the input, but a missing id, title,
 * projectId, createdBy, createdAt, updatedAt or status makes decoding fail.
 */
@Serializable
data class Form(
    val id: String,
    val title: String,
    val description: String? = null,
    val projectId: String,
    val projectName: String? = null,
    val createdBy: String,
    val createdAt: String,
    val updatedAt: String,
    val status: FormStatus,
    val version: Int = 1,
    val sections: List<FormSection> = emptyList(),
    val settings: FormSettings = FormSettings(),
    val responseCount: Int? = null,
    val lastResponseAt: String? = null,
    val tags: List<String>? = null,
    val category: String? = null
)

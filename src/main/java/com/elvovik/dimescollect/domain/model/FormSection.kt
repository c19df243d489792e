/*
 * Describes one form section: its title, its ordering, its questions, optional settings and a raw
 * JSON condition.
 */
package com.elvovik.dimescollect.domain.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Every field except id and title has a default, so JSON may leave the rest out.
 */
@Serializable
data class FormSection(
    val id: String,
    val title: String,
    val description: String? = null,
    val order: Int = 0,
    val questions: List<FormQuestion> = emptyList(),
    val config: FormSectionConfig? = null,
    val conditional: JsonObject? = null
)

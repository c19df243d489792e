/*
 * Describes one form question as a serializable value: its id, type, title and required flag, plus
 * optional settings such as choices, numeric bounds, date limits and file limits.
 */
package com.elvovik.dimescollect.domain.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Only id, type and title lack defaults, so decoding JSON without the other keys fills in null,
 * false, 0 or an empty list; conditional, scaleLabels, statements and config stay untyped JSON.
 */
@Serializable
data class FormQuestion(
    val id: String,
    val type: QuestionType,
    val title: String,
    val description: String? = null,
    val isRequired: Boolean = false,
    val validationRules: List<ValidationRule> = emptyList(),
    val order: Int = 0,
    val conditional: JsonObject? = null,
    val options: List<QuestionOption>? = null,
    val min: Double? = null,
    val max: Double? = null,
    val step: Double? = null,
    val maxLength: Int? = null,
    val placeholder: String? = null,
    val minDate: String? = null,
    val maxDate: String? = null,
    val accuracy: String? = null,
    val maxFiles: Int? = null,
    val maxFileSize: Long? = null,
    val allowedFormats: List<String>? = null,
    val unit: String? = null,
    val scaleLabels: JsonObject? = null,
    val captureMode: String? = null,
    val allowOther: Boolean? = null,
    val maxSelections: Int? = null,
    val displayType: String? = null,
    val statements: JsonElement? = null,
    val config: JsonObject? = null
)

/*
 * Carries one form question decoded by kotlinx.serialization; id, type and title have no defaults,
 * so they must be present in the input.
 */
package com.elvovik.dimescollect.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Missing optional keys decode to null, while validationRules, conditional and config stay as
 * untyped JsonElement trees.
 */
@Serializable
data class FormQuestionRow(
    val id: String,
    val type: String,
    val title: String,
    val description: String? = null,
    @SerialName("isRequired")
    val isRequired: Boolean? = null,
    val validationRules: JsonElement? = null,
    val order: Int? = null,
    val conditional: JsonElement? = null,
    val config: JsonElement? = null,
)

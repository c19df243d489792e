/*
 * Decodes one form section: only id and title are required; conditional and config stay raw JSON.
 */
package com.elvovik.dimescollect.data.remote.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class FormSectionRow(
    val id: String,
    val title: String,
    val description: String? = null,
    val order: Int? = null,
    val conditional: JsonElement? = null,
    val config: JsonElement? = null,
    val questions: List<FormQuestionRow>? = null
) {
    /**
     * An empty companion lets extensions be declared on FormSectionRow.Companion.
     */
    companion object
}

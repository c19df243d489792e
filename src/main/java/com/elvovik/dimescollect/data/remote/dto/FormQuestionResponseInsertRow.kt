package com.elvovik.dimescollect.data.remote.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** Row payload for inserting a form question response. */
@Serializable
data class FormQuestionResponseInsertRow(
    val id: String,
    val responseId: String,
    val questionId: String,
    val organizationid: String,
    val value: JsonElement,
)

package com.elvovik.dimescollect.domain.model

import kotlinx.serialization.Serializable

/**
 * Option for choice-based questions
 */
@Serializable
data class QuestionOption(
    val id: String,
    val label: String,
    val value: String,
    val conditionalQuestions: List<FormQuestion>? = null
)

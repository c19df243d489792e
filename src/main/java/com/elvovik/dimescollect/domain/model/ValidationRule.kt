package com.elvovik.dimescollect.domain.model

import kotlinx.serialization.Serializable

/**
 * Validation rule for question responses
 */
@Serializable
data class ValidationRule(
    val type: String,
    val value: String? = null,
    val message: String
)

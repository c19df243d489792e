/*
 * Serializable per-form options; every field has a default, so decoding may omit any of them.
 */
package com.elvovik.dimescollect.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class FormSettings(
    val requireAuthentication: Boolean = false,
    val allowAnonymous: Boolean = false,
    val notificationEmails: List<String> = emptyList(),
    val expiryDate: String? = null
)

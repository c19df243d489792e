/*
 * Decodes a form version record; every field except id defaults to null.
 */
package com.elvovik.dimescollect.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class FormVersionRow(
    val id: String,
    val version: Int? = null,
    val updatedAt: String? = null,
    val status: String? = null
)

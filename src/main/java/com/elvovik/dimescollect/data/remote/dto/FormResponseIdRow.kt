/*
 * Decodes a row holding only a response id, which must be present.
 */
package com.elvovik.dimescollect.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class FormResponseIdRow(
    val id: String,
)

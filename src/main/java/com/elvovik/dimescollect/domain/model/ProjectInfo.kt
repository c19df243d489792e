/*
 * Serializable project identity holding just an id and a display name.
 */
package com.elvovik.dimescollect.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class ProjectInfo(
    val id: String,
    val name: String
)

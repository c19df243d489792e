/*
 * Serializable id-and-name pair for a project, nested inside the access and role rows.
 */
package com.elvovik.dimescollect.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ProjectRow(
    val id: String,
    val name: String,
)

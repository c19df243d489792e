/*
 * Has the same shape as UserProjectAccessRow: an optional ProjectRow that defaults to null when
 * missing.
 */
package com.elvovik.dimescollect.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class UserRoleWithProjectRow(
    val project: ProjectRow? = null,
)

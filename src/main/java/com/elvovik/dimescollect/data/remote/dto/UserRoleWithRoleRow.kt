package com.elvovik.dimescollect.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * A `user_roles` row with its role embedded as `role:roles(name)`.
 */
@Serializable
data class UserRoleWithRoleRow(
    val role: RoleNameRow? = null,
)

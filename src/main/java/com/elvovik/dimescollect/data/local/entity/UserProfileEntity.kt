package com.elvovik.dimescollect.data.local.entity

/**
 * Profile of a user within an organization.
 */
data class UserProfileEntity(
    val authUserId: String,
    val userId: String,
    val email: String = "",
    val firstName: String? = null,
    val lastName: String? = null,
    val organizationId: String,
    val updatedAt: Long,
)

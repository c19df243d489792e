package com.elvovik.dimescollect.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A `users` row: the app user that an auth user signs in as. The organisation column is spelled
 * organizationid, as in the other tables.
 */
@Serializable
data class UserRow(
    val id: String,
    val email: String = "",
    val firstName: String? = null,
    val lastName: String? = null,
    @SerialName("organizationid")
    val organizationId: String,
)

/*
 * Serializable row that carries only a single name string, with no id field.
 */
package com.elvovik.dimescollect.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class RoleNameRow(
    val name: String,
)

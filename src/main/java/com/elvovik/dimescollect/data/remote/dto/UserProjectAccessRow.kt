/*
 * Holds an optional nested ProjectRow; if the project key is absent or null, it decodes to null.
 */
package com.elvovik.dimescollect.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class UserProjectAccessRow(
    val project: ProjectRow? = null,
)

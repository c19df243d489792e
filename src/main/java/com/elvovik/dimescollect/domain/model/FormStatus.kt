/*
 * Lists the four lifecycle states a form can have, serializable with kotlinx.
 */
package com.elvovik.dimescollect.domain.model

import kotlinx.serialization.Serializable

@Serializable
enum class FormStatus {
    DRAFT,
    PUBLISHED,
    CLOSED,
    ARCHIVED
}

/*
 * Serializable pairing of one project's identity with its list of forms.
 */
package com.elvovik.dimescollect.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class ProjectForms(
    val project: ProjectInfo,
    val forms: List<Form>
)

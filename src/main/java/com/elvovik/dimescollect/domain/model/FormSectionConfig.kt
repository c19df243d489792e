/*
 * Holds per-section settings; repeatable is nullable, so an absent value stays distinct from
 * false.
 */
package com.elvovik.dimescollect.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class FormSectionConfig(
    val repeatable: Boolean? = null
)

/*
 * Serializable record of one media file, whose optional size defaults to null when omitted.
 */
package com.elvovik.dimescollect.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class MediaFileMetadata(
    val id: String,
    val uri: String,
    val type: String,
    val name: String,
    val size: Long? = null
)

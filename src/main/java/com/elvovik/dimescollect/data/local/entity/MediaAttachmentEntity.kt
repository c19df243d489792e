package com.elvovik.dimescollect.data.local.entity

/**
 * Media Attachment Entity - Media files captured for responses
 */
data class MediaAttachmentEntity(
    val id: String,
    val responseId: String,
    val questionId: String,
    val filePath: String,
    val fileName: String,
    val fileType: String,
    val fileSize: Long,
    val uploaded: Boolean,
    val uploadUrl: String?,
    val syncStatus: String?
)

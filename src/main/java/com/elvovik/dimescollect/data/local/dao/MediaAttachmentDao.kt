/*
 * Declares suspend operations to save, fetch and delete MediaAttachmentEntity records, either by
 * attachment id or by owning response ids.
 */
package com.elvovik.dimescollect.data.local.dao

import com.elvovik.dimescollect.data.local.entity.MediaAttachmentEntity

interface MediaAttachmentDao {
    suspend fun upsert(attachment: MediaAttachmentEntity)

    suspend fun getById(attachmentId: String): MediaAttachmentEntity?

    suspend fun getByResponseId(responseId: String): List<MediaAttachmentEntity>

    /**
     * Fetches the attachments of several responses in one call instead of one query per response.
     */
    suspend fun getByResponseIds(responseIds: List<String>): List<MediaAttachmentEntity>

    suspend fun deleteById(attachmentId: String)

    /**
     * The batch delete is keyed by owning response ids, unlike deleteById, which takes an
     * attachment id.
     */
    suspend fun deleteByResponseIds(responseIds: List<String>)
}

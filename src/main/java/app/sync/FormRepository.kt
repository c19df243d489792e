/*
 * Stores form responses and their media attachments through the DAOs of DimesDatabase and keeps
 * media files under the app's files directory. New responses get a fresh id, with createdAt and
 * updatedAt set to the same instant. Later saves refresh only updatedAt. Media bytes are written
 * to disk before the attachment row is upserted, so a stored row points at a file that was already
 * written. Deletions remove files first and ignore any failure there, then delete attachment rows
 * before the response row.
 */
package app.sync

import app.capture.FileStorage
import app.util.IdGenerator
import com.elvovik.dimescollect.data.local.DimesDatabase
import com.elvovik.dimescollect.data.local.toDomain
import com.elvovik.dimescollect.data.local.toEntity
import com.elvovik.dimescollect.data.local.entity.MediaAttachmentEntity
import com.elvovik.dimescollect.domain.model.FormResponse
import com.elvovik.dimescollect.domain.model.FormResponseStatus as ResponseStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.serialization.json.JsonObject
import java.io.File
import java.io.FileOutputStream

/**
 * Facade repository providing high-level operations for the response lifecycle:
 * creating, saving, updating, and marking responses ready-to-send, plus media and deletion handling.
 */
class FormRepository(
    internal val database: DimesDatabase,
    private val fileStorage: FileStorage,
) {
    /**
     * Returns the same object that was upserted, so the caller holds the generated id without a
     * second read.
     */
    suspend fun createResponse(formId: String, formTitle: String, answers: JsonObject, status: ResponseStatus): FormResponse {
        val now = kotlinx.datetime.Clock.System.now().toEpochMilliseconds()
        val response = FormResponse(id = IdGenerator.newId().toString(), formId = formId, formTitle = formTitle, data = answers, status = status, createdAt = now, updatedAt = now)
        database.formResponseDao().upsert(response.toEntity()); return response
    }

    suspend fun getResponse(responseId: String): FormResponse? = database.formResponseDao().getById(responseId)?.toDomain()
    /**
     * combine emits only after each of the three status queries has emitted once, then re-emits
     * whenever any of them changes. The list is ordered drafts, then ready, then sent, and any
     * other status is left out.
     */
    fun observeActiveResponses(): Flow<List<FormResponse>> = combine(database.formResponseDao().observeByStatus(ResponseStatus.DRAFT.value), database.formResponseDao().observeByStatus(ResponseStatus.READY_TO_SEND.value), database.formResponseDao().observeByStatus(ResponseStatus.SENT.value)) { drafts, ready, sent -> (drafts + ready + sent).map { it.toDomain() } }
    /**
     * Only the stored copy gets the new updatedAt; the caller's instance keeps its old timestamp.
     */
    suspend fun updateResponse(response: FormResponse) { database.formResponseDao().upsert(response.copy(updatedAt = kotlinx.datetime.Clock.System.now().toEpochMilliseconds()).toEntity()) }
    /**
     * isComplete is set to true in the same status update.
     */
    suspend fun markReadyToSend(responseId: String) { database.formResponseDao().updateStatus(responseId, ResponseStatus.READY_TO_SEND.value, isComplete = true, updatedAt = kotlinx.datetime.Clock.System.now().toEpochMilliseconds()) }

    suspend fun saveMedia(responseId: String, questionId: String, fileName: String, mimeType: String, bytes: ByteArray): MediaAttachmentEntity {
        val mediaId = IdGenerator.newId().toString()
        // The mediaId prefix keeps two uploads with the same fileName apart, so a second
        // "photo.jpg" does not overwrite the first.
        val storedName = "${mediaId}_${fileName}"
        val mediaDir = File(fileStorage.context.filesDir, "responses/$responseId/media").also { if (!it.exists()) it.mkdirs() }
        val absolutePath = mediaDir.absolutePath.also { val d = File(it); if (!d.exists()) d.mkdirs() }
        val mediaFile = File(absolutePath, storedName); FileOutputStream(mediaFile).use { it.write(bytes) }
        // The size is the byte count written, so a 2048-byte array is recorded as 2048L.
        val attachment = MediaAttachmentEntity(mediaId, responseId, questionId, mediaFile.absolutePath, fileName, mimeType, bytes.size.toLong(), false, null, "pending")
        database.mediaAttachmentDao().upsert(attachment); return attachment
    }

    /**
     * Loads every attachment of the response, then filters by questionId in memory.
     */
    suspend fun getMediaForQuestion(responseId: String, questionId: String): List<MediaAttachmentEntity> = database.mediaAttachmentDao().getByResponseId(responseId).filter { it.questionId == questionId }

    /**
     * Does nothing for an unknown id; if deleting the file fails, the row is still removed.
     */
    suspend fun deleteMedia(mediaId: String) { database.mediaAttachmentDao().getById(mediaId)?.let { try { fileStorage.deleteFile(it.filePath) } catch (_: Throwable) {}; database.mediaAttachmentDao().deleteById(mediaId) } }

    suspend fun deleteResponse(responseId: String) {
        database.mediaAttachmentDao().getByResponseId(responseId).forEach { media -> try { fileStorage.deleteFile(media.filePath) } catch (_: Throwable) {} }
        database.mediaAttachmentDao().deleteByResponseIds(listOf(responseId)); database.formResponseDao().deleteById(responseId)
    }

    suspend fun deleteSentResponses(): Int {
        // count is taken before anything is deleted, so the return value is the number of SENT
        // responses found at the start.
        val sentResponses = database.formResponseDao().getByStatus(ResponseStatus.SENT.value); val count = sentResponses.size
        sentResponses.forEach { response -> database.mediaAttachmentDao().getByResponseId(response.id).forEach { media -> try { fileStorage.deleteFile(media.filePath) } catch (_: Throwable) {} }; database.mediaAttachmentDao().deleteByResponseIds(listOf(response.id)); database.formResponseDao().deleteById(response.id) }
        return count
    }
}

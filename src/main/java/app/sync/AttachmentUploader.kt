package app.sync

import com.elvovik.dimescollect.data.local.entity.MediaAttachmentEntity
import io.github.jan.supabase.storage.storage
import io.ktor.http.ContentType
import io.ktor.http.defaultForFilePath
import java.io.File

/**
 * Handles uploading media attachments to Supabase Storage.
 *
 * Files are stored in the `form-attachments` bucket with the path pattern:
 * `form-responses/{responseId}/{questionId}/{attachmentId}.{extension}`
 */
internal class AttachmentUploader(
    private val repository: FormResponseSync,
    private val attachment: MediaAttachmentEntity
) {
    /**
     * Reads the whole file into memory, uploads it to a path built from the attachment's IDs and
     * returns that path's public URL.
     */
    suspend fun upload(): String {
        val file = File(attachment.filePath)
        val bytes =
            file.inputStream().use {
                it.readBytes()
            }

        // Build the storage path: form-responses/{responseId}/{questionId}/{attachmentId}.{extension}
        val extension = attachment.fileName.substringAfterLast('.', "bin")
        // A file name with no dot gets the extension "bin", so "photo" is stored as "{id}.bin".
        // Only the last segment is kept, so "a.tar.gz" gives "gz".
        val storagePath = "form-responses/${attachment.responseId}/${attachment.questionId}/${attachment.id}.$extension"

        repository.supabase.storage
            .from("form-attachments")
            .upload(
                path = storagePath,
                data = bytes
            ) {
                // The content type comes from the original file name, not the storage path.
                contentType = ContentType.defaultForFilePath(attachment.fileName)
            }

        // Build the public URL
        return repository.supabase.storage
            .from("form-attachments")
            .publicUrl(storagePath)
    }
}

package app.form.actions

import app.sync.FormRepository
import com.elvovik.dimescollect.domain.model.MediaFileMetadata
import androidx.compose.runtime.MutableState
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Loads media attachments for the form.
 */
class MediaLoadingTask(
    private val submissionUuid: String?,
    private val repository: FormRepository,
    private val questionId: String,
    private val updateAction: (String) -> Unit,
    private val initialValue: Any?,
    private val _mediaItems: MutableState<List<MediaFileMetadata>>
) {
    /**
     * Load media from initial value (when there is no submission yet) or database.
     */
    suspend fun run(json: Json) {
        // Without a submission the repository is never queried, and the list comes only from the
        // initial value, read as a JSON-encoded list of metadata.
        if (submissionUuid == null) {
            // A null or non-String initial value, or text that fails to decode, leaves the list
            // empty rather than failing.
            _mediaItems.value = (initialValue as? String)?.let {
                try {
                    json.decodeFromString(ListSerializer(MediaFileMetadata.serializer()), it)
                } catch (e: Throwable) {
                    emptyList()
                }
            } ?: emptyList()
            return
        }

        // The null check above smart-casts the private val, so a non-null uuid is passed here.
        loadAttachments(json, submissionUuid)
    }
    
    private suspend fun loadAttachments(json: Json, uuid: String) {
        val attachments = repository.getMediaForQuestion(uuid, questionId)
        val metadata = attachments.map {
            MediaFileMetadata(
                id = it.id,
                uri = it.filePath,
                // Entity stores MIME type (e.g., "image/jpeg"), convert to simple type
                type = when {
                    // The prefix match is case-sensitive: "image/png" becomes "image", while
                    // "application/pdf" or "Image/png" fall through to "file".
                    it.fileType.startsWith("image/") -> "image"
                    it.fileType.startsWith("video/") -> "video"
                    else -> "file"
                },
                name = it.fileName,
                size = it.fileSize
            )
        }
        _mediaItems.value = metadata

        // The answer is re-encoded and reported only when at least one attachment was found, so an
        // empty result leaves the stored value untouched.
        if (_mediaItems.value.isNotEmpty()) {
            updateAction(json.encodeToString(ListSerializer(MediaFileMetadata.serializer()), _mediaItems.value))
        }
    }
}

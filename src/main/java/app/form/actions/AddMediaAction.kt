/*
 * Runs one add-media attempt for a form question: it asks for media permission, lets the user pick
 * a file filtered by the question type, checks the file against the question's allowed formats and
 * size limit, and stores it through the repository under the response id and question key. The
 * stored entry is then appended to the shared attachment list, and the whole list is reported
 * through onResult as JSON. The loading flag and error text are Compose states shared with the
 * caller's UI. Any throwable, including a denied permission, ends up as the error message rather
 * than propagating.
 */
package app.form.actions

import androidx.compose.runtime.MutableState
import app.capture.FilePicker
import app.sync.FormRepository
import com.elvovik.dimescollect.domain.model.FormQuestion
import com.elvovik.dimescollect.domain.model.MediaFileMetadata
import com.elvovik.dimescollect.domain.model.QuestionType
import kotlinx.serialization.builtins.ListSerializer

/**
 * The three MutableStates are owned by the calling composable, so every write here is seen by its
 * UI on recomposition.
 */
class AddMediaAction(
    private val isLoading: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val mediaPicker: FilePicker,
    private val question: FormQuestion,
    private val uploadRepository: FormRepository,
    private val responseId: String,
    private val questionKey: String,
    private val onResult: (String) -> Unit,
    private val attachmentsState: MutableState<List<MediaFileMetadata>>,
) {
    suspend operator fun invoke(){
        // Loading is raised and any earlier error is cleared before work starts; the finally block
        // lowers loading again on every exit path.
        isLoading.value = true
        errorMessage.value = null
        try {
            val granted = FilePicker.requestMediaPermissions()
            if (!granted) {
                throw IllegalStateException("Media permission denied")
            }
            val mime = when (question.type) {
                QuestionType.IMAGE_UPLOAD -> "image/*"
                QuestionType.VIDEO_UPLOAD -> "video/*"
                QuestionType.AUDIO_UPLOAD -> "audio/*"
                else -> "*/*"
            }
            val media = mediaPicker.pickAndReadFile(mime)
            // A null pick leaves the attachments and onResult untouched, and only the loading
            // state is reset.
            if (media != null) {
                val mimeType = media.mimeType
                if (!isMimeTypeAccepted(mimeType, question.allowedFormats)) {
                    throw IllegalStateException("File type $mimeType is not allowed")
                }
                // A null maxFileSize means no limit; with a limit of 5000 a file of 5001 throws,
                // while one of exactly 5000 passes.
                if (question.maxFileSize != null && media.size > question.maxFileSize.toLong()) {
                    throw IllegalStateException("File exceeds maximum size")
                }
                val entity = uploadRepository.saveMedia(
                    questionId = questionKey,
                    responseId = responseId,
                    fileName = media.fileName,
                    mimeType = media.mimeType,
                    bytes = media.bytes
                )
                // Id, uri, name and size come from the saved entity, while type comes from the
                // picked MIME type, so "image/png" becomes "image" and "application/pdf" becomes
                // "file".
                attachmentsState.value = attachmentsState.value + MediaFileMetadata(
                    id = entity.id,
                    uri = entity.filePath,
                    type = when {
                        mimeType.startsWith("image/") -> "image"
                        mimeType.startsWith("video/") -> "video"
                        mimeType.startsWith("audio/") -> "audio"
                        else -> "file"
                    },
                    name = entity.fileName,
                    size = entity.fileSize
                )
                // The callback receives the full accumulated list, not just the new file.
                onResult(
                    json.encodeToString(
                        ListSerializer(MediaFileMetadata.serializer()),
                        attachmentsState.value
                    )
                )
            }
        } catch (throwable: Throwable) {
            // Thrown messages become the visible error; a throwable with no message falls back to
            // the generic text.
            errorMessage.value = throwable.message ?: "Failed to add media"
        } finally {
            isLoading.value = false
        }
    }
}

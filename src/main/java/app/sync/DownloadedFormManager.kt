package app.sync

import androidx.room.immediateTransaction
import androidx.room.useWriterConnection
import app.capture.FileStorage
import app.form.mapping.FormRepository
import app.model.FormStatus2
import com.elvovik.dimescollect.data.local.DimesDatabase
import com.elvovik.dimescollect.data.local.toDomain
import com.elvovik.dimescollect.data.local.toEntity
import com.elvovik.dimescollect.domain.model.DownloadedForm
import com.elvovik.dimescollect.domain.model.Form
import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json

/**
 * Manages locally stored (downloaded) forms.
 *
 * Handles:
 * - Saving forms locally for offline collection
 * - Checking for updates on the server
 * - Deleting forms and their data
 * - Syncing project/form metadata from Supabase
 *
 * @param database Local Room database
 * @param remoteSource Supabase source for form fetching
 * @param fileStorage File storage for attachment files
 */
class DownloadedFormManager(
    val database: DimesDatabase,
    private val remoteSource: FormRepository,
    private val fileStorage: FileStorage
) {
    /**
     * Checks if a newer version of a form is available.
     *
     * @param formId The form ID to check
     * @return FormStatus2 indicating whether update is available
     */
    suspend fun checkFormVersion(formId: String): FormStatus2 {
        // A form that is not stored locally reports versions 0 and 0 without contacting the
        // server.
        val localForm =
            database.downloadedFormDao().getByFormId(formId) ?: return FormStatus2(
                0,
                0,
                "Form not downloaded locally"
            )

        // The server check is given the locally stored version to compare against.
        return remoteSource.checkPublishedVersion(formId, localForm.version)
    }

    /**
     * Deletes the form's local data in a transaction and then removes the
     * attachment files of its responses from disk.
     *
     * @param formId The form to delete
     */
    suspend fun deleteForm(formId: String) {
        // Attachment rows are read before the transaction deletes them because their file paths
        // are still needed afterwards.
        val responseIds = database.formResponseDao().getResponseIdsByFormId(formId)
        val attachments =
            if (responseIds.isNotEmpty()) {
                database.mediaAttachmentDao().getByResponseIds(responseIds)
            } else {
                emptyList()
            }
        // Attachments, then responses, then the form row are deleted in one transaction, so a
        // failure leaves all three in place.
        database.useWriterConnection { it.immediateTransaction {
            if (responseIds.isNotEmpty()) {
                database.mediaAttachmentDao().deleteByResponseIds(responseIds)
            }
            database.formResponseDao().deleteByFormId(formId)
            database.downloadedFormDao().deleteByFormId(formId)
        } }
        // Files are removed only after the rows are gone. Each failed delete is ignored so the
        // remaining files are still tried, and any file that fails stays on disk.
        attachments.forEach { attachment ->
            runCatching { fileStorage.deleteFile(attachment.filePath) }
        }
    }

    /**
     * Saves a form to local storage for offline collection.
     *
     * @param form The form domain model to save
     * @param projectName Name of the project the form belongs to
     */
    suspend fun saveDownloadedForm(
        form: Form,
        projectName: String
    ) {
        // Re-saving an existing form keeps its original downloadedAt. A first save passes null.
        val existing = database.downloadedFormDao().getByFormId(form.id)
        val downloadedAt = existing?.downloadedAt

        val entity =
            form.toEntity(
                projectName = projectName,
                downloadedAt = downloadedAt
            )
        database.downloadedFormDao().upsert(entity)
    }

    /**
     * Syncs user's projects and forms from Supabase.
     *
     * Fetches all projects and forms for the current user's organization.
     */
    suspend fun syncUserForms() =
        (
            database.userProfileDao().getCurrent()
                ?: error("User profile not found. Please sign in again.")
        ).let { profile ->
            remoteSource.getPublishedFormsByOrganization(profile.organizationId, profile.userId)
        }

    /**
     * Finds a locally downloaded form by ID.
     *
     * @param formId The form ID to look up
     * @return The downloaded form if found locally, null otherwise
     */
    suspend fun findDownloadedForm(formId: String): DownloadedForm? {
        val entity = database.downloadedFormDao().getByFormId(formId)
        return entity?.toDomain()
    }

    /**
     * Gets the total count responses for the given form IDs.
     *
     * @param formIds List of form IDs
     * @return Total count of responses
     */
    suspend fun countResponses(formIds: List<String>): Int =
        formIds.sumOf { formId ->
            val responseCount = database.formResponseDao().getCountByFormId(formId)
            // One count query runs per form ID, and an empty list totals 0.
            responseCount
        }

    /**
     * Refreshes a form by re-downloading it from the server.
     *
     * Fetches the latest version from the server and updates the local copy.
     *
     * @param formId The form ID to refresh
     */
    suspend fun refreshFormFromServer(formId: String) {
        // The profile is required first, so a missing profile fails even when the form is not
        // stored locally.
        val profile =
            database.userProfileDao().getCurrent()
                ?: error("User profile not found")

        // A form that is not stored locally returns quietly without any server call.
        val localForm =
            database.downloadedFormDao().getByFormId(formId)
                ?: return // Form not locally downloaded, nothing to refresh

        // Fetch latest version from server
        val updatedForm =
            remoteSource.getPublishedForm(
                formId = formId,
                orgId = profile.organizationId,
                userId = profile.userId
            ) ?: error("Form not found on server")

        // Update the local entity with the new form data
        val now = Clock.System.now().toEpochMilliseconds()
        // Like saveDownloadedForm, this keeps downloadedAt and sets updatedAt to now. The stored
        // JSON keeps the local project name rather than the one on the fetched form.
        database.downloadedFormDao().updateVersion(
            formId = formId,
            title = updatedForm.title,
            description = updatedForm.description,
            version = updatedForm.version,
            updatedAt = now,
            formData = Json.encodeToString(Form.serializer(), updatedForm.copy(projectName = localForm.projectName))
        )
    }
}

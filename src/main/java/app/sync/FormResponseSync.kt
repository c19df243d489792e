/*
 * Sends locally stored form responses that are ready to send to the Supabase tables form_responses
 * and form_question_responses, then records the outcome in the local database. The two entry
 * points take a mutex, load READY_TO_SEND responses and pass them to syncResponses. syncResponses
 * marks each one SYNCING, calls syncSingleResponse, and on failure marks it FAILED and collects
 * the error. syncSingleResponse uploads media first, then does a plain upsert, an upsert of a
 * single repeatable instance, or splits repeatable sections into one remote response per instance.
 * Only markSynced sets the local status to SENT.
 */
package app.sync

import com.elvovik.dimescollect.data.local.DimesDatabase
import com.elvovik.dimescollect.data.local.toDomain
import com.elvovik.dimescollect.data.remote.dto.FormQuestionResponseInsertRow
import com.elvovik.dimescollect.data.remote.dto.FormResponseUpsertRow
import com.elvovik.dimescollect.domain.model.Form
import com.elvovik.dimescollect.domain.model.FormResponse
import app.capture.FileStorage
import app.data.RepeatableSectionUtils
import app.datetime.isRepeatable
import com.elvovik.dimescollect.domain.model.FormResponseStatus as ResponseStatus
import app.model.SyncError
import com.elvovik.dimescollect.domain.model.ResponseSyncStatus as SyncStatus
import app.model.SyncSummary
import app.util.IdGenerator
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class FormResponseSync(
    private val database: DimesDatabase,
    private val formRepository: DownloadedFormManager,
    internal val supabase: SupabaseClient,
    private val sessionStore: FileStorage
) {
    /**
     * Serializes syncPendingResponses and syncSelectedResponses so two runs never load and send
     * the same ready responses at once. A direct call to syncResponses does not take this lock.
     */
    private val mutex = Mutex()

    suspend fun syncPendingResponses(): SyncSummary {
        return mutex.withLock {
            val responses = database.formResponseDao().getByStatus(ResponseStatus.READY_TO_SEND.value).map { it.toDomain() }
            syncResponses(responses)
        }
    }

    /**
     * An empty id list returns an empty summary without querying or locking. Ids that are not
     * currently READY_TO_SEND, such as already sent ones, are silently dropped by the filter.
     */
    suspend fun syncSelectedResponses(responseIds: List<String>): SyncSummary {
        if (responseIds.isEmpty()) return SyncSummary()
        return mutex.withLock {
            val responses = database.formResponseDao().getByStatus(ResponseStatus.READY_TO_SEND.value).map { it.toDomain() }
            val filtered = responses.filter { responseIds.contains(it.id) }
            syncResponses(filtered)
        }
    }

    /**
     * With no signed-in profile, every response is counted as failed and no local sync state is
     * changed.
     */
    suspend fun syncResponses(responses: List<FormResponse>): SyncSummary {
        if (responses.isEmpty()) return SyncSummary()

        val profile = database.userProfileDao().getCurrent()
        if (profile == null) {
            return SyncSummary(
                success = false,
                totalSynced = 0,
                totalFailed = responses.size,
                errors = responses.map { SyncError(it.id, "User profile not found. Please sign in again.") }
            )
        }

        var totalSynced = 0
        val syncErrors = mutableListOf<SyncError>()

        for (response in responses) {
            // The check uses the syncStatus in the passed-in snapshot. Skipped responses count as
            // neither synced nor failed, so they do not affect the success flag.
            if (response.syncStatus == SyncStatus.SYNCING) continue
            try {
                val now = Clock.System.now().toEpochMilliseconds()
                // Marks the response SYNCING before any remote work. Status and syncedAt are kept
                // as they were, so only the sync flag changes.
                database.formResponseDao().updateSyncState(
                    responseId = response.id,
                    status = response.status.value,
                    syncStatus = SyncStatus.SYNCING.value,
                    syncedAt = response.syncedAt,
                    errorMessage = null,
                    updatedAt = now
                )
                syncSingleResponse(response, profile.userId, profile.organizationId)
                totalSynced++
            } catch (error: Exception) {
                syncErrors.add(SyncError(response.id, error.message ?: "Unknown error"))
                // Runs under NonCancellable so the FAILED state is still written when the
                // coroutine is cancelled. The cancellation is then rethrown, which stops the
                // remaining responses and discards the summary.
                withContext(NonCancellable) { markSyncFailed(response, error.message ?: "Unknown error") }
                if (error is CancellationException) throw error
            }
        }

        return SyncSummary(
            success = syncErrors.isEmpty(),
            totalSynced = totalSynced,
            totalFailed = syncErrors.size,
            errors = syncErrors
        )
    }

    /**
     * Media is uploaded before the form lookup, so attachments can be uploaded even when the form
     * turns out to be missing. Every exception propagates to syncResponses, which marks the
     * response failed.
     */
    suspend fun syncSingleResponse(response: FormResponse, userId: String, organizationId: String) {
        val mediaUrls = uploadMediaForResponse(response.id)
        // _repeatableMetadata is internal bookkeeping and is removed so it never becomes an answer
        // row.
        val nonRepeatableValues = LinkedHashMap(response.data.filterKeys { it != "_repeatableMetadata" })
        // Uploaded media URLs replace the local answers of their questions
        for ((questionId, urls) in mediaUrls) {
            // For example, two uploaded photos for one question become a JsonArray of two URL
            // strings, and a single photo becomes a plain string.
            val element = when (urls.size) {
                0 -> continue
                1 -> JsonPrimitive(urls.first())
                else -> JsonArray(urls.map { JsonPrimitive(it) })
            }
            nonRepeatableValues[questionId] = element
        }
        val downloadedForm = formRepository.findDownloadedForm(response.formId)
            ?: throw IllegalStateException("Form ${response.formId} not found in downloaded forms")
        val formMeta = downloadedForm.formData
        val formVersion = downloadedForm.version
        val nowIso = Clock.System.now().toString()

        val repeatableMetadata = response.data["_repeatableMetadata"]?.jsonObject
        // True only when the metadata has type exactly "repeatable". That marks a response that
        // already represents one instance.
        val isRepeatable = repeatableMetadata?.get("type")?.jsonPrimitive?.contentOrNull == "repeatable"
        val hasRepeatableCounts = response.sectionInstanceCounts.isNotEmpty()

        // Counts without metadata lead to splitting by instance. No counts and no metadata lead to
        // one plain upsert. Metadata present leads to one upsert that carries the rebuilt source
        // descriptor.
        when {
            hasRepeatableCounts && !isRepeatable -> {
                syncRepeatableSections(
                    response = response,
                    values = nonRepeatableValues,
                    form = formMeta,
                    userId = userId,
                    organizationId = organizationId,
                    version = formVersion,
                    submittedAt = nowIso
                )
                // Returns early because syncRepeatableSections calls markSynced itself, so the
                // final markSynced would run twice.
                return
            }
            !isRepeatable -> {
                upsertResponse(
                    response = response,
                    values = nonRepeatableValues,
                    form = formMeta,
                    userId = userId,
                    organizationId = organizationId,
                    responseId = response.id,
                    version = formVersion,
                    submittedAt = nowIso,
                    source = "mobile_app"
                )
            }
            else -> {
                // Missing metadata fields fall back to an empty section id, instance 0 and
                // "mobile_app".
                val sectionId = repeatableMetadata?.get("repeatableSectionId")?.jsonPrimitive?.contentOrNull ?: ""
                val instanceIndex = repeatableMetadata?.get("instanceIndex")?.jsonPrimitive?.intOrNull ?: 0
                val originalSource = repeatableMetadata?.get("originalSource")?.jsonPrimitive?.contentOrNull
                    ?: "mobile_app"
                // The source column receives a JSON-shaped string with the same keys as the local
                // metadata.
                val sourceValue = "{\"type\":\"repeatable\",\"repeatableSectionId\":\"$sectionId\"," +
                    "\"instanceIndex\":$instanceIndex,\"originalSource\":\"$originalSource\"}"
                upsertResponse(
                    response = response,
                    values = nonRepeatableValues,
                    form = formMeta,
                    userId = userId,
                    organizationId = organizationId,
                    responseId = response.id,
                    version = formVersion,
                    submittedAt = nowIso,
                    source = sourceValue
                )
            }
        }

        markSynced(response)
    }

    suspend fun syncRepeatableSections(
        response: FormResponse,
        values: Map<String, JsonElement>,
        form: Form,
        userId: String,
        organizationId: String,
        version: Int,
        submittedAt: String
    ) {
        // If the form has no section for which isRepeatable holds, this falls back to a single
        // plain upsert under the original response id.
        val repeatableSections = form.sections.filter { isRepeatable(it) }
        if (repeatableSections.isEmpty()) {
            upsertResponse(
                response = response,
                values = values,
                form = form,
                userId = userId,
                organizationId = organizationId,
                responseId = response.id,
                version = version,
                submittedAt = submittedAt,
                source = "mobile_app"
            )
            markSynced(response)
            return
        }
        // The number of instances to try is the largest count over all sections, with a minimum of
        // 1. For example, counts {a:3, b:2} give indices 0, 1 and 2, and counts that are all 0
        // give just index 0.
        val maxInstances = response.sectionInstanceCounts.values.maxOrNull()?.takeIf { it >= 1 } ?: 1
        // Only the first repeatable section's id is written into every instance's source, even
        // when the form has several.
        val sectionId = repeatableSections.first().id
        val createdIds = mutableListOf<String>()
        var syncedInstances = 0
        try {
            for (instanceIndex in 0 until maxInstances) {
                val instanceData = RepeatableSectionUtils.instance(form, values, instanceIndex)
                // An instance is skipped when every value is null, JsonNull or an empty primitive.
                // Arrays and objects always count as values.
                val hasValues = instanceData.values.any { element ->
                    element != null && element !is JsonNull &&
                        (element !is JsonPrimitive || !element.contentOrNull.isNullOrEmpty())
                }
                if (!hasValues) continue
                // Response "r1" at instance 2 becomes "r1_i2". On this path the original response
                // id itself is never upserted remotely.
                val instanceResponseId = "${response.id}_i${instanceIndex}"
                val sourceValue = "{\"type\":\"repeatable\",\"repeatableSectionId\":\"${sectionId}\"," +
                    "\"instanceIndex\":$instanceIndex,\"originalSource\":\"mobile_app\"}"
                upsertResponse(
                    response = response,
                    values = instanceData,
                    form = form,
                    userId = userId,
                    organizationId = organizationId,
                    responseId = instanceResponseId,
                    version = version,
                    submittedAt = submittedAt,
                    source = sourceValue
                )
                createdIds.add(instanceResponseId)
                syncedInstances++
            }
        } catch (e: Exception) {
            // Remove the instance responses created so far, ignoring cleanup failures
            for (createdId in createdIds) {
                try {
                    supabase.from("form_responses").delete {
                        filter { eq("id", createdId) }
                    }
                } catch (cleanupError: Throwable) {
                }
            }
            // Rethrows the original error after cleanup so the response is marked failed locally.
            throw e
        }
        // When every instance was empty, nothing was sent. Throwing here keeps the response from
        // being marked SENT.
        if (syncedInstances == 0) {
            throw IllegalStateException("No repeatable section data to sync")
        }
        markSynced(response)
    }

    /**
     * Returns question id to uploaded URLs, in the order the DAO returns attachments. An
     * attachment already marked uploaded with a non-blank URL is reused, so retries do not upload
     * it again.
     */
    suspend fun uploadMediaForResponse(responseId: String): Map<String, List<String>> {
        val mediaList = database.mediaAttachmentDao().getByResponseId(responseId)
        val result = mutableMapOf<String, MutableList<String>>()

        for (media in mediaList) {
            val uploadUrl = if (!media.uploaded || media.uploadUrl.isNullOrBlank()) {
                // Each upload is saved locally right after it succeeds. If a later attachment
                // fails, the earlier ones are not uploaded again on the next attempt.
                withContext(Dispatchers.IO) {
                    AttachmentUploader(this@FormResponseSync, media).upload()
                }.also { url ->
                    database.mediaAttachmentDao().upsert(
                        media.copy(uploaded = true, uploadUrl = url, syncStatus = "uploaded")
                    )
                }
            } else {
                media.uploadUrl
            }
            result.getOrPut(media.questionId) { mutableListOf() }.add(uploadUrl)
        }
        return result
    }

    suspend fun upsertResponse(
        response: FormResponse,
        values: Map<String, JsonElement?>,
        form: Form,
        userId: String,
        organizationId: String,
        responseId: String,
        version: Int,
        submittedAt: String,
        source: String
    ) {
        // Gathers every question id the form defines through RepeatableSectionUtils.collect.
        // Answer keys whose base id is not in this set are dropped.
        val questionIds = mutableSetOf<String>()
        form.sections.forEach { section ->
            RepeatableSectionUtils.collect(questionIds, section.questions)
        }
        val instanceRegex = RepeatableSectionUtils.instanceSuffixRegex
        // Answers keyed by base question id; an unsuffixed key wins, otherwise the lowest instance index
        val filteredAnswers = linkedMapOf<String, JsonElement>()
        val originalKeys = linkedMapOf<String, String>()
        // One answer is kept per base question id. An unsuffixed key is never replaced once
        // stored. A suffixed key is replaced by an unsuffixed one or by one with a lower index.
        // For example, if the suffixes read as __i followed by a number, keys q1__i1, q1__i0 and
        // q1 arrive in that order, and the answer ends as q1's value.
        for ((key, value) in values) {
            // Null, JsonNull and empty-string answers never become rows.
            if (value == null || value is JsonNull) continue
            if (value is JsonPrimitive && value.contentOrNull.isNullOrEmpty()) continue
            val questionId = instanceRegex.replace(key, "")
            if (!questionIds.contains(questionId)) continue
            if (filteredAnswers[questionId] == null) {
                filteredAnswers[questionId] = value
                originalKeys[questionId] = key
            } else {
                val existingIndex = instanceRegex.find(originalKeys[questionId] ?: "")
                    ?.value?.removePrefix("__i")?.toIntOrNull()
                val newIndex = instanceRegex.find(key)?.value?.removePrefix("__i")?.toIntOrNull()
                if (existingIndex != null && (newIndex == null || newIndex < existingIndex)) {
                    filteredAnswers[questionId] = value
                    originalKeys[questionId] = key
                }
            }
        }
        // createdAt, in epoch milliseconds, is sent as an ISO-8601 instant string for the started
        // time.
        val startedAt = kotlinx.datetime.Instant.fromEpochMilliseconds(response.createdAt).toString()
        val upsertRow = FormResponseUpsertRow(
            responseId,
            response.formId,
            version,
            userId,
            response.isComplete,
            source,
            organizationId,
            startedAt,
            submittedAt
        )
        // Upserting on id means a resync overwrites the existing header row instead of failing on
        // a duplicate.
        supabase.from("form_responses").upsert(listOf(upsertRow)) {
            onConflict = "id"
        }
        // All existing answer rows for this id are deleted before inserting, so a resync replaces
        // answers instead of duplicating them. This happens even when there are no new answers,
        // which leaves a header row with no answers.
        supabase.from("form_question_responses").delete {
            filter { eq("responseId", responseId) }
        }
        // Each answer row gets a freshly generated id, because the old rows were just deleted.
        val answerRows = filteredAnswers.map { (questionId, value) ->
            FormQuestionResponseInsertRow(
                IdGenerator.newId().toString(),
                responseId,
                questionId,
                organizationId,
                value
            )
        }
        if (answerRows.isEmpty()) return
        try {
            supabase.from("form_question_responses").insert(answerRows)
        } catch (e: Exception) {
            // If the answer insert fails, the header row is removed too. The previous answers are
            // already gone by this point. The original error is kept as the cause.
            supabase.from("form_responses").delete {
                filter { eq("id", responseId) }
            }
            throw IllegalStateException("Failed to create question responses: ${e.message}", e)
        }
    }

    /**
     * Sets status SENT and sync status SYNCED, and uses the same timestamp for syncedAt and
     * updatedAt.
     */
    suspend fun markSynced(response: FormResponse) {
        val now = Clock.System.now().toEpochMilliseconds()
        database.formResponseDao().updateSyncState(
            responseId = response.id,
            status = ResponseStatus.SENT.value,
            syncStatus = SyncStatus.SYNCED.value,
            syncedAt = now,
            errorMessage = null,
            updatedAt = now
        )
    }

    /**
     * Keeps the response's status and syncedAt and records the error message. Only attachments not
     * yet uploaded are flagged "failed", so completed uploads keep their URLs for the next
     * attempt.
     */
    suspend fun markSyncFailed(response: FormResponse, errorMessage: String) {
        val now = Clock.System.now().toEpochMilliseconds()
        database.formResponseDao().updateSyncState(
            responseId = response.id,
            status = response.status.value,
            syncStatus = SyncStatus.FAILED.value,
            syncedAt = response.syncedAt,
            errorMessage = errorMessage,
            updatedAt = now
        )
        // Failures while flagging pending media are ignored
        try {
            database.mediaAttachmentDao().getByResponseId(response.id).filter { !it.uploaded }.forEach {
                database.mediaAttachmentDao().upsert(it.copy(syncStatus = "failed"))
            }
        } catch (mediaError: Throwable) {
        }
    }
}

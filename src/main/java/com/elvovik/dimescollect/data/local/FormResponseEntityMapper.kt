/*
 * Maps FormResponse to and from FormResponseEntity, storing JSON object fields as strings and
 * statuses as string codes. Reading is lenient: unparsable JSON becomes an empty object or map,
 * and unknown status codes become DRAFT and PENDING. Writing stores empty conditionalData and
 * sectionInstanceCounts as null, which reading turns back into empties, so both round-trip as
 * empty.
 */
package com.elvovik.dimescollect.data.local

import com.elvovik.dimescollect.data.local.entity.FormResponseEntity
import com.elvovik.dimescollect.domain.model.FormResponse
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import com.elvovik.dimescollect.domain.model.FormResponseStatus as ResponseStatus
import com.elvovik.dimescollect.domain.model.ResponseSyncStatus as SyncStatus

private val responseJson = Json {
    ignoreUnknownKeys = true
}

/**
 * Any failure, including valid JSON that is not an object such as "[1]", yields an empty
 * JsonObject instead of throwing.
 */
private fun parseJsonObject(raw: String): JsonObject = raw
    .runCatching { responseJson.parseToJsonElement(this).jsonObject }
    .getOrDefault(JsonObject(emptyMap()))

/**
 * Round-tripping relies on status.value and syncStatus.value producing these same codes; any other
 * code falls back to the first state.
 */
fun FormResponseEntity.toDomain(): FormResponse = FormResponse(
    id = id,
    formId = formId,
    formTitle = formTitle,
    data = parseJsonObject(data),
    status = when (status) {
        "draft" -> ResponseStatus.DRAFT
        "ready_to_send" -> ResponseStatus.READY_TO_SEND
        "sent" -> ResponseStatus.SENT
        "failed" -> ResponseStatus.FAILED
        else -> ResponseStatus.DRAFT
    },
    isComplete = isComplete,
    createdAt = createdAt,
    updatedAt = updatedAt,
    syncedAt = syncedAt,
    syncStatus = when (syncStatus) {
        "pending" -> SyncStatus.PENDING
        "syncing" -> SyncStatus.SYNCING
        "synced" -> SyncStatus.SYNCED
        "failed" -> SyncStatus.FAILED
        else -> SyncStatus.PENDING
    },
    errorMessage = errorMessage,
    conditionalData = conditionalData?.let(::parseJsonObject) ?: JsonObject(emptyMap()),
    currentSectionIndex = currentSectionIndex,
    sectionInstanceCounts = sectionInstanceCounts
        ?.runCatching {
            // A null column yields an empty map through orEmpty; malformed JSON or a non-integer
            // value yields an empty map through getOrDefault.
            responseJson.decodeFromString<Map<String, Int>>(this)
        }
        ?.getOrDefault(emptyMap())
        .orEmpty(),
)

fun FormResponse.toEntity(): FormResponseEntity = FormResponseEntity(
    id = id,
    formId = formId,
    formTitle = formTitle,
    data = responseJson.encodeToString(JsonObject.serializer(), data),
    status = status.value,
    isComplete = isComplete,
    createdAt = createdAt,
    updatedAt = updatedAt,
    syncedAt = syncedAt,
    syncStatus = syncStatus.value,
    errorMessage = errorMessage,
    conditionalData = conditionalData.takeIf { it.isNotEmpty() }
        ?.let { responseJson.encodeToString(JsonObject.serializer(), it) },
    currentSectionIndex = currentSectionIndex,
    sectionInstanceCounts = sectionInstanceCounts
        .takeIf { it.isNotEmpty() }
        ?.let {
            // An explicit String-to-Int map serializer writes e.g. {"s1":2} for a map holding s1
            // to 2.
            responseJson.encodeToString(
                MapSerializer(String.serializer(), Int.serializer()),
                it,
            )
        },
)

package com.elvovik.dimescollect.data.local

import com.elvovik.dimescollect.data.local.entity.DownloadedFormEntity
import com.elvovik.dimescollect.domain.model.DownloadedForm
import com.elvovik.dimescollect.domain.model.Form
import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json

/**
 * Decoding skips keys the Form serializer does not know, so stored JSON with extra fields still
 * loads.
 */
private val formJson = Json {
    ignoreUnknownKeys = true
}

/**
 * Decoding throws if formData is not JSON matching Form; there is no fallback here.
 */
fun DownloadedFormEntity.toDomain(): DownloadedForm = DownloadedForm(
    id = id,
    formId = formId,
    title = title,
    description = description,
    projectId = projectId,
    projectName = projectName,
    version = version,
    downloadedAt = downloadedAt,
    updatedAt = updatedAt,
    formData = formJson.decodeFromString(Form.serializer(), formData),
)

/**
 * The row id is "form_" plus the form id, e.g. id "42" gives "form_42"; passing downloadedAt keeps
 * an earlier download time while updatedAt is always now.
 */
fun Form.toEntity(
    projectName: String?,
    now: Long = Clock.System.now().toEpochMilliseconds(),
    downloadedAt: Long? = null,
): DownloadedFormEntity {
    // A null argument falls back to the form's own projectName, and the JSON is written from a
    // copy carrying this resolved name so column and JSON agree.
    val resolvedProjectName = projectName ?: this.projectName
    return DownloadedFormEntity(
        id = "form_$id",
        formId = id,
        title = title,
        description = description,
        projectId = projectId,
        projectName = resolvedProjectName,
        version = version,
        downloadedAt = downloadedAt ?: now,
        updatedAt = now,
        formData = formJson.encodeToString(Form.serializer(), copy(projectName = resolvedProjectName)),
    )
}

package com.elvovik.dimescollect.data.local

import androidx.test.core.app.ApplicationProvider
import app.Dimensions
import com.elvovik.dimescollect.data.local.entity.MediaAttachmentEntity
import com.elvovik.dimescollect.data.local.entity.UserProfileEntity
import com.elvovik.dimescollect.domain.model.Form
import com.elvovik.dimescollect.domain.model.FormResponse
import com.elvovik.dimescollect.domain.model.FormResponseStatus
import com.elvovik.dimescollect.domain.model.FormSection
import com.elvovik.dimescollect.domain.model.FormStatus
import com.elvovik.dimescollect.domain.model.ResponseSyncStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DimesDatabaseTest {
    private lateinit var db: DimesDatabase

    @Before
    fun open() {
        Dimensions.appContext = ApplicationProvider.getApplicationContext()
        db = createDimesDatabase()
    }

    @After
    fun close() = db.close()

    private val form = Form(
        id = "42", title = "Household survey", projectId = "p1", createdBy = "u1",
        createdAt = "2024-01-01T00:00:00Z", updatedAt = "2024-01-02T00:00:00Z",
        status = FormStatus.PUBLISHED, version = 2,
        sections = listOf(FormSection(id = "s1", title = "Members")),
    )

    @Test
    fun downloadedFormIsStoredReadBackUpdatedAndDeleted() = runBlocking {
        val dao = db.downloadedFormDao()
        dao.upsert(form.toEntity(projectName = "Clinics", now = 1_000))

        val stored = dao.getByFormId("42")!!.toDomain()
        // The row's own id is the form id with a form_ prefix, while getByFormId, getFormIds and
        // deleteByFormId all work with the bare 42.
        assertEquals("form_42", stored.id)
        // projectName is not set on the input form, so the stored form data picks up the Clinics
        // passed to toEntity; everything else must round-trip unchanged.
        assertEquals(form.copy(projectName = "Clinics"), stored.formData)
        assertEquals(listOf("42"), dao.getFormIds())

        dao.updateVersion("42", "Household survey v3", null, 3, 2_000, stored.formData.copy(version = 3).toEntity(null).formData)
        // single() also proves the update rewrote the existing row instead of adding a second one.
        val updated = dao.observeAll().first().single()
        assertEquals(3, updated.version)
        // downloadedAt keeps the 1_000 from the first upsert while updatedAt takes the 2_000
        // passed here.
        assertEquals(1_000, updated.downloadedAt)
        assertEquals(2_000, updated.updatedAt)

        dao.deleteByFormId("42")
        assertNull(dao.getByFormId("42"))
    }

    @Test
    fun responseKeepsItsAnswersAndMovesThroughStatuses() = runBlocking {
        val dao = db.formResponseDao()
        val response = FormResponse(
            id = "r1", formId = "42", formTitle = "Household survey",
            data = buildJsonObject { put("name", JsonPrimitive("Ann")) },
            createdAt = 10, updatedAt = 10, currentSectionIndex = 1,
            sectionInstanceCounts = mapOf("s1" to 2),
        )
        dao.upsert(response.toEntity())
        // Full equality covers the JSON answers, currentSectionIndex and the sectionInstanceCounts
        // map.
        assertEquals(response, dao.getById("r1")!!.toDomain())
        // With no status given, the response is stored under the raw value draft.
        assertEquals(1, dao.getCountByStatus("draft"))

        dao.updateStatus("r1", FormResponseStatus.READY_TO_SEND.value, true, 20)
        dao.updateSyncState("r1", FormResponseStatus.READY_TO_SEND.value, ResponseSyncStatus.SYNCING.value, null, null, 30)
        // This models a send cut off mid-way: the row marked SYNCING is reset to PENDING, while
        // its status stays READY_TO_SEND so it is picked up again.
        dao.resetStaleSyncing(ResponseSyncStatus.SYNCING.value, ResponseSyncStatus.PENDING.value)
        val ready = dao.observeByStatus("ready_to_send").first().single().toDomain()
        assertEquals(FormResponseStatus.READY_TO_SEND, ready.status)
        assertEquals(ResponseSyncStatus.PENDING, ready.syncStatus)
        assertEquals(response.data, ready.data)

        // Marking SENT and SYNCED together; getByStatus takes the raw string sent, not the enum.
        dao.updateSyncState("r1", FormResponseStatus.SENT.value, ResponseSyncStatus.SYNCED.value, 40, null, 40)
        assertEquals(listOf("r1"), dao.getByStatus("sent").map { it.id })
        assertEquals(1, dao.getCountByFormId("42"))
        dao.deleteById("r1")
        assertNull(dao.getById("r1"))
    }

    @Test
    fun unknownStatusesAndBrokenJsonReadAsADraft() = runBlocking {
        val dao = db.formResponseDao()
        // The entity is corrupted after conversion: an unknown status, a null sync status, data
        // that is not JSON, and counts stored as an array instead of an object.
        dao.upsert(FormResponse(id = "r2", formId = "42", createdAt = 1, updatedAt = 1).toEntity().copy(
            status = "archived", syncStatus = null, data = "{not json", sectionInstanceCounts = "[1]",
        ))
        val read = dao.getById("r2")!!.toDomain()
        assertEquals(FormResponseStatus.DRAFT, read.status)
        assertEquals(ResponseSyncStatus.PENDING, read.syncStatus)
        // Unparsable data reads as an empty JSON object, and the array counts read as an empty
        // map.
        assertEquals(0, read.data.size)
        assertEquals(emptyMap<String, Int>(), read.sectionInstanceCounts)
    }

    @Test
    fun mediaAndProfileRows() = runBlocking {
        val media = db.mediaAttachmentDao()
        // The second field is the response id, as the delete by r1 below shows; only m2 carries an
        // upload URL.
        media.upsert(MediaAttachmentEntity("m1", "r1", "q1", "/f/a.jpg", "a.jpg", "image/jpeg", 10, false, null, null))
        media.upsert(MediaAttachmentEntity("m2", "r2", "q1", "/f/b.jpg", "b.jpg", "image/jpeg", 20, true, "http://x/b.jpg", "uploaded"))
        // The ids are sorted because the test does not rely on the order getByResponseIds returns.
        assertEquals(listOf("m1", "m2"), media.getByResponseIds(listOf("r1", "r2")).map { it.id }.sorted())
        media.deleteByResponseIds(listOf("r1"))
        assertEquals(emptyList<MediaAttachmentEntity>(), media.getByResponseId("r1"))
        assertEquals("http://x/b.jpg", media.getById("m2")!!.uploadUrl)

        val profiles = db.userProfileDao()
        profiles.upsert(UserProfileEntity(authUserId = "a1", userId = "u1", organizationId = "o1", updatedAt = 100))
        profiles.upsert(UserProfileEntity(authUserId = "a2", userId = "u2", organizationId = "o1", updatedAt = 200))
        // u2 was both written last and has updatedAt 200 against 100, so either ordering by
        // getCurrent would pass here.
        assertEquals("u2", profiles.getCurrent()!!.userId)
        assertEquals("u1", profiles.getByAuthUserId("a1")!!.userId)
        profiles.clearAll()
        // After clearAll, no current profile is left, so getCurrent gives null.
        assertNull(profiles.getCurrent())
    }
}

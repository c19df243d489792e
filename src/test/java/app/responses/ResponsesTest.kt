/*
 * Exercises the form-filling view model, the response lists and the sync path end to end against
 * the backend from startBackend, without any Compose UI. setUp builds services in a private Koin
 * application and wires the downloaded-form manager, local response repository and sync object by
 * hand. It then signs in and downloads f-household, so every test starts with that one form stored
 * locally. household and saved fill and persist a complete response, stored and listed read it
 * back, and waitFor pumps the main looper until asynchronous work finishes. Assertions cover local
 * state, the backend's rows and its stored files.
 */
package app.responses

import androidx.lifecycle.viewModelScope
import app.Dimensions
import app.capture.FileStorage
import app.di.ServiceFactory
import app.forms.FormBatchAction
import app.formresponse.FormResponseViewModel
import app.sync.DownloadedFormManager
import app.sync.FormRepository
import app.sync.FormResponseSync
import app.sync.UserAuthRepository
import com.elvovik.dimescollect.data.local.DimesDatabase
import com.elvovik.dimescollect.domain.model.FormResponse
import com.elvovik.dimescollect.domain.model.FormResponseStatus
import com.elvovik.dimescollect.domain.model.ResponseSyncStatus
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.storage.storage
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import status.ResponseSortOrder
import stubs.SupabaseStub
import testing.backendServices
import testing.startBackend
import app.form.mapping.FormRepository as SupabaseApi

@RunWith(RobolectricTestRunner::class)
class ResponsesTest {
    private lateinit var stub: SupabaseStub
    private lateinit var koin: Koin
    private lateinit var db: DimesDatabase
    private lateinit var client: SupabaseClient
    private lateinit var manager: DownloadedFormManager
    private lateinit var repo: FormRepository
    private lateinit var sync: FormResponseSync

    @Before
    fun setUp() {
        stub = startBackend()
        // koinApplication creates an isolated container that is never registered globally, so
        // tearDown only closes the database and the backend and does not stop Koin.
        koin = koinApplication {
            modules(module {
                includes(backendServices())
            })
        }.koin
        db = koin.get()
        client = koin.get()
        // Joined as the app's definitions (DimesLambda 18-22) join them.
        val files = FileStorage(Dimensions.appContext)
        // The remote form repository is imported under an alias because app.sync.FormRepository,
        // the local response store, has the same simple name.
        val remote = SupabaseApi(client)
        manager = DownloadedFormManager(db, remote, files)
        repo = FormRepository(db, files)
        // Sync needs the local database, the manager, the Supabase client and the file storage
        // together, since it reads local responses and media and writes to the backend's tables
        // and storage.
        sync = FormResponseSync(db, manager, client, files)
        runBlocking {
            assertTrue(koin.get<UserAuthRepository>().signIn("field@dimes.test", "field123").isSuccess)
            manager.saveDownloadedForm(remote.getPublishedForm("f-household", "org-1", "u-field")!!, "Community Health")
        }
    }

    @After
    fun tearDown() {
        db.close()
        stub.stop()
    }

    /** A household response filled in completely, with two members in the repeatable section. */
    private fun household(): FormResponseViewModel {
        val vm = FormResponseViewModel(manager, repo)
        runBlocking { vm.load("f-household", null) }
        // Repeated questions carry an __iN suffix for the instance index, so q-member__i0 and
        // q-member__i1 are the first and second member; the last test reads Baraka back as
        // q-member of instance 1.
        mapOf(
            "q-head" to "Amina", "q-size" to "4", "q-visit" to "2024-05-01", "q-member__i0" to "Amina",
            "q-member__i1" to "Baraka", "q-smoke" to "yes", "q-symptoms" to listOf("fever"),
        ).forEach(vm::updateAnswer)
        // q-cigs goes through updateConditionalAnswer, which keeps it in conditionalAnswers apart
        // from answers, as the reload in the first test checks.
        vm.updateConditionalAnswer("q-cigs", "10")
        // The instance count is set directly on the mutable state, because nothing here adds a
        // section instance; two instances of s-hh-2 match the two q-member answers.
        vm.mutableState.update { it.copy(sectionInstanceCounts = mapOf("s-hh-2" to 2)) }
        return vm
    }

    private fun saved(vm: FormResponseViewModel): String {
        // submitResponse completes asynchronously, so the helper waits until a response exists and
        // no unsaved changes remain before returning its id.
        vm.submitResponse()
        waitFor { vm.state.value.response != null && !vm.state.value.hasUnsavedChanges }
        return vm.state.value.response!!.id
    }

    /**
     * The !! fails the test if the id is not in the local store.
     */
    private fun stored(id: String): FormResponse = runBlocking { repo.getResponse(id)!! }

    private fun listed(vm: ResponseQueueViewModel, expected: Int): List<FormResponse> {
        // A collector is launched in the view model's own scope so combinedState keeps updating;
        // the wait then holds until its size equals expected, which also covers a list shrinking
        // after a filter or status change.
        vm.viewModelScope.launch { vm.combinedState.collect() }
        waitFor { vm.combinedState.value.size == expected }
        return vm.combinedState.value
    }

    @Test
    fun nextChecksTheSectionAndADraftIsSavedOnceAndReloaded() {
        val vm = FormResponseViewModel(manager, repo)
        runBlocking { vm.load("f-household", null) }
        vm.updateAnswer("q-head", "Amina")
        // Advancing with only q-head answered must report q-size and q-visit as errors and keep
        // the first section current.
        vm.nextSection()
        assertEquals(setOf("q-size", "q-visit"), vm.state.value.errors.keys)
        assertEquals(0, vm.state.value.currentSectionIndex)

        vm.updateAnswer("q-size", "4")
        vm.updateAnswer("q-visit", "2024-05-01")
        vm.nextSection()
        // Once the section is valid, moving on saves a draft, and that success message is what the
        // test waits for before checking the new index.
        waitFor { vm.state.value.successMessage == "Draft saved" }
        assertEquals(1, vm.state.value.currentSectionIndex)
        assertTrue(vm.state.value.errors.isEmpty())
        vm.mutableState.update { it.copy(sectionInstanceCounts = mapOf("s-hh-2" to 2)) }
        vm.updateAnswer("q-member__i1", "Baraka")
        vm.updateConditionalAnswer("q-cigs", "10")
        // Saving again updates the same draft, so the DAO holds exactly one draft with the
        // returned id.
        val id = saved(vm)
        assertEquals(listOf(id), runBlocking { db.formResponseDao().getByStatus("draft") }.map { it.id })

        // A fresh view model loading that id must restore answers, conditional answers, the
        // section index and the instance counts.
        val reopened = FormResponseViewModel(manager, repo)
        runBlocking { reopened.load("f-household", id) }
        with(reopened.state.value) {
            assertFalse(isLoading)
            assertEquals("Household Survey", form?.title)
            assertEquals("Amina", answers["q-head"])
            assertEquals("Baraka", answers["q-member__i1"])
            assertEquals("10", conditionalAnswers["q-cigs"])
            assertEquals(1, currentSectionIndex)
            assertEquals(mapOf("s-hh-2" to 2), sectionInstanceCounts)
        }

        // Loading a form id that was never downloaded sets loadError instead of throwing.
        runBlocking { reopened.load("f-missing", null) }
        assertEquals("Form not found. Please download the form first.", reopened.state.value.loadError)
    }

    @Test
    fun missingRequiredAnswersBlockReadyToSendAndTheDraftsListFiltersMarksAndDeletes() {
        val complete = saved(household())
        val vm = household()
        // A single space counts as a missing required answer, so readyToSend reports the field,
        // skips its callback and saves nothing.
        vm.updateAnswer("q-member__i1", " ")
        var sent = false
        vm.readyToSend { sent = true }
        assertEquals("This field is required", vm.state.value.errors["q-member__i1"])
        assertFalse(sent)
        assertNull(vm.state.value.response)
        val incomplete = saved(vm)

        val drafts = ResponseListViewModel(repo, FormResponseStatus.DRAFT, manager)
        assertEquals(2, listed(drafts, 2).size)
        // A query that matches no draft empties the list; household brings both back.
        drafts.searchQuery.value = "clinic"
        listed(drafts, 0)
        drafts.searchQuery.value = "household"
        // OLDEST orders by creation, so the draft saved first comes first.
        drafts.sortOrder.value = ResponseSortOrder.OLDEST
        assertEquals(listOf(complete, incomplete), listed(drafts, 2).map { it.id })
        // Only the complete draft is marked; the incomplete one stays a draft, and the message
        // counts both outcomes, so two selected give Marked 1 as ready to send. 1 incomplete.
        runBlocking { markResponsesReadyToSend(drafts, listOf(complete, incomplete)) }
        assertEquals("Marked 1 as ready to send. 1 incomplete", drafts.uiState.value.successMessage)
        assertEquals(FormResponseStatus.READY_TO_SEND, stored(complete).status)
        assertEquals(FormResponseStatus.DRAFT, stored(incomplete).status)
        // The drafts list drops the response that is now ready to send.
        assertEquals(listOf(incomplete), listed(drafts, 1).map { it.id })

        // The batch delete removes the draft from the local store and reports how many were
        // deleted.
        runBlocking { FormBatchAction().deleteResponses(drafts, listOf(incomplete)) }
        assertEquals("Deleted 1 response(s)", drafts.uiState.value.successMessage)
        assertNull(runBlocking { repo.getResponse(incomplete) })
    }

    @Test
    fun syncSendsEachRepeatInstanceAndTheMediaThenMarksTheResponseSent() {
        val vm = household()
        val id = saved(vm)
        val photo = byteArrayOf(1, 2, 3)
        // The photo is stored locally against q-photo of this response, and its media id is used
        // in the upload path below.
        val media = runBlocking { repo.saveMedia(id, "q-photo", "house.jpg", "image/jpeg", photo) }
        // readyToSend gets an empty callback; the status change is asynchronous, hence the wait on
        // the stored status.
        vm.readyToSend { }
        waitFor { stored(id).status == FormResponseStatus.READY_TO_SEND }

        val ready = SyncViewModel(repo, sync)
        ready.syncAll()
        waitFor { ready.uiState.value.successMessage != null }
        assertEquals("Synced 1 response(s)", ready.uiState.value.successMessage)

        // The object path the sync is expected to use: form-responses, then the response id, the
        // question id and the media id with a .jpg extension.
        val path = "form-responses/$id/q-photo/${media.id}.jpg"
        assertArrayEquals(photo, stub.file("form-attachments", path))
        // The two member instances become two backend responses with ids suffixed _i0 and _i1;
        // sorting makes the check independent of insert order.
        assertEquals(listOf("${id}_i0", "${id}_i1"), stub.rows("form_responses").map { it["id"]!!.jsonPrimitive.content }.sorted())
        // For the second instance, q-member holds that instance's answer, q-head and q-cigs, asked
        // once, are repeated in it, and q-photo holds the public URL of the uploaded object.
        val second = stub.rows("form_question_responses").filter { it["responseId"] == JsonPrimitive("${id}_i1") }
            .associate { it["questionId"]!!.jsonPrimitive.content to (it["value"] as? JsonPrimitive)?.content }
        assertEquals("Baraka", second["q-member"])
        assertEquals("Amina", second["q-head"])
        assertEquals("10", second["q-cigs"])
        assertEquals("${stub.url}/storage/v1/object/public/form-attachments/$path", second["q-photo"])
        with(stored(id)) {
            assertEquals(FormResponseStatus.SENT, status)
            assertEquals(ResponseSyncStatus.SYNCED, syncStatus)
        }
        // The sent list, built with no manager, must show just this response once sync has marked
        // it SENT and SYNCED.
        assertEquals(listOf(id), listed(SentResponsesViewModel(repo, FormResponseStatus.SENT, null), 1).map { it.id })
    }

    @Test
    fun aFailedUploadLeavesTheResponseFailedWithItsErrorAndNoRows() {
        val vm = household()
        val id = saved(vm)
        val media = runBlocking { repo.saveMedia(id, "q-photo", "house.jpg", "image/jpeg", byteArrayOf(1)) }
        // The storage refuses to overwrite an object that is already there.
        runBlocking { client.storage.from("form-attachments").upload("form-responses/$id/q-photo/${media.id}.jpg", byteArrayOf(9)) }
        vm.readyToSend { }
        waitFor { stored(id).status == FormResponseStatus.READY_TO_SEND }

        val ready = SyncViewModel(repo, sync)
        // The wait is on isSyncing rather than on a message, because on failure successMessage
        // stays null.
        ready.syncSelected(listOf(id))
        waitFor { !ready.uiState.value.isSyncing }
        val error = ready.uiState.value.errorMessage!!
        // The storage error text must reach the UI state, and the same string must be stored on
        // the response.
        assertTrue(error, error.contains("already exists"))
        assertNull(ready.uiState.value.successMessage)
        // The response keeps READY_TO_SEND while its sync status becomes FAILED, the attachment is
        // marked failed, and neither backend table gets a row, so the upload happens before any
        // insert.
        with(stored(id)) {
            assertEquals(FormResponseStatus.READY_TO_SEND, status)
            assertEquals(ResponseSyncStatus.FAILED, syncStatus)
            assertEquals(error, errorMessage)
        }
        assertEquals("failed", runBlocking { db.mediaAttachmentDao().getById(media.id) }!!.syncStatus)
        assertTrue(stub.rows("form_responses").isEmpty())
        assertTrue(stub.rows("form_question_responses").isEmpty())
    }

    /**
     * Polls for up to 30 seconds, idling the Robolectric main looper between checks so main-thread
     * coroutines advance; the final assert fails the test, without a message, if the condition
     * never held.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }
}

/*
 * Tests FormsViewModel and DownloadedFormManager against the backend from startBackend, resolved
 * from a private Koin app holding backendServices plus the remote FormRepository and the manager.
 * signedIn signs in through UserAuthRepository before building the view model, and loadedForms
 * starts the load by reporting connectivity, then waits for it. The tests cover which forms a user
 * sees per project, download with version check and refresh, a question whose config holds JSON
 * nulls, and deleting a form together with its responses and media files. waitFor polls while
 * idling the main looper.
 */
package app.forms

import app.Dimensions
import app.capture.FileStorage
import app.di.ServiceFactory
import app.form.mapping.FormRepository
import app.sync.DownloadedFormManager
import app.sync.UserAuthRepository
import com.elvovik.dimescollect.data.local.DimesDatabase
import com.elvovik.dimescollect.data.local.entity.FormResponseEntity
import com.elvovik.dimescollect.data.local.entity.MediaAttachmentEntity
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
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
import stubs.SupabaseStub
import testing.backendServices
import testing.startBackend

@RunWith(RobolectricTestRunner::class)
class FormsViewModelTest {
    private lateinit var stub: SupabaseStub
    /**
     * Private to each test; tearDown closes the database taken from it.
     */
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        stub = startBackend()
        // ServiceFactory kinds 1-3, and the remote forms repository and form manager as the app's
        // DI builds them (DimesLambda kinds 18 and 19).
        koin = koinApplication {
            modules(module {
                includes(backendServices())
                // This FormRepository is the remote one from app.form.mapping; its argument, like
                // the manager's first two, is resolved by type within this module.
                single { FormRepository(get()) }
                single { DownloadedFormManager(get(), get(), FileStorage(Dimensions.appContext)) }
            })
        }.koin
    }

    @After
    fun tearDown() {
        koin.get<DimesDatabase>().close()
        stub.stop()
    }

    /**
     * Fails the test at once if sign-in fails, so a view model is only built for a signed-in user.
     */
    private fun signedIn(email: String, password: String): FormsViewModel = runBlocking {
        assertTrue(koin.get<UserAuthRepository>().signIn(email, password).isSuccess)
        FormsViewModel(koin.get())
    }

    /** The form ids by project once the view model has loaded them (on coming online). */
    private fun FormsViewModel.loadedForms(): Map<String, List<String>> {
        onConnectivityChanged(true)
        // Requiring a non-empty map as well as the loading flag keeps the wait going until results
        // have landed.
        waitFor { !uiState.value.isLoadingAccessible && uiState.value.accessibleForms.isNotEmpty() }
        // Reduced to project id mapped to form ids in the order loaded, so the expected maps
        // compare whole.
        return uiState.value.accessibleForms.mapValues { (_, p) -> p.forms.map { it.id } }
    }

    @Test
    fun usersSeePublishedFormsOfTheirProjectsAndAGlobalAdminThoseOfTheOrganisation() {
        // Access row to Community Health, role on Water Points; the School Census access row is
        // inactive and Nutrition Check is a draft.
        val field = signedIn("field@dimes.test", "field123")
        assertEquals(mapOf("p-health" to listOf("f-clinic", "f-household"), "p-water" to listOf("f-water")), field.loadedForms())

        runBlocking { koin.get<UserAuthRepository>().signOut() }
        val admin = signedIn("admin@dimes.test", "admin123")
        // Only p-schools is added for the admin; the draft form stays hidden here too.
        assertEquals(
            mapOf("p-health" to listOf("f-clinic", "f-household"), "p-water" to listOf("f-water"), "p-schools" to listOf("f-school")),
            admin.loadedForms()
        )
    }

    @Test
    fun aDownloadedFormIsReadBackWithItsSectionsAndANewerServerVersionIsFetched() = runBlocking {
        val viewModel = signedIn("field@dimes.test", "field123")
        val household = viewModel.run { loadedForms(); uiState.value.accessibleForms.getValue("p-health").forms.first { it.id == "f-household" } }
        viewModel.downloadForm(household, "Community Health")
        // The download runs asynchronously, so the downloaded list is awaited before the message
        // is read.
        waitFor { viewModel.downloadedForms.value.isNotEmpty() }
        assertEquals("Downloaded Household Survey", viewModel.uiState.value.successMessage)

        val manager = koin.get<DownloadedFormManager>()
        val stored = manager.findDownloadedForm("f-household")!!
        assertEquals("Community Health", stored.projectName)
        assertEquals(listOf("Household", "Members", "Health", "Evidence"), stored.formData.sections.map { it.title })
        // The stored questions must equal the loaded ones in full, so nothing is lost in storage.
        assertEquals(household.sections.flatMap { it.questions }, stored.formData.sections.flatMap { it.questions })
        // Right after download the local and server versions match, so no update is offered.
        assertFalse(manager.checkFormVersion("f-household").updateAvailable)

        // The form is edited on the server: version 3.
        koin.get<SupabaseClient>().from("forms").upsert(buildJsonObject { put("id", "f-household"); put("version", 3); put("title", "Household Survey v3") })
        // Comparing the stored version 2 with the server's 3 sets updateAvailable.
        val status = manager.checkFormVersion("f-household")
        assertTrue(status.updateAvailable)
        assertEquals(2, status.localVersion)
        assertEquals(3, status.serverVersion)
        // Refreshing replaces the version and form data but keeps the original download time.
        manager.refreshFormFromServer("f-household")
        val refreshed = manager.findDownloadedForm("f-household")!!
        assertEquals(3, refreshed.version)
        assertEquals("Household Survey v3", refreshed.formData.title)
        assertEquals(stored.downloadedAt, refreshed.downloadedAt)

        // Unpublished on the server: no update is offered.
        koin.get<SupabaseClient>().from("forms").upsert(buildJsonObject { put("id", "f-household"); put("version", 4); put("status", "DRAFT") })
        // The version rises to 4, yet the DRAFT status alone turns the offer off and sets the
        // message.
        val unpublished = manager.checkFormVersion("f-household")
        assertFalse(unpublished.updateAvailable)
        assertEquals("Form is no longer published", unpublished.message)
    }

    @Test
    fun aQuestionWhoseOptionsAndFormatsAreJsonNullStillLoads() = runBlocking {
        val viewModel = signedIn("field@dimes.test", "field123")
        // A question row whose config holds options and allowedFormats as JSON null, inserted
        // before the forms load so it is read with them.
        koin.get<SupabaseClient>().from("form_questions").insert(buildJsonObject {
            put("id", "q-note"); put("sectionId", "s-hh-1"); put("order", 9); put("type", "SHORT_TEXT"); put("title", "Note")
            put("config", buildJsonObject { put("options", JsonNull); put("allowedFormats", JsonNull) })
        })
        val household = viewModel.run { loadedForms(); uiState.value.accessibleForms.getValue("p-health").forms.first { it.id == "f-household" } }
        val note = household.sections.first().questions.first { it.id == "q-note" }
        // Both JSON nulls come back as Kotlin nulls instead of breaking the load.
        assertNull(note.options)
        assertNull(note.allowedFormats)
    }

    @Test
    fun deletingAFormRemovesItsResponsesAndTheirMediaFiles() = runBlocking {
        val viewModel = signedIn("field@dimes.test", "field123")
        val forms = viewModel.run { loadedForms(); uiState.value.accessibleForms.values.flatMap { it.forms } }
        val manager = koin.get<DownloadedFormManager>()
        // Every loaded form is stored as downloaded, with an empty project name when none is
        // given.
        forms.forEach { manager.saveDownloadedForm(it, it.projectName ?: "") }
        val database = koin.get<DimesDatabase>()
        // A file under responses/r-1/media in filesDir, referenced below by r-1's attachment, so
        // its deletion can be checked.
        val media = File(Dimensions.appContext.filesDir, "responses/r-1/media/photo.jpg").apply { parentFile!!.mkdirs(); writeText("jpg") }
        for ((id, formId) in listOf("r-1" to "f-clinic", "r-2" to "f-clinic", "r-3" to "f-water")) {
            // Three draft responses: r-1 and r-2 of f-clinic, r-3 of f-water.
            database.formResponseDao().upsert(FormResponseEntity(id, formId, null, "{}", "draft", false, 1, 1, null, null, null, null, 0, null))
        }
        database.mediaAttachmentDao().upsert(MediaAttachmentEntity("m-1", "r-1", "q-photo", media.path, "photo.jpg", "image/jpeg", 3, false, null, null))
        waitFor { viewModel.downloadedForms.value.size == 3 }
        // Only the two f-clinic responses are counted.
        assertEquals(2, viewModel.countResponses(viewModel.downloadedForms.value.filter { it.formId == "f-clinic" }))

        viewModel.deleteForm("f-clinic")
        waitFor { viewModel.uiState.value.successMessage == "Form deleted" && viewModel.downloadedForms.value.size == 2 }
        assertFalse(viewModel.uiState.value.isDeleting)
        assertNull(manager.findDownloadedForm("f-clinic"))
        // Responses of other forms stay untouched.
        assertEquals(listOf("r-3"), database.formResponseDao().getResponseIdsByFormId("f-water"))
        assertEquals(0, manager.countResponses(listOf("f-clinic")))
        assertTrue(database.mediaAttachmentDao().getByResponseIds(listOf("r-1")).isEmpty())
        assertFalse(media.exists())
    }

    /**
     * Polls for up to 30 seconds, idling the main looper so posted work runs and sleeping 10 ms
     * between checks; the final assert fails the test on timeout.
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

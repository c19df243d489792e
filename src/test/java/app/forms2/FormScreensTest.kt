/*
 * Drives three Compose screens under Robolectric: the forms catalogue, where selected forms are
 * downloaded; the downloads screen, where a form is deleted together with its responses; and the
 * form picker with its search box. Each test starts the backend and builds a global Koin graph
 * from backendServices plus a form repository, a downloaded-form manager and FormsViewModel. It
 * signs in before any screen is set. The downloaded helper writes published forms straight into
 * local storage, so the delete and pick screens open with data already present. tearDown closes
 * the database fetched from the graph, then stops Koin and the backend.
 */
package app.forms2

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import app.Dimensions
import app.capture.FileStorage
import app.di.ServiceFactory
import app.download.ui.DownloadsScreen
import app.form.mapping.FormRepository
import app.formselect.formSelect
import app.forms.FormsViewModel
import app.sync.DownloadedFormManager
import app.sync.UserAuthRepository
import com.elvovik.dimescollect.data.local.DimesDatabase
import com.elvovik.dimescollect.data.local.entity.FormResponseEntity
import io.github.jan.supabase.SupabaseClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import stubs.SupabaseStub
import testing.backendServices
import testing.startBackend
import testing.waitWithLooper

/** The download-forms, delete-forms and pick-a-form screens against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class FormScreensTest {
    @get:Rule
    val compose = createComposeRule()
    private lateinit var stub: SupabaseStub
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        stub = startBackend()
        // As the app's DI joins them: ServiceFactory 1-3, DimesLambda 18/19, DependencyFactory 1.
        koin = startKoin {
            modules(module {
                includes(backendServices())
                single { FormRepository(get()) }
                // The manager's file storage is built from the Robolectric application context
                // rather than resolved from the graph.
                single { DownloadedFormManager(get(), get(), FileStorage(Dimensions.appContext)) }
                viewModel { FormsViewModel(get()) }
            })
        }.koin
        // Signing in inside runBlocking means the session exists before any screen is composed;
        // the assertion stops the test at setup if sign-in fails.
        runBlocking { assertTrue(koin.get<UserAuthRepository>().signIn("field@dimes.test", "field123").isSuccess) }
    }

    @After
    fun tearDown() {
        koin.get<DimesDatabase>().close()
        stopKoin()
        stub.stop()
    }

    /**
     * Fetches each published form for organisation org-1 and user u-field and saves it locally
     * with the label Community Health; the !! fails the test at once if a form id is not
     * published.
     */
    private fun downloaded(vararg formIds: String) = runBlocking {
        formIds.forEach { koin.get<DownloadedFormManager>().saveDownloadedForm(koin.get<FormRepository>().getPublishedForm(it, "org-1", "u-field")!!, "Community Health") }
    }

    /**
     * Waits through waitWithLooper until the number of nodes showing exactly this text equals
     * count, so a count of 0 checks that a text has gone and a count of 1 fails to match a
     * duplicate.
     */
    private fun shows(text: String, count: Int = 1) = compose.waitWithLooper { compose.onAllNodesWithText(text).fetchSemanticsNodes().size == count }

    @Test
    fun twoSelectedFormsAreDownloadedAndBadged() {
        compose.setContent { FormsComposables.FormsScreen(onBack = {}) }
        shows("Household Survey")
        // The long press is expected to start selection with Household Survey selected, so the
        // plain click on Clinic Visit adds to it and the button reads Download (2).
        compose.onNodeWithText("Household Survey").performTouchInput { longClick() }
        compose.onNodeWithText("Clinic Visit").performClick()
        compose.onNodeWithText("Download (2)").performClick()
        // Both rows should carry the Downloaded badge, and the screen should report the batch;
        // exactly one Get button left means one listed form is still not downloaded.
        shows("Downloaded", 2)
        shows("Downloaded 2 form(s)")
        assertEquals(1, compose.onAllNodesWithText("Get").fetchSemanticsNodes().size)
    }

    @Test
    fun aFormIsDeletedWithItsResponsesAfterConfirmation() {
        downloaded("f-household", "f-clinic")
        val responses = koin.get<DimesDatabase>().formResponseDao()
        runBlocking {
            // Two draft responses tied to f-household are written straight through the DAO, so the
            // confirmation text has responses to count; the remaining constructor arguments are
            // fixed values.
            for (id in listOf("r-1", "r-2")) responses.upsert(FormResponseEntity(id, "f-household", null, "{}", "draft", false, 1, 1, null, null, null, null, 0, null))
        }
        compose.setContent { DownloadsScreen(onBack = {}) }
        shows("Household Survey")
        // A single click on the row asks for deletion, and the dialog must count one form and both
        // of its responses.
        compose.onNodeWithText("Household Survey").performClick()
        shows("This will delete 1 form(s) and 2 associated response(s). This cannot be undone.")
        compose.onNodeWithText("Delete").performClick()
        // A count of 0 waits for the row to vanish, Clinic Visit remaining shows only the chosen
        // form went, and the DAO check proves its responses were removed too.
        shows("Household Survey", 0)
        shows("Clinic Visit")
        assertEquals(emptyList<String>(), runBlocking { responses.getResponseIdsByFormId("f-household") })
    }

    @Test
    fun aPickedFormOpensANewResponseOfIt() {
        downloaded("f-household")
        val picked = mutableListOf<String>()
        compose.setContent { formSelect(onDone = {}, onFillForm = { picked += it }) }
        shows("Household Survey")
        // A query that matches nothing should empty the list; performTextReplacement then swaps
        // the whole text instead of appending, so the filter becomes house and must still match
        // Household Survey.
        compose.onNode(hasSetTextAction()).performTextInput("zzz")
        shows("No matching forms")
        compose.onNode(hasSetTextAction()).performTextReplacement("house")
        compose.onNodeWithText("Household Survey").performClick()
        // onFillForm receives the form id, not its title, exactly once.
        assertEquals(listOf("f-household"), picked)
    }
}

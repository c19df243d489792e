/*
 * Runs the response list screen, showFormList, over the Drafts, Ready to send and Sent tabs with
 * real view models and the backend. The first test fills and submits a household draft, marks it
 * ready with a long press, syncs it from the second tab and opens it read-only from the third.
 * Because the tab is Compose state, changing it recomposes the screen with another view model. The
 * second test inserts two drafts through the DAO and deletes both through select-all and the
 * confirmation dialog. Each test gets its own Koin container, and tearDown closes its database and
 * stops the backend.
 */
package app.ui.formresponses

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import app.Dimensions
import app.capture.FileStorage
import app.di.ServiceFactory
import app.formresponse.FormResponseViewModel
import app.responses.ResponseListViewModel
import app.responses.ResponseQueueViewModel
import app.responses.SentResponsesViewModel
import app.responses.SyncViewModel
import app.sync.DownloadedFormManager
import app.sync.FormRepository
import app.sync.FormResponseSync
import app.sync.UserAuthRepository
import com.elvovik.dimescollect.data.local.DimesDatabase
import com.elvovik.dimescollect.data.local.entity.FormResponseEntity
import com.elvovik.dimescollect.domain.model.FormResponseStatus
import io.github.jan.supabase.SupabaseClient
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import stubs.SupabaseStub
import testing.backendServices
import testing.startBackend
import testing.waitWithLooper
import app.form.mapping.FormRepository as SupabaseApi

/** The Drafts, Ready to send and Sent lists with the app's view models, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ResponseListsTest {
    @get:Rule
    val compose = createComposeRule()
    private lateinit var stub: SupabaseStub
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        stub = startBackend()
        koin = koinApplication {
            modules(module {
                includes(backendServices())
            })
        }.koin
    }

    @After
    fun tearDown() {
        koin.get<DimesDatabase>().close()
        stub.stop()
    }

    private fun shows(text: String, count: Int = 1) = compose.waitWithLooper { compose.onAllNodesWithText(text).fetchSemanticsNodes().size == count }

    @Test
    fun aDraftIsMarkedReadySyncedAndOpensReadOnlyWhenSent() {
        // Joined as the app's definitions join them (DimesLambda 18-22, 27, 28; DependencyFactory 3).
        val db = koin.get<DimesDatabase>()
        val files = FileStorage(Dimensions.appContext)
        val remote = SupabaseApi(koin.get())
        val manager = DownloadedFormManager(db, remote, files)
        val repo = FormRepository(db, files)
        val drafts = ResponseListViewModel(repo, FormResponseStatus.DRAFT, manager)
        // The sync view model serves as the Ready to send list and performs sync, so its syncAll
        // and syncSelected are also passed to the screen.
        val ready = SyncViewModel(repo, FormResponseSync(db, manager, koin.get(), files))
        val sent = SentResponsesViewModel(repo, FormResponseStatus.SENT, null)
        // A household draft with every required answer.
        val fill = FormResponseViewModel(manager, repo)
        runBlocking {
            assertTrue(koin.get<UserAuthRepository>().signIn("field@dimes.test", "field123").isSuccess)
            manager.saveDownloadedForm(remote.getPublishedForm("f-household", "org-1", "u-field")!!, "Community Health")
            fill.load("f-household", null)
        }
        mapOf(
            "q-head" to "Amina", "q-size" to "4", "q-visit" to "2024-05-01", "q-member__i0" to "Amina",
            "q-member__i1" to "Baraka", "q-smoke" to "yes", "q-symptoms" to listOf("fever"),
        ).forEach(fill::updateAnswer)
        fill.updateConditionalAnswer("q-cigs", "10")
        fill.mutableState.update { it.copy(sectionInstanceCounts = mapOf("s-hh-2" to 2)) }
        // submitResponse finishes asynchronously; waiting for the Draft label below makes sure the
        // saved response exists before its id is read.
        fill.submitResponse()

        // mutableStateOf makes tab observable, so assigning it later recomposes the content with
        // the matching view model.
        var tab by mutableStateOf(FormTab.DRAFTS)
        val opened = mutableListOf<Triple<String, String?, Boolean>>()
        compose.setContent {
            val vm: ResponseQueueViewModel = when (tab) {
                FormTab.DRAFTS -> drafts
                FormTab.READY_TO_SEND -> ready
                FormTab.SENT -> sent
            }
            // The open callback receives the form id, the response id and a read-only flag,
            // recorded here for the final check.
            showFormList(tab, {}, { f, r, readOnly -> opened += Triple(f, r, readOnly) }, vm, ready::syncAll, ready::syncSelected)
        }
        shows("Draft")
        val id = fill.state.value.response!!.id
        // The long press selects the draft, so the Ready to send action applies to it.
        compose.onNodeWithText("Household Survey").performTouchInput { longClick() }
        compose.onNodeWithText("Ready to send").performClick()
        shows("Marked 1 as ready to send")
        // Once marked, the response leaves the drafts list and the empty message appears.
        shows("No drafts yet. Start collecting a form to create one.")

        tab = FormTab.READY_TO_SEND
        shows("Ready")
        // Sync all must leave this tab empty once the response is sent.
        compose.onNodeWithText("Sync all").performClick()
        shows("No forms ready to send.")
        // One row per instance of the repeatable section.
        assertEquals(listOf("${id}_i0", "${id}_i1"), stub.rows("form_responses").map { it["id"]!!.jsonPrimitive.content })

        tab = FormTab.SENT
        shows("Household Survey")
        // Opening a sent response passes its form and response ids with readOnly true.
        compose.onNodeWithText("Household Survey").performClick()
        assertEquals(listOf(Triple("f-household", id, true)), opened)
    }

    @Test
    fun selectedDraftsAreDeletedAfterConfirmation() {
        val db = koin.get<DimesDatabase>()
        runBlocking {
            for (id in listOf("r-1", "r-2")) {
                // Rows are written straight through the DAO with a title and draft status, so no
                // form has to be downloaded for them.
                db.formResponseDao().upsert(FormResponseEntity(id, "f-household", "Household Survey", "{}", "draft", false, 1, 1, null, null, null, null, 0, null))
            }
        }
        val drafts = ResponseListViewModel(FormRepository(db, FileStorage(Dimensions.appContext)), FormResponseStatus.DRAFT, null)
        compose.setContent { showFormList(FormTab.DRAFTS, {}, { _, _, _ -> }, drafts) }
        shows("Draft", 2)
        compose.onNodeWithText("Select all").performClick()
        // The first Delete is the selection action; the dialog then adds a second Delete, so
        // onLast clicks the confirming one.
        compose.onNodeWithText("Delete").performClick()
        shows("Delete 2 response(s)? This cannot be undone.")
        compose.onAllNodesWithText("Delete").onLast().performClick()
        // The result message appears first, and the list then shows its empty message.
        shows("Deleted 2 response(s)")
        shows("No drafts yet. Start collecting a form to create one.")
    }
}

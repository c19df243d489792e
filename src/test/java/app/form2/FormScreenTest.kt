/*
 * Drives formScreen in Robolectric against a local database and the backend from startBackend.
 * setUp builds the database and Supabase client from ServiceFactory kinds 1 and 2 in a private
 * Koin app, joins DownloadedFormManager and FormRepository on one FileStorage, saves the test form
 * as downloaded, and then starts a global Koin for what the question views resolve. Each test
 * composes formScreen with a FormResponseViewModel it captures, acts through visible text, and
 * checks both the view model's state and what FormRepository stored. tearDown must stop the global
 * Koin, since setUp starts it again for the next test.
 */
package app.form2

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.core.app.ActivityOptionsCompat
import androidx.test.core.app.ApplicationProvider
import app.Dimensions
import app.capture.ClockState
import app.capture.FilePicker
import app.capture.FileStorage
import app.di.ServiceFactory
import app.formresponse.FormResponseViewModel
import app.platform.ActivityBridge
import app.sync.DownloadedFormManager
import app.sync.FormRepository
import app.sync.UserAuthRepository
import app.ui.AppTheme
import com.elvovik.dimescollect.data.local.DimesDatabase
import com.elvovik.dimescollect.domain.model.Form
import com.elvovik.dimescollect.domain.model.FormQuestion
import com.elvovik.dimescollect.domain.model.FormResponseStatus
import com.elvovik.dimescollect.domain.model.FormSection
import com.elvovik.dimescollect.domain.model.FormSectionConfig
import com.elvovik.dimescollect.domain.model.FormStatus
import com.elvovik.dimescollect.domain.model.QuestionOption
import com.elvovik.dimescollect.domain.model.QuestionType
import io.github.jan.supabase.SupabaseClient
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.SupabaseStub
import testing.startBackend
import testing.waitWithLooper
import app.form.mapping.FormRepository as SupabaseApi

@RunWith(RobolectricTestRunner::class)
class FormScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()
    /**
     * These are set in setUp for each test; the database and backend are closed again in tearDown.
     */
    private lateinit var stub: SupabaseStub
    private lateinit var db: DimesDatabase
    private lateinit var manager: DownloadedFormManager
    private lateinit var repo: FormRepository
    private lateinit var client: SupabaseClient

    /** A text, a choice with a follow-up and a date; then a repeatable section. */
    private val form = Form(
        id = "f-test", title = "Test Form", projectId = "p-1", createdBy = "u-1", createdAt = "2024-01-01", updatedAt = "2024-01-01",
        status = FormStatus.PUBLISHED,
        sections = listOf(
            FormSection("s-1", "Basics", questions = listOf(
                FormQuestion("q-name", QuestionType.SHORT_TEXT, "Name", isRequired = true),
                FormQuestion("q-smoke", QuestionType.SINGLE_CHOICE, "Smoker", options = listOf(
                    QuestionOption("o-yes", "Yes", "yes", listOf(FormQuestion("q-cigs", QuestionType.NUMBER, "Cigarettes per day", isRequired = true))),
                    QuestionOption("o-no", "No", "no"),
                )),
                FormQuestion("q-visit", QuestionType.DATE, "Visit date", minDate = "2024-03-10", maxDate = "2024-03-20"),
            )),
            FormSection("s-2", "Members", config = FormSectionConfig(repeatable = true), questions = listOf(
                FormQuestion("q-member", QuestionType.SHORT_TEXT, "Member name"),
            )),
        ),
    )

    @Before
    fun setUp() {
        stub = startBackend()
        // A private Koin app, not the global one, so these two singletons are reached only through
        // the get calls below.
        val koin = koinApplication {
            modules(module {
                // The factory is invoked with the scope and the definition parameters, and its
                // result is cast to the type each single is registered under.
                single { ServiceFactory(1).invoke(this, it) as DimesDatabase }
                single { ServiceFactory(2).invoke(this, it) as SupabaseClient }
            })
        }.koin
        db = koin.get()
        client = koin.get()
        // Joined as the app's definitions (DimesLambda 18-20) join them.
        val files = FileStorage(Dimensions.appContext)
        manager = DownloadedFormManager(db, SupabaseApi(client), files)
        repo = FormRepository(db, files)
        // Saving the form as downloaded lets formScreen find "f-test" locally; the other tests
        // save their own forms the same way.
        runBlocking { manager.saveDownloadedForm(form, "Project") }
        // What the location and media questions take from the DI (DimesLambda 20, 24, 25).
        startKoin { modules(module { single { repo }; single { ClockState(Dimensions.appContext) }; single { FilePicker() } }) }
    }

    @After
    fun tearDown() {
        // The global Koin is stopped first, as startKoin in the next setUp fails while one is
        // still running.
        stopKoin()
        db.close()
        stub.stop()
    }

    /**
     * Counts matching nodes instead of asserting, so it can serve as a condition for
     * waitWithLooper.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /*
     * A load is awaited by the section's content, not by the top bar's "Section x of n": the rule's
     * unconfined test dispatcher resumes the load on the database's thread (on a device it resumes
     * on the main thread), and that write can race with the Scaffold composing its top bar, which
     * then keeps "Fill form" until the next change.
     */

    @Test
    fun fillSaveAndReopenWithTheAnswersInPlace() {
        // Changing opened re-keys the screen at the key call below, so a new view model is
        // remembered and the saved response is opened fresh.
        var opened by mutableStateOf<String?>(null)
        lateinit var vm: FormResponseViewModel
        compose.setContent {
            AppTheme(darkTheme = false) {
                // formScreen gets the form id, the response to open (null for a new one), a flag,
                // a callback and the view model; also captures the view model for the checks.
                key(opened) { formScreen("f-test", opened, false, {}, remember { FormResponseViewModel(manager, repo).also { vm = it } }) }
            }
        }
        compose.waitWithLooper { shown("Basics") }
        compose.onNodeWithText("Enter text...").performTextInput("Amina")
        // Choosing Yes reveals the required follow-up, whose number field is filled next.
        compose.onNodeWithText("Yes").performClick()
        compose.onNodeWithText("Enter number...").performTextInput("10")
        // With bounds of 2024-03-10 to 2024-03-20, confirming the picker straight away gives the
        // minimum date, shown as Mar 10, 2024 and stored below as 2024-03-10.
        compose.onNodeWithText("Select date...").performClick()
        compose.onNodeWithText("OK").performClick()
        compose.onNodeWithText("Mar 10, 2024").assertExists()
        compose.onNodeWithText("Next").performClick()
        compose.waitWithLooper { shown("Section 2 of 2") }

        // A repeatable section starts with one instance; Add another makes a second.
        compose.onNodeWithText("Add another").performClick()
        compose.waitWithLooper { shown("Instance 2") }
        // Both instances show the same placeholder; once the first holds text its placeholder is
        // gone, so index 0 finds the second field on the next line.
        compose.onAllNodesWithText("Enter text...")[0].performTextInput("Baraka")
        compose.onAllNodesWithText("Enter text...")[0].performTextInput("Chiku")
        compose.onNodeWithText("Save draft").performClick()
        compose.waitWithLooper { shown("Draft saved") }
        // The response id exists only after the save, so it is read from the view model's state.
        val stored = runBlocking { repo.getResponse(vm.state.value.response!!.id)!! }
        assertEquals(FormResponseStatus.DRAFT, stored.status)
        // Top-level answers live in data, the date as an ISO string and each instance under its
        // __iN key; the follow-up answer is kept apart in conditionalData.
        assertEquals(listOf("Amina", "yes", "2024-03-10", "Baraka", "Chiku"),
            listOf("q-name", "q-smoke", "q-visit", "q-member__i0", "q-member__i1").map { stored.data[it]!!.jsonPrimitive.content })
        assertEquals("10", stored.conditionalData["q-cigs"]!!.jsonPrimitive.content)

        opened = stored.id
        // The reopened draft shows the Members section, so Previous is needed to reach the Basics
        // answers.
        compose.waitWithLooper { shown("Chiku") }
        compose.onNodeWithText("Baraka").assertExists()
        compose.onNodeWithText("Previous").performClick()
        compose.waitWithLooper { shown("Mar 10, 2024") }
        compose.onNodeWithText("Amina").assertExists()
        // The follow-up's saved answer is shown again.
        compose.onNodeWithText("10").assertExists()
    }

    @Test
    fun nextShowsTheRequiredErrorAndReadyToSendStoresTheResponseAsReady() {
        // Counts calls of the callback passed to formScreen, which Ready to send triggers once.
        var left = 0
        lateinit var vm: FormResponseViewModel
        compose.setContent {
            AppTheme(darkTheme = false) { formScreen("f-test", null, false, { left++ }, remember { FormResponseViewModel(manager, repo).also { vm = it } }) }
        }
        compose.waitWithLooper { shown("Basics") }
        compose.onNodeWithText("Next").performClick()
        compose.waitWithLooper { shown("This field is required") }
        // The required error keeps the view model on the first section.
        assertEquals(0, vm.state.value.currentSectionIndex)

        compose.onNodeWithText("Enter text...").performTextInput("Amina")
        // With the name given nothing else blocks: the smoker question and member names are
        // optional and the follow-up stays hidden, so Next reaches the last section and its Ready
        // to send action.
        compose.onNodeWithText("Next").performClick()
        compose.waitWithLooper { shown("Ready to send") }
        compose.onNodeWithText("Ready to send").performClick()
        compose.waitWithLooper { left == 1 }
        assertEquals(FormResponseStatus.READY_TO_SEND, runBlocking { repo.getResponse(vm.state.value.response!!.id)!!.status })
    }

    @Test
    fun locationIsCapturedAndAMediaFileIsAttachedToTheSavedDraftAndRemoved() {
        // A separate form holding only a location and a video question, saved as downloaded the
        // same way.
        runBlocking {
            manager.saveDownloadedForm(form.copy(id = "f-media", sections = listOf(FormSection("s-m", "Evidence", questions = listOf(
                FormQuestion("q-place", QuestionType.LOCATION, "Place"),
                FormQuestion("q-video", QuestionType.VIDEO_UPLOAD, "Video"),
            )))), "Project")
        }
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Granting these through the Robolectric shadow means no permission request is shown.
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
        )
        // The simulated fix's accuracy of 12 is what the screen prints as ±12 m.
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = -1.28; longitude = 36.82; accuracy = 12f; time = 1000L }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
        // The activity's content picker, as MainActivity registers it, answering with a local file.
        val clip = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(3000)) }
        // The bridge gets the test activity and a launcher whose launch calls pickContentCallback
        // at once with the file's Uri, so no picker activity runs.
        ActivityBridge.activity = compose.activity
        ActivityBridge.pickContentLauncher = object : ActivityResultLauncher<String>() {
            override val contract get() = ActivityResultContracts.GetContent()
            override fun launch(input: String, options: ActivityOptionsCompat?) = ActivityBridge.pickContentCallback(Uri.fromFile(clip))
            override fun unregister() {}
        }
        lateinit var vm: FormResponseViewModel
        compose.setContent {
            AppTheme(darkTheme = false) { formScreen("f-media", null, false, {}, remember { FormResponseViewModel(manager, repo).also { vm = it } }) }
        }
        compose.waitWithLooper { shown("Capture location") }
        compose.onNodeWithText("Capture location").performClick()
        compose.waitWithLooper { shown("Accuracy: ±12 m") }
        // The location answer is a JSON string with a latitude field, compared exactly with the
        // simulated -1.28.
        assertEquals(-1.28, Json.parseToJsonElement(vm.state.value.answers["q-place"] as String).jsonObject["latitude"]!!.jsonPrimitive.double, 0.0)

        compose.onNodeWithText("Choose video").performClick()
        // Media needs a stored response to attach to, so before the first save choosing a video
        // only shows this notice.
        compose.waitWithLooper { shown("Save draft first to attach media") }
        compose.onNodeWithText("Save draft").performClick()
        compose.waitWithLooper { vm.state.value.response != null }
        compose.onNodeWithText("Choose video").performClick()
        // After the save the same action runs the launcher above and the file's name is listed.
        compose.waitWithLooper { shown("clip.mp4") }
        val id = vm.state.value.response!!.id
        // The attachment is stored under the response id and the question id.
        assertEquals(listOf("clip.mp4"), runBlocking { repo.getMediaForQuestion(id, "q-video") }.map { it.fileName })
        // Remove may lie below the visible area, so it is scrolled to before the click.
        compose.onNodeWithText("Remove").performScrollTo().performClick()
        compose.waitWithLooper { !shown("clip.mp4") }
        // Removing deletes the stored attachment record, not just the listed item.
        assertEquals(0, runBlocking { repo.getMediaForQuestion(id, "q-video") }.size)
    }

    @Test
    fun aUrlQuestionFlagsATextThatDoesNotStartWithHttp() {
        runBlocking {
            manager.saveDownloadedForm(form.copy(id = "f-url", sections = listOf(FormSection("s-u", "Links", questions = listOf(
                FormQuestion("q-link", QuestionType.URL, "Map link"),
            )))), "Project")
        }
        compose.setContent {
            AppTheme(darkTheme = false) { formScreen("f-url", null, false, {}, remember { FormResponseViewModel(manager, repo) }) }
        }
        compose.waitWithLooper { shown("Links") }
        // The form has a single text field, so the node with a set-text action is that field.
        compose.onNode(hasSetTextAction()).performTextInput("www.example.org")
        // A link without an http prefix is flagged.
        compose.waitWithLooper { shown("Invalid URL") }
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("https://example.org/pump-7")
        // Both are awaited, so the test fails if the error stays once a valid link is typed.
        compose.waitWithLooper { shown("https://example.org/pump-7") && !shown("Invalid URL") }
    }

    @Test
    fun aNewerVersionIsOfferedAndTakenWithTheAnswersKept() {
        // The stand-in publishes the household form at version 2; the stored copy says 1.
        runBlocking {
            // Signing in comes first, as the published form is read as that user.
            assertTrue(UserAuthRepository(client, db).signIn("field@dimes.test", "field123").isSuccess)
            manager.saveDownloadedForm(SupabaseApi(client).getPublishedForm("f-household", "org-1", "u-field")!!.copy(version = 1), "Community Health")
        }
        lateinit var vm: FormResponseViewModel
        compose.setContent {
            AppTheme(darkTheme = false) { formScreen("f-household", null, false, {}, remember { FormResponseViewModel(manager, repo).also { vm = it } }) }
        }
        compose.waitWithLooper { shown("A newer version of this form is available.") }
        // An answer typed before updating must survive the switch to the newer form.
        compose.onNodeWithText("Full name").performTextInput("Amina")
        compose.onNodeWithText("Update").performClick()
        compose.waitWithLooper { shown("Form updated to latest version") }
        // The view model now holds version 2, the answer stays under q-head, and the update notice
        // is gone.
        assertEquals(2, vm.state.value.form!!.version)
        assertEquals("Amina", vm.state.value.answers["q-head"])
        assertTrue(!shown("A newer version of this form is available."))
    }
}

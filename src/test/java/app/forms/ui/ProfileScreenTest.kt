/*
 * Checks that ProfileScreen shows the signed-in user and the counts of the responses stored on the
 * device. setUp starts a global Koin with backendServices, a local FormRepository and a
 * HomeViewModel factory, then signs in and stores two drafts and one ready-to-send response of one
 * form.
 */
package app.forms.ui

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.Dimensions
import app.capture.FileStorage
import app.di.ServiceFactory
import app.home.HomeViewModel
import app.sync.FormRepository
import app.sync.UserAuthRepository
import com.elvovik.dimescollect.data.local.DimesDatabase
import com.elvovik.dimescollect.domain.model.FormResponseStatus
import io.github.jan.supabase.SupabaseClient
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import stubs.SupabaseStub
import testing.backendServices
import testing.startBackend
import testing.waitWithLooper

@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {
    @get:Rule
    val compose = createComposeRule()
    private lateinit var stub: SupabaseStub

    @Before
    fun setUp() {
        stub = startBackend()
        // Started globally, as ProfileScreen receives only callbacks; tearDown stops it so the
        // next test can start again.
        val koin = startKoin {
            modules(module {
                includes(backendServices())
                single { FormRepository(get(), FileStorage(Dimensions.appContext)) }
                viewModel { HomeViewModel(get(), get()) }
            })
        }.koin
        runBlocking {
            // getOrThrow makes setUp itself fail if the sign-in fails.
            koin.get<UserAuthRepository>().signIn("field@dimes.test", "field123").getOrThrow()
            val repo = koin.get<FormRepository>()
            // Two drafts and one ready response give "2 incomplete form(s)" and "1 form(s) ready".
            listOf(FormResponseStatus.DRAFT, FormResponseStatus.DRAFT, FormResponseStatus.READY_TO_SEND).forEach {
                repo.createResponse("f-household", "Household Survey", JsonObject(emptyMap()), it)
            }
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        stub.stop()
    }

    @Test
    fun showsTheUserAndTheCountsOfTheLocalResponses() {
        var settingsOpened = 0
        // Only the last of the seven callbacks is counted; it is the one the Settings icon calls.
        compose.setContent { ProfileScreen({}, {}, {}, {}, {}, {}, { settingsOpened++ }) }
        // The counts load asynchronously, so their text is awaited before the other checks.
        compose.waitWithLooper { compose.onAllNodes(hasText("2 incomplete form(s)")).fetchSemanticsNodes().isNotEmpty() }
        // This is the signed-in user's name as the backend returns it.
        compose.onNodeWithText("Brian Mwangi").assertExists()
        compose.onNodeWithText("1 form(s) ready").assertExists()
        compose.onNodeWithText("View submitted forms").assertExists()
        compose.onNodeWithContentDescription("Settings").performClick()
        assertEquals(1, settingsOpened)
    }
}

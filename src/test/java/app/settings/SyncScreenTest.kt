/*
 * Checks the sync settings screen's clear-sent-responses dialog and its sign-out button under
 * Compose and Robolectric. setUp starts the backend and a global Koin graph with settings, the
 * backend services, the local response store and the settings and login view models. It then signs
 * in and creates two sent responses and one draft for f-household. The test cancels the dialog
 * once and confirms it once, counting rows by status through the DAO after each. Last, it signs
 * out and checks that the auth state holds no user.
 */
package app.settings

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.Dimensions
import app.capture.FileStorage
import app.capture.SyncScheduler
import app.di.ServiceFactory
import app.login.LoginViewModel
import app.sync.FormRepository
import app.sync.UserAuthRepository
import com.elvovik.dimescollect.data.local.DimesDatabase
import com.elvovik.dimescollect.domain.model.FormResponseStatus
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.Settings
import io.github.jan.supabase.SupabaseClient
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

@RunWith(RobolectricTestRunner::class)
class SyncScreenTest {
    @get:Rule
    val compose = createComposeRule()
    private lateinit var stub: SupabaseStub
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        stub = startBackend()
        // The graph is global, so tearDown stops it before the backend.
        koin = startKoin {
            modules(module {
                single { Settings() }
                // The ObservableSettings binding is whatever ServiceFactory(0) produces for this
                // scope and parameters, cast, next to a plain Settings single.
                single { ServiceFactory(0).invoke(this, it) as ObservableSettings }
                includes(backendServices())
                single { FormRepository(get(), FileStorage(Dimensions.appContext)) }
                // SyncScheduler is built inline from a graph dependency rather than registered as
                // its own definition.
                viewModel { SettingsViewModel(get(), get(), SyncScheduler(get())) }
                viewModel { LoginViewModel(get()) }
            })
        }.koin
        runBlocking {
            // getOrThrow aborts setup with the sign-in error itself rather than a bare assertion.
            koin.get<UserAuthRepository>().signIn("field@dimes.test", "field123").getOrThrow()
            val repo = koin.get<FormRepository>()
            // Two SENT and one DRAFT mean clearing sent responses should leave exactly one row.
            listOf(FormResponseStatus.SENT, FormResponseStatus.SENT, FormResponseStatus.DRAFT).forEach {
                repo.createResponse("f-household", "Household Survey", JsonObject(emptyMap()), it)
            }
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        stub.stop()
    }

    /**
     * Counts local responses by the status's stored string value, read straight from the DAO.
     */
    private fun count(status: FormResponseStatus) = runBlocking { koin.get<DimesDatabase>().formResponseDao().getByStatus(status.value).size }

    @Test
    fun clearsSentResponsesAfterConfirmationAndSignsOut() {
        var signedOut = 0
        compose.setContent { SyncScreen({}, { signedOut++ }) }
        compose.onNodeWithText("field@dimes.test").assertExists()
        // performScrollTo brings the button into view before clicking, and Cancel must leave both
        // sent responses in place.
        compose.onNodeWithText("Clear sent responses").performScrollTo().performClick()
        compose.onNodeWithText("Cancel").performClick()
        assertEquals(2, count(FormResponseStatus.SENT))

        compose.onNodeWithText("Clear sent responses").performClick()
        compose.onNodeWithText("Delete all locally stored sent responses? This cannot be undone.").assertExists()
        compose.onNodeWithText("Clear").performClick()
        // Deletion happens after the click returns, so the count is polled; the draft must survive
        // it.
        compose.waitWithLooper { count(FormResponseStatus.SENT) == 0 }
        assertEquals(1, count(FormResponseStatus.DRAFT))

        // SyncScreen's second lambda is the sign-out callback, counted here, and the repository
        // must no longer hold an authenticated user.
        compose.onNodeWithText("Sign out").performScrollTo().performClick()
        compose.waitWithLooper { signedOut == 1 }
        assertNull(koin.get<UserAuthRepository>().state.value.authenticatedUser)
    }
}

/*
 * Tests the user auth repository and the login view model directly against the backend, without
 * UI. Each call to services builds a new private Koin application and records it, so tearDown can
 * close every database it opened. Two calls within one test act as two process starts that share
 * the same stored data. The tests cover a successful sign-in with the locally cached profile,
 * refusals for bad input, a deleted profile, session restore and email trimming.
 */
package app.sync

import app.di.ServiceFactory
import app.login.LoginViewModel
import com.elvovik.dimescollect.data.local.DimesDatabase
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
class UserAuthRepositoryTest {
    private lateinit var stub: SupabaseStub
    private val apps = mutableListOf<Koin>()

    @Before
    fun setUp() {
        stub = startBackend()
    }

    @After
    fun tearDown() {
        apps.forEach { it.get<DimesDatabase>().close() }
        stub.stop()
    }

    /** The app's service definitions (ServiceFactory kinds 1-3), as a new process would make them. */
    private fun services(): Koin = koinApplication {
        modules(module {
            includes(backendServices())
        })
    }.koin.also { apps += it }

    @Test
    fun signInCachesTheProfileAndSignOutClearsIt() = runBlocking {
        val koin = services()
        val auth = koin.get<UserAuthRepository>()
        assertTrue(auth.signIn("field@dimes.test", "field123").isSuccess)

        // The profile comes from the backend's users row: u-field is the app user id, while the
        // cached row also keeps the separate auth user id a-field.
        val user = auth.state.value.authenticatedUser!!
        assertEquals("u-field", user.userId)
        assertEquals("Brian", user.firstName)
        assertEquals("org-1", user.organizationId)
        assertTrue(auth.state.value.isSessionReady)
        val cached = koin.get<DimesDatabase>().userProfileDao().getCurrent()!!
        assertEquals("a-field", cached.authUserId)
        assertEquals("u-field", cached.userId)

        // signOut must clear the state, the cached profile and the client's Auth session alike.
        auth.signOut()
        assertFalse(auth.state.value.isAuthenticated)
        assertNull(koin.get<DimesDatabase>().userProfileDao().getCurrent())
        assertNull(koin.get<SupabaseClient>().let { it.pluginManager.getPlugin(io.github.jan.supabase.auth.Auth).currentSessionOrNull() })
    }

    @Test
    fun wrongPasswordUnknownEmailAndEmptyFieldsAreRefused() = runBlocking {
        val auth = services().get<UserAuthRepository>()
        // Four cases: wrong password, unknown email, both empty and empty password. Each must fail
        // with isLoading reset and an error set, and the error left after the last one must still
        // mention Invalid login credentials.
        for ((email, password) in listOf("field@dimes.test" to "nope", "nobody@dimes.test" to "field123", "" to "", "field@dimes.test" to "")) {
            assertTrue(auth.signIn(email, password).isFailure)
            val state = auth.state.value
            assertFalse(state.isAuthenticated)
            assertFalse(state.isLoading)
            assertNotNull(state.error)
        }
        assertTrue(auth.state.value.error!!.contains("Invalid login credentials"))
    }

    @Test
    fun aUserWithoutAnActiveProfileIsRefusedAndSignedOut() = runBlocking {
        val koin = services()
        // Deleting the users row leaves the auth account valid, so authentication succeeds but the
        // profile lookup fails, and the repository must then close the session it just opened.
        koin.get<SupabaseClient>().from("users").delete { filter { eq("id", "u-field") } }
        val auth = koin.get<UserAuthRepository>()
        assertTrue(auth.signIn("field@dimes.test", "field123").isFailure)
        assertFalse(auth.state.value.isLoading)
        assertEquals("User profile not found", auth.state.value.error)
        assertNull(koin.get<SupabaseClient>().pluginManager.getPlugin(io.github.jan.supabase.auth.Auth).currentSessionOrNull())
    }

    @Test
    fun aNewProcessRestoresTheStoredSession() = runBlocking {
        // The first container signs in and is left open; the second, built afresh, gets the user
        // only through restoreSession, without signing in.
        assertTrue(services().get<UserAuthRepository>().signIn("admin@dimes.test", "admin123").isSuccess)

        val restarted = services().get<UserAuthRepository>()
        restarted.restoreSession()
        assertEquals("u-admin", restarted.state.value.authenticatedUser?.userId)
        assertTrue(restarted.state.value.isSessionReady)
    }

    @Test
    fun loginViewModelTrimsTheEmailAndReportsSuccessOnce() {
        val viewModel = LoginViewModel(services().get())
        var successes = 0
        // A failing sign-in runs first and must not call the callback; the second, with spaces
        // around the email, must call it exactly once.
        viewModel.signIn("wrong@dimes.test", "x") { successes++ }
        waitFor { !viewModel.uiState.value.isLoading && viewModel.uiState.value.error != null }
        viewModel.signIn("  admin@dimes.test ", "admin123") { successes++ }
        waitFor { successes == 1 }
        assertEquals("u-admin", viewModel.uiState.value.authenticatedUser?.userId)
    }

    /**
     * Same looper-pumping poll as in the other tests, up to 30 seconds.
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

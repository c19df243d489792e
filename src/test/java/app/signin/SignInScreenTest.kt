/*
 * Drives the sign-in screen composable against the backend. A wrong password must show the
 * server's error and leave the success callback uncalled; replacing only the password must then
 * sign in. The global Koin graph holds the backend services and the login view model, and tearDown
 * stops it before the backend.
 */
package app.signin

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.di.ServiceFactory
import app.login.LoginViewModel
import app.sync.UserAuthRepository
import com.elvovik.dimescollect.data.local.DimesDatabase
import io.github.jan.supabase.SupabaseClient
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
class SignInScreenTest {
    @get:Rule
    val compose = createComposeRule()
    private lateinit var stub: SupabaseStub

    @Before
    fun setUp() {
        stub = startBackend()
        startKoin {
            modules(module {
                includes(backendServices())
                viewModel { LoginViewModel(get()) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        stub.stop()
    }

    @Test
    fun badPasswordShowsTheErrorAndGoodOneSignsIn() {
        var signedIn = 0
        compose.setContent { signIn { signedIn++ } }
        // The email is typed with spaces around it, so the later success shows it is trimmed
        // before sign-in.
        compose.onNodeWithText("Enter your email").performTextInput(" field@dimes.test ")
        compose.onNodeWithText("Enter your password").performTextInput("wrong")
        compose.onNodeWithText("Sign In").performClick()
        // A substring match is used because the shown error may contain more than the server's
        // message.
        compose.waitWithLooper { compose.onAllNodes(hasText("Invalid login credentials", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(0, signedIn)

        // Index 1 is the second editable field, the password; replacing rather than appending
        // clears the wrong value first.
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("field123")
        compose.onNodeWithText("Sign In").performClick()
        // The success callback must run exactly once.
        compose.waitWithLooper { signedIn == 1 }
    }
}

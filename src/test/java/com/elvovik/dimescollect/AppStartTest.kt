/*
 * Runs the whole app under Robolectric against a SupabaseStub HTTP server that is started once per
 * class from ../stubs/data.json. Its URL and anon key go into TextListUtils before any test
 * launches MainActivity. Each test waits for the login screen, signs in with an account from that
 * data file, and then checks the back stack after sign-in and after sign-out by pressing back
 * through the activity's dispatcher. Koin is stopped after every test so that the Application
 * created for the next test can start Koin again.
 */
package com.elvovik.dimescollect

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.config.TextListUtils
import java.io.File
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.SupabaseStub
import testing.waitWithLooper

/** The whole app as it starts: its Application, Koin with every binding, MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DimesCollectApplication::class)
class AppStartTest {
    companion object {
        private lateinit var stub: SupabaseStub

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The path is relative to the working directory, so the data file is found only when
            // tests run from the module folder, one level below stubs.
            stub = SupabaseStub(File("../stubs/data.json")).start()
            // This must be set in @BeforeClass because the compose rule launches MainActivity
            // before each test body, and the app reads these values from then on.
            TextListUtils.supabaseUrl = stub.url
            TextListUtils.supabaseAnonKey = stub.anonKey
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = stub.stop()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = stopKoin()

    /**
     * Returns a Boolean instead of asserting, so the same check can serve as a wait condition and
     * inside assertFalse.
     */
    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    private fun back() {
        // The dispatcher must be called on the UI thread, and waitForIdle lets the navigation that
        // follows settle before the next check.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
    }

    @Test
    fun startsOnLoginAndSignInAndOutReplaceTheStack() {
        compose.waitWithLooper { shows("Sign In") }
        compose.onNodeWithText("Enter your email").performTextInput("field@dimes.test")
        // Index 1 is the second editable field on screen, which the test treats as the password
        // field after the email field; reordering the form's fields breaks this.
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("field123")
        compose.onNodeWithText("Sign In").performClick()
        compose.waitWithLooper { compose.onAllNodes(hasContentDescription("Settings")).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithContentDescription("Settings").performClick()
        compose.waitWithLooper { shows("Sign out") }
        back()
        // The first back only closes Settings, and the wait confirms Home is showing again before
        // the second back.
        compose.waitWithLooper { !shows("Sign out") }
        // Back from Home leaves the app instead of showing the login screen again.
        back()
        assertTrue(compose.activity.isFinishing)
        assertFalse(shows("Sign In"))
    }

    @Test
    fun signOutReturnsToLoginWithNoWayBack() {
        compose.waitWithLooper { shows("Sign In") }
        compose.onNodeWithText("Enter your email").performTextInput("admin@dimes.test")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("admin123")
        compose.onNodeWithText("Sign In").performClick()
        compose.waitWithLooper { compose.onAllNodes(hasContentDescription("Settings")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Settings").performClick()
        compose.waitWithLooper { shows("Sign out") }
        // The item is scrolled into view first because Sign out may sit below the visible part of
        // the settings list.
        compose.onNodeWithText("Sign out").performScrollTo().performClick()
        compose.waitWithLooper { shows("Sign In") }
        // After sign-out, back finishes the activity, so Home was removed from the stack when the
        // login screen replaced it.
        back()
        assertTrue(compose.activity.isFinishing)
    }
}

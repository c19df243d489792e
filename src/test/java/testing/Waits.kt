package testing

import androidx.compose.ui.test.junit4.ComposeTestRule
import org.robolectric.shadows.ShadowLooper

/**
 * Waits for [condition] while running the main looper's due work: Compose's own waitUntil does not
 * run what background threads post to Robolectric's paused main looper (coroutine resumptions),
 * and composition effects resumed from other threads wait for the test clock's next frame.
 */
fun ComposeTestRule.waitWithLooper(timeoutMillis: Long = 30_000, condition: () -> Boolean) {
    waitUntil(timeoutMillis) {
        ShadowLooper.idleMainLooper()
        mainClock.advanceTimeByFrame()
        condition()
    }
}

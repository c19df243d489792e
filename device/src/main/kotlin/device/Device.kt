/*
 * The device's part for running the app by hand, not part of the app: Robolectric hosts the app
 * (its Application and MainActivity) against the Supabase stand-in on this machine, and commands
 * read from standard input stand for the screen, touch, keyboard, file chooser, GPS and network.
 * After each command it prints the texts the screen shows.
 *
 *   show | tap <text> | longtap <text> | type <field label>=<text> | clear <field label>
 *   scroll <text> | back | shot <file.png> | pick <file> | location <lat> <lon>
 *   network on|off | work | quit
 */
package device

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.work.WorkManager
import app.config.TextListUtils
import com.elvovik.dimescollect.MainActivity
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.SupabaseStub

fun main(args: Array<String>) {
    System.setProperty("device.data", args.getOrElse(0) { "stubs/data.json" })
    val result = JUnitCore.runClasses(DeviceSession::class.java)
    result.failures.forEach { println(it.trace) }
    System.exit(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeviceSession {
    companion object {
        private lateinit var stub: SupabaseStub

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            stub = SupabaseStub(File(System.getProperty("device.data"))).start()
            TextListUtils.supabaseUrl = stub.url
            TextListUtils.supabaseAnonKey = stub.anonKey
            println("Supabase stand-in at ${stub.url}")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = stub.stop()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun session() {
        // The device grants what the app asks for; permission dialogs are not part of this.
        shadowOf(compose.activity.application).grantPermissions(
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
            "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED",
            "android.permission.READ_EXTERNAL_STORAGE",
        )
        network(true)
        settle()
        printScreen()
        while (true) {
            print("> ")
            System.out.flush()
            val line = readlnOrNull()?.trim() ?: break
            if (line.isEmpty()) continue
            val command = line.substringBefore(' ')
            val argument = line.substringAfter(' ', "").trim()
            if (command == "quit") break
            try {
                run(command, argument)
            } catch (e: Throwable) {
                println("! ${e.message?.lines()?.firstOrNull() ?: e}")
            }
            settle()
            printScreen()
        }
    }

    private fun run(command: String, argument: String) {
        when (command) {
            "show" -> Unit
            "tap" -> tap(argument)
            "longtap" -> node(argument).performTouchInput { longClick() }
            "type" -> field(argument.substringBefore('=')).performTextInput(argument.substringAfter('='))
            "clear" -> field(argument).performTextClearance()
            "scroll" -> compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(argument, substring = true))
            "back" -> compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
            "shot" -> shot(File(argument))
            "pick" -> pick(File(argument))
            "location" -> location(argument.split(' ').map { it.toDouble() })
            "network" -> network(argument == "on")
            "work" -> work()
            else -> println("! unknown command $command")
        }
    }

    private fun node(shown: String): SemanticsNodeInteraction {
        val text = shown.removeSurrounding("(", ")")
        val exact = compose.onAllNodes(hasText(text))
        return if (exact.fetchSemanticsNodes().isNotEmpty()) exact[0]
        else compose.onAllNodes(hasText(text, substring = true, ignoreCase = true) or hasContentDescription(text, ignoreCase = true))[0]
    }

    /**
     * Taps what shows [text]; a text that takes no taps itself (the state text beside a checkbox)
     * passes the tap to the control before it in the same row.
     */
    private fun tap(text: String) {
        val target = node(text)
        val found = target.fetchSemanticsNode()
        if (SemanticsActions.OnClick in found.config) return run { target.performClick() }
        val control = found.parent?.children?.takeWhile { it.id != found.id }?.lastOrNull { SemanticsActions.OnClick in it.config }
        if (control == null) target.performClick()
        else compose.onAllNodes(androidx.compose.ui.test.SemanticsMatcher("id ${control.id}") { it.id == control.id }, useUnmergedTree = true)[0].performClick()
    }

    /** A text field by the label shown above it, its own label or placeholder. */
    private fun field(label: String): SemanticsNodeInteraction {
        var lastText = ""
        var match: SemanticsNode? = null
        roots().forEach { root -> visit(root) { node ->
            val texts = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }.orEmpty()
            val editable = node.config.getOrNull(SemanticsProperties.EditableText) != null
            if (match == null && editable && (lastText.trimEnd(' ', '*').equals(label, ignoreCase = true) || texts.contains(label, ignoreCase = true))) match = node
            if (!editable && texts.isNotBlank()) lastText = texts
        } }
        val id = match?.id ?: error("no field $label")
        return compose.onAllNodes(androidx.compose.ui.test.SemanticsMatcher("id $id") { it.id == id }, useUnmergedTree = true)[0]
    }

    /** The window's root, then any popup (menus, dialogs) above it. */
    private fun roots() = compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes()

    private fun visit(node: SemanticsNode, action: (SemanticsNode) -> Unit) {
        action(node)
        node.children.forEach { visit(it, action) }
    }

    /** Runs what is due on the main thread until the screen stops changing. */
    private fun settle() {
        var last = ""
        var stable = 0
        val end = System.currentTimeMillis() + 15_000
        while (stable < 6 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            compose.waitForIdle()
            val now = screenTexts().joinToString("\n")
            if (now == last && now.isNotEmpty()) stable++ else stable = 0
            last = now
            Thread.sleep(150)
        }
    }

    private fun screenTexts(): List<String> {
        val lines = mutableListOf<String>()
        roots().forEach { root -> visit(root) { node ->
            val config = node.config
            config.getOrNull(SemanticsProperties.EditableText)?.let { lines += "[${it.text}]" }
                ?: config.getOrNull(SemanticsProperties.Text)?.forEach { lines += it.text }
            config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { lines += "($it)" }
        } }
        return lines
    }

    private fun printScreen() {
        println("----")
        screenTexts().forEach(::println)
        println("----")
    }

    private fun shot(file: File) {
        val view = compose.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        compose.runOnUiThread { view.draw(Canvas(bitmap)) }
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${file.absolutePath}")
    }

    /** Answers the file chooser the app opened with [file]. */
    private fun pick(file: File) {
        val activity = shadowOf(compose.activity)
        var request = activity.nextStartedActivityForResult
        while (request != null && request.intent.action != Intent.ACTION_GET_CONTENT) request = activity.nextStartedActivityForResult
        request ?: error("no file chooser is open")
        activity.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file.absoluteFile)))
    }

    private fun location(latLon: List<Double>) {
        val manager = compose.activity.getSystemService(LocationManager::class.java)!!
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = latLon[0]
            longitude = latLon[1]
            accuracy = 5f
            time = System.currentTimeMillis()
        }
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(fix)
    }

    /** Network on: a validated Wi-Fi network, as WorkManager and the app's monitor read it; off: lost. */
    private fun network(on: Boolean) {
        val manager = compose.activity.getSystemService(ConnectivityManager::class.java)!!
        val shadow = shadowOf(manager)
        val network = manager.activeNetwork ?: ShadowNetwork.newInstance(1)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (on) {
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadow.setNetworkCapabilities(network, capabilities)
        shadow.setDefaultNetworkActive(on)
        compose.runOnUiThread {
            shadow.networkCallbacks.forEach {
                if (on) {
                    it.onAvailable(network)
                    it.onCapabilitiesChanged(network, capabilities)
                } else {
                    it.onLost(network)
                }
            }
        }
    }

    /** Lets due background work run (WorkManager runs it once its constraints hold) and reports it. */
    private fun work() {
        settle()
        val workManager = WorkManager.getInstance(compose.activity)
        for (name in listOf("dimes_sync_ready_to_send", "dimes_sync_now")) {
            println("work $name: ${workManager.getWorkInfosForUniqueWork(name).get().map { it.state }}")
        }
    }
}

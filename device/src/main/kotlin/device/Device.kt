/*
 * The device's part for running the app by hand, not part of the app: Robolectric hosts the app
 * (its Application and MainActivity) against the Supabase stand-in on this machine, and commands
 * read from standard input stand for the screen, touch, keyboard, file chooser, GPS and network.
 * After each command it prints the texts the screen shows.
 *
 *   show | tap <text> | longtap <text> | type <field label>=<text> | clear <field label>
 *   slide <slider label>=<value> | scroll <text> | back | shot <file.png> | pick <file>
 *   location <lat> <lon> | network on|off | work | quit
 * A text or label ending in #2 names its second match on the screen.
 */
package device

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.work.WorkManager
import app.config.TextListUtils
import com.elvovik.dimescollect.MainActivity
import java.io.File
import java.net.URLConnection
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
        Robolectric.setupContentProvider(DeviceFiles::class.java, DeviceFiles.AUTHORITY)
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
            "slide" -> control(argument.substringBefore('=')) { SemanticsActions.SetProgress in it.config }
                .performSemanticsAction(SemanticsActions.SetProgress) { it(argument.substringAfter('=').toFloat()) }
            "scroll" -> node(argument)
            "back" -> compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
            "shot" -> shot(File(argument))
            "pick" -> pick(File(argument))
            "location" -> location(argument.split(' ').map { it.toDouble() })
            "network" -> network(argument == "on")
            "work" -> work()
            else -> println("! unknown command $command")
        }
    }

    /**
     * What shows [shown] (its text, or content description), brought into view: an open dialog or
     * menu is looked at first, and a list is scrolled to a text that it has not shown yet.
     */
    private fun node(shown: String): SemanticsNodeInteraction {
        val (label, index) = numbered(shown)
        val text = label.removeSurrounding("(", ")")
        val matchers = listOf(hasText(text), hasText(text, substring = true, ignoreCase = true) or hasContentDescription(text, ignoreCase = true))
        val layers = matchers.flatMap { listOf(it and hasAnyAncestor(isDialog() or isPopup()), it) }
        val found = layers.firstOrNull { compose.onAllNodes(it).fetchSemanticsNodes().size > index }
            ?: layers.last().takeIf { matcher ->
                compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().indices.any {
                    runCatching { compose.onAllNodes(hasScrollToNodeAction())[it].performScrollToNode(matcher) }.isSuccess
                } && compose.onAllNodes(matcher).fetchSemanticsNodes().size > index
            }
            ?: error("nothing shows $text")
        return compose.onAllNodes(found)[index].also { runCatching { it.performScrollTo() } }
    }

    /** `<text>#2` is the second match of the text; `<text>` the first. */
    private fun numbered(argument: String): Pair<String, Int> {
        val number = argument.substringAfterLast('#', "").toIntOrNull()?.takeIf { it > 0 } ?: return argument to 0
        return argument.substringBeforeLast('#') to number - 1
    }

    private fun byId(id: Int, unmerged: Boolean = false) = compose.onAllNodes(SemanticsMatcher("id $id") { it.id == id }, useUnmergedTree = unmerged)[0]

    /**
     * Taps what shows [text]; a text that takes no taps itself (the label of a checkbox, radio
     * button or switch) passes the tap to the nearest such control in its row, else to the nearest
     * one above or below it.
     */
    private fun tap(text: String) {
        val target = node(text)
        val found = target.fetchSemanticsNode()
        if (SemanticsActions.OnClick in found.config) return run { target.performClick() }
        val row = found.boundsInRoot
        val controls = compose.onAllNodes(SemanticsMatcher("a control with a state") {
            SemanticsActions.OnClick in it.config && (SemanticsProperties.ToggleableState in it.config || SemanticsProperties.Selected in it.config)
        }).fetchSemanticsNodes().filter { rootOf(it) == rootOf(found) }
        val control = controls.filter { it.boundsInRoot.top <= row.center.y && row.center.y <= it.boundsInRoot.bottom }
            .minByOrNull { maxOf(it.boundsInRoot.left - row.right, row.left - it.boundsInRoot.right, 0f) }
            ?: controls.minByOrNull { maxOf(it.boundsInRoot.top - row.bottom, row.top - it.boundsInRoot.bottom, 0f) }
        if (control == null) target.performClick() else byId(control.id).performClick()
    }

    private fun rootOf(node: SemanticsNode) = generateSequence(node) { it.parent }.last().id

    /** A text field by the label shown above it, its own label or placeholder. */
    private fun field(label: String) = control(label) { it.config.getOrNull(SemanticsProperties.EditableText) != null }

    /** A control of a [kind] by the label shown above it, or a text inside it (label, placeholder). */
    private fun control(argument: String, kind: (SemanticsNode) -> Boolean): SemanticsNodeInteraction {
        val (label, index) = numbered(argument)
        var underLabel = false
        val matches = mutableListOf<SemanticsNode>()
        roots().forEach { root -> visit(root) { node ->
            val texts = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }.orEmpty()
            if (kind(node)) {
                val inside = mutableListOf<String>()
                visit(node) { child -> child.config.getOrNull(SemanticsProperties.Text)?.forEach { inside += it.text } }
                if (underLabel || inside.any { it.contains(label, ignoreCase = true) }) matches += node
                underLabel = false
            } else if (texts.trimEnd(' ', '*').equals(label, ignoreCase = true)) {
                underLabel = true
            }
        } }
        val id = matches.getOrNull(index)?.id ?: error("no field $argument")
        return byId(id, unmerged = true).also { runCatching { it.performScrollTo() } }
    }

    /** The window's root, then any popup (menus, dialogs) above it. */
    private fun roots() = compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes()

    private fun visit(node: SemanticsNode, action: (SemanticsNode) -> Unit) {
        action(node)
        node.children.forEach { visit(it, action) }
    }

    private var clockAt = System.currentTimeMillis()

    /**
     * Runs what is due on the main thread until the screen stops changing. The app's clock follows
     * the real one (at most 5 s at a time), so that messages time out as on a device.
     */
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
            val time = System.currentTimeMillis()
            compose.mainClock.advanceTimeBy(minOf(time - clockAt, 5_000))
            clockAt = time
        }
    }

    private fun screenTexts(): List<String> {
        val lines = mutableListOf<String>()
        roots().forEach { root -> visit(root) { node ->
            val config = node.config
            config.getOrNull(SemanticsProperties.ToggleableState)?.let { lines += "{${it.name.lowercase()}}" }
            config.getOrNull(SemanticsProperties.Selected)?.let { lines += if (it) "{selected}" else "{not selected}" }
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
        val uri = Uri.Builder().scheme("content").authority(DeviceFiles.AUTHORITY).path(file.absolutePath).build()
        activity.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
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

/** The device's documents provider: the file chooser's content:// URIs, with each file's name, size and type. */
class DeviceFiles : ContentProvider() {
    companion object {
        const val AUTHORITY = "device.files"
    }

    private fun file(uri: Uri) = File(uri.path!!)

    override fun onCreate() = true

    override fun getType(uri: Uri): String? = URLConnection.guessContentTypeFromName(file(uri).name)

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(file(uri).name, file(uri).length())) }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
}

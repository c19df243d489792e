package testing

import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.Dimensions
import app.config.TextListUtils
import java.io.File
import org.robolectric.Robolectric
import stubs.SupabaseStub

/**
 * What the process start gives a test without the app's Application: the context holder, the
 * manifest's startup provider (Settings' context), and the app pointed at a new stand-in.
 */
fun startBackend(): SupabaseStub {
    Dimensions.appContext = ApplicationProvider.getApplicationContext()
    Robolectric.setupContentProvider(InitializationProvider::class.java, "com.elvovik.dimescollect.androidx-startup")
    return SupabaseStub(File("../stubs/data.json")).start().also {
        TextListUtils.supabaseUrl = it.url
        TextListUtils.supabaseAnonKey = it.anonKey
    }
}

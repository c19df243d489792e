package testing

import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.Dimensions
import app.config.TextListUtils
import app.di.ServiceFactory
import app.sync.UserAuthRepository
import com.elvovik.dimescollect.data.local.DimesDatabase
import io.github.jan.supabase.SupabaseClient
import java.io.File
import org.koin.dsl.module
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

/** The database, Supabase client and auth repository as the app defines them (ServiceFactory 1-3), new for each test (a module holds its singletons). */
fun backendServices() = module {
    single { ServiceFactory(1).invoke(this, it) as DimesDatabase }
    single { ServiceFactory(2).invoke(this, it) as SupabaseClient }
    single { ServiceFactory(3).invoke(this, it) as UserAuthRepository }
}

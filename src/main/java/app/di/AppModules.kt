/*
 * Three Koin modules wire the app: local services and the eagerly built AppInitializer, then the
 * Supabase client and auth, then repositories and view models. Each get() is resolved by type
 * across all loaded modules, so definitions reach into other modules. The factory classes pick
 * what to build by their integer kind, and the result is cast to the declared type.
 */
package app.di

import app.Dimensions
import app.capture.ClockState
import app.capture.FilePicker
import app.capture.FileStorage
import app.capture.SyncScheduler
import app.formresponse.FormResponseViewModel
import app.forms.FormsViewModel
import app.home.HomeViewModel
import app.login.LoginViewModel
import app.responses.ResponseListViewModel
import app.responses.SentResponsesViewModel
import app.responses.SyncViewModel
import app.settings.SettingsViewModel
import app.sync.DownloadedFormManager
import app.sync.FormRepository
import app.sync.FormResponseSync
import app.sync.UserAuthRepository
import com.elvovik.dimescollect.data.local.DimesDatabase
import com.elvovik.dimescollect.domain.model.FormResponseStatus
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.Settings
import io.github.jan.supabase.SupabaseClient
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import app.form.mapping.FormRepository as SupabaseApi

// The bodies were lost (the shrinker's module lambda is missing); they are the app's definition
// lambdas: ServiceFactory, DependencyFactory, and the Koin definitions of app/ui/compose/DimesLambda.kt.

val coreModule = module {
    single<Settings> { Settings() }
    // Same object as the Settings single above, cast by ServiceFactory(0); the cast throws if that
    // object is not an ObservableSettings.
    single { ServiceFactory(0).invoke(this, it) as ObservableSettings }
    single { ServiceFactory(1).invoke(this, it) as DimesDatabase }
    single { FileStorage(Dimensions.appContext) }
    single { SyncScheduler(get()) }
    single { ClockState(Dimensions.appContext) }
    single { FilePicker() }
    // createdAtStart builds this when Koin starts rather than on first injection; one of its
    // arguments is UserAuthRepository, so supabaseModule must be loaded as well.
    single(createdAtStart = true) { AppInitializer(get(), get(), get(), get()) }
}

val supabaseModule = module {
    // ServiceFactory(2) returns null when the URL or key is blank, and this non-null cast then
    // throws on first request.
    single { ServiceFactory(2).invoke(this, it) as SupabaseClient }
    single { ServiceFactory(3).invoke(this, it) as UserAuthRepository }
    single { SupabaseApi(get()) }
}

val repositoryModule = module {
    single { DownloadedFormManager(get(), get(), get()) }
    single { FormRepository(get(), get()) }
    single { FormResponseSync(get(), get(), get(), get()) }
    viewModel { DependencyFactory(0).invoke(this, it) as LoginViewModel }
    viewModel { DependencyFactory(1).invoke(this, it) as FormsViewModel }
    viewModel { DependencyFactory(2).invoke(this, it) as FormResponseViewModel }
    viewModel { DependencyFactory(3).invoke(this, it) as SentResponsesViewModel }
    viewModel { DependencyFactory(4).invoke(this, it) as SettingsViewModel }
    viewModel { ResponseListViewModel(get(), FormResponseStatus.DRAFT, get()) }
    viewModel { SyncViewModel(get(), get()) }
    viewModel { HomeViewModel(get(), get()) }
}

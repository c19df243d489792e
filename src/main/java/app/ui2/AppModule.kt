/*
 * Declares three Koin modules and a set of small top-level lambdas. appModule and captureModule
 * register singletons built by DependencyFactory and ServiceFactory; each get() is resolved by the
 * type that the factory method's parameter needs, from whatever modules are loaded together, so
 * every such type must be registered somewhere. formsModule registers view models as factories, so
 * each request builds a fresh instance. The remaining values are standalone functions: converters
 * between a packed 64-bit Offset and a two-float AnimationVector2D, a scroll-spec chooser keyed on
 * the leanback feature, pointer filters and no-op callbacks.
 */
package app.ui2

import android.content.Context
import animation.AnimationVector2D
import app.capture.ClockState
import app.capture.FilePicker
import app.capture.FileStorage
import app.capture.SyncScheduler
import app.device.DeviceInfoViewModel
import app.device.DeviceRecordsViewModel
import app.device.DeviceStateViewModel
import app.di.AppInitializer
import app.di.DependencyFactory
import app.di.ServiceFactory
import app.formresponse.FormResponseViewModel
import app.forms.FormsViewModel
import app.home.HomeViewModel
import app.sync.FormRepository
import app.settings.SettingsViewModel
import app.sync.DownloadedFormManager
import app.sync.FormAdminRepository
import app.sync.FormResponseSync
import app.sync.UserAuthRepository
import com.elvovik.dimescollect.data.local.DimesDatabase
import com.russhwolf.settings.Settings
import display.Label
import geometry.Offset
import input.PointerEvent
import io.github.jan.supabase.SupabaseClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import platform.AndroidLocals
import runtime.LocalAccessorScope
import scrolling.DefaultScrollSpec
import scrolling.ScrollDefaults
import scrolling.TvScrollSpec
import semantics.SemanticsProperties
import semantics.SemanticsPropertyReceiver
import semantics.SemanticsValue
import text.LayoutResult
import vectors.VectorDefaults

val appModule = module {

    // Persistent storage
    single<Settings> { DependencyFactory.createSettings() }

    // A separate singleton from Settings, built once on first request from a dependency resolved
    // by get().
    single<com.russhwolf.settings.ObservableSettings> {
        ServiceFactory.createObservableSettings(get())
    }

    // Database
    single<DimesDatabase> {
        ServiceFactory.createDatabase(get())
    }

    // Supabase client
    single<SupabaseClient> {
        ServiceFactory.createSupabaseClient()
    }

    // Auth repository
    single<UserAuthRepository> {
        ServiceFactory.createAuthRepository(get(), get())
    }

    // Form repository
    single<FormRepository> {
        ServiceFactory.createFormRepository(get(), get())
    }

    // Downloaded form manager
    single<DownloadedFormManager> {
        ServiceFactory.createDownloadedFormManager(get(), get())
    }

    // Form admin repository
    single<FormAdminRepository> {
        ServiceFactory.createAdminRepository(get(), get())
    }

    // Form Response Sync
    single<FormResponseSync> {
        ServiceFactory.createResponseSync(get(), get())
    }
}

val captureModule = module {

    // File Storage
    single<FileStorage> {
        DependencyFactory.createFileStorage()
    }

    single<FilePicker> {
        DependencyFactory.createFilePicker()
    }

    // Sync Scheduler
    single<SyncScheduler> {
        ServiceFactory.createSyncScheduler(get(), get())
    }

    // Clock State
    single<ClockState> {
        DependencyFactory.createClockState()
    }

    // App Initializer, created at start
    single<AppInitializer>(createdAtStart = true) {
        // Because this definition is created at start, it runs as soon as Koin starts, so all
        // three get() dependencies must be resolvable then; the private storage is built inside
        // this definition and is not the FileStorage singleton above, so no other component can
        // get it.
        val privateFileStorage = DependencyFactory.createPrivateFileStorage()
        ServiceFactory.createAppInitializer(get(), get(), get(), privateFileStorage)
    }
}

/**
 * Forms feature module
 */
val formsModule = module {

    // factoryOf resolves every constructor parameter with get(), so each parameter type must be
    // registered in a loaded module.
    factoryOf(::HomeViewModel)

    factoryOf(::FormsViewModel)

    factoryOf(::FormResponseViewModel)

    factory {
        // androidContext() only works if Koin was started with an Android context registered.
        DeviceInfoViewModel(androidContext())
    }

    factory {
        DeviceStateViewModel(androidContext())
    }

    factoryOf(::DeviceRecordsViewModel)

    factoryOf(::SettingsViewModel)
}

val applyPresetSemantics: (SemanticsPropertyReceiver) -> Unit = { receiver ->
    SemanticsProperties.applyValue(receiver, SemanticsValue.PRESET)
}

val restoreIntState: (Int) -> IntState = { value -> IntState(value) }

val ignoreList: (List<*>) -> Unit = { }

val ignoreLayoutResult: (LayoutResult) -> Unit = { }

/**
 * Relies on Label's toString, e.g. a label printing as A yields "[A]".
 */
val bracketedLabel: (Label) -> String = { label -> "[$label]" }

/**
 * The upper 32 bits hold the raw float bits of x and the lower 32 bits those of y; the mask clears
 * the sign bit of each half, so the check ignores the sign of both halves.
 */
val offsetToVector: (Offset) -> Any = { offset ->
    val packed = offset.packedValue
    // both halves holding the NaN bit pattern map to the shared constant
    if ((0x7fffffff7fffffffL and packed) != 9205357640488583168L) {
        AnimationVector2D(
            Float.fromBits((packed shr 32).toInt()),
            Float.fromBits((offset.packedValue and 0xffffffffL).toInt())
        )
    } else {
        VectorDefaults.UNSPECIFIED_2D
    }
}

/**
 * Packs x into the upper and y into the lower 32 bits, e.g. x=1f (0x3f800000) and y=2f
 * (0x40000000) give 0x3f80000040000000; y is masked because toLong sign-extends negative raw bits,
 * such as those of -1f, which would otherwise overwrite x's half.
 */
val vectorToOffset: (AnimationVector2D) -> Offset = { vector ->
    val x = vector.v1
    val y = vector.v2
    val high = x.toRawBits().toLong()
    val packed = (y.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
    Offset(packed)
}

// TV (leanback) devices get their own spec
val scrollSpecForDevice: (LocalAccessorScope) -> Any = { scope ->
    if (!(scope.currentValueOf(AndroidLocals.LocalContext) as Context).packageManager
            .hasSystemFeature("android.software.leanback")
    ) {
        DefaultScrollSpec.INSTANCE
    } else {
        TvScrollSpec.INSTANCE
    }
}

val ignoreOffset: (Offset) -> Unit = {
    ScrollDefaults.DEFAULT
}

val acceptAllPointers: (PointerEvent) -> Boolean = { true }

/**
 * Returns false only for a non-null event whose type is 2; a null event is accepted.
 */
val acceptUnlessType2: (PointerEvent?) -> Boolean = { event ->
    !(event != null && event.type == 2)
}

val ignoreFloat: (Float) -> Unit = { }

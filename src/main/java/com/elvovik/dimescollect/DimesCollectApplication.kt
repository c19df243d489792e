package com.elvovik.dimescollect

import android.app.Application
import androidx.startup.AppInitializer
import androidx.work.Configuration
import app.Dimensions
import app.di.coreModule
import app.di.repositoryModule
import app.di.supabaseModule
import com.russhwolf.settings.SettingsInitializer
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * Sets the app context holder first, then starts Koin with the app's bindings; the start-up work
 * (AppInitializer) is created with it. WorkManager starts itself on first use with the
 * configuration given here.
 */
class DimesCollectApplication : Application(), Configuration.Provider {
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        Dimensions.appContext = this
        // The manifest's startup provider does this where the system runs providers; a host that
        // does not (Robolectric) gets it here. It gives Settings() its context.
        AppInitializer.getInstance(this).initializeComponent(SettingsInitializer::class.java)
        startKoin {
            androidContext(this@DimesCollectApplication)
            modules(coreModule, supabaseModule, repositoryModule)
        }
    }
}

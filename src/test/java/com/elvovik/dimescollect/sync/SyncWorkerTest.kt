/*
 * Runs background sync end to end with Koin assembled by hand from the app's service factories and
 * a WorkManager whose tasks run on the calling thread. A SupabaseStub server, a signed-in field
 * user, a locally saved household form and one response created as READY_TO_SEND are set up before
 * each test. Tests switch auto sync through SettingsViewModel, then check the unique work named
 * dimes_sync_ready_to_send and dimes_sync_now, the response's stored status, and the rows the
 * server holds in form_responses. Teardown cancels the work, clears the WorkManager delegate, and
 * stops Koin and the server.
 */
package com.elvovik.dimescollect.sync

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.TestWorkManagerImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.Dimensions
import app.capture.FileStorage
import app.capture.SyncScheduler
import app.config.TextListUtils
import app.di.ServiceFactory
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
import java.io.File
import java.util.concurrent.Executor
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.SupabaseStub
import testing.backendServices
import app.form.mapping.FormRepository as SupabaseApi

@RunWith(RobolectricTestRunner::class)
class SyncWorkerTest {
    private lateinit var stub: SupabaseStub
    private lateinit var repo: FormRepository
    private lateinit var settings: ObservableSettings
    private lateinit var responseId: String

    @Before
    fun setUp() {
        Dimensions.appContext = ApplicationProvider.getApplicationContext()
        // Runs the manifest's androidx-startup provider as process start would, so the no-argument
        // Settings() bound below can find its context. The authority must match the app's package.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.elvovik.dimescollect.androidx-startup")
        // A WorkManager that runs its own tasks on the calling thread, as work-testing's helper sets it up.
        val direct = Executor { it.run() }
        val config = Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build()
        // After this, WorkManager.getInstance returns this instance for the whole test, so it must
        // run before SyncScheduler or the view model asks for one.
        WorkManagerImpl.setDelegate(TestWorkManagerImpl(Dimensions.appContext, config, WorkManagerTaskExecutor(direct)))
        // The server starts before Koin so that its URL and key are in TextListUtils before
        // anything resolves the Supabase client single.
        stub = SupabaseStub(File("../stubs/data.json")).start()
        TextListUtils.supabaseUrl = stub.url
        TextListUtils.supabaseAnonKey = stub.anonKey
        // Joined as the app's definitions (ServiceFactory 0-3, DimesLambda 18-22) join them.
        val koin = startKoin {
            modules(module {
                single { Settings() }
                single { ServiceFactory(0).invoke(this, it) as ObservableSettings }
                includes(backendServices())
                single { FileStorage(Dimensions.appContext) }
                single { SupabaseApi(get()) }
                single { DownloadedFormManager(get(), get(), get()) }
                single { FormRepository(get(), get()) }
                single { FormResponseSync(get(), get(), get(), get()) }
            })
        }.koin
        // The tests build their view model and scheduler from these same singletons, so they share
        // the repository and settings the sync code uses.
        repo = koin.get()
        settings = koin.get()
        runBlocking {
            // Signing in first gives later table calls the user's session; setup fails here if the
            // data file lacks this account.
            assertTrue(koin.get<UserAuthRepository>().signIn("field@dimes.test", "field123").isSuccess)
            // The ids must exist in the data file, and !! fails setup if the published form is not
            // found.
            val form = koin.get<SupabaseApi>().getPublishedForm("f-household", "org-1", "u-field")!!
            koin.get<DownloadedFormManager>().saveDownloadedForm(form, "Community Health")
            val answers = buildJsonObject { put("q-head", JsonPrimitive("Amina")); put("q-size", JsonPrimitive("4")) }
            // The response is created directly in READY_TO_SEND so that it is what auto sync
            // should send; its id is kept for stored().
            responseId = repo.createResponse("f-household", "Household Survey", answers, FormResponseStatus.READY_TO_SEND).id
        }
    }

    @After
    fun tearDown() {
        WorkManager.getInstance(Dimensions.appContext).cancelAllWork()
        WorkManagerImpl.setDelegate(null)
        stopKoin()
        stub.stop()
    }

    /**
     * get() blocks on the future, which returns at once because every task executor here runs
     * inline.
     */
    private fun work(name: String) = WorkManager.getInstance(Dimensions.appContext).getWorkInfosForUniqueWork(name).get()

    /** Robolectric's network is not validated, so WorkManager's network constraint waits for this. */
    private fun networkUp() {
        val manager = Dimensions.appContext.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Both capabilities are added because the constraint waits for a validated network, not
        // just one with internet.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        // Registered callbacks are called by hand so that listeners already watching, such as
        // WorkManager's network tracking, see the change.
        shadowOf(manager).networkCallbacks.forEach { it.onCapabilitiesChanged(manager.activeNetwork!!, capabilities) }
    }

    /**
     * Each call reads the response from the repository again, so the polling loop sees the latest
     * status.
     */
    private fun stored() = runBlocking { repo.getResponse(responseId)!! }

    @Test
    fun autoSyncOnSendsTheReadyResponseInTheBackgroundAndOffCancelsIt() {
        val vm = SettingsViewModel(settings, repo, SyncScheduler(settings))
        // Auto sync is switched on before the network is up, so the enqueued work waits on its
        // network constraint until networkUp.
        vm.setAutoSync(true)
        networkUp()
        // This polls for up to 30 seconds, idling the main looper each pass so results posted
        // there run, then sleeping 20 ms for background threads. The assert below reports a
        // timeout.
        val end = System.currentTimeMillis() + 30_000
        while (stored().status != FormResponseStatus.SENT && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertEquals(FormResponseStatus.SENT, stored().status)
        // Exactly one server row carries the response id, so the response was sent once.
        assertEquals(listOf(responseId), stub.rows("form_responses").map { (it["id"] as JsonPrimitive).content })

        vm.setAutoSync(false)
        // A single CANCELLED entry shows that turning auto sync off cancelled the one chain
        // enqueued under that name.
        assertEquals(listOf(WorkInfo.State.CANCELLED), work("dimes_sync_ready_to_send").map { it.state })
    }

    @Test
    fun autoSyncOffSchedulesNothingAndSendsNothing() {
        SettingsViewModel(settings, repo, SyncScheduler(settings)).setAutoSync(false)
        // With auto sync off, the scheduler enqueues nothing under either name, so the response
        // stays unsent and the server table stays empty.
        SyncScheduler(settings).enqueueSyncIfEnabled()
        assertTrue(work("dimes_sync_ready_to_send").isEmpty())
        assertTrue(work("dimes_sync_now").isEmpty())
        assertEquals(FormResponseStatus.READY_TO_SEND, stored().status)
        assertTrue(stub.rows("form_responses").isEmpty())
    }
}

/*
 * Collects many two-argument function bodies in one class that implements p, where the kind number
 * fixed by a constructor picks the body that invoke runs. Kinds 2 to 6, 11 and 12 take a composer
 * and an int of flags and return f0_2.a. Kinds 13 to 17 fold an element into a running value.
 * Kinds 18 to 28 build app objects, many of them from a Koin Scope. Those builders depend on each
 * other, so each type a builder asks for must already be defined in the scope.
 */
package app.ui.compose

import app.ui.f6_2
import app.ui.h6_2
import app.ui.oa_2
import app.ui.x5_2
import com.arkivanov.decompose.router.stack.webhistory.WebHistoryController
import com.elvovik.dimescollect.data.local.DimesDatabase
import com.russhwolf.settings.Settings
import core.AppContextHolder
import app.ui.action.k0_2
import app.ui.action.m_2
import app.ui.action.s_2
import i8.f0_2
import io.github.jan.supabase.SupabaseClient
import j8.d0_2
import com.elvovik.dimescollect.domain.model.FormResponseStatus as ResponseStatus
import org.koin.compose.KoinContext
import org.koin.core.scope.Scope
import platform.ClockState
import app.capture.FilePicker
import app.capture.FileStorage
import app.capture.SyncScheduler
import rb.a2_2
import app.form.mapping.FormRepository as SupabaseApi
import app.sync.DownloadedFormManager
import app.sync.FormRepository
import app.sync.FormResponseSync
import app.sync.UserAuthRepository
import app.responses.SyncViewModel as ResponseActions
import app.responses.ResponseListViewModel as ResponseStatusHolder
import app.di.AppInitializer
import u1.n_2
import ui.AppRoot
import app.ui2.x1_2
import wb.y_2
import x8.p

/** Two-argument lambdas merged into one class; [kind] selects which body runs. */
class DimesLambda : p {
    /**
     * Set once by a constructor. Kinds 0 to 28 each have a body, and any other value falls through
     * to building Settings().
     */
    @JvmField
    val kind: Int

    /** Always builds the kind-10 lambda; the argument is not used. */
    constructor(ignored: Int) {
        kind = 10
    }

    /**
     * The unused Byte only sets this overload apart from the Int constructor. DimesLambda(0, 0)
     * gets kind 0, but DimesLambda(0) gets kind 10.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
    }

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Returns the second argument as is. defaultSaver in RememberSaveableUtils builds its
        // saver from DimesLambda(0, 0), which is this kind.
        0 -> p2
        1 -> WebHistoryController.DefaultImpls.a(p1 as List<*>, p2 as List<*>)
        // The int is read as bit flags. With changed = 2, (changed and 3) == 2 gives false and
        // (changed and 1) gives 0, so S gets 0 and false. With changed = 3 it gets 1 and true.
        // When S returns false, the else branch only calls V.
        2 -> { val composer = p1 as m_2; val changed = p2 as Int
            val composer1 = composer as k0_2
            if (composer1.S(changed and 1, (changed and 3) != 2)) {
                oa_2.b("Clear cache", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer1, 6, 0, 262142)
            } else {
                composer1.V()
            }
            f0_2.a
         }
        3 -> { val composer = p1 as m_2; val changed = p2 as Int
            val composer2 = composer as k0_2
            if (composer2.S(changed and 1, (changed and 3) != 2)) {
                oa_2.b("Delete all locally stored sent responses? This cannot be undone.", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer2, 6, 0, 262142)
            } else {
                composer2.V()
            }
            f0_2.a
         }
        4 -> { val composer = p1 as m_2; val changed = p2 as Int
            val composer3 = composer as k0_2
            if (composer3.S(changed and 1, (changed and 3) != 2)) {
                oa_2.b("Settings", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer3, 6, 0, 262142)
            } else {
                composer3.V()
            }
            f0_2.a
         }
        5 -> { val composer = p1 as m_2; val changed = p2 as Int
            val composer4 = composer as k0_2
            if (composer4.S(changed and 1, (changed and 3) != 2)) {
                x5_2.b(d0_2.w(), "Back", null, 0L, composer4, 48, 12)
            } else {
                composer4.V()
            }
            f0_2.a
         }
        6 -> { val composer = p1 as m_2; val changed = p2 as Int
            val composer5 = composer as k0_2
            if (composer5.S(changed and 1, (changed and 3) != 2)) {
                val themeLocal = h6_2.a
                // The theme value is read again through composer5.k for each style and colour.
                // Each read uses the same local, h6_2.a.
                val labelStyle = (composer5.k(themeLocal) as f6_2).b.o
                oa_2.b("Version", null, (composer5.k(themeLocal) as f6_2).a.s, 0L, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer5, 6, 0, 131066)
                // The version text is fixed here and is not read from any build setting.
                oa_2.b("1.0.0", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, (composer5.k(themeLocal) as f6_2).b.j_2, composer5, 0, 0, 131070)
                val captionStyle = (composer5.k(themeLocal) as f6_2).b.l
                val captionColor = (composer5.k(themeLocal) as f6_2).a.s
                oa_2.b("DIMES Collect — field data collection", d0.c_2.w(n_2.a, 0.0f, 8.0f, 0.0f, 0.0f, 13), captionColor, 0L, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer5, 54, 0, 131064)
            } else {
                composer5.V()
            }
            f0_2.a
         }
        // Ignores p2. It throws ClassCastException when p1 is not a Boolean.
        7 -> p1 as Boolean
        // This body is the same as kind 9.
        8 -> (p1 as m8.g_2).plus(p2 as m8.e_2)
        9 -> (p1 as m8.g_2).plus(p2 as m8.e_2)
        // Ignores p2 and passes s_2.C(1) rather than a flags int from the caller. The single-Int
        // constructor always produces this kind.
        10 -> { AppRoot.AppConnectivity(p1 as m_2, s_2.C(1))
            f0_2.a }
        11 -> { val composer = p1 as m_2; val changed = p2 as Int
            val composer6 = composer as k0_2
            if (composer6.S(changed and 1, (changed and 3) != 2)) {
                // Kind 11 calls the same AppConnectivity as kind 10, but it passes 0 as flags and
                // does so only when S returns true.
                AppRoot.AppConnectivity(composer6, 0)
            } else {
                composer6.V()
            }
            f0_2.a
         }
        12 -> { val composer = p1 as m_2; val changed = p2 as Int
            val composer7 = composer as k0_2
            if (composer7.S(changed and 1, (changed and 3) != 2)) {
                KoinContext(null, AppRoot.content, composer7, 48, 1)
            } else {
                composer7.V()
            }
            f0_2.a
         }
        // Ignores p2. p1 must be an Int, so 4 gives 5.
        13 -> (p1 as Int) + 1
        14 -> (p2 as x1_2).a.g()
        // Only an a2_2 element changes the result, and any other element returns p1 unchanged. For
        // an a2_2, p1 = 0 returns the element itself, p1 = 3 returns 4, and a p1 that is not an
        // Int counts as 1, so it returns 2.
        15 -> { var result: Any? = p1; val element = p2 as m8.e_2
            if (element is a2_2) {
                val count = (p1 as? Int) ?: 1
                result = if (count == 0) element else count + 1
            }
            result }
        // Keeps the first a2_2 seen. A non-null p1 wins, otherwise the element is used if it is an
        // a2_2, and otherwise the result is null.
        16 -> { val found = p1 as a2_2?; val element = p2 as m8.e_2
            found ?: (element as? a2_2) }
        // For an a2_2, writes element.K() into b and the element into c at the same slot, d, then
        // advances d. With d = 2, both land in slot 2 and d becomes 3. The containers need room at
        // slot d.
        17 -> { val accumulator = p1 as y_2; val element = p2 as m8.e_2
            if (element is a2_2) {
                val context = accumulator.a
                val value = element.K()
                val values = accumulator.b
                val index = accumulator.d
                values[index] = value
                val elements = accumulator.c
                accumulator.d = index + 1
                elements[index] = element
            }
            accumulator }
        18 -> { val scope = p1 as Scope
            val client = scope.get<SupabaseClient>(SupabaseClient::class, null, null)
            SupabaseApi(client) }
        // Needs a SupabaseApi in the scope, which kind 18 builds from the SupabaseClient.
        19 -> { val scope = p1 as Scope
            val database = scope.get<DimesDatabase>(DimesDatabase::class, null, null)
            val supabaseApi = scope.get<SupabaseApi>(SupabaseApi::class, null, null)
            val fileStorage = scope.get<FileStorage>(FileStorage::class, null, null)
            DownloadedFormManager(database, supabaseApi, fileStorage) }
        20 -> { val scope = p1 as Scope
            val database = scope.get<DimesDatabase>(DimesDatabase::class, null, null)
            val fileStorage = scope.get<FileStorage>(FileStorage::class, null, null)
            FormRepository(database, fileStorage) }
        // Needs a DownloadedFormManager (kind 19) and so, through it, kind 18's SupabaseApi, along
        // with the database, client and FileStorage.
        21 -> { val scope = p1 as Scope
            val database = scope.get<DimesDatabase>(DimesDatabase::class, null, null)
            val formsManager = scope.get<DownloadedFormManager>(DownloadedFormManager::class, null, null)
            val client = scope.get<SupabaseClient>(SupabaseClient::class, null, null)
            val fileStorage = scope.get<FileStorage>(FileStorage::class, null, null)
            FormResponseSync(database, formsManager, client, fileStorage) }
        // Ignores both arguments and reads AppContextHolder.appContext, which must be set before
        // this runs. Kind 24 has the same need.
        22 -> FileStorage(AppContextHolder.appContext)
        23 -> { val scope = p1 as Scope
            val settings = scope.get<Settings>(Settings::class, null, null)
            SyncScheduler(settings) }
        24 -> ClockState(AppContextHolder.appContext)
        25 -> FilePicker()
        // Pulls in Settings, the SyncScheduler from kind 23, the database and a
        // UserAuthRepository.
        26 -> { val scope = p1 as Scope
            val settings = scope.get<Settings>(Settings::class, null, null)
            val syncScheduler = scope.get<SyncScheduler>(SyncScheduler::class, null, null)
            val database = scope.get<DimesDatabase>(DimesDatabase::class, null, null)
            val authRepository = scope.get<UserAuthRepository>(UserAuthRepository::class, null, null)
            AppInitializer(settings, syncScheduler, database, authRepository) }
        27 -> { val scope = p1 as Scope
            val formRepository = scope.get<FormRepository>(FormRepository::class, null, null)
            val formsManager = scope.get<DownloadedFormManager>(DownloadedFormManager::class, null, null)
            // The status given to this holder is fixed to DRAFT, not taken from the scope.
            val status = ResponseStatus.DRAFT
            ResponseStatusHolder(formRepository, status, formsManager) }
        28 -> { val scope = p1 as Scope
            val formRepository = scope.get<FormRepository>(FormRepository::class, null, null)
            val responseSync = scope.get<FormResponseSync>(FormResponseSync::class, null, null)
            ResponseActions(formRepository, responseSync) }
        else -> Settings()
    }
}

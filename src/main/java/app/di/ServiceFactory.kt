/*
 * Builds core services for the Koin definitions, choosing by kind: 0 reuses the Settings single, 1
 * opens the database, 2 creates the Supabase client, and any other value builds the auth
 * repository from the client and database.
 */
package app.di

import app.capture.IllegalStateThrower
import app.config.TextListUtils
import app.sync.UserAuthRepository
import com.elvovik.dimescollect.data.local.DimesDatabase
import com.elvovik.dimescollect.data.local.createDimesDatabase
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.Settings
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.storage.Storage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.Function2 as p

class ServiceFactory(@JvmField val kind: Int): p<Scope, ParametersHolder, Any?> {
  override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
    return when (kind) {
      0 -> p1.get<Settings>() as ObservableSettings
      1 -> createDimesDatabase()
      // URL and key must both be non-blank; otherwise the error is reported and null is returned
      // in place of a client.
      2 ->
        if (!TextListUtils.supabaseUrl.isBlank() && !TextListUtils.supabaseAnonKey.isBlank()) {
          createSupabaseClient(TextListUtils.supabaseUrl, TextListUtils.supabaseAnonKey) {
            install(Auth)
            install(Postgrest)
            install(Storage)
          }
        } else {
          IllegalStateThrower.reportError("Supabase URL and anon key must be set in local.properties")
          null
        }
      else -> UserAuthRepository(p1.get<SupabaseClient>(), p1.get<DimesDatabase>())
    }
  }
}

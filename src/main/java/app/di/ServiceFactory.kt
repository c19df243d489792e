package app.di

import app.capture.IllegalStateThrower
import app.config.TextListUtils
import app.sync.UserAuthRepository
import com.elvovik.dimescollect.data.local.DimesDatabase
import com.elvovik.dimescollect.data.local.createDimesDatabase
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.Settings
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.SupabaseClientBuilder
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.storage.Storage
import nb.k_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import x8.p

class ServiceFactory(@JvmField val kind: Int): p<Scope, ParametersHolder, Any?> {
  override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
    return when (kind) {
      // Fails with a cast error if the bound Settings is not observable.
      0 -> p1.get<Settings>() as ObservableSettings
      1 -> createDimesDatabase()
      2 ->
        if (!k_2.q0(TextListUtils.supabaseUrl) && !k_2.q0(TextListUtils.supabaseAnonKey)) {
          SupabaseClientBuilder(TextListUtils.supabaseUrl, TextListUtils.supabaseAnonKey).apply {
            install(Auth)
            install(Postgrest)
            install(Storage)
          }.build()
        } else {
          IllegalStateThrower.reportError("Supabase URL and anon key must be set in local.properties")
          null
        }
      else -> UserAuthRepository(p1.get<SupabaseClient>(), p1.get<DimesDatabase>())
    }
  }
}

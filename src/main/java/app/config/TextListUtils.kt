package app.config

import java.util.Properties

/**
 * The Supabase backend's URL and anon key. The build copies local.properties (SUPABASE_URL,
 * SUPABASE_ANON_KEY) into the app; they can be set again before the client is built.
 */
object TextListUtils {
    private val localProperties = Properties().apply {
        TextListUtils::class.java.getResourceAsStream("/local.properties")?.use { load(it) }
    }

    var supabaseUrl: String = localProperties.getProperty("SUPABASE_URL", "")

    var supabaseAnonKey: String = localProperties.getProperty("SUPABASE_ANON_KEY", "")
}

/*
 * Keeps the signed-in user's profile in a state flow for observers, using Supabase auth for the
 * session, the remote "users" table for the profile, and a local database table as a profile
 * cache. Both restoreSession and signIn first mark the state as loading, then resolve the auth
 * user id and fetch the profile remotely, which also refreshes the cache, and finally replace the
 * whole state. Only restoreSession falls back to the cached profile. signOut and clearSessionState
 * wipe the cache and reset the state.
 */
package app.sync

import app.auth.AuthStateData
import app.auth.FormNotice
import com.elvovik.dimescollect.data.local.DimesDatabase
import com.elvovik.dimescollect.data.local.entity.UserProfileEntity
import com.elvovik.dimescollect.data.remote.dto.UserRow
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.datetime.Clock

class UserAuthRepository(
    private val supabaseClient: SupabaseClient,
    private val database: DimesDatabase
) {
    /**
     * Every finishing path replaces this with a fresh AuthStateData, so no earlier field survives.
     */
    private val mutableState = MutableStateFlow(AuthStateData())
    val state: StateFlow<AuthStateData> = mutableState.asStateFlow()

    /**
     * Deletes every cached profile, not only the current user's, and does not end the remote
     * session.
     */
    suspend fun clearSessionState() {
        database.userProfileDao().clearAll()
        mutableState.update { AuthStateData() }
    }

    /**
     * Returns null when no active row matches; if several match, only the first is used. Network
     * and decoding errors propagate to the caller.
     */
    private suspend fun fetchUserProfile(authUserId: String): FormNotice? {
        val row = supabaseClient.from("users")
            .select {
                filter {
                    eq("auth_user_id", authUserId)
                    eq("isActive", true)
                }
            }
            .decodeList<UserRow>()
            .firstOrNull()
            ?: return null
        // Writing the cache here is what lets loadCachedProfile serve this user later when the
        // remote lookup fails.
        database.userProfileDao().upsert(
            UserProfileEntity(
                authUserId = authUserId,
                userId = row.id,
                email = row.email,
                firstName = row.firstName,
                lastName = row.lastName,
                organizationId = row.organizationId,
                updatedAt = Clock.System.now().toEpochMilliseconds()
            )
        )
        return FormNotice(
            userId = row.id,
            email = row.email,
            firstName = row.firstName,
            lastName = row.lastName,
            organizationId = row.organizationId,
            authUserId = authUserId
        )
    }

    private suspend fun loadCachedProfile(authUserId: String): FormNotice? {
        val e = database.userProfileDao().getByAuthUserId(authUserId) ?: return null
        return FormNotice(
            userId = e.userId,
            email = e.email,
            firstName = e.firstName,
            lastName = e.lastName,
            organizationId = e.organizationId,
            authUserId = e.authUserId
        )
    }

    suspend fun restoreSession() {
        // copy keeps any current user visible while loading.
        mutableState.update { it.copy(isLoading = true, error = null) }
        try {
            // Waits for auth initialization before the session is read.
            supabaseClient.auth.awaitInitialization()
            val session = supabaseClient.auth.currentSessionOrNull()
            if (session == null) {
                mutableState.update { AuthStateData(isLoading = false) }
                return
            }
            val authId = session.user?.id ?: run {
                clearSessionState()
                return
            }
            // The cached profile is used only when the remote lookup fails.
            val profile = try {
                fetchUserProfile(authId)
            } catch (fetchError: Exception) {
                loadCachedProfile(authId)
            }
            // Null means there is no active remote row, or the lookup failed and nothing is
            // cached; the auth session is left in place.
            if (profile == null) {
                mutableState.update { AuthStateData(isLoading = false) }
            } else {
                mutableState.update { AuthStateData(authenticatedUser = profile, isLoading = false) }
            }
        } catch (e: Exception) {
            // Also catches failures from initialization, the session read or the cache fallback.
            mutableState.update { AuthStateData(isLoading = false, error = e.message) }
        }
    }

    suspend fun signIn(email: String, password: String): Result<Unit> {
        mutableState.update { it.copy(isLoading = true, error = null) }
        return try {
            supabaseClient.auth.signInWith(Email) {
                this.email = email
                this.password = password
            }
            // Signs out before throwing, so no session stays active without a usable profile.
            val authId = supabaseClient.auth.currentUserOrNull()?.id ?: run {
                supabaseClient.auth.signOut()
                throw IllegalStateException("No user after sign in")
            }
            val profile = fetchUserProfile(authId) ?: run {
                supabaseClient.auth.signOut()
                throw IllegalStateException("User profile not found")
            }
            mutableState.update { AuthStateData(authenticatedUser = profile, isLoading = false) }
            Result.success(Unit)
        } catch (e: Exception) {
            // Uses a fixed message when the exception carries none.
            mutableState.update { AuthStateData(isLoading = false, error = e.message ?: "Login failed") }
            Result.failure(e)
        }
    }

    suspend fun signOut() {
        try {
            supabaseClient.auth.signOut()
        } finally {
            clearSessionState()
        }
    }
}

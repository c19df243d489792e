/*
 * Declares the Room operations on the user_profile table: a save that replaces a row on conflict,
 * a fetch of the most recently updated profile or of one by auth_user_id, and removal of every
 * row.
 */
package com.elvovik.dimescollect.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elvovik.dimescollect.data.local.entity.UserProfileEntity

@Dao
interface UserProfileDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(profile: UserProfileEntity)

    @Query("SELECT * FROM user_profile ORDER BY updated_at DESC LIMIT 1")
    suspend fun getCurrent(): UserProfileEntity?

    @Query("SELECT * FROM user_profile WHERE auth_user_id = :authUserId LIMIT 1")
    suspend fun getByAuthUserId(authUserId: String): UserProfileEntity?

    @Query("DELETE FROM user_profile")
    suspend fun clearAll()
}

package com.elvovik.dimescollect.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.elvovik.dimescollect.data.local.entity.FormResponseEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface FormResponseDao {

    /**
     * REPLACE deletes the conflicting row and inserts this one whole; nothing from the old row is
     * merged in.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(response: FormResponseEntity)

    /**
     * Updates the full response JSON and its metadata in one statement.
     */
    @Query("""
        UPDATE form_responses
        SET data = :data, status = :status, is_complete = :isComplete,
            updated_at = :updatedAt, conditional_data = :conditionalData,
            current_section_index = :currentSectionIndex,
            section_instance_counts = :sectionInstanceCounts
        WHERE response_id = :responseId
        """)
    /**
     * Leaves sync_status, server_id and any other column outside the SET list untouched; an
     * unknown responseId updates nothing.
     */
    suspend fun updateResponseData(
        responseId: String,
        data: String,
        status: String,
        isComplete: Boolean,
        updatedAt: Long,
        conditionalData: String?,
        currentSectionIndex: Int,
        sectionInstanceCounts: String?
    )

    @Query("""
        UPDATE form_responses
        SET status = :status, is_complete = :isComplete, updated_at = :updatedAt
        WHERE response_id = :responseId
        """)
    /**
     * Touches only status, is_complete and updated_at; saved answers and sync fields stay as they
     * are.
     */
    suspend fun updateStatus(
        responseId: String,
        status: String,
        isComplete: Boolean,
        updatedAt: Long
    )

    @Query("SELECT * FROM form_responses WHERE response_id = :responseId LIMIT 1")
    suspend fun getById(responseId: String): FormResponseEntity?

    @Query("SELECT * FROM form_responses WHERE status = :status ORDER BY updated_at DESC")
    suspend fun getByStatus(status: String): List<FormResponseEntity>

    /**
     * Returns 0 when no response has this status.
     */
    @Query("SELECT COUNT(*) FROM form_responses WHERE status = :status")
    suspend fun getCountByStatus(status: String): Int

    @Query("SELECT * FROM form_responses WHERE status = :status ORDER BY updated_at DESC")
    fun observeByStatus(status: String): Flow<List<FormResponseEntity>>

    /**
     * Counts every response of the form, including ones that getResponseIdsByFormId and
     * deleteByFormId skip.
     */
    @Query("SELECT COUNT(*) FROM form_responses WHERE form_id = :formId")
    suspend fun getCountByFormId(formId: String): Int

    /**
     * Returns the response ids of a form's responses that have a server id
     * and are neither excluded nor syncing.
     */
    @Query("""
        SELECT response_id FROM form_responses
        WHERE form_id = :formId AND server_id IS NOT NULL
          AND sync_status NOT IN ('EXCLUDE', 'SYNCING')
        """)
    /**
     * Rows whose sync_status is NULL are also left out, since NULL NOT IN (...) is not true. The
     * filter matches deleteByFormId, so this lists exactly the rows that call would remove.
     */
    suspend fun getResponseIdsByFormId(formId: String): List<String>

    /** Removes a single response from local storage by its id. */
    @Query("DELETE FROM form_responses WHERE response_id = :responseId")
    suspend fun deleteById(responseId: String)

    /** Removes a form's responses that have a server id and are neither excluded nor syncing. */
    @Query("DELETE FROM form_responses WHERE form_id = :formId AND server_id IS NOT NULL AND sync_status NOT IN ('EXCLUDE', 'SYNCING')")
    suspend fun deleteByFormId(formId: String)

    /**
     * Updates the status, [syncStatus] and related sync metadata of a response.
     */
    @Query("""
        UPDATE form_responses
        SET status = :status, sync_status = :syncStatus, synced_at = :syncedAt,
            error_message = :errorMessage, updated_at = :updatedAt
        WHERE response_id = :responseId
        """)
    /**
     * A null syncedAt or errorMessage is written as NULL, clearing any earlier value.
     */
    suspend fun updateSyncState(
        responseId: String,
        status: String,
        syncStatus: String?,
        syncedAt: Long?,
        errorMessage: String?,
        updatedAt: Long
    )

    /**
     * Resets responses left in [syncingSyncStatus] back to [pendingSyncStatus].
     */
    @Query("UPDATE form_responses SET sync_status = :pendingSyncStatus WHERE sync_status = :syncingSyncStatus")
    suspend fun resetStaleSyncing(
        syncingSyncStatus: String,
        pendingSyncStatus: String
    )
}

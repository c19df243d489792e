package com.elvovik.dimescollect.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.elvovik.dimescollect.data.local.entity.DownloadedFormEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface DownloadedFormDao {

    /**
     * Inserts the form, replacing any existing row that conflicts with it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(form: DownloadedFormEntity)

    /** Returns all rows as a one-shot suspend list. */
    @Query("SELECT * FROM downloaded_forms ORDER BY updated_at DESC")
    suspend fun getAll(): List<DownloadedFormEntity>

    /**
     * Same ordering as getAll, but re-emits whenever downloaded_forms changes.
     */
    @Query("SELECT * FROM downloaded_forms ORDER BY updated_at DESC")
    fun observeAll(): Flow<List<DownloadedFormEntity>>

    /**
     * Several rows could share a form_id here; with no ORDER BY, which one LIMIT 1 returns is not
     * fixed.
     */
    @Query("SELECT * FROM downloaded_forms WHERE form_id = :formId LIMIT 1")
    suspend fun getByFormId(formId: String): DownloadedFormEntity?

    @Query("SELECT form_id FROM downloaded_forms")
    suspend fun getFormIds(): List<String>

    /**
     * Removes every row with this form_id; an id with no row is a silent no-op.
     */
    @Query("DELETE FROM downloaded_forms WHERE form_id = :formId")
    suspend fun deleteByFormId(formId: String)

    /**
     * Updates the content of an already-downloaded form in place.
     * Only the mutable fields are changed; downloaded_at is left as it is.
     */
    @Query("""
        UPDATE downloaded_forms
        SET title = :title, description = :description, version = :version,
            updated_at = :updatedAt, form_data = :formData
        WHERE form_id = :formId
        """)
    /**
     * Matches on form_id only and never inserts, so an unknown id leaves the table unchanged.
     * project_id and project_name keep their stored values.
     */
    suspend fun updateVersion(
        formId: String,
        title: String,
        description: String?,
        version: Int,
        updatedAt: Long,
        formData: String
    )
}

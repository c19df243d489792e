/*
 * Implements FormResponseDao on the form_responses SQLite table through Room. Writes go either
 * through an INSERT OR REPLACE adapter or through UPDATE and DELETE statements whose parameters
 * are bound by hand. Reads map each result row, column by column, into a FormResponseEntity. Each
 * method prepares its statement on the connection that performSuspending or createFlow hands to
 * its lambda, binds 1-based parameters in placeholder order, and closes the statement in a finally
 * block. The only shared state is the database and the insert adapter, both assigned once in init.
 * observeByStatus returns a Flow that re-queries when form_responses is written, while the get
 * methods read once and return.
 */
package com.elvovik.dimescollect.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.elvovik.dimescollect.data.local.entity.FormResponseEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * The constructor parameter has the same name as the private field, so init has to assign
 * this.__db explicitly; inside init the bare name refers to the parameter.
 */
public class FormResponseDao_Impl(
  __db: RoomDatabase,
) : FormResponseDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every upsert call. Because it is held in a field, the SQL
   * text and binding logic are not rebuilt per insert.
   */
  private val __insertAdapterOfFormResponseEntity: EntityInsertAdapter<FormResponseEntity>

  init {
    this.__db = __db
    // With INSERT OR REPLACE, a new row that conflicts on a unique or primary key makes SQLite
    // delete the old row and insert the new one. All 14 columns are rewritten, so any field left
    // at its default in the entity overwrites the stored value instead of being kept.
    this.__insertAdapterOfFormResponseEntity = object : EntityInsertAdapter<FormResponseEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `form_responses` (`id`,`form_id`,`form_title`,`data`,`status`,`is_complete`,`created_at`,`updated_at`,`synced_at`,`sync_status`,`error_message`,`conditional_data`,`current_section_index`,`section_instance_counts`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder positions 1 to 14 must follow the column list in createQuery exactly;
      // reordering either one silently writes values into the wrong columns. Nullable properties
      // are copied to a local first so the null check and the bind see the same value, and a null
      // is written as SQL NULL.
      protected override fun bind(statement: SQLiteStatement, entity: FormResponseEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.formId)
        val _tmpFormTitle: String? = entity.formTitle
        if (_tmpFormTitle == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpFormTitle)
        }
        statement.bindText(4, entity.data)
        statement.bindText(5, entity.status)
        // Booleans are stored as integers 1 or 0, and every reader in this class turns any nonzero
        // value back into true.
        val _tmp: Int = if (entity.isComplete) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        statement.bindLong(7, entity.createdAt)
        statement.bindLong(8, entity.updatedAt)
        val _tmpSyncedAt: Long? = entity.syncedAt
        if (_tmpSyncedAt == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpSyncedAt)
        }
        val _tmpSyncStatus: String? = entity.syncStatus
        if (_tmpSyncStatus == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpSyncStatus)
        }
        val _tmpErrorMessage: String? = entity.errorMessage
        if (_tmpErrorMessage == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpErrorMessage)
        }
        val _tmpConditionalData: String? = entity.conditionalData
        if (_tmpConditionalData == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpConditionalData)
        }
        // The Int section index is widened to Long because SQLite binds integers only as 64-bit
        // values.
        statement.bindLong(13, entity.currentSectionIndex.toLong())
        val _tmpSectionInstanceCounts: String? = entity.sectionInstanceCounts
        if (_tmpSectionInstanceCounts == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpSectionInstanceCounts)
        }
      }
    }
  }

  /**
   * The flags passed to performSuspending are read-only false and in-transaction true, so the
   * single insert runs as a write inside a transaction.
   */
  public override suspend fun upsert(response: FormResponseEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFormResponseEntity.insert(_connection, response)
  }

  /**
   * Rewrites only the content and progress columns of one response and leaves id, form_id,
   * form_title, created_at and all sync columns as they were. If no row has responseId, the UPDATE
   * matches nothing and the call returns normally with no error.
   */
  public override suspend fun updateResponseData(
    responseId: String,
    `data`: String,
    status: String,
    isComplete: Boolean,
    updatedAt: Long,
    conditionalData: String?,
    currentSectionIndex: Int,
    sectionInstanceCounts: String?,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE form_responses
        |        SET data = ?,
        |            status = ?,
        |            is_complete = ?,
        |            updated_at = ?,
        |            conditional_data = ?,
        |            current_section_index = ?,
        |            section_instance_counts = ?
        |        WHERE id = ?
        |        
        """.trimMargin()
    // Each call prepares a fresh statement, and the finally block closes it even when a bind or
    // the step throws, so no statement stays open on the connection.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // _argIndex follows the order of the ? marks in the SQL text (data, status, is_complete,
      // updated_at, conditional_data, current_section_index, section_instance_counts, id). Editing
      // the SET list means renumbering everything after the change.
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, data)
      _argIndex = 2
      _stmt.bindText(_argIndex, status)
      _argIndex = 3
      val _tmp: Int = if (isComplete) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 4
      _stmt.bindLong(_argIndex, updatedAt)
      _argIndex = 5
      // A null conditionalData clears the column to NULL rather than keeping the stored value, and
      // the same holds for sectionInstanceCounts below.
      if (conditionalData == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, conditionalData)
      }
      _argIndex = 6
      _stmt.bindLong(_argIndex, currentSectionIndex.toLong())
      _argIndex = 7
      if (sectionInstanceCounts == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, sectionInstanceCounts)
      }
      // responseId is bound last because the WHERE placeholder comes after the seven SET
      // placeholders.
      _argIndex = 8
      _stmt.bindText(_argIndex, responseId)
      // A single step executes the UPDATE. It yields no result row, so its return value is
      // ignored.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Records the outcome of a sync attempt for one response. Every nullable argument is written as
   * given, so null clears the column. For example, passing errorMessage = null after a successful
   * attempt erases a previously stored error, and passing syncedAt = null wipes the earlier sync
   * time.
   */
  public override suspend fun updateSyncState(
    responseId: String,
    status: String,
    syncStatus: String?,
    syncedAt: Long?,
    errorMessage: String?,
    updatedAt: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE form_responses
        |        SET status = ?,
        |            sync_status = ?,
        |            synced_at = ?,
        |            error_message = ?,
        |            updated_at = ?
        |        WHERE id = ?
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, status)
      _argIndex = 2
      if (syncStatus == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, syncStatus)
      }
      _argIndex = 3
      if (syncedAt == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, syncedAt)
      }
      _argIndex = 4
      if (errorMessage == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, errorMessage)
      }
      _argIndex = 5
      _stmt.bindLong(_argIndex, updatedAt)
      _argIndex = 6
      _stmt.bindText(_argIndex, responseId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The narrowest status write: it changes only status, is_complete and updated_at, leaving data,
   * progress and sync columns untouched.
   */
  public override suspend fun updateStatus(
    responseId: String,
    status: String,
    isComplete: Boolean,
    updatedAt: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE form_responses
        |        SET status = ?, is_complete = ?, updated_at = ?
        |        WHERE id = ?
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, status)
      _argIndex = 2
      val _tmp: Int = if (isComplete) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, updatedAt)
      _argIndex = 4
      _stmt.bindText(_argIndex, responseId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes at most the rows whose id matches. An unknown id deletes nothing and raises no error.
   */
  public override suspend fun deleteById(responseId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM form_responses WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, responseId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes every response belonging to formId in one statement, and does nothing when the form
   * has none.
   */
  public override suspend fun deleteByFormId(formId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM form_responses WHERE form_id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, formId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The SQL string is built once, but the lambda runs again each time Room sees a write to the
   * tables listed in arrayOf("form_responses"). Every collector therefore receives a fresh full
   * list ordered by updated_at, newest first.
   */
  public override fun observeByStatus(status: String): Flow<List<FormResponseEntity>> {
    val _sql: String = "SELECT * FROM form_responses WHERE status = ? ORDER BY updated_at DESC"
    return createFlow(__db, false, arrayOf("form_responses"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, status)
        // Column positions are looked up by name once per query, before stepping. This keeps
        // SELECT * mapping correct whatever the physical column order is, and
        // getColumnIndexOrThrow fails the query if a column has been renamed or dropped.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFormId: Int = getColumnIndexOrThrow(_stmt, "form_id")
        val _columnIndexOfFormTitle: Int = getColumnIndexOrThrow(_stmt, "form_title")
        val _columnIndexOfData: Int = getColumnIndexOrThrow(_stmt, "data")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfIsComplete: Int = getColumnIndexOrThrow(_stmt, "is_complete")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _columnIndexOfSyncStatus: Int = getColumnIndexOrThrow(_stmt, "sync_status")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
        val _columnIndexOfConditionalData: Int = getColumnIndexOrThrow(_stmt, "conditional_data")
        val _columnIndexOfCurrentSectionIndex: Int = getColumnIndexOrThrow(_stmt, "current_section_index")
        val _columnIndexOfSectionInstanceCounts: Int = getColumnIndexOrThrow(_stmt, "section_instance_counts")
        // buildList starts empty and gets one entity per row step() returns, so a status with no
        // rows yields an empty list, not null.
        buildList<FormResponseEntity> {
          while (_stmt.step()) {
            val _item: FormResponseEntity
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpFormId: String
            _tmpFormId = _stmt.getText(_columnIndexOfFormId)
            val _tmpFormTitle: String?
            if (_stmt.isNull(_columnIndexOfFormTitle)) {
              _tmpFormTitle = null
            } else {
              _tmpFormTitle = _stmt.getText(_columnIndexOfFormTitle)
            }
            val _tmpData: String
            _tmpData = _stmt.getText(_columnIndexOfData)
            val _tmpStatus: String
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
            val _tmpIsComplete: Boolean
            val _tmp: Int
            // is_complete is read as a Long and narrowed to Int before the nonzero test, so 1
            // reads as true and 0 as false.
            _tmp = _stmt.getLong(_columnIndexOfIsComplete).toInt()
            _tmpIsComplete = _tmp != 0
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
            val _tmpUpdatedAt: Long
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
            val _tmpSyncedAt: Long?
            if (_stmt.isNull(_columnIndexOfSyncedAt)) {
              _tmpSyncedAt = null
            } else {
              _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
            }
            val _tmpSyncStatus: String?
            if (_stmt.isNull(_columnIndexOfSyncStatus)) {
              _tmpSyncStatus = null
            } else {
              _tmpSyncStatus = _stmt.getText(_columnIndexOfSyncStatus)
            }
            val _tmpErrorMessage: String?
            if (_stmt.isNull(_columnIndexOfErrorMessage)) {
              _tmpErrorMessage = null
            } else {
              _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
            }
            val _tmpConditionalData: String?
            if (_stmt.isNull(_columnIndexOfConditionalData)) {
              _tmpConditionalData = null
            } else {
              _tmpConditionalData = _stmt.getText(_columnIndexOfConditionalData)
            }
            val _tmpCurrentSectionIndex: Int
            _tmpCurrentSectionIndex = _stmt.getLong(_columnIndexOfCurrentSectionIndex).toInt()
            val _tmpSectionInstanceCounts: String?
            if (_stmt.isNull(_columnIndexOfSectionInstanceCounts)) {
              _tmpSectionInstanceCounts = null
            } else {
              _tmpSectionInstanceCounts = _stmt.getText(_columnIndexOfSectionInstanceCounts)
            }
            // Constructor arguments are positional, so their order must match FormResponseEntity's
            // parameter list; swapping two fields of the same type would compile and still
            // misassign them.
            _item = FormResponseEntity(_tmpId,_tmpFormId,_tmpFormTitle,_tmpData,_tmpStatus,_tmpIsComplete,_tmpCreatedAt,_tmpUpdatedAt,_tmpSyncedAt,_tmpSyncStatus,_tmpErrorMessage,_tmpConditionalData,_tmpCurrentSectionIndex,_tmpSectionInstanceCounts)
            add(_item)
          }
        }
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * The flags here are read-only true and in-transaction false, in contrast to the write methods.
   */
  public override suspend fun getById(responseId: String): FormResponseEntity? {
    // LIMIT 1 stops after the first match, so at most one row is ever mapped.
    val _sql: String = "SELECT * FROM form_responses WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, responseId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFormId: Int = getColumnIndexOrThrow(_stmt, "form_id")
        val _columnIndexOfFormTitle: Int = getColumnIndexOrThrow(_stmt, "form_title")
        val _columnIndexOfData: Int = getColumnIndexOrThrow(_stmt, "data")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfIsComplete: Int = getColumnIndexOrThrow(_stmt, "is_complete")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _columnIndexOfSyncStatus: Int = getColumnIndexOrThrow(_stmt, "sync_status")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
        val _columnIndexOfConditionalData: Int = getColumnIndexOrThrow(_stmt, "conditional_data")
        val _columnIndexOfCurrentSectionIndex: Int = getColumnIndexOrThrow(_stmt, "current_section_index")
        val _columnIndexOfSectionInstanceCounts: Int = getColumnIndexOrThrow(_stmt, "section_instance_counts")
        val _result: FormResponseEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpFormId: String
          _tmpFormId = _stmt.getText(_columnIndexOfFormId)
          val _tmpFormTitle: String?
          if (_stmt.isNull(_columnIndexOfFormTitle)) {
            _tmpFormTitle = null
          } else {
            _tmpFormTitle = _stmt.getText(_columnIndexOfFormTitle)
          }
          val _tmpData: String
          _tmpData = _stmt.getText(_columnIndexOfData)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpIsComplete: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsComplete).toInt()
          _tmpIsComplete = _tmp != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpSyncedAt: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSyncedAt = null
          } else {
            _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          val _tmpSyncStatus: String?
          if (_stmt.isNull(_columnIndexOfSyncStatus)) {
            _tmpSyncStatus = null
          } else {
            _tmpSyncStatus = _stmt.getText(_columnIndexOfSyncStatus)
          }
          val _tmpErrorMessage: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
          }
          val _tmpConditionalData: String?
          if (_stmt.isNull(_columnIndexOfConditionalData)) {
            _tmpConditionalData = null
          } else {
            _tmpConditionalData = _stmt.getText(_columnIndexOfConditionalData)
          }
          val _tmpCurrentSectionIndex: Int
          _tmpCurrentSectionIndex = _stmt.getLong(_columnIndexOfCurrentSectionIndex).toInt()
          val _tmpSectionInstanceCounts: String?
          if (_stmt.isNull(_columnIndexOfSectionInstanceCounts)) {
            _tmpSectionInstanceCounts = null
          } else {
            _tmpSectionInstanceCounts = _stmt.getText(_columnIndexOfSectionInstanceCounts)
          }
          _result = FormResponseEntity(_tmpId,_tmpFormId,_tmpFormTitle,_tmpData,_tmpStatus,_tmpIsComplete,_tmpCreatedAt,_tmpUpdatedAt,_tmpSyncedAt,_tmpSyncStatus,_tmpErrorMessage,_tmpConditionalData,_tmpCurrentSectionIndex,_tmpSectionInstanceCounts)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the same query and mapping as observeByStatus but returns a single snapshot, newest
   * updated_at first, or an empty list when no row has that status.
   */
  public override suspend fun getByStatus(status: String): List<FormResponseEntity> {
    val _sql: String = "SELECT * FROM form_responses WHERE status = ? ORDER BY updated_at DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, status)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFormId: Int = getColumnIndexOrThrow(_stmt, "form_id")
        val _columnIndexOfFormTitle: Int = getColumnIndexOrThrow(_stmt, "form_title")
        val _columnIndexOfData: Int = getColumnIndexOrThrow(_stmt, "data")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfIsComplete: Int = getColumnIndexOrThrow(_stmt, "is_complete")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "synced_at")
        val _columnIndexOfSyncStatus: Int = getColumnIndexOrThrow(_stmt, "sync_status")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "error_message")
        val _columnIndexOfConditionalData: Int = getColumnIndexOrThrow(_stmt, "conditional_data")
        val _columnIndexOfCurrentSectionIndex: Int = getColumnIndexOrThrow(_stmt, "current_section_index")
        val _columnIndexOfSectionInstanceCounts: Int = getColumnIndexOrThrow(_stmt, "section_instance_counts")
        val _result: MutableList<FormResponseEntity> = mutableListOf<FormResponseEntity>()
        while (_stmt.step()) {
          val _item: FormResponseEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpFormId: String
          _tmpFormId = _stmt.getText(_columnIndexOfFormId)
          val _tmpFormTitle: String?
          if (_stmt.isNull(_columnIndexOfFormTitle)) {
            _tmpFormTitle = null
          } else {
            _tmpFormTitle = _stmt.getText(_columnIndexOfFormTitle)
          }
          val _tmpData: String
          _tmpData = _stmt.getText(_columnIndexOfData)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpIsComplete: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsComplete).toInt()
          _tmpIsComplete = _tmp != 0
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpSyncedAt: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSyncedAt = null
          } else {
            _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          val _tmpSyncStatus: String?
          if (_stmt.isNull(_columnIndexOfSyncStatus)) {
            _tmpSyncStatus = null
          } else {
            _tmpSyncStatus = _stmt.getText(_columnIndexOfSyncStatus)
          }
          val _tmpErrorMessage: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
          }
          val _tmpConditionalData: String?
          if (_stmt.isNull(_columnIndexOfConditionalData)) {
            _tmpConditionalData = null
          } else {
            _tmpConditionalData = _stmt.getText(_columnIndexOfConditionalData)
          }
          val _tmpCurrentSectionIndex: Int
          _tmpCurrentSectionIndex = _stmt.getLong(_columnIndexOfCurrentSectionIndex).toInt()
          val _tmpSectionInstanceCounts: String?
          if (_stmt.isNull(_columnIndexOfSectionInstanceCounts)) {
            _tmpSectionInstanceCounts = null
          } else {
            _tmpSectionInstanceCounts = _stmt.getText(_columnIndexOfSectionInstanceCounts)
          }
          _item = FormResponseEntity(_tmpId,_tmpFormId,_tmpFormTitle,_tmpData,_tmpStatus,_tmpIsComplete,_tmpCreatedAt,_tmpUpdatedAt,_tmpSyncedAt,_tmpSyncStatus,_tmpErrorMessage,_tmpConditionalData,_tmpCurrentSectionIndex,_tmpSectionInstanceCounts)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getCountByStatus(status: String): Int {
    // COUNT(*) returns exactly one row even when nothing matches. The value comes from column 0
    // because the result has a single unnamed column, and the Long is narrowed to Int.
    val _sql: String = "SELECT COUNT(*) FROM form_responses WHERE status = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, status)
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          // Fallback for a step that yields no row; a count query normally returns a row holding 0
          // instead.
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same counting pattern as getCountByStatus, filtered by form_id; a form with no responses gives
   * 0.
   */
  public override suspend fun getCountByFormId(formId: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM form_responses WHERE form_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, formId)
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Selects only the id column, so each value is read from index 0. With no ORDER BY, the order of
   * the returned ids is whatever SQLite produces.
   */
  public override suspend fun getResponseIdsByFormId(formId: String): List<String> {
    val _sql: String = "SELECT id FROM form_responses WHERE form_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, formId)
        val _result: MutableList<String> = mutableListOf<String>()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Moves every row whose sync_status equals syncingSyncStatus to pendingSyncStatus and clears
   * error_message. Rows with any other sync_status, including NULL, are unaffected, and status and
   * updated_at are not touched.
   */
  public override suspend fun resetStaleSyncing(syncingSyncStatus: String, pendingSyncStatus: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE form_responses
        |        SET sync_status = ?, error_message = NULL
        |        WHERE sync_status = ?
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The binding order is the reverse of the parameter order: the SET placeholder comes first
      // and takes pendingSyncStatus, then the WHERE placeholder takes syncingSyncStatus. Swapping
      // them would match rows by the pending value and mark them as syncing.
      _stmt.bindText(_argIndex, pendingSyncStatus)
      _argIndex = 2
      _stmt.bindText(_argIndex, syncingSyncStatus)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list because every column maps directly to String, Long, Int or Boolean, so
     * no type converter classes are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

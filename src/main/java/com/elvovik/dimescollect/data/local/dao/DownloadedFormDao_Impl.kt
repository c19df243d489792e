/*
 * Implements the form DAO on top of Room's SQLite statement API, storing each downloaded form as
 * one row of ten columns in downloaded_forms. Every method prepares its own statement, binds
 * arguments, steps through the results and closes the statement in a finally block, so errors
 * while reading still release it. Reads and writes go through performSuspending, with a read-only
 * flag for queries and a transaction for writes. observeAll instead uses createFlow, which runs
 * the same SELECT as getAll again whenever downloaded_forms changes. The shared insert adapter is
 * built once in init and reused by every upsert.
 */
package com.elvovik.dimescollect.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.elvovik.dimescollect.data.local.entity.DownloadedFormEntity

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
class DownloadedFormDao_Impl(
  __db: RoomDatabase,
) : DownloadedFormDao {
  private val __db: RoomDatabase

  /**
   * Holds the INSERT OR REPLACE statement text and the binding logic for one entity; upsert
   * delegates the whole insert to it.
   */
  private val __insertAdapterOfDownloadedFormEntity: EntityInsertAdapter<DownloadedFormEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfDownloadedFormEntity = object : EntityInsertAdapter<DownloadedFormEntity>() {
      // OR REPLACE makes SQLite delete any existing row that conflicts on a unique or primary key
      // and then insert the new one, so all ten columns, downloaded_at included, come from the
      // passed entity.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `downloaded_forms` (`id`,`form_id`,`title`,`description`,`project_id`,`project_name`,`version`,`downloaded_at`,`updated_at`,`form_data`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DownloadedFormEntity) {
        // Bind positions are 1-based and must match the column order in the INSERT list above, for
        // example form_id is the second column and so binds at position 2.
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.formId)
        statement.bindText(3, entity.title)
        val _tmpDescription: String? = entity.description
        // Nullable fields bind an explicit SQL NULL, because bindText takes only a non-null
        // String.
        if (_tmpDescription == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpDescription)
        }
        statement.bindText(5, entity.projectId)
        val _tmpProjectName: String? = entity.projectName
        if (_tmpProjectName == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpProjectName)
        }
        // SQLite stores integers as 64-bit values, so the Int version is widened to Long for
        // binding.
        statement.bindLong(7, entity.version.toLong())
        statement.bindLong(8, entity.downloadedAt)
        statement.bindLong(9, entity.updatedAt)
        statement.bindText(10, entity.formData)
      }
    }
  }

  /**
   * The flags make this a write (not read-only) that runs inside a transaction.
   */
  public override suspend fun upsert(form: DownloadedFormEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDownloadedFormEntity.insert(_connection, form)
  }

  public override suspend fun getAll(): List<DownloadedFormEntity> {
    val _sql: String = "SELECT * FROM downloaded_forms ORDER BY updated_at DESC"
    // Read-only access without a transaction, since a single SELECT needs no grouping.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indexes are looked up once before the loop; getColumnIndexOrThrow fails if the
        // table lacks a column, so a schema mismatch surfaces here rather than as wrong data.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFormId: Int = getColumnIndexOrThrow(_stmt, "form_id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "project_id")
        val _columnIndexOfProjectName: Int = getColumnIndexOrThrow(_stmt, "project_name")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDownloadedAt: Int = getColumnIndexOrThrow(_stmt, "downloaded_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfFormData: Int = getColumnIndexOrThrow(_stmt, "form_data")
        val _result: MutableList<DownloadedFormEntity> = mutableListOf()
        // step returns false once the rows run out, so an empty table yields an empty list rather
        // than null.
        while (_stmt.step()) {
          val _item: DownloadedFormEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpFormId: String
          _tmpFormId = _stmt.getText(_columnIndexOfFormId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpProjectId: String
          _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
          val _tmpProjectName: String?
          if (_stmt.isNull(_columnIndexOfProjectName)) {
            _tmpProjectName = null
          } else {
            _tmpProjectName = _stmt.getText(_columnIndexOfProjectName)
          }
          val _tmpVersion: Int
          // version is read as a 64-bit integer and narrowed back to Int to fit the entity field.
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpDownloadedAt: Long
          _tmpDownloadedAt = _stmt.getLong(_columnIndexOfDownloadedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpFormData: String
          _tmpFormData = _stmt.getText(_columnIndexOfFormData)
          // Constructor arguments are positional and must follow the entity's parameter order.
          _item = DownloadedFormEntity(_tmpId,_tmpFormId,_tmpTitle,_tmpDescription,_tmpProjectId,_tmpProjectName,_tmpVersion,_tmpDownloadedAt,_tmpUpdatedAt,_tmpFormData)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeAll(): Flow<List<DownloadedFormEntity>> {
    val _sql: String = "SELECT * FROM downloaded_forms ORDER BY updated_at DESC"
    // The false flag means the query does not run in a transaction; the table list tells Room
    // which writes trigger a new emission of the whole, freshly sorted list.
    return createFlow(__db, false, arrayOf("downloaded_forms")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFormId: Int = getColumnIndexOrThrow(_stmt, "form_id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "project_id")
        val _columnIndexOfProjectName: Int = getColumnIndexOrThrow(_stmt, "project_name")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDownloadedAt: Int = getColumnIndexOrThrow(_stmt, "downloaded_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfFormData: Int = getColumnIndexOrThrow(_stmt, "form_data")
        val _result: MutableList<DownloadedFormEntity> = mutableListOf()
        // Builds each list in full before it is emitted, with the same row mapping as getAll.
        while (_stmt.step()) {
          val _item: DownloadedFormEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpFormId: String
          _tmpFormId = _stmt.getText(_columnIndexOfFormId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpProjectId: String
          _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
          val _tmpProjectName: String?
          if (_stmt.isNull(_columnIndexOfProjectName)) {
            _tmpProjectName = null
          } else {
            _tmpProjectName = _stmt.getText(_columnIndexOfProjectName)
          }
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpDownloadedAt: Long
          _tmpDownloadedAt = _stmt.getLong(_columnIndexOfDownloadedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpFormData: String
          _tmpFormData = _stmt.getText(_columnIndexOfFormData)
          _item = DownloadedFormEntity(_tmpId,_tmpFormId,_tmpTitle,_tmpDescription,_tmpProjectId,_tmpProjectName,_tmpVersion,_tmpDownloadedAt,_tmpUpdatedAt,_tmpFormData)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getByFormId(formId: String): DownloadedFormEntity? {
    val _sql: String = "SELECT * FROM downloaded_forms WHERE form_id = ? LIMIT 1"
    // Read-only access, as in getAll.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The single placeholder in the WHERE clause is argument 1.
        _stmt.bindText(_argIndex, formId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFormId: Int = getColumnIndexOrThrow(_stmt, "form_id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_stmt, "project_id")
        val _columnIndexOfProjectName: Int = getColumnIndexOrThrow(_stmt, "project_name")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfDownloadedAt: Int = getColumnIndexOrThrow(_stmt, "downloaded_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _columnIndexOfFormData: Int = getColumnIndexOrThrow(_stmt, "form_data")
        val _result: DownloadedFormEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpFormId: String
          _tmpFormId = _stmt.getText(_columnIndexOfFormId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpProjectId: String
          _tmpProjectId = _stmt.getText(_columnIndexOfProjectId)
          val _tmpProjectName: String?
          if (_stmt.isNull(_columnIndexOfProjectName)) {
            _tmpProjectName = null
          } else {
            _tmpProjectName = _stmt.getText(_columnIndexOfProjectName)
          }
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpDownloadedAt: Long
          _tmpDownloadedAt = _stmt.getLong(_columnIndexOfDownloadedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpFormData: String
          _tmpFormData = _stmt.getText(_columnIndexOfFormData)
          _result = DownloadedFormEntity(_tmpId,_tmpFormId,_tmpTitle,_tmpDescription,_tmpProjectId,_tmpProjectName,_tmpVersion,_tmpDownloadedAt,_tmpUpdatedAt,_tmpFormData)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getFormIds(): List<String> {
    val _sql: String = "SELECT form_id FROM downloaded_forms"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          // The query selects only form_id, so it is always column 0 and no name lookup is needed.
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByFormId(formId: String) {
    val _sql: String = "DELETE FROM downloaded_forms WHERE form_id = ?"
    // Deleting an id that is not present changes no rows and raises no error.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, formId)
        // One step runs the DELETE to completion, since it returns no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateVersion(
    formId: String,
    title: String,
    description: String?,
    version: Int,
    updatedAt: Long,
    formData: String,
  ) {
    // trimMargin removes everything up to and including each leading '|', leaving the SQL text
    // with its own inner indentation and blank first and last lines, which SQLite ignores.
    val _sql: String = """
        |
        |        UPDATE downloaded_forms
        |        SET title = ?, description = ?, version = ?,
        |            updated_at = ?, form_data = ?
        |        WHERE form_id = ?
        |        
        """.trimMargin()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Arguments are bound in placeholder order: the five SET values first, then formId for the
        // WHERE clause at position 6.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, title)
        _argIndex = 2
        // A null description is written as SQL NULL and clears any stored text; the other fields
        // are non-null.
        if (description == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, description)
        }
        _argIndex = 3
        _stmt.bindLong(_argIndex, version.toLong())
        _argIndex = 4
        _stmt.bindLong(_argIndex, updatedAt)
        _argIndex = 5
        _stmt.bindText(_argIndex, formData)
        _argIndex = 6
        _stmt.bindText(_argIndex, formId)
        // If no row has this formId the UPDATE matches nothing and the call still returns
        // normally; downloaded_at and project columns are never touched here.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because every column maps directly to text or integer storage and no
     * type converter is involved.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

/*
 * Stores and reads rows of the media_attachments table through Room's SQLite statement API,
 * converting each row to or from a MediaAttachmentEntity. Writes use the insert adapter built once
 * in init, or a prepared DELETE. Reads prepare a SELECT, bind the arguments from index 1, find
 * each column's position by name, then step through the rows and build entities. Every method does
 * its work inside performSuspending on the injected RoomDatabase, with reads marked read-only and
 * writes run in a transaction, and closes its prepared statement in a finally block whether
 * mapping succeeds or throws.
 */
package com.elvovik.dimescollect.`data`.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.elvovik.dimescollect.`data`.local.entity.MediaAttachmentEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class MediaAttachmentDao_Impl(
  private val __db: RoomDatabase,
) : MediaAttachmentDao {
  /**
   * The one insert adapter that every upsert call reuses; init assigns it, so it is ready before
   * any method can run.
   */
  private val __insertAdapterOfMediaAttachmentEntity: EntityInsertAdapter<MediaAttachmentEntity>

  init {
    this.__insertAdapterOfMediaAttachmentEntity = object :
        EntityInsertAdapter<MediaAttachmentEntity>() {
      // INSERT OR REPLACE removes an existing row that collides on the primary key or a unique
      // constraint and inserts the new one, so upsert does not fail on a duplicate key. The ten
      // columns listed here must stay in the same order as the bind positions below.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `media_attachments` (`id`,`response_id`,`question_id`,`file_path`,`file_name`,`file_type`,`file_size`,`uploaded`,`upload_url`,`sync_status`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      // Binds parameters by their 1-based position in the column list of createQuery. Required
      // fields go straight to bindText or bindLong, and nullable ones fall back to bindNull.
      protected override fun bind(statement: SQLiteStatement, entity: MediaAttachmentEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.responseId)
        statement.bindText(3, entity.questionId)
        statement.bindText(4, entity.filePath)
        statement.bindText(5, entity.fileName)
        statement.bindText(6, entity.fileType)
        statement.bindLong(7, entity.fileSize)
        // SQLite has no boolean type, so uploaded is stored as an integer, with true written as 1
        // and false as 0.
        val _tmp: Long = if (entity.uploaded) 1L else 0L
        statement.bindLong(8, _tmp)
        val _tmpUploadUrl: String? = entity.uploadUrl
        // A null uploadUrl is written as SQL NULL, and the readers below turn it back into Kotlin
        // null through isNull.
        if (_tmpUploadUrl == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpUploadUrl)
        }
        val _tmpSyncStatus: String? = entity.syncStatus
        if (_tmpSyncStatus == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpSyncStatus)
        }
      }
    }
  }

  /**
   * The write flags (not read-only, in a transaction) make the insert atomic, and the adapter
   * prepares, binds and runs its statement on the supplied connection.
   */
  public override suspend fun upsert(attachment: MediaAttachmentEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMediaAttachmentEntity.insert(_connection, attachment)
  }

  /**
   * Returns every attachment whose response_id equals the argument. Rows come back in whatever
   * order SQLite yields, since the query has no ORDER BY, and no match gives an empty list rather
   * than null.
   */
  public override suspend fun getByResponseId(responseId: String): List<MediaAttachmentEntity> {
    val _sql: String = "SELECT * FROM media_attachments WHERE response_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, responseId)
        // Positions are looked up by name instead of assumed from SELECT *, so a change in the
        // table's column order does not break the mapping. A missing column throws here, before
        // any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfResponseId: Int = getColumnIndexOrThrow(_stmt, "response_id")
        val _columnIndexOfQuestionId: Int = getColumnIndexOrThrow(_stmt, "question_id")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "file_path")
        val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "file_name")
        val _columnIndexOfFileType: Int = getColumnIndexOrThrow(_stmt, "file_type")
        val _columnIndexOfFileSize: Int = getColumnIndexOrThrow(_stmt, "file_size")
        val _columnIndexOfUploaded: Int = getColumnIndexOrThrow(_stmt, "uploaded")
        val _columnIndexOfUploadUrl: Int = getColumnIndexOrThrow(_stmt, "upload_url")
        val _columnIndexOfSyncStatus: Int = getColumnIndexOrThrow(_stmt, "sync_status")
        val _result: MutableList<MediaAttachmentEntity> = mutableListOf()
        // Each step() moves to the next row and returns false once the results run out, which ends
        // the loop.
        while (_stmt.step()) {
          val _item: MediaAttachmentEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpResponseId: String
          _tmpResponseId = _stmt.getText(_columnIndexOfResponseId)
          val _tmpQuestionId: String
          _tmpQuestionId = _stmt.getText(_columnIndexOfQuestionId)
          val _tmpFilePath: String
          _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          val _tmpFileName: String
          _tmpFileName = _stmt.getText(_columnIndexOfFileName)
          val _tmpFileType: String
          _tmpFileType = _stmt.getText(_columnIndexOfFileType)
          val _tmpFileSize: Long
          _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize)
          val _tmpUploaded: Boolean
          val _tmp: Int
          // Any non-zero stored value reads as true, matching the 1/0 that the insert adapter
          // writes.
          _tmp = _stmt.getLong(_columnIndexOfUploaded).toInt()
          _tmpUploaded = _tmp != 0
          // Nullable columns are checked with isNull first, so a stored NULL becomes Kotlin null
          // instead of being read as text.
          val _tmpUploadUrl: String?
          if (_stmt.isNull(_columnIndexOfUploadUrl)) {
            _tmpUploadUrl = null
          } else {
            _tmpUploadUrl = _stmt.getText(_columnIndexOfUploadUrl)
          }
          val _tmpSyncStatus: String?
          if (_stmt.isNull(_columnIndexOfSyncStatus)) {
            _tmpSyncStatus = null
          } else {
            _tmpSyncStatus = _stmt.getText(_columnIndexOfSyncStatus)
          }
          // The constructor arguments are positional, so their order must match the parameter list
          // of MediaAttachmentEntity.
          _item = MediaAttachmentEntity(_tmpId,_tmpResponseId,_tmpQuestionId,_tmpFilePath,_tmpFileName,_tmpFileType,_tmpFileSize,_tmpUploaded,_tmpUploadUrl,_tmpSyncStatus)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or a row
        // conversion throws.
        _stmt.close()
      }
    }
  }

  /**
   * Fetches the attachments of several responses in one query, using an IN list sized to the
   * input.
   */
  public override suspend fun getByResponseIds(responseIds: List<String>): List<MediaAttachmentEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM media_attachments WHERE response_id IN (")
    val _inputSize: Int = responseIds.size
    // appendPlaceholders writes one ? per id, separated by commas. For example, three ids produce
    // IN (?,?,?), and the loop below binds them to indexes 1, 2 and 3.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Ids are bound in list order, so each one lands on the placeholder at its own position. A
        // duplicate id only binds the same text twice and cannot duplicate result rows, because IN
        // tests membership.
        for (_item: String in responseIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfResponseId: Int = getColumnIndexOrThrow(_stmt, "response_id")
        val _columnIndexOfQuestionId: Int = getColumnIndexOrThrow(_stmt, "question_id")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "file_path")
        val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "file_name")
        val _columnIndexOfFileType: Int = getColumnIndexOrThrow(_stmt, "file_type")
        val _columnIndexOfFileSize: Int = getColumnIndexOrThrow(_stmt, "file_size")
        val _columnIndexOfUploaded: Int = getColumnIndexOrThrow(_stmt, "uploaded")
        val _columnIndexOfUploadUrl: Int = getColumnIndexOrThrow(_stmt, "upload_url")
        val _columnIndexOfSyncStatus: Int = getColumnIndexOrThrow(_stmt, "sync_status")
        val _result: MutableList<MediaAttachmentEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: MediaAttachmentEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpResponseId: String
          _tmpResponseId = _stmt.getText(_columnIndexOfResponseId)
          val _tmpQuestionId: String
          _tmpQuestionId = _stmt.getText(_columnIndexOfQuestionId)
          val _tmpFilePath: String
          _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          val _tmpFileName: String
          _tmpFileName = _stmt.getText(_columnIndexOfFileName)
          val _tmpFileType: String
          _tmpFileType = _stmt.getText(_columnIndexOfFileType)
          val _tmpFileSize: Long
          _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize)
          val _tmpUploaded: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfUploaded).toInt()
          _tmpUploaded = _tmp != 0
          val _tmpUploadUrl: String?
          if (_stmt.isNull(_columnIndexOfUploadUrl)) {
            _tmpUploadUrl = null
          } else {
            _tmpUploadUrl = _stmt.getText(_columnIndexOfUploadUrl)
          }
          val _tmpSyncStatus: String?
          if (_stmt.isNull(_columnIndexOfSyncStatus)) {
            _tmpSyncStatus = null
          } else {
            _tmpSyncStatus = _stmt.getText(_columnIndexOfSyncStatus)
          }
          _item_1 = MediaAttachmentEntity(_tmpId,_tmpResponseId,_tmpQuestionId,_tmpFilePath,_tmpFileName,_tmpFileType,_tmpFileSize,_tmpUploaded,_tmpUploadUrl,_tmpSyncStatus)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one attachment by id. LIMIT 1 and a single step() mean at most one row is read, and
   * null is returned when the id is absent.
   */
  public override suspend fun getById(attachmentId: String): MediaAttachmentEntity? {
    val _sql: String = "SELECT * FROM media_attachments WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, attachmentId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfResponseId: Int = getColumnIndexOrThrow(_stmt, "response_id")
        val _columnIndexOfQuestionId: Int = getColumnIndexOrThrow(_stmt, "question_id")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "file_path")
        val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "file_name")
        val _columnIndexOfFileType: Int = getColumnIndexOrThrow(_stmt, "file_type")
        val _columnIndexOfFileSize: Int = getColumnIndexOrThrow(_stmt, "file_size")
        val _columnIndexOfUploaded: Int = getColumnIndexOrThrow(_stmt, "uploaded")
        val _columnIndexOfUploadUrl: Int = getColumnIndexOrThrow(_stmt, "upload_url")
        val _columnIndexOfSyncStatus: Int = getColumnIndexOrThrow(_stmt, "sync_status")
        val _result: MediaAttachmentEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpResponseId: String
          _tmpResponseId = _stmt.getText(_columnIndexOfResponseId)
          val _tmpQuestionId: String
          _tmpQuestionId = _stmt.getText(_columnIndexOfQuestionId)
          val _tmpFilePath: String
          _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          val _tmpFileName: String
          _tmpFileName = _stmt.getText(_columnIndexOfFileName)
          val _tmpFileType: String
          _tmpFileType = _stmt.getText(_columnIndexOfFileType)
          val _tmpFileSize: Long
          _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize)
          val _tmpUploaded: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfUploaded).toInt()
          _tmpUploaded = _tmp != 0
          val _tmpUploadUrl: String?
          if (_stmt.isNull(_columnIndexOfUploadUrl)) {
            _tmpUploadUrl = null
          } else {
            _tmpUploadUrl = _stmt.getText(_columnIndexOfUploadUrl)
          }
          val _tmpSyncStatus: String?
          if (_stmt.isNull(_columnIndexOfSyncStatus)) {
            _tmpSyncStatus = null
          } else {
            _tmpSyncStatus = _stmt.getText(_columnIndexOfSyncStatus)
          }
          _result = MediaAttachmentEntity(_tmpId,_tmpResponseId,_tmpQuestionId,_tmpFilePath,_tmpFileName,_tmpFileType,_tmpFileSize,_tmpUploaded,_tmpUploadUrl,_tmpSyncStatus)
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
   * Removes the attachments of all the given responses in one statement, building its placeholders
   * the same way as getByResponseIds. Ids that have no rows simply match nothing.
   */
  public override suspend fun deleteByResponseIds(responseIds: List<String>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM media_attachments WHERE response_id IN (")
    val _inputSize: Int = responseIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Runs as a write inside a transaction. step() executes the DELETE, and its boolean result is
    // not used, since a DELETE returns no rows.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in responseIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the row with this id; an unknown id deletes nothing and raises no error.
   */
  public override suspend fun deleteById(attachmentId: String): Unit {
    val _sql: String = "DELETE FROM media_attachments WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, attachmentId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are listed, because every column maps directly to text, a long or a 1/0
     * boolean.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

/*
 * Stores and reads UserProfileEntity rows in the user_profile table through Room's SQLite
 * statement API. upsert passes entities to the insert adapter created in init. The two lookups
 * prepare a SELECT, find each column by name and map at most one row into an entity, and clearAll
 * empties the table. Each method runs inside performSuspending on the injected RoomDatabase, with
 * reads marked read-only and writes run in a transaction, and closes its statement in finally.
 */
package com.elvovik.dimescollect.`data`.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.elvovik.dimescollect.`data`.local.entity.UserProfileEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class UserProfileDao_Impl(
  private val __db: RoomDatabase,
) : UserProfileDao {
  /**
   * A single insert adapter shared by all upsert calls, assigned once in init.
   */
  private val __insertAdapterOfUserProfileEntity: EntityInsertAdapter<UserProfileEntity>

  init {
    this.__insertAdapterOfUserProfileEntity = object :
        EntityInsertAdapter<UserProfileEntity>() {
      // INSERT OR REPLACE replaces any existing row that conflicts on the primary key or a unique
      // constraint. The column is spelled organizationid, and the readers below look it up by that
      // exact name.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `user_profile` (`auth_user_id`,`user_id`,`email`,`first_name`,`last_name`,`organizationid`,`updated_at`) VALUES (?,?,?,?,?,?,?)"

      // firstName and lastName are the only nullable fields and are bound as SQL NULL when absent;
      // every other field is required text or a long.
      protected override fun bind(statement: SQLiteStatement, entity: UserProfileEntity) {
        statement.bindText(1, entity.authUserId)
        statement.bindText(2, entity.userId)
        statement.bindText(3, entity.email)
        val _tmpFirstName: String? = entity.firstName
        if (_tmpFirstName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpFirstName)
        }
        val _tmpLastName: String? = entity.lastName
        if (_tmpLastName == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpLastName)
        }
        statement.bindText(6, entity.organizationId)
        statement.bindLong(7, entity.updatedAt)
      }
    }
  }

  /**
   * Runs the adapter's insert on the supplied connection with the write flags, inside a
   * transaction.
   */
  public override suspend fun upsert(profile: UserProfileEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUserProfileEntity.insert(_connection, profile)
  }

  /**
   * Returns the profile with the largest updated_at; for example, rows stamped 100 and 250 yield
   * the one stamped 250. An empty table gives null, and the query does not fix which of several
   * equal timestamps wins.
   */
  public override suspend fun getCurrent(): UserProfileEntity? {
    val _sql: String = "SELECT * FROM user_profile ORDER BY updated_at DESC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfAuthUserId: Int = getColumnIndexOrThrow(_stmt, "auth_user_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "first_name")
        val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "last_name")
        val _columnIndexOfOrganizationId: Int = getColumnIndexOrThrow(_stmt, "organizationid")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        // A single step() reads only the first row, and false leaves the result null.
        val _result: UserProfileEntity?
        if (_stmt.step()) {
          val _tmpAuthUserId: String
          _tmpAuthUserId = _stmt.getText(_columnIndexOfAuthUserId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpFirstName: String?
          if (_stmt.isNull(_columnIndexOfFirstName)) {
            _tmpFirstName = null
          } else {
            _tmpFirstName = _stmt.getText(_columnIndexOfFirstName)
          }
          val _tmpLastName: String?
          if (_stmt.isNull(_columnIndexOfLastName)) {
            _tmpLastName = null
          } else {
            _tmpLastName = _stmt.getText(_columnIndexOfLastName)
          }
          val _tmpOrganizationId: String
          _tmpOrganizationId = _stmt.getText(_columnIndexOfOrganizationId)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          // The positional arguments must follow the constructor order of UserProfileEntity.
          _result = UserProfileEntity(_tmpAuthUserId,_tmpUserId,_tmpEmail,_tmpFirstName,_tmpLastName,_tmpOrganizationId,_tmpUpdatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        // The finally block closes the statement even if a column lookup or the mapping throws.
        _stmt.close()
      }
    }
  }

  /**
   * Maps a row the same way as getCurrent but filters on auth_user_id. LIMIT 1 keeps a single row
   * even if several match.
   */
  public override suspend fun getByAuthUserId(authUserId: String): UserProfileEntity? {
    val _sql: String = "SELECT * FROM user_profile WHERE auth_user_id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, authUserId)
        val _columnIndexOfAuthUserId: Int = getColumnIndexOrThrow(_stmt, "auth_user_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "first_name")
        val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "last_name")
        val _columnIndexOfOrganizationId: Int = getColumnIndexOrThrow(_stmt, "organizationid")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: UserProfileEntity?
        if (_stmt.step()) {
          val _tmpAuthUserId: String
          _tmpAuthUserId = _stmt.getText(_columnIndexOfAuthUserId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpFirstName: String?
          if (_stmt.isNull(_columnIndexOfFirstName)) {
            _tmpFirstName = null
          } else {
            _tmpFirstName = _stmt.getText(_columnIndexOfFirstName)
          }
          val _tmpLastName: String?
          if (_stmt.isNull(_columnIndexOfLastName)) {
            _tmpLastName = null
          } else {
            _tmpLastName = _stmt.getText(_columnIndexOfLastName)
          }
          val _tmpOrganizationId: String
          _tmpOrganizationId = _stmt.getText(_columnIndexOfOrganizationId)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _result = UserProfileEntity(_tmpAuthUserId,_tmpUserId,_tmpEmail,_tmpFirstName,_tmpLastName,_tmpOrganizationId,_tmpUpdatedAt)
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
   * Deletes every row, since there is no WHERE clause. Stepping once executes the statement, and
   * an empty table is not an error.
   */
  public override suspend fun clearAll(): Unit {
    val _sql: String = "DELETE FROM user_profile"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed, because every column binds as text or a long.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

/*
 * Implements Room's hooks for the local database by hand. createOpenDelegate supplies SQL that
 * creates and drops the four tables at schema version 1, plus a check that compares each live
 * table with its expected columns. createInvalidationTracker lists those tables for change
 * notifications, and the DAO getters each hand out one lazily built DAO per database. The CREATE
 * TABLE statements, the column lists in onValidateSchema, and the table names in the tracker and
 * in clearAllTables all have to agree. A column changed in only one of these places makes the
 * schema check fail when the database is opened.
 */
package com.elvovik.dimescollect.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.elvovik.dimescollect.data.local.dao.DownloadedFormDao
import com.elvovik.dimescollect.data.local.dao.DownloadedFormDao_Impl
import com.elvovik.dimescollect.data.local.dao.FormResponseDao
import com.elvovik.dimescollect.data.local.dao.FormResponseDao_Impl
import com.elvovik.dimescollect.data.local.dao.MediaAttachmentDao
import com.elvovik.dimescollect.data.local.dao.MediaAttachmentDao_Impl
import com.elvovik.dimescollect.data.local.dao.UserProfileDao
import com.elvovik.dimescollect.data.local.dao.UserProfileDao_Impl
import kotlin.reflect.KClass

/**
 * Room's implementation of [DimesDatabase], written in the form Room's processor gives it: the
 * schema of the four tables that the DAO `_Impl` classes read and write (version 1), its check
 * on open, and the DAOs.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class DimesDatabase_Impl : DimesDatabase() {
  /**
   * Each DAO is constructed on first request with this database instance, and that instance is
   * then reused; the four fields follow the same pattern.
   */
  private val _downloadedFormDao: Lazy<DownloadedFormDao> = lazy {
    DownloadedFormDao_Impl(this)
  }

  private val _formResponseDao: Lazy<FormResponseDao> = lazy {
    FormResponseDao_Impl(this)
  }

  private val _mediaAttachmentDao: Lazy<MediaAttachmentDao> = lazy {
    MediaAttachmentDao_Impl(this)
  }

  private val _userProfileDao: Lazy<UserProfileDao> = lazy {
    UserProfileDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The delegate carries schema version 1 and the identity hash. The same hash literal is
    // written into room_master_table by createAllTables, and Room compares the stored value with
    // this one on later opens, so the occurrences have to stay identical.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "fddff0e984501b4c1fd3b4a3c974eaac", "fddff0e984501b4c1fd3b4a3c974eaac") {
      // Runs when the file has no schema yet. Every table is keyed on one TEXT column, and no
      // table declares an index or foreign key. So media_attachments.response_id is not tied to
      // form_responses by the database itself, and removing a response leaves its attachment rows
      // in place.
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `downloaded_forms` (`id` TEXT NOT NULL, `form_id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `project_id` TEXT NOT NULL, `project_name` TEXT, `version` INTEGER NOT NULL, `downloaded_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `form_data` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Flags such as is_complete and all timestamps are stored as INTEGER. synced_at,
        // sync_status, error_message, conditional_data and section_instance_counts are the only
        // nullable columns, so inserts may leave them NULL. current_section_index is NOT NULL with
        // no default, so every inserted row must supply it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `form_responses` (`id` TEXT NOT NULL, `form_id` TEXT NOT NULL, `form_title` TEXT, `data` TEXT NOT NULL, `status` TEXT NOT NULL, `is_complete` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `synced_at` INTEGER, `sync_status` TEXT, `error_message` TEXT, `conditional_data` TEXT, `current_section_index` INTEGER NOT NULL, `section_instance_counts` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `media_attachments` (`id` TEXT NOT NULL, `response_id` TEXT NOT NULL, `question_id` TEXT NOT NULL, `file_path` TEXT NOT NULL, `file_name` TEXT NOT NULL, `file_type` TEXT NOT NULL, `file_size` INTEGER NOT NULL, `uploaded` INTEGER NOT NULL, `upload_url` TEXT, `sync_status` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_profile` (`auth_user_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `email` TEXT NOT NULL, `first_name` TEXT, `last_name` TEXT, `organizationid` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`auth_user_id`))")
        // room_master_table keeps the identity hash for later opens. INSERT OR REPLACE with a
        // fixed row id means a repeated run overwrites the row instead of adding a second one.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fddff0e984501b4c1fd3b4a3c974eaac')")
      }

      // Drops the four data tables but leaves room_master_table in place. Room uses this when it
      // rebuilds the schema instead of migrating it, and afterwards the tables are recreated
      // empty.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `downloaded_forms`")
        connection.execSQL("DROP TABLE IF EXISTS `form_responses`")
        connection.execSQL("DROP TABLE IF EXISTS `media_attachments`")
        connection.execSQL("DROP TABLE IF EXISTS `user_profile`")
      }

      // No rows are seeded, so a new database starts with empty data tables.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Change tracking is set up on every open, so queries that observe the four tables are told
      // about writes made through this database.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Before any migration runs, triggers that Room keeps for full-text tables are removed, so a
      // migration does not trip over them.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the tables in a fixed order: downloaded_forms, form_responses, media_attachments,
      // then user_profile. It returns at the first mismatch, with the entity class name and the
      // expected and found table info in the message, and reports valid only when all four tables
      // match.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsDownloadedForms: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments are name, SQL type, notNull, primary key position (1 for the key
        // column, 0 otherwise), default value, and origin. For example, description is nullable in
        // CREATE TABLE, so it gets notNull false; if an existing file had it as NOT NULL, the
        // table info read from disk would differ and the check would fail naming
        // DownloadedFormEntity.
        _columnsDownloadedForms.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedForms.put("form_id", TableInfo.Column("form_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedForms.put("title", TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedForms.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedForms.put("project_id", TableInfo.Column("project_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedForms.put("project_name", TableInfo.Column("project_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedForms.put("version", TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedForms.put("downloaded_at", TableInfo.Column("downloaded_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedForms.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedForms.put("form_data", TableInfo.Column("form_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The two empty sets are the foreign keys and indices this table is expected to have.
        // read() collects both from the live table, so an index added to the file outside this
        // schema also makes the comparison fail.
        val _infoDownloadedForms: TableInfo = TableInfo("downloaded_forms", _columnsDownloadedForms, mutableSetOf(), mutableSetOf())
        val _existingDownloadedForms: TableInfo = read(connection, "downloaded_forms")
        if (!_infoDownloadedForms.equals(_existingDownloadedForms)) {
          return RoomOpenDelegate.ValidationResult(false, "downloaded_forms(com.elvovik.dimescollect.data.local.entity.DownloadedFormEntity).\n Expected:\n" +
              _infoDownloadedForms + "\n Found:\n" + _existingDownloadedForms)
        }
        val _columnsFormResponses: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFormResponses.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFormResponses.put("form_id", TableInfo.Column("form_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFormResponses.put("form_title", TableInfo.Column("form_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFormResponses.put("data", TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFormResponses.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFormResponses.put("is_complete", TableInfo.Column("is_complete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFormResponses.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFormResponses.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // synced_at is nullable here, as in CREATE TABLE. If either side declared it NOT NULL
        // while the other did not, equals would return false and the open would be rejected with
        // both descriptions in the message.
        _columnsFormResponses.put("synced_at", TableInfo.Column("synced_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFormResponses.put("sync_status", TableInfo.Column("sync_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFormResponses.put("error_message", TableInfo.Column("error_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFormResponses.put("conditional_data", TableInfo.Column("conditional_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFormResponses.put("current_section_index", TableInfo.Column("current_section_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFormResponses.put("section_instance_counts", TableInfo.Column("section_instance_counts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoFormResponses: TableInfo = TableInfo("form_responses", _columnsFormResponses, mutableSetOf(), mutableSetOf())
        val _existingFormResponses: TableInfo = read(connection, "form_responses")
        if (!_infoFormResponses.equals(_existingFormResponses)) {
          return RoomOpenDelegate.ValidationResult(false, "form_responses(com.elvovik.dimescollect.data.local.entity.FormResponseEntity).\n Expected:\n" +
              _infoFormResponses + "\n Found:\n" + _existingFormResponses)
        }
        val _columnsMediaAttachments: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMediaAttachments.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaAttachments.put("response_id", TableInfo.Column("response_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaAttachments.put("question_id", TableInfo.Column("question_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaAttachments.put("file_path", TableInfo.Column("file_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaAttachments.put("file_name", TableInfo.Column("file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaAttachments.put("file_type", TableInfo.Column("file_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaAttachments.put("file_size", TableInfo.Column("file_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaAttachments.put("uploaded", TableInfo.Column("uploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // upload_url and sync_status are the only nullable attachment columns. uploaded is an
        // INTEGER NOT NULL, so every attachment row records a value for it.
        _columnsMediaAttachments.put("upload_url", TableInfo.Column("upload_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMediaAttachments.put("sync_status", TableInfo.Column("sync_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoMediaAttachments: TableInfo = TableInfo("media_attachments", _columnsMediaAttachments, mutableSetOf(), mutableSetOf())
        val _existingMediaAttachments: TableInfo = read(connection, "media_attachments")
        if (!_infoMediaAttachments.equals(_existingMediaAttachments)) {
          return RoomOpenDelegate.ValidationResult(false, "media_attachments(com.elvovik.dimescollect.data.local.entity.MediaAttachmentEntity).\n Expected:\n" +
              _infoMediaAttachments + "\n Found:\n" + _existingMediaAttachments)
        }
        val _columnsUserProfile: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUserProfile.put("auth_user_id", TableInfo.Column("auth_user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("user_id", TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("email", TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("first_name", TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("last_name", TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The organisation column keeps the lowercase name organizationid, matching the CREATE
        // TABLE statement. A camel-cased name here would not match the column read from the file.
        _columnsUserProfile.put("organizationid", TableInfo.Column("organizationid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserProfile.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _infoUserProfile: TableInfo = TableInfo("user_profile", _columnsUserProfile, mutableSetOf(), mutableSetOf())
        val _existingUserProfile: TableInfo = read(connection, "user_profile")
        if (!_infoUserProfile.equals(_existingUserProfile)) {
          return RoomOpenDelegate.ValidationResult(false, "user_profile(com.elvovik.dimescollect.data.local.entity.UserProfileEntity).\n Expected:\n" +
              _infoUserProfile + "\n Found:\n" + _existingUserProfile)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Neither map has entries because no table is full-text or backs a view. The four names listed
   * are the tables whose writes are reported to observers, and a new table would need adding here
   * to be observed.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "downloaded_forms", "form_responses", "media_attachments", "user_profile")
  }

  public override fun clearAllTables() {
    // Deletes the rows of the four tables but keeps the tables themselves. The false flag tells
    // Room there are no foreign keys, which matches the schema above.
    super.performClear(false, "downloaded_forms", "form_responses", "media_attachments", "user_profile")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports. Room uses this to
   * check that those converters were supplied when the database was built.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(DownloadedFormDao::class, DownloadedFormDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FormResponseDao::class, FormResponseDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MediaAttachmentDao::class, MediaAttachmentDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserProfileDao::class, UserProfileDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * This schema defines no auto-migration specs and no auto-migrations, so both this set and the
   * list below are returned empty.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Repeated calls return the same DAO object for this database, taken from the lazy field.
   */
  public override fun downloadedFormDao(): DownloadedFormDao = _downloadedFormDao.value

  public override fun formResponseDao(): FormResponseDao = _formResponseDao.value

  public override fun mediaAttachmentDao(): MediaAttachmentDao = _mediaAttachmentDao.value

  public override fun userProfileDao(): UserProfileDao = _userProfileDao.value
}

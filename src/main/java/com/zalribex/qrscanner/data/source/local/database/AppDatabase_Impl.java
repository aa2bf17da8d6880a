/*
 * Builds the SQLite side of AppDatabase. An open helper's delegate creates the barcodes table,
 * checks on every open that the stored table matches the entity's columns, and passes open, create
 * and destructive-migration events on to registered callbacks. An invalidation tracker watches the
 * barcodes table so that observers of its queries learn of writes. clearAllTables empties the
 * table in a transaction, then checkpoints and compacts the file. The DAO is built lazily, once,
 * and shared by every caller.
 */
package com.zalribex.qrscanner.data.source.local.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.barcodes.local.BarcodesDao;
import app.barcodes.local.BarcodesDaoImpl;

/**
 * What Room's compiler writes for AppDatabase: the barcodes table of BarcodesDaoImpl's INSERT, its
 * schema check, and the DAO.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * volatile, so that a thread reading it outside the lock in barcodesDao sees a DAO fully built
     * by another thread.
     */
    private volatile BarcodesDao _barcodesDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's version 1 must agree with the @Database version. The two strings passed
        // after the delegate are the same hash that createAllTables writes into room_master_table,
        // so a schema change must update all three together.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Only id and the INTEGER flag, position, type and time columns are NOT NULL.
                // Every TEXT column accepts null, which is why the converters have null branches.
                // IF NOT EXISTS makes a repeated call leave an existing table alone.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `barcodes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `raw_text` TEXT, `format` TEXT, `type` TEXT, `notes` TEXT, `display_result` TEXT, `favorite` INTEGER NOT NULL, `position_favorite` INTEGER NOT NULL, `created_barcode_type` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `custom_barcode_type` INTEGER NOT NULL, `edited_at` INTEGER NOT NULL, `result_metadata_type` TEXT, `country` TEXT, `title` TEXT, `secondary_text` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '33608e3bb59f089c841a899a03afc8c4')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only barcodes is dropped. The callbacks are then told through
                // onDestructiveMigration that stored rows are gone.
                _db.execSQL("DROP TABLE IF EXISTS `barcodes`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the tracker is initialised and before callbacks run, so
                // both work against the database just opened.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes any FTS sync triggers before a migration runs; this schema declares no
                // FTS table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Describes the expected table column by column: name, SQL type, NOT NULL flag,
                // primary-key position and no default. The key position is 1 only for id and 0 for
                // the rest. It must stay in step with the CREATE statement above.
                final HashMap<String, TableInfo.Column> _columnsBarcodes = new HashMap<String, TableInfo.Column>(16);
                _columnsBarcodes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBarcodes.put("raw_text", new TableInfo.Column("raw_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBarcodes.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBarcodes.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBarcodes.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBarcodes.put("display_result", new TableInfo.Column("display_result", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBarcodes.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBarcodes.put("position_favorite", new TableInfo.Column("position_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBarcodes.put("created_barcode_type", new TableInfo.Column("created_barcode_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBarcodes.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBarcodes.put("custom_barcode_type", new TableInfo.Column("custom_barcode_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBarcodes.put("edited_at", new TableInfo.Column("edited_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBarcodes.put("result_metadata_type", new TableInfo.Column("result_metadata_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBarcodes.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBarcodes.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBarcodes.put("secondary_text", new TableInfo.Column("secondary_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBarcodes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBarcodes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBarcodes = new TableInfo("barcodes", _columnsBarcodes, _foreignKeysBarcodes, _indicesBarcodes);
                // Reads the live table's description and compares it with the expected one. Any
                // difference in a column fails validation, and the message carries both
                // descriptions for comparison.
                final TableInfo _existingBarcodes = TableInfo.read(_db, "barcodes");
                if (!_infoBarcodes.equals(_existingBarcodes)) {
                    return new RoomOpenHelper.ValidationResult(false, "barcodes(app.barcodes.local.ScanEntity).\n Expected:\n" + _infoBarcodes + "\n Found:\n" + _existingBarcodes);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "33608e3bb59f089c841a899a03afc8c4", "33608e3bb59f089c841a899a03afc8c4");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps are empty and only barcodes is tracked
        // for changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "barcodes");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, before any database work starts.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Deletes every row but keeps the table. AUTOINCREMENT means new ids continue past the
            // old ones rather than restarting.
            _db.execSQL("DELETE FROM `barcodes`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs in finally, after endTransaction, so it happens whether or not
            // the delete succeeded. VACUUM is skipped while the connection is still inside an
            // outer transaction, because SQLite refuses VACUUM within a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * No type converters, auto-migration specs or auto migrations are declared; each of these
     * three methods returns a new empty collection.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return new HashMap<Class<?>, List<Class<?>>>();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList();
    }

    @Override
    public BarcodesDao barcodesDao() {
        // Double-checked locking: the unlocked read is the fast path once the DAO exists. The
        // second check under the lock stops two threads from each building a BarcodesDaoImpl.
        if (_barcodesDao != null) {
            return _barcodesDao;
        } else {
            synchronized (this) {
                if (_barcodesDao == null) {
                    _barcodesDao = new BarcodesDaoImpl(this);
                }
                return _barcodesDao;
            }
        }
    }
}

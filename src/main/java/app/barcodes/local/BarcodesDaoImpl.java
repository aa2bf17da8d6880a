/*
 * Reads and writes the `barcodes` table through a Room database, turning ScanEntity objects into
 * 16 bound columns and cursor rows back into ScanEntity. Suspend writes hand a Callable to
 * CoroutinesRoom.execute with inTransaction true. That Callable uses the insert adapter, one of
 * the shared statements built in the constructor, or a statement compiled per call for id lists.
 * The observe methods return LiveData that runs its query again whenever the barcodes table is
 * invalidated, while the one-shot lookups run their query once and resume the caller with the
 * result. moveFavorite and addToFavoritesByBarcodeIds leave their logic to
 * BarcodesDao.DefaultImpls.
 */
package app.barcodes.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.result.ParsedResultType;

import app.barcode.CreatedBarcodeType;
import app.barcode.CustomBarcodeType;
import converters.DatabaseConverters;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every write runs beginTransaction(), then the statement, then setTransactionSuccessful(), with
 * endTransaction() in a finally block. setTransactionSuccessful() is reached only when the statement
 * returned without throwing; endTransaction() runs either way.
 */
public final class BarcodesDaoImpl implements BarcodesDao {
    /**
     * Every statement is compiled on this database and every query runs through it. The LiveData
     * methods also register with its invalidation tracker, so a write to barcodes made here
     * reaches their observers.
     */
    public final RoomDatabase database;
    /**
     * Used only by insertBarcode. Its createQuery and bind must list the 16 columns in the same
     * order, because bind works by index alone.
     */
    public final EntityInsertionAdapter<ScanEntity> insertAdapter;
    /**
     * Each of these five wrappers holds one fixed UPDATE or DELETE. The methods that use them
     * acquire a statement, bind by index in the order of the placeholders in its SQL, and release
     * it in finally so the compiled statement can be reused on the next call.
     */
    public final UpdatePositionStatement updatePositionStatement;
    public final UpdateFavoriteStatement updateFavoriteStatement;
    public final UpdateNotesStatement updateNotesStatement;
    public final DeleteBarcodeStatement deleteStatement;
    public final UpdateCreatedAtStatement updateCreatedAtStatement;

    public BarcodesDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter<ScanEntity>(roomDatabase) {
            @Override
            public final String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL and keeps any other id as given, so 0
                // becomes NULL while 42 stays 42. OR ABORT makes a conflicting row fail the
                // insert. The order of the column list fixes the bind indexes in bind: `favorite`
                // is 7th, so it is bound at 7.
                return "INSERT OR ABORT INTO `barcodes` (`id`,`raw_text`,`format`,`type`,`notes`,`display_result`,`favorite`,`position_favorite`,`created_barcode_type`,`created_at`,`custom_barcode_type`,`edited_at`,`result_metadata_type`,`country`,`title`,`secondary_text`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds all 16 columns by position. Strings use bindString, longs use bindLong, and a
            // null string is bound with bindNull(index).
            @Override
            public final void bind(SupportSQLiteStatement statement, ScanEntity entity) {
                statement.bindLong(1, entity.id);
                String text = entity.rawText;
                if (text == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, text);
                }

                // The format is stored by its enum name, so QR_CODE is written as the string
                // "QR_CODE" and a null format as NULL. The readers turn it back with
                // DatabaseConverters.toBarcodeFormat, and the find lookups compare format against
                // a name string.
                BarcodeFormat format = entity.format;
                String name;
                if (format != null) {
                    name = format.name();
                } else {
                    name = null;
                }

                if (name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, name);
                }

                // Unlike format, type is read without a null check, so an entity with a null type
                // throws NullPointerException during binding and the insert is not committed.
                ParsedResultType resultType = entity.type;
                name = resultType.name();

                if (name == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, name);
                }

                text = entity.notes;
                if (text == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, text);
                }

                text = entity.displayResult;
                if (text == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, text);
                }

                // Stored as 1 for true and 0 for false. observeAll selects favorite = 1, and the
                // readers treat any non-zero value as true.
                long favoriteValue;
                if (entity.favorite) {
                    favoriteValue = 1L;
                } else {
                    favoriteValue = 0L;
                }

                statement.bindLong(7, favoriteValue);
                // position_favorite is stored as given. observeAll sorts by it in descending
                // order, and getMaxId, countAfter and shiftUp search over it.
                statement.bindLong(8, entity.positionFavorite);
                // Both type objects are stored by their integer typeId and must be non-null.
                // Readers map them back with DatabaseConverters.toCreatedBarcodeType and
                // CustomBarcodeType.Companion.fromId.
                CreatedBarcodeType createdBarcodeType = entity.createdBarcodeType;
                statement.bindLong(9, createdBarcodeType.typeId);
                // created_at sorts the search and id lists newest first, and it is the lower bound
                // that findBarcode and findOrCreateBarcode compare against fromTimestamp.
                statement.bindLong(10, entity.createdAt);
                CustomBarcodeType customBarcodeType = entity.customBarcodeType;
                statement.bindLong(11, customBarcodeType.typeId);
                statement.bindLong(12, entity.editedAt);
                // The last four columns are nullable strings and follow the same pattern as
                // raw_text: a null field becomes SQL NULL, and the readers restore it as null
                // through isNull.
                text = entity.resultMetadataType;
                if (text == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, text);
                }

                text = entity.country;
                if (text == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, text);
                }

                text = entity.title;
                if (text == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, text);
                }

                text = entity.secondaryText;
                if (text == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, text);
                }
            }
        };
        this.updatePositionStatement = new UpdatePositionStatement(roomDatabase);
        this.updateFavoriteStatement = new UpdateFavoriteStatement(roomDatabase);
        this.updateNotesStatement = new UpdateNotesStatement(roomDatabase);
        this.deleteStatement = new DeleteBarcodeStatement(roomDatabase);
        this.updateCreatedAtStatement = new UpdateCreatedAtStatement(roomDatabase);
    }

    /**
     * Resumes with the row id reported for the new row. The insert and its commit finish inside
     * execute before the caller continues.
     */
    @Override
    public final Object insertBarcode(final ScanEntity scanEntity, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Long call() {
                BarcodesDaoImpl.this.database.beginTransaction();
                // The insert runs between beginTransaction() and setTransactionSuccessful(). If it
                // throws, setTransactionSuccessful() is skipped, while endTransaction() still runs.
                try {
                    long rowId = BarcodesDaoImpl.this.insertAdapter.insertAndReturnId(scanEntity);
                    BarcodesDaoImpl.this.database.setTransactionSuccessful();

                    return rowId;
                } finally {
                    BarcodesDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * The LiveData runs ScanFirstQuery on this bound query. false runs it outside a transaction,
     * and the table list means only changes to barcodes make it run again.
     */
    @Override
    public final LiveData observeById(long id) {
        // The count given to RoomSQLiteQuery.acquire equals the number of ? placeholders in the SQL.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM barcodes WHERE id = ?", 1);
        statement.bindLong(1, id);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"barcodes"}, false, new ScanFirstQuery(this, statement));
    }

    @Override
    public final LiveData observeAll() {
        // Selects only rows with favorite = 1, largest position_favorite first, so positions 5, 9
        // and 2 come out as 9, 5, 2. The SQL has no placeholders, so the count is 0.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM barcodes WHERE favorite = 1 ORDER BY position_favorite DESC", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"barcodes"}, false, new AllScansQueryOne(this, statement));
    }

    /**
     * Matches rows whose notes or display_result contain query and whose custom_barcode_type is
     * one of types, with the newest created_at first.
     */
    @Override
    public final LiveData observeSearch(String query, int[] types) {
        StringBuilder builder = new StringBuilder();
        // Each '%' || ? || '%' wraps the argument in wildcards, so query "abc" becomes the pattern
        // '%abc%'. A null query makes both patterns NULL, so the text test is never true and no
        // row matches. A % or _ inside query still acts as a LIKE wildcard.
        builder.append("SELECT * FROM barcodes WHERE (notes LIKE '%' || ");
        builder.append("?");
        builder.append(" || '%' OR display_result LIKE '%' || ");
        builder.append("?");
        builder.append(" || '%') AND custom_barcode_type IN (");
        // appendPlaceholders writes one ? per type, separated by commas, so types {1, 4, 7} give
        // IN (?,?,?). An empty array gives IN (), which matches no row.
        int typeCount = types.length;
        StringUtil.appendPlaceholders(builder, typeCount);
        builder.append(") ORDER BY created_at DESC");
        // Two slots for the query plus one per type, so three types need 5 arguments.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.toString(), typeCount + 2);
        // The same query is bound at 1 and at 2, once for each LIKE.
        if (query == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, query);
        }

        if (query == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, query);
        }

        // Types start at index 3, after the two query slots, so {1, 4, 7} binds 1 at 3, 4 at 4 and
        // 7 at 5.
        int argIndex = 3;
        int length = types.length;

        for (int i = 0; i < length; ++i) {
            statement.bindLong(argIndex, types[i]);
            ++argIndex;
        }

        return this.database.getInvalidationTracker().createLiveData(new String[]{"barcodes"}, false, new AllScansQueryTwo(this, statement));
    }

    /**
     * Returns rows whose id is in ids, newest created_at first. A repeated id adds a placeholder,
     * but its row still appears only once, and an empty array selects nothing.
     */
    @Override
    public final LiveData observeByIds(long[] ids) {
        StringBuilder builder = new StringBuilder("SELECT * FROM barcodes WHERE id IN (");
        int idCount = ids.length;
        StringUtil.appendPlaceholders(builder, idCount);
        builder.append(") ORDER BY created_at DESC");
        // Only the ids are arguments, so the count equals ids.length.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.toString(), idCount + 0);
        int argIndex = 1;
        int length = ids.length;

        for (int i = 0; i < length; ++i) {
            statement.bindLong(argIndex, ids[i]);
            ++argIndex;
        }

        return this.database.getInvalidationTracker().createLiveData(new String[]{"barcodes"}, false, new AllScansQueryThree(this, statement));
    }

    /**
     * Uses the same text match as observeSearch but over every custom_barcode_type value, so only
     * two arguments are needed, and both get the same query.
     */
    @Override
    public final LiveData observeByContent(String query) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM barcodes WHERE notes LIKE '%' || ? || '%' OR display_result LIKE '%' || ? || '%' ORDER BY created_at DESC", 2);
        if (query == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, query);
        }

        if (query == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, query);
        }

        return this.database.getInvalidationTracker().createLiveData(new String[]{"barcodes"}, false, new AllScansQueryFour(this, statement));
    }

    /**
     * Resumes with the newest row created at or after fromTimestamp whose raw_text equals query
     * and whose format equals type, limited to created_barcode_type 0 or 1. Resumes with null when
     * no row matches.
     */
    @Override
    public final Object findOrCreateBarcode(String query, String type, long fromTimestamp, Continuation<? super ScanEntity> continuation) {
        // type is compared with the stored enum name, so it must be a name such as "QR_CODE". A
        // null query or type binds NULL, and = NULL is never true, so the result is then null.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM barcodes WHERE created_at >= ? AND raw_text = ? AND format = ? AND created_barcode_type IN (0,1) ORDER BY created_at DESC LIMIT 1", 3);
        statement.bindLong(1, fromTimestamp);
        if (query == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, query);
        }

        if (type == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, type);
        }

        CancellationSignal signal = new CancellationSignal();
        // false means the read runs without a transaction.
        return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
            @Override
            public ScanEntity call() {
                Cursor cursor = BarcodesDaoImpl.this.database.query(statement);
                ScanEntity entity;
                try {
                    // All 16 column indexes are resolved before moveToFirst, so a missing column
                    // throws IllegalArgumentException even when no row matches. The finally block
                    // still closes the cursor and releases the statement.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int rawTextColumn = CursorUtil.getColumnIndexOrThrow(cursor, "raw_text");
                    int formatColumn = CursorUtil.getColumnIndexOrThrow(cursor, "format");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int notesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
                    int displayResultColumn = CursorUtil.getColumnIndexOrThrow(cursor, "display_result");
                    int favoriteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
                    int positionFavoriteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "position_favorite");
                    int createdBarcodeTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "created_barcode_type");
                    int createdAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int customBarcodeTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "custom_barcode_type");
                    int editedAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "edited_at");
                    int resultMetadataTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "result_metadata_type");
                    int countryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int secondaryTextColumn = CursorUtil.getColumnIndexOrThrow(cursor, "secondary_text");
                    // LIMIT 1 gives at most one row. With none, moveToFirst returns false and
                    // entity stays null.
                    entity = null;
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idColumn);
                        // Nullable text columns are checked with isNull first, so SQL NULL comes
                        // back as Java null.
                        String rawText = cursor.isNull(rawTextColumn) ? null : cursor.getString(rawTextColumn);
                        String formatName = cursor.isNull(formatColumn) ? null : cursor.getString(formatColumn);
                        BarcodeFormat format = DatabaseConverters.toBarcodeFormat(formatName);
                        String typeName = cursor.isNull(typeColumn) ? null : cursor.getString(typeColumn);
                        ParsedResultType resultType = DatabaseConverters.toResultType(typeName);
                        String notes = cursor.isNull(notesColumn) ? null : cursor.getString(notesColumn);
                        String displayResult = cursor.isNull(displayResultColumn) ? null : cursor.getString(displayResultColumn);
                        // Any non-zero stored value reads as true, matching the 1 and 0 written by
                        // bind and shiftPositions.
                        boolean favorite = cursor.getInt(favoriteColumn) != 0;
                        long positionFavorite = cursor.getLong(positionFavoriteColumn);
                        // created_barcode_type and custom_barcode_type hold the integer typeId
                        // written by bind. The two converters turn them back into objects.
                        int createdTypeId = cursor.getInt(createdBarcodeTypeColumn);
                        CreatedBarcodeType createdBarcodeType = DatabaseConverters.toCreatedBarcodeType(createdTypeId);
                        long createdAt = cursor.getLong(createdAtColumn);
                        int customTypeId = cursor.getInt(customBarcodeTypeColumn);
                        CustomBarcodeType customBarcodeType = CustomBarcodeType.Companion.fromId(customTypeId);
                        long editedAt = cursor.getLong(editedAtColumn);
                        String resultMetadataType = cursor.isNull(resultMetadataTypeColumn) ? null : cursor.getString(resultMetadataTypeColumn);
                        String country = cursor.isNull(countryColumn) ? null : cursor.getString(countryColumn);
                        String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                        String secondaryText = cursor.isNull(secondaryTextColumn) ? null : cursor.getString(secondaryTextColumn);
                        entity = new ScanEntity(id, rawText, format, resultType, notes, displayResult, favorite, positionFavorite, createdBarcodeType, createdAt, customBarcodeType, editedAt, resultMetadataType, country, title, secondaryText);
                    }
                } finally {
                    // The query was acquired outside the callable, so it is released here only
                    // after the read. It is released even when the mapping throws.
                    cursor.close();
                    statement.release();
                }

                return entity;
            }
        }, continuation);
    }

    /**
     * Performs the same lookup as findOrCreateBarcode, except that only rows with
     * created_barcode_type 2 or 3 qualify. With no match it resumes with null.
     */
    @Override
    public final Object findBarcode(String query, String type, long fromTimestamp, Continuation<? super ScanEntity> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM barcodes WHERE created_at >= ? AND raw_text = ? AND format = ? AND created_barcode_type IN (2,3) ORDER BY created_at DESC LIMIT 1", 3);
        statement.bindLong(1, fromTimestamp);
        if (query == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, query);
        }

        if (type == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, type);
        }

        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
            @Override
            public ScanEntity call() {
                Cursor cursor = BarcodesDaoImpl.this.database.query(statement);
                ScanEntity entity;
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int rawTextColumn = CursorUtil.getColumnIndexOrThrow(cursor, "raw_text");
                    int formatColumn = CursorUtil.getColumnIndexOrThrow(cursor, "format");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int notesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
                    int displayResultColumn = CursorUtil.getColumnIndexOrThrow(cursor, "display_result");
                    int favoriteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
                    int positionFavoriteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "position_favorite");
                    int createdBarcodeTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "created_barcode_type");
                    int createdAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int customBarcodeTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "custom_barcode_type");
                    int editedAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "edited_at");
                    int resultMetadataTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "result_metadata_type");
                    int countryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int secondaryTextColumn = CursorUtil.getColumnIndexOrThrow(cursor, "secondary_text");
                    entity = null;
                    // Repeats the mapping in findOrCreateBarcode column for column. A change to
                    // the table or to ScanEntity must be made here, there and in bind.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idColumn);
                        String rawText = cursor.isNull(rawTextColumn) ? null : cursor.getString(rawTextColumn);
                        String formatName = cursor.isNull(formatColumn) ? null : cursor.getString(formatColumn);
                        BarcodeFormat format = DatabaseConverters.toBarcodeFormat(formatName);
                        String typeName = cursor.isNull(typeColumn) ? null : cursor.getString(typeColumn);
                        ParsedResultType resultType = DatabaseConverters.toResultType(typeName);
                        String notes = cursor.isNull(notesColumn) ? null : cursor.getString(notesColumn);
                        String displayResult = cursor.isNull(displayResultColumn) ? null : cursor.getString(displayResultColumn);
                        boolean favorite = cursor.getInt(favoriteColumn) != 0;
                        long positionFavorite = cursor.getLong(positionFavoriteColumn);
                        int createdTypeId = cursor.getInt(createdBarcodeTypeColumn);
                        CreatedBarcodeType createdBarcodeType = DatabaseConverters.toCreatedBarcodeType(createdTypeId);
                        long createdAt = cursor.getLong(createdAtColumn);
                        int customTypeId = cursor.getInt(customBarcodeTypeColumn);
                        CustomBarcodeType customBarcodeType = CustomBarcodeType.Companion.fromId(customTypeId);
                        long editedAt = cursor.getLong(editedAtColumn);
                        String resultMetadataType = cursor.isNull(resultMetadataTypeColumn) ? null : cursor.getString(resultMetadataTypeColumn);
                        String country = cursor.isNull(countryColumn) ? null : cursor.getString(countryColumn);
                        String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                        String secondaryText = cursor.isNull(secondaryTextColumn) ? null : cursor.getString(secondaryTextColumn);
                        entity = new ScanEntity(id, rawText, format, resultType, notes, displayResult, favorite, positionFavorite, createdBarcodeType, createdAt, customBarcodeType, editedAt, resultMetadataType, country, title, secondaryText);
                    }
                } finally {
                    cursor.close();
                    statement.release();
                }

                return entity;
            }
        }, continuation);
    }

    /**
     * Overwrites created_at for barcodeId with timestamp. The lists sort by created_at descending,
     * so if rows at 100 and 200 get setSortOrder(firstId, 300), the first row moves to the top.
     * The new value also decides whether the row passes the fromTimestamp filter of the find
     * lookups.
     */
    @Override
    public final Object setSortOrder(long barcodeId, long timestamp, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() {
                // Binding follows the SQL: timestamp at 1 for created_at and barcodeId at 2 for
                // id. Swapping them would write the id into created_at.
                SupportSQLiteStatement statement = BarcodesDaoImpl.this.updateCreatedAtStatement.acquire();
                statement.bindLong(1, timestamp);
                statement.bindLong(2, barcodeId);
                BarcodesDaoImpl.this.database.beginTransaction();

                Unit unit;
                try {
                    statement.executeUpdateDelete();
                    BarcodesDaoImpl.this.database.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                } finally {
                    BarcodesDaoImpl.this.database.endTransaction();
                    // Released after endTransaction so the next acquire can reuse the compiled
                    // statement.
                    BarcodesDaoImpl.this.updateCreatedAtStatement.release(statement);
                }

                return unit;
            }
        }, continuation);
    }

    /**
     * Sets favorite (1 when timestamp is true, else 0) and position_favorite on the row whose id
     * is queueItemId. For example, (7, true, 12) marks row 7 as a favorite at position 12.
     */
    @Override
    public final Object shiftPositions(long queueItemId, boolean timestamp, long positionFavorite, Continuation<? super Unit> rKey) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = BarcodesDaoImpl.this.updateFavoriteStatement.acquire();
                long favoriteValue;
                if (timestamp) {
                    favoriteValue = 1L;
                } else {
                    favoriteValue = 0L;
                }

                // Order matches UpdateFavoriteStatement: favorite at 1, position_favorite at 2 and
                // id at 3.
                statement.bindLong(1, favoriteValue);
                statement.bindLong(2, positionFavorite);
                statement.bindLong(3, queueItemId);
                BarcodesDaoImpl.this.database.beginTransaction();

                Unit unit;
                try {
                    statement.executeUpdateDelete();
                    BarcodesDaoImpl.this.database.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                } finally {
                    BarcodesDaoImpl.this.database.endTransaction();
                    BarcodesDaoImpl.this.updateFavoriteStatement.release(statement);
                }

                return unit;
            }
        }, rKey);
    }

    /**
     * withTransaction keeps every write made by the default implementation in one transaction, so
     * if it throws, none of those writes is committed.
     */
    @Override
    public final Object addToFavoritesByBarcodeIds(List<Long> ids, Continuation<? super Unit> continuation) {
        // Unlike the other writes, this goes through withTransaction with a BarcodeIdsCallable that
        // calls the default addToFavoritesByBarcodeIds on this DAO.
        return RoomDatabaseKt.withTransaction(this.database, new BarcodeIdsCallable(this, ids), continuation);
    }

    /**
     * Suspends until PairUpdateTask has run inside execute with inTransaction true.
     */
    @Override
    public final Object setPosition(long id, long position, Continuation<? super Unit> continuation) {
        // PairUpdateTask takes position before id.
        return CoroutinesRoom.execute(this.database, true, new PairUpdateTask(this, position, id), continuation);
    }

    /**
     * Unlike addToFavoritesByBarcodeIds, this is not wrapped in withTransaction here. The default
     * implementation receives this DAO and the two longs unchanged.
     */
    @Override
    public final Object moveFavorite(long barcodeId, long target, Continuation<? super Unit> continuation) {
        return BarcodesDao.DefaultImpls.moveFavorite(this, barcodeId, target, continuation);
    }

    /**
     * Writes newTitle into the notes column of row barcodeId, because UpdateNotesStatement sets
     * notes. A null newTitle stores NULL. The text then takes part in the notes LIKE match of
     * observeSearch and observeByContent.
     */
    @Override
    public final Object updateTitle(final long barcodeId, final String newTitle, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = BarcodesDaoImpl.this.updateNotesStatement.acquire();
                String notes = newTitle;
                if (notes == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, notes);
                }

                statement.bindLong(2, barcodeId);
                BarcodesDaoImpl.this.database.beginTransaction();

                Unit unit;
                try {
                    statement.executeUpdateDelete();
                    BarcodesDaoImpl.this.database.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                } finally {
                    BarcodesDaoImpl.this.database.endTransaction();
                    BarcodesDaoImpl.this.updateNotesStatement.release(statement);
                }

                return unit;
            }
        }, continuation);
    }

    /**
     * Resumes with the count from executeUpdateDelete: 0 when no row has barcodeId, otherwise the
     * number of rows removed.
     */
    @Override
    public final Object deleteById(final long barcodeId, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Integer call() {
                SupportSQLiteStatement statement = BarcodesDaoImpl.this.deleteStatement.acquire();
                statement.bindLong(1, barcodeId);
                BarcodesDaoImpl.this.database.beginTransaction();

                Integer deletedRows;
                try {
                    // The result of executeUpdateDelete() is returned as is. An exception skips
                    // setTransactionSuccessful() and propagates after endTransaction().
                    deletedRows = statement.executeUpdateDelete();
                    BarcodesDaoImpl.this.database.setTransactionSuccessful();
                } finally {
                    BarcodesDaoImpl.this.database.endTransaction();
                    BarcodesDaoImpl.this.deleteStatement.release(statement);
                }

                return deletedRows;
            }
        }, continuation);
    }

    /**
     * Deletes every row whose id is in ids. The statement is compiled for this call because the
     * placeholder count depends on ids.size(). For [3, 8] the SQL is DELETE FROM barcodes WHERE id
     * IN (?,?), with 3 at 1 and 8 at 2. An empty list leaves IN (), which deletes nothing.
     */
    @Override
    public final Object deleteByIds(final List<Long> ids, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() {
                StringBuilder builder = new StringBuilder("DELETE FROM barcodes WHERE id IN (");
                StringUtil.appendPlaceholders(builder, ids.size());
                builder.append(")");
                SupportSQLiteStatement statement = BarcodesDaoImpl.this.database.compileStatement(builder.toString());
                int argIndex = 1;

                // argIndex rises with the iterator, so element i is bound at i + 1.
                for (Iterator<Long> iterator = ids.iterator(); iterator.hasNext(); ++argIndex) {
                    Long id = iterator.next();
                    // A null element binds NULL, which no id equals, so it removes nothing.
                    if (id == null) {
                        statement.bindNull(argIndex);
                    } else {
                        statement.bindLong(argIndex, id);
                    }
                }

                BarcodesDaoImpl.this.database.beginTransaction();

                Unit unit;
                try {
                    statement.executeUpdateDelete();
                    BarcodesDaoImpl.this.database.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                } finally {
                    BarcodesDaoImpl.this.database.endTransaction();
                }

                return unit;
            }
        }, continuation);
    }

    /**
     * Sets favorite and position_favorite to 0 for each listed id, which drops those rows from the
     * favorite = 1 selection of observeAll. Placeholders and null elements are handled as in
     * deleteByIds.
     */
    @Override
    public final Object clearByIds(final List<Long> ids, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() {
                StringBuilder builder = new StringBuilder("UPDATE barcodes SET favorite = 0, position_favorite = 0 WHERE id IN (");
                StringUtil.appendPlaceholders(builder, ids.size());
                builder.append(")");
                SupportSQLiteStatement statement = BarcodesDaoImpl.this.database.compileStatement(builder.toString());
                int argIndex = 1;

                for (Iterator<Long> iterator = ids.iterator(); iterator.hasNext(); ++argIndex) {
                    Long id = iterator.next();
                    if (id == null) {
                        statement.bindNull(argIndex);
                    } else {
                        statement.bindLong(argIndex, id);
                    }
                }

                BarcodesDaoImpl.this.database.beginTransaction();

                Unit unit;
                try {
                    statement.executeUpdateDelete();
                    BarcodesDaoImpl.this.database.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                } finally {
                    BarcodesDaoImpl.this.database.endTransaction();
                }

                return unit;
            }
        }, continuation);
    }

    /**
     * Resumes with the largest position_favorite in the table, whatever the favorite flag of the
     * row, so positions 0, 3 and 9 give 9.
     */
    @Override
    public final Object getMaxId(Continuation<? super Long> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT position_favorite FROM barcodes ORDER BY position_favorite DESC LIMIT 1", 0);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
            @Override
            public Long call() {
                Cursor cursor = BarcodesDaoImpl.this.database.query(statement);
                try {
                    // An empty table makes moveToFirst false, and a NULL value fails the isNull
                    // check. Both cases resume with null rather than a number.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Reads position_favorite for barcodeId. FirstLongQueryOne turns the cursor into the result.
     */
    @Override
    public final Object getPosition(long barcodeId, Continuation<? super Long> continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT position_favorite FROM barcodes WHERE id = ?", 1);
        statement.bindLong(1, barcodeId);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new FirstLongQueryOne(this, statement), continuation);
    }

    /**
     * Finds the smallest position_favorite strictly greater than position. With positions 2, 5 and
     * 9, position 5 makes the query return 9.
     */
    @Override
    public final Object countAfter(long position, Continuation<? super Long> continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT position_favorite FROM barcodes WHERE position_favorite > ? ORDER BY position_favorite ASC LIMIT 1", 1);
        statement.bindLong(1, position);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new FirstLongQueryTwo(this, statement), continuation);
    }

    /**
     * Works like countAfter in the other direction: the largest position_favorite strictly below
     * positionFavorite, so 5 among 2, 5 and 9 returns 2.
     */
    @Override
    public final Object shiftUp(long positionFavorite, Continuation<? super Long> continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT position_favorite FROM barcodes WHERE position_favorite < ? ORDER BY position_favorite DESC LIMIT 1", 1);
        statement.bindLong(1, positionFavorite);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new FirstLongQueryThree(this, statement), continuation);
    }
}

package app.barcodes.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import app.barcode.CreatedBarcodeType;
import app.barcode.CustomBarcodeType;
import app.barcodes.entity.ScanEntity;
import k1.v_2;
import k1.w;
import coroutines.d0_2;

/**
 * Every write runs b(), then the statement, then m(), with j() in a finally block. m() is reached
 * only when the statement returned without throwing; j() runs either way.
 */
public final class BarcodesDaoImpl implements BarcodesDao {
    public final k1.o_2 database;
    public final k1.g_2<ScanEntity> insertAdapter;
    public final c8.i_2 formatConverter;
    public final c8.i_2 typeConverter;
    public final c8.i_2 createdTypeConverter;
    public final d0_2 customTypeConverter;
    public final UpdatePositionStatement updatePositionStatement;
    public final UpdateFavoriteStatement updateFavoriteStatement;
    public final UpdateNotesStatement updateNotesStatement;
    public final DeleteBarcodeStatement deleteStatement;
    public final UpdateCreatedAtStatement updateCreatedAtStatement;

    public BarcodesDaoImpl(k1.o_2 roomDatabase) {
        this.formatConverter = new c8.i_2(13);
        this.typeConverter = new c8.i_2(15);
        this.createdTypeConverter = new c8.i_2(14);
        this.customTypeConverter = new d0_2(17);
        this.database = roomDatabase;
        this.insertAdapter = new k1.g_2<ScanEntity>(roomDatabase) {
            @Override
            public final String b() {
                // nullif(?, 0) stores an id of 0 as NULL and keeps any other id as given, so 0
                // becomes NULL while 42 stays 42. OR ABORT makes a conflicting row fail the
                // insert. The order of the column list fixes the bind indexes in d: `favorite` is
                // 7th, so it is bound at 7.
                return "INSERT OR ABORT INTO `barcodes` (`id`,`raw_text`,`format`,`type`,`notes`,`display_result`,`favorite`,`position_favorite`,`created_barcode_type`,`created_at`,`custom_barcode_type`,`edited_at`,`result_metadata_type`,`country`,`title`,`secondary_text`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds all 16 columns by position. Strings use J(value, index), longs use A(index,
            // value), and a null string is bound with p(index).
            public final void d(o1.e_2 statement, ScanEntity entity) {
                statement.A(1, entity.id);
                String text = entity.rawText;
                if (text == null) {
                    statement.p(2);
                } else {
                    statement.J(text, 2);
                }

                b5.a_2 format = entity.format;
                String name;
                // A null format stores NULL in column 3.
                if (format != null) {
                    name = format.name();
                } else {
                    name = null;
                }

                if (name == null) {
                    statement.p(3);
                } else {
                    statement.J(name, 3);
                }

                // type is dereferenced without a null check, so entity.type must be set.
                i5.p_2 resultType = entity.type;
                name = resultType.name();

                if (name == null) {
                    statement.p(4);
                } else {
                    statement.J(name, 4);
                }

                text = entity.notes;
                if (text == null) {
                    statement.p(5);
                } else {
                    statement.J(text, 5);
                }

                text = entity.displayResult;
                if (text == null) {
                    statement.p(6);
                } else {
                    statement.J(text, 6);
                }

                long favoriteValue;
                // Stored as 1 or 0; the readers treat any non-zero value as true.
                if (entity.favorite) {
                    favoriteValue = 1L;
                } else {
                    favoriteValue = 0L;
                }

                statement.A(7, favoriteValue);
                statement.A(8, entity.positionFavorite);
                // Both type objects are stored by their integer typeId and must be non-null.
                // Readers map them back with c8.i_2.k and CustomBarcodeType.Companion.fromId.
                CreatedBarcodeType createdBarcodeType = entity.createdBarcodeType;
                statement.A(9, (long) createdBarcodeType.typeId);
                statement.A(10, entity.createdAt);
                CustomBarcodeType customBarcodeType = entity.customBarcodeType;
                statement.A(11, (long) customBarcodeType.typeId);
                statement.A(12, entity.editedAt);
                text = entity.resultMetadataType;
                if (text == null) {
                    statement.p(13);
                } else {
                    statement.J(text, 13);
                }

                text = entity.country;
                if (text == null) {
                    statement.p(14);
                } else {
                    statement.J(text, 14);
                }

                text = entity.title;
                if (text == null) {
                    statement.p(15);
                } else {
                    statement.J(text, 15);
                }

                text = entity.secondaryText;
                if (text == null) {
                    statement.p(16);
                } else {
                    statement.J(text, 16);
                }
            }
        };
        this.updatePositionStatement = new UpdatePositionStatement(roomDatabase);
        this.updateFavoriteStatement = new UpdateFavoriteStatement(roomDatabase);
        this.updateNotesStatement = new UpdateNotesStatement(roomDatabase);
        this.deleteStatement = new DeleteBarcodeStatement(roomDatabase);
        this.updateCreatedAtStatement = new UpdateCreatedAtStatement(roomDatabase);
    }

    @Override
    public final Object insertBarcode(final ScanEntity scanEntity, g7.d_2<? super Long> continuation) {
        return g1.a_2.q(this.database, new Callable() {
            @Override
            public Long call() {
                BarcodesDaoImpl.this.database.b();
                // d() and M() run between b() and m(). If either throws, m() is skipped, while
                // c(statement) and j() still run.
                try {
                    k1.g_2<ScanEntity> adapter = BarcodesDaoImpl.this.insertAdapter;
                    ScanEntity entity = scanEntity;
                    o1.e_2 statement = adapter.a();
                    long rowId;
                    try {
                        adapter.d(statement, entity);
                        rowId = statement.M();
                    } finally {
                        adapter.c(statement);
                    }

                    BarcodesDaoImpl.this.database.m();
                    return rowId;
                } finally {
                    BarcodesDaoImpl.this.database.j();
                }
            }
        }, continuation);
    }

    @Override
    public final w observeById(long id) {
        // The count given to v_2.e equals the number of ? placeholders in the SQL.
        v_2 statement = v_2.e("SELECT * FROM barcodes WHERE id = ?", 1);
        statement.A(1, id);
        return this.database.e.b(new String[]{"barcodes"}, new ObserveByIdCallable(this, statement));
    }

    @Override
    public final w observeAll() {
        // Only favorites appear, highest position_favorite first; a non-favorite row is left out
        // whatever its position.
        v_2 statement = v_2.e("SELECT * FROM barcodes WHERE favorite = 1 ORDER BY position_favorite DESC", 0);
        return this.database.e.b(new String[]{"barcodes"}, new ObserveAllCallable(this, statement));
    }

    @Override
    public final w observeSearch(String query, int[] types) {
        StringBuilder builder = new StringBuilder();
        // A null query binds NULL, and '%' || NULL || '%' is NULL, so LIKE matches no row. A % or
        // _ inside the query acts as a LIKE wildcard.
        builder.append("SELECT * FROM barcodes WHERE (notes LIKE '%' || ");
        builder.append("?");
        builder.append(" || '%' OR display_result LIKE '%' || ");
        builder.append("?");
        builder.append(" || '%') AND custom_barcode_type IN (");
        int typeCount = types.length;
        g1.a_2.f(typeCount, builder);
        builder.append(") ORDER BY created_at DESC");
        // Two slots for the query plus one per type. For types {5, 9} the size is 4: the query
        // goes at 1 and 2, 5 at 3 and 9 at 4.
        v_2 statement = v_2.e(builder.toString(), typeCount + 2);
        if (query == null) {
            statement.p(1);
        } else {
            statement.J(query, 1);
        }

        if (query == null) {
            statement.p(2);
        } else {
            statement.J(query, 2);
        }

        int argIndex = 3;
        int length = types.length;

        for (int i = 0; i < length; ++i) {
            statement.A(argIndex, types[i]);
            ++argIndex;
        }

        return this.database.e.b(new String[]{"barcodes"}, new ObserveSearchCallable(this, statement));
    }

    @Override
    public final w observeByIds(long[] ids) {
        StringBuilder builder = androidx.activity.f_2.b("SELECT * FROM barcodes WHERE id IN (");
        int idCount = ids.length;
        g1.a_2.f(idCount, builder);
        // Rows come back newest created_at first, not in the order of ids; ids with no row are
        // simply absent.
        builder.append(") ORDER BY created_at DESC");
        v_2 statement = v_2.e(builder.toString(), idCount + 0);
        int argIndex = 1;
        int length = ids.length;

        for (int i = 0; i < length; ++i) {
            statement.A(argIndex, ids[i]);
            ++argIndex;
        }

        return this.database.e.b(new String[]{"barcodes"}, new ObserveByIdsCallable(this, statement));
    }

    @Override
    public final w observeByContent(String query) {
        // Same text match as observeSearch without the type filter; a null query matches nothing.
        v_2 statement = v_2.e("SELECT * FROM barcodes WHERE notes LIKE '%' || ? || '%' OR display_result LIKE '%' || ? || '%' ORDER BY created_at DESC", 2);
        if (query == null) {
            statement.p(1);
        } else {
            statement.J(query, 1);
        }

        if (query == null) {
            statement.p(2);
        } else {
            statement.J(query, 2);
        }

        return this.database.e.b(new String[]{"barcodes"}, new ObserveByContentCallable(this, statement));
    }

    @Override
    public final Object findOrCreateBarcode(String query, String type, long fromTimestamp, g7.d_2<? super ScanEntity> continuation) {
        // Returns the newest row created at or after fromTimestamp with equal raw_text and format,
        // among created_barcode_type 0 or 1. A null query or type binds NULL, which = never
        // matches.
        final v_2 statement = v_2.e("SELECT * FROM barcodes WHERE created_at >= ? AND raw_text = ? AND format = ? AND created_barcode_type IN (0,1) ORDER BY created_at DESC LIMIT 1", 3);
        statement.A(1, fromTimestamp);
        if (query == null) {
            statement.p(2);
        } else {
            statement.J(query, 2);
        }

        if (type == null) {
            statement.p(3);
        } else {
            statement.J(type, 3);
        }

        CancellationSignal signal = new CancellationSignal();
        return g1.a_2.p(this.database, signal, new Callable() {
            @Override
            public ScanEntity call() {
                Cursor cursor = BarcodesDaoImpl.this.database.l(statement);
                ScanEntity entity;
                try {
                    int idColumn = m1.b_2.a(cursor, "id");
                    int rawTextColumn = m1.b_2.a(cursor, "raw_text");
                    int formatColumn = m1.b_2.a(cursor, "format");
                    int typeColumn = m1.b_2.a(cursor, "type");
                    int notesColumn = m1.b_2.a(cursor, "notes");
                    int displayResultColumn = m1.b_2.a(cursor, "display_result");
                    int favoriteColumn = m1.b_2.a(cursor, "favorite");
                    int positionFavoriteColumn = m1.b_2.a(cursor, "position_favorite");
                    int createdBarcodeTypeColumn = m1.b_2.a(cursor, "created_barcode_type");
                    int createdAtColumn = m1.b_2.a(cursor, "created_at");
                    int customBarcodeTypeColumn = m1.b_2.a(cursor, "custom_barcode_type");
                    int editedAtColumn = m1.b_2.a(cursor, "edited_at");
                    int resultMetadataTypeColumn = m1.b_2.a(cursor, "result_metadata_type");
                    int countryColumn = m1.b_2.a(cursor, "country");
                    int titleColumn = m1.b_2.a(cursor, "title");
                    int secondaryTextColumn = m1.b_2.a(cursor, "secondary_text");
                    // entity stays null when the cursor has no row.
                    entity = null;
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idColumn);
                        String rawText = cursor.isNull(rawTextColumn) ? null : cursor.getString(rawTextColumn);
                        String formatName = cursor.isNull(formatColumn) ? null : cursor.getString(formatColumn);
                        // Stored names are mapped back to objects here; the insert wrote format
                        // with name() and the created and custom types by typeId.
                        b5.a_2 format = c8.i_2.j(formatName);
                        String typeName = cursor.isNull(typeColumn) ? null : cursor.getString(typeColumn);
                        i5.p_2 resultType = c8.i_2.l(typeName);
                        String notes = cursor.isNull(notesColumn) ? null : cursor.getString(notesColumn);
                        String displayResult = cursor.isNull(displayResultColumn) ? null : cursor.getString(displayResultColumn);
                        boolean favorite = cursor.getInt(favoriteColumn) != 0;
                        long positionFavorite = cursor.getLong(positionFavoriteColumn);
                        int createdTypeId = cursor.getInt(createdBarcodeTypeColumn);
                        CreatedBarcodeType createdBarcodeType = c8.i_2.k(createdTypeId);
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
                    statement.f();
                }

                return entity;
            }
        }, continuation);
    }

    @Override
    public final Object findBarcode(String query, String type, long fromTimestamp, g7.d_2<? super ScanEntity> continuation) {
        // Same lookup as findOrCreateBarcode, limited to created_barcode_type 2 or 3. Keep the
        // column mapping of both in step.
        final v_2 statement = v_2.e("SELECT * FROM barcodes WHERE created_at >= ? AND raw_text = ? AND format = ? AND created_barcode_type IN (2,3) ORDER BY created_at DESC LIMIT 1", 3);
        statement.A(1, fromTimestamp);
        if (query == null) {
            statement.p(2);
        } else {
            statement.J(query, 2);
        }

        if (type == null) {
            statement.p(3);
        } else {
            statement.J(type, 3);
        }

        CancellationSignal signal = new CancellationSignal();
        return g1.a_2.p(this.database, signal, new Callable() {
            @Override
            public ScanEntity call() {
                Cursor cursor = BarcodesDaoImpl.this.database.l(statement);
                ScanEntity entity;
                try {
                    int idColumn = m1.b_2.a(cursor, "id");
                    int rawTextColumn = m1.b_2.a(cursor, "raw_text");
                    int formatColumn = m1.b_2.a(cursor, "format");
                    int typeColumn = m1.b_2.a(cursor, "type");
                    int notesColumn = m1.b_2.a(cursor, "notes");
                    int displayResultColumn = m1.b_2.a(cursor, "display_result");
                    int favoriteColumn = m1.b_2.a(cursor, "favorite");
                    int positionFavoriteColumn = m1.b_2.a(cursor, "position_favorite");
                    int createdBarcodeTypeColumn = m1.b_2.a(cursor, "created_barcode_type");
                    int createdAtColumn = m1.b_2.a(cursor, "created_at");
                    int customBarcodeTypeColumn = m1.b_2.a(cursor, "custom_barcode_type");
                    int editedAtColumn = m1.b_2.a(cursor, "edited_at");
                    int resultMetadataTypeColumn = m1.b_2.a(cursor, "result_metadata_type");
                    int countryColumn = m1.b_2.a(cursor, "country");
                    int titleColumn = m1.b_2.a(cursor, "title");
                    int secondaryTextColumn = m1.b_2.a(cursor, "secondary_text");
                    entity = null;
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idColumn);
                        String rawText = cursor.isNull(rawTextColumn) ? null : cursor.getString(rawTextColumn);
                        String formatName = cursor.isNull(formatColumn) ? null : cursor.getString(formatColumn);
                        b5.a_2 format = c8.i_2.j(formatName);
                        String typeName = cursor.isNull(typeColumn) ? null : cursor.getString(typeColumn);
                        i5.p_2 resultType = c8.i_2.l(typeName);
                        String notes = cursor.isNull(notesColumn) ? null : cursor.getString(notesColumn);
                        String displayResult = cursor.isNull(displayResultColumn) ? null : cursor.getString(displayResultColumn);
                        boolean favorite = cursor.getInt(favoriteColumn) != 0;
                        long positionFavorite = cursor.getLong(positionFavoriteColumn);
                        int createdTypeId = cursor.getInt(createdBarcodeTypeColumn);
                        CreatedBarcodeType createdBarcodeType = c8.i_2.k(createdTypeId);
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
                    statement.f();
                }

                return entity;
            }
        }, continuation);
    }

    @Override
    public final Object setSortOrder(long barcodeId, long timestamp, g7.d_2<? super e7.i_2> continuation) {
        return g1.a_2.q(this.database, new Callable() {
            @Override
            public e7.i_2 call() {
                o1.e_2 statement = BarcodesDaoImpl.this.updateCreatedAtStatement.a();
                // timestamp is bound at 1 and barcodeId at 2, matching SET created_at = ? WHERE id
                // = ?. A new created_at moves the row in every created_at-ordered list and in the
                // fromTimestamp window of the find queries.
                statement.A(1, timestamp);
                statement.A(2, barcodeId);
                BarcodesDaoImpl.this.database.b();

                e7.i_2 unit;
                try {
                    statement.m();
                    BarcodesDaoImpl.this.database.m();
                    unit = e7.i_2.a;
                } finally {
                    BarcodesDaoImpl.this.database.j();
                    BarcodesDaoImpl.this.updateCreatedAtStatement.c(statement);
                }

                return unit;
            }
        }, continuation);
    }

    @Override
    public final Object shiftPositions(long queueItemId, boolean timestamp, long positionFavorite, g7.d_2<? super e7.i_2> rKey) {
        return g1.a_2.q(this.database, new Callable() {
            @Override
            public e7.i_2 call() {
                o1.e_2 statement = BarcodesDaoImpl.this.updateFavoriteStatement.a();
                // The boolean timestamp becomes the favorite flag 1 or 0. The bind order is
                // favorite, positionFavorite, queueItemId, matching UpdateFavoriteStatement.
                long favoriteValue;
                if (timestamp) {
                    favoriteValue = 1L;
                } else {
                    favoriteValue = 0L;
                }

                statement.A(1, favoriteValue);
                statement.A(2, positionFavorite);
                statement.A(3, queueItemId);
                BarcodesDaoImpl.this.database.b();

                e7.i_2 unit;
                try {
                    statement.m();
                    BarcodesDaoImpl.this.database.m();
                    unit = e7.i_2.a;
                } finally {
                    BarcodesDaoImpl.this.database.j();
                    BarcodesDaoImpl.this.updateFavoriteStatement.c(statement);
                }

                return unit;
            }
        }, rKey);
    }

    @Override
    public final Object addToFavoritesByBarcodeIds(List<Long> ids, g7.d_2<? super e7.i_2> continuation) {
        // Unlike the other writes, this goes through k1.r_2.b with a BarcodeIdsCallable that calls
        // the default addToFavoritesByBarcodeIds on this DAO.
        return k1.r_2.b(this.database, new BarcodeIdsCallable(this, ids), continuation);
    }

    @Override
    public final Object setPosition(long id, long position, MoveFavoriteContinuation continuation) {
        // SetPositionCallable takes position before id.
        return g1.a_2.q(this.database, new SetPositionCallable(this, position, id), continuation);
    }

    @Override
    public final Object moveFavorite(long barcodeId, long target, g7.d_2<? super e7.i_2> continuation) {
        // Delegates to the default moveFavorite, passing it this DAO.
        return BarcodesDao.DefaultImpls.moveFavorite(this, barcodeId, target, continuation);
    }

    @Override
    public final Object updateTitle(final long barcodeId, final String newTitle, g7.d_2<? super e7.i_2> continuation) {
        return g1.a_2.q(this.database, new Callable() {
            @Override
            public e7.i_2 call() {
                o1.e_2 statement = BarcodesDaoImpl.this.updateNotesStatement.a();
                // newTitle is bound as the notes value at index 1; null stores NULL.
                String notes = newTitle;
                if (notes == null) {
                    statement.p(1);
                } else {
                    statement.J(notes, 1);
                }

                statement.A(2, barcodeId);
                BarcodesDaoImpl.this.database.b();

                e7.i_2 unit;
                try {
                    statement.m();
                    BarcodesDaoImpl.this.database.m();
                    unit = e7.i_2.a;
                } finally {
                    BarcodesDaoImpl.this.database.j();
                    BarcodesDaoImpl.this.updateNotesStatement.c(statement);
                }

                return unit;
            }
        }, continuation);
    }

    @Override
    public final Object deleteById(final long barcodeId, g7.d_2<? super Integer> continuation) {
        return g1.a_2.q(this.database, new Callable() {
            @Override
            public Integer call() {
                o1.e_2 statement = BarcodesDaoImpl.this.deleteStatement.a();
                statement.A(1, barcodeId);
                BarcodesDaoImpl.this.database.b();

                Integer deletedRows;
                try {
                    // The result of m() on the statement is returned as is. An exception skips m()
                    // on the database and propagates after j().
                    deletedRows = statement.m();
                    BarcodesDaoImpl.this.database.m();
                } finally {
                    BarcodesDaoImpl.this.database.j();
                    BarcodesDaoImpl.this.deleteStatement.c(statement);
                }

                return deletedRows;
            }
        }, continuation);
    }

    @Override
    public final Object deleteByIds(final List<Long> ids, g7.d_2<? super e7.i_2> continuation) {
        return g1.a_2.q(this.database, new Callable() {
            @Override
            public e7.i_2 call() {
                // The SQL is rebuilt on each call with one slot per list element, so three ids are
                // bound at 1, 2 and 3. A null element binds NULL, which IN never matches.
                StringBuilder builder = androidx.activity.f_2.b("DELETE FROM barcodes WHERE id IN (");
                g1.a_2.f(ids.size(), builder);
                builder.append(")");
                o1.e_2 statement = BarcodesDaoImpl.this.database.c(builder.toString());
                int argIndex = 1;

                for (Iterator<Long> iterator = ids.iterator(); iterator.hasNext(); ++argIndex) {
                    Long id = iterator.next();
                    if (id == null) {
                        statement.p(argIndex);
                    } else {
                        statement.A(argIndex, id);
                    }
                }

                BarcodesDaoImpl.this.database.b();

                e7.i_2 unit;
                try {
                    statement.m();
                    BarcodesDaoImpl.this.database.m();
                    unit = e7.i_2.a;
                } finally {
                    BarcodesDaoImpl.this.database.j();
                }

                return unit;
            }
        }, continuation);
    }

    @Override
    public final Object clearByIds(final List<Long> ids, g7.d_2<? super e7.i_2> continuation) {
        return g1.a_2.q(this.database, new Callable() {
            @Override
            public e7.i_2 call() {
                // Unfavorites the rows and sets position_favorite to 0, binding ids the same way
                // as deleteByIds.
                StringBuilder builder = androidx.activity.f_2.b("UPDATE barcodes SET favorite = 0, position_favorite = 0 WHERE id IN (");
                g1.a_2.f(ids.size(), builder);
                builder.append(")");
                o1.e_2 statement = BarcodesDaoImpl.this.database.c(builder.toString());
                int argIndex = 1;

                for (Iterator<Long> iterator = ids.iterator(); iterator.hasNext(); ++argIndex) {
                    Long id = iterator.next();
                    if (id == null) {
                        statement.p(argIndex);
                    } else {
                        statement.A(argIndex, id);
                    }
                }

                BarcodesDaoImpl.this.database.b();

                e7.i_2 unit;
                try {
                    statement.m();
                    BarcodesDaoImpl.this.database.m();
                    unit = e7.i_2.a;
                } finally {
                    BarcodesDaoImpl.this.database.j();
                }

                return unit;
            }
        }, continuation);
    }

    @Override
    public final Object getMaxId(g7.d_2<? super Long> continuation) {
        // Reads the largest position_favorite over all rows, favorites or not. SQLite sorts NULL
        // lowest, so DESC puts it last; null comes back only for an empty table or when every
        // value is NULL.
        final v_2 statement = v_2.e("SELECT position_favorite FROM barcodes ORDER BY position_favorite DESC LIMIT 1", 0);
        CancellationSignal signal = new CancellationSignal();
        return g1.a_2.p(this.database, signal, new Callable() {
            @Override
            public Long call() {
                Cursor cursor = BarcodesDaoImpl.this.database.l(statement);
                try {
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
                } finally {
                    cursor.close();
                    statement.f();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getPosition(long barcodeId, MoveFavoriteContinuation continuation) {
        // Position of one row by id; the row need not be a favorite.
        v_2 statement = v_2.e("SELECT position_favorite FROM barcodes WHERE id = ?", 1);
        statement.A(1, barcodeId);
        CancellationSignal signal = new CancellationSignal();
        return g1.a_2.p(this.database, signal, new GetPositionCallable(this, statement), continuation);
    }

    @Override
    public final Object countAfter(long position, MoveFavoriteContinuation continuation) {
        // Selects the next larger position, not a count. With positions 10, 20, 30 and position 20
        // it yields 30; an equal position is skipped by the strict >.
        v_2 statement = v_2.e("SELECT position_favorite FROM barcodes WHERE position_favorite > ? ORDER BY position_favorite ASC LIMIT 1", 1);
        statement.A(1, position);
        CancellationSignal signal = new CancellationSignal();
        return g1.a_2.p(this.database, signal, new CountAfterCallable(this, statement), continuation);
    }

    @Override
    public final Object shiftUp(long positionFavorite, MoveFavoriteContinuation continuation) {
        // Mirrors countAfter with the next smaller position: among 10, 20, 30, position 20 yields
        // 10. Rows cleared to 0 are included.
        v_2 statement = v_2.e("SELECT position_favorite FROM barcodes WHERE position_favorite < ? ORDER BY position_favorite DESC LIMIT 1", 1);
        statement.A(1, positionFavorite);
        CancellationSignal signal = new CancellationSignal();
        return g1.a_2.p(this.database, signal, new ShiftUpCallable(this, statement), continuation);
    }
}

/*
 * Executes a prepared Room query on the DAO's database and turns every result row into a
 * ScanEntity, returning the rows as a list in the order the cursor yields them. call() resolves
 * the sixteen column indexes by name once, then reads each row. Nullable text maps to null, the
 * favorite integer maps to a boolean, and the format, type and two barcode-type codes are
 * converted into typed values. The cursor is closed when each call ends, on success or failure.
 */
package app.barcodes.local;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.result.ParsedResultType;
import converters.DatabaseConverters;
import app.barcode.CreatedBarcodeType;
import app.barcode.CustomBarcodeType;

public final class AllScansQueryOne implements Callable {

    /**
     * Prepared Room query run by every call(); it stays with the task between calls instead of
     * being released after one execution.
     */
    public final RoomSQLiteQuery query;

    /**
     * DAO whose database field provides the Room database that runs the query.
     */
    public final BarcodesDaoImpl database;

    public AllScansQueryOne(BarcodesDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    /**
     * The query's release() is invoked only here, at finalization, not after each call(), unlike the
     * single-value tasks in this package, which invoke it in finally.
     */
    @Override
    public final void finalize() {
        query.release();
    }

    /**
     * The list is returned as Object because Callable is used raw, so callers cast it to List of
     * ScanEntity; no rows gives an empty list rather than null.
     */
    @Override
    public final Object call() {
        // Closed in finally on every path, so the cursor is freed even if a column lookup or a
        // conversion throws.
        final Cursor _cursor = database.database.query(query);
        try {
            // Each column is found by name once, before iterating; if the query's result lacks any
            // of the sixteen names, getColumnIndexOrThrow throws before a single row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRawText = CursorUtil.getColumnIndexOrThrow(_cursor, "raw_text");
            final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfDisplayResult = CursorUtil.getColumnIndexOrThrow(_cursor, "display_result");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfPositionFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "position_favorite");
            final int _cursorIndexOfCreatedBarcodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "created_barcode_type");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfCustomBarcodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_barcode_type");
            final int _cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "edited_at");
            final int _cursorIndexOfResultMetadataType = CursorUtil.getColumnIndexOrThrow(_cursor, "result_metadata_type");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfSecondaryText = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary_text");
            // Capacity set to the row count; when the cursor is empty the loop is skipped and this
            // empty list comes back.
            final List<ScanEntity> _result = new ArrayList<ScanEntity>(_cursor.getCount());
            // The cursor begins before the first row, so moveToNext() steps through every row
            // exactly once in query order, one entity per row.
            while (_cursor.moveToNext()) {
                final ScanEntity _item;
                final long _tmpId;
                // The id and the other numeric columns are read with no null check, unlike the
                // text columns.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpRawText;
                // isNull is checked first so an SQL NULL in a text column becomes a Java null in
                // the entity.
                if (_cursor.isNull(_cursorIndexOfRawText)) {
                    _tmpRawText = null;
                } else {
                    _tmpRawText = _cursor.getString(_cursorIndexOfRawText);
                }
                final String _tmpFormat;
                if (_cursor.isNull(_cursorIndexOfFormat)) {
                    _tmpFormat = null;
                } else {
                    _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
                }
                final BarcodeFormat _tmpFormat_1;
                // DatabaseConverters turns the possibly null text into a zxing BarcodeFormat; the
                // type column below is converted into a ParsedResultType the same way.
                _tmpFormat_1 = DatabaseConverters.toBarcodeFormat(_tmpFormat);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final ParsedResultType _tmpType_1;
                _tmpType_1 = DatabaseConverters.toResultType(_tmpType);
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                final String _tmpDisplayResult;
                if (_cursor.isNull(_cursorIndexOfDisplayResult)) {
                    _tmpDisplayResult = null;
                } else {
                    _tmpDisplayResult = _cursor.getString(_cursorIndexOfDisplayResult);
                }
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                // The integer flag maps to true for any nonzero value, so 1 or 2 yields true and
                // only 0 yields false.
                _tmpFavorite = _tmp != 0;
                final long _tmpPositionFavorite;
                _tmpPositionFavorite = _cursor.getLong(_cursorIndexOfPositionFavorite);
                final CreatedBarcodeType _tmpCreatedBarcodeType;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCreatedBarcodeType);
                // created_barcode_type is converted by DatabaseConverters, but custom_barcode_type
                // below goes through CustomBarcodeType.Companion.fromId instead.
                _tmpCreatedBarcodeType = DatabaseConverters.toCreatedBarcodeType(_tmp_1);
                final long _tmpCreatedAt;
                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                final CustomBarcodeType _tmpCustomBarcodeType;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfCustomBarcodeType);
                _tmpCustomBarcodeType = CustomBarcodeType.Companion.fromId(_tmp_2);
                final long _tmpEditedAt;
                _tmpEditedAt = _cursor.getLong(_cursorIndexOfEditedAt);
                final String _tmpResultMetadataType;
                if (_cursor.isNull(_cursorIndexOfResultMetadataType)) {
                    _tmpResultMetadataType = null;
                } else {
                    _tmpResultMetadataType = _cursor.getString(_cursorIndexOfResultMetadataType);
                }
                final String _tmpCountry;
                if (_cursor.isNull(_cursorIndexOfCountry)) {
                    _tmpCountry = null;
                } else {
                    _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpSecondaryText;
                if (_cursor.isNull(_cursorIndexOfSecondaryText)) {
                    _tmpSecondaryText = null;
                } else {
                    _tmpSecondaryText = _cursor.getString(_cursorIndexOfSecondaryText);
                }
                // The argument order must match the ScanEntity constructor's parameters, passing
                // converted values rather than raw strings and ints; keep it aligned when columns
                // change.
                _item = new ScanEntity(_tmpId,_tmpRawText,_tmpFormat_1,_tmpType_1,_tmpNotes,_tmpDisplayResult,_tmpFavorite,_tmpPositionFavorite,_tmpCreatedBarcodeType,_tmpCreatedAt,_tmpCustomBarcodeType,_tmpEditedAt,_tmpResultMetadataType,_tmpCountry,_tmpTitle,_tmpSecondaryText);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}

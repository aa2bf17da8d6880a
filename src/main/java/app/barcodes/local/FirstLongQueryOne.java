/*
 * Runs a prepared Room query and returns the first column of the first row as a Long. The result
 * is null when there are no rows or when that value is SQL NULL.
 */
package app.barcodes.local;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

public final class FirstLongQueryOne implements Callable {

    public final RoomSQLiteQuery query;

    public final BarcodesDaoImpl database;

    public FirstLongQueryOne(BarcodesDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final Object call() {
        final Cursor _cursor = database.database.query(query);
        try {
            final Long _result;
            // moveToFirst() returns false for an empty result, which yields null; rows after the
            // first are ignored.
            if (_cursor.moveToFirst()) {
                final long _tmp;
                // The isNull test is needed because getLong cannot signal a NULL, so without it a
                // missing value would come back as a number.
                if (!_cursor.isNull(0)) {
                    _tmp = _cursor.getLong(0);
                    _result = _tmp;
                } else {
                    _result = null;
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor closes first, then the query's release() runs, after every call, even a failing
            // one.
            _cursor.close();
            query.release();
        }
    }
}

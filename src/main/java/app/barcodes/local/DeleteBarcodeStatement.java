/*
 * Room's reusable compiled delete of one row by id. deleteById binds the id at index 1 and
 * releases it afterwards.
 */
package app.barcodes.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteBarcodeStatement extends SharedSQLiteStatement {
    public DeleteBarcodeStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM barcodes WHERE id = ?";
    }
}

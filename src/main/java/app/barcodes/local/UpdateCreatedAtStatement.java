/*
 * Reusable statement that overwrites created_at for one id. setSortOrder binds the timestamp at
 * index 1 and the id at 2.
 */
package app.barcodes.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateCreatedAtStatement extends SharedSQLiteStatement {
    public UpdateCreatedAtStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE barcodes SET created_at = ? WHERE id = ?";
    }
}

/*
 * Reusable statement that replaces notes for one id. updateTitle binds the text, or NULL, at 1 and
 * the id at 2.
 */
package app.barcodes.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateNotesStatement extends SharedSQLiteStatement {
    public UpdateNotesStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE barcodes SET notes = ? WHERE id = ?";
    }
}

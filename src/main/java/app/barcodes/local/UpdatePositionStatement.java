/*
 * Reusable statement that sets position_favorite for one id, with the position bound at index 1
 * and the id at 2. BarcodesDaoImpl creates one per DAO.
 */
package app.barcodes.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdatePositionStatement extends SharedSQLiteStatement {
    public UpdatePositionStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE barcodes SET position_favorite = ? WHERE id = ?";
    }
}

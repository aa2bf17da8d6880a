/*
 * Reusable statement that sets favorite and position_favorite for one id. shiftPositions binds
 * them at 1 and 2 and the id at 3.
 */
package app.barcodes.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateFavoriteStatement extends SharedSQLiteStatement {
    public UpdateFavoriteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE barcodes SET favorite = ?, position_favorite = ? WHERE id = ?";
    }
}

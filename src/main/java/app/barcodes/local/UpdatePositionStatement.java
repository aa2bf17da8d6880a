package app.barcodes.local;

import k1.z_2;

/**
 * Binds position_favorite at index 1 and the row id at 2.
 */
public final class UpdatePositionStatement extends z_2 {
    public UpdatePositionStatement(k1.o_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE barcodes SET position_favorite = ? WHERE id = ?";
    }
}

package app.barcodes.local;

import k1.z_2;

/**
 * Index 1 is favorite, 2 is position_favorite, 3 is id; shiftPositions binds in this order.
 */
public final class UpdateFavoriteStatement extends z_2 {
    public UpdateFavoriteStatement(k1.o_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE barcodes SET favorite = ?, position_favorite = ? WHERE id = ?";
    }
}

package app.barcodes.local;

import k1.z_2;

/**
 * Index 1 is the new created_at and index 2 the row id; setSortOrder binds in this order.
 */
public final class UpdateCreatedAtStatement extends z_2 {
    public UpdateCreatedAtStatement(k1.o_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE barcodes SET created_at = ? WHERE id = ?";
    }
}

package app.barcodes.local;

import k1.z_2;

/**
 * Index 1 is the id of the row to delete, bound by deleteById.
 */
public final class DeleteBarcodeStatement extends z_2 {
    public DeleteBarcodeStatement(final k1.o_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM barcodes WHERE id = ?";
    }
}

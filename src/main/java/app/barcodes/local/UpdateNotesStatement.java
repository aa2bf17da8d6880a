package app.barcodes.local;

import k1.z_2;

/**
 * Index 1 is the notes text, which may be NULL; index 2 is the row id.
 */
public final class UpdateNotesStatement extends z_2 {
    public UpdateNotesStatement(k1.o_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE barcodes SET notes = ? WHERE id = ?";
    }
}

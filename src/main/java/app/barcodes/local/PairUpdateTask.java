package app.barcodes.local;

import java.util.concurrent.Callable;

import o1.e_2;
import e7.i_2;

public final class PairUpdateTask implements Callable {

    public final long fromId;

    public final long toId;

    public final BarcodesDaoImpl database;

    public PairUpdateTask(BarcodesDaoImpl database, long fromId, long toId) {
        this.database = database;
        this.fromId = fromId;
        this.toId = toId;
    }

    @Override
    public final Object call() {
        final e_2 _stmt = database.updatePositionStatement.a();
        // Bind positions are fixed: fromId fills placeholder 1 and toId fills placeholder 2.
        _stmt.A(1, fromId);
        _stmt.A(2, toId);
        database.database.b();
        try {
            _stmt.m();
            // This m() is reached only if the statement ran without throwing.
            database.database.m();
            return i_2.a;
        } finally {
            // j() and handing the statement back via c() run on every path, including a throw.
            database.database.j();
            database.updatePositionStatement.c(_stmt);
        }
    }
}

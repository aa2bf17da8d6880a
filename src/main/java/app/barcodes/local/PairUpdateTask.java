package app.barcodes.local;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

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
        final SupportSQLiteStatement _stmt = database.updatePositionStatement.acquire();
        // Bind positions are fixed: fromId fills placeholder 1 and toId fills placeholder 2.
        _stmt.bindLong(1, fromId);
        _stmt.bindLong(2, toId);
        database.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // setTransactionSuccessful() is reached only if the statement ran without throwing.
            database.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // endTransaction() and handing the statement back via release() run on every path,
            // including a throw.
            database.database.endTransaction();
            database.updatePositionStatement.release(_stmt);
        }
    }
}

package app.barcodes.local;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Lets the database helper run one addToFavoritesByBarcodeIds call on a fixed DAO and id list,
 * passing in its own continuation through invoke.
 */
public final class BarcodeIdsCallable implements Function1 {
    public final BarcodesDaoImpl dao;
    public final List barcodeIds;

    public BarcodeIdsCallable(BarcodesDaoImpl barcodesDaoImpl, List list) {
        this.dao = barcodesDaoImpl;
        this.barcodeIds = list;
    }

    @Override
    public final Object invoke(Object obj) {
        BarcodesDaoImpl dao = this.dao;
        List barcodeIds = this.barcodeIds;
        Continuation continuation = (Continuation) obj;
        return BarcodesDao.DefaultImpls.addToFavoritesByBarcodeIds(dao, barcodeIds, continuation);
    }
}

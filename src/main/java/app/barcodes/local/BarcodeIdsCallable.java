package app.barcodes.local;

import java.util.List;

/**
 * Lets the database helper run one addToFavoritesByBarcodeIds call on a fixed DAO and id list,
 * passing in its own continuation through l.
 */
public final class BarcodeIdsCallable implements n7.l_2 {
    public final BarcodesDaoImpl dao;
    public final List barcodeIds;

    public BarcodeIdsCallable(BarcodesDaoImpl barcodesDaoImpl, List list) {
        this.dao = barcodesDaoImpl;
        this.barcodeIds = list;
    }

    @Override
    public final Object l(Object obj) {
        BarcodesDaoImpl dao = this.dao;
        List barcodeIds = this.barcodeIds;
        g7.d_2 continuation = (g7.d_2) obj;
        return BarcodesDao.DefaultImpls.addToFavoritesByBarcodeIds(dao, barcodeIds, continuation);
    }
}

/*
 * Keeps the state of one addToFavoritesByBarcodeIds call between resumptions. L$0, L$1, J$0 and
 * I$0 hold a BarcodesDao, a List, a long and an int, and n stores the resumed result and calls
 * that function again, passing null for the DAO and the list.
 */
package app.barcodes.local;

import java.util.List;

@i7.e_2(c = "com.zalribex.qrscanner.data.source.local.database.BarcodesDao$DefaultImpls", f = "BarcodesDao.kt", l = {54, 59}, m = "addToFavoritesByBarcodeIds")
public final class AddToFavoritesContinuation extends i7.c {
    public BarcodesDao L$0;
    public List L$1;
    public long J$0;
    public int I$0;
    public Object result;

    public int label;

    public AddToFavoritesContinuation(g7.d_2<? super AddToFavoritesContinuation> completion) {
        super((g7.d_2) completion);
    }

    @Override
    public final Object n(Object result) {
        this.result = result;
        // marks the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return BarcodesDao.DefaultImpls.addToFavoritesByBarcodeIds(null, null, this);
    }
}

package app.ui.detail;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.navigation.fragment.NavHostFragment;

import app.barcode.BarcodeModel;

import barcodescanner.qrscanner.R;

import com.zalribex.qrscanner.ui.scan.detail.DetailFragment;

import databinding.DetailBinding;

import event.Event;

public final class FavoriteIconUpdater extends o7.i_2 implements n7.l_2 {
    public final DetailFragment fragment;

    public FavoriteIconUpdater(DetailFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object l(Object obj) {
        Event event;
        MenuItem item2=null;
        event = (Event) obj;
        DetailFragment detailFragment = fragment;
        if (detailFragment.binding != null) {
            if (event.content == null && !event.hasBeenHandled) {
                int i = NavHostFragment.f0;
                NavHostFragment.a_2.a(detailFragment).l();
            } 
            else {
                Object content = event.getContentIfNotHandled();
                if (content != null) {
                    DetailFragment detailFragment2 = fragment;
                    BarcodeModel barcodeModel =  (BarcodeModel) content;
                    detailFragment2.barcodeModel = barcodeModel;
                    detailFragment2.showNotes(barcodeModel.notes);
                    DetailBinding detailBinding = detailFragment2.binding;
                    o7.h_2.b(detailBinding);
                    Menu item = detailBinding.toolbar.getMenu();
                    if (item != null) {
                       item2 = item.findItem(R.id.favorite);
                    }
                    
                    if (item2 != null) {
                        boolean booleanValue2 = barcodeModel.favorite;
                        Context context = detailFragment2.U();
                        item2.setIcon(e.a_2.a(context, booleanValue2 ? R.drawable.ic_filled_favorite_24px : R.drawable.ic_favorite_24px));
                    }
                }
            }
        }
        return e7.i_2.a;
    }
}

package app.ui.detail;

import androidx.navigation.fragment.NavHostFragment;

import com.zalribex.qrscanner.ui.scan.detail.DetailFragment;

import event.Event;

public final class PopBackOnResultHandler extends o7.i_2 implements n7.l_2 {
    public final DetailFragment fragment;

    public PopBackOnResultHandler(DetailFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object l(Object obj) {
        Event event = (Event) obj;
        Integer num = (Integer) event.getContentIfNotHandled();
        if (num != null) {
            DetailFragment detailFragment = fragment;
            if (num.intValue() > 0) {
                int i = NavHostFragment.f0;
                NavHostFragment.a_2.a(detailFragment).l();
            }
        }
        return e7.i_2.a;
    }
}

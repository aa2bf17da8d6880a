package app.ui.detail;

import com.zalribex.qrscanner.ui.scan.detail.DetailFragment;

public final class MarkRefreshedAction extends o7.i_2 implements n7.a_2 {
    public final DetailFragment fragment;

    public MarkRefreshedAction(DetailFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object m() {
        fragment.firstLaunch = true;
        return e7.i_2.a;
    }
}

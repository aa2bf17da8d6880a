package app.favorites;

import android.os.Handler;
import android.os.Looper;
import android.view.Menu;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.i0_2;

import com.zalribex.qrscanner.ui.favorites.FavoritesFragment;

import app.databinding.CreateFragmentBinding;
import barcodescanner.qrscanner.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Reacts to entering (true) or leaving (false) selection mode and switches the toolbar between the
 * selection and normal look.
 */
public final class SelectionModeHandler extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        FavoritesFragment fragment = this.fragment;
        fragment.isSelectionMode = booleanValue;
        // Every switch resets isDetailOpen, so the next true from SelectedCountUpdater counts as a
        // change and schedules its delayed runnable.
        fragment.isDetailOpen = false;
        CreateFragmentBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        // With any animator other than i0_2 the cast gives null and the animator is left
        // untouched.
        RecyclerView.j_2 itemAnimator = ((RecyclerView) binding.recyclerView).getItemAnimator();
        i0_2 animator = itemAnimator instanceof i0_2 ? (i0_2) itemAnimator : null;
        if (animator != null) {
            // Change animations are disabled while in selection mode
            animator.g = !booleanValue;
        }
        ((FavoritesFragment.BackPressedCallback) this.fragment.backCallback.getValue()).a = this.fragment.isSelectionMode;
        // The back callback's field was just set to the same value as isSelectionMode.
        if (booleanValue) {
            CreateFragmentBinding binding1 = this.fragment.binding;
            Intrinsics.checkNotNull(binding1);
            // The close icon and its listener are installed only on entering. Leaving clears the
            // icon with null.
            binding1.toolbar.setNavigationIcon(e.a_2.a(this.fragment.U(), R.drawable.ic_close_24px));
            CreateFragmentBinding binding2 = this.fragment.binding;
            Intrinsics.checkNotNull(binding2);
            binding2.toolbar.setNavigationOnClickListener(new d4.a_2(7, this.fragment));
            CreateFragmentBinding binding3 = this.fragment.binding;
            Intrinsics.checkNotNull(binding3);
            Menu menu = binding3.toolbar.getMenu();
            if (menu != null) {
                menu.setGroupVisible(R.id.group_selected, true);
            }
            // Both branches post to the main looper after 300 ms, so those steps run after this
            // toolbar update. The runnable keeps a reference to the fragment until then.
            new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.i_2(12, this.fragment), 300);
        } else {
            CreateFragmentBinding binding4 = this.fragment.binding;
            Intrinsics.checkNotNull(binding4);
            binding4.toolbar.setNavigationIcon(null);
            CreateFragmentBinding binding5 = this.fragment.binding;
            Intrinsics.checkNotNull(binding5);
            // On leaving, the title returns to the favorites title. In selection mode
            // SelectedCountUpdater writes it instead.
            binding5.toolbar.setTitle(this.fragment.q(R.string.title_favorites));
            CreateFragmentBinding binding6 = this.fragment.binding;
            Intrinsics.checkNotNull(binding6);
            Menu menu2 = binding6.toolbar.getMenu();
            if (menu2 != null) {
                menu2.setGroupVisible(R.id.group_selected, false);
            }
            new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.b_2(10, this.fragment), 300);
        }
        return Unit.INSTANCE;
    }
    public final FavoritesFragment fragment;

    public SelectionModeHandler(FavoritesFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}

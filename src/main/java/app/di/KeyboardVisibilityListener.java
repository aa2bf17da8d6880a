/*
 * Watches the main activity's global layout passes to tell whether the soft keyboard is on screen,
 * and toggles the bottom navigation and the soft-input mode to match. Each pass compares the
 * visible display frame of the binding root with the height of the root view.
 * activity.intentHandled holds the last known shown state, so the navigation view and the input
 * mode change only on a transition, not on every layout. Hiding happens at once, while showing is
 * posted to the root view. Any throwable is swallowed, including the one raised while binding is
 * still unset.
 */
package app.di;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalribex.qrscanner.MainActivity;

import barcodescanner.qrscanner.databinding.ActivityMainBinding;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final MainActivity activity;

    public KeyboardVisibilityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        MainActivity activity = this.activity;
        int noSelection = MainActivity.NO_SELECTION;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        try {

            Rect r = new Rect();

            ActivityMainBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            // Fills r with the part of the window that stays visible, which excludes the area the
            // keyboard covers.
            binding.getRoot().getWindowVisibleDisplayFrame(r);


            ActivityMainBinding binding2 = activity.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            int screenHeight =
                    binding2.getRoot()
                            .getRootView()
                            .getHeight();

            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            int keypadHeight = screenHeight - r.bottom;


            double value = screenHeight;

            // 0.15 ratio is perhaps enough to determine keypad height.
            boolean isKeyboardShown = keypadHeight > value * 0.15;

            // Example: screenHeight 2000 and r.bottom 1200 give keypadHeight 800, above the 300
            // threshold, so the keyboard counts as shown; r.bottom 1900 gives 100 and counts as
            // hidden.
            if (isKeyboardShown) {
                // Only the first layout after the keyboard appears acts; later passes while it
                // stays open skip this block.
                if (!activity.intentHandled) {
                    activity.intentHandled = true;

                    ActivityMainBinding binding3 = activity.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding3.navView.setVisibility(View.GONE);
                    // ADJUST_RESIZE while the keyboard is up resizes the window instead of panning
                    // it.
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                }
            } else {
                if (activity.intentHandled) {
                    activity.intentHandled = false;

                    ActivityMainBinding binding4 = activity.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    // Restoring is posted to the root view's queue, so it runs after this layout
                    // callback returns; it also switches back to ADJUST_PAN.
                    binding4.getRoot().post(() -> {
                        binding4.navView.setVisibility(View.VISIBLE);
                        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                    });

                }
            }
        } catch (Throwable ignored) {
        }
    }
}

/*
 * Static helpers for the screens. Two build Material dialogs from layout and string resources and
 * show them at once. The rest pass their arguments straight to one AndroidX, Material or Kotlin
 * library call. None keeps state between calls.
 */
package util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;

import app.favorites.ConfirmDialogListener;
import app.scan.ui.DialogClickListener;

import barcodescanner.qrscanner.R;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * The helpers the screens call: the two dialogs several of them open, and the library calls they
 * reach under this class's names.
 */
public final class ListUtils {
    private ListUtils() {
    }

    /**
     * Edits a code's notes. OK hands the trimmed text to onDone; onCancel, when given, runs once
     * the dialog is closed either way.
     */
    public static void showNotesDialog(Context context, String notes, Function1 onDone, Function0 onCancel) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_notes, null);
        TextInputLayout inputLayout = view.findViewById(R.id.text_input_layout_notes);
        // Prefills the field with the current notes; getEditText is used without a check, so the
        // layout must put its EditText inside this TextInputLayout.
        inputLayout.getEditText().setText(notes);
        // Cancel gets a null listener, so it only closes the dialog and onDone is not called.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context)
                .setTitle(R.string.notes)
                .setView(view)
                .setPositiveButton(R.string.button_ok, new ConfirmDialogListener(3, inputLayout, onDone))
                .setNegativeButton(R.string.button_cancel, null);
        if (onCancel != null) {
            // The dismiss listener fires after OK, Cancel, back or an outside tap alike, so when
            // OK is pressed onCancel also runs, after onDone.
            builder.setOnDismissListener(dialog -> onCancel.invoke());
        }
        builder.show();
    }

    /** Explains why a permission is needed; the positive button runs onPositive. */
    public static void showPermissionDialog(Context context, int messageResId, int positiveResId, Function0 onPositive) {
        // The negative button only closes the dialog; onPositive runs only through the positive
        // button's listener.
        new MaterialAlertDialogBuilder(context, R.style.ThemeBodyTextDialog)
                .setMessage(messageResId)
                .setPositiveButton(positiveResId, new DialogClickListener(1, onPositive))
                .setNegativeButton(R.string.button_cancel, null)
                .show();
    }

    /**
     * These three methods return the same thing whatever their names: ViewBindings searches
     * rootView's children for id and yields null when none matches.
     */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildViewOrNull(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static CoroutineScope viewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /** launch(scope, context or null, block) with the default start; the last int is unused. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        // A null context becomes EmptyCoroutineContext, so the block runs with only the scope's
        // own context; start is always CoroutineStart.DEFAULT, so the block is scheduled at once.
        return BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    /**
     * Returns defaultColor when the theme does not define colorAttr; resolveColor(Context, int,
     * int) makes exactly the same call.
     */
    public static int getThemeColor(Context context, int colorAttr, int defaultColor) {
        return MaterialColors.getColor(context, colorAttr, defaultColor);
    }

    public static NavController findNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    /**
     * Replaces only the alpha byte: color 0xFF336699 with alpha 0x80 gives 0x80336699; alpha must
     * lie in 0 to 255.
     */
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    public static int resolveColor(Context context, int colorAttr, int defaultColor) {
        return MaterialColors.getColor(context, colorAttr, defaultColor);
    }

    public static int resolveColor(View view, int colorAttr) {
        // Unlike the Context overload, this one has no fallback and throws when colorAttr is not
        // defined in the view's theme.
        return MaterialColors.getColor(view, colorAttr);
    }

    public static Lazy createViewModelLazy(Fragment fragment, KClass viewModelClass, Function0 storeProducer,
                                           Function0 extrasProducer, Function0 factoryProducer) {
        return FragmentViewModelLazyKt.createViewModelLazy(fragment, viewModelClass, storeProducer, extrasProducer, factoryProducer);
    }

    public static Lazy lazy(Function0 initializer) {
        // Uses Kotlin's synchronized lazy: initializer runs once, on the first get, even when
        // several threads ask at the same time.
        return LazyKt.lazy(initializer);
    }

    public static int roundToInt(float value) {
        // Rounds half up through Math.round, so 2.5f gives 3 and -2.5f gives -2; NaN throws
        // IllegalArgumentException, and values past the int range clamp to its ends.
        return MathKt.roundToInt(value);
    }

    public static void throwIndexOverflow() {
        // Always throws ArithmeticException, the error Kotlin raises when an indexed loop's int
        // counter wraps around.
        CollectionsKt.throwIndexOverflow();
    }

    public static <T> List<T> toList(T[] array) {
        // Returns a read-only List of the elements in array order; an empty array gives an empty
        // list.
        return ArraysKt.toList(array);
    }

}

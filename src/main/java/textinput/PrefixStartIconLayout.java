/*
 * Horizontal strip at the start of a TextInputLayout, holding a checkable start icon button and a
 * prefix text view. The constructor inflates the icon and applies the values read from the given
 * typed array. It adds the icon before the prefix text, so the icon comes first in the row. The
 * strip is shown when either the icon or the prefix is visible, and updateVisibility ends by
 * calling o on the TextInputLayout. The prefix's padding is copied from the layout's edit text and
 * is recomputed on each measure and whenever the icon's visibility changes.
 */
package textinput;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.f0_2;
import androidx.appcompat.widget.h1_2;

import barcodescanner.qrscanner.R;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import resources.ResourceUtils;

import viewcompat.MarginHelper;
import viewcompat.ViewCompatUtils;

import viewutils.ViewUtils;

import widgetcompat.TextViewHelper;

/**
 * A linear layout holding the start icon and the prefix text of a {@link TextInputLayout}.
 */
@SuppressLint("ViewConstructor")
public final class PrefixStartIconLayout extends LinearLayout {
    public final TextInputLayout textInputLayout;
    public final f0_2 prefixTextView;
    /**
     * Null when no prefix is set; an empty prefix is stored as null, so it never makes the prefix
     * view visible.
     */
    public CharSequence prefixText;

    public final CheckableImageButton startIconView;

    /**
     * Tint list and mode stay null unless the constructor assigns them; they are passed to
     * applyIconTint whenever a drawable is set.
     */
    public ColorStateList startIconTintList;
    public PorterDuff.Mode startIconTintMode;
    /**
     * When true, updateVisibility keeps the prefix view gone even if prefixText is non-null.
     */
    public boolean prefixHidden;
    public View.OnLongClickListener startIconLongClickListener;
    public ImageView.ScaleType startIconScaleType;
    /**
     * Starts at 0, so a requested size of 0 leaves the icon's minimum width and height untouched.
     */
    public int startIconMinSize;

    public PrefixStartIconLayout(TextInputLayout textInputLayout, h1_2 typedArray) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;

        // Starts gone; updateVisibility sets the final state once the icon and the prefix are
        // configured.
        setVisibility(GONE);
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        Gravity.START));
        startIconView =
                (CheckableImageButton)
                        LayoutInflater.from(getContext())
                                .inflate(R.layout.design_text_input_start_icon, this, false);
        StartIconUtils.prepareIcon(startIconView);
        prefixTextView = new f0_2(getContext(), null);

        // With a large font scale, the icon's start margin is set to 0.
        if (ResourceUtils.isLargeFontScale(getContext())) {
            MarginHelper.setMarginStart((ViewGroup.MarginLayoutParams) startIconView.getLayoutParams(), 0);
        }
        // Clear the click listener, keeping the current long click listener
        View.OnLongClickListener longClickListener = startIconLongClickListener;
        startIconView.setOnClickListener(null);
        StartIconUtils.setIconClickable(startIconView, longClickListener);
        // Clear the long click listener
        startIconLongClickListener = null;
        startIconView.setOnLongClickListener(null);
        StartIconUtils.setIconClickable(startIconView, null);

        // StartIcon configuration
        if (typedArray.l(66)) {
            startIconTintList = ResourceUtils.getColorStateList(getContext(), typedArray, 66);
        }
        if (typedArray.l(67)) {
            startIconTintMode = ViewUtils.parseTintMode(typedArray.h(67, -1), null);
        }
        // The tint fields must already be assigned, because setStartIconDrawable reads them. It
        // also runs setStartIconVisible while prefixText is still null, and the later
        // updateVisibility call accounts for the prefix.
        if (typedArray.l(63)) {
            setStartIconDrawable(typedArray.e(63));
            if (typedArray.l(62)) {
                CharSequence contentDescription = typedArray.k(62);
                // The description is replaced only when it is a different object.
                if (startIconView.getContentDescription() != contentDescription) {
                    startIconView.setContentDescription(contentDescription);
                }
            }
            startIconView.setCheckable(typedArray.a(61, true));
        }
        int startIconSize =
                typedArray.d(
                        64,
                        getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size));

        // A negative size throws IllegalArgumentException. On the first call a size of 48 differs
        // from the initial 0, so both minimums become 48.
        if (startIconSize < 0) {
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        }
        if (startIconSize != startIconMinSize) {
            startIconMinSize = startIconSize;
            startIconView.setMinimumWidth(startIconSize);
            startIconView.setMinimumHeight(startIconSize);
        }
        if (typedArray.l(65)) {
            startIconScaleType = StartIconUtils.convertScaleType(typedArray.h(65, -1));
            startIconView.setScaleType(startIconScaleType);
        }
        // Prefix configuration
        prefixTextView.setVisibility(GONE);
        prefixTextView.setId(R.id.textinput_prefix_text);
        prefixTextView.setLayoutParams(
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ViewCompatUtils.AccessibilityHelper.setAccessibilityLiveRegion(prefixTextView, 1);
        TextViewHelper.setTextAppearance(
                prefixTextView,
                typedArray.i(57, 0));
        if (typedArray.l(58)) {
            prefixTextView.setTextColor(typedArray.b(58));
        }
        CharSequence prefix = typedArray.k(56);
        this.prefixText = (TextUtils.isEmpty(prefix) ? null : prefix);
        prefixTextView.setText(prefix);
        // Visibility can only be computed correctly now that prefixText is known.
        updateVisibility();

        // Added first, so the icon sits at the start of the horizontal row, before the prefix.
        addView(startIconView);
        addView(prefixTextView);
    }

    /**
     * A non-null drawable gets the stored tint, makes the icon visible and refreshes its drawable
     * state. A null drawable hides the icon and clears its listeners and content description.
     */
    public final void setStartIconDrawable(Drawable startIconDrawable) {
        startIconView.setImageDrawable(startIconDrawable);
        if (startIconDrawable != null) {
            StartIconUtils.applyIconTint(
                    textInputLayout,
                    startIconView,
                    startIconTintList,
                    startIconTintMode);
            setStartIconVisible(true);
            StartIconUtils.refreshIconDrawableState(textInputLayout, startIconView, startIconTintList);
        } else {
            // Repeats the constructor's listener reset, then drops any content description.
            setStartIconVisible(false);
            // Reset other properties as well.
            View.OnLongClickListener longClickListener = startIconLongClickListener;
            startIconView.setOnClickListener(null);
            StartIconUtils.setIconClickable(startIconView, longClickListener);
            startIconLongClickListener = null;
            startIconView.setOnLongClickListener(null);
            StartIconUtils.setIconClickable(startIconView, null);
            if (startIconView.getContentDescription() != null) {
                startIconView.setContentDescription(null);
            }
        }
    }

    // Helpers
    public final void setStartIconVisible(boolean visible) {
        // Acts only on a real change, so repeated calls with the same value skip the padding and
        // visibility work.
        if ((startIconView.getVisibility() == VISIBLE) != visible) {
            startIconView.setVisibility(visible ? VISIBLE : GONE);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    public final void updateVisibility() {
        boolean prefixHiddenAndVisible = prefixText != null && !prefixHidden;
        setVisibility(
                startIconView.getVisibility() != VISIBLE && !prefixHiddenAndVisible ? GONE : VISIBLE);
        prefixTextView.setVisibility(prefixHiddenAndVisible ? VISIBLE : GONE);
        textInputLayout.o();
    }

    public final void updatePrefixPadding() {
        // While textInputLayout.g is null, the prefix padding is left unchanged.
        TextView editText = textInputLayout.g;
        if (editText == null) {
            return;
        }
        // If prefix start icon is visible, we don't want extra start padding on the prefix.
        int paddingStart =
                startIconView.getVisibility() == VISIBLE
                        ? 0
                        : ViewCompatUtils.PaddingHelper.getPaddingStart(editText);
        f0_2 prefixTextView = this.prefixTextView;
        // Top and bottom padding copy the edit text's compound padding; end padding is a fixed
        // dimension resource.
        int layoutPaddingTop = editText.getCompoundPaddingTop();
        int paddingEnd =
                getContext().getResources()
                        .getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding);
        int layoutPaddingBottom = editText.getCompoundPaddingBottom();
        ViewCompatUtils.PaddingHelper.setPaddingRelative(
                prefixTextView,
                paddingStart,
                layoutPaddingTop,
                paddingEnd,
                layoutPaddingBottom);
    }

    /**
     * Padding is recomputed after every measure, which keeps it in step with the edit text's
     * current padding.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updatePrefixPadding();
    }
}

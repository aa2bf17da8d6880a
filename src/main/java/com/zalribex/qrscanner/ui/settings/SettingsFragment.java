/*
 * Builds and wires the settings screen. onCreateView inflates the layout, checks that every
 * required view exists and stores them in a binding. onViewCreated then fills each row from the
 * shared MainViewModel settings and attaches click and toggle listeners. The option lists (search
 * engines, camera ids and names, theme values and theme labels) are lazy values set up in the
 * constructor, and the theme labels are derived from the theme list through themeName. The
 * selected color scheme is shown by marking one of twelve floating buttons or one of two material
 * buttons, and clearColorSelection removes that mark for a given scheme. The binding field is
 * shared state that exists only between onCreateView and onDestroyView, so every method touching
 * it must run while the view is alive.
 */
package com.zalribex.qrscanner.ui.settings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import barcodescanner.qrscanner.R;

import kotlin.jvm.functions.Function0;

import app.barcode.create.DispatchingClickListener;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.zalribex.qrscanner.MainActivity;

import androidx.core.content.ContextCompat;

import barcodescanner.qrscanner.databinding.SettingsFragmentBinding;

import kotlin.NoWhenBranchMatchedException;

import event.Event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.barcode.CameraConfigs;
import app.barcode.ColorScheme;
import app.barcode.Theme;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Lambda;

import app.settings.listeners.ActivityRecreateCallback;
import app.settings.listeners.ColorSchemeClickListener;
import app.settings.listeners.SettingsOptionClickListener;
import app.settings.listeners.SettingsRowClickListener;
import app.settings.listeners.SettingsSwitchListener;
import app.settings.listeners.SettingsViewModel;
import app.settings.listeners.ThemeClickListener;

import switches.ToggleListener;

import util.ListUtils;

import app.di.CallbackForwarder;
import app.di.MainViewModel;

/**
 * The screen state lives in binding, and the persistent settings come from the host activity's
 * MainViewModel through getViewModel, so this fragment can only be hosted by MainActivity.
 */
public final class SettingsFragment extends Fragment {

    /**
     * The option lists are lazy values built in the constructor, so each list is computed
     * on first read, not when the fragment is created.
     */
    public final Lazy searchEngines;
    /**
     * Lazy array {0, 1} in the same back-then-front order as cameraNames, so a position in one
     * picks the matching entry in the other.
     */
    public final Lazy cameraFacingIds;
    /**
     * Lazy pair of localized labels, back camera first and front second; its first read needs the
     * fragment attached to a context.
     */
    public final Lazy cameraNames;
    /**
     * Holds the views found in onCreateView. It is null before that and again after onDestroyView,
     * so reading a view through it outside that window throws a NullPointerException.
     */
    public SettingsFragmentBinding binding;
    public static final int defaultIndex = 0;
    /**
     * Lazy List of Theme values from ThemeOptions; which themes it holds depends on the API level,
     * but it has three entries on every level.
     */
    public final Lazy themeValues;
    /**
     * Lazy array of display labels, one per entry of themeValues and in the same order, so index i
     * in one matches index i in the other.
     */
    public final Lazy themeNames;

    /**
     * Only sets up lazy values and touches no resources, because getString would fail before the
     * fragment is attached; the lazies defer those calls to their first read.
     */
    public SettingsFragment() {
        super();

        // --- searchEngines ---
        SearchEngineOptions searchEngineOptions = SearchEngineOptions.instance;
        // LazyKt.lazy runs the supplier once, on the first getValue, and caches the result, so
        // every later read returns the same array.
        this.searchEngines = LazyKt.lazy(searchEngineOptions);

        // --- cameraFacingIds ---
        CameraFacingIds cameraFacingIdOptions = CameraFacingIds.instance;
        // Shares the single CameraFacingIds instance, so the ids come out as {0, 1} with no
        // resource access.
        this.cameraFacingIds = LazyKt.lazy(cameraFacingIdOptions);

        // --- cameraNames ---
        final class CameraNames extends Lambda<String[]> implements Function0<String[]> {
            public CameraNames() {
                super(0);
            }

            @Override
            public final String[] invoke() {
                // getString resolves through the fragment's context, so if cameraNames is first
                // read before attach, this throws IllegalStateException.
                String str = SettingsFragment.this.getString(R.string.settings_back_facing_camera_type);
                String str2 = SettingsFragment.this.getString(R.string.settings_front_facing_camera_type);
                String[] arr = new String[2];
                arr[0] = str;
                arr[1] = str2;
                return arr;
            }
        }
        CameraNames cameraNameOptions = new CameraNames();
        // The supplier is kept by the lazy until the first read, so the labels follow the locale
        // in effect at that moment.
        this.cameraNames = LazyKt.lazy(cameraNameOptions);

        // --- themeValues ---
        ThemeOptions themeOptions = ThemeOptions.instance;
        // ThemeOptions decides the list at first read using Build.VERSION.SDK_INT.
        this.themeValues = LazyKt.lazy(themeOptions);

        // --- themeNames ---
        final class ThemeNames extends Lambda<String[]> implements Function0<String[]> {
            @Override
            public final String[] invoke() {
                ArrayList result = new ArrayList();
                // Forces themeValues first, so a read of themeNames also builds the theme list.
                // The cast relies on ThemeOptions returning a List.
                Iterator iterator = ((List) SettingsFragment.this.themeValues.getValue()).iterator();

                while (iterator.hasNext()) {
                    Theme theme = (Theme) iterator.next();
                    // Each label comes from themeName, which throws NoWhenBranchMatchedException
                    // for an ordinal above 3.
                    String name = SettingsFragment.this.themeName(theme);
                    result.add(name);
                }

                // A zero-length array argument makes toArray allocate a String array of the right
                // size, for example String[3] for three themes.
                return (String[]) result.toArray(new String[0]);
            }

            public ThemeNames() {
                super(0);
            }
        }
        ThemeNames themeNameOptions = new ThemeNames();
        // Built last because its supplier reads themeValues, although the lazy means that only
        // matters at first read.
        this.themeNames = LazyKt.lazy(themeNameOptions);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewModelStore store = this.getViewModelStore();
        ViewModelProvider.Factory factory_default = this.getDefaultViewModelProviderFactory();
        CreationExtras extras_default = this.getDefaultViewModelCreationExtras();

        // Combining this fragment's own store, default factory and default extras scopes the
        // resulting ViewModel to the fragment, not to the activity.
        ViewModelProvider viewModelProvider = new ViewModelProvider(store, factory_default, extras_default);

        // Returns the existing SettingsViewModel from the store if there is one, otherwise creates
        // it with the default factory.
        SettingsViewModel viewModel = viewModelProvider.get(SettingsViewModel.class);

        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        // id of the first required view that is missing, reported below
        int missingId = R.id.baseline_color_button;
        // Labeled block: missingId is set before each lookup, so a null result breaks out with
        // missingId naming exactly the view that failed. For example, if color_four is absent, the
        // error names color_four even though the earlier views were found.
        lookup:
        {
            missingId = R.id.baseline_color_button;
            // A null result from ListUtils.findChildViewById counts as missing. The cast assumes
            // the layout declares the matching widget type; otherwise a ClassCastException escapes
            // instead of the missing-view error.
            MaterialButton baselineColorButton = (MaterialButton) ListUtils.findChildViewById(view, R.id.baseline_color_button);
            // Each break skips the binding assignment, so after a failed lookup binding stays as
            // it was, null on a fresh view.
            if (baselineColorButton == null) break lookup;

            missingId = R.id.color_eight;
            FloatingActionButton colorEight = (FloatingActionButton) ListUtils.findChildViewById(view, R.id.color_eight);
            if (colorEight == null) break lookup;

            missingId = R.id.color_eleven;
            FloatingActionButton colorEleven = (FloatingActionButton) ListUtils.findChildViewById(view, R.id.color_eleven);
            if (colorEleven == null) break lookup;

            missingId = R.id.color_five;
            FloatingActionButton colorFive = (FloatingActionButton) ListUtils.findChildViewById(view, R.id.color_five);
            if (colorFive == null) break lookup;

            missingId = R.id.color_four;
            FloatingActionButton colorFour = (FloatingActionButton) ListUtils.findChildViewById(view, R.id.color_four);
            if (colorFour == null) break lookup;

            missingId = R.id.color_nine;
            FloatingActionButton colorNine = (FloatingActionButton) ListUtils.findChildViewById(view, R.id.color_nine);
            if (colorNine == null) break lookup;

            missingId = R.id.color_one;
            FloatingActionButton colorOne = (FloatingActionButton) ListUtils.findChildViewById(view, R.id.color_one);
            if (colorOne == null) break lookup;

            missingId = R.id.color_seven;
            FloatingActionButton colorSeven = (FloatingActionButton) ListUtils.findChildViewById(view, R.id.color_seven);
            if (colorSeven == null) break lookup;

            missingId = R.id.color_six;
            FloatingActionButton colorSix = (FloatingActionButton) ListUtils.findChildViewById(view, R.id.color_six);
            if (colorSix == null) break lookup;

            missingId = R.id.color_ten;
            FloatingActionButton colorTen = (FloatingActionButton) ListUtils.findChildViewById(view, R.id.color_ten);
            if (colorTen == null) break lookup;

            missingId = R.id.color_three;
            FloatingActionButton colorThree = (FloatingActionButton) ListUtils.findChildViewById(view, R.id.color_three);
            if (colorThree == null) break lookup;

            missingId = R.id.color_twelve;
            FloatingActionButton colorTwelve = (FloatingActionButton) ListUtils.findChildViewById(view, R.id.color_twelve);
            if (colorTwelve == null) break lookup;

            missingId = R.id.color_two;
            FloatingActionButton colorTwo = (FloatingActionButton) ListUtils.findChildViewById(view, R.id.color_two);
            if (colorTwo == null) break lookup;

            missingId = R.id.dynamic_color_button;
            MaterialButton dynamicColorButton = (MaterialButton) ListUtils.findChildViewById(view, R.id.dynamic_color_button);
            if (dynamicColorButton == null) break lookup;

            missingId = R.id.settings_batch_scan;
            LinearLayoutCompat settingsBatchScan = (LinearLayoutCompat) ListUtils.findChildViewById(view, R.id.settings_batch_scan);
            if (settingsBatchScan == null) break lookup;

            missingId = R.id.settings_content_choose_theme;
            MaterialTextView settingsContentChooseTheme = (MaterialTextView) ListUtils.findChildViewById(view, R.id.settings_content_choose_theme);
            if (settingsContentChooseTheme == null) break lookup;

            missingId = R.id.settings_content_default_camera;
            MaterialTextView settingsContentDefaultCamera = (MaterialTextView) ListUtils.findChildViewById(view, R.id.settings_content_default_camera);
            if (settingsContentDefaultCamera == null) break lookup;

            missingId = R.id.settings_content_search_engine;
            MaterialTextView settingsContentSearchEngine = (MaterialTextView) ListUtils.findChildViewById(view, R.id.settings_content_search_engine);
            if (settingsContentSearchEngine == null) break lookup;

            missingId = R.id.settings_default_camera;
            LinearLayoutCompat settingsDefaultCamera = (LinearLayoutCompat) ListUtils.findChildViewById(view, R.id.settings_default_camera);
            if (settingsDefaultCamera == null) break lookup;

            missingId = R.id.settings_privacy_policy;
            MaterialTextView settingsPrivacyPolicy = (MaterialTextView) ListUtils.findChildViewById(view, R.id.settings_privacy_policy);
            if (settingsPrivacyPolicy == null) break lookup;

            missingId = R.id.settings_search_engine;
            LinearLayoutCompat settingsSearchEngine = (LinearLayoutCompat) ListUtils.findChildViewById(view, R.id.settings_search_engine);
            if (settingsSearchEngine == null) break lookup;

            missingId = R.id.settings_share_app;
            MaterialTextView settingsShareApp = (MaterialTextView) ListUtils.findChildViewById(view, R.id.settings_share_app);
            if (settingsShareApp == null) break lookup;

            missingId = R.id.settings_theme;
            LinearLayoutCompat settingsTheme = (LinearLayoutCompat) ListUtils.findChildViewById(view, R.id.settings_theme);
            if (settingsTheme == null) break lookup;

            missingId = R.id.settings_theme_color;
            // settings_theme_color, space_button_theme_color and topAppBar are only checked for
            // presence; they are not passed into the binding.
            if ((MaterialTextView) ListUtils.findChildViewById(view, R.id.settings_theme_color) == null) break lookup;

            missingId = R.id.settings_vibrate;
            LinearLayoutCompat settingsVibrate = (LinearLayoutCompat) ListUtils.findChildViewById(view, R.id.settings_vibrate);
            if (settingsVibrate == null) break lookup;

            missingId = R.id.space_button_theme_color;
            if ((Space) ListUtils.findChildViewById(view, R.id.space_button_theme_color) == null) break lookup;

            missingId = R.id.text_build_version;
            MaterialTextView textBuildVersion = (MaterialTextView) ListUtils.findChildViewById(view, R.id.text_build_version);
            if (textBuildVersion == null) break lookup;

            missingId = R.id.topAppBar;
            if ((MaterialToolbar) ListUtils.findChildViewById(view, R.id.topAppBar) == null) break lookup;

            missingId = R.id.widget_batch_scan;
            SwitchMaterial widgetBatchScan = (SwitchMaterial) ListUtils.findChildViewById(view, R.id.widget_batch_scan);
            if (widgetBatchScan == null) break lookup;

            missingId = R.id.widget_vibrate;
            SwitchMaterial widgetVibrate = (SwitchMaterial) ListUtils.findChildViewById(view, R.id.widget_vibrate);
            if (widgetVibrate == null) break lookup;

            // The layout's top element must be a CoordinatorLayout or this cast throws. The same
            // object is stored in the binding and returned as the fragment's view.
            CoordinatorLayout root = (CoordinatorLayout) view;
            this.binding = new SettingsFragmentBinding(root, baselineColorButton, colorEight, colorEleven,
                    colorFive, colorFour, colorNine, colorOne,
                    colorSeven, colorSix, colorTen, colorThree,
                    colorTwelve, colorTwo, dynamicColorButton, settingsBatchScan,
                    settingsContentChooseTheme, settingsContentDefaultCamera, settingsContentSearchEngine,
                    settingsDefaultCamera, settingsPrivacyPolicy,
                    settingsSearchEngine, settingsShareApp, settingsTheme, settingsVibrate, textBuildVersion,
                    widgetBatchScan, widgetVibrate);
            return root;
        }
        // Reached only through a break. getResourceName turns missingId into its full resource
        // name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroyView() {
        // Dropping the binding here releases the old view hierarchy. Any callback that reaches
        // binding after this point finds null.
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // A single settings snapshot feeds the two switches and the camera and search engine
        // labels below.
        CameraConfigs settings = this.getViewModel().getSettings();
        Context ctx = this.requireContext();
        // Looks up the vibrator service by its string name; a missing or non-Vibrator result
        // becomes null.
        Object service = ctx.getSystemService("vibrator");

        Vibrator vibrator = service instanceof Vibrator ? (Vibrator) service : null;

        View vibrateContainer;

        // If the service is null, the vibrate row keeps the visibility set in the layout.
        // Otherwise the row is shown only when hasVibrator reports hardware.
        if (vibrator != null) {
            if (vibrator.hasVibrator()) {
                vibrateContainer = this.binding.settingsVibrate;
                vibrateContainer.setVisibility(View.VISIBLE);
            } else {
                vibrateContainer = this.binding.settingsVibrate;
                vibrateContainer.setVisibility(View.GONE);
            }
        }

        // The checked states are set before the listeners are attached below, so restoring them
        // from settings does not fire those listeners.
        this.binding.widgetVibrate.setChecked(settings.vibrate);
        this.binding.widgetBatchScan.setChecked(settings.batchScanEnable);

        SwitchMaterial batchSwitch = this.binding.widgetBatchScan;
        batchSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this));

        SwitchMaterial vibrateSwitch = this.binding.widgetVibrate;
        // ToggleListener is given 1 and this fragment, while the batch switch uses
        // SettingsSwitchListener instead.
        vibrateSwitch.setOnCheckedChangeListener(new ToggleListener(1, this));

        LinearLayoutCompat vibrateRow = this.binding.settingsVibrate;
        // The same listener classes are reused across rows with different integer arguments.
        // SettingsRowClickListener gets 1 for vibrate, 2 for default camera, 3 for share and 0 for
        // privacy policy. SettingsOptionClickListener gets 0 for batch scan and 1 for search
        // engine. Each number stays tied to its view.
        vibrateRow.setOnClickListener(new SettingsRowClickListener(this, 1));

        LinearLayoutCompat batchScanRow = this.binding.settingsBatchScan;
        batchScanRow.setOnClickListener(new SettingsOptionClickListener(this, 0));

        // --- camera default label ---
        String cameraLabel;

        // The default camera row is shown only when the device has a front camera. Otherwise it is hidden and
        // gets no click listener.
        if (this.getViewModel().getHasFrontCamera()) {
            // Mapping: 0 gives the back label, 1 the front label, and any other value (for example
            // 2 or -1) falls back to the back label.
            boolean useBack = settings.useCameraDefault == 0;
            if (useBack) {
                cameraLabel = this.getString(R.string.settings_back_facing_camera_type);
            } else {
                cameraLabel = settings.useCameraDefault == 1
                    ? this.getString(R.string.settings_front_facing_camera_type)
                    : this.getString(R.string.settings_back_facing_camera_type);
            }

            TextView cameraLabelView = this.binding.settingsContentDefaultCamera;
            // The label is set every time this branch runs, replacing whatever text the layout
            // declared.
            cameraLabelView.setText(cameraLabel);

            LinearLayoutCompat cameraRow = this.binding.settingsDefaultCamera;
            cameraRow.setVisibility(View.VISIBLE);

            LinearLayoutCompat cameraRowClick = this.binding.settingsDefaultCamera;
            cameraRowClick.setOnClickListener(new SettingsRowClickListener(this, 2));
        } else {
            LinearLayoutCompat cameraRow = this.binding.settingsDefaultCamera;
            cameraRow.setVisibility(View.GONE);
        }

        TextView engineLabel = this.binding.settingsContentSearchEngine;
        // searchEngineType.name supplies the label text directly, while the camera and theme
        // labels come from string resources.
        engineLabel.setText(settings.searchEngineType.name);

        LinearLayoutCompat searchEngineRow = this.binding.settingsSearchEngine;
        searchEngineRow.setOnClickListener(new SettingsOptionClickListener(this, 1));

        MaterialTextView shareAppText = this.binding.settingsShareApp;
        shareAppText.setOnClickListener(new SettingsRowClickListener(this, 3));

        // The current theme goes into a mutable ObjectRef box, and the box, not the value, is
        // handed to ThemeClickListener. Any later write to element is therefore seen through both
        // references.
        ObjectRef selectedTheme = new ObjectRef();
        MainViewModel vm = this.getViewModel();
        // getTheme() is LiveData holding an Event. getValue is null if nothing has been set yet;
        // then the box holds null and the label keeps its layout text.
        Event themeEvent = vm.getTheme().getValue();
        selectedTheme.element = themeEvent != null ? (Theme) themeEvent.content : null;

        if (selectedTheme.element != null) {
            TextView themeLabel = this.binding.settingsContentChooseTheme;
            themeLabel.setText(this.themeName((Theme) selectedTheme.element));
        }

        LinearLayoutCompat themeRow = this.binding.settingsTheme;
        themeRow.setOnClickListener(new ThemeClickListener(this, selectedTheme));

        // Read again from the view model rather than from the settings snapshot above.
        // Intrinsics.areEqual treats null as unequal to every variant, so a null scheme marks no
        // button.
        ColorScheme colorSchemeType = this.getViewModel().getSettings().colorSchemeType;
        ColorScheme.ColorSchemeVariant1 variant1 = ColorScheme.ColorSchemeVariant1.INSTANCE;

        boolean check = Intrinsics.areEqual(colorSchemeType, variant1);

        FloatingActionButton checkedButton;

        // Marks the current scheme. Variants 1 to 12 put a done icon on the matching floating
        // button, for example Variant5 marks colorFive. Variant13 and Variant14 tint and check the
        // dynamic or baseline material button. Any other value marks nothing. clearColorSelection
        // undoes exactly this mapping, so the two must change together.
        if (check) {
            checkedButton = this.binding.colorOne;
            checkedButton.setImageDrawable(
                    ContextCompat.getDrawable(this.requireContext(), R.drawable.ic_done_24px));
        } else {

            if (Intrinsics.areEqual(colorSchemeType, ColorScheme.ColorSchemeVariant2.INSTANCE)) {
                checkedButton = this.binding.colorTwo;
                checkedButton.setImageDrawable(
                        ContextCompat.getDrawable(this.requireContext(), R.drawable.ic_done_24px)
                );
            } else {

                if (Intrinsics.areEqual(colorSchemeType, ColorScheme.ColorSchemeVariant3.INSTANCE)) {
                    checkedButton = this.binding.colorThree;
                    checkedButton.setImageDrawable(
                            ContextCompat.getDrawable(this.requireContext(), R.drawable.ic_done_24px)
                    );
                } else {

                    if (Intrinsics.areEqual(colorSchemeType, ColorScheme.ColorSchemeVariant4.INSTANCE)) {
                        checkedButton = this.binding.colorFour;
                        checkedButton.setImageDrawable(
                                ContextCompat.getDrawable(this.requireContext(), R.drawable.ic_done_24px)
                        );
                    } else {
                        if (Intrinsics.areEqual(colorSchemeType, ColorScheme.ColorSchemeVariant5.INSTANCE)) {
                            checkedButton = this.binding.colorFive;
                            checkedButton.setImageDrawable(
                                    ContextCompat.getDrawable(this.requireContext(), R.drawable.ic_done_24px)
                            );
                        } else {
                            if (Intrinsics.areEqual(colorSchemeType, ColorScheme.ColorSchemeVariant6.INSTANCE)) {
                                checkedButton = this.binding.colorSix;
                                checkedButton.setImageDrawable(
                                        ContextCompat.getDrawable(this.requireContext(), R.drawable.ic_done_24px)
                                );
                            } else {

                                if (Intrinsics.areEqual(colorSchemeType, ColorScheme.ColorSchemeVariant7.INSTANCE)) {
                                    checkedButton = this.binding.colorSeven;
                                    checkedButton.setImageDrawable(
                                            ContextCompat.getDrawable(this.requireContext(), R.drawable.ic_done_24px)
                                    );
                                } else {
                                    if (Intrinsics.areEqual(colorSchemeType, ColorScheme.ColorSchemeVariant8.INSTANCE)) {
                                        checkedButton = this.binding.colorEight;
                                        checkedButton.setImageDrawable(
                                                ContextCompat.getDrawable(this.requireContext(), R.drawable.ic_done_24px)
                                        );
                                    } else {

                                        if (Intrinsics.areEqual(colorSchemeType, ColorScheme.ColorSchemeVariant9.INSTANCE)) {
                                            checkedButton = this.binding.colorNine;
                                            checkedButton.setImageDrawable(
                                                    ContextCompat.getDrawable(this.requireContext(), R.drawable.ic_done_24px)
                                            );
                                        } else {

                                            if (Intrinsics.areEqual(colorSchemeType, ColorScheme.ColorSchemeVariant10.INSTANCE)) {
                                                checkedButton = this.binding.colorTen;
                                                checkedButton.setImageDrawable(
                                                        ContextCompat.getDrawable(this.requireContext(), R.drawable.ic_done_24px)
                                                );
                                            } else {

                                                if (Intrinsics.areEqual(colorSchemeType, ColorScheme.ColorSchemeVariant11.INSTANCE)) {
                                                    checkedButton = this.binding.colorEleven;
                                                    checkedButton.setImageDrawable(
                                                            ContextCompat.getDrawable(this.requireContext(), R.drawable.ic_done_24px)
                                                    );
                                                } else {

                                                    if (Intrinsics.areEqual(colorSchemeType, ColorScheme.ColorSchemeVariant12.INSTANCE)) {
                                                        checkedButton = this.binding.colorTwelve;
                                                        checkedButton.setImageDrawable(
                                                                ContextCompat.getDrawable(this.requireContext(), R.drawable.ic_done_24px)
                                                        );
                                                    } else {
                                                        if (Intrinsics.areEqual(colorSchemeType, ColorScheme.ColorSchemeVariant13.INSTANCE)) { // the current color scheme is dynamic: tint and check the dynamic button
                                                            final MaterialButton dynamicBtn = binding.dynamicColorButton;

                                                            final int primaryColor = ListUtils.resolveColor(this.binding.dynamicColorButton,
                                                                    R.attr.colorPrimary);
                                                            // ColorStateList.valueOf gives one color for every
                                                            // state, so the check icon keeps the resolved
                                                            // primary color whether pressed, focused or
                                                            // disabled.
                                                            final ColorStateList iconTint = ColorStateList.valueOf(primaryColor);

                                                            dynamicBtn.setIconTint(iconTint);

                                                            MaterialButton dynamicButton = this.binding.dynamicColorButton;
                                                            Drawable drawable = ContextCompat.getDrawable(this.requireContext(),
                                                                    R.drawable.ic_filled_check_circle_24px);
                                                            dynamicButton.setIcon(drawable);
                                                        } else {

                                                            if (Intrinsics.areEqual(colorSchemeType, ColorScheme.ColorSchemeVariant14.INSTANCE)) {
                                                                final MaterialButton dynamicBtn = binding.baselineColorButton;

                                                                // Uses the same inputs as the dynamic branch, with
                                                                // dynamicColorButton as the view argument, so the
                                                                // baseline check gets the same color value.
                                                                final int primaryColor = ListUtils.resolveColor(this.binding.dynamicColorButton,
                                                                        R.attr.colorPrimary);
                                                                final ColorStateList iconTint = ColorStateList.valueOf(primaryColor);

                                                                dynamicBtn.setIconTint(iconTint);

                                                                MaterialButton dynamicButton = this.binding.baselineColorButton;
                                                                Drawable drawable = ContextCompat.getDrawable(this.requireContext(),
                                                                        R.drawable.ic_filled_check_circle_24px);
                                                                dynamicButton.setIcon(drawable);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // bind color buttons and set their listeners
        bindColorButton(colorSchemeType, this.binding.colorOne, ColorScheme.ColorSchemeVariant1.INSTANCE);
        // Each floating button captures colorSchemeType as it was when this view was created,
        // together with the variant it stands for.
        bindColorButton(colorSchemeType, this.binding.colorTwo, ColorScheme.ColorSchemeVariant2.INSTANCE);
        bindColorButton(colorSchemeType, this.binding.colorThree, ColorScheme.ColorSchemeVariant3.INSTANCE);
        bindColorButton(colorSchemeType, this.binding.colorFour, ColorScheme.ColorSchemeVariant4.INSTANCE);
        bindColorButton(colorSchemeType, this.binding.colorFive, ColorScheme.ColorSchemeVariant5.INSTANCE);
        bindColorButton(colorSchemeType, this.binding.colorSix, ColorScheme.ColorSchemeVariant6.INSTANCE);
        bindColorButton(colorSchemeType, this.binding.colorSeven, ColorScheme.ColorSchemeVariant7.INSTANCE);
        bindColorButton(colorSchemeType, this.binding.colorEight, ColorScheme.ColorSchemeVariant8.INSTANCE);
        bindColorButton(colorSchemeType, this.binding.colorNine, ColorScheme.ColorSchemeVariant9.INSTANCE);
        bindColorButton(colorSchemeType, this.binding.colorTen, ColorScheme.ColorSchemeVariant10.INSTANCE);
        bindColorButton(colorSchemeType, this.binding.colorEleven, ColorScheme.ColorSchemeVariant11.INSTANCE);
        bindColorButton(colorSchemeType, this.binding.colorTwelve, ColorScheme.ColorSchemeVariant12.INSTANCE);

        MaterialButton dynamicBtn = this.binding.dynamicColorButton;
        // The dynamic button gets DispatchingClickListener with argument 1, and the baseline
        // button gets the two-argument ThemeClickListener. Both capture the scheme read above.
        dynamicBtn.setOnClickListener(new DispatchingClickListener(1, colorSchemeType, this));
        MaterialButton baselineBtn = this.binding.baselineColorButton;
        baselineBtn.setOnClickListener(new ThemeClickListener(colorSchemeType, this));

        MaterialButton dynamicColorButton = this.binding.dynamicColorButton;
        // Shown only on API 31 and above and removed from the layout on older releases. Its
        // selection mark above is applied either way.
        dynamicColorButton.setVisibility(Build.VERSION.SDK_INT >= 31 ? View.VISIBLE : View.GONE);

        MainViewModel vmForEvent = this.getViewModel();
        // Observed with the view lifecycle owner, so the observer stops receiving once this view
        // is destroyed, and each new view registers a fresh one.
        LiveData event = vmForEvent.getSaveEvent();
        ActivityRecreateCallback callback = new ActivityRecreateCallback(this);

        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        // CallbackForwarder wraps the ActivityRecreateCallback as the observer; 16 is passed
        // through unchanged.
        event.observe(viewLifecycleOwner, new CallbackForwarder(16, callback));

        TextView buildVersioText = this.binding.textBuildVersion;
        String versionText = this.getString(R.string.settings_version);
        // settings_version is a format template. Arrays.copyOf of a one-element array to length 1
        // yields that same single argument, so a template with one %s receives the fixed version
        // text.
        String versionFormat =
                String.format(versionText, Arrays.copyOf(new Object[]{"1.4.0"}, 1));
        buildVersioText.setText(versionFormat);

        MaterialTextView privacyPolicyText = this.binding.settingsPrivacyPolicy;
        // Privacy policy is the only text row wired with argument 0.
        privacyPolicyText.setOnClickListener(new SettingsRowClickListener(this, 0));
    }

    /**
     * Attaches a ColorSchemeClickListener carrying the scheme current at bind time, the scheme
     * this button stands for, the fragment and the button itself. Nothing is marked or cleared
     * here.
     */
    public final void bindColorButton(ColorScheme currentScheme, FloatingActionButton button, ColorScheme targetScheme) {
        button.setOnClickListener(new ColorSchemeClickListener(currentScheme, targetScheme, this, button));
    }

    /**
     * Removes the selection mark for scheme cur, using the same mapping as onViewCreated. Variants
     * 1 to 12 clear the floating button image, and Variant13 and Variant14 swap the material
     * button icon to an unchecked radio icon. For null or an unrecognised scheme nothing changes.
     * It reads binding, so call it only while the view exists.
     */
    public final void clearColorSelection(ColorScheme cur) {
        // Stays null unless one of the twelve floating-button variants matches, so the null check
        // at the end skips unrecognised schemes.
        FloatingActionButton checkedButton = null;

        if (Intrinsics.areEqual(cur, ColorScheme.ColorSchemeVariant1.INSTANCE)) {
            checkedButton = this.binding.colorOne;
        } else if (Intrinsics.areEqual(cur, ColorScheme.ColorSchemeVariant2.INSTANCE)) {
            checkedButton = this.binding.colorTwo;
        } else if (Intrinsics.areEqual(cur, ColorScheme.ColorSchemeVariant3.INSTANCE)) {
            checkedButton = this.binding.colorThree;
        } else if (Intrinsics.areEqual(cur, ColorScheme.ColorSchemeVariant4.INSTANCE)) {
            checkedButton = this.binding.colorFour;
        } else if (Intrinsics.areEqual(cur, ColorScheme.ColorSchemeVariant5.INSTANCE)) {
            checkedButton = this.binding.colorFive;
        } else if (Intrinsics.areEqual(cur, ColorScheme.ColorSchemeVariant6.INSTANCE)) {
            checkedButton = this.binding.colorSix;
        } else if (Intrinsics.areEqual(cur, ColorScheme.ColorSchemeVariant7.INSTANCE)) {
            checkedButton = this.binding.colorSeven;
        } else if (Intrinsics.areEqual(cur, ColorScheme.ColorSchemeVariant8.INSTANCE)) {
            checkedButton = this.binding.colorEight;
        } else if (Intrinsics.areEqual(cur, ColorScheme.ColorSchemeVariant9.INSTANCE)) {
            checkedButton = this.binding.colorNine;
        } else if (Intrinsics.areEqual(cur, ColorScheme.ColorSchemeVariant10.INSTANCE)) {
            checkedButton = this.binding.colorTen;
        } else if (Intrinsics.areEqual(cur, ColorScheme.ColorSchemeVariant11.INSTANCE)) {
            checkedButton = this.binding.colorEleven;
        } else if (Intrinsics.areEqual(cur, ColorScheme.ColorSchemeVariant12.INSTANCE)) {
            checkedButton = this.binding.colorTwelve;
        } else 
            if (Intrinsics.areEqual(cur, ColorScheme.ColorSchemeVariant13.INSTANCE)) {
            // the previous color scheme was dynamic: show the dynamic button as unselected
                final MaterialButton dynamicBtn = this.binding.dynamicColorButton;
                dynamicBtn.setIcon(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_radio_button_unchecked_24px)
                );

                return; // the dynamic option is a MaterialButton, not a floating action button
        } else if (Intrinsics.areEqual(cur, ColorScheme.ColorSchemeVariant14.INSTANCE)) {
            // the previous color scheme was baseline: show the baseline button as unselected
                final MaterialButton baselineBtn = this.binding.baselineColorButton;
                baselineBtn.setIcon(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_radio_button_unchecked_24px)
                );

            return; // the baseline option is a MaterialButton, not a floating action button
        }

        if (checkedButton != null) {
            // A null drawable removes the done icon set in onViewCreated; for example, cur =
            // Variant3 clears colorThree.
            checkedButton.setImageDrawable(null);
        }

        return;
    }

    /**
     * Maps a theme to a label by enum ordinal position: 0 gives settings_theme_light, 1
     * settings_theme_dark, 2 settings_theme_system and 3 settings_theme_battery. Reordering
     * Theme's constants therefore changes the labels, and any ordinal above 3 throws
     * NoWhenBranchMatchedException. t must not be null, and getString needs an attached context.
     */
    public final String themeName(Theme t) {
        final String str;
        switch (t.ordinal()) {
            case 0 -> str = this.getString(R.string.settings_theme_light);
            case 1 -> str = this.getString(R.string.settings_theme_dark);
            case 2 -> str = this.getString(R.string.settings_theme_system);
            case 3 -> str = this.getString(R.string.settings_theme_battery);
            default -> throw new NoWhenBranchMatchedException();
        }

        final String str2 = str;

        return str2;
    }

    public final MainViewModel getViewModel() {
        // Returns the MainViewModel owned by the host activity, shared with the rest of that
        // activity. requireActivity throws IllegalStateException when the fragment is detached,
        // and the cast fails if the host is not MainActivity.
        return ((MainActivity) this.requireActivity()).getViewModel();
    }
}

/*
 * Gives the settings screen typed access to all of its views. These are twelve colour buttons, the
 * baseline and dynamic colour buttons, the rows and value texts for theme, camera and search
 * engine, the batch-scan and vibrate switches, and the share, privacy and build-version texts.
 * Seven views are stored in two fields each, so code written against either name reaches the same
 * view object. The binding reacts to no input itself; whoever holds it attaches the listeners.
 */
package barcodescanner.qrscanner.databinding;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of layout fragment_settings, built by SettingsFragment. The settings listeners read
 * some views under a second name.
 */
public final class SettingsFragmentBinding implements ViewBinding {
    /**
     * The screen's top-level CoordinatorLayout. It is private and returned by getRoot.
     */
    private final CoordinatorLayout rootView;
    /**
     * baselineColorButton and defaultColorSchemeButton are one button: the constructor assigns the
     * same argument to both. A listener, text or state set through either name is therefore seen
     * through the other.
     */
    public final MaterialButton baselineColorButton;
    public final MaterialButton defaultColorSchemeButton;
    /**
     * The twelve colour buttons are declared, and passed to the constructor, in alphabetical order
     * of their names (Eight, Eleven, Five, Four, and so on), not in numeric order. A caller must
     * match them by name, not by position.
     */
    public final FloatingActionButton colorEight;
    public final FloatingActionButton colorEleven;
    public final FloatingActionButton colorFive;
    public final FloatingActionButton colorFour;
    public final FloatingActionButton colorNine;
    public final FloatingActionButton colorOne;
    public final FloatingActionButton colorSeven;
    public final FloatingActionButton colorSix;
    public final FloatingActionButton colorTen;
    public final FloatingActionButton colorThree;
    public final FloatingActionButton colorTwelve;
    public final FloatingActionButton colorTwo;
    /**
     * checkIcon is not a separate view: it is assigned the dynamicColorButton argument.
     */
    public final MaterialButton dynamicColorButton;
    public final MaterialButton checkIcon;
    public final LinearLayoutCompat settingsBatchScan;
    /**
     * themeNameView, defaultCameraValue and searchEngineValue are the same text views as the three
     * settingsContent fields they sit beside. Setting a value text through one name changes what
     * the other shows.
     */
    public final MaterialTextView settingsContentChooseTheme;
    public final MaterialTextView themeNameView;
    public final MaterialTextView settingsContentDefaultCamera;
    public final MaterialTextView defaultCameraValue;
    public final MaterialTextView settingsContentSearchEngine;
    public final MaterialTextView searchEngineValue;
    public final LinearLayoutCompat settingsDefaultCamera;
    public final MaterialTextView settingsPrivacyPolicy;
    public final LinearLayoutCompat settingsSearchEngine;
    public final MaterialTextView settingsShareApp;
    public final LinearLayoutCompat settingsTheme;
    public final LinearLayoutCompat settingsVibrate;
    public final MaterialTextView textBuildVersion;
    /**
     * firstToggle is the batch-scan switch and secondToggle is the vibrate switch, each the same
     * object as the widget field before it. A checked-change listener set through either name
     * replaces the one set through the other.
     */
    public final SwitchMaterial widgetBatchScan;
    public final SwitchMaterial firstToggle;
    public final SwitchMaterial widgetVibrate;
    public final SwitchMaterial secondToggle;

    /**
     * Takes 27 views after the root and fills 34 public fields from them. The seven alias fields
     * have no parameter of their own. A new view needs a parameter here and an assignment below. A
     * new alias must be assigned from an existing argument, or the two names would point to
     * different views.
     */
    public SettingsFragmentBinding(CoordinatorLayout rootView,
            MaterialButton baselineColorButton,
            FloatingActionButton colorEight,
            FloatingActionButton colorEleven,
            FloatingActionButton colorFive,
            FloatingActionButton colorFour,
            FloatingActionButton colorNine,
            FloatingActionButton colorOne,
            FloatingActionButton colorSeven,
            FloatingActionButton colorSix,
            FloatingActionButton colorTen,
            FloatingActionButton colorThree,
            FloatingActionButton colorTwelve,
            FloatingActionButton colorTwo,
            MaterialButton dynamicColorButton,
            LinearLayoutCompat settingsBatchScan,
            MaterialTextView settingsContentChooseTheme,
            MaterialTextView settingsContentDefaultCamera,
            MaterialTextView settingsContentSearchEngine,
            LinearLayoutCompat settingsDefaultCamera,
            MaterialTextView settingsPrivacyPolicy,
            LinearLayoutCompat settingsSearchEngine,
            MaterialTextView settingsShareApp,
            LinearLayoutCompat settingsTheme,
            LinearLayoutCompat settingsVibrate,
            MaterialTextView textBuildVersion,
            SwitchMaterial widgetBatchScan,
            SwitchMaterial widgetVibrate) {
        this.rootView = rootView;
        this.baselineColorButton = baselineColorButton;
        this.defaultColorSchemeButton = baselineColorButton;
        this.colorEight = colorEight;
        this.colorEleven = colorEleven;
        this.colorFive = colorFive;
        this.colorFour = colorFour;
        this.colorNine = colorNine;
        this.colorOne = colorOne;
        this.colorSeven = colorSeven;
        this.colorSix = colorSix;
        this.colorTen = colorTen;
        this.colorThree = colorThree;
        this.colorTwelve = colorTwelve;
        this.colorTwo = colorTwo;
        this.dynamicColorButton = dynamicColorButton;
        this.checkIcon = dynamicColorButton;
        this.settingsBatchScan = settingsBatchScan;
        this.settingsContentChooseTheme = settingsContentChooseTheme;
        this.themeNameView = settingsContentChooseTheme;
        this.settingsContentDefaultCamera = settingsContentDefaultCamera;
        this.defaultCameraValue = settingsContentDefaultCamera;
        this.settingsContentSearchEngine = settingsContentSearchEngine;
        this.searchEngineValue = settingsContentSearchEngine;
        this.settingsDefaultCamera = settingsDefaultCamera;
        this.settingsPrivacyPolicy = settingsPrivacyPolicy;
        this.settingsSearchEngine = settingsSearchEngine;
        this.settingsShareApp = settingsShareApp;
        this.settingsTheme = settingsTheme;
        this.settingsVibrate = settingsVibrate;
        this.textBuildVersion = textBuildVersion;
        this.widgetBatchScan = widgetBatchScan;
        this.firstToggle = widgetBatchScan;
        this.widgetVibrate = widgetVibrate;
        this.secondToggle = widgetVibrate;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}

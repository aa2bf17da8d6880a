/*
 * Hosts the app's bottom-navigation screens, applies the saved color scheme and night mode, and
 * routes text or images shared from other apps to the create-result or scan-image screens.
 * onCreate picks the theme before it inflates the layout, then wires the nav controller and
 * observers. Share intents reach handleShareIntent either from onCreate, on a fresh start only, or
 * from onNewIntent. Text goes to the view model and returns through sharedTextBarcode to be
 * navigated; images navigate at once. binding and navController are lateinit and set in onCreate,
 * so handleShareIntent and onBackPressed depend on onCreate having run first.
 */
package com.zalribex.qrscanner

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.barcode.ColorScheme
import app.barcode.Theme
import app.di.KeyboardVisibilityListener
import app.di.MainViewModel
import app.di.MainViewModelFactory
import app.di.NavDestinationListener
import app.di.ServiceLocator
import barcodescanner.qrscanner.R
import barcodescanner.qrscanner.databinding.ActivityMainBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.color.DynamicColors
import com.google.android.material.color.DynamicColorsOptions
import com.google.android.material.color.MaterialColors
import com.google.android.material.elevation.ElevationOverlayProvider
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {

    /**
     * Built lazily by the factory from two ServiceLocator repositories and this activity;
     * applicationContext is cast to AppApplication, so that cast throws on first access if the
     * application is of another class.
     */
    val viewModel: MainViewModel by viewModels {
        MainViewModelFactory(
            ServiceLocator.provideDataRepository(applicationContext as AppApplication),
            ServiceLocator.provideRepository(applicationContext as AppApplication),
            this
        )
    }
    @JvmField
    var intentHandled = false
    lateinit var binding: ActivityMainBinding
    private lateinit var navController: NavHostController
    /**
     * Registered on the root view's global layout in onCreate and removed again in onDestroy.
     */
    private val layoutListener = KeyboardVisibilityListener(this@MainActivity)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Apply the theme of the chosen color scheme
        when (viewModel.getSettings().colorSchemeType) {
            is ColorScheme.ColorSchemeVariant1 -> R.style.Theme_Red
            is ColorScheme.ColorSchemeVariant2 -> R.style.Theme_Orange
            is ColorScheme.ColorSchemeVariant3 -> R.style.Theme_Yellow
            is ColorScheme.ColorSchemeVariant4 -> R.style.Theme_GreenYellow
            is ColorScheme.ColorSchemeVariant5 -> R.style.Theme_Green
            is ColorScheme.ColorSchemeVariant6 -> R.style.Theme_Greenness
            is ColorScheme.ColorSchemeVariant7 -> R.style.Theme_Blue
            is ColorScheme.ColorSchemeVariant8 -> R.style.Theme_Blue2
            is ColorScheme.ColorSchemeVariant9 -> R.style.Theme_BlueViolet
            is ColorScheme.ColorSchemeVariant10 -> R.style.Theme_Violet
            is ColorScheme.ColorSchemeVariant11 -> R.style.Theme_Pink
            is ColorScheme.ColorSchemeVariant12 -> R.style.Theme_Pink2
            is ColorScheme.ColorSchemeVariant13 -> {
                // Variant 13 applies dynamic colors itself and yields null, so applyTheme is
                // skipped; the else branch also yields null and keeps the manifest theme. This
                // block runs before the layout is inflated, so the chosen style reaches the
                // inflated views.
                DynamicColors.applyToActivityIfAvailable(this)
                null
            }
            is ColorScheme.ColorSchemeVariant14 -> R.style.Theme_Baseline
            else -> null
        }?.also {
            applyTheme(it)
        }

        // Remember whether the device has a front camera
        viewModel.hasFrontCamera = try {
            // A missing package manager or any Throwable from the feature query counts as no front
            // camera.
            val packageManager: PackageManager? = this.packageManager
            packageManager?.hasSystemFeature("android.hardware.camera.front") ?: false
        } catch (e: Throwable) {
            false
        }

        // Theme events are read through getContentIfNotHandled, and a null result leaves the night
        // mode unchanged. Setting localNightMode can make AppCompat recreate the activity.
        viewModel.theme.observe(this) { theme ->
            theme.getContentIfNotHandled()?.let {
                when (it) {
                    Theme.LIGHT ->
                        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
                    Theme.DARK ->
                        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
                    Theme.SYSTEM ->
                        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    Theme.BATTERY_SAVER ->
                        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
                }
            }
        }
        // Collection runs in the view model's scope rather than in the activity's lifecycle.
        viewModel.viewModelScope.launch {
            viewModel.collectCurrentTheme()
        }

        binding = ActivityMainBinding.inflate(layoutInflater)
        binding.also { binding0 ->
            setContentView(binding0.root)
            with (binding0) {

                val navView: BottomNavigationView = navView
                // The cast throws if the container with this id is not a NavHostFragment.
                val hostFragment: NavHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
                navController = hostFragment.navController as NavHostController
                navController.also {
                    val onDestinationChangedListener = NavDestinationListener(navView, this@MainActivity)
                    it.addOnDestinationChangedListener(onDestinationChangedListener)
                    // Let the bottom navigation and the nav controller follow each other
                    NavigationUI.setupWithNavController(navView, it)
                    // An empty reselect listener makes tapping the current tab do nothing; without
                    // it, reselection would fall through to the selection handling and navigate
                    // again.
                    navView.setOnItemReselectedListener{}
                }
                // status bar color
                when {
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) -> {
                        // From Android 6.0 the status bar takes the surface color, with an
                        // elevation overlay at spacing_micro composited onto it only where the
                        // theme calls for one.
                        val systemNavigationBarElevation: Float =
                            resources.getDimension(R.dimen.spacing_micro)
                        val elevationOverLay = ElevationOverlayProvider(this@MainActivity)
                        // Falls back to 0, a fully transparent color, if colorSurface does not
                        // resolve.
                        val s = MaterialColors.getColor(this@MainActivity, R.attr.colorSurface, 0)
                        val elevatedSystemNavigationBarColor: Int =
                            elevationOverLay.compositeOverlayIfNeeded(
                                s,
                                systemNavigationBarElevation
                            )
                        window.statusBarColor = elevatedSystemNavigationBarColor
                    }
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) -> {
                        // Below Android 6.0 the status bar takes the secondary color,
                        // or the on-secondary color in dark mode.
                        val nightModeFlags = resources.configuration.uiMode and
                                // Masking keeps only the night-mode bits of uiMode, so the
                                // comparison ignores the other mode flags.
                                Configuration.UI_MODE_NIGHT_MASK
                        // purple_500 is the fallback when the chosen attribute does not resolve.
                        window.statusBarColor = MaterialColors.getColor(
                            this@MainActivity,
                            if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) R.attr.colorOnSecondary
                            else R.attr.colorSecondary,
                            ContextCompat.getColor(this@MainActivity, R.color.purple_500)
                        )
                    }
                }

                // Fed by parseTextAndSave: each event holds the saved barcode and the
                // fromNewIntent flag that came with the share. The bundle passes both the barcode
                // id and the parcelable barcode.
                this@MainActivity.viewModel.sharedTextBarcode.observe(this@MainActivity) {
                    it.getContentIfNotHandled()?.also { (barcode, fromNewIntent) ->
                        val bundle = Bundle()
                        bundle.putLong("extra_barcode_id", barcode.id)
                        bundle.putParcelable("extra_barcode_model", barcode)
                        // For a share arriving while the app is running, the create tab is
                        // selected first so the result opens in that tab. Otherwise the result
                        // opens from the scan tab, unless settings is showing, in which case the
                        // shared text is saved but nothing is navigated.
                        if (fromNewIntent) {
                            // Switch to the create tab first
                            if (binding0.navView.selectedItemId != R.id.navigation_create) {
                                binding0.navView.selectedItemId = R.id.navigation_create
                            }
                            navController.navigate(
                                R.id.action_share_text_when_opening_app_to_create_result, bundle
                            )
                        }
                        // Navigate from scan page
                        else if (navController.currentDestination?.id != R.id.navigation_settings) {
                            navController.navigate(
                                R.id.action_share_text_from_scan_tab_to_create_result, bundle
                            )
                        }
                    }
                }
                // handle incoming share intents when the app is not opened already
                if (savedInstanceState == null) handleShareIntent(intent, fromNewIntent = false)
                // Runs after setContentView, since the root view must exist before the listener
                // can be attached.
                root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            }
        }
    }

    /**
     * Handle shared text or image and navigate to the matching fragment
     *
     * @param intent share intent that should be handled
     * @param fromNewIntent false when called from onCreate, true when called from onNewIntent
     */
    fun handleShareIntent(intent: Intent?, fromNewIntent: Boolean) {
        // A null intent or action returns; only ACTION_SEND is handled, and every other action is
        // ignored.
        if (intent?.action == null) return
        when (intent.action) {
            Intent.ACTION_SEND -> {
                // The type must equal text/plain exactly; a share without EXTRA_TEXT is ignored.
                if (intent.type == "text/plain") {
                    val sharedText = intent.getStringExtra(Intent.EXTRA_TEXT)
                    sharedText?.also {
                        // No navigation happens here; the sharedTextBarcode observer navigates
                        // once parsing and saving finish.
                        viewModel.viewModelScope.launch {
                            viewModel.parseTextAndSave(
                                it,
                                fromNewIntent = fromNewIntent
                            )
                        }
                    }
                }
                // image sharing
                else if (intent.type?.startsWith("image/") == true) {
                    // A missing EXTRA_STREAM, or one that is not a Uri, returns without
                    // navigating.
                    val imageUri: Uri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
                        ?: return
                    val bundle = Bundle()
                    // The URI travels as a string under extra_uri.
                    bundle.putString("extra_uri", imageUri.toString())
                    // Same rules as for text: a new intent selects the scan tab first, and a
                    // first-start share is dropped while settings is showing.
                    if (fromNewIntent) {
                        // Switch to the scan tab first
                        if (binding.navView.selectedItemId != R.id.navigation_scan) {
                            binding.navView.selectedItemId = R.id.navigation_scan
                        }
                        navController.navigate(
                            R.id.action_share_image_when_opening_app_to_scan_image, bundle
                        )
                    }
                    // Check if we are on settings page or not
                    else if (navController.currentDestination?.id != R.id.navigation_settings) {
                        navController.navigate(
                            R.id.action_share_image_from_scan_tab_to_scan_image, bundle
                        )
                    }
                }
            }
        }

    }

    /**
     * The lint check is silenced here even though super is called on the next line.
     */
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleShareIntent(intent, fromNewIntent = true)
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Leaving the scan screen with back resets the pending scan count to 0.
        val currentFragmentId = navController.currentDestination?.id
        if (currentFragmentId == R.id.navigation_scan) {
            viewModel.pendingScans = 0
        }
        val previousEntry = navController.previousBackStackEntry
        // If the create result or the scan image screen is the only entry on the back stack, as
        // when the app was opened straight from a share, back closes the whole task instead of
        // popping to a tab.
        if (((currentFragmentId == R.id.navigation_create_result && previousEntry == null) ||
            (currentFragmentId == R.id.navigation_scan_image && previousEntry == null))) {
            // Nothing left to go back to: close the task
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On Lollipop and later this also removes the task from the recents list.
                finishAndRemoveTask()
            } else {
                finish()
            }
            return
        }
        super.onBackPressed()
    }
    /**
     * On Android 12 and later the style is passed as the theme overlay of
     * DynamicColors.applyToActivityIfAvailable; earlier versions set it directly with setTheme.
     * Either way it must run before the content view is inflated.
     */
    fun applyTheme(themeRes: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            DynamicColorsOptions.Builder().setThemeOverlay(themeRes).build().also { options ->
                DynamicColors.applyToActivityIfAvailable(this, options)
            }
        } else {
            setTheme(themeRes)
        }
    }

    override fun onDestroy() {
        // If onCreate failed before binding was assigned, the lateinit access throws; catching any
        // Throwable lets super.onDestroy still run.
        try {
            binding.root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
        catch (ex: Throwable) {
            // ignore
        }
        super.onDestroy()
    }

    companion object {
        const val NO_SELECTION = 0
    }
}

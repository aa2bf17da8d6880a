/*
 * Shows the list of saved barcodes with search, type-filter chips, multi-selection actions and a
 * nested navigation host for detail screens. onCreateView inflates the binding, and onViewCreated
 * then wires everything: the nested NavController, the back callback, the adapter and its handler
 * objects, the top-bar menu, the chip listeners, the search-results observer and the first filter
 * request. The handler classes each get the fragment itself, so the public fields, adapter and
 * view model are shared state they can read and change. BackCallback is enabled while the nested
 * host shows a detail or create-result screen. onDestroyView drops the binding and unregisters the
 * destination listener.
 */
package com.zalribex.qrscanner.ui.recents

import android.graphics.Color
import android.os.Bundle
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.favorites.ConfirmDialogListener
import app.barcode.CustomBarcodeType
import app.barcode.SelectionState
import barcodescanner.qrscanner.R
import com.google.android.material.chip.Chip
import com.google.android.material.color.MaterialColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import barcodescanner.qrscanner.databinding.FragmentRecentsBinding
import factory.ViewModelFactories
import app.recents.list.BarcodeAdapter
import app.recents.list.BarcodeItemClickHandler
import app.recents.list.BarcodeTypeCheckListener
import app.recents.list.ClearFocusAction
import app.recents.list.DeleteDialogHandler
import app.recents.list.FavoriteToggleHandler
import app.recents.list.FilterResetClickListener
import app.recents.list.NotesUpdateHandler
import app.recents.list.RecentsRunnable
import app.recents.list.RecentsScrollListener
import app.recents.list.RecentsViewModel
import app.recents.list.SearchResultsConsumer
import app.recents.list.SelectionModeHandler
import app.recents.list.SelectionStateHandler
import app.recents.list.TextActionHandler

class RecentsFragment : Fragment() {

    @JvmField
    var hasLoaded = false

    /**
     * Created through the fragment-scoped factory, so the same view model outlives view recreation
     * and configuration changes.
     */
    val viewModel: RecentsViewModel by viewModels { ViewModelFactories.forFragment(this) }
    /**
     * Non-null only between onCreateView and onDestroyView. The menu and search lambdas use safe
     * calls because they may run when the view is gone.
     */
    @JvmField
    var binding: FragmentRecentsBinding? = null

    @JvmField
    var searchActive = false
    lateinit var detailController: NavController
    /**
     * Made once per fragment instance and passed to applyFilter at the end of onViewCreated, so it
     * outlives any recreated view.
     */
    val filterSet: SelectionState by lazy { SelectionState(SparseBooleanArray()) }
    /**
     * Assigned in onViewCreated. The menu handler and BackCallback read it, so they must not run
     * before that point.
     */
    lateinit var listAdapter: BarcodeAdapter
    @JvmField
    var selectionMode = false

    /**
     * One lazy instance serves both as back-press callback and destination listener, so the object
     * removed in onDestroyView is the same one that was added.
     */
    val backCallback by lazy { BackCallback() }
    val searchListener by lazy { RecentsSearchListener(this) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecentsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Pairs with the registration in onViewCreated, so a recreated view does not leave an
        // older registration behind.
        detailController.removeOnDestinationChangedListener(backCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if the container is missing or is not a NavHostFragment, because a null result
        // cannot be cast to the non-null type.
        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.detail_fragment) as NavHostFragment
        detailController = navHostFragment.navController
        // NavController calls a newly added listener at once if it already has a current
        // destination, so the callback's enabled state is set from the start.
        detailController.addOnDestinationChangedListener(backCallback)
        // Tied to viewLifecycleOwner, so the dispatcher drops the callback when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        with(requireContext()) {
            val layoutManager: LinearLayoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            binding!!.recycleView.layoutManager = layoutManager

            // Every handler holds the fragment, so row events from the adapter reach the
            // fragment's fields, adapter and view model.
            listAdapter = BarcodeAdapter(
                this,
                SelectionModeHandler(this@RecentsFragment),
                SelectionStateHandler(this@RecentsFragment),
                BarcodeItemClickHandler(this@RecentsFragment),
                FavoriteToggleHandler(this@RecentsFragment),
                NotesUpdateHandler(this@RecentsFragment),
                TextActionHandler(this@RecentsFragment),
                DeleteDialogHandler(this@RecentsFragment),
                ClearFocusAction(this@RecentsFragment)
            )
            binding!!.recycleView.adapter = listAdapter
            binding!!.appBarLayout.setLiftable(true)
            binding!!.recycleView.addOnScrollListener(
                RecentsScrollListener(this@RecentsFragment, layoutManager),
            )
            binding!!.recycleView.scrollToPosition(DEFAULT_INDEX)
            binding!!.searchView.visibility = View.GONE
            binding!!.topAppBar.inflateMenu(R.menu.recents_top_app_bar)
            // Returns true for each handled item. Any other item makes the overflow group visible
            // again and returns false, so the toolbar's default handling still applies.
            binding!!.topAppBar.setOnMenuItemClickListener { menuItem ->
                if (menuItem.itemId == R.id.search_action) {
                    // Search mode: the search field and filter chips appear, the app bar expands,
                    // and the toolbar is hidden.
                    binding?.searchView?.visibility = View.VISIBLE
                    binding?.filterGroup?.visibility = View.VISIBLE
                    binding?.appBarLayout?.setExpanded(true, true)
                    binding?.topAppBar?.visibility = View.GONE
                    true
                } else if (menuItem.itemId == R.id.select_all) {
                    // Only acts on a non-empty list. Selection mode is switched on and announced
                    // before selectAll, so listeners see selection mode first.
                    if (listAdapter.itemCount != 0) {
                        listAdapter.selectionMode = true
                        listAdapter.onSelectionModeChanged.invoke(true)
                        listAdapter.selectAll()
                    }
                    true
                } else if (menuItem.itemId == R.id.select_all_when_action) {
                    // hasLoaded holds whether every row is selected.
                    if (hasLoaded) listAdapter.clearSelection() else listAdapter.selectAll()
                    true
                } else if (menuItem.itemId == R.id.all_to_favorites) {
                    // searchActive holds whether every selected row is a favourite.
                    val ids = listAdapter.selectedIds.map { it as Long }
                    // Inverts the shared flag. If every selected row is already a favourite,
                    // favorite becomes false and all are unmarked; otherwise all are marked.
                    val favorite = !searchActive
                    listAdapter.clearSelection()
                    viewModel.setFavorites(ids, favorite)
                    true
                } else if (menuItem.itemId == R.id.delete) {
                    val ids = listAdapter.selectedBarcodeIds
                    // With 3 selected ids the message ends in " (3)". With one id the plain
                    // message is used.
                    val message = if (ids.size > 1) getString(R.string.message_delete_dialog) + " (" + ids.size + ")"
                    else getString(R.string.message_delete_dialog)
                    MaterialAlertDialogBuilder(requireContext(), R.style.ThemeBodyTextDialog)
                        .setTitle(R.string.delete)
                        .setMessage(message)
                        .setNegativeButton(R.string.button_cancel, null)
                        .setPositiveButton(R.string.button_ok, ConfirmDialogListener(1, this@RecentsFragment, ids))
                        .show()
                    true
                } else {
                    binding?.topAppBar?.menu?.setGroupVisible(R.id.group_overflow, true)
                    false
                }
            }
            // These views do not save or restore their own state, so after recreation the search
            // text and chip checks start unset.
            binding!!.searchView.isSaveEnabled = false
            binding!!.chipGroup.isSaveEnabled = false
            binding!!.filterWebsite.isSaveEnabled = false
            binding!!.filterTextQr.isSaveEnabled = false
            binding!!.filterWifi.isSaveEnabled = false
            binding!!.filterProduct.isSaveEnabled = false
            binding!!.filterTextBarcode.isSaveEnabled = false
            binding!!.filterIsbn.isSaveEnabled = false
            binding!!.filterGeo.isSaveEnabled = false
            binding!!.filterCalendar.isSaveEnabled = false
            binding!!.filterContact.isSaveEnabled = false
            binding!!.filterEmail.isSaveEnabled = false
            binding!!.filterPhone.isSaveEnabled = false
            binding!!.filterSms.isSaveEnabled = false
            // Posted, so it runs after the view has been laid out.
            binding!!.searchView.post(RecentsRunnable(this@RecentsFragment, 0))
            // Lifts the default width cap so the search field can span the bar.
            binding!!.searchView.maxWidth = Integer.MAX_VALUE
            // Safe cast: if the close button is not found or is not an ImageView, the default
            // button is left alone.
            val closeBtn: ImageView? =
                binding!!.searchView.findViewById<View>(R.id.search_close_btn) as? ImageView
            if (closeBtn != null) {
                closeBtn.setColorFilter(
                    MaterialColors.getColor(requireContext(), R.attr.colorControlNormal, Color.BLACK)
                )
                // Replaces the default close behaviour with FilterResetClickListener.
                closeBtn.setOnClickListener(FilterResetClickListener(this@RecentsFragment, 0))
            }
            // Opening the search collapses the app bar and hides the overflow group. The fallback
            // branch of the menu handler shows it again.
            binding!!.searchView.setOnSearchClickListener {
                binding?.appBarLayout?.setExpanded(false)
                binding?.topAppBar?.menu?.setGroupVisible(R.id.group_overflow, false)
            }

            // Observed with viewLifecycleOwner, so updates stop when the view is destroyed and
            // start again for a new view.
            viewModel.searchResults.observe(
                viewLifecycleOwner,
                SearchResultsConsumer(this@RecentsFragment)::invoke,
            )
            // Each chip is bound to one barcode type. The listener is also kept in the chip's tag
            // so resetChip can put it back.
            setChipListener(binding!!.filterWebsite, CustomBarcodeType.WebsiteUrl.INSTANCE)
            setChipListener(binding!!.filterTextQr, CustomBarcodeType.QrText.INSTANCE)
            setChipListener(binding!!.filterWifi, CustomBarcodeType.Wifi.INSTANCE)
            setChipListener(binding!!.filterProduct, CustomBarcodeType.Product.INSTANCE)
            setChipListener(binding!!.filterTextBarcode, CustomBarcodeType.Text.INSTANCE)
            setChipListener(binding!!.filterIsbn, CustomBarcodeType.Isbn.INSTANCE)
            setChipListener(binding!!.filterGeo, CustomBarcodeType.Location.INSTANCE)
            setChipListener(binding!!.filterCalendar, CustomBarcodeType.CalendarEvent.INSTANCE)
            setChipListener(binding!!.filterContact, CustomBarcodeType.Contact.INSTANCE)
            setChipListener(binding!!.filterEmail, CustomBarcodeType.Email.INSTANCE)
            setChipListener(binding!!.filterPhone, CustomBarcodeType.PhoneNumber.INSTANCE)
            setChipListener(binding!!.filterSms, CustomBarcodeType.Sms.INSTANCE)
            // Sent after the observer and chip listeners are set up, so the first results reach
            // the list.
            viewModel.applyFilter(filterSet, 0)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun resetChip(chip: Chip) {
            // Detaching first means unchecking the chip does not fire the type-filter listener.
            chip.setOnCheckedChangeListener(null)
            chip.isChecked = false
            chip.isChipIconVisible = true
            // Put back, so the chip filters again when the search is opened again.
            chip.setOnCheckedChangeListener(chip.tag as? BarcodeTypeCheckListener)
        }

        @JvmStatic
        fun RecentsFragment.isFragmentReady(): Boolean {
            // True only while the fragment is added, not removing or detached, has an activity and
            // has a view. Posted or delayed work can check it before touching views.
            return !isRemoving && activity != null && !isDetached && isAdded && view != null
        }
    }

    fun setChipListener(
        chip: Chip,
        customBarcodeType: CustomBarcodeType
    ) {
        // The tag is the only place this listener is kept, so resetChip depends on it being set
        // here.
        val listener = BarcodeTypeCheckListener(chip, this, customBarcodeType)
        chip.tag = listener
        chip.setOnCheckedChangeListener(listener)
    }

    inner class BackCallback : OnBackPressedCallback(true),
        NavController.OnDestinationChangedListener {

        /**
         * Goes up in the nested graph when it is on a detail or create-result screen. Then, in
         * selection mode, it clears the selection and disables itself; otherwise it recomputes its
         * enabled state for the new destination.
         */
        override fun handleOnBackPressed() {
            val destinationId = detailController.currentDestination?.id
            when (destinationId) {
                R.id.navigation_detail -> {
                    detailController.navigateUp()
                }

                R.id.navigation_create_result -> {
                    detailController.navigateUp()
                }

                else -> {}
            }
            if (selectionMode) {
                listAdapter.clearSelection()
                // Disabled so the next back press goes to the activity. The next destination
                // change sets the state again through updateSelectionState.
                isEnabled = false
            } else {
                updateSelectionState()
            }
        }

        override fun onDestinationChanged(
            controller: NavController,
            destination: NavDestination,
            arguments: Bundle?
        ) {
            // Runs on each nested navigation, including the call made at registration.
            updateSelectionState()
        }

        fun updateSelectionState() {
            val destinationId = detailController.currentDestination?.id
            // For example, on navigation_detail the callback is enabled and catches back. On any
            // other destination it is disabled and back falls through to the activity.
            isEnabled = when (destinationId) {
                R.id.navigation_detail -> true
                R.id.navigation_create_result -> true
                else -> false
            }
        }
    }
}

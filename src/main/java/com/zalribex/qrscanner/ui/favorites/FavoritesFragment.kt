/*
 * Shows a favorites list beside a nested navigation host for detail screens. onCreateView inflates
 * the binding and builds the adapter from handler objects that each receive this fragment. It also
 * attaches drag support, app-bar scroll lifting and the top menu. onViewCreated must run
 * afterwards: it finds the child NavController, registers one callback both as destination
 * listener and back handler, observes the view model state and triggers a load. listAdapter,
 * isDetailOpen and isSelectionMode are public so the handler objects can reach them.
 */
package com.zalribex.qrscanner.ui.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import barcodescanner.qrscanner.R
import app.favorites.AppBarScrollListener
import app.favorites.BarcodeListUpdater
import app.favorites.FavoriteToggler
import app.favorites.FavoritesAdapter
import app.favorites.FavoritesViewModel
import app.favorites.NavigateToDetail
import app.favorites.NotesUpdater
import app.favorites.SelectedCountUpdater
import app.favorites.SelectionModeHandler
import app.favorites.ShowDeleteDialog
import app.favorites.StartDragHandler
import app.favorites.TextActionHandler
import app.ui.menu.MenuActionHandler
import factory.ViewModelFactories
import barcodescanner.qrscanner.databinding.FragmentFavoritesBinding

class FavoritesFragment : Fragment() {

    /**
     * The factory receives this fragment; the model is scoped to the fragment rather than its
     * view.
     */
    val viewModel: FavoritesViewModel by viewModels { ViewModelFactories.forFragment(this) }

    /**
     * Valid only between onCreateView and onDestroyView; null outside that window.
     */
    @JvmField
    var binding: FragmentFavoritesBinding? = null

    lateinit var listAdapter: FavoritesAdapter
    lateinit var detailController: NavController
    @JvmField
    var isDetailOpen = false
    @JvmField
    var isSelectionMode = false

    /**
     * Resolved on first read; requireContext throws if that happens before attach.
     */
    val dragElevation: Float by lazy {
        requireContext().resources
            .getDimensionPixelSize(R.dimen.elevation_drag_item)
            .toFloat()
    }

    /**
     * Created once per fragment instance and reattached to each new RecyclerView in onCreateView.
     */
    val touchHelper: ItemTouchHelper by lazy { ItemTouchHelper(FavoritesTouchCallback(this)) }

    /** Whether the fragment is still attached and has a view that may be updated. */
    fun isSafe(): Boolean =
        !isRemoving && activity != null && !isDetached && isAdded && view != null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_favorites, container, false)
        val binding = FragmentFavoritesBinding.bind(view)
        this.binding = binding

        val layoutManager = LinearLayoutManager(requireContext())
        binding.recycleView.layoutManager = layoutManager

        listAdapter = FavoritesAdapter(
            requireContext(),
            SelectionModeHandler(this),
            SelectedCountUpdater(this),
            NavigateToDetail(this),
            FavoriteToggler(this),
            NotesUpdater(this),
            TextActionHandler(this),
            ShowDeleteDialog(this),
            StartDragHandler(this)
        )
        binding.recycleView.adapter = listAdapter

        touchHelper.attachToRecyclerView(binding.recycleView)

        binding.appBarLayout.setLiftable(true)
        binding.recycleView.addOnScrollListener(AppBarScrollListener(this, layoutManager))

        binding.topAppBar.inflateMenu(R.menu.favorites_top_app_bar)
        binding.topAppBar.setOnMenuItemClickListener(MenuActionHandler(1, this))
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // detailController is assigned in onViewCreated. Removing the lazily created callback here
        // keeps it from being registered twice after the view is recreated.
        detailController.removeOnDestinationChangedListener(backToScanFragmentHandler)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws if the layout lacks a NavHostFragment with this id.
        detailController = (childFragmentManager
            .findFragmentById(R.id.detail_fragment) as NavHostFragment
                ).navController
        detailController.addOnDestinationChangedListener(backToScanFragmentHandler)
        // Bound to viewLifecycleOwner, so the dispatcher drops this callback when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, backToScanFragmentHandler
        )

        viewModel.state.observe(viewLifecycleOwner, BarcodeListUpdater(this)::invoke)
        // Runs on every view creation, after the observer is registered.
        viewModel.loadTrigger.value = Unit
    }

    val backToScanFragmentHandler by lazy { BackPressedCallback() }

    /**
     * Starts disabled, so system back passes through until a destination change enables it.
     */
    inner class BackPressedCallback : OnBackPressedCallback(false),
        NavController.OnDestinationChangedListener {
        override fun handleOnBackPressed() {
            val id = detailController.currentDestination?.id
            // For example, back on a detail screen navigates up first, then the selection branch
            // still runs.
            if (id == R.id.navigation_detail || id == R.id.navigation_create_result) {
                detailController.navigateUp()
            }
            if (isSelectionMode) {
                // In selection mode, back ends selection and disables the callback even if a
                // detail screen is still showing.
                listAdapter.clearSelection()
                isEnabled = false
            } else {
                updateBackCallbackState()
            }
        }

        fun updateBackCallbackState() {
            val id = detailController.currentDestination?.id
            // Enabled only while the nested host shows a detail or create-result screen.
            isEnabled = id == R.id.navigation_detail || id == R.id.navigation_create_result
        }

        override fun onDestinationChanged(
            controller: NavController, destination: NavDestination, arguments: Bundle?
        ) {
            updateBackCallbackState()
        }
    }
}

/*
 * Shows batch-scanned barcodes in a RecyclerView next to a nested detail navigation host, and
 * coordinates Back between the two. onCreate reads the id array from the arguments, and
 * onCreateView pushes it into the view model, observes selectedBarcodes and hands the adapter
 * callback objects that each get this fragment. onViewCreated registers one shared inner callback
 * both as a destination listener on the child NavController and as a Back handler. onDestroyView
 * removes that listener, so it relies on onViewCreated having set detailController first.
 */
package com.zalribex.qrscanner.ui.scan.batchscanlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import barcodescanner.qrscanner.R
import barcodescanner.qrscanner.databinding.FragmentBatchScanListBinding
import app.batchscan.BatchScanAdapter
import app.batchscan.BatchScanListViewModel
import app.batchscan.ConfirmDeleteDialog
import app.batchscan.FavoriteToggle
import app.batchscan.NotesUpdate
import app.batchscan.OpenDetailAction
import app.batchscan.ScanListObserver
import app.batchscan.SelectionCountUpdater
import app.batchscan.SelectionModeToggle
import app.batchscan.StringResultHandler
import app.di.CallbackForwarder
import app.ui.menu.MenuActionHandler
import factory.ViewModelFactories
import navigation.NavigationClickListener

class BatchScanListFragment : Fragment() {


    val viewModel by viewModels<BatchScanListViewModel> { ViewModelFactories.forFragment(this) }


    /**
     * Stays null when the fragment has no arguments. A missing key gives an empty array instead.
     */
    private var batchIds: LongArray? =null
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    @JvmField
    var binding: FragmentBatchScanListBinding? = null
    lateinit var listAdapter: BatchScanAdapter
    @JvmField
    var selectionMode: Boolean = false

    companion object {
        const val DEFAULT_INDEX: Int =0;

        /**
         * All five checks must pass. For example, after onDestroyView the view is null, so this
         * returns false even while the fragment is still added.
         */
        fun isFragmentReady(fragment: BatchScanListFragment): Boolean {
            return !fragment.isRemoving && fragment.context != null && !fragment.isDetached && fragment.isAdded && fragment.view != null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            batchIds = args.getLongArray("extra_batch_scan_list") ?: LongArray(0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_batch_scan_list, container, false)


        binding = FragmentBatchScanListBinding.bind(v)
        // Local non-null alias so the setup below avoids repeated null checks.
        val b = binding!!

        b.topAppBar.navigationIcon = AppCompatResources.getDrawable(requireContext(),R.drawable.ic_arrow_back_24px)
        b.topAppBar.setNavigationOnClickListener(
            NavigationClickListener(
                8,
                this
            )
        )

        b.recycleView.layoutManager = LinearLayoutManager(requireContext())
        // Must be assigned here, since the lateinit is later read by the Back callback through
        // clearSelection.
        listAdapter = BatchScanAdapter(
            requireContext(),
            SelectionModeToggle(this),
            SelectionCountUpdater(this),
            OpenDetailAction(this),
            FavoriteToggle(this),
            NotesUpdate(this),
            StringResultHandler(this),
            ConfirmDeleteDialog(this)
        )

        b.recycleView.adapter = listAdapter
        viewModel.selectedBarcodes.observe(
            viewLifecycleOwner,
            CallbackForwarder(11, ScanListObserver(this))
        )



        // A null id array becomes an empty one, so selectedIds is set on every view creation.
        batchIds?.let {
            viewModel.selectedIds.value = it
        }?:run {
            viewModel.selectedIds.value = LongArray(0)
        }


        b.topAppBar.inflateMenu(R.menu.recents_top_app_bar)
        b.topAppBar.setOnMenuItemClickListener(MenuActionHandler(4, this@BatchScanListFragment))

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Dropping the listener stops the child controller from calling into this fragment after
        // its view is gone. The Back registration needs no removal because it is tied to
        // viewLifecycleOwner.
        detailController.removeOnDestinationChangedListener(backCallbackLazy)
    }

    @JvmField
    var pendingRefresh = false
    @JvmField
    var pendingClear = false

    lateinit var detailController: NavController

    /**
     * Lazy creation gives one instance per fragment, and that same instance is re-registered each
     * time the view is recreated.
     */
    val backCallbackLazy by lazy { BackPressedCallback() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws a ClassCastException if detail_fragment is not a NavHostFragment.
        val detailNav = childFragmentManager.findFragmentById(R.id.detail_fragment) as NavHostFragment

        detailController = detailNav.navController

        // NavController calls a new listener at once when a current destination exists, so the
        // enabled state is correct from the start.
        detailController.addOnDestinationChangedListener(backCallbackLazy)

        val onBackPressedOwner = requireActivity()
        onBackPressedOwner.onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backCallbackLazy
        )
    }



    /**
     * Starts disabled. It is enabled only by updateCallbackEnabled.
     */
    inner class BackPressedCallback : OnBackPressedCallback(false),
        NavController.OnDestinationChangedListener {

        override fun handleOnBackPressed() {

            // Pops the detail pane only when it shows one of these two screens. Other destinations
            // are left untouched.
            val destId = detailController.currentDestination?.id
            when (destId) {
                R.id.navigation_detail -> detailController.popBackStack()
                R.id.navigation_create_result -> detailController.popBackStack()
            }

            // Example: while selecting, Back clears the selection and disables the callback, so
            // the next Back goes to the activity unless a destination change re-enables it.
            // Otherwise, after a pop from navigation_detail to another destination, the
            // recomputation disables it.
            if (selectionMode) {
                listAdapter.clearSelection()
                isEnabled = false
            } else {
                updateCallbackEnabled()
            }
        }

        // Back handling stays active only while the detail pane shows a detail or create result screen
        fun updateCallbackEnabled() {
            val destId = detailController.currentDestination?.id
            isEnabled = when (destId) {
                R.id.navigation_detail -> true
                R.id.navigation_create_result -> true
                else -> false
            }
        }

        override fun onDestinationChanged(
            controller: NavController,
            destination: NavDestination,
            arguments: Bundle?
        ) {
            updateCallbackEnabled()
        }

    }
}

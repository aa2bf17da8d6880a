/*
 * Backs a list that mixes day headers (DayItem) with barcode rows (BarcodeModel) and tracks a
 * multi-selection over them by adapter position. Selection state lives in selectedItems,
 * selectedHeaders, favoriteSelectedCount and selectionMode. It is changed both here and by the
 * listener classes that binding attaches to each row, which reach into these fields directly.
 * After a change, notifySelectionChanged reports counts to the host unless selection has just
 * ended, and the touched rows or the whole list are rebound. User actions end in the function
 * fields, so the host does the opening, favoriting, note editing and deleting.
 */
package app.recents.list;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.barcode.BarcodeModel;
import app.barcode.DayItem;
import app.favorites.ItemDiffCallback;
import app.scan.ui.BarcodeUiUtilsKt;

import util.ListUtils;
import barcodescanner.qrscanner.R;
import barcodescanner.qrscanner.databinding.ItemBarcodeBinding;
import barcodescanner.qrscanner.databinding.ItemDayBinding;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Items are typed as Object because the list holds two unrelated types; getItemViewType and the
 * instanceof checks in binding tell them apart.
 */
public final class BarcodeAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {
    /**
     * Host callbacks: onSelectionModeChanged gets the new mode, and onSelectionChanged gets the
     * selected count, whether everything is selected, and whether every selected barcode is a
     * favorite.
     */
    public final Function1<Boolean, Unit> onSelectionModeChanged;
    public final Function3<Integer, Boolean, Boolean, Unit> onSelectionChanged;
    public final Function1<BarcodeModel, Unit> onItemClick;
    /**
     * Receives the id and the requested new flag; this adapter and its listeners never change
     * BarcodeModel.favorite themselves.
     */
    public final Function2<Long, Boolean, Unit> onFavoriteChanged;
    public final Function2<Long, String, Unit> onNotesChanged;
    public final Function1<String, Unit> onFilterChanged;
    public final Function1<Long, Unit> onDeleteItem;
    public final Function0<Unit> onMenuOpen;
    public String searchQuery;
    /**
     * Background colour for selected rows, built by SurfaceColorProvider on first use and then
     * reused.
     */
    public final Lazy surfaceColor$delegate;
    /**
     * True while checkboxes are shown; listeners set it when a selection starts, and it drops back
     * to false when the last barcode is deselected or clearSelection runs.
     */
    public boolean selectionMode;
    /**
     * Maps adapter position to true for each selected row; deselected positions are removed rather
     * than stored as false. Being a LinkedHashMap, it iterates in the order positions were
     * selected.
     */
    public final LinkedHashMap<Integer, Boolean> selectedItems;

    /**
     * Positions of day headers marked selected, either directly or because all their rows are
     * selected; lookups default to false.
     */
    public final SparseBooleanArray selectedHeaders;

    /**
     * Number of selected barcodes that are favorites, raised and lowered alongside each put into
     * or removal from selectedItems so notifySelectionChanged can compare it with the selection
     * size.
     */
    public int favoriteSelectedCount;
    public int selectionAnchor;
    /**
     * The handler arguments go straight into the Function fields, so each handler type has to
     * implement the matching Kotlin function interface.
     */
    public BarcodeAdapter(
            Context context,
            SelectionModeHandler onSelectionModeChanged,
            SelectionStateHandler onSelectionChanged,
            BarcodeItemClickHandler onItemClick,
            FavoriteToggleHandler onFavoriteChanged,
            NotesUpdateHandler onNotesChanged,
            TextActionHandler onFilterChanged,
            DeleteDialogHandler onDeleteItem,
            ClearFocusAction onMenuOpen
    ) {
        super(new ItemDiffCallback(1));
        this.onSelectionModeChanged = onSelectionModeChanged;
        this.onSelectionChanged = onSelectionChanged;
        this.onItemClick = onItemClick;
        this.onFavoriteChanged = onFavoriteChanged;
        this.onNotesChanged = onNotesChanged;
        this.onFilterChanged= onFilterChanged;
        this.onDeleteItem= onDeleteItem;
        this.onMenuOpen= onMenuOpen;

        this.searchQuery = "";
        // The colour needs a Context, so the lazy provider keeps it until the first selected row
        // is bound.
        this.surfaceColor$delegate=LazyKt.lazy(new SurfaceColorProvider(context));
        this.selectedItems = new LinkedHashMap<>();
        this.selectedHeaders = new SparseBooleanArray();
    }

    /**
     * All is selected when selected headers plus selected barcodes equal the item count; for
     * example, two days of three barcodes each make 8 items, and selecting everything gives 2 + 6
     * = 8. The favorite flag is true when every selected barcode is a favorite, which includes
     * nothing selected (0 == 0).
     */
    public final void notifySelectionChanged() {
        int selectedCount = this.selectedItems.size();
        int totalSelectable = getItemCount();
        boolean isAllSelectable = totalSelectable == this.selectedHeaders.size() + selectedCount;
        boolean containsFav = favoriteSelectedCount == selectedCount;
        this.onSelectionChanged.invoke(selectedCount, isAllSelectable,containsFav);

    }


    /**
     * Leaves selection mode and forgets every selected row and header. A full rebind follows
     * because every row must hide its checkbox and selection background.
     */
    public final void clearSelection() {
        this.selectionMode = false;
        this.onSelectionModeChanged.invoke(false);

        this.favoriteSelectedCount=0;
        this.selectedItems.clear();
        this.selectedHeaders.clear();
        this.notifyDataSetChanged();



    }

    /**
     * Type 1 is a day header and 2 a barcode row; onCreateViewHolder relies on these values.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof DayItem) {
            return 1;
        }
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Header views are looked up by id by hand; viewId tracks which lookup failed so the
        // exception names the missing view.
        if (viewType == 1) {
            View itemView = inflater.inflate(R.layout.item_day, parent, false);
            int viewId = R.id.check;
            AppCompatImageView checkIcon = (AppCompatImageView) ListUtils.findChildViewById(itemView, R.id.check);
            if (checkIcon != null) {
                viewId = R.id.day;
                MaterialTextView dayText = (MaterialTextView) ListUtils.findChildViewById(itemView, R.id.day);
                if (dayText != null) {
                    return  new DayViewHolder(new ItemDayBinding((ConstraintLayout)itemView, checkIcon, dayText));
                }
            }
            String missingId = itemView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ItemBarcodeBinding itemBarcodeBinding = ItemBarcodeBinding.inflate(inflater, parent);
        return   new BarcodeViewHolder(itemBarcodeBinding);
    }



    /**
     * Rebuilds a row from its item and the current selection state, and attaches fresh listeners
     * that capture this bind's position. Those listeners use that position as the key into
     * selectedItems and selectedHeaders, so a row must be rebound whenever its position or
     * selection changes.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Object item = getItem(position);
        int selectedDrawable = R.drawable.ic_filled_check_circle_24px;
        int unselectedDrawable = R.drawable.ic_radio_button_unchecked_24px;

        // Both holder and item types are checked; a mismatch binds nothing.
        if (holder instanceof DayViewHolder && item instanceof DayItem) {
            // Day item
            DayViewHolder dayHolder = (DayViewHolder) holder;
            DayItem dayItem = (DayItem) item;
            ((MaterialTextView) dayHolder.binding.day).setText(dayItem.label);
            View root;
            View.OnLongClickListener longClickListener;
            // In selection mode, a tap or long press on a header toggles its whole day; outside
            // it, a tap does nothing and a long press starts selection with that day.
            if (selectionMode) {
                ((AppCompatImageView) dayHolder.binding.check).setVisibility(View.VISIBLE);
                AppCompatImageView checkIcon = (AppCompatImageView) dayHolder.binding.check;
                checkIcon.setImageDrawable(AppCompatResources.getDrawable(checkIcon.getContext(),
                        selectedHeaders.get(position, false) ? selectedDrawable : unselectedDrawable));
                ((ConstraintLayout) dayHolder.binding.getRoot()).setOnClickListener(new RowClickListener(dayHolder, position));
                root = (ConstraintLayout) dayHolder.binding.getRoot();
                longClickListener = new RowLongClickListener(dayHolder, position);
            } else {
                ((AppCompatImageView) dayHolder.binding.check).setVisibility(View.GONE);
                ((ConstraintLayout) dayHolder.binding.getRoot()).setOnClickListener(null);
                root = (ConstraintLayout) dayHolder.binding.getRoot();
                // Long click starts selection with this day's items
                longClickListener = new HeaderSelectListener(this, position);
            }
            root.setOnLongClickListener(longClickListener);

        } else if (holder instanceof BarcodeViewHolder && item instanceof BarcodeModel) {
            // Barcode item
            BarcodeViewHolder barcodeHolder = (BarcodeViewHolder) holder;
            BarcodeModel barcodeItem = (BarcodeModel) item;

            // Bind barcode data
            AppCompatImageView typeIcon = barcodeHolder.binding.icon;
            typeIcon.setImageDrawable(AppCompatResources.getDrawable(typeIcon.getContext(), BarcodeUiUtilsKt.getBarcodeTypeIcon(barcodeItem.customBarcodeType)));

            // Notes are hidden when empty, so the row shows only title and details.
            barcodeHolder.binding.notes.setVisibility(barcodeItem.notes.length() == 0 ? View.GONE : View.VISIBLE);
            barcodeHolder.binding.notes.setText(barcodeItem.notes);

            barcodeHolder.binding.title.setText(barcodeItem.displayResult);

            TextView moreInfo = barcodeHolder.binding.textMoreInfo;
            Context ctx = barcodeHolder.binding.textMoreInfo.getContext();
            Intrinsics.checkNotNullExpressionValue(ctx, "binding.textMoreInfo.context");
            String typeLabel = BarcodeUiUtilsKt.getBarcodeTypeLabel(ctx, barcodeItem.customBarcodeType);
            String formatLabel = BarcodeUiUtilsKt.getBarcodeFormatName(barcodeItem.barcodeFormat);
            String formattedDate = barcodeItem.formattedCreatedAt;

            moreInfo.setText(typeLabel + ", " + formatLabel + " • " + formattedDate);

            // Selection state
            if (selectionMode) {
                // Positions absent from the map count as unselected.
                Boolean selected = selectedItems.get(position);
                if (selected == null) selected = Boolean.FALSE;

                AppCompatImageView checkIcon = barcodeHolder.binding.checkIcon;
                Context checkContext = barcodeHolder.binding.checkIcon.getContext();
                checkIcon.setImageDrawable(AppCompatResources.getDrawable(checkContext,selected ? selectedDrawable : unselectedDrawable));


                // Recycled views may still carry another row's colour, so setBackgroundResource(0)
                // clears it for unselected rows and outside selection mode.
                if (selected) {
                    int colour = ((Number)this.surfaceColor$delegate.getValue()).intValue();
                    barcodeHolder.binding.getRoot().setBackgroundColor(colour);
                } else {
                   barcodeHolder.binding.getRoot().setBackgroundResource(0);
                }
            } else {
                barcodeHolder.binding.getRoot().setBackgroundResource(0);
            }

            // Mode 0 makes this the row-body handler; the mode 1 instance further down opens the
            // more menu instead.
            barcodeHolder.binding.contentRow.setOnClickListener(new ActionMenuClickListener( this,  barcodeHolder,  barcodeItem,  position,0));

            barcodeHolder.binding.contentRow.setOnLongClickListener(new ItemLongClickListener( this, barcodeHolder,  barcodeItem,  position));

            // Favorite visibility
            barcodeHolder.binding.favoriteIcon.setVisibility(barcodeItem.favorite ? View.VISIBLE : View.GONE);
            barcodeHolder.binding.favoriteBadge.setVisibility(barcodeItem.favorite ? View.VISIBLE : View.GONE);
            // The more button becomes INVISIBLE rather than GONE, so it keeps its space, while the
            // checkbox is GONE outside selection mode.
            if (selectionMode) {
                // Show checkbox and hide more button when selection mode is active
                barcodeHolder.binding.checkIcon.setVisibility(View.VISIBLE);
                barcodeHolder.binding.moreButton.setVisibility(View.INVISIBLE);
            } else {
                // Show more button and hide checkbox when not in selection mode
                barcodeHolder.binding.moreButton.setVisibility(View.VISIBLE);
                barcodeHolder.binding.checkIcon.setVisibility(View.GONE);
            }

            // "More" button click
            barcodeHolder.binding.moreButton.setOnClickListener(new ActionMenuClickListener( this,  barcodeHolder,  barcodeItem,  position,1));
        }
    }

    /**
     * Turns selected positions into barcode ids in selection order, skipping positions that hold
     * headers. Positions are read against the current list, so they must still match it.
     */
    public final ArrayList getSelectedIds() {
        ArrayList selectedIds = new ArrayList();

        Iterable<Integer> keys = this.selectedItems.keySet();

        Object key;
            Iterator<Integer> iterator = keys.iterator();

            while(iterator.hasNext()) {
                key = iterator.next();
                int position = ((Number)key).intValue();
                Object item = this.getItem(position);

                if (item instanceof BarcodeModel) {
                    selectedIds.add(((BarcodeModel) item).id);
                }
            }
        return selectedIds;
    }

    /**
     * Builds the same list as getSelectedIds, by the same walk over selectedItems.
     */
    public final ArrayList getSelectedBarcodeIds() {
        ArrayList selectedIds = new ArrayList();

        Iterable<Integer> keys = this.selectedItems.keySet();
        Object key;

            Iterator<Integer> iterator = keys.iterator();

            while(iterator.hasNext()) {
                key = iterator.next();
                int position = ((Number)key).intValue();
                Object item = this.getItem(position);

                if (item instanceof BarcodeModel) {
                    selectedIds.add(((BarcodeModel) item).id);
                }
            }


        return selectedIds;
    }

    /**
     * Marks every barcode and header selected; barcodes already selected are skipped so favorites
     * are not counted twice. With an empty list it returns before any callback.
     */
    public final void selectAll() {
        if (this.getItemCount() == 0) return;
        Iterable items = (Iterable)this.getCurrentList();
        int index = 0;

        Object item;
        for(Iterator iterator = items.iterator(); iterator.hasNext(); ++index) {
            item = iterator.next();
            // Guards the int index against wrapping past Integer.MAX_VALUE.
            if (index < 0) {
                ListUtils.throwIndexOverflow();
            }
            int position = index;
            if (item instanceof BarcodeModel) {
                Boolean storedState = this.selectedItems.get(position);
                if (storedState == null) {
                    storedState = Boolean.FALSE;
                }
                Boolean isSelected = storedState;
                if (!isSelected) {
                    this.selectedItems.put(position, true);
                    if (((BarcodeModel)item).favorite) {
                        ++this.favoriteSelectedCount;
                    }
                }
            } else if (item instanceof DayItem) {
                this.selectedHeaders.put(position, true);
            }
        }

        // The host is told first, then every row rebinds to show its check.
        this.notifySelectionChanged();
        this.notifyDataSetChanged();
    }

    public final class DayViewHolder extends RecyclerView.ViewHolder {
        public final ItemDayBinding binding;

        public DayViewHolder(ItemDayBinding binding) {
            super((ConstraintLayout)binding.getRoot());
            this.binding = binding;
        }

        /**
         * Flips a header and applies the same state to each row after it, up to the next header or
         * the end of the list. Example: with a header at 3, barcodes at 4 to 6 and the next header
         * at 7, the loop stops with affectedEnd 7, and 7 - 3 = 4 rows (3 to 6) are refreshed.
         */
        public final void toggleSelection(int startPosition) {
            final BarcodeAdapter adapter = BarcodeAdapter.this;
            final int position = startPosition;
            boolean selected = !adapter.selectedHeaders.get(position, false);
            if (selected) {
                adapter.selectedHeaders.put(position, true);
            } else {
                adapter.selectedHeaders.delete(position);
            }

            int affectedEnd;

            if (selected) {
                // Only rows not yet selected are added, so favorites already counted stay counted
                // once.
                for (affectedEnd = position + 1; affectedEnd < adapter.getItemCount(); affectedEnd++) {
                    final Object itemToSelect = adapter.getItem(affectedEnd);
                    if (itemToSelect instanceof DayItem) break;
                    Boolean currentState = adapter.selectedItems.get(affectedEnd);
                    if (currentState == null) currentState = false;
                    if (!currentState) {
                        adapter.selectedItems.put(affectedEnd, true);
                        if (itemToSelect instanceof BarcodeModel) {
                            BarcodeModel barcode = (BarcodeModel) itemToSelect;
                            if (barcode.favorite) adapter.favoriteSelectedCount++;
                        }
                    }
                }
            } else {
                for (affectedEnd = position + 1; affectedEnd < adapter.getItemCount(); affectedEnd++) {
                    Object currentItemChild = adapter.getItem(affectedEnd);
                    if (currentItemChild instanceof DayItem) break;
                    Boolean isChecked = adapter.selectedItems.get(affectedEnd);
                    if (isChecked == null) isChecked = false;
                    if (isChecked) {
                        adapter.selectedItems.remove(affectedEnd);
                        if (currentItemChild instanceof BarcodeModel) {
                            BarcodeModel barcode = (BarcodeModel) currentItemChild;
                            if (barcode.favorite) adapter.favoriteSelectedCount--;
                        }
                    }
                }
                // Clearing the last selected rows ends selection mode and rebinds everything,
                // skipping the count report.
                if (adapter.selectedItems.size() == 0) {
                    BarcodeAdapter.this.selectionMode = false;
                    adapter.onSelectionModeChanged.invoke(false);

                    adapter.notifyDataSetChanged();
                    return;
                }
            }

            BarcodeAdapter.this.notifySelectionChanged();
            adapter.notifyItemRangeChanged(position, affectedEnd - position);
        }
    }

    public final class BarcodeViewHolder extends RecyclerView.ViewHolder {
        public final ItemBarcodeBinding binding;

        public BarcodeViewHolder(ItemBarcodeBinding binding) {
            super((View)binding.getRoot());
            this.binding = binding;
        }

        /**
         * Runs after a barcode is already in selectedItems. It treats dayIndexerPosition as its
         * header's adapter position and marks that header once every row up to the next header is
         * selected, then reports counts. Callers pass notify false when a full rebind follows.
         */
        public final void selectBarcode(BarcodeModel barcodeModel, boolean notify) {
            final int position = barcodeModel.dayIndexerPosition;
            final BarcodeAdapter outerT = BarcodeAdapter.this;

            // Mark the day header selected once all of its items are selected
            if (!outerT.selectedHeaders.get(position, false)) {
                boolean isDaySelected = true;
                // The scan stops at the first unselected row; reaching the next header or the list
                // end without one means the whole day is selected.
                for (int i = position + 1; i < outerT.getItemCount(); i++) {
                    Object item = outerT.getItem(i);
                    if (item instanceof DayItem) break;
                    Boolean selected = outerT.selectedItems.get(i);
                    if (selected == null) selected = false;
                    if (!selected) {
                        isDaySelected = false;
                        break;
                    }
                }
                if (isDaySelected) {
                    outerT.selectedHeaders.put(position, true);
                    if (notify) outerT.notifyItemRangeChanged(position, 1);
                }
            }

            outerT.notifySelectionChanged();
        }

        /**
         * Flips one barcode and keeps header and counts in step. Selecting may complete its day,
         * deselecting the last barcode ends selection mode, and deselecting any other clears its
         * header's check because the day is no longer complete.
         */
        public final void toggleBarcode(BarcodeModel barcodeModel, int position) {
            BarcodeAdapter outerT = BarcodeAdapter.this;
            Boolean storedState = outerT.selectedItems.get(position);

            Boolean currentState = storedState;
            if (currentState == null){
                currentState = Boolean.FALSE;
            }

            boolean shouldBeSelected = !currentState;
            if (shouldBeSelected) {
                outerT.selectedItems.put(position, true);
                if (barcodeModel.favorite) outerT.favoriteSelectedCount++;
            } else {
                outerT.selectedItems.remove(position);
                if (barcodeModel.favorite) outerT.favoriteSelectedCount--;
            }

            if (shouldBeSelected) {
                selectBarcode(barcodeModel, true);
            } else if (outerT.selectedItems.size() == 0) {
                outerT.selectionMode = false;
                outerT.onSelectionModeChanged.invoke(false);
                outerT.notifyDataSetChanged();
            } else {
                boolean daySelected = outerT.selectedHeaders.get(barcodeModel.dayIndexerPosition, false);
                if (daySelected) {
                    outerT.selectedHeaders.delete(barcodeModel.dayIndexerPosition);
                    outerT.notifyItemRangeChanged(barcodeModel.dayIndexerPosition, 1);
                }

                outerT.notifySelectionChanged();
            }

            // The toggled row rebinds in every branch, even after the full rebind in the empty
            // case.
            outerT.notifyItemRangeChanged(position, 1);
        }
        }

}

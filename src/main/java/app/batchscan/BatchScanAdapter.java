/*
 * Backs the batch scan list with a RecyclerView ListAdapter whose rows show a barcode's type icon,
 * notes, content and a type, date and format line, and which also tracks a multi-selection.
 * Selection state lives in three adapter fields: the selectionMode flag, the selectedItems map
 * keyed by adapter position, and selectedFavoriteCount. The row listeners, the popup menu listener
 * and toggleSelection all update these fields in place. After each change they report to the
 * fragment through the onSelectionModeChanged and onSelectionChanged callbacks, then rebind rows
 * so the check icons and highlight follow. Every other user action is passed out through the
 * remaining callbacks with the barcode's id.
 */
package app.batchscan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.barcode.BarcodeModel;

import app.favorites.ItemDiffCallback;

import app.scan.ui.BarcodeUiUtilsKt;

import barcodescanner.qrscanner.R;

import barcodescanner.qrscanner.databinding.ItemBarcodeBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BatchScanAdapter extends ListAdapter<BarcodeModel, BatchScanAdapter.BatchItemViewHolder> {
    /**
     * True while rows show select icons; row clicks then toggle selection instead of opening the
     * item.
     */
    public boolean selectionMode;
    /**
     * Number of selected rows whose barcode is a favorite; every path that adds or removes a key
     * from selectedItems must adjust it too.
     */
    public int selectedFavoriteCount;
    public final Function1<Boolean, Unit> onSelectionModeChanged;
    /**
     * Receives the selected count, whether every row is selected, and whether every selected row
     * is a favorite.
     */
    public final Function3<Integer, Boolean, Boolean, Unit> onSelectionChanged;
    public final Function1<BarcodeModel, Unit> onItemClick;
    public final Function2<Long, Boolean, Unit> onFavoriteToggle;
    public final Function2<Long, String, Unit> onNotesUpdate;
    public final Function1<String, Unit> onTextChanged;
    public final Function1<Long, Unit> onDeleteRequest;
    public final Lazy<Integer> selectionColor;
    /**
     * Selected adapter positions; only TRUE is ever stored and deselection removes the key, so
     * size() is the selected count and key order is selection order.
     */
    public final LinkedHashMap<Integer, Boolean> selectedItems;

    // Raw types: the fragment hands in the batchscan lambdas, which implement the raw function types.
    public BatchScanAdapter(Context context,
            Function1 onSelectionModeChanged,
            Function3 onSelectionChanged,
            Function1 onItemClick,
            Function2 onFavoriteToggle,
            Function2 onNotesUpdate,
            Function1 onTextChanged,
            Function1 onDeleteRequest) {
        super(new ItemDiffCallback(2));
        this.onSelectionModeChanged = onSelectionModeChanged;
        this.onSelectionChanged = onSelectionChanged;
        this.onItemClick = onItemClick;
        this.onFavoriteToggle = onFavoriteToggle;
        this.onNotesUpdate = onNotesUpdate;
        this.onTextChanged = onTextChanged;
        this.onDeleteRequest = onDeleteRequest;
        SurfaceColorProvider colorProvider = new SurfaceColorProvider(context);
        // The colour is computed on the first getValue, which happens when a selected row is first
        // bound in selection mode.
        selectionColor = LazyKt.lazy(colorProvider);
        selectedItems = new LinkedHashMap<>();
    }

    @Override
    public final void onBindViewHolder(BatchItemViewHolder holder, int position) {
        BarcodeModel item = getItem(position);
        AppCompatImageView imageType = holder.binding.imageType;
        imageType.setImageDrawable(AppCompatResources.getDrawable(imageType.getContext(),
                BarcodeUiUtilsKt.getBarcodeTypeIcon(item.customBarcodeType)));
        // Empty notes hide the notes line entirely instead of leaving a blank gap.
        holder.binding.textNotes.setVisibility(item.notes.length() == 0 ? View.GONE : View.VISIBLE);
        holder.binding.textNotes.setText(item.notes);
        holder.binding.textContent.setText(item.displayResult);
        TextView textMoreInfo = holder.binding.textMoreInfo;
        Context context = holder.binding.textMoreInfo.getContext();
        // Produces "<type label>, <created at> • <format name>", for example "URL, <date> •
        // QR_CODE".
        textMoreInfo.setText(BarcodeUiUtilsKt.getBarcodeTypeLabel(context, item.customBarcodeType) + ", "
                + item.formattedCreatedAt + " \u2022 " + BarcodeUiUtilsKt.getBarcodeFormatName(item.barcodeFormat));
        if (selectionMode) {
            // A position missing from the map counts as unselected.
            Boolean selected = selectedItems.get(position);
            boolean isSelected = selected == null ? Boolean.FALSE : selected;
            AppCompatImageView imageSelect = holder.binding.imageSelect;
            imageSelect.setImageDrawable(AppCompatResources.getDrawable(imageSelect.getContext(),
                    isSelected ? R.drawable.ic_filled_check_circle_24px : R.drawable.ic_radio_button_unchecked_24px));
            if (isSelected) {
                holder.binding.getRoot().setBackgroundColor(((Number) selectionColor.getValue()).intValue());
            } else {
                // Clearing the background matters because rows are recycled; a view that was
                // highlighted for another position would otherwise keep the colour.
                holder.binding.getRoot().setBackgroundResource(0);
            }
        } else {
            holder.binding.getRoot().setBackgroundResource(0);
        }
        View layoutItem = holder.binding.layoutItem;
        // The listeners capture the item and position at bind time, so rows must be rebound after
        // the list or selection changes.
        layoutItem.setOnClickListener(new ItemClickListener(this, holder, item, position));
        View layoutItemLong = holder.binding.layoutItem;
        layoutItemLong.setOnLongClickListener(new ItemLongClickListener(this, holder, item, position));
        holder.binding.imageFavorite.setVisibility(item.favorite ? View.VISIBLE : View.GONE);
        holder.binding.spaceFavorite.setVisibility(item.favorite ? View.VISIBLE : View.GONE);
        if (selectionMode) {
            // INVISIBLE rather than GONE keeps the more button's space, so the row layout does not
            // shift while the select icon is shown.
            holder.binding.buttonMore.setVisibility(View.INVISIBLE);
            holder.binding.imageSelect.setVisibility(View.VISIBLE);
        } else {
            holder.binding.buttonMore.setVisibility(View.VISIBLE);
            holder.binding.imageSelect.setVisibility(View.GONE);
        }
        View buttonMore = holder.binding.buttonMore;
        // The (holder, item, adapter, position) constructor sets kind 1, which opens the popup
        // menu instead of the row action.
        buttonMore.setOnClickListener(new ItemClickListener(holder, item, this, position));
    }

    /** Ids of the selected items, skipping positions without an item. */
    public final ArrayList<Long> getSelectedIds() {
        ArrayList<Long> list = new ArrayList<>();
        // Keys come back in insertion order, so the ids follow the order in which rows were
        // selected.
        for (Integer key : selectedItems.keySet()) {
            BarcodeModel barcodeModel = getItem(key);
            if (barcodeModel != null) {
                list.add(Long.valueOf(barcodeModel.id));
            }
        }
        return list;
    }

    /** Ids of the selected items. */
    public final ArrayList<Long> getSelectedIdsStrict() {
        ArrayList<Long> list = new ArrayList<>();
        for (Integer key : selectedItems.keySet()) {
            // Unlike getSelectedIds, this adds every key's id without a null check.
            list.add(Long.valueOf(getItem(key.intValue()).id));
        }
        return list;
    }

    public final void selectAll() {
        if (getItemCount() == 0) {
            return;
        }
        int index = 0;
        // The index runs alongside the current list so each item is matched with its adapter
        // position.
        for (BarcodeModel barcodeModel : getCurrentList()) {
            int nextIndex = index + 1;
            Boolean selected = selectedItems.get(index);
            if (selected == null) {
                selected = Boolean.FALSE;
            }
            // Already selected rows are skipped so their favorites are not counted twice; for
            // example, with three rows where row 1 is a selected favorite and row 2 a favorite,
            // the count ends at 2.
            if (!selected) {
                Integer key = index;
                selectedItems.put(key, Boolean.TRUE);
                if (barcodeModel.favorite) {
                    this.selectedFavoriteCount++;
                }
            }
            index = nextIndex;
        }
        // Reports the selection before the rebind; the early return on an empty list skips both.
        notifySelectionChanged();
        notifyDataSetChanged();
    }

    @Override
    public final BatchItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemBarcodeBinding binding = ItemBarcodeBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new BatchItemViewHolder(binding);
    }

    /** Reports the selected count and whether all items, and all selected ones, are favorites. */
    public final void notifySelectionChanged() {
        // With 4 rows, 2 selected and 1 selected favorite, this reports (2, false, false); with no
        // selection and a count of 0 the third value is true.
        onSelectionChanged.invoke(selectedItems.size(), getItemCount() == selectedItems.size(),
                this.selectedFavoriteCount == selectedItems.size());
    }

    public final void clearSelection() {
        // Rows are rebound only after mode, count and map are reset, so every row is redrawn
        // without icon or highlight.
        selectionMode = false;
        onSelectionModeChanged.invoke(false);
        this.selectedFavoriteCount = 0;
        selectedItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Holds one row's generated binding; toggleSelection mutates the enclosing adapter's selection
     * fields.
     */
    public final class BatchItemViewHolder extends RecyclerView.ViewHolder {
        public final ItemBarcodeBinding binding;

        public final void toggleSelection(BarcodeModel barcodeModel, int position) {
            Boolean selected = BatchScanAdapter.this.selectedItems.get(position);
            // Inverts the row's current state, treating a missing key as unselected.
            boolean select = !(selected == null ? Boolean.FALSE : selected);
            BatchScanAdapter adapter;
            int count;
            if (select) {
                Integer key = position;
                BatchScanAdapter.this.selectedItems.put(key, Boolean.TRUE);
                // The favorite count moves with the map in both branches, so it keeps matching the
                // favorites among selected rows.
                if (barcodeModel.favorite) {
                    adapter = BatchScanAdapter.this;
                    count = adapter.selectedFavoriteCount + 1;
                    adapter.selectedFavoriteCount = count;
                }
            } else {
                BatchScanAdapter.this.selectedItems.remove(Integer.valueOf(position));
                if (barcodeModel.favorite) {
                    adapter = BatchScanAdapter.this;
                    count = adapter.selectedFavoriteCount - 1;
                    adapter.selectedFavoriteCount = count;
                }
            }
            // Deselecting the last row exits selection mode and rebinds every row to drop the
            // select icons; otherwise the new counts are reported.
            if (select || BatchScanAdapter.this.selectedItems.size() != 0) {
                BatchScanAdapter.this.notifySelectionChanged();
            } else {
                // The last selected item was deselected: leave selection mode.
                BatchScanAdapter outer = BatchScanAdapter.this;
                outer.selectionMode = false;
                outer.onSelectionModeChanged.invoke(Boolean.FALSE);
                BatchScanAdapter.this.notifyDataSetChanged();
            }
            // Rebinds just this row so its check icon and background show the new state.
            BatchScanAdapter.this.notifyItemRangeChanged(position, 1, null);
        }

        public BatchItemViewHolder(ItemBarcodeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

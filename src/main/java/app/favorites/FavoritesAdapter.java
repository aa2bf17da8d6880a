/*
 * Shows favorite barcodes in a RecyclerView and keeps a multi-select mode on top of the list.
 * selectedItems records selected adapter positions, and selectionMode decides whether rows show
 * check icons or the overflow button. The listeners created in onBindViewHolder
 * (ItemClickListener, CardLongClickListener and PopupMenuListener) change both and then call
 * notifySelectionChanged and notifyDataSetChanged to redraw. Opening, deleting, note edits,
 * favoriting and reordering are passed outward through the constructor's callbacks. Rows are
 * identified by barcode id through stable ids and diffed by ItemDiffCallback kind 0.
 */
package app.favorites;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import barcodescanner.qrscanner.R;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

import app.barcode.BarcodeModel;
import barcodescanner.qrscanner.databinding.ItemFavoriteBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.scan.ui.BarcodeUiUtilsKt;
import util.ListUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class FavoritesAdapter extends ListAdapter {
  public final Function1<BarcodeModel, Unit> onItemClick;
  /**
   * The map is keyed by adapter position, not barcode id, so an entry refers to whatever item sits
   * at that position. A present key means selected, and toggleSelection removes keys rather than
   * storing false, so size() is the selected count.
   */
  public final LinkedHashMap<Integer, Boolean> selectedItems = new LinkedHashMap();
  public final Function2<Long, Boolean, Unit> onFavoriteChanged;
  public final Function2<Integer, Boolean, Unit> onSelectionCountChanged;
  public final Function1<RecyclerView.ViewHolder, Unit> onReorder;
  public final Function1<Long, Unit> onDelete;
  public final Function1<Boolean, Unit> onSelectionChanged;
  public final Function2<Long, String, Unit> onNotesChanged;
  public final Function1<String, Unit> onTitleChanged;
  /**
   * While true, rows show check icons and a tap toggles selection instead of opening the item.
   */
  public boolean selectionMode;
  /**
   * Both colors are resolved from the theme on first use during a bind and then reused for every
   * row.
   */
  public final Lazy selectedColor$delegate;
  public final Lazy surfaceColor$delegate;

  public FavoritesAdapter(Context context, Function1 onSelectionChanged, Function2 onSelectionCountChanged,
                          Function1 onItemClick, Function2 onFavoriteChanged, Function2 onNotesChanged,
                          Function1 onTitleChanged, Function1 onDelete, Function1 onReorder) {
    // Kind 0 treats two rows as the same item only when both id and position match.
    super(new ItemDiffCallback(0));
    this.onSelectionChanged = onSelectionChanged;
    this.onSelectionCountChanged = onSelectionCountChanged;
    this.onItemClick = onItemClick;
    this.onFavoriteChanged = onFavoriteChanged;
    this.onNotesChanged = onNotesChanged;
    this.onTitleChanged = onTitleChanged;
    this.onDelete = onDelete;
    this.onReorder = onReorder;
    this.selectedColor$delegate = LazyKt.lazy(new VariantColorProvider(context));
    this.surfaceColor$delegate = LazyKt.lazy(new SurfaceColorProvider(context));
    // Enable stable ids
    // getItemId supplies the ids that stable ids rely on.
    setHasStableIds(true);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    ViewHolder viewHolder_ = (ViewHolder) viewHolder;
    // getItem reads the most recently submitted list, so i must lie within it.
    BarcodeModel When = (BarcodeModel) this.getItem(i);
    Intrinsics.checkNotNullExpressionValue(When, "item");
    BarcodeModel barcodeModel = When;
    ItemFavoriteBinding binding = viewHolder_.binding;
    binding.icon.setImageDrawable(AppCompatResources.getDrawable(binding.icon.getContext(), BarcodeUiUtilsKt.getBarcodeTypeIcon(barcodeModel.customBarcodeType)));
    boolean z = false;
    // Empty notes hide the notes view (8 is GONE) rather than leaving a blank line; any other text
    // shows it (0 is VISIBLE).
    if (barcodeModel.notes.length() == 0) {
      z = true;
    }
    viewHolder_.binding.notes.setVisibility(z ? 8 : 0);
    viewHolder_.binding.notes.setText(barcodeModel.notes);
    viewHolder_.binding.contents.setText(barcodeModel.displayResult);
    ItemFavoriteBinding binding_ = viewHolder_.binding;
    TextView textView = binding_.textMoreInfo;
    Context context = binding_.textMoreInfo.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "binding.textMoreInfo.context");
    // The subtitle is built as "<type label>, <format name> • <created at>".
    textView.setText(BarcodeUiUtilsKt.getBarcodeTypeLabel(context, barcodeModel.customBarcodeType) + ", " + BarcodeUiUtilsKt.getBarcodeFormatName(barcodeModel.barcodeFormat) + " \u2022 " + barcodeModel.formattedCreatedAt);
    if (this.selectionMode) {
      // A position missing from the map counts as unselected.
      Boolean bl = this.selectedItems.get(i);
      if (bl == null) {
        bl = false;
      }
      boolean aBoolean = bl;
      ItemFavoriteBinding binding2 = viewHolder_.binding;
      binding2.check.setImageDrawable(AppCompatResources.getDrawable(binding2.check.getContext(), aBoolean ? R.drawable.ic_filled_check_circle_24px : R.drawable.ic_radio_button_unchecked_24px));
      if (aBoolean) {
        // Selected rows get the variant color behind them; unselected rows in selection mode have
        // that overlay removed.
        viewHolder_.binding.viewActivated.setBackgroundColor(((Number) this.selectedColor$delegate.getValue()).intValue());
      } else {
        viewHolder_.binding.viewActivated.setBackgroundResource(0);
      }
    } else {
      // Outside selection mode the overlay is made transparent, so a recycled view that was
      // highlighted earlier shows no highlight.
      viewHolder_.binding.viewActivated.setBackgroundColor(0);
    }
    ItemFavoriteBinding binding3 = viewHolder_.binding;
    binding3.getRoot().setBackgroundColor(((Number) this.surfaceColor$delegate.getValue()).intValue());
    // Listeners are replaced on every bind because they capture i and the item; until the next
    // bind, clicks use these captured values.
    binding3.item.setOnClickListener(new ItemClickListener(this, viewHolder_, i, barcodeModel));
    binding3.item.setOnLongClickListener(new CardLongClickListener(this, viewHolder_, i));
    // In selection mode the overflow button is INVISIBLE (4), which keeps its space, and the check
    // icon is shown; otherwise the check icon is GONE.
    if (this.selectionMode) {
      binding3.more.setVisibility(4);
      binding3.check.setVisibility(0);
    } else {
      binding3.more.setVisibility(0);
      binding3.check.setVisibility(8);
    }
    // The drag handle is hidden on every bind; only setSelectedState shows it.
    binding3.drag.setVisibility(8);
    // This constructor takes the holder first, which makes it kind 1, the overflow-menu behaviour.
    binding3.more.setOnClickListener(new ItemClickListener(viewHolder_, this, i, barcodeModel));
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
    Intrinsics.checkNotNullParameter(recyclerView, "parent");
    // Each required child is looked up in turn, and id tracks the current lookup, so when one
    // returns null the exception names that exact view.
    View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_favorite, recyclerView, false);
    int id = R.id.check;
    AppCompatImageView check = (AppCompatImageView) ListUtils.findChildViewById(view, R.id.check);
    if (check != null) {
      id = R.id.contents;
      MaterialTextView contents = (MaterialTextView) ListUtils.findChildViewById(view, R.id.contents);
      if (contents != null) {
        id = R.id.divider;
        if ((MaterialDivider) ListUtils.findChildViewById(view, R.id.divider) != null) {
          id = R.id.drag;
          AppCompatImageView drag = (AppCompatImageView) ListUtils.findChildViewById(view, R.id.drag);
          if (drag != null) {
            id = R.id.icon;
            AppCompatImageView icon = (AppCompatImageView) ListUtils.findChildViewById(view, R.id.icon);
            if (icon != null) {
              id = R.id.icon_create;
              AppCompatImageView icon_create = (AppCompatImageView) ListUtils.findChildViewById(view, R.id.icon_create);
              if (icon_create != null) {
                id = R.id.item;
                View item = ListUtils.findChildViewById(view, R.id.item);
                if (item != null) {
                  id = R.id.more;
                  AppCompatImageView more = (AppCompatImageView) ListUtils.findChildViewById(view, R.id.more);
                  if (more != null) {
                    id = R.id.notes;
                    MaterialTextView notes = (MaterialTextView) ListUtils.findChildViewById(view, R.id.notes);
                    if (notes != null) {
                      id = R.id.text_more_info;
                      MaterialTextView textMoreInfo = (MaterialTextView) ListUtils.findChildViewById(view, R.id.text_more_info);
                      if (textMoreInfo != null) {
                        id = R.id.top;
                        Space top = (Space) ListUtils.findChildViewById(view, R.id.top);
                        if (top != null) {
                          id = R.id.view_activated;
                          View viewActivated = ListUtils.findChildViewById(view, R.id.view_activated);
                          if (viewActivated != null) {
                            ItemFavoriteBinding itemBarcodeBinding = new ItemFavoriteBinding(
                              (ConstraintLayout) view, check, contents, drag, icon, icon_create, item, more, notes, textMoreInfo, top, viewActivated);
                            return new ViewHolder(itemBarcodeBinding);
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
    // Reached only when some lookup returned null; the last id tried is turned into its resource
    // name for the message.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Selected positions are converted to barcode ids in first-selected order, since LinkedHashMap
   * keeps insertion order. A key beyond the current list size makes getItem throw.
   */
  public final ArrayList getSelectedIds() {
    ArrayList ids = new ArrayList();
    Iterable iterable = this.selectedItems.keySet();
    Intrinsics.checkNotNullExpressionValue(iterable, "selectedItems.keys");
    Iterator iterator = iterable.iterator();
    while (iterator.hasNext()) {
      Object next = iterator.next();
      Integer p = (Integer)next;
      Intrinsics.checkNotNullExpressionValue(p, "key");
      ids.add(((BarcodeModel)this.getItem(p)).id);
    }
    return ids;
  }

  public final void selectAll() {
    // An empty list leaves the selection untouched and fires no callbacks.
    if (getItemCount()==0) return;

    Iterator iterator = getCurrentList().iterator();
    // Every position from 0 to size-1 is marked, so with 5 items keys 0 to 4 are present and
    // notifySelectionChanged reports (5, true). selectionMode is not changed here.
    for (int i = 0; iterator.hasNext(); i++) {
      Object next = iterator.next();
      int index = i;
      int position = i;
      // i starts at 0 and only grows, so this guard fires only if the counter overflows int.
      if (index < 0) {
        ListUtils.throwIndexOverflow();
        throw null;
      }
      BarcodeModel barcodeModel = (BarcodeModel)next;
      Integer position2 = Integer.valueOf(position);
      this.selectedItems.put(position2, true);
    }
    this.notifySelectionChanged();
    notifyDataSetChanged();
  }

  @Override
  public final long getItemId(int i) {
    BarcodeModel barcodeModel = (BarcodeModel) getItem(i);
    // The barcode id doubles as the RecyclerView stable id.
    return barcodeModel.id;
  }

  public final void notifySelectionChanged() {
    // This reports the selected count and whether it equals the item count. For example, 3 of 3
    // gives (3, true), 2 of 3 gives (2, false), and 0 of 0 gives (0, true).
    this.onSelectionCountChanged.invoke(this.selectedItems.size(), getItemCount()==this.selectedItems.size());
  }

  public final void clearSelection() {
    // This returns early outside selection mode, so a second call fires onSelectionChanged only
    // once in total.
    if (!this.selectionMode) {
      return;
    }
    // onSelectionChanged(false) runs before the map is cleared, and no count update is sent here.
    this.selectionMode = false;
    this.onSelectionChanged.invoke(false);
    this.selectedItems.clear();
    notifyDataSetChanged();
  }

  public final class ViewHolder extends RecyclerView.ViewHolder {
    public final ItemFavoriteBinding binding;

    public ViewHolder(ItemFavoriteBinding itemBarcodeBinding) {
      super(itemBarcodeBinding.getRoot());
      this.binding = itemBarcodeBinding;
    }

    /**
     * Flips position i: an absent key is added as true, and a present key is removed. Removing the
     * last key ends selection mode instead of reporting a zero count. For example, selecting row 2
     * and then deselecting it gives one count update of 1, followed by onSelectionChanged(false).
     */
    public final void toggleSelection(int i) {
      Boolean bl = (Boolean)FavoritesAdapter.this.selectedItems.get(i);
      boolean booleanValue = !(bl == null ? false : bl);
      if (booleanValue) {
        FavoritesAdapter.this.selectedItems.put(i, true);
      } else {
        FavoritesAdapter.this.selectedItems.remove(i);
      }
      if (booleanValue || !FavoritesAdapter.this.selectedItems.isEmpty()) {
        FavoritesAdapter.this.notifySelectionChanged();
      } else {
        FavoritesAdapter.this.selectionMode = false;
        FavoritesAdapter.this.onSelectionChanged.invoke(false);
        FavoritesAdapter.this.notifyDataSetChanged();
      }
      // This single row is redrawn in every case, so its check icon and overlay match the new
      // state.
      FavoritesAdapter.this.notifyItemRangeChanged(i, 1);
    }

    /**
     * Does nothing in selection mode, so it never overrides the check icons that selection mode
     * shows.
     */
    public final void setSelectedState(boolean selected) {
      if (FavoritesAdapter.this.selectionMode) return;
      
      AppCompatImageView dragView = this.binding.drag;
      AppCompatImageView moreView = this.binding.more;
      AppCompatImageView checkView = this.binding.check;
      
      // Selected shows the drag handle and hides the overflow button while keeping its space;
      // deselected restores the normal row.
      if (selected) {
          dragView.setVisibility(View.VISIBLE);
          moreView.setVisibility(View.INVISIBLE);
          checkView.setVisibility(View.GONE);
      } else {
          moreView.setVisibility(View.VISIBLE);
          checkView.setVisibility(View.GONE);
          dragView.setVisibility(View.GONE);
      }
    }
  }
}

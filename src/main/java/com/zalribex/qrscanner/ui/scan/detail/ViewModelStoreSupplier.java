package com.zalribex.qrscanner.ui.scan.detail;

import a8.ListUtils;

import androidx.lifecycle.ViewModelStore;

import e7.Lazy;

import n7.Function0;

import o7.Intrinsics;
import o7.Lambda;

/**
 * Supplies the view model store of the lazily resolved owner. The owner is created on first use.
 */
public final class ViewModelStoreSupplier extends Lambda implements Function0 {
   public final Lazy owner;

   public ViewModelStoreSupplier(Lazy owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      ViewModelStore store = ListUtils.getOwner(this.owner).getViewModelStore();
      Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
      return store;
   }
}

/*
 * Yields the ViewModelStore of the owner held in the shared Lazy, resolving that owner on the
 * first call. If the store is null, the check fails with the message "owner.viewModelStore"
 * instead of returning null to the view model lazy.
 */
package com.zalribex.qrscanner.ui.scan.detail;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;


import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {
   public final Lazy owner;

   public ViewModelStoreSupplier(Lazy owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      ViewModelStore store = ((ViewModelStoreOwner) this.owner.getValue()).getViewModelStore();
      Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
      return store;
   }
}

/*
 * Supplies the CreationExtras for building the detail view model. It reads the owner from the
 * shared Lazy and returns that owner's default extras, or CreationExtras.Empty when the owner has
 * no default factory or gives back null.
 */
package com.zalribex.qrscanner.ui.scan.detail;


import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasSupplier extends Lambda implements Function0 {
   public final Lazy owner;

   public CreationExtrasSupplier(Lazy owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      // The Lazy is read here, not in the constructor, so the owner is only resolved when the view
      // model is first requested.
      ViewModelStoreOwner storeOwner = ((ViewModelStoreOwner) this.owner.getValue());
      CreationExtras extras = null;
      HasDefaultViewModelProviderFactory factoryOwner;
      // An owner that is only a ViewModelStoreOwner offers no defaults, so it ends at the empty
      // extras below.
      if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
         factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
      } else {
         factoryOwner = null;
      }

      if (factoryOwner != null) {
         extras = factoryOwner.getDefaultViewModelCreationExtras();
      }

      return extras == null ? CreationExtras.Empty.INSTANCE : extras;
   }
}

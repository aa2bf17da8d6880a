/*
 * Returns the fragment it was built with each time it is invoked. It is the first step
 * DetailFragment uses to resolve the view model owner.
 */
package com.zalribex.qrscanner.ui.scan.detail;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OwnerFragmentSupplier extends Lambda implements Function0 {
   public final Fragment $this_viewModels;

   public OwnerFragmentSupplier(Fragment fragment) {
      super(0);
      this.$this_viewModels = fragment;
   }

   @Override
   public final Object invoke() {
      return this.$this_viewModels;
   }
}

/*
 * Invokes the given producer and casts the result to ViewModelStoreOwner, so a result that is not
 * a store owner throws ClassCastException. DetailFragment wraps it in the Lazy that the store and
 * extras suppliers share.
 */
package com.zalribex.qrscanner.ui.scan.detail;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerSupplier extends Lambda implements Function0 {
   public final Function0 $ownerProducer;

   public ViewModelOwnerSupplier(OwnerFragmentSupplier ownerProducer) {
      super(0);
      this.$ownerProducer = ownerProducer;
   }

   @Override
   public final Object invoke() {
      return (ViewModelStoreOwner) this.$ownerProducer.invoke();
   }
}

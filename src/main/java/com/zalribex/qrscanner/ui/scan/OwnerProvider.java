/*
 * Invokes the wrapped provider and casts its result to ViewModelStoreOwner, so a provider
 * returning anything else fails with a ClassCastException; ScanFragment caches the result lazily
 * as its owner.
 */
package com.zalribex.qrscanner.ui.scan;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OwnerProvider extends Lambda implements Function0 {
    public final Function0 fragmentProvider;

    public OwnerProvider(final FragmentProvider fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.fragmentProvider.invoke();
    }
}

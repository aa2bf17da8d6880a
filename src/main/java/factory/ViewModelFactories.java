/*
 * Builds a ViewModelFactory from the repository that ServiceLocator returns for the fragment's
 * context. requireContext throws when the fragment is not attached, so forFragment may only be
 * called while it is.
 */
package factory;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.ServiceLocator;
import app.di.ViewModelFactory;

/** The view-model factory of every screen: one repository, the fragment's saved state. */
public final class ViewModelFactories {
    private ViewModelFactories() {
    }

    public static ViewModelProvider.Factory forFragment(Fragment fragment) {
        return new ViewModelFactory(ServiceLocator.instance.getRepository(fragment.requireContext()), fragment);
    }
}

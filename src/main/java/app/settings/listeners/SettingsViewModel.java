/*
 * A ViewModel that holds no state; its constructor sets a text value on a LiveData it does not
 * keep.
 */
package app.settings.listeners;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class SettingsViewModel extends ViewModel {

    public SettingsViewModel() {
        new MutableLiveData<String>().setValue("This is settings Fragment");
    }
}

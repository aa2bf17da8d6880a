/*
 * A no-argument callback that records on its fragment that a request is waiting and then starts
 * the fragment's registered launcher with the storage-write permission name.
 */
package app.create.result;

import com.zalribex.qrscanner.ui.create.result.CreateResultFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Mark a pending request and ask for storage permission
public final class RequestStoragePermission extends Lambda implements Function0 {
    public final CreateResultFragment fragment;

    @Override
    public final Object invoke() {
        // The flag is set first and stays set even when no launcher exists.
        fragment.hasPendingRequest = true;
        androidx.activity.result.ActivityResultLauncher<String> saveFileLauncher = fragment.saveFileLauncher;
        if (saveFileLauncher != null) {
            saveFileLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        return Unit.INSTANCE;
    }

    public RequestStoragePermission(CreateResultFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}

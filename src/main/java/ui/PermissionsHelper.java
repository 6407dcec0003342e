package ui;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import androidx.core.app.ActivityCompat;

/**
 * Asks for the permission that the library tabs need to read the device's music: the audio-media
 * permission from Android 13, the storage one before it.
 */
public final class PermissionsHelper {
    /**
     * Fixed once, when the class loads, from the running SDK level. Level 33 is Android 13.
     */
    public static final String PERMISSION = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * The permission result comes back under this request code.
     */
    public static final int REQUEST_CODE = 1;

    public final void request(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{PERMISSION}, REQUEST_CODE);
    }
}

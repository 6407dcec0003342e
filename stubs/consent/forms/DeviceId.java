// Stand-in for Google's UMP consent SDK (com.google.android.ump): the hashed device id that debug settings name test devices by.
package consent.forms;

import android.content.Context;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public final class DeviceId {
    public static String hashFor(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), "android_id");
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(id).getBytes());
            return String.format(Locale.US, "%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}

package player;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's stored settings (the play mode, the last track).
 */
public final class PlayerSettings {
    public final SharedPreferences preferences;

    public PlayerSettings(Context context) {
        // The file is private to the app; every PlayerSettings shares this one file.
        this.preferences = context.getSharedPreferences("PlayerSettings", Context.MODE_PRIVATE);
    }
}

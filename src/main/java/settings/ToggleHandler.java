package settings;

import app.about.ActivityEnvironment;

/**
 * Sends a toggle row's new state to the player of the panel that owns the row.
 */
public final class ToggleHandler implements ToggleRow.OnToggleListener {
    public final SettingsPanel owner;
    public final ActivityEnvironment env;

    /**
     * Built in connect(), once per player, and shared by all the rows.
     */
    public ToggleHandler(SettingsPanel owner, ActivityEnvironment env) {
        this.owner = owner;
        this.env = env;
    }
}

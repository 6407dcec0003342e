package player;

/**
 * Command that switches the player's shuffle mode on or off.
 */
public final class ToggleCommand {
    public final boolean enabled;

    public ToggleCommand(boolean enabled) {
        this.enabled = enabled;
    }
}

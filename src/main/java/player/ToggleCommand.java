package player;

/**
 * Command that switches the player on or off: the service plays on true (setShuffleEnabled) and
 * pauses on false.
 */
public final class ToggleCommand {
    /**
     * Passed unchanged to setShuffleEnabled by PlayerClient.Commands.send.
     */
    public final boolean enabled;

    public ToggleCommand(boolean enabled) {
        this.enabled = enabled;
    }
}

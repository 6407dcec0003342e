package settings;

import player.PlayerClient;

/**
 * Panel of player settings; playerClient is the connected player, null while disconnected.
 */
public final class SettingsPanel {
    public PlayerClient playerClient;
}

package player;

import app.actions.ActionTargets;
import app.actions.UriSource;
import ipc.IAudioService;

/**
 * UI-side client of the connected audio service: the ActionTargets, plus commands sent as
 * objects (OpenUriCommand, ToggleCommand).
 */
public final class PlayerClient extends ActionTargets {
    public final Commands commands;

    public PlayerClient(IAudioService service) {
        super(service);
        this.commands = new Commands(this);
    }

    /**
     * Routes one command object to the service call it stands for.
     */
    public static final class Commands {
        public final PlayerClient client;

        public Commands(PlayerClient client) {
            this.client = client;
        }

        /**
         * Dispatch goes by runtime class. A UriSource opens through the uri handler with play
         * passed on, and a ToggleCommand sets shuffle from its flag. Anything else, null included,
         * throws IllegalArgumentException.
         */
        public final void send(boolean play, Object command) {
            if (command instanceof UriSource) {
                client.uriHandler.open(play, (UriSource) command);
            } else if (command instanceof ToggleCommand) {
                client.service.setShuffleEnabled(((ToggleCommand) command).enabled);
            } else {
                throw new IllegalArgumentException("unknown command " + command);
            }
        }
    }
}

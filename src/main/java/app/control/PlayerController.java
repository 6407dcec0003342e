package app.control;

/**
 * The UI's side of the player: commands go through its queue (WorkerRunnable 1).
 */
public final class PlayerController {
    /**
     * One queue for the controller's lifetime; commands wait there while no service is attached.
     */
    public final CommandQueue commandQueue = new CommandQueue();
}

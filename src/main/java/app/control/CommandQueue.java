package app.control;

import app.actions.ActionTargets;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

/**
 * Commands for the player's service, each a function of its ActionTargets: run at once while the
 * service is attached, otherwise kept, in order, until attach.
 */
public final class CommandQueue {
    public final ArrayList<Function1> pending = new ArrayList<>();
    public ActionTargets targets;

    public final void submit(Function1 command) {
        ActionTargets current = targets;
        if (current != null) {
            command.invoke(current);
        } else {
            pending.add(command);
        }
    }

    public final void attach(ActionTargets targets) {
        this.targets = targets;
        if (targets == null) {
            // Attaching null detaches the service, so later commands wait in pending again.
            return;
        }
        // The list is copied and cleared first, so a command that submits or attaches while
        // running never changes the list being iterated.
        ArrayList<Function1> commands = new ArrayList<>(pending);
        pending.clear();
        for (Function1 command : commands) {
            command.invoke(targets);
        }
    }
}

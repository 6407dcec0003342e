package persistence;

import com.galratec.musicplayer.savingservice.SavingCoordinator;
import com.galratec.musicplayer.savingservice.SavingService;
import com.galratec.musicplayer.savingservice.UpdateState;

/**
 * Kind 3 (target SavingService): a job started or ended, so the service state is refreshed.
 * Kind 4 (target SavingCoordinator): a job was deleted, so the saving thread reads the queue
 * again.
 */
public final class IndexedAction implements Runnable
{
    public final int kind;
    public final Object target;

    public IndexedAction(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run()
    {
        if (this.kind == 3) {
            UpdateState.INSTANCE.invoke((SavingService) this.target);
        } else {
            SavingCoordinator coordinator = (SavingCoordinator) this.target;
            coordinator.setValidityToken(coordinator.validityToken);
        }
    }
}

package savingcore;

import com.galratec.musicplayer.savingservice.SavingService;

import wakelock.WakeLockHolder;

/**
 * The saving thread found work (isValid) or none for a token. If no job was added since that
 * token, the wake lock follows, and an idle service stops.
 */
public final class TokenChangedTask implements Runnable
{
    public final WakeLockHolder wakeLock;
    public final boolean isValid;
    public final Object token;
    public final SavingService service;

    public TokenChangedTask(WakeLockHolder wakeLock, boolean isValid, Object token, SavingService service)
    {
        this.wakeLock = wakeLock;
        this.isValid = isValid;
        this.token = token;
        this.service = service;
    }

    @Override
    public void run()
    {
        if (this.token != this.service.validityToken) {
            return;
        }
        this.wakeLock.setHeld(this.isValid);
        if (!this.isValid) {
            this.service.stopSelf();
        }
    }
}

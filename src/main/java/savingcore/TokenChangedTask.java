package savingcore;

import com.galratec.musicplayer.savingservice.SavingService;

import wakelock.WakeLockHolder;

/**
 * The saving thread found work (isValid) or none for a token. Work holds the wake lock; none
 * releases it and stops the idle service, unless a job was added since that token.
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
        if (this.isValid) {
            // Work always takes the wake lock, whatever the token.
            this.wakeLock.setHeld(true);
        } else if (this.token == this.service.validityToken) {
            this.wakeLock.setHeld(false);
            this.service.stopSelf();
        }
    }
}

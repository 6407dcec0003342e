package service;

import android.os.RemoteException;

import registration.IRegisteredCallback;

import remote.DownloadSource;

import savingcore.SavingServiceBinder;

/**
 * Registers a progress listener of the saving service under a fresh cookie, marks it active, and
 * hands the client its registration handle.
 */
public final class RegisterClientTask implements Runnable
{
    public final SavingServiceBinder binder;
    public final DownloadSource listener;
    public final IRegisteredCallback onRegistered;

    public RegisterClientTask(SavingServiceBinder binder, DownloadSource listener, IRegisteredCallback onRegistered)
    {
        this.binder = binder;
        this.listener = listener;
        this.onRegistered = onRegistered;
    }

    @Override
    public void run()
    {
        // A new object on every run, so each registration has its own cookie, even for the same
        // listener.
        Object cookie = new Object();
        this.binder.registry.callbacks.register(this.listener, cookie);
        // Marked active before the client is told, so the handle it receives already refers to an
        // active registration.
        this.binder.registry.setActive(cookie, true);
        try {
            this.onRegistered.onRegistered(new SavingServiceBinder.Registration(this.binder, cookie));
        } catch (RemoteException error) {
            // If the client can't be told, the registration stays active; the error is only
            // printed.
            error.printStackTrace();
        }
    }
}

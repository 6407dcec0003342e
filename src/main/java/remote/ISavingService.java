package remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

import registration.IRegisteredCallback;

import requests.SavedFileRecord;

/**
 * The saving service's binder interface: register a progress listener, list the jobs, cancel a
 * job and delete a saved file. The service runs in the app's process, so the binder is always the
 * local object.
 */
public interface ISavingService extends IInterface
{
    void registerListener(DownloadSource listener, IRegisteredCallback onRegistered) throws RemoteException;

    List<SavedFileRecord> listTasks() throws RemoteException;

    void cancelTask(long id) throws RemoteException;

    void deleteSavedFile(long id) throws RemoteException;

    abstract class Stub extends Binder implements ISavingService
    {
        public static final String DESCRIPTOR = "com.galratec.iservice.isavingservice.ISavingService";

        public Stub()
        {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ISavingService asInterface(IBinder binder)
        {
            // A null binder gives null. There is no proxy: queryLocalInterface returns null for a
            // binder of another process or descriptor, and the cast passes that null through, so
            // only the local object works.
            return binder == null ? null : (ISavingService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }
    }
}

package remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A client's listener of the saving service: hears the progress (0..1) of each job by id. The
 * service runs in the app's process, so the binder is always the local object.
 */
public interface DownloadSource extends IInterface
{
    /**
     * fraction runs from 0 to 1 for the job with this id.
     */
    void onProgress(long id, double fraction) throws RemoteException;

    abstract class Stub extends Binder implements DownloadSource
    {
        public static final String DESCRIPTOR = "com.galratec.iservice.isavingservice.DownloadSource";

        public Stub()
        {
            // Attached as the local interface, so an in-process caller gets this object back
            // without marshalling.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }
    }
}

/*
 * Client-side proxy for a binder interface. It builds request parcels headed by the interface
 * descriptor and sends them to the remote binder as two-way or one-way transactions. Every send
 * method recycles the request parcel, so callers must not reuse it afterwards.
 */
package app.rpc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceProxy implements IInterface {
	public final IBinder remote;
	public final String descriptor;
	public final int kind;

	public ServiceProxy(IBinder binder, String s, int i) {
		this.kind = i;
		this.remote = binder;
		this.descriptor = s;
	}

	public Parcel obtainRequestParcel() {
		Parcel parcel = Parcel.obtain();
		parcel.writeInterfaceToken(this.descriptor);
		return parcel;
	}

	@Override // android.os.IInterface
	public final IBinder asBinder() {
		switch (kind) {
			case 0:
				return this.remote;
			default:
				return this.remote;
		}
	}

	public Parcel transactForReply(Parcel parcel, int i) {
		try {
			Parcel obtain = Parcel.obtain();
			try {
				this.remote.transact(i, parcel, obtain, 0);
				// readException rethrows any exception the remote side wrote into the reply,
				// before the reply is returned.
				obtain.readException();
				return obtain;
			} catch (RuntimeException e) {
				// On failure the reply is recycled here; on success the caller owns the returned
				// parcel and must recycle it.
				obtain.recycle();
				throw e;
			} finally {
				parcel.recycle();
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public void transactAndRecycle(Parcel parcel, int i) {
		try {
			Parcel obtain = Parcel.obtain();
			try {
				this.remote.transact(i, parcel, obtain, 0);
				obtain.readException();
			} finally {
				parcel.recycle();
				obtain.recycle();
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public void transactOneway(Parcel parcel, int i) throws RemoteException {
		try {
			// Flag 1 is IBinder.FLAG_ONEWAY: no reply parcel is used, and the call returns without
			// waiting for the remote side.
			this.remote.transact(i, parcel, null, 1);
		} finally {
			parcel.recycle();
		}
	}

	// Rethrows any throwable, checked ones included, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

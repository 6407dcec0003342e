/*
 * Resolves a library item's name with a ContentResolver query run on the client's worker executor,
 * then reports the result through ItemCallback from client.executor. The item's type picks both
 * the list Uri and the name column, and the item's id is appended to that Uri. A missing row or a
 * failed query becomes an onNoItem reply, so the callback is answered in every case that reaches
 * the reply step.
 */
package tasks;

import android.content.ContentUris;
import android.database.Cursor;
import android.os.RemoteException;

import com.galratec.musicplayer.audioservice.AudioServiceBinder;
import com.galratec.musicplayer.audioservice.ServiceClient;

import collection.CollectionTypes;
import collection.TrackCollection;
import concurrent.SerialExecutor;
import ipc.ItemCallback;

/**
 * Looks up, on the data thread, the library item of a type with an id and replies with its name
 * (or that there is none) from the main thread.
 */
public final class ItemTask implements Runnable {
    public final AudioServiceBinder service;
    public final TrackCollection item;
    public final ItemCallback callback;

    public ItemTask(AudioServiceBinder service, TrackCollection item, ItemCallback callback) {
        this.service = service;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final ServiceClient client = this.service.client;
        final TrackCollection item = this.item;
        final ItemCallback callback = this.callback;
        ((SerialExecutor) client.threads.worker).post(new Runnable() {
            @Override
            public void run() {
                String name = null;
                try {
                    // Asks for the single row at the type's list Uri plus the id, and requests
                    // only the name column, so the name is column 0.
                    Cursor cursor = client.context.getContentResolver().query(ContentUris.withAppendedId(CollectionTypes.listUri(item.type), item.id),
                            new String[]{CollectionTypes.nameColumn(item.type)}, null, null, null);
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                name = cursor.getString(0);
                                // A row whose name is null still counts as found, with an empty
                                // name. Only a null cursor, no row, or a thrown error leaves name
                                // null.
                                if (name == null) {
                                    name = "";
                                }
                            }
                        } finally {
                            cursor.close();
                        }
                    }
                } catch (Throwable th) {
                    // Any failure of the query is printed and treated as no item, so the reply
                    // below still runs.
                    th.printStackTrace();
                }
                final String found = name;
                client.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (found == null) {
                                // Both replies carry the type as its CollectionTypes code,
                                // together with the id.
                                callback.onNoItem(CollectionTypes.toCode(item.type), item.id);
                            } else {
                                callback.onItem(CollectionTypes.toCode(item.type), item.id, found);
                            }
                        } catch (RemoteException e) {
                            // A RemoteException from the callback is only printed and is not
                            // retried.
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }
}

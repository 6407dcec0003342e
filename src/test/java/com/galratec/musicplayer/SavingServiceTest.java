/*
 * Robolectric tests of the saving service as the host starts and binds it: ADD_ITEM queues a JSON
 * request that a worker writes to its target, CHECK reports whether a job is waiting, and the
 * binder lists, cancels and deletes jobs. Each test creates its service through the shared
 * controller, which tearDown destroys unless a test cleared it. bind() registers a listener whose
 * last progress per job lands in the progress map, and the tests poll listTasks() until a job
 * leaves the queued state. Several tests wait with TestMedia.await because the worker and task
 * queue run on their own threads.
 */
package com.galratec.musicplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsProvider;

import client.ResultCallback;

import com.galratec.musicplayer.savingservice.SavingService;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import notifications.ProgressNotification;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import registration.IRegisteredCallback;

import remote.DownloadSource;
import remote.ISavingService;

import requests.SavedFileRecord;

/**
 * The saving service as the host starts and binds it: queueing and writing a job, the start-command
 * actions, the binder, and teardown.
 */
@RunWith(RobolectricTestRunner.class)
public class SavingServiceTest {
    /**
     * Prefix of every action the service answers, such as ADD_ITEM, CHECK, HAS_TASK and NO_TASK.
     */
    private static final String ACTION = "com.galratec.audio.music.speed.changer.";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Last reported fraction per job id, written from the listener's binder thread.
     */
    private final Map<Long, Double> progress = new ConcurrentHashMap<>();
    private ServiceController<SavingService> controller;

    @After
    public void tearDown() {
        // A test that already destroyed the service sets the controller to null.
        if (controller != null) controller.destroy();
    }

    private SavingService create() {
        controller = Robolectric.buildService(SavingService.class).create();
        return controller.get();
    }

    /**
     * Without a target the intent carries no data URI, which a request can still be queued
     * without.
     */
    private static Intent addItem(String requestData, Uri target) {
        Intent intent = new Intent(ACTION + "ADD_ITEM").putExtra("requestData", requestData);
        return target == null ? intent : intent.setData(target);
    }

    /** Binds the service and registers a listener that keeps each job's last progress. */
    private ISavingService bind(SavingService service) throws Exception {
        // onBind is called directly, so the binder is used in-process.
        ISavingService binder = ISavingService.Stub.asInterface(service.onBind(new Intent()));
        AtomicReference<ResultCallback> handle = new AtomicReference<>();
        binder.registerListener(new DownloadSource.Stub() {
            @Override
            public void onProgress(long id, double fraction) {
                progress.put(id, fraction);
            }
        }, new IRegisteredCallback.Stub() {
            @Override
            public void onRegistered(ResultCallback registration) {
                handle.set(registration);
            }
        });
        // Returns only after onRegistered ran, so progress from later jobs reaches the map.
        TestMedia.await(() -> handle.get() != null);
        return binder;
    }

    private static SavedFileRecord only(ISavingService binder) throws Exception {
        List<SavedFileRecord> records = binder.listTasks();
        assertEquals(1, records.size());
        return records.get(0);
    }

    /**
     * True once exactly one job exists and it has left the queued state, whether done or failed.
     */
    private static boolean ended(ISavingService binder) throws Exception {
        List<SavedFileRecord> records = binder.listTasks();
        return records.size() == 1 && records.get(0).state != SavedFileRecord.STATE_QUEUED;
    }

    @Test
    public void addItemWritesTheProcessedCopyAndMarksTheJobDone() throws Exception {
        Uri source = TestMedia.writeWav(app, "in.wav", 8000, 1, 1.0);
        TestMedia.shadowDecoder(source);
        Uri target = Uri.fromFile(new File(app.getFilesDir(), "out.wav"));
        // Type 2 request: tempo 2.0 with pitch and rate left at 1.0.
        JSONObject request = new JSONObject().put("type", 2).put("source_uri", source.toString())
                .put("tempo", 2.0).put("pitch", 1.0).put("rate", 1.0);
        // The ADD_ITEM intent is given to buildService, so startCommand below delivers it.
        controller = Robolectric.buildService(SavingService.class, addItem(request.toString(), target)).create();
        SavingService service = controller.get();
        ISavingService binder = bind(service);
        // The listener is registered before the job is queued, so its progress is not missed.
        controller.startCommand(0, 1);
        TestMedia.await(() -> ended(binder));
        SavedFileRecord record = only(binder);
        // The record's message becomes the failure text if the job did not end done.
        assertEquals(record.message, SavedFileRecord.STATE_DONE, record.state);
        // The stored request gains target_uri from the intent's data.
        assertEquals(target.toString(), new JSONObject(record.request).getString("target_uri"));
        // The service takes a persisted write grant on the target.
        assertTrue(app.getContentResolver().getPersistedUriPermissions().get(0).isWritePermission());
        // The last progress for the job reaches exactly 1.0.
        TestMedia.await(() -> Double.valueOf(1.0).equals(progress.get(record.id)));
        // Twice the tempo: a 16-bit mono WAV of about half the samples.
        ByteBuffer out = ByteBuffer.wrap(Files.readAllBytes(new File(target.getPath()).toPath())).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(8000, out.getInt(24));
        assertEquals(out.capacity() - 44, out.getInt(40));
        // One second at 8000 Hz is 8000 samples; at twice the tempo about 4000 remain, that is
        // data bytes divided by 2, within 400.
        assertEquals(4000.0, out.getInt(40) / 2.0, 400.0);
        // The progress notification was shown, and removed when the job ended.
        TestMedia.await(() -> !service.progressNotification.shown);
        assertEquals(ProgressNotification.NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void aRequestThatIsNotJsonQueuesNothing() throws Exception {
        SavingService service = create();
        ISavingService binder = bind(service);
        // Forgets earlier starts so only starts caused by this test are seen.
        shadowOf(app).clearStartedServices();
        // Malformed JSON and an ADD_ITEM without requestData both return START_STICKY but start
        // nothing and queue nothing.
        assertEquals(Service.START_STICKY, service.onStartCommand(addItem("{not json", null), 0, 1));
        assertEquals(Service.START_STICKY, service.onStartCommand(new Intent(ACTION + "ADD_ITEM"), 0, 2));
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(binder.listTasks().isEmpty());
    }

    @Test
    public void aJobOfUnknownTypeIsMarkedFailedWithItsMessage() throws Exception {
        SavingService service = create();
        ISavingService binder = bind(service);
        shadowOf(app).clearStartedServices();
        // A request of type 1 is still stored and queued, and the service announces HAS_TASK.
        service.onStartCommand(addItem("{\"type\":1}", Uri.parse("content://docs/document/1")), 0, 1);
        assertEquals(ACTION + "HAS_TASK", shadowOf(app).getNextStartedService().getAction());
        // The worker then fails it with the message "unknown request".
        TestMedia.await(() -> ended(binder));
        SavedFileRecord record = only(binder);
        assertEquals(SavedFileRecord.STATE_FAILED, record.state);
        assertEquals("unknown request", record.message);
        // Only a type 2 request records its target.
        assertFalse(new JSONObject(record.request).has("target_uri"));
    }

    @Test
    public void takeReadPermissionPersistsAReadGrant() {
        SavingService service = create();
        Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3Ain.mp3");
        // The URI travels as the intent's data.
        controller.withIntent(new Intent(ACTION + "TAKE_READ_PERMISSION", uri)).startCommand(0, 1);
        List<UriPermission> grants = service.getContentResolver().getPersistedUriPermissions();
        // Exactly one persisted grant, for that URI, readable.
        assertEquals(1, grants.size());
        assertEquals(uri, grants.get(0).getUri());
        assertTrue(grants.get(0).isReadPermission());
    }

    @Test
    public void startCommandsReturnStickyExceptNoTask() {
        SavingService service = create();
        // Of the actions tried, NO_TASK alone returns START_NOT_STICKY; unknown actions and a null
        // intent stay sticky.
        assertEquals(Service.START_STICKY, service.onStartCommand(new Intent(ACTION + "HAS_TASK"), 0, 1));
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(new Intent(ACTION + "NO_TASK"), 0, 2));
        assertEquals(Service.START_STICKY, service.onStartCommand(new Intent(ACTION + "CHECK"), 0, 3));
        assertEquals(Service.START_STICKY, service.onStartCommand(new Intent("other"), 0, 4));
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 5));
    }

    @Test
    public void checkStopsAnIdleServiceAndTheNextRunGoesOnWithTheJobTheLastOneLeft() throws Exception {
        SavingService service = create();
        shadowOf(app).clearStartedServices();
        // With no job stored, CHECK answers by starting the service with NO_TASK.
        controller.withIntent(new Intent(ACTION + "CHECK")).startCommand(0, 1);
        TestMedia.await(() -> shadowOf(app).peekNextStartedService() != null);
        assertEquals(ACTION + "NO_TASK", shadowOf(app).getNextStartedService().getAction());
        // A long job that the service's end cuts short stays queued.
        Uri source = TestMedia.writeWav(app, "long.wav", 8000, 1, 300);
        TestMedia.shadowDecoder(source);
        Uri target = Uri.fromFile(new File(app.getFilesDir(), "out.wav"));
        // 300 seconds of audio, so the job is still being written when the service is destroyed.
        JSONObject request = new JSONObject().put("type", 2).put("source_uri", source.toString()).put("tempo", 2.0);
        bind(service);
        controller.withIntent(addItem(request.toString(), target)).startCommand(0, 2);
        // Waits for progress above 0, so the job is interrupted mid-write.
        TestMedia.await(() -> !progress.isEmpty() && progress.values().iterator().next() > 0);
        controller.destroy();
        // Destroy stops the worker before the next service is created.
        TestMedia.await(() -> !service.coordinator.alive);
        // The next run: CHECK finds the job, and the worker takes it up again.
        shadowOf(app).clearStartedServices();
        // A new service instance, started with CHECK, reads the jobs the last one stored.
        controller = Robolectric.buildService(SavingService.class, new Intent(ACTION + "CHECK")).create().startCommand(0, 1);
        TestMedia.await(() -> shadowOf(app).peekNextStartedService() != null);
        assertEquals(ACTION + "HAS_TASK", shadowOf(app).getNextStartedService().getAction());
        ISavingService binder = bind(controller.get());
        // The job left queued is written to the end this time.
        TestMedia.await(() -> ended(binder));
        assertEquals(SavedFileRecord.STATE_DONE, only(binder).state);
    }

    /** The host's documents provider (SAF) over the app's files dir: opens and deletes a document by its file name. */
    public static final class Documents extends DocumentsProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public void deleteDocument(String documentId) {
            // The result of File.delete is ignored; deleteSavedFile is checked through the file's
            // absence instead.
            new File(getContext().getFilesDir(), documentId).delete();
        }

        @Override
        public Cursor queryRoots(String[] projection) {
            // The query methods return null; the tests only open and delete documents.
            return null;
        }

        @Override
        public Cursor queryDocument(String documentId, String[] projection) {
            return null;
        }

        @Override
        public Cursor queryChildDocuments(String parentId, String[] projection, String sortOrder) {
            return null;
        }

        @Override
        public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal) throws java.io.FileNotFoundException {
            // The document id is the file name under the files dir; parseMode turns the mode
            // string into open flags.
            return ParcelFileDescriptor.open(new File(getContext().getFilesDir(), documentId), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Test
    public void boundClientsCancelAndDeleteJobs() throws Exception {
        ProviderInfo info = new ProviderInfo();
        info.authority = "docs";
        info.exported = info.grantUriPermissions = true;
        info.readPermission = info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        Robolectric.buildContentProvider(Documents.class).create(info);
        Uri source = TestMedia.writeWav(app, "in.wav", 8000, 1, 0.1);
        TestMedia.shadowDecoder(source);
        File document = new File(app.getFilesDir(), "out.wav");
        SavingService service = create();
        ISavingService binder = bind(service);
        JSONObject request = new JSONObject().put("type", 2).put("source_uri", source.toString());
        // One type 2 job written through the provider, then one type 1 job with no target, which
        // ends failed.
        service.onStartCommand(addItem(request.toString(), Uri.parse("content://docs/document/out.wav")), 0, 1);
        service.onStartCommand(addItem("{\"type\":1}", null), 0, 2);
        // Jobs are listed in the order they were added; the second one ending means both have
        // ended.
        TestMedia.await(() -> binder.listTasks().size() == 2 && binder.listTasks().get(1).state != SavedFileRecord.STATE_QUEUED);
        long saved = binder.listTasks().get(0).id, other = binder.listTasks().get(1).id;
        assertEquals(SavedFileRecord.STATE_DONE, binder.listTasks().get(0).state);
        assertTrue(document.exists());
        // Deleting a saved job removes its record and the document behind it.
        binder.deleteSavedFile(saved);
        TestMedia.await(() -> binder.listTasks().size() == 1);
        assertFalse(document.exists());
        // Cancelling removes the failed job's record as well, leaving the list empty.
        binder.cancelTask(other);
        TestMedia.await(() -> binder.listTasks().isEmpty());
    }

    /** The worker's word that it found a job holds the wake lock, even when a second job has already renewed the token. */
    @Test
    public void aJobRunsUnderTheWakeLockWhenASecondOneFollowsRightAway() throws Exception {
        // 300 seconds, so the first job is still being written while the second change arrives.
        Uri source = TestMedia.writeWav(app, "long.wav", 8000, 1, 300);
        TestMedia.shadowDecoder(source);
        SavingService service = create();
        ISavingService binder = ISavingService.Stub.asInterface(service.onBind(new Intent()));
        TestMedia.await(() -> !service.wakeLockAcquirer.wakeLock.isHeld()); // the worker found no job
        String request = new JSONObject().put("type", 2).put("source_uri", source.toString()).toString();
        Uri target = Uri.fromFile(new File(app.getFilesDir(), "out.wav"));
        // The same request twice, so two jobs are stored back to back.
        service.onStartCommand(addItem(request, target), 0, 1);
        service.onStartCommand(addItem(request, target), 0, 2);
        service.taskQueue.executor.submit(() -> { }).get(); // both stored, each change posted to the main thread
        // Polls every 5 ms and fails after 5 seconds if both jobs are not listed.
        for (long end = System.currentTimeMillis() + 5000; binder.listTasks().size() < 2; Thread.sleep(5)) {
            assertTrue("2 jobs stored", System.currentTimeMillis() < end);
        }
        shadowOf(Looper.getMainLooper()).runOneTask(); // the first change wakes the worker with its token
        // The worker reports job 1 under that token, then starts writing it; the second change renews the token.
        while (!new File(target.getPath()).exists()) Thread.sleep(1);
        // Runs the rest of the main looper's tasks, including the second change that renews the
        // token.
        ShadowLooper.idleMainLooper();
        // The lock stays held, and job 1 is still queued because it is being written.
        assertTrue(service.wakeLockAcquirer.wakeLock.isHeld());
        assertEquals(SavedFileRecord.STATE_QUEUED, binder.listTasks().get(0).state);
    }

    @Test
    public void destroyStopsTheWorkerShutsTheQueueAndReleasesTheWakeLock() throws Exception {
        SavingService service = create();
        // Cleared so tearDown does not destroy the service again.
        controller.destroy();
        controller = null;
        // Waits for the worker to stop and the task queue's executor to finish its tasks.
        TestMedia.await(() -> !service.coordinator.alive && service.taskQueue.executor.isTerminated());
        // After destroy the worker no longer accepts jobs, and both the service's held flag and
        // the wake lock itself are released.
        assertFalse(service.coordinator.acceptingTasks.get());
        assertFalse(service.wakeLockAcquirer.held);
        assertFalse(service.wakeLockAcquirer.wakeLock.isHeld());
    }
}

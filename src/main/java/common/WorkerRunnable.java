package common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.ParcelFileDescriptor;

import app.about.SavedStateAction;

import com.galratec.musicplayer.savingservice.SavingCoordinator;

import core.LockCondition;

import decoding.DecoderFactory;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kotlin.jvm.functions.Function1;

import pcm.DecodedChunk;
import pcm.Decoder;
import pcm.PcmFormat;

import persistence.SavedFilesDatabase;

import requests.FileSaveTask;
import requests.SaveTask;
import requests.SavedFileRecord;

import stretch.StretchEngine;
import stretch.StretchParams;
import stretch.TimeStretcher;

/**
 * The "SavingThread" body (kind 1, the only one). It sleeps until the coordinator is ready, then
 * runs the queued jobs one by one, oldest first: decodes the source, applies the job's tempo, pitch
 * and rate through the playback stretcher, writes the result as a 16-bit PCM WAV file to the target, marks
 * the row done (or failed), and reports each job and its progress to the coordinator's listener.
 * Cancelled jobs lose their output and their row; a job cut short by the service's end stays
 * queued.
 */
public final class WorkerRunnable implements Runnable
{
    /** Reads the oldest queued job, or null. */
    private static final Function1<SavedFilesDatabase, SavedFileRecord> NEXT_QUEUED = helper -> {
        // The queued state is passed as a bound argument. Ordering by id with a limit of 1 picks
        // the oldest job.
        String[] args = new String[]{String.valueOf(SavedFileRecord.STATE_QUEUED)};
        try (Cursor cursor = helper.getReadableDatabase().query("SavedFiles", SavedFilesDatabase.COLUMNS, "state = ?", args, null, null, "id", "1")) {
            // An empty result gives null. Try-with-resources closes the cursor even if readRecord
            // throws.
            return cursor.moveToFirst() ? SavedFilesDatabase.readRecord(cursor) : null;
        }
    };
    public final int kind;
    public final SavingCoordinator coordinator;
    /** Id of the job being written, or -1. */
    public long current = -1;
    /** Set when the running job was cancelled. */
    public boolean cancelled;

    public WorkerRunnable(int kind, SavingCoordinator coordinator)
    {
        this.kind = kind;
        this.coordinator = coordinator;
    }

    @Override
    public void run()
    {
        SavingCoordinator coordinator = this.coordinator;
        LockCondition queueLock = coordinator.taskQueue;
        // alive is set before the loop and cleared in finally, both under the queue lock with
        // signalAll, so waiters see the worker start and stop.
        setAlive(true);
        try {
            while (coordinator.acceptingTasks.get()) {
                Object token;
                queueLock.lock.lock();
                try {
                    // The wait ends only when a producer sets ready or the service stops
                    // accepting, and spurious wakeups loop back. Being uninterruptible, an
                    // interrupt does not end it.
                    while (!coordinator.ready && coordinator.acceptingTasks.get()) {
                        queueLock.condition.awaitUninterruptibly();
                    }
                    // ready is cleared under the lock, so a producer setting it later causes one
                    // more pass instead of being lost.
                    coordinator.ready = false;
                    // The token is read in the same locked section as ready, so it belongs to the
                    // wake-up being handled.
                    token = coordinator.validityToken;
                } finally {
                    queueLock.lock.unlock();
                }
                // Accepting is checked again here, because clearing it also ends the wait.
                if (!coordinator.acceptingTasks.get()) {
                    break;
                }
                // Cancels are taken before the queue is read. current is -1 here, so every pending
                // id is deleted and none is started.
                checkCancelled();
                SavedFileRecord next = coordinator.dbHelper.use(NEXT_QUEUED);
                // Tells the listener, for this token, whether a job was found.
                coordinator.listener.onTokenChanged(token, next != null);
                if (next != null) {
                    runJob(SaveTask.Parser.fromRecord(next));
                    // The next job is read afresh, as jobs may have been added or cancelled
                    // meanwhile.
                    queueLock.lock.lock();
                    try {
                        coordinator.ready = true;
                    } finally {
                        queueLock.lock.unlock();
                    }
                }
            }
        } finally {
            // The database is closed and alive cleared even if the loop throws.
            coordinator.dbHelper.close();
            setAlive(false);
        }
    }

    private void setAlive(boolean alive)
    {
        LockCondition queueLock = this.coordinator.taskQueue;
        queueLock.lock.lock();
        try {
            this.coordinator.alive = alive;
            queueLock.condition.signalAll();
        } finally {
            queueLock.lock.unlock();
        }
    }

    private void runJob(SaveTask task)
    {
        SavingCoordinator coordinator = this.coordinator;
        // A task that is not a FileSaveTask is marked failed and never reaches the listener.
        if (!(task instanceof FileSaveTask)) {
            markFailed(task, "unknown request");
            return;
        }
        FileSaveTask fileTask = (FileSaveTask) task;
        // current and cancelled are set before any listener call. From here on, a cancel for this
        // id stops the job instead of deleting it.
        this.current = fileTask.id;
        this.cancelled = false;
        coordinator.listener.onTaskAdded(fileTask);
        coordinator.listener.onProgressChanged(fileTask, 0.0);
        try {
            boolean finished = save(fileTask);
            // A cancel outranks both success and failure: the saved-file entry is deleted.
            if (this.cancelled) {
                coordinator.deleteSavedFile(fileTask.id);
            } else if (finished) {
                coordinator.dbHelper.use(new SavedStateAction(2, fileTask));
                // Full progress is sent only after the row has been updated.
                coordinator.listener.onProgressChanged(fileTask, 1.0);
            }
        } catch (Throwable error) {
            // Any Throwable, Errors included, ends only this job, and the loop goes on to the
            // next.
            error.printStackTrace();
            if (this.cancelled) {
                coordinator.deleteSavedFile(fileTask.id);
            } else {
                // String.valueOf turns a null message into "null", so the column always gets a
                // value.
                markFailed(fileTask, String.valueOf(error.getMessage()));
            }
        }
        // current is reset before onTaskRemoved, so later cancels for this id delete by id.
        this.current = -1;
        coordinator.listener.onTaskRemoved(fileTask);
    }

    /**
     * Takes the cancel requests: the running job stops at its next step, the others are deleted
     * now. Returns whether the running job was cancelled.
     */
    public boolean checkCancelled()
    {
        // drainPendingIds is called only while notifyPending is set.
        if (this.coordinator.notifyPending.get()) {
            for (Object id : this.coordinator.drainPendingIds()) {
                // The boxed id is unboxed and compared with current, which is -1 while no job
                // runs.
                if ((Long) id == this.current) {
                    this.cancelled = true;
                } else {
                    this.coordinator.deleteSavedFile((Long) id);
                }
            }
        }
        // cancelled stays true until runJob starts the next job, so later calls keep returning
        // true.
        return this.cancelled;
    }

    /**
     * Writes the processed copy of the job's source to its target. Returns false when the job was
     * cancelled or the service ended first.
     */
    private boolean save(FileSaveTask task) throws IOException
    {
        SavingCoordinator coordinator = this.coordinator;
        Context context = coordinator.context;
        // A source that cannot be opened throws here, and runJob marks the job failed.
        Decoder decoder = DecoderFactory.open(context, task.sourceUri());
        try {
            decoder.start();
            PcmFormat format = decoder.getPcmFormat();
            // Tempo, pitch and rate are each set on both the stretcher and its processor, so the
            // two always hold the same values.
            TimeStretcher stretcher = new TimeStretcher(format, StretchEngine.SONIC, new StretchParams(0));
            stretcher.tempo = task.tempo;
            stretcher.processor.setTempo(task.tempo);
            stretcher.pitch = task.pitch;
            stretcher.processor.setPitch(task.pitch);
            stretcher.rate = task.rate;
            stretcher.processor.setRate(task.rate);
            // Mode "rwt" truncates the target, so a shorter rewrite leaves no old bytes past its
            // end.
            try (ParcelFileDescriptor file = context.getContentResolver().openFileDescriptor(task.targetUri(), "rwt");
                 FileOutputStream output = new FileOutputStream(file.getFileDescriptor())) {
                // The header is written again at the end, when the data size is known.
                output.write(wavHeader(format, 0));
                // One 16 KiB buffer is reused for every drain of this job.
                byte[] buffer = new byte[16384];
                long dataBytes = 0;
                long decodedBytes = 0;
                // Decoded bytes per microsecond. Example: 44100 Hz with 4-byte frames gives 44100
                // * 4 / 1e6 = 0.1764.
                double bytesPerUs = format.sampleRate * (double) format.frameSize() / 1000000.0;
                long duration = decoder.getDuration();
                double reported = 0.0;
                while (!decoder.isEnded()) {
                    // Checked before each decode step. Returning false leaves the file with the
                    // zero-size header written first.
                    if (checkCancelled() || !coordinator.acceptingTasks.get()) {
                        return false;
                    }
                    decoder.decode();
                    DecodedChunk chunk = decoder.getChunk();
                    if (chunk != null) {
                        // chunk.end is exclusive, so end - offset is the byte count.
                        int length = chunk.end - chunk.offset;
                        stretcher.input.write(chunk.data, chunk.offset, length);
                        dataBytes += drain(stretcher, output, buffer);
                        decodedBytes += length;
                    }
                    // Progress follows decoded input, not written output, since tempo changes the
                    // output length. Example: 1,764,000 bytes / 0.1764 = 10,000,000 us of a
                    // 20,000,000 us track gives 0.5. It stays 0 when duration is unknown.
                    double fraction = duration > 0 ? Math.min(1.0, decodedBytes / bytesPerUs / duration) : 0.0;
                    // Progress goes out in steps of at least 1%.
                    if (fraction - reported >= 0.01) {
                        reported = fraction;
                        coordinator.listener.onProgressChanged(task, fraction);
                    }
                }
                // flush releases the samples the stretcher still holds. They are drained before
                // the header so dataBytes counts them.
                stretcher.flush();
                dataBytes += drain(stretcher, output, buffer);
                // Moving back to the start makes the final header overwrite the placeholder in
                // place.
                output.getChannel().position(0);
                output.write(wavHeader(format, dataBytes));
            } finally {
                // The stretcher is released on every exit, including the early return false.
                stretcher.release();
            }
            return true;
        } finally {
            // The decoder is released on every path, even when the stretcher or the target fails
            // to open.
            decoder.release();
        }
    }

    /**
     * Moves what the stretcher has ready to the output; returns the bytes written.
     */
    private static long drain(TimeStretcher stretcher, FileOutputStream output, byte[] buffer) throws IOException
    {
        long written = 0;
        int available;
        // Each pass reads at most one buffer. A read of 0 or less ends the loop even if available
        // still reports bytes.
        while ((available = stretcher.output.available()) > 0) {
            int read = stretcher.output.read(buffer, 0, Math.min(available, buffer.length));
            if (read <= 0) {
                break;
            }
            output.write(buffer, 0, read);
            written += read;
        }
        return written;
    }

    /**
     * The 44-byte header of a 16-bit PCM WAV file holding dataBytes of samples.
     */
    private static byte[] wavHeader(PcmFormat format, long dataBytes)
    {
        // 44 bytes: 12 for RIFF/WAVE, 24 for the fmt chunk, 8 for the data chunk head, all
        // little-endian as WAV requires.
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its first 8 bytes, so 36 + data. Example: 1000
        // data bytes give 1036.
        header.put(new byte[]{'R', 'I', 'F', 'F'}).putInt((int) (36 + dataBytes));
        header.put(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '}).putInt(16);
        // Format code 1 is integer PCM.
        header.putShort((short) 1).putShort((short) format.channels).putInt(format.sampleRate);
        // Byte rate is sampleRate * frameSize (44100 * 4 = 176400), block align is frameSize, and
        // samples are 16 bits, matching the decoder's output.
        header.putInt(format.sampleRate * format.frameSize()).putShort((short) format.frameSize()).putShort((short) 16);
        header.put(new byte[]{'d', 'a', 't', 'a'}).putInt((int) dataBytes);
        return header.array();
    }

    private void markFailed(SaveTask task, String message)
    {
        ContentValues values = new ContentValues();
        values.put("state", SavedFileRecord.STATE_FAILED);
        values.put("message", message);
        String[] args = new String[]{String.valueOf(task.id)};
        // Only the row with the task's id changes. A missing row changes nothing.
        Function1<SavedFilesDatabase, Integer> update = helper -> helper.getWritableDatabase().update("SavedFiles", values, "id = ?", args);
        this.coordinator.dbHelper.use(update);
    }
}

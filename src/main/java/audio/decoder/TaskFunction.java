/*
 * Runs one of three actions on its argument, chosen by the action code. Code 0 starts the decoder
 * on the worker and marks the state as started. Code 1 formats a number. Any other code deletes
 * the saved-file row of the payload's record.
 */
package audio.decoder;

import persistence.SavedFilesDatabase;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import codec.Decoder;

import requests.SaveTask;

import java.text.DecimalFormat;

public final class TaskFunction extends Lambda implements Function1 {

    public final int action;
    public final Object payload;
    public TaskFunction(int action, Object payload) {
        super(1);
        this.action = action;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object o) {
        if(action == 0) {
            Decoder decoder= (Decoder) o;
            Intrinsics.checkNotNullParameter(decoder, "it");
            decoder.start();
            ((DecoderState) payload).isStarted = true;
            return Unit.INSTANCE;
        } else if (action==1) {
            // Integer division is avoided by casting first. For example, 255 gives (255 - 240) /
            // 10 = 1.5 and 0 gives -24.0, which are then formatted with the payload's
            // DecimalFormat.
            double value = (double)(((Number) o).intValue() - 240) / 10;
            String formatted = ((DecimalFormat) payload).format(value);
            return formatted != null ? formatted : "";
        } else {
            SavedFilesDatabase databaseHelper = (SavedFilesDatabase) o;
            Intrinsics.checkNotNullParameter(databaseHelper, "it");
            String id = String.valueOf(((SaveTask) payload).record.id);
            // Returns Boolean true only if at least one row with that id was deleted.
            return databaseHelper.getWritableDatabase().delete("SavedFiles", "id = ?", new String[]{id}) > 0;
        }
    }
}

package library;

import android.app.Activity;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.galratec.musicplayer.R;

import java.io.Serializable;

import app.about.ActionClickListener;
import app.about.CancelClickListener;
import kotlin.jvm.functions.Function1;

/**
 * A dialog asking for one line of text; OK hands a Result to the callback.
 */
public final class TextInputDialog {
    public static final String DEFAULT_VALUE = "";

    /**
     * The dialog's input field and the value it was opened for (null gives DEFAULT_VALUE).
     */
    public static final class Holder {
        public final EditText input;
        public final String value;

        public Holder(EditText input, String value) {
            this.input = input;
            this.value = value;
        }
    }

    /**
     * The text typed (value) and the value the dialog was opened for (name).
     */
    public static final class Result {
        public final String value;
        public final String name;

        public Result(String value, String name) {
            this.value = value;
            this.name = name;
        }
    }

    /**
     * F must be both a function and Serializable. value may be null: the field then starts empty
     * and the holder keeps null.
     */
    public static <F extends Function1<Result, ?> & Serializable> void show(Activity activity, int titleRes, String value, F callback) {
        EditText input = new EditText(activity);
        // One line only, so Enter adds no line break to the value.
        input.setSingleLine(true);
        if (value != null) {
            input.setText(value);
        }
        // The holder keeps the opening value as given, null included, beside the field that OK
        // reads.
        Holder holder = new Holder(input, value);
        new AlertDialog.Builder(activity)
            .setTitle(titleRes)
            .setView(input)
            .setPositiveButton(R.string.ok, new ActionClickListener(1, callback, holder))
            .setNegativeButton(R.string.cancel, new CancelClickListener(0))
            .show();
    }
}

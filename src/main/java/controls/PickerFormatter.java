package controls;

import android.widget.NumberPicker;

import audio.decoder.TaskFunction;

/**
 * Labels each picker index with the formatter's text (TaskFunction kind 1).
 */
public final class PickerFormatter implements NumberPicker.Formatter {
    public final TaskFunction formatter;

    public PickerFormatter(TaskFunction formatter) {
        this.formatter = formatter;
    }

    @Override
    public final String format(int value) {
        // The formatter must give a String for every index; any other type throws
        // ClassCastException.
        return (String) formatter.invoke(value);
    }
}

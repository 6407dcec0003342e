package app.about;

import android.app.Activity;

/**
 * A licence shown in the library details: its name, and its text (or a link to it).
 */
public interface License {
	/**
	 * Returns the licence text itself, or a link to it when the text is not included.
	 */
	String loadText(Activity context);

	String getName();
}

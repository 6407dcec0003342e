/*
 * Keeps the registry of known licenses and builds the dialog that lists the libraries used. The
 * static block fills LICENSES in a fixed order: three licenses read from asset files and two whose
 * text is a fixed web address. showLicenses reads licenses/index.json, builds the developer,
 * website and license-key tables, turns each library object into a Library through LibraryParser,
 * and lists their names. Tapping a name goes to ActionClickListener variant 0. setDetailRow fills
 * or hides one labelled row of the detail view that listener shows.
 */
package app.about;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galratec.musicplayer.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.StringUtils;

public final class LicenseUtils {
	/**
	 * Keys must match the strings in the index's "licenses" array; LibraryParser throws on any key
	 * missing here.
	 */
	public static final LinkedHashMap<String, License>
		LICENSES = new LinkedHashMap<>(MapsKt.mapCapacity(5));
	
	static {
		License apache2AssetLicense = new AssetLicense("Apache License, Version 2.0", "apache_2_0.txt"),
				bsd3AssetLicense = new AssetLicense("The 3-Clause BSD License", "bsd_3.txt"),
				lgpl2_1AssetLicense = new AssetLicense("GNU Lesser General Public License version 2.1", "lgpl_2_1.txt");
		// For this license and the next, loadText returns a web address instead of the license
		// body.
		License androidSdkLicense = new License() {
			
			@Override
			public String loadText(Activity context) {
				return "https://developer.android.com/studio/terms.html";
			}
			
			@Override
			public String getName() {
				return "Android Software Development Kit License";
			}
		};
		License playCoreLicense = new License() {
			
			@Override
			public String loadText(Activity context) {
				return "https://developer.android.com/guide/playcore/license";
			}
			
			@Override
			public String getName() {
				return "Play Core Software Development Kit Terms of Service";
			}
		};
		
		Pair<String, License>[] licenses =
				new Pair[] {new Pair<String, License>("APACHE_2_0", apache2AssetLicense),
						new Pair<String, License>("BSD_3", bsd3AssetLicense),
						new Pair<String, License>("LGPL_2_1", lgpl2_1AssetLicense),
						new Pair<String, License>("ASDKL", androidSdkLicense),
						new Pair<String, License>("PLAYCORE", playCoreLicense)
				};
		for(Pair<String, License> license:licenses)
			LICENSES.put(license.getFirst(), license.getSecond());
	}
	
	/**
	 * Reads the asset and parses the JSON on the calling thread, then shows the dialog. Read and
	 * JSON errors are rethrown unchecked as they are.
	 */
	public static void showLicenses(final Activity context){
		try (BufferedReader is = new BufferedReader(new InputStreamReader(
				context.getAssets().open("licenses/index.json"), Charsets.UTF_8))){
			JSONObject obj = new JSONObject(TextStreamsKt.readText(is));
			// The three tables are built before the libraries because each library object refers
			// to them by position.
			JSONArray array = obj.getJSONArray("devs");
			ArrayList<Developer> develops = new ArrayList<>(array.length());
			for(int i = 0, len = array.length(); i < len; i++)
				develops.add(new Developer(array.getJSONObject(i)));
			
			array = obj.getJSONArray("websites");
			ArrayList<String> websites = new ArrayList<>(array.length());
			for(int i = 0, len = array.length(); i < len; i++)
				websites.add(array.getString(i));
			
			array = obj.getJSONArray("licenses");
			ArrayList<String> licenses = new ArrayList<>(array.length());
			for(int i = 0, len = array.length(); i < len; i++)
				licenses.add(array.getString(i));
			array = obj.getJSONArray("libraries");
			ArrayList<Library> entries = StringUtils.mapObjects(array, new LibraryParser(licenses, websites, develops));
			
			// Names keep the order of entries, so the which index given to the click listener
			// picks the matching Library.
			String[] names = new String[entries.size()];
			for(int i = 0; i < names.length; i++)
				names[i] = entries.get(i).name;
			
			AlertDialog.Builder dialog = new AlertDialog.Builder(context);
			dialog.setTitle(R.string.libraries_used);
			dialog.setItems(names, new ActionClickListener(0, entries, context));
			dialog.setPositiveButton(2131689512, new CancelClickListener(0));
			dialog.show();
		}catch(IOException | JSONException e) {
			throw sneakyThrow(e);
		}
	}

	@SuppressLint("SetTextI18n")
	public static void setDetailRow(View parent, int viewId, String label, String text) {
		TextView view = parent.findViewById(viewId);

		// A null text hides the row. Otherwise the label is written above the text: for example
		// "Website" and "x" display as "Website:\nx".
		if (text == null) {
			view.setVisibility(View.GONE);
		} else {
			view.setText(label + ":\n" + text);
		}
	}

	// rethrows a checked exception without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

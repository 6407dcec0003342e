/*
 * Turns one library object from the license index JSON into a Library. The object points into
 * shared tables by position: "l" into the license keys, "w" into the websites and each element of
 * "d" into the developers. The key is then looked up in LicenseUtils.LICENSES. "n" is required,
 * while "i" and "lh" may be absent.
 */
package app.about;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.StringUtils;

public final class LibraryParser extends Lambda implements Function1 {
	public final List<String> licenseNames, websiteNames;
	public final List<Developer> developers;
	public LibraryParser(ArrayList<String> licenses, ArrayList<String> websites, ArrayList<Developer> develops) {
		super(1);
		this.licenseNames = licenses;
		this.websiteNames = websites;
		this.developers = develops;
	}
	@Override
	public final Object invoke(Object o) {
		JSONObject j = (JSONObject) o;
		String title;
		try{
			title = j.getString("n");
			String info = StringUtils.getStringOrNull("i", j);
			int licence = j.getInt("l");
			// Throws if the key has no registered License, and throws on an index that is out of
			// range.
			License licenseDl = Objects.requireNonNull(LicenseUtils.LICENSES.get(licenseNames.get(licence)));
			String licence2 = StringUtils.getStringOrNull("lh", j);
			String url;
			
			url = null;
			// "w" is turned into a string and parsed back to an int; when it is absent, url stays
			// null and the website row is hidden.
			String webPageIndex = j.has("w") ? String.valueOf(j.getInt("w")) : null;
			if(webPageIndex != null)
				url = websiteNames.get(Integer.parseInt(webPageIndex));
			
			// Stays null when "d" is absent, which hides the developers row; a present but empty
			// array yields an empty list.
			ArrayList<Developer> developerList = null;
			JSONArray developJson = j.has("d")?j.getJSONArray("d"):null;
			if(developJson != null){
				developerList = new ArrayList<>(developJson.length());
				for(int i = 0, len = developJson.length(); i < len; i++)
					developerList.add(developers.get(developJson.getInt(i)));
			}
			return new Library(title, info, licenseDl, licence2, url, developerList);
		}catch(JSONException e){
			// JSON errors propagate as the original JSONException without being wrapped.
			throw sneakyThrow(e);
		}
	}

	// rethrows a checked exception without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

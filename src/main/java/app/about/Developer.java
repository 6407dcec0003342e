/*
 * A developer parsed from JSON: "name" is required and its absence throws, while "url" is optional
 * and is then null.
 */
package app.about;

import util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class Developer {
	public final String name;
	public final String url;
	
	public Developer(JSONObject obj) throws JSONException{
		name = obj.getString("name");
		url = StringUtils.getStringOrNull("url", obj);
	}
}

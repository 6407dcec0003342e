package app.about;

import java.util.List;

/**
 * One library of the licences list, as read from licenses/index.json; info, licenseHeader,
 * website and developers may be null.
 */
public final class Library {
	public final String name;
	public final String info;
	public final License license;
	public final String licenseHeader;
	public final String website;
	public final List<Developer> developers;

	/**
	 * Nothing is checked: every value is stored as given, so readers must test the nullable info,
	 * licenseHeader, website and developers.
	 */
	public Library(String name, String info, License license, String licenseHeader, String website, List<Developer> developers) {
		this.name = name;
		this.info = info;
		this.license = license;
		this.licenseHeader = licenseHeader;
		this.website = website;
		this.developers = developers;
	}
}

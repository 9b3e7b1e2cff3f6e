package org.dormetra.common.ncip.model;

/**
 * 
 * 
 * This class represents a checked-in item in a library. Holds item and user plus other relevant info.
 * 
 */
public class NCIPItemCheckedInResponse {
	/**
	 * Both fields start null and change only through the setters.
	 */
	private NCIPItem item = null;
	private NCIPUser user = null;

	public NCIPItem getItem() {
		return item;
	}

	public NCIPUser getUser() {
		return user;
	}

	public void setItem(NCIPItem item) {
		this.item = item;
	}

	public void setUser(NCIPUser user) {
		this.user = user;
	}
}

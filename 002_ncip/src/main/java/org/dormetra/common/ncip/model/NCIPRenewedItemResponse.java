/*
 * Pairs an item with a user. Both fields start as null, and the accessors only store and return
 * them, with no checks or output.
 */
package org.dormetra.common.ncip.model;

public class NCIPRenewedItemResponse {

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

/*
 * Groups a list of organization names with one optional personal name. The list starts empty so
 * that addOrganizationName can be called at once, while setOrganizationNames replaces it with the
 * caller's list. personalName stays null until it is set.
 */
package org.dormetra.common.ncip.model;

import java.util.ArrayList;
import java.util.List;

public class NCIPNameInformation {

	private List<NCIPOrganizationNameInformation> organizationNames = new ArrayList<NCIPOrganizationNameInformation>();
	private NCIPPersonalNameInformation personalName = null;
	
	public List<NCIPOrganizationNameInformation> getOrganizationNames() {
		return organizationNames;
	}
	public NCIPPersonalNameInformation getPersonalName() {
		return personalName;
	}
	public void setOrganizationNames(
			List<NCIPOrganizationNameInformation> organizationNames) {
		this.organizationNames = organizationNames;
	}	
	public void addOrganizationName(
			NCIPOrganizationNameInformation organizationNames) {
		this.organizationNames.add(organizationNames);
	}
	public void setPersonalName(NCIPPersonalNameInformation personalName) {
		this.personalName = personalName;
	}
	
	
}

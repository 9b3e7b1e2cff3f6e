/*
 * Holds one organization name and its type as text. Both start as null, and the class has no
 * checks and no XML output of its own.
 */
package org.dormetra.common.ncip.model;

public class NCIPOrganizationNameInformation {

	private String organizationName = null;
	private String organizationNameType = null;
	
	public String getOrganizationName() {
		return organizationName;
	}
	public String getOrganizationNameType() {
		return organizationNameType;
	}
	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}
	public void setOrganizationNameType(String organizationNameType) {
		this.organizationNameType = organizationNameType;
	}
	
	
}

/*
 * Holds the optional details of one item as a plain bean, with no logic beyond storing and
 * returning values. Two nested objects, bibDescription and itemDescription, start as new empty
 * instances, so their getters return non-null values until a setter passes null. The other object
 * and text fields start as null. The three lists start empty and can be grown in place through the
 * add methods or replaced whole through the set methods. Getters hand out the stored objects and
 * lists themselves, so a caller that changes a returned list changes this object's state.
 */
package org.dormetra.common.ncip.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NCIPItemOptionalFields {

	private NCIPBibliographicDescription bibDescription = new NCIPBibliographicDescription();
	private String circulationStatus = null;
	private NCIPItemDescription itemDescription = new NCIPItemDescription();
	/**
	 * Each list field is the same instance that its getter returns and its add method grows. After
	 * a set call, adds go to the list that was passed in, so passing null there makes the next add
	 * throw a NullPointerException.
	 */
	private List<String> itemUseRestrictionTypes = new ArrayList<String>();
	private List<NCIPLocation> locations = new ArrayList<NCIPLocation>();
	private List<String> languages = new ArrayList<String>();
	private Date mandatedAction = null;
	private String physicalCondition = null;
	private String physicalConditionType = null;
	private String securityMarker = null;
	/**
	 * Primitive fields default to false and 0, so an unset flag or queue length looks the same as
	 * one set to those values.
	 */
	private boolean sensitizationFlag = false;
	private NCIPItem itemId = null;
	private NCIPRequestId requestId = null;
	private String electronicResource = null;
	private String electronicResourceFormat = null;
	private String referenceToElectronicResounce = null;
	private int holdQueueLength = 0;
	
	public NCIPItemOptionalFields() {
		super();
	}
	
	public NCIPBibliographicDescription getBibDescription() {
		return bibDescription;
	}
	public String getCirculationStatus() {
		return circulationStatus;
	}
	public NCIPItemDescription getItemDescription() {
		return itemDescription;
	}
	public List<String> getItemUseRestrictionTypes() {
		return itemUseRestrictionTypes;
	}
	public List<NCIPLocation> getLocations() {
		return locations;
	}
	public List<String> getLanguages() {
		return languages;
	}
	public Date getMandatedAction() {
		return mandatedAction;
	}
	public String getPhysicalCondition() {
		return physicalCondition;
	}
	public String getPhysicalConditionType() {
		return physicalConditionType;
	}
	public String getSecurityMarker() {
		return securityMarker;
	}
	public boolean getSensitizationFlag() {
		return sensitizationFlag;
	}
	public NCIPItem getItemId() {
		return itemId;
	}	
	public NCIPRequestId getRequestId() {
		return requestId;
	}
	public String getElectronicResource() {
		return electronicResource;
	}
	public String getElectronicResourceFormat() {
		return electronicResourceFormat;
	}
	public String getReferenceToElectronicResounce() {
		return referenceToElectronicResounce;
	}
	public int getHoldQueueLength() {
		return holdQueueLength;
	}
	public void setBibDescription(NCIPBibliographicDescription bibDescription) {
		this.bibDescription = bibDescription;
	}
	public void setCirculationStatus(String circulationStatus) {
		this.circulationStatus = circulationStatus;
	}
	public void setItemDescription(NCIPItemDescription itemDescription) {
		this.itemDescription = itemDescription;
	}
	/**
	 * Although its name is singular, this replaces the whole list rather than adding one entry.
	 */
	public void setItemUseRestrictionType(List<String> itemUseRestrictionTypes) {
		this.itemUseRestrictionTypes = itemUseRestrictionTypes;
	}
	/**
	 * Appends without checking for duplicates or null, so the same type can be listed twice.
	 */
	public void addItemUseRestrictionType(String newItemUseRestrictionType) {
		this.itemUseRestrictionTypes.add(newItemUseRestrictionType);
	}
	public void setLocations(List<NCIPLocation> locations) {
		this.locations = locations;
	}
	/**
	 * Locations keep the order of the add calls, and nothing stops the same location from being
	 * added twice.
	 */
	public void addLocation(NCIPLocation newlocation) {
		this.locations.add(newlocation);
	}
	public void setLanguages(List<String> languages) {
		this.languages = languages;
	}
	public void addLanguage(String newlanguage) {
		this.languages.add(newlanguage);
	}	
	public void setMandatedAction(Date mandatedAction) {
		this.mandatedAction = mandatedAction;
	}
	public void setPhysicalCondition(String physicalCondition) {
		this.physicalCondition = physicalCondition;
	}
	public void setPhysicalConditionType(String physicalConditionType) {
		this.physicalConditionType = physicalConditionType;
	}
	public void setSecurityMarker(String securityMarker) {
		this.securityMarker = securityMarker;
	}
	public void setSensitizationFlag(boolean sensitizationFlag) {
		this.sensitizationFlag = sensitizationFlag;
	}
	public void setItemId(NCIPItem itemId) {
		this.itemId = itemId;
	}	
	public void setRequestId(NCIPRequestId requestId) {
		this.requestId = requestId;
	}
	public void setElectronicResource(String electronicResource) {
		this.electronicResource = electronicResource;
	}
	public void setElectronicResourceFormat(String electronicResourceFormat) {
		this.electronicResourceFormat = electronicResourceFormat;
	}
	public void setReferenceToElectronicResounce(
			String referenceToElectronicResounce) {
		this.referenceToElectronicResounce = referenceToElectronicResounce;
	}
	public void setHoldQueueLength(int holdQueueLength) {
		this.holdQueueLength = holdQueueLength;
	}
}

/*
 * Carries a set of yes/no flags that say which pieces of information are wanted. Every flag is
 * false until its setter turns it on. The class only stores and returns the flags; nothing here
 * checks them against each other or acts on them. A new instance therefore asks for nothing, and
 * each wanted piece has to be switched on one at a time.
 */
package org.dormetra.common.ncip.model;

public class NCIPRequestedInformation {

	/**
	 * These first ten flags, up to sensitizationFlagRequested, share their names with fields of
	 * NCIPItemOptionalFields such as bibDescription, holdQueueLength, physicalCondition,
	 * securityMarker and sensitizationFlag.
	 */
	private boolean bibDescriptionRequested = false;
	private boolean circStatusRequested = false;
	private boolean electronicResourceRequested = false;
	private boolean holdQueueLengthRequested = false;
	private boolean itemDescriptionRequested = false;
	private boolean itemUseRestrictionTypeRequested = false;
	private boolean locationRequested = false;
	private boolean physicalConditionRequested = false;
	private boolean securityMarkerRequested = false;
	private boolean sensitizationFlagRequested = false;
	/**
	 * The eight flags from here to visibleUserIdRequested name user details, such as date of
	 * birth, address and language, rather than fields of NCIPItemOptionalFields.
	 */
	private boolean authenticationInputRequested = false;
	private boolean blockOrTrapRequested = false;
	private boolean dateOfBirthRequested = false;
	private boolean nameInformationRequested = false;
	private boolean userAddressInformationRequested = false;
	private boolean userLanguageRequested = false;
	private boolean userPrivilegeRequested = false;
	private boolean visibleUserIdRequested = false;
	
	/**
	 * The explicit constructor sets nothing itself, so all eighteen flags rely on their false
	 * initializers.
	 */
	public NCIPRequestedInformation() {
		super();
	}

	/**
	 * Each getter returns its flag unchanged and each setter overwrites it, so setting a flag
	 * twice keeps only the last value.
	 */
	public boolean isBibDescriptionRequested() {
		return bibDescriptionRequested;
	}

	public boolean isCircStatusRequested() {
		return circStatusRequested;
	}

	public boolean isElectronicResourceRequested() {
		return electronicResourceRequested;
	}

	public boolean isHoldQueueLengthRequested() {
		return holdQueueLengthRequested;
	}

	public boolean isItemDescriptionRequested() {
		return itemDescriptionRequested;
	}

	public boolean isItemUseRestrictionTypeRequested() {
		return itemUseRestrictionTypeRequested;
	}

	public boolean isLocationRequested() {
		return locationRequested;
	}

	public boolean isPhysicalConditionRequested() {
		return physicalConditionRequested;
	}

	public boolean isSecurityMarkerRequested() {
		return securityMarkerRequested;
	}

	public boolean isSensitizationFlagRequested() {
		return sensitizationFlagRequested;
	}

	public boolean isAuthenticationInputRequested() {
		return authenticationInputRequested;
	}

	public boolean isBlockOrTrapRequested() {
		return blockOrTrapRequested;
	}

	public boolean isDateOfBirthRequested() {
		return dateOfBirthRequested;
	}

	public boolean isNameInformationRequested() {
		return nameInformationRequested;
	}

	public boolean isUserAddressInformationRequested() {
		return userAddressInformationRequested;
	}

	public boolean isUserLanguageRequested() {
		return userLanguageRequested;
	}

	public boolean isUserPrivilegeRequested() {
		return userPrivilegeRequested;
	}

	public boolean isVisibleUserIdRequested() {
		return visibleUserIdRequested;
	}

	/**
	 * Setters take the value rather than only setting true, so they can also turn a flag back off.
	 */
	public void setBibDescriptionRequested(boolean bibDescriptionRequested) {
		this.bibDescriptionRequested = bibDescriptionRequested;
	}

	public void setCircStatusRequested(boolean circStatusRequested) {
		this.circStatusRequested = circStatusRequested;
	}

	public void setElectronicResourceRequested(boolean electronicResourceRequested) {
		this.electronicResourceRequested = electronicResourceRequested;
	}

	public void setHoldQueueLengthRequested(boolean holdQueueLengthRequested) {
		this.holdQueueLengthRequested = holdQueueLengthRequested;
	}

	public void setItemDescriptionRequested(boolean itemDescriptionRequested) {
		this.itemDescriptionRequested = itemDescriptionRequested;
	}

	public void setItemUseRestrictionTypeRequested(
			boolean itemUseRestrictionTypeRequested) {
		this.itemUseRestrictionTypeRequested = itemUseRestrictionTypeRequested;
	}

	public void setLocationRequested(boolean locationRequested) {
		this.locationRequested = locationRequested;
	}

	public void setPhysicalConditionRequested(boolean physicalConditionRequested) {
		this.physicalConditionRequested = physicalConditionRequested;
	}

	public void setSecurityMarkerRequested(boolean securityMarkerRequested) {
		this.securityMarkerRequested = securityMarkerRequested;
	}

	public void setSensitizationFlagRequested(boolean sensitizationFlagRequested) {
		this.sensitizationFlagRequested = sensitizationFlagRequested;
	}

	public void setAuthenticationInputRequested(
			boolean authenticationInputRequested) {
		this.authenticationInputRequested = authenticationInputRequested;
	}

	public void setBlockOrTrapRequested(boolean blockOrTrapRequested) {
		this.blockOrTrapRequested = blockOrTrapRequested;
	}

	public void setDateOfBirthRequested(boolean dateOfBirthRequested) {
		this.dateOfBirthRequested = dateOfBirthRequested;
	}

	public void setNameInformationRequested(boolean nameInformationRequested) {
		this.nameInformationRequested = nameInformationRequested;
	}

	public void setUserAddressInformationRequested(
			boolean userAddressInformationRequested) {
		this.userAddressInformationRequested = userAddressInformationRequested;
	}

	public void setUserLanguageRequested(boolean userLanguageRequested) {
		this.userLanguageRequested = userLanguageRequested;
	}

	public void setUserPrivilegeRequested(boolean userPrivilegeRequested) {
		this.userPrivilegeRequested = userPrivilegeRequested;
	}

	public void setVisibleUserIdRequested(boolean visibleUserIdRequested) {
		this.visibleUserIdRequested = visibleUserIdRequested;
	}
	
}

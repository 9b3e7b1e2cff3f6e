package org.dormetra.common.ncip.model;

import java.util.Date;

/**
 * NCIP Check-Out Item Response object.  
 * 
 * Once the NCIP Responder notes no transaction errors are present in the
 * Initiation Data, it attempts to check out the specified item using the
 * description provided by the Item Element, and the due date and
 * additional non-returnable / indeterminate loan period flags provided by
 * the Loan Properties Element.
 * 
 * Conditional on the client requesting it and the NCIP responder providing it,
 * the BibliographicDescription sub-element may return the bibliographic
 * details for the requested item, if this information is available in the
 * responder’s local systems.
 */
public class NCIPCheckOutItemResponse {
	/**
	 * The due date starts as null and both flags start as false. A response that was never given
	 * them reads as having no due date, with neither the non-returnable nor the
	 * indeterminate-period flag raised.
	 */
	private Date dateDue = null;
	private boolean nonReturnableFlag = false;
	private boolean indeterminateLoanPeriodFlag = false;
	private NCIPItem item = null;
	private NCIPUser user = null;
	
	/**
	 * Retrieve the returned due date of the item in regards to the CheckOutItemResponse.
	 * @return The due date of the item. 
	 */
	public Date getDateDue() {
		// The stored Date object itself is returned, so changing it changes this response.
		return dateDue;
	}
	
	/**
	 * Retrieve the status of the item in regards to the CheckOutItemResponse.
	 * @return The status of the non returnable item. 
	 */
	public boolean isNonReturnableFlag() {
		return nonReturnableFlag;
	}
	
	/**
	 * Retrieve the status of an item in regards to an indeterminate loan period.
	 * @return The status of the item in regards to an indeterminate loan period.
	 */
	public boolean isIndeterminateLoanPeriodFlag() {
		return indeterminateLoanPeriodFlag;
	}
	
	/**
	 * Retrieve the original item from the CheckOutResponse.
	 * @return The original item from the CheckOutResponse.
	 */
	public NCIPItem getItem() {
		return item;
	}
	
	/**
	 * Retrieve the original user from the CheckOutResponse.
	 * @return The original user from the CheckOutResponse.
	 */
	public NCIPUser getUser() {
		return user;
	}
	
	/**
	 * Set the due date of an item with regards to the CheckOutItemResponse.
	 * @param dateDue The due date of an item.
	 */
	public void setDateDue(Date dateDue) {
		// The Date is kept by reference; later changes made by the caller are visible here.
		this.dateDue = dateDue;
	}
	
	/**
	 * Sets the non returnable status of the item with regards to the CheckOutItemResponse.
	 * @param nonReturnableFlag The non returnable status of the item.
	 */
	public void setNonReturnableFlag(boolean nonReturnableFlag) {
		this.nonReturnableFlag = nonReturnableFlag;
	}
	
	/**
	 * Sets the indeterminate loan period status of the item with regards to the CheckOutItemResponse.
	 * @param indeterminateLoanPeriodFlag The indeterminate loan period status of the item.
	 */
	public void setIndeterminateLoanPeriodFlag(boolean indeterminateLoanPeriodFlag) {
		this.indeterminateLoanPeriodFlag = indeterminateLoanPeriodFlag;
	}
	
	/**
	 * Set the item in the CheckOutResponse message for the given item.
	 * @param item The item in the CheckOutResponse message for the given item.
	 */
	public void setItem(NCIPItem item) {
		this.item = item;
	}
	
	/**
	 * Set the user in the CheckOutResponse message for the given user.
	 * @param user The user in the CheckOutResponse message for the given user.
	 */
	public void setUser(NCIPUser user) {
		this.user = user;
	}
}

package org.dormetra.common.ncip.model;

/**
 * NCIP Check-In Item Response object.  
 * 
 * Once the NCIP Responder notes no transaction errors are present in the
 * Initiation Data, it attempts to check in the specified item using the
 * description provided by the Item Element.
 *
 * Conditional on the client requesting it and the NCIP responder providing it,
 * the BibliographicDescription sub-element may return the bibliographic
 * details for the requested item, if this information is available in the
 * responder’s local systems.
 * 
 * Optionally the NCIP Responder may provide a Routing Information Element.
 * 
 * Optionally the NCIP Responder may provide a FiscalTransactionInformation
 * Element should any fines need to be paid by the client. Fines may be due
 * for reasons such as an overdue item or the item having been damaged.
 */
public class NCIPCheckInItemResponse {
	/**
	 * All four parts start as null and stay null unless set, so readers must check each one before
	 * use.
	 */
	private NCIPItem item = null;
	private NCIPUser user = null;
	private NCIPRoutingInformation routingInformation = null;
	private NCIPFiscalTransactionInformation fiscalTransactionInformation = null;
	
	/**
	 * Retrieve the original item from the CheckInResponse.
	 * @return The original item from the CheckInResponse.
	 */
	public NCIPItem getItem() {
		return item;
	}
	
	/**
	 * Retrieve the original user (if there is one) from the CheckInResponse.
	 * @return The original user from the CheckInResponse.
	 */
	public NCIPUser getUser() {
		// This may be null when no user was attached to the check-in response.
		return user;
	}
	
	/**
	 * Retrieve the routing information of an item from the CheckInResponse.
	 * @return The routing information of an item from the CheckInResponse.
	 */
	public NCIPRoutingInformation getRoutingInformation() {
		// Stays null when the response carried no routing information.
		return routingInformation;
	}

	/**
	 * Retrieve the fiscal transaction information from the CheckInResponse.
	 * @return The fiscal transaction information from the CheckInResponse.
	 */
	public NCIPFiscalTransactionInformation getFiscalTransactionInformation() {
		// Stays null unless fiscal information was set, for example when no fines apply.
		return fiscalTransactionInformation;
	}
	
	/**
	 * Set the item in the CheckInResponse message for the given item.
	 * @param item The item in the CheckInResponse message for the given item.
	 */
	public void setItem(NCIPItem item) {
		this.item = item;
	}
	
	/**
	 * Set the user in the CheckInResponse message for the given user.
	 * @param user The user in the CheckInResponse message for the given user.
	 */
	public void setUser(NCIPUser user) {
		this.user = user;
	}
	
	/**
	 * Set the routing information of an item with respects to a CheckInResponse message.
	 * @param routingInformation The routing information of an item with respects to a 
	 * 							 CheckInResponse message.
	 */
	public void setRoutingInformation(NCIPRoutingInformation routingInformation) {
		this.routingInformation = routingInformation;
	}
	
	/**
	 * Set the fiscal transaction information in the given CheckInResponse message.
	 * @param fiscalTransactionInformation The fiscal transaction information in the given 
	 * 									   CheckInResponse message.
	 */
	public void setFiscalTransactionInformation(NCIPFiscalTransactionInformation fiscalTransactionInformation) {
		this.fiscalTransactionInformation = fiscalTransactionInformation;
	}
}

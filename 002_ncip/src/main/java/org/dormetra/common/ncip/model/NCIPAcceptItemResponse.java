package org.dormetra.common.ncip.model;

/**
 * Response message object for an AcceptItem service.
 */
public class NCIPAcceptItemResponse {
	/**
	 * Both fields start as null and stay null until set. This class only holds the two values and
	 * never checks that a request id or an item is present.
	 */
	private NCIPRequestId request = null;
	private NCIPItem item = null;
	
	/**
	 * Retrieve the request id of the accept item response message.
	 * @return The request id of the accept item response message.
	 */
	public NCIPRequestId getRequest() {
		return request;
	}
	
	/**
	 * Retrieve the item in the accept item response message.
	 * @return The item in the message.
	 */
	public NCIPItem getItem() {
		return item;
	}
	
	/**
	 * Set the unique request id for the accept item response message.
	 * @param request The unique request id for the accept item response message.
	 */
	public void setRequest(NCIPRequestId request) {
		this.request = request;
	}
	
	/**
	 * Set the item in the response message.
	 * @param item The item in the response message.
	 */
	public void setItem(NCIPItem item) {
		this.item = item;
	}
}

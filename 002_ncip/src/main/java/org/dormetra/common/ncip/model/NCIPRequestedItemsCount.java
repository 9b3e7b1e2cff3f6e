/*
 * Holds a requested-item count, kept as text, with an optional request type, and writes them as a
 * RequestedItemsCount XML fragment. The builder indents by tabDepth tabs and writes RequestType
 * only when it is set. It always writes the count line, and both values are escaped.
 */
package org.dormetra.common.ncip.model;

public class NCIPRequestedItemsCount {

	private String requestType;
	private String requestedItemCountValue;

	/**
	 * Only the count is set here. requestType stays null, and is not written, until
	 * setRequestType is called.
	 */
	public NCIPRequestedItemsCount(String requestedItemCountValue) {
		super();
		this.requestedItemCountValue = requestedItemCountValue;
	}

	public String getRequestType() {
		return requestType;
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	public String getRequestedItemCountValue() {
		return requestedItemCountValue;
	}

	public void setRequestedItemCountValue(String requestedItemCountValue) {
		this.requestedItemCountValue = requestedItemCountValue;
	}
	
	/**
	 * With tabDepth 0, type "Hold" and count "2", the result is four lines: the open tag, a
	 * RequestType line and a RequestedItemsCountValue line each one tab in, and the close tag,
	 * each line ending in a newline.
	 */
	public String buildRequestedItemsCountXML(int tabDepth) {
		StringBuilder builder = new StringBuilder();
		String tabBuffer = "";
		for(int i = 0; i < tabDepth; i++) {
			builder.append("\t");
		}
		tabBuffer = builder.toString();
		
		builder = new StringBuilder();
		builder.append(tabBuffer).append("<RequestedItemsCount>\n");
		if ( this.requestType != null ) {
			builder.append(tabBuffer).append("\t<RequestType>").append(escapeXml(this.requestType)).append("</RequestType>\n");
		}
		// A null count still produces this line, with the text null inside it.
		builder.append(tabBuffer).append("\t<RequestedItemsCountValue>").append(escapeXml(this.requestedItemCountValue)).append("</RequestedItemsCountValue>\n");
		builder.append(tabBuffer).append("</RequestedItemsCount>\n");
		
		return builder.toString();
	}

	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '&': out.append("&amp;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&apos;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}
}

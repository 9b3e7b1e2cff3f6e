/*
 * Holds where and how an item is to be routed: a bin number, a location, a request type, a user
 * and instructions. buildXML wraps the escaped bin number and the location, rendered by
 * NCIPLocation.buildXML one level deeper, in a Destination block. It then adds the escaped request
 * type and routing instructions when they are set. The user field is stored but not written, and
 * the close tag has no trailing newline.
 */
package org.dormetra.common.ncip.model;

public class NCIPRoutingInformation {

	private String binNumber = null;
	private NCIPLocation location = null;
	private String requestType = null;
	private NCIPUser user = null; 
	private String routingInstructions = null;
	
	public String getBinNumber() {
		return binNumber;
	}
	public NCIPLocation getLocation() {
		return location;
	}
	public String getRequestType() {
		return requestType;
	}
	public NCIPUser getUser() {
		return user;
	}
	public String getRoutingInstructions() {
		return routingInstructions;
	}
	public void setBinNumber(String binNumber) {
		this.binNumber = binNumber;
	}
	public void setLocation(NCIPLocation location) {
		this.location = location;
	}
	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}
	public void setUser(NCIPUser user) {
		this.user = user;
	}	
	public void setRoutingInstructions(String routingInstructions) {
		this.routingInstructions = routingInstructions;
	}
	
	public String buildXML(int tabDepth) {
		
		StringBuilder builder = new StringBuilder();
		String tabBuffer = "";
		for(int i = 0; i < tabDepth; i++) {
			builder.append("\t");
		}
		tabBuffer = builder.toString();
		
		builder = new StringBuilder();
		builder.append(tabBuffer).append("<RoutingInformation>\n");
		// Destination appears only when at least one of its two parts is set, so a routing with
		// neither part gets no empty Destination element.
		if ( this.binNumber != null || this.location != null ) {
			builder.append(tabBuffer).append("\t<Destination>\n");
			if ( this.binNumber != null ) {
				builder.append(tabBuffer).append("\t\t<BinNumber>").append(escapeXml(this.binNumber)).append("</BinNumber>\n");
			}
			if ( this.location != null ) {
				// The location's rendering is prefixed with this element's tabBuffer, on top of
				// its own indent from tabDepth+1.
				builder.append(tabBuffer).append(this.location.buildXML(tabDepth+1));
			}
			builder.append(tabBuffer).append("\t</Destination>\n");
		}
		if ( this.requestType != null ) {
			builder.append(tabBuffer).append("\t<RequestType>").append(escapeXml(this.requestType)).append("</RequestType>\n");
		}
		// Instructions are written last, after the request type, and only when set. They are
		// escaped like the other text values.
		if ( this.routingInstructions != null ) {
			builder.append(tabBuffer).append("\t<RoutingInstructions>").append(escapeXml(this.routingInstructions)).append("</RoutingInstructions>\n");
		}
		builder.append(tabBuffer).append("</RoutingInformation>");
		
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

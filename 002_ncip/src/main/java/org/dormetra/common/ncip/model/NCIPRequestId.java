/*
 * Identifies a request by its text ID and the agency it belongs to, and writes them as a
 * UniqueRequestId XML element. buildRequestXML places the agency's own XML, built one level deeper
 * by buildAgencyXML, before the escaped identifier value.
 */
package org.dormetra.common.ncip.model;

import org.apache.log4j.Logger;

public class NCIPRequestId {
	
	static Logger log = Logger.getLogger(NCIPRequestId.class);
	
	private String requestId = null;
	private NCIPAgency requestsAgency = null;

	/**
	 * Takes the agency first and the ID second, which is the reverse of the field order above.
	 */
	public NCIPRequestId(NCIPAgency requestsAgency, String requestId) {
		super();
		this.requestsAgency = requestsAgency;
		this.requestId = requestId;
	}

	public String getRequestId() {
		return requestId;
	}

	public NCIPAgency getRequestsAgency() {
		return requestsAgency;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public void setRequestsAgency(NCIPAgency requestsAgency) {
		this.requestsAgency = requestsAgency;
	}
	
	public String buildRequestXML(int tabDepth) {
		// requestsAgency must not be null here. The debug message reads its agency ID when debug
		// logging is on, and the agency XML step below calls it in every case.
		if ( log.isDebugEnabled() ) {
			log.debug("Entering buildRequestXML for request with unique ID " + this.requestId + " and agency ID " + this.requestsAgency.getAgencyId());
		}
		
		StringBuilder builder = new StringBuilder();
		String tabBuffer = "";
		for(int i = 0; i < tabDepth; i++) {
			builder.append("\t");
		}
		tabBuffer = builder.toString();
		
		builder = new StringBuilder();
		builder.append(tabBuffer).append("<UniqueRequestId>\n");
		builder.append(this.requestsAgency.buildAgencyXML(tabDepth + 1));
		// A null requestId is written as the text null, because escapeXml returns null and
		// StringBuilder appends it that way.
		builder.append(tabBuffer).append("\t<RequestIdentifierValue>").append(escapeXml(this.requestId)).append("</RequestIdentifierValue>\n");
		builder.append(tabBuffer).append("</UniqueRequestId>\n");
		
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

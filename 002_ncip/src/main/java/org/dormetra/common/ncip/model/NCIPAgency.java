package org.dormetra.common.ncip.model;

/**
 * An object that represents a generic NCIP agency.
 */
public class NCIPAgency {
	private String agencyIdentifier;

	/**
	 * The identifier is stored as given, and the constructor does not check it.
	 */
	public NCIPAgency(String agencyIdentifier) {
		this.agencyIdentifier = agencyIdentifier;
	}

	public String getAgencyId() {
		return agencyIdentifier;
	}

	public void setAgencyId(String agencyIdentifier) {
		this.agencyIdentifier = agencyIdentifier;
	}

	/**
	 * Internal method to build the XML segment that holds the agency information
	 * of the given object.
	 * 
	 * @param tabDepth
	 * 			  The indention depth for the XML.
	 * @return 
	 * 			The XML segment of the agency object.
	 */
	public String buildAgencyXML(int tabDepth) {
		// This first builder only produces the indent prefix; tabDepth 3 gives three tabs, and
		// zero or a negative depth gives none. It is then replaced by a fresh builder for the XML
		// itself.
		StringBuilder builder = new StringBuilder();
		
		String tabBuffer = "";
		for (int i = 0; i < tabDepth; i++) {
			builder.append("\t");
		}
		tabBuffer = builder.toString();

		/*
		 * <UniqueAgencyId>
		 *	<Scheme datatype="string">http://www.iana.org/assignments/media-types/text</Scheme>
		 *	<Value>agency identifier</Value>
		 * </UniqueAgencyId>
		 */
		builder = new StringBuilder();
		builder.append(tabBuffer).append("<UniqueAgencyId>\n");
		// The Scheme is the same fixed URI for every agency; only the Value differs.
		builder.append(tabBuffer).append("\t<Scheme datatype=\"string\">")
				.append("http://www.iana.org/assignments/media-types/text")
				.append("</Scheme>\n");
		builder.append(tabBuffer).append("\t<Value>").append(escapeXml(agencyIdentifier))
				.append("</Value>\n");
		builder.append(tabBuffer).append("</UniqueAgencyId>\n");

		return builder.toString();
	}

	/**
	 * Replaces the five characters XML reserves with their predefined entities, so "A&B" becomes
	 * "A&amp;B" and a quote becomes "&quot;". Every other character, including control characters,
	 * passes through unchanged. A null value gives null.
	 */
	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder escaped = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
			switch (c) {
			case '&': escaped.append("&amp;"); break;
			case '<': escaped.append("&lt;"); break;
			case '>': escaped.append("&gt;"); break;
			case '"': escaped.append("&quot;"); break;
			case '\'': escaped.append("&apos;"); break;
			default: escaped.append(c);
			}
		}
		return escaped.toString();
	}
}

/*
 * Writes a user as an NCIP UniqueUserId element: buildUserXML indents by tabDepth tabs, asks the
 * agency for its element one tab deeper, and escapes the id value.
 */
package org.dormetra.common.ncip.model;

/**
 * Identifies a user by its value together with the agency that knows it.
 */
public class NCIPUser {

	private String userId = null;
	private NCIPAgency userAgency = null;

	public NCIPUser(NCIPAgency userAgency, String userId) {
		super();
		this.userAgency = userAgency;
		this.userId = userId;
	}

	/**
	 * userAgency must not be null; the agency element is built one level deeper, inside
	 * UniqueUserId.
	 */
	public String buildUserXML(int tabDepth) {
		// This first builder only makes the indent, so tabDepth 2 gives two tabs, and zero or less
		// gives none.
		StringBuilder builder = new StringBuilder();
		String tabBuffer = "";
		for(int i = 0; i < tabDepth; i++) {
			builder.append("\t");
		}
		tabBuffer = builder.toString();

		builder = new StringBuilder();
		builder.append(tabBuffer).append("<UniqueUserId>\n");
		builder.append(this.userAgency.buildAgencyXML(tabDepth + 1));
		builder.append(tabBuffer).append("\t<UserIdentifierValue>").append(escapeXml(this.userId)).append("</UserIdentifierValue>\n");
		builder.append(tabBuffer).append("</UniqueUserId>\n");

		return builder.toString();
	}

	/**
	 * Characters are escaped in a single pass, so entities already written are never escaped
	 * again; null stays null, which StringBuilder writes as the text null.
	 */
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

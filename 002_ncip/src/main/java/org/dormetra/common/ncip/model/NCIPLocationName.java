/*
 * Holds one location name with a numeric level and writes it as a LocationName XML element. The
 * level starts at -1 and is always written, so an unset level appears as -1. The name value is
 * escaped and is written only when it is set.
 */
package org.dormetra.common.ncip.model;

public class NCIPLocationName {

	private String name = null;
	private int level = -1;
	public String getName() {
		return name;
	}
	public int getLevel() {
		return level;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	
	public String buildXML(int tabDepth) {
		
		StringBuilder builder = new StringBuilder();
		String tabBuffer = "";
		for(int i = 0; i < tabDepth; i++) {
			builder.append("\t");
		}
		tabBuffer = builder.toString();
		
		builder = new StringBuilder();
		builder.append(tabBuffer).append("<LocationName>\n");
		// Child lines are indented two tabs past tabBuffer, not one. With tabDepth 2, the open tag
		// has two tabs and LocationNameLevel has four.
		builder.append(tabBuffer).append("\t\t<LocationNameLevel>").append(this.level).append("</LocationNameLevel>\n");
		if ( this.name != null ) {
			builder.append(tabBuffer).append("\t\t<LocationNameValue>").append(escapeXml(this.name)).append("</LocationNameValue>\n");	
		}
		builder.append(tabBuffer).append("</LocationName>\n");
		
		return builder.toString();
	}

	/**
	 * Returns null for null input and turns each of the five XML-special characters into its
	 * entity, so "Main & Annex" becomes "Main &amp; Annex".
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

/*
 * Models a location as a list of names, a type and a validity range, and renders it as a Location
 * XML element. buildXML writes only the first name, by calling that name's own buildXML one level
 * deeper. It then writes the escaped type and the end date, formatted by DateUtil.getNcipDate.
 * validFrom is stored but not written, and the close tag has no trailing newline, so any line
 * break after it comes from the caller.
 */
package org.dormetra.common.ncip.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.dormetra.common.util.DateUtil;

public class NCIPLocation {

	/**
	 * Starts as an empty list so that addName works at once. setName swaps in the caller's list,
	 * and buildXML accepts a null list by skipping the name.
	 */
	private List<NCIPLocationName> name = new ArrayList<NCIPLocationName>();
	private String type = null;
	private Date validTo = null;
	private Date validFrom = null;
	
	public List<NCIPLocationName> getName() {
		return name;
	}
	public String getType() {
		return type;
	}
	public Date getValidTo() {
		return validTo;
	}
	public Date getValidFrom() {
		return validFrom;
	}
	public void setName(List<NCIPLocationName> name) {
		this.name = name;
	}	
	public void addName(NCIPLocationName newName) {
		this.name.add(newName);
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setValidTo(Date validTo) {
		this.validTo = validTo;
	}
	public void setValidFrom(Date validFrom) {
		this.validFrom = validFrom;
	}
	
	public String buildXML(int tabDepth) {
		
		StringBuilder builder = new StringBuilder();
		String tabBuffer = "";
		for(int i = 0; i < tabDepth; i++) {
			builder.append("\t");
		}
		tabBuffer = builder.toString();
		
		builder = new StringBuilder();
		builder.append(tabBuffer).append("<Location>\n");
		// Only index 0 is rendered; any further names stay in the list but are not written. The
		// nested name already carries its own indent from tabDepth+1, and this element's tabBuffer
		// is added in front of it as well.
		if ( this.name != null && !this.name.isEmpty() ) {
			builder.append(tabBuffer).append(this.name.get(0).buildXML(tabDepth+1));
		}
		if ( this.type != null ) {
			builder.append(tabBuffer).append("\t<LocationType>").append(escapeXml(this.type)).append("</LocationType>\n");
		}
		if ( this.validTo != null ) {
			builder.append(tabBuffer).append("\t<ToValidDate>").append(DateUtil.getNcipDate(this.validTo)).append("</ToValidDate>\n");
		}
		builder.append(tabBuffer).append("</Location>");
		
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

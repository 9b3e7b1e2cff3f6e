/*
 * Holds the parts of a person's name and renders them as a PersonalNameInformation XML element.
 * The builder opens a StructuredPersonalUserName block and writes each of the five structured
 * parts that is not null, escaped. It then derives an unstructured name from the surname and given
 * name alone. Null parts are left out rather than written as empty tags.
 */
package org.dormetra.common.ncip.model;

public class NCIPPersonalNameInformation {

	private String givenName = null;
	private String initials = null;
	private String prefix = null;
	private String suffix = null;
	private String surname = null;
	private String unstructuredName = null;
	
	public String getGivenName() {
		return givenName;
	}
	public String getInitials() {
		return initials;
	}
	public String getPrefix() {
		return prefix;
	}
	public String getSuffix() {
		return suffix;
	}
	public String getSurname() {
		return surname;
	}
	public String getUnstructuredName() {
		return unstructuredName;
	}
	public void setGivenName(String givenName) {
		this.givenName = givenName;
	}
	public void setInitials(String initials) {
		this.initials = initials;
	}
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}
	public void setSurname(String surname) {
		this.surname = surname;
	}
	public void setUnstructuredName(String unstructuredName) {
		this.unstructuredName = unstructuredName;
	}	
	
	/**
	 * Parts are written in the order given name, initials, prefix, suffix, surname. With tabDepth
	 * 0, givenName "Ann" and surname "Smith", the block holds GivenName Ann, then Surname Smith at
	 * two tabs, followed by an UnstructuredPersonalUserName line at one tab reading "Smith, Ann".
	 */
	public String buildPersonalNameInformationXML(int tabDepth) {
		
		StringBuilder builder = new StringBuilder();
		String tabBuffer = "";
		for(int i = 0; i < tabDepth; i++) {
			builder.append("\t");
		}
		tabBuffer = builder.toString();
		
		builder = new StringBuilder();
		builder.append(tabBuffer).append("<PersonalNameInformation>\n");
		// The structured block is opened and closed even when all five parts are null, so it can
		// come out empty.
		builder.append(tabBuffer).append("\t<StructuredPersonalUserName>\n");
		if ( this.givenName != null ) {
			builder.append(tabBuffer).append("\t\t<GivenName>").append(escapeXml(this.givenName)).append("</GivenName>\n");
		}
		if ( this.initials != null ) {
			builder.append(tabBuffer).append("\t\t<Initials>").append(escapeXml(this.initials)).append("</Initials>\n");
		}
		if ( this.prefix != null ) {
			builder.append(tabBuffer).append("\t\t<Prefix>").append(escapeXml(this.prefix)).append("</Prefix>\n");
		}
		if ( this.suffix != null ) {
			builder.append(tabBuffer).append("\t\t<Suffix>").append(escapeXml(this.suffix)).append("</Suffix>\n");
		}
		if ( this.surname != null ) {
			builder.append(tabBuffer).append("\t\t<Surname>").append(escapeXml(this.surname)).append("</Surname>\n");
		}
		builder.append(tabBuffer).append("\t</StructuredPersonalUserName>\n");
		// Built as "surname, givenName", for example "Smith, Ann", or from the one part that is set.
		// The stored unstructuredName field is not used here.
		String name = this.surname == null ? this.givenName : (this.givenName == null ? this.surname : this.surname + ", " + this.givenName);
		// name is null only when both surname and givenName are null. Initials, prefix and suffix
		// never take part in it.
		if ( name != null ) {
			builder.append(tabBuffer).append("\t<UnstructuredPersonalUserName>").append(escapeXml(name)).append("</UnstructuredPersonalUserName>\n");
		}
		builder.append(tabBuffer).append("</PersonalNameInformation>\n");
		
		return builder.toString();
	}

	/**
	 * Replaces the five XML-special characters with entities, and null returns null. For example,
	 * "O'Neil" becomes "O&apos;Neil".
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

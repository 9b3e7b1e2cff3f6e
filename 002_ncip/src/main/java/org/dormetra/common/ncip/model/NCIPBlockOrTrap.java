/*
 * Holds one block or trap (its type, agency and optional validity dates) through plain accessors,
 * and renders it with buildBlockXML as an indented BlockOrTrap XML fragment that ends with a
 * newline. The agency supplies its own UniqueAgencyId segment through NCIPAgency.buildAgencyXML,
 * and each date is written only when it is set.
 */
package org.dormetra.common.ncip.model;

import java.util.Date;

import org.dormetra.common.util.DateUtil;

public class NCIPBlockOrTrap {
	private String blockOrTrapType = null;
	private NCIPAgency agency = null;
	private Date validFromDate = null;
	private Date validToDate = null;

	public String getBlockOrTrapType() {
		return blockOrTrapType;
	}

	public NCIPAgency getAgency() {
		return agency;
	}

	public Date getValidFromDate() {
		return validFromDate;
	}

	public Date getValidToDate() {
		return validToDate;
	}

	public void setBlockOrTrapType(String blockOrTrapType) {
		this.blockOrTrapType = blockOrTrapType;
	}

	public void setAgency(NCIPAgency agency) {
		this.agency = agency;
	}

	public void setValidFromDate(Date validFromDate) {
		this.validFromDate = validFromDate;
	}

	public void setValidToDate(Date validToDate) {
		this.validToDate = validToDate;
	}

	/**
	 * Internal method that builds the block or trap.
	 *
	 * @param tabDepth
	 * 	The indention depth for the XML.
	 *
	 * @return String representation of the BlockOrTrap object in XML
	 * format.
	 */

	public String buildBlockXML(int tabDepth) {
		// This first builder only produces the indent string of tabDepth tabs; a fresh builder
		// replaces it below so the indent itself is not part of the output.
		StringBuilder builder = new StringBuilder();

		String tabBuffer = "";
		for (int i = 0; i < tabDepth; i++) {
			builder.append("\t");
		}
		tabBuffer = builder.toString();

		/*  <BlockOrTrap>																							*/
		/*  	<BlockOrTrapType>xxx</BlockOrTrapType>				(REQUIRED)										*/
		/*  	<UniqueAgencyId>												(REQUIRED)							*/
		/*  		<Scheme></Scheme>																				*/
		/*  		<Value></Value>																					*/
		/*  	</UniqueAgencyId>																				*/
		/*  	<ValidFromDate></ValidFromDate>						(OPTIONAL)									*/
		/*  	<ValidToDate></ValidToDate>							(OPTIONAL)									*/
		/*  </BlockOrTrap>																							*/
		builder = new StringBuilder();
		// The whole block sits one level deeper than tabDepth: with tabDepth 1 the BlockOrTrap
		// tags get two tabs and the type and agency lines three, which is why buildAgencyXML is
		// handed tabDepth + 2.
		builder.append(tabBuffer).append("\t<BlockOrTrap>\n");
		builder.append(tabBuffer).append("\t\t<BlockOrTrapType>").append(escapeXml(getBlockOrTrapType())).append("</BlockOrTrapType>\n");
		// The agency must be set before this call because it is dereferenced without a check; a
		// null type instead reaches append as null and is written as the text null.
		builder.append(getAgency().buildAgencyXML(tabDepth + 2));
		if (getValidFromDate() != null) {
			builder.append(tabBuffer).append("\t\t<ValidFromDate>").append(DateUtil.getNcipDate(getValidFromDate())).append("</ValidFromDate>\n");
		}
		if (getValidToDate() != null) {
			builder.append(tabBuffer).append("\t\t<ValidToDate>").append(DateUtil.getNcipDate(getValidToDate())).append("</ValidToDate>\n");
		}
		builder.append(tabBuffer).append("\t</BlockOrTrap>\n");

		return builder.toString();
	}

	/**
	 * Uses the same five-entity escaping as NCIPAgency's helper, and null input gives null back.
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

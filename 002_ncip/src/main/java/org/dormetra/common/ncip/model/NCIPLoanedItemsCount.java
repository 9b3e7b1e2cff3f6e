/*
 * Holds a loan count, kept as text rather than a number, and an optional circulation status, and
 * writes them as a LoanedItemsCount XML fragment indented by tabs. Both values are escaped before
 * they are written.
 */
package org.dormetra.common.ncip.model;

public class NCIPLoanedItemsCount {

	private String loanedItemCountValue;
	private String circulationStatus;

	/**
	 * Only the count is set here. circulationStatus stays null, and is not written, until its
	 * setter is called.
	 */
	public NCIPLoanedItemsCount(String loanedItemCountValue) {
		super();
		this.loanedItemCountValue = loanedItemCountValue;
	}

	public String getLoanedItemCountValue() {
		return loanedItemCountValue;
	}

	public void setLoanedItemCountValue(String loanedItemCountValue) {
		this.loanedItemCountValue = loanedItemCountValue;
	}

	public String getCirculationStatus() {
		return circulationStatus;
	}

	public void setCirculationStatus(String circulationStatus) {
		this.circulationStatus = circulationStatus;
	}
	
	/**
	 * The first loop only builds the indent string of tabDepth tabs; the builder is then replaced
	 * so that the output starts fresh. A tabDepth of 0 or less gives no indent. With tabDepth 1,
	 * status "On Loan" and count "3", the output is four lines: the open tag at one tab,
	 * CirculationStatus and LoanedItemsCountValue at two tabs, and the close tag at one tab, each
	 * line ending in a newline.
	 */
	public String buildLoanedItemsCountXML(int tabDepth) {
		StringBuilder builder = new StringBuilder();
		String tabBuffer = "";
		for(int i = 0; i < tabDepth; i++) {
			builder.append("\t");
		}
		tabBuffer = builder.toString();
		
		builder = new StringBuilder();
		builder.append(tabBuffer).append("<LoanedItemsCount>\n");
		if ( this.circulationStatus != null ) {
			builder.append(tabBuffer).append("\t<CirculationStatus>").append(escapeXml(this.circulationStatus)).append("</CirculationStatus>\n");
		}
		// This line is written even when the count is null. In that case escapeXml returns null,
		// and StringBuilder appends it as the text null.
		builder.append(tabBuffer).append("\t<LoanedItemsCountValue>").append(escapeXml(this.loanedItemCountValue)).append("</LoanedItemsCountValue>\n");
		builder.append(tabBuffer).append("</LoanedItemsCount>\n");
		
		return builder.toString();
	}

	/**
	 * Replaces the five XML-special characters with entities, so "a<b&c" becomes "a&lt;b&amp;c".
	 * Other characters pass through, and null returns null.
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

/*
 * Groups one item's loan details and writes them as an ItemDetails XML element. It holds
 * bibliographic info, the checkout, due, renewal and return dates, the item itself and two flags.
 * buildXML writes each child only when it is set, in a fixed order. It hands the nested parts to
 * NCIPBibliographicDescription.buildXML and NCIPItem.buildItemXML, one level deeper.
 */
package org.dormetra.common.ncip.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.dormetra.common.util.DateUtil;

public class NCIPItemDetails {
	private NCIPBibliographicDescription bibInfo = null;
	private Date dateCheckedOut = null;
	private Date dateDue = null;
	/**
	 * Starts empty so addDateRenewed works at once. If it is replaced with null, buildXML and
	 * addDateRenewed both throw.
	 */
	private List<Date> datesRenewed = new ArrayList<Date>();
	private Date dateReturned = null;
	private NCIPItem item = null;
	private boolean nonReturnable = false;
	private boolean indeterminateLoanPeriod = false;

	public NCIPBibliographicDescription getBibInfo() {
		return bibInfo;
	}

	public Date getDateCheckedOut() {
		return dateCheckedOut;
	}

	public Date getDateDue() {
		return dateDue;
	}

	public List<Date> getDatesRenewed() {
		return datesRenewed;
	}

	public Date getDateReturned() {
		return dateReturned;
	}

	public NCIPItem getItem() {
		return item;
	}

	public boolean isNonReturnable() {
		return nonReturnable;
	}

	public boolean isIndeterminateLoanPeriod() {
		return indeterminateLoanPeriod;
	}

	public void setBibInfo(NCIPBibliographicDescription bibInfo) {
		this.bibInfo = bibInfo;
	}

	public void setDateCheckedOut(Date dateCheckedOut) {
		this.dateCheckedOut = dateCheckedOut;
	}

	public void setDateDue(Date dateDue) {
		this.dateDue = dateDue;
	}

	public void setDatesRenewed(List<Date> datesRenewed) {
		this.datesRenewed = datesRenewed;
	}

	public void addDateRenewed(Date dateRenewed) {
		datesRenewed.add(dateRenewed);
	}

	public void setDateReturned(Date dateReturned) {
		this.dateReturned = dateReturned;
	}

	public void setItem(NCIPItem item) {
		this.item = item;
	}

	public void setNonReturnable(boolean nonReturnable) {
		this.nonReturnable = nonReturnable;
	}

	public void setIndeterminateLoanPeriod(boolean indeterminateLoanPeriod) {
		this.indeterminateLoanPeriod = indeterminateLoanPeriod;
	}

	/**
	 * Returns ItemDetails indented by tabDepth tabs, with children one tab deeper. For example,
	 * tabDepth 1 puts the opening tag after one tab and DateDue after two.
	 */
	public String buildXML(int tabDepth) {
		StringBuilder builder = new StringBuilder();
		String tabBuffer = "";
		for (int i = 0; i < tabDepth; ++i) {
			builder.append("\t");
		}
		tabBuffer = builder.toString();
		builder = new StringBuilder();

		// The dates go through DateUtil.getNcipDate, like the DateDue that NCIPItem writes, and
		// are not escaped.
		builder.append(tabBuffer).append("<ItemDetails>\n");
		// The bibliographic XML is followed by an extra newline.
		if (bibInfo != null)
			builder.append(bibInfo.buildXML(tabDepth + 1)).append("\n");
		if (dateCheckedOut != null)
			builder.append(tabBuffer)
					.append("\t<DateCheckedOut>" + DateUtil.getNcipDate(dateCheckedOut)
							+ "</DateCheckedOut>\n");
		if (dateDue != null)
			builder.append(tabBuffer)
					.append("\t<DateDue>" + DateUtil.getNcipDate(dateDue)
							+ "</DateDue>\n");
		// One DateRenewed element per entry, in list order; an empty list writes none.
		for (Date dateRenewed : datesRenewed)
			builder.append(tabBuffer)
					.append("\t<DateRenewed>" + DateUtil.getNcipDate(dateRenewed)
							+ "</DateRenewed>\n");
		if (dateReturned != null)
			builder.append(tabBuffer)
					.append("\t<DateReturned>" + DateUtil.getNcipDate(dateReturned)
							+ "</DateReturned>\n");
		// The item adds its own UniqueItemId, optional fields and transactions. Its dateDue is
		// separate from this object's dateDue.
		if (item != null)
			builder.append(item.buildItemXML(tabDepth + 1));
		// Each flag is written as an empty element, and only when it is true.
		if (nonReturnable)
			builder.append(tabBuffer).append("\t<NonReturnableFlag/>\n");
		if (indeterminateLoanPeriod)
			builder.append(tabBuffer).append(
					"\t<IndeterminateLoanPeriodFlag/>\n");

		builder.append(tabBuffer).append("</ItemDetails>\n");

		return builder.toString();
	}
}

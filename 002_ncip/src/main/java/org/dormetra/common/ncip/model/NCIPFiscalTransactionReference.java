/*
 * Pairs a transaction identifier with its agency; NCIPFiscalTransactionInformation writes each one
 * as a RelatedFiscalTransactionReferenceId and requires the agency to be non-null.
 */
package org.dormetra.common.ncip.model;

public class NCIPFiscalTransactionReference {
	private NCIPAgency agency = null;
	private String transactionId = null;
	
	public NCIPAgency getAgency() {
		return agency;
	}
	public String getTransactionId() {
		return transactionId;
	}
	public void setAgency(NCIPAgency agency) {
		this.agency = agency;
	}
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
}

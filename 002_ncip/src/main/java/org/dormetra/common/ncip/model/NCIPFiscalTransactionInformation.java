/*
 * Carries the fields of one fiscal transaction and serializes them with buildXML into an indented
 * FiscalTransactionInformation fragment. Elements go out in a fixed order that follows the sketch
 * above the method. Amount and action type are always written, and the optional elements only when
 * their fields are set. Nested identifiers are delegated to NCIPAgency.buildAgencyXML, and details
 * to NCIPItemDetails.buildXML, each given a depth that lines it up under its parent. Related
 * transactions are held in a list that can be replaced or appended to between calls, and every
 * entry in it is written.
 */
package org.dormetra.common.ncip.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.dormetra.common.util.DateUtil;

public class NCIPFiscalTransactionInformation {
	private String currencyCode = null;
	/**
	 * This is a whole number written verbatim into MonetaryValue, and it defaults to 0, so an
	 * amount that was never set is still written as 0.
	 */
	private int amount = 0;
	private String actionType = null;
	private String description = null;
	private String identifier = null;
	/**
	 * buildXML uses this agency only together with identifier, to form the
	 * FiscalTransactionReferenceId block.
	 */
	private NCIPAgency agency = null;
	private String transactionReferenceId = null;
	private NCIPAgency transactionReferenceAgency = null;
	private String type = null;
	private NCIPItemDetails details = null;
	private String paymentMethod = null;
	/**
	 * The list starts empty, so no RelatedFiscalTransactionReferenceId is written until entries
	 * are added; entries are written in list order.
	 */
	private List<NCIPFiscalTransactionReference> relatedTransactions  = new ArrayList<NCIPFiscalTransactionReference>();
	private NCIPRequestId requestId = null;
	private Date validFrom = null;
	private Date validTo = null;
	
	public String getCurrencyCode() {
		return currencyCode;
	}
	public int getAmount() {
		return amount;
	}
	public String getActionType() {
		return actionType;
	}
	public String getDescription() {
		return description;
	}
	public String getIdentifier() {
		return identifier;
	}
	public NCIPAgency getAgency() {
		return agency;
	}
	public String getType() {
		return type;
	}
	public NCIPItemDetails getDetails() {
		return details;
	}
	public String getPaymentMethod() {
		return paymentMethod;
	}
	/**
	 * Returns the stored list itself, so adding to it changes what buildXML writes.
	 */
	public List<NCIPFiscalTransactionReference> getRelatedTransactions() {
		return relatedTransactions;
	}
	public NCIPRequestId getRequestId() {
		return requestId;
	}
	public Date getValidFrom() {
		return validFrom;
	}
	public Date getValidTo() {
		return validTo;
	}
	public String getTransactionReferenceId() {
		return transactionReferenceId;
	}
	public NCIPAgency getTransactionReferenceAgency() {
		return transactionReferenceAgency;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public void setActionType(String actionType) {
		this.actionType = actionType;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}
	public void setAgency(NCIPAgency agency) {
		this.agency = agency;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setDetails(NCIPItemDetails details) {
		this.details = details;
	}
	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}
	/**
	 * Stores the given list as is; a null list would make addRelatedTransactions and the loop in
	 * buildXML throw NullPointerException.
	 */
	public void setRelatedTransactions(List<NCIPFiscalTransactionReference> relatedTransactions) {
		this.relatedTransactions = relatedTransactions;
	}
	/**
	 * Appends to whatever list is currently stored, including one passed earlier to
	 * setRelatedTransactions.
	 */
	public void addRelatedTransactions(NCIPFiscalTransactionReference relatedTransaction) {
		this.relatedTransactions.add(relatedTransaction);
	}
	public void setRequestId(NCIPRequestId requestId) {
		this.requestId = requestId;
	}
	public void setValidFrom(Date validFrom) {
		this.validFrom = validFrom;
	}
	public void setValidTo(Date validTo) {
		this.validTo = validTo;
	}
	public void setTransactionReferenceId(String transactionReferenceId) {
		this.transactionReferenceId = transactionReferenceId;
	}
	public void setTransactionReferenceAgency(NCIPAgency transactionReferenceAgency) {
		this.transactionReferenceAgency = transactionReferenceAgency;
	}

	
	/**
	 * Internal method that builds the NCIPFiscalTransactionInformation in XML format.  
	 *  
 	 * <FiscalTransactionInformation>																	(REQUIRED)
	 *  	<Amount>																					(REQUIRED)
	 *  		<CurrencyCode></CurrencyCode>															(REQUIRED)
	 *  		<MonetaryValue></MonetaryValue>															(REQUIRED)
	 *  	</Amount>																					(REQUIRED)
	 *  	<FiscalActionType></FiscalActionType>														(REQUIRED)
	 *  	<FiscalTransactionDescription></FiscalTransactionDescription>								(OPTIONAL)
	 *  	<FiscalTransactionReferenceId>					(?)											(OPTIONAL)
	 *  		<FiscalTransactionIdentifierValue></FiscalTransactionIdentifierValue>					(REQUIRED)
	 *  		<UniqueAgencyId>																		(REQUIRED)
	 *  			<Scheme></Scheme>																	(REQUIRED)
	 *  			<Value></Value>																		(REQUIRED)
	 *  		</UniqueAgencyId>																		(REQUIRED)
	 *  	</FiscalTransactionReferenceId>																(OPTIONAL)
	 *  	<FiscalTransactionType></FiscalTransactionType>												(OPTIONAL)
     *      <Details>
	 *  	<PaymentMethodType></PaymentMethodType>														(OPTIONAL)
	 *  	<RelatedFiscalTransactionReferenceId>							(OPTIONAL)					(OPTIONAL)
	 *  		<FiscalTransactionIdentifierValue></FiscalTransactionIdentifierValue>					(REQUIRED)
	 *  		<UniqueAgencyId>																		(REQUIRED)
	 *  			<Scheme></Scheme>																	(REQUIRED)
	 *  			<Value></Value>																		(REQUIRED)
	 *  		</UniqueAgencyId>																		(REQUIRED)
	 *  	</RelatedFiscalTransactionReferenceId>														(OPTIONAL)
	 *  	<UniqueRequestId>																			(OPTIONAL)
	 *  		<RequestIdentifierValue></RequestIdentifierValue>										(REQUIRED)
	 *  		<UniqueAgencyId>																		(REQUIRED)
	 *  			<Scheme></Scheme>																	(REQUIRED)
	 *  			<Value></Value>																		(REQUIRED)
	 *  		</UniqueAgencyId>																		(REQUIRED)
	 *  	</UniqueRequestId>																			(OPTIONAL)
	 *  	<ValidFrom></ValidFrom>																		(OPTIONAL)
	 *  	<ValidTo></ValidTo>																			(OPTIONAL)
	 *  </FiscalTransactionInformation>	
 																											*/
	public String buildXML(int tabDepth) {
		// This first builder only produces the indent string of tabDepth tabs; it is replaced by a
		// fresh builder before any XML is written.
		StringBuilder builder = new StringBuilder();

		String tabBuffer = "";
		for (int i = 0; i < tabDepth; i++) {
			builder.append("\t");
		}
		tabBuffer = builder.toString();
		
		/*	 	<FiscalTransactionInformation>															(REQUIRED)		*/
		/*	 		<Amount>																			(REQUIRED)		*/	
		/*	 			<CurrencyCode></CurrencyCode>													(REQUIRED)		*/			
		/*	 			<MonetaryValue></MonetaryValue>													(REQUIRED)		*/		
		/*	 		</Amount>																			(REQUIRED)		*/			
		/*	 		<FiscalActionType></FiscalActionType>												(REQUIRED)		*/	
		/*	 		<FiscalTransactionDescription></FiscalTransactionDescription>						(OPTIONAL)		*/
		/*	 		<FiscalTransactionReferenceId>						(SOMETIMES)						(OPTIONAL)		*/
		/*	 			<FiscalTransactionIdentifierValue></FiscalTransactionIdentifierValue>			(REQUIRED)		*/		
		/*	 			<UniqueAgencyId>																(REQUIRED)		*/	
		/*	 				<Scheme></Scheme>															(REQUIRED)		*/		
		/*	 				<Value></Value>																(REQUIRED)		*/		
		/*	 			</UniqueAgencyId>															(REQUIRED)		*/		
		/*	 		</FiscalTransactionReferenceId>														(OPTIONAL)		*/		
		/*	 		<FiscalTransactionType></FiscalTransactionType>										(SOMETIMES)		*/		
		/*	 		<Details>																			(OPTIONAL)		*/		
		/*	 		<PaymentMethodType></PaymentMethodType>												(OPTIONAL)		*/		
		/*	 		<RelatedFiscalTransactionReferenceId>	(REPEATS)	(SOMETIMES)						(OPTIONAL)		*/
		/*	 			<FiscalTransactionIdentifierValue></FiscalTransactionIdentifierValue>			(REQUIRED)		*/		
		/*	 			<UniqueAgencyId>																(REQUIRED)		*/	
		/*	 				<Scheme></Scheme>															(REQUIRED)		*/		
		/*	 				<Value></Value>																(REQUIRED)		*/		
		/*	 			</UniqueAgencyId>															(REQUIRED)		*/		
		/*	 		</RelatedFiscalTransactionReferenceId>												(OPTIONAL)		*/		
		/*	 		<UniqueRequestId>																	(OPTIONAL)		*/	
		/*	 			<RequestIdentifierValue></RequestIdentifierValue>								(REQUIRED)		*/			
		/* 				<UniqueAgencyId>																(REQUIRED)		*/	
		/*	 				<Scheme></Scheme>															(REQUIRED)		*/		
		/*	 				<Value></Value>																(REQUIRED)		*/		
		/*	 			</UniqueAgencyId>															(REQUIRED)		*/		
		/*	 		</UniqueRequestId>																	(OPTIONAL)		*/	
		/*	 		<ValidFrom></ValidFrom>																(OPTIONAL)		*/		
		/*	 		<ValidTo></ValidTo>																	(OPTIONAL)		*/		
		/*	 	</FiscalTransactionInformation>																 		*/

		builder = new StringBuilder();
		// Amount and FiscalActionType are written whatever the field values are; a null currency
		// code or action type is written as the text null. With tabDepth 1 the outer tags get one
		// tab, Amount two and CurrencyCode three.
		builder.append(tabBuffer).append("<FiscalTransactionInformation>\n");
		builder.append(tabBuffer).append("\t<Amount>\n");
		builder.append(tabBuffer).append("\t\t<CurrencyCode>").append(escapeXml(currencyCode)).append("</CurrencyCode>\n");
		// The int goes out as plain digits, so 250 becomes <MonetaryValue>250</MonetaryValue>; no
		// decimal point or scaling is added.
		builder.append(tabBuffer).append("\t\t<MonetaryValue>").append(amount).append("</MonetaryValue>\n");
		builder.append(tabBuffer).append("\t</Amount>\n");
		builder.append(tabBuffer).append("\t<FiscalActionType>").append(escapeXml(actionType)).append("</FiscalActionType>\n");
		// Each optional element is tested for null only, so an empty string still produces an
		// empty element such as <FiscalTransactionDescription></FiscalTransactionDescription>.
		if (description != null) {
			builder.append(tabBuffer).append("\t<FiscalTransactionDescription>").append(escapeXml(description)).append("</FiscalTransactionDescription>\n");
		}
		// The reference block needs both identifier and agency; when only one of them is set, the
		// whole FiscalTransactionReferenceId element is left out without warning.
		if ((identifier != null) && (agency != null)) {
			builder.append(tabBuffer).append("\t<FiscalTransactionReferenceId>\n");
			builder.append(tabBuffer).append("\t\t<FiscalTransactionIdentifierValue>").append(escapeXml(identifier)).append("</FiscalTransactionIdentifierValue>\n");
			// Depth tabDepth + 2 puts the agency's UniqueAgencyId at the same indent as the
			// FiscalTransactionIdentifierValue line above it.
			builder.append(agency.buildAgencyXML(tabDepth + 2));
			builder.append(tabBuffer).append("\t</FiscalTransactionReferenceId>\n");
		}
		if (type != null) {
			builder.append(tabBuffer).append("\t<FiscalTransactionType>").append(escapeXml(type)).append("</FiscalTransactionType>\n");
		}
		if (details != null) {
			// Details are rendered by their own buildXML one level in, and that output is appended
			// unchanged, so any line break or indentation it needs comes from that method.
			builder.append(details.buildXML(tabDepth+1));
		}
		if (paymentMethod != null) {
			builder.append(tabBuffer).append("\t<PaymentMethodType>").append(escapeXml(paymentMethod)).append("</PaymentMethodType>\n");
		}
		// Writes one RelatedFiscalTransactionReferenceId per list entry, duplicates included. Each
		// entry's agency must be non-null because it is dereferenced, while a null transaction id
		// is written as the text null.
		for (NCIPFiscalTransactionReference relatedTransaction : relatedTransactions) {
			builder.append(tabBuffer).append("\t<RelatedFiscalTransactionReferenceId>\n");
			builder.append(tabBuffer).append("\t\t<FiscalTransactionIdentifierValue>").append(escapeXml(relatedTransaction.getTransactionId())).append("</FiscalTransactionIdentifierValue>\n");
			builder.append(relatedTransaction.getAgency().buildAgencyXML(tabDepth + 2));
			builder.append(tabBuffer).append("\t</RelatedFiscalTransactionReferenceId>\n");
		}
		// When a request id is set, the UniqueRequestId block takes its value from getRequestId
		// and its agency from getRequestsAgency.
		if (requestId != null) {
			builder.append(tabBuffer).append("\t<UniqueRequestId>\n");
			// The request's agency must be non-null, because it is dereferenced on the next line.
			builder.append(tabBuffer).append("\t\t<RequestIdentifierValue>").append(escapeXml(requestId.getRequestId())).append("</RequestIdentifierValue>\n");
			builder.append(requestId.getRequestsAgency().buildAgencyXML(tabDepth + 2));
			builder.append(tabBuffer).append("\t</UniqueRequestId>\n");
		}
		if (validFrom != null) {
			// Dates are formatted by DateUtil.getNcipDate and written only when set; ValidFrom
			// always comes before ValidTo, whatever their values.
			builder.append(tabBuffer).append("\t<ValidFrom>" + DateUtil.getNcipDate(validFrom) + "</ValidFrom>\n");
		}
		if (validTo != null) {
			builder.append(tabBuffer).append("\t<ValidTo>" + DateUtil.getNcipDate(validTo) + "</ValidTo>\n");
		}
		// The closing tag ends without a newline, unlike the BlockOrTrap fragment, so anything
		// appended after this result starts on the same line unless the caller adds a line break.
		builder.append(tabBuffer).append("</FiscalTransactionInformation>");

		return builder.toString();
	}

	/**
	 * Uses the same five-entity escaping as NCIPAgency's helper; null input returns null, which
	 * the append calls above write as the text null.
	 */
	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder escaped = new StringBuilder(value.length());
		// Works one UTF-16 char at a time, so the two halves of a surrogate pair pass through the
		// default branch untouched.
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

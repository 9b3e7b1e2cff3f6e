/*
 * Builds fiscal transactions, parses their XML with Xml and checks the values with XPath. The
 * first test sets every field, including item details, two related transactions and a request. The
 * second sets only currency, action and identifier and checks what is left out.
 */
package org.dormetra.common.ncip.model;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.dormetra.common.ncip.Xml;
import org.junit.Test;

/**
 * A fiscal transaction and its XML.
 */
public class NCIPFiscalTransactionInformationTest {

	/**
	 * Builds a related-transaction reference from an identifier and the name of its agency.
	 */
	private static NCIPFiscalTransactionReference referencia(String id, String agencia) {
		NCIPFiscalTransactionReference referencia = new NCIPFiscalTransactionReference();
		referencia.setTransactionId(id);
		referencia.setAgency(new NCIPAgency(agencia));
		return referencia;
	}

	@Test
	public void transaccionConDetallesRelacionadasYPeticion() throws Exception {
		NCIPFiscalTransactionInformation transaccion = new NCIPFiscalTransactionInformation();
		transaccion.setCurrencyCode("EUR");
		// The amount is written as the bare integer, with no scaling or currency format.
		transaccion.setAmount(1250);
		transaccion.setActionType("Assess");
		// The ampersand comes back intact after parsing, so the description is escaped in the XML.
		transaccion.setDescription("Multa & recargo");
		transaccion.setIdentifier("F-1");
		transaccion.setAgency(new NCIPAgency("BIB"));
		transaccion.setType("Fine");
		NCIPItemDetails detalles = new NCIPItemDetails();
		detalles.setItem(new NCIPItem(new NCIPAgency("BIB"), "I-1"));
		// The date is local time and is formatted in the default zone, so it reads back as
		// 2024-03-05T14:30:00.
		detalles.setDateDue(new GregorianCalendar(2024, Calendar.MARCH, 5, 14, 30).getTime());
		// A true flag becomes an empty NonReturnableFlag element, checked by counting rather than
		// by value.
		detalles.setNonReturnable(true);
		transaccion.setDetails(detalles);
		transaccion.setPaymentMethod("Cash");
		// References are written in the order added, so F-00 with agency OTRA is element [2].
		transaccion.addRelatedTransactions(referencia("F-0", "BIB"));
		transaccion.addRelatedTransactions(referencia("F-00", "OTRA"));
		transaccion.setRequestId(new NCIPRequestId(new NCIPAgency("BIB"), "R-1"));
		// Only ValidFrom is set, so no ValidTo element may appear.
		transaccion.setValidFrom(new GregorianCalendar(2024, Calendar.MARCH, 1, 9, 0).getTime());

		Xml xml = new Xml(transaccion.buildXML(0));
		String raiz = "/FiscalTransactionInformation/";
		assertEquals("EUR", xml.valor(raiz + "Amount/CurrencyCode"));
		assertEquals("1250", xml.valor(raiz + "Amount/MonetaryValue"));
		assertEquals("Assess", xml.valor(raiz + "FiscalActionType"));
		assertEquals("Multa & recargo", xml.valor(raiz + "FiscalTransactionDescription"));
		assertEquals("F-1", xml.valor(raiz + "FiscalTransactionReferenceId/FiscalTransactionIdentifierValue"));
		assertEquals("BIB", xml.valor(raiz + "FiscalTransactionReferenceId/UniqueAgencyId/Value"));
		assertEquals("Fine", xml.valor(raiz + "FiscalTransactionType"));
		assertEquals("I-1", xml.valor(raiz + "ItemDetails/UniqueItemId/ItemIdentifierValue"));
		assertEquals("2024-03-05T14:30:00", xml.valor(raiz + "ItemDetails/DateDue"));
		assertEquals(1, xml.cuenta(raiz + "ItemDetails/NonReturnableFlag"));
		assertEquals("Cash", xml.valor(raiz + "PaymentMethodType"));
		assertEquals(2, xml.cuenta(raiz + "RelatedFiscalTransactionReferenceId"));
		assertEquals("F-00", xml.valor(raiz + "RelatedFiscalTransactionReferenceId[2]/FiscalTransactionIdentifierValue"));
		assertEquals("OTRA", xml.valor(raiz + "RelatedFiscalTransactionReferenceId[2]/UniqueAgencyId/Value"));
		assertEquals("R-1", xml.valor(raiz + "UniqueRequestId/RequestIdentifierValue"));
		assertEquals("BIB", xml.valor(raiz + "UniqueRequestId/UniqueAgencyId/Value"));
		assertEquals("2024-03-01T09:00:00", xml.valor(raiz + "ValidFrom"));
		assertEquals(0, xml.cuenta(raiz + "ValidTo"));
	}

	@Test
	public void sinAgenciaNoHayReferenciaYLoOpcionalSeOmite() throws Exception {
		NCIPFiscalTransactionInformation transaccion = new NCIPFiscalTransactionInformation();
		transaccion.setCurrencyCode("EUR");
		transaccion.setActionType("Pay");
		transaccion.setIdentifier("F-1");

		Xml xml = new Xml(transaccion.buildXML(0));
		// An amount that was never set is written as 0.
		assertEquals("0", xml.valor("/FiscalTransactionInformation/Amount/MonetaryValue"));
		// Only two child elements remain, one of them Amount. The identifier without an agency
		// gives no reference block, and the unset parts are left out.
		assertEquals(2, xml.cuenta("/FiscalTransactionInformation/*"));
	}
}

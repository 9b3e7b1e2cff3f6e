/*
 * Checks NCIPItem in three cases: a fully set item and the XML it writes, an item with only its
 * identifier, and the constructors that choose an identifier kind by a text label. Item XML has
 * several top-level elements, so it is wrapped with Xml.fragmento before XPath reads it. The
 * lookup test expects "ILS" as the configured default agency.
 */
package org.dormetra.common.ncip.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import java.util.Date;

import org.dormetra.common.ncip.Xml;
import org.junit.Test;

/**
 * An item and its XML.
 */
public class NCIPItemTest {

	/**
	 * clear resets every field, including milliseconds, so the date depends only on day and hour,
	 * always at minute 30.
	 */
	private static Date fecha(int dia, int hora) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(2024, Calendar.MARCH, dia, hora, 30, 0);
		return calendar.getTime();
	}

	@Test
	public void itemCompletoConFechasCamposOpcionalesYUsuarios() throws Exception {
		NCIPAgency agencia = new NCIPAgency("BIB");
		NCIPItem item = new NCIPItem(agencia, "I-1");
		item.setDateDue(fecha(5, 14));
		item.setMandatedAction(fecha(6, 9));
		item.setRenewalCount("2");
		item.setRequestId(new NCIPRequestId(new NCIPAgency("OTRA"), "R-1"));
		item.setCirculationStatus("On Loan");
		// A queue length of zero is still written, as "0".
		item.setHoldQueueLength(0);
		item.setHoldPickupDate("2024-03-07");
		// The URL's ampersand must be escaped to parse, and comes back unchanged.
		item.setElectronicResource("http://ejemplo/r?a=1&b=2");
		item.setCallNumber("QA 76");
		// The item title is written as the VisibleItemIdentifier inside ItemDescription.
		item.setTitle("Libros & <Datos>");
		item.setAuthor("Autora");
		NCIPBibliographicDescription descripcion = new NCIPBibliographicDescription();
		descripcion.setAuthor("Autora");
		item.setBibliographicDescription(descripcion);
		NCIPLocation ubicacion = new NCIPLocation();
		NCIPLocationName nombre = new NCIPLocationName();
		nombre.setName("Sala 1");
		ubicacion.addName(nombre);
		item.addLocation(ubicacion);
		item.addBorrowingUser(new NCIPUser(agencia, "U-1"));
		item.addRequestingUser(new NCIPUser(new NCIPAgency("OTRA"), "U-2"));

		// buildItemXML writes several sibling elements with no single root, so they are wrapped
		// before parsing.
		Xml xml = Xml.fragmento(item.buildItemXML(1));
		assertEquals("I-1", xml.valor("/r/UniqueItemId/ItemIdentifierValue"));
		assertEquals("BIB", xml.valor("/r/UniqueItemId/UniqueAgencyId/Value"));
		assertEquals("2024-03-05T14:30:00", xml.valor("/r/DateDue"));
		assertEquals("2", xml.valor("/r/RenewalCount"));
		assertEquals("R-1", xml.valor("/r/UniqueRequestId/RequestIdentifierValue"));
		assertEquals("OTRA", xml.valor("/r/UniqueRequestId/UniqueAgencyId/Value"));
		String opcionales = "/r/ItemOptionalFields/";
		assertEquals("Autora", xml.valor(opcionales + "BibliographicDescription/Author"));
		assertEquals("On Loan", xml.valor(opcionales + "CirculationStatus"));
		assertEquals("0", xml.valor(opcionales + "HoldQueueLength"));
		assertEquals("2024-03-07", xml.valor(opcionales + "HoldPickupDate"));
		assertEquals("2024-03-06T09:30:00", xml.valor(opcionales + "MandatedAction"));
		assertEquals("http://ejemplo/r?a=1&b=2", xml.valor(opcionales + "ElectronicResource/ActualResource"));
		assertEquals("QA 76", xml.valor(opcionales + "ItemDescription/CallNumber"));
		assertEquals("Libros & <Datos>", xml.valor(opcionales + "ItemDescription/VisibleItemId/VisibleItemIdentifier"));
		assertEquals("Sala 1", xml.valor(opcionales + "Location/LocationName/LocationNameValue"));
		// Borrowers go under CurrentBorrower and requesters under CurrentRequester, each with its
		// own identifier value and agency.
		assertEquals("U-1", xml.valor("/r/ItemTransaction/CurrentBorrower/UserIdentifierValue"));
		assertEquals("BIB", xml.valor("/r/ItemTransaction/CurrentBorrower/UniqueAgencyId/Value"));
		assertEquals("U-2", xml.valor("/r/ItemTransaction/CurrentRequester/UserIdentifierValue"));
		assertEquals("OTRA", xml.valor("/r/ItemTransaction/CurrentRequester/UniqueAgencyId/Value"));
	}

	@Test
	public void sinSettersOpcionalesNiUsuariosSoloVaElIdentificador() throws Exception {
		NCIPItem item = new NCIPItem(new NCIPAgency("BIB"), "I-1");
		// Call number and title are written only inside the block that other setters switch on.
		item.setCallNumber("QA 76");
		item.setTitle("Libro");
		Xml xml = Xml.fragmento(item.buildItemXML(0));
		// Only UniqueItemId is written, since call number and title alone do not switch on the
		// optional block.
		assertEquals(1, xml.cuenta("/r/*"));
		assertEquals(0, xml.cuenta("/r/ItemOptionalFields"));

		// A description with only a title still gives the title, in place of the item's own.
		NCIPBibliographicDescription descripcion = new NCIPBibliographicDescription();
		descripcion.setTitle("Titulo");
		item.setBibliographicDescription(descripcion);
		xml = Xml.fragmento(item.buildItemXML(0));
		assertEquals("Titulo", xml.valor("/r/ItemOptionalFields/BibliographicDescription/Title"));
	}

	@Test
	public void laBusquedaPorIdUsaLaAgenciaPorDefectoDeLaConfiguracion() {
		// The second argument chooses which identifier the value fills: "item id", "holdings id"
		// or "bibliographic id". The holding agency comes from the configuration.
		NCIPItem item = new NCIPItem("I-1", "item id");
		assertEquals("I-1", item.getItemId());
		assertEquals("ILS", item.getHoldingAgency().getAgencyId());
		NCIPItem ejemplar = new NCIPItem("H-1", "holdings id");
		assertEquals("H-1", ejemplar.getHoldingsId());
		// A holdings identifier leaves the item identifier null.
		assertNull(ejemplar.getItemId());
		assertEquals("ILS", ejemplar.getHoldingAgency().getAgencyId());
		NCIPItem registro = new NCIPItem("B-1", "bibliographic id");
		assertEquals("B-1", registro.getBibId());
		assertEquals("ILS", registro.getHoldingAgency().getAgencyId());
	}
}

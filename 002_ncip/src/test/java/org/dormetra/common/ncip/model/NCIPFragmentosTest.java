/*
 * Checks the smaller NCIP fragments by parsing their XML and reading values back: agency, request
 * id, bibliographic description, block or trap, personal name, item counts and routing. Each test
 * builds the object twice, before and after setting optional fields, to show which elements appear
 * only when their values are set.
 */
package org.dormetra.common.ncip.model;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.dormetra.common.ncip.Xml;
import org.junit.Test;

/**
 * The smaller message fragments.
 */
public class NCIPFragmentosTest {

	/**
	 * Built in local time, so the formatted value is 2024-03-05T14:30:00 in any default zone.
	 */
	private static final Date FECHA = new GregorianCalendar(2024, Calendar.MARCH, 5, 14, 30).getTime();

	@Test
	public void agenciaYPeticionEscapanSusValores() throws Exception {
		// The value holds all five XML special characters. Parsing gives back the same text, which
		// proves each one was escaped. The scheme is the class's default.
		Xml agencia = new Xml(new NCIPAgency("A&B <\"c'>").buildAgencyXML(2));
		assertEquals("A&B <\"c'>", agencia.valor("/UniqueAgencyId/Value"));
		assertEquals("http://www.iana.org/assignments/media-types/text", agencia.valor("/UniqueAgencyId/Scheme"));

		// The angle brackets in the request identifier must be escaped too.
		Xml peticion = new Xml(new NCIPRequestId(new NCIPAgency("BIB"), "R<1>").buildRequestXML(1));
		assertEquals("R<1>", peticion.valor("/UniqueRequestId/RequestIdentifierValue"));
		assertEquals("BIB", peticion.valor("/UniqueRequestId/UniqueAgencyId/Value"));
	}

	@Test
	public void descripcionBibliograficaSoloEscribeLoQueTiene() throws Exception {
		NCIPBibliographicDescription descripcion = new NCIPBibliographicDescription();
		// A description with nothing set still writes its element, but with no children.
		assertEquals(0, new Xml(descripcion.buildXML(0)).cuenta("/BibliographicDescription/*"));

		descripcion.setTitle("Don Quijote & Sancho");
		descripcion.setAuthor("Cervantes");
		descripcion.setBibliographicItemIdentifier("978-84");
		descripcion.setBibliographicItemIdentifierCode("ISBN");
		// A record identifier without its code is left out.
		descripcion.setBibliographicRecordIdentifier("REG-1");
		descripcion.setBibliographicComponentIdentifier("C-1");
		descripcion.setBibliographicComponentIdentifierType("Tipo");
		descripcion.setLanguage("spa");
		Xml xml = new Xml(descripcion.buildXML(1));
		String raiz = "/BibliographicDescription/";
		assertEquals("Don Quijote & Sancho", xml.valor(raiz + "Title"));
		assertEquals("Cervantes", xml.valor(raiz + "Author"));
		assertEquals("978-84", xml.valor(raiz + "BibliographicItemId/BibliographicItemIdentifier"));
		assertEquals("ISBN", xml.valor(raiz + "BibliographicItemId/BibliographicItemIdentifierCode"));
		assertEquals(0, xml.cuenta(raiz + "BibliographicRecordId"));
		// The component type is written as the component's identifier code element.
		assertEquals("Tipo", xml.valor(raiz + "BibliographicComponentId/BibliographicComponentIdentifierCode"));
		assertEquals("spa", xml.valor(raiz + "Language"));
		// Five children: Title, Author, BibliographicItemId, BibliographicComponentId and
		// Language.
		assertEquals(5, xml.cuenta(raiz + "*"));

		// With the agency that assigned it, the record identifier needs no code.
		descripcion.setBibliographicRecordIdentifierAgency(new NCIPAgency("BIB"));
		descripcion.setPublicationDate(FECHA);
		xml = new Xml(descripcion.buildXML(1));
		assertEquals("REG-1", xml.valor(raiz + "BibliographicRecordId/BibliographicRecordIdentifier"));
		assertEquals("BIB", xml.valor(raiz + "BibliographicRecordId/UniqueAgencyId/Value"));
		assertEquals("2024-03-05T14:30:00", xml.valor(raiz + "PublicationDate"));
	}

	@Test
	public void bloqueoConAgenciaYFechasOpcionales() throws Exception {
		// Only type and agency are set, so neither date element appears.
		NCIPBlockOrTrap bloqueo = new NCIPBlockOrTrap();
		bloqueo.setBlockOrTrapType("Block Check Out");
		bloqueo.setAgency(new NCIPAgency("BIB"));
		Xml xml = new Xml(bloqueo.buildBlockXML(0));
		assertEquals("Block Check Out", xml.valor("/BlockOrTrap/BlockOrTrapType"));
		assertEquals("BIB", xml.valor("/BlockOrTrap/UniqueAgencyId/Value"));
		assertEquals(0, xml.cuenta("/BlockOrTrap/ValidFromDate"));

		// Setting only the end date adds ValidToDate and still leaves ValidFromDate out.
		bloqueo.setValidToDate(FECHA);
		xml = new Xml(bloqueo.buildBlockXML(0));
		assertEquals(0, xml.cuenta("/BlockOrTrap/ValidFromDate"));
		assertEquals("2024-03-05T14:30:00", xml.valor("/BlockOrTrap/ValidToDate"));
	}

	@Test
	public void nombrePersonalConPartesOpcionales() throws Exception {
		NCIPPersonalNameInformation nombre = new NCIPPersonalNameInformation();
		nombre.setGivenName("Ana");
		nombre.setSurname("O'Neil");
		Xml xml = new Xml(nombre.buildPersonalNameInformationXML(0));
		String estructurado = "/PersonalNameInformation/StructuredPersonalUserName/";
		assertEquals("Ana", xml.valor(estructurado + "GivenName"));
		assertEquals("O'Neil", xml.valor(estructurado + "Surname"));
		// The structured name holds exactly the two parts that were set. The unstructured form is
		// "Surname, GivenName", here "O'Neil, Ana".
		assertEquals(2, xml.cuenta(estructurado + "*"));
		assertEquals("O'Neil, Ana", xml.valor("/PersonalNameInformation/UnstructuredPersonalUserName"));

		// Without a given name, the unstructured form is the surname alone, with no trailing
		// comma.
		nombre.setGivenName(null);
		xml = new Xml(nombre.buildPersonalNameInformationXML(0));
		assertEquals("O'Neil", xml.valor("/PersonalNameInformation/UnstructuredPersonalUserName"));
	}

	@Test
	public void cuentasDePrestadosYPedidos() throws Exception {
		// The count is passed as text and written as it is. The status element appears only after
		// it is set.
		NCIPLoanedItemsCount prestados = new NCIPLoanedItemsCount("12");
		assertEquals(0, new Xml(prestados.buildLoanedItemsCountXML(1)).cuenta("/LoanedItemsCount/CirculationStatus"));
		prestados.setCirculationStatus("On Loan");
		Xml xml = new Xml(prestados.buildLoanedItemsCountXML(1));
		assertEquals("12", xml.valor("/LoanedItemsCount/LoanedItemsCountValue"));
		assertEquals("On Loan", xml.valor("/LoanedItemsCount/CirculationStatus"));

		// Same pattern: RequestType is absent until it is set.
		NCIPRequestedItemsCount pedidos = new NCIPRequestedItemsCount("3");
		assertEquals(0, new Xml(pedidos.buildRequestedItemsCountXML(1)).cuenta("/RequestedItemsCount/RequestType"));
		pedidos.setRequestType("Hold");
		xml = new Xml(pedidos.buildRequestedItemsCountXML(1));
		assertEquals("3", xml.valor("/RequestedItemsCount/RequestedItemsCountValue"));
		assertEquals("Hold", xml.valor("/RequestedItemsCount/RequestType"));
	}

	@Test
	public void enrutamientoConUbicacionYNombreDeUbicacion() throws Exception {
		NCIPRoutingInformation enrutamiento = new NCIPRoutingInformation();
		enrutamiento.setRequestType("Loan");
		// With no location, the whole Destination block is left out.
		assertEquals(0, new Xml(enrutamiento.buildXML(0)).cuenta("/RoutingInformation/Destination"));

		NCIPLocation ubicacion = new NCIPLocation();
		ubicacion.setType("Permanent");
		ubicacion.setValidTo(FECHA);
		NCIPLocationName nombre = new NCIPLocationName();
		nombre.setName("Sala <A>");
		// Only the first name gets a level; the second is added with none.
		nombre.setLevel(1);
		ubicacion.addName(nombre);
		NCIPLocationName otro = new NCIPLocationName();
		otro.setName("Sala B");
		ubicacion.addName(otro);
		enrutamiento.setLocation(ubicacion);
		enrutamiento.setBinNumber("7");
		enrutamiento.setRoutingInstructions("Urgente");

		Xml xml = new Xml(enrutamiento.buildXML(1));
		String destino = "/RoutingInformation/Destination/";
		assertEquals("7", xml.valor(destino + "BinNumber"));
		assertEquals("Permanent", xml.valor(destino + "Location/LocationType"));
		// The test expects one LocationName, with the first name's escaped value and its level,
		// although two names were added.
		assertEquals(1, xml.cuenta(destino + "Location/LocationName"));
		assertEquals("Sala <A>", xml.valor(destino + "Location/LocationName/LocationNameValue"));
		assertEquals("1", xml.valor(destino + "Location/LocationName/LocationNameLevel"));
		// The location's end date is written as ToValidDate.
		assertEquals("2024-03-05T14:30:00", xml.valor(destino + "Location/ToValidDate"));
		assertEquals("Loan", xml.valor("/RoutingInformation/RequestType"));
		assertEquals("Urgente", xml.valor("/RoutingInformation/RoutingInstructions"));
	}
}

/*
 * Exercises the base NCIP servlet through an anonymous subclass that records the request it
 * receives and answers with a fixed message, or throws when the request mentions "Falla". Each
 * test posts to handleRequest through a mock request and response, then reads the reply body.
 * Missing or empty NCIP parameters and subclass exceptions must each become an NCIP Problem
 * response.
 */
package org.dormetra.common.ncip.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.dormetra.common.ncip.Xml;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * The base handler of an NCIP responder.
 */
public class AbstractNCIPServerServletTest {

	/**
	 * Last raw request the subclass saw; it stays null when the servlet never reaches the
	 * subclass, which the missing-parameter test relies on.
	 */
	private String recibido;

	private final AbstractNCIPServerServlet servlet = new AbstractNCIPServerServlet() {
		public String handleIncomingNCIPRequest(String rawNCIPRequest) {
			recibido = rawNCIPRequest;
			// Any request containing "Falla" makes the subclass throw, so the failure test can see
			// how the servlet turns an exception into a Problem response.
			if (rawNCIPRequest.contains("Falla")) {
				throw new IllegalStateException("fallo del responder");
			}
			return "<NCIPMessage><LookupItemResponse>Cat\u00e1logo</LookupItemResponse></NCIPMessage>";
		}
	};

	private MockHttpServletResponse post(String ncip) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/ncip");
		// A null argument leaves the NCIP parameter out entirely, while an empty string sends it
		// with no value; the tests cover both.
		if (ncip != null) {
			request.addParameter("NCIP", ncip);
		}
		MockHttpServletResponse response = new MockHttpServletResponse();
		servlet.handleRequest(request, response);
		return response;
	}

	// The handler's charset parameter is quoted, which the mock response cannot decode by itself.
	private static String texto(MockHttpServletResponse response) throws Exception {
		return new String(response.getContentAsByteArray(), "UTF-8");
	}

	/**
	 * Checks that the reply is an NCIP Problem of the given type with non-empty detail, and that
	 * its header goes from "NCIP Toolkit" to "Unknown Sender".
	 */
	private static void assertProblema(MockHttpServletResponse response, String tipo) throws Exception {
		Xml xml = new Xml(texto(response));
		assertEquals(tipo, xml.valor("/NCIPMessage/NCIPResponse/Problem/ProblemType"));
		assertTrue(xml.valor("/NCIPMessage/NCIPResponse/Problem/ProblemDetail").length() > 0);
		String cabecera = "/NCIPMessage/NCIPResponse/ResponseHeader/";
		assertEquals("NCIP Toolkit", xml.valor(cabecera + "FromAgencyId/UniqueAgencyId/Value"));
		assertEquals("Unknown Sender", xml.valor(cabecera + "ToAgencyId/UniqueAgencyId/Value"));
		assertEquals("http://www.iana.org/assignments/media-types/text",
				xml.valor(cabecera + "ToAgencyId/UniqueAgencyId/Scheme"));
	}

	@Test
	public void respondeConLoQueDaLaSubclase() throws Exception {
		MockHttpServletResponse response = post("<NCIPMessage><LookupItem/></NCIPMessage>");
		assertEquals("<NCIPMessage><LookupItem/></NCIPMessage>", recibido);
		assertEquals("<NCIPMessage><LookupItemResponse>Cat\u00e1logo</LookupItemResponse></NCIPMessage>", texto(response));
		// Only the prefix is compared because the content type carries a charset parameter after
		// the media type.
		assertTrue(response.getContentType().startsWith("application/xml"));
	}

	@Test
	public void sinParametroNCIPRespondeRequestNotFound() throws Exception {
		assertProblema(post(null), "0101 - Request Not Found");
		assertProblema(post(""), "0101 - Request Not Found");
		assertEquals(null, recibido);
	}

	@Test
	public void unFalloDeLaSubclaseRespondeInternalError() throws Exception {
		assertProblema(post("<NCIPMessage><Falla/></NCIPMessage>"), "0001 - Internal Error");
	}
}

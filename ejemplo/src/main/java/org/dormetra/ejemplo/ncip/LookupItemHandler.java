/*
 * Parses the raw NCIP request as XML, takes the first ItemIdentifierValue found anywhere in it,
 * and wraps the XML of an NCIPItem built from that value in a LookupItemResponse message.
 * Malformed XML and a missing or empty identifier both raise IllegalArgumentException.
 */
package org.dormetra.ejemplo.ncip;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.dormetra.common.ncip.model.NCIPItem;
import org.dormetra.common.ncip.servlet.AbstractNCIPServerServlet;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Answers a LookupItem request with the item of the agency that ncip_config.xml names.
 */
public class LookupItemHandler extends AbstractNCIPServerServlet {

	public String handleIncomingNCIPRequest(String rawNCIPRequest) {
		String itemId;
		try {
			Document request = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(rawNCIPRequest)));
			// String evaluation of the XPath yields the text of the first match, or an empty
			// string when nothing matches, which the length check below rejects.
			itemId = XPathFactory.newInstance().newXPath().evaluate("//ItemIdentifierValue", request);
		} catch (Exception e) {
			throw new IllegalArgumentException("La petición NCIP no es XML válido", e);
		}
		if (itemId.length() == 0) {
			throw new IllegalArgumentException("La petición no trae ItemIdentifierValue");
		}
		NCIPItem item = new NCIPItem(itemId, "item id");
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<NCIPMessage>\n\t<LookupItemResponse>\n"
				+ item.buildItemXML(2) + "\t</LookupItemResponse>\n</NCIPMessage>\n";
	}
}

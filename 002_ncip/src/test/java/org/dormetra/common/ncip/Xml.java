package org.dormetra.common.ncip;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Parses what the NCIP classes write, so a test fails on XML that is not well-formed.
 */
public class Xml {

	private final Document document;

	public Xml(String xml) throws Exception {
		document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml)));
	}

	/** Wraps fragments that have no single root. */
	public static Xml fragmento(String xml) throws Exception {
		return new Xml("<r>" + xml + "</r>");
	}

	public String valor(String xpath) throws Exception {
		return XPathFactory.newInstance().newXPath().evaluate(xpath, document);
	}

	public int cuenta(String xpath) throws Exception {
		return Integer.parseInt(valor("count(" + xpath + ")"));
	}
}

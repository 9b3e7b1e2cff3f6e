package org.dormetra.common.ncip.request;

/**
 * NCIP request messages.
 */
public class NCIPRequest {

	/**
	 * Builds a complete NCIP message that answers with a problem instead of the requested data.
	 *
	 * @param responseType name of the response element, for example "NCIPResponse"
	 * @param toAgency agency the response goes to, and its scheme
	 * @param fromAgency agency the response comes from, and its scheme
	 * @param problemDetail text that explains the problem
	 * @param problemType type of the problem, for example "0001 - Internal Error"
	 */
	public static String buildNCIPErrorResponse(String responseType, String toAgency, String toAgencyScheme,
			String fromAgency, String fromAgencyScheme, String problemDetail, String problemType) {
		StringBuilder builder = new StringBuilder();
		builder.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		builder.append("<NCIPMessage>\n");
		builder.append("\t<").append(responseType).append(">\n");
		builder.append("\t\t<ResponseHeader>\n");
		builder.append(buildAgencyXML("FromAgencyId", fromAgency, fromAgencyScheme));
		builder.append(buildAgencyXML("ToAgencyId", toAgency, toAgencyScheme));
		builder.append("\t\t</ResponseHeader>\n");
		builder.append("\t\t<Problem>\n");
		builder.append("\t\t\t<ProblemType>").append(escapeXml(problemType)).append("</ProblemType>\n");
		builder.append("\t\t\t<ProblemDetail>").append(escapeXml(problemDetail)).append("</ProblemDetail>\n");
		builder.append("\t\t</Problem>\n");
		builder.append("\t</").append(responseType).append(">\n");
		builder.append("</NCIPMessage>\n");
		return builder.toString();
	}

	private static String buildAgencyXML(String element, String agency, String scheme) {
		StringBuilder builder = new StringBuilder();
		builder.append("\t\t\t<").append(element).append(">\n");
		builder.append("\t\t\t\t<UniqueAgencyId>\n");
		builder.append("\t\t\t\t\t<Scheme datatype=\"string\">").append(escapeXml(scheme)).append("</Scheme>\n");
		builder.append("\t\t\t\t\t<Value>").append(escapeXml(agency)).append("</Value>\n");
		builder.append("\t\t\t\t</UniqueAgencyId>\n");
		builder.append("\t\t\t</").append(element).append(">\n");
		return builder.toString();
	}

	/**
	 * Replaces the five XML-special characters with entities, and null returns null.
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

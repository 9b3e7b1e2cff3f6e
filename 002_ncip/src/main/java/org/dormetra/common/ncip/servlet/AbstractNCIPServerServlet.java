/*
 * Takes an NCIP message from the request's "NCIP" parameter, hands the raw text to a subclass and
 * writes the string it returns as the response body. A missing or empty parameter, or any
 * exception raised along the way, is answered instead with an error response built by NCIPRequest.
 */
package org.dormetra.common.ncip.servlet;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dormetra.common.ncip.request.NCIPRequest;
import org.springframework.web.HttpRequestHandler;

/**
 * Basic NCIP Hub servlet.
 * 
 */


public abstract class AbstractNCIPServerServlet
	implements HttpRequestHandler
{
	protected Log log = LogFactory.getLog(getClass());
	
	@Override
	public void handleRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException 
	{
		System.out.println("-- Accedemos al servlet AuthenticateUserServlet.");
		
		try
		{
			// Set before the writer is taken, or the writer keeps the container's default and the
			// utf-8 declared below is ignored.
			response.setCharacterEncoding("UTF-8");
			PrintWriter out = response.getWriter();

		    // The scheme only changes the wording of the log line and error text, e.g. "HTTPS POST
		    // request..." for an https request.
		    boolean isHttps = request.getScheme().startsWith("https");
		 
		    String rawNCIPRequest = request.getParameter("NCIP");
		    
			// An absent parameter and an empty one are treated alike, and both return before the
			// subclass is called.
			if (rawNCIPRequest == null || rawNCIPRequest.length() == 0)
			{
				log.error((isHttps ? "HTTPS " : "HTTP ") + "POST request did not contain an \"NCIP\" parameter");
				out.write(
					NCIPRequest.buildNCIPErrorResponse(
						"NCIPResponse",
						"Unknown Sender",
						"http://www.iana.org/assignments/media-types/text",
						"NCIP Toolkit",
						"http://www.iana.org/assignments/media-types/text",
						(isHttps ? "HTTPS " : "HTTP ") + "POST request did not contain an \"NCIP\" parameter with a valid NCIP request.",
						"0101 - Request Not Found"));
				return;
			}
	
	    	
	    	response.setContentType("application/xml; charset=\"utf-8\"");
	    	
	    	if (log.isDebugEnabled()) log.debug("Creating new RequestHandler to handle the incoming NCIP request.");
	    	
	        // A session is created if none exists, so the debug line below can report whether it
	        // is new.
	        HttpSession session = request.getSession(true);
	
	        if (log.isDebugEnabled()) log.debug("We are " + (session.isNew() ? "creating a new " : "using an existing ") + "session for this request.");
	        
		    out.write(handleIncomingNCIPRequest(rawNCIPRequest));
		}
		catch (Exception e)
		{
			// Exceptions from reading the request, opening the session or the subclass all end
			// here and get the generic internal error code.
			log.error("An unexpected error occurred.", e);
			response.getWriter().write(
					NCIPRequest.buildNCIPErrorResponse(
							"NCIPResponse",
							"Unknown Sender",
							"http://www.iana.org/assignments/media-types/text",
							"NCIP Toolkit",
							"http://www.iana.org/assignments/media-types/text",
							"An internal error occurred",
							"0001 - Internal Error"));
		}
	}

	/**
	 * Subclasses turn the non-empty raw NCIP text into the response string written to the client.
	 */
	public abstract String handleIncomingNCIPRequest(String rawNCIPRequest);
}

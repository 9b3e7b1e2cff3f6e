package org.dormetra.ejemplo.ncip;

import java.util.Collections;

import org.mortbay.jetty.Server;
import org.mortbay.jetty.servlet.Context;
import org.mortbay.jetty.servlet.ServletHolder;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.support.HttpRequestHandlerServlet;

/**
 * Serves the LookupItem handler at /ncip on the port of the system property "port" (8080 by
 * default).
 */
public class ServidorNCIP {

	public static void main(String[] args) throws Exception {
		Server server = new Server(Integer.parseInt(System.getProperty("port", "8080")));
		Context context = new Context(server, "/", Context.SESSIONS);
		context.setInitParams(Collections.singletonMap("contextConfigLocation", "classpath:ncip.xml"));
		context.addEventListener(new ContextLoaderListener());
		ServletHolder handler = new ServletHolder(new HttpRequestHandlerServlet());
		// The servlet's name is the name of the handler's bean.
		handler.setName("lookupItem");
		context.addServlet(handler, "/ncip");
		server.start();
		server.join();
	}
}

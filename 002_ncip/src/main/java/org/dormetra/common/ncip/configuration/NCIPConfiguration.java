package org.dormetra.common.ncip.configuration;

import org.jconfig.Configuration;
import org.jconfig.ConfigurationManagerException;
import org.jconfig.handler.InputStreamHandler;

/**
 * NCIP settings, read by jConfig from ncip_config.xml on the class path. The file is read as a
 * stream, so it may lie inside a jar: jConfig's ConfigurationManager would also watch it as a
 * file, and fails when it is not one.
 */
public class NCIPConfiguration {

	public static Configuration getInstance() {
		try {
			return new InputStreamHandler("ncip_config.xml").load("ncip");
		} catch (ConfigurationManagerException e) {
			throw new IllegalStateException("No se puede leer ncip_config.xml", e);
		}
	}
}

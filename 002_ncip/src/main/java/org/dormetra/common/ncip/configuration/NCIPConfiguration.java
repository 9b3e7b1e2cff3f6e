package org.dormetra.common.ncip.configuration;

import org.jconfig.Configuration;
import org.jconfig.ConfigurationManager;

/**
 * NCIP settings, read by jConfig from ncip_config.xml on the class path.
 */
public class NCIPConfiguration {

	public static Configuration getInstance() {
		return ConfigurationManager.getConfiguration("ncip");
	}
}

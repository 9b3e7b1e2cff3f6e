package org.dormetra.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	/**
	 * Date and time in NCIP form, for example 2024-03-05T14:30:00. A new formatter is made on each
	 * call because SimpleDateFormat is not thread-safe.
	 */
	public static String getNcipDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(date);
	}
}

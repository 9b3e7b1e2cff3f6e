/*
 * Checked exception, with an optional detail message, for an NCIP request that could not be
 * parsed.
 */
package org.dormetra.common.ncip.request;

/**
 * NCIP parse exception.
 * 
 *
 */


public class NCIPParseException extends Exception
{
	private static final long serialVersionUID = 5626608577031177711L;

	public NCIPParseException()
	{
		super();
	}

	public NCIPParseException(String detail)
	{
		super(detail);
	}
	
}

/*
 * Signals an auditing failure. The two- and three-argument constructors fold the code and message
 * into one text, "CODIGO: " plus the code, then a new line, then "MESSAGE: " plus the message. The
 * one-argument constructor passes the code on unchanged as the message.
 */
package org.dormetra.common.auditoria.exception;

import org.dormetra.common.exception.DormetraException;

public class AuditingException extends DormetraException {

	private static final long serialVersionUID = -5959362574221596480L;

	public AuditingException() {
		super();
	}

	public AuditingException(String codigo, String message, Throwable cause) {
		super("CODIGO: " + codigo + "\n" 	+ "MESSAGE: " + message, cause);
	}

	public AuditingException(String codigo, String message) {
		super("CODIGO: " + codigo + "\n" 	+ "MESSAGE: " + message);
	}

	public AuditingException(String codigo) {
		super(codigo);
	}
}

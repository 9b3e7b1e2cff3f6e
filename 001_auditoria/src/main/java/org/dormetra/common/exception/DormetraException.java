package org.dormetra.common.exception;

/**
 * Base exception of the Dormetra libraries. Unchecked, so callers may let it pass without
 * declaring it.
 */
public class DormetraException extends RuntimeException {

	private static final long serialVersionUID = 4254061720489143318L;

	public DormetraException() {
		super();
	}

	public DormetraException(String message) {
		super(message);
	}

	public DormetraException(String message, Throwable cause) {
		super(message, cause);
	}
}

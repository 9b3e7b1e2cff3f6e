/*
 * Wraps a book code as an auditable entity whose primary key is the code, which also appears in
 * the audit message.
 */
package org.dormetra.ejemplo.auditoria;

import org.dormetra.common.auditoria.model.IAuditable;

public class Libro implements IAuditable {

	private final String codigo;

	public Libro(String codigo) {
		this.codigo = codigo;
	}

	public Object getPK() {
		return codigo;
	}

	public String getAuditMessage() {
		return "Prestamo del libro " + codigo;
	}
}

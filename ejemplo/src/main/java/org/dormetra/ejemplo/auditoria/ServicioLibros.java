/*
 * Book service whose lookup only prints a line, while a loan adds an audit record for the book
 * under the PRESTAMO operation type through the logger set by setAuditLogger.
 */
package org.dormetra.ejemplo.auditoria;

import org.dormetra.common.auditoria.logger.IAuditLogger;

public class ServicioLibros implements IServicioLibros {

	private IAuditLogger auditLogger;

	public void consultar(String codigo) {
		System.out.println("Consulta del libro " + codigo);
	}

	public void prestar(String codigo) {
		auditLogger.addEntityAuditRecord(new Libro(codigo), AuditoriaEjemplo.PRESTAMO);
	}

	public void setAuditLogger(IAuditLogger auditLogger) {
		this.auditLogger = auditLogger;
	}
}

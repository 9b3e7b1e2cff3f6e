/*
 * Implements the test service. The query methods have empty bodies, and the two register methods
 * report an Entidad to the injected audit logger with entity type 5 or 6. Entidad supplies the
 * primary key and the message that the logger turns into a child record's key and MESSAGE.
 */
package org.dormetra.common.auditoria;

import org.dormetra.common.auditoria.logger.IAuditLogger;
import org.dormetra.common.auditoria.model.IAuditable;

/**
 * Servicio de prueba: los métodos registrar informan de una entidad modificada.
 */
public class ServicioPrueba implements IServicioPrueba {

	/**
	 * Both register methods dereference this field, so the context must inject it before they are
	 * called.
	 */
	private IAuditLogger auditLogger;

	public void consultar(String id) {
	}

	public void sinAtributo() {
	}

	public void registrar(String id) {
		auditLogger.addEntityAuditRecord(new Entidad(id), 5);
	}

	public void registrarNuevo(String id) {
		auditLogger.addEntityAuditRecord(new Entidad(id), 6);
	}

	public void setAuditLogger(IAuditLogger auditLogger) {
		this.auditLogger = auditLogger;
	}

	public static class Entidad implements IAuditable {
		private final String id;

		public Entidad(String id) {
			this.id = id;
		}

		public Object getPK() {
			return id;
		}

		public String getAuditMessage() {
			return "alta " + id;
		}
	}
}

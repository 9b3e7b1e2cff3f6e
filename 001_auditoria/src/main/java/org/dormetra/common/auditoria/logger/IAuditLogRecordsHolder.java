package org.dormetra.common.auditoria.logger;

import org.dormetra.common.auditoria.model.ServiceAuditRecord;

/**
 * Interfaz que define el manejo de los objetos ServiceAuditRecord.
 *
 */
public interface IAuditLogRecordsHolder {

	/**
	 * Agrega un nuevo objeto Servicio a la Pila.
	 *
	 * @param auditRecord
	 */
	public void addServiceAuditRecordToStack(ServiceAuditRecord auditRecord);

	/**
	 * Elimina de la Pila el objeto actual.
	 */
	public void removeCurrentServiceAuditRecordFromStack();

	/**
	 * Obtiene el objeto Servicio activo actual.
	 *
	 * @return currentActiveServiceRecord the current active service audit
	 *         record.
	 */
	public ServiceAuditRecord getCurrentActiveServiceRecord();
}

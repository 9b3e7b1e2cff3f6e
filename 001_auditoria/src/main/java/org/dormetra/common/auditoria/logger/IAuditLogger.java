package org.dormetra.common.auditoria.logger;

import org.dormetra.common.auditoria.exception.AuditingException;
import org.dormetra.common.auditoria.model.IAuditable;
import org.dormetra.common.auditoria.model.ServiceAuditRecord;

/**
 * Record lifecycle: beginServiceLevelAuditing pushes a record, and addEntityAuditRecord attaches
 * entity records to the current one. saveCurrentServiceAuditRecord persists it but does not pop
 * it, so removeCurrentServiceAuditRecord must follow. Each begin that actually pushed needs its
 * own remove, or the stack keeps stale records that later entity records would attach to.
 */
public interface IAuditLogger {


	// *******************************************************************************
	// ServiceAuditRecord Cycle
	// *******************************************************************************

	/**
	 * It creates a new ServiceAuditRecord with logType and serviceKey and
	 * makes it the current active record.
	 *
	 * @param logType
	 * @param serviceKey
	 */
	public void beginServiceLevelAuditing(int logType, String serviceKey);

	/**
	 * It creates a new ServiceAuditRecord with logType and serviceKey and
	 * makes it the current active record.
	 *
	 * The behaviour of this method is controlled by transactionPropagation
	 * parameter. A new record is started if the propagation behavior is
	 * PROPAGATION_REQUIRES_NEW or there is no active record, otherwise the
	 * current active record is kept.
	 *
	 * @param logType
	 * @param transactionPropagation
	 * @param serviceKey
	 */
	public void beginServiceLevelAuditing(int logType,int transactionPropagation, String serviceKey);

	/**
	 * This method creates a new EntityAuditRecord object and add it to the
	 * associated ServiceAuditRecord object.
	 *
	 * @param auditable
	 * @param logType
	 */
	public void addEntityAuditRecord(IAuditable auditable, int logType);

	/**
	 * This method persists the associated ServiceAuditRecord by flushing it into
	 * database.
	 *
	 * @return ServiceAuditRecord the current service audit record.
	 * @throws AuditingException
	 */
	public ServiceAuditRecord saveCurrentServiceAuditRecord() throws AuditingException;

	/**
	 * This method removes ServiceAuditRecord from the context.
	 *
	 * @return the removed service audit record.
	 */
	public ServiceAuditRecord removeCurrentServiceAuditRecord();

}

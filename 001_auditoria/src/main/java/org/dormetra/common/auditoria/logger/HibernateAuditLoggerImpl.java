/*
 * Builds service and entity audit records and persists them through Hibernate. Service records are
 * pushed onto the IAuditLogRecordsHolder, whose top record is the current one. Entity records are
 * appended to that current record's child list rather than stored on their own.
 * saveCurrentServiceAuditRecord saves and flushes the top record without removing it, so callers
 * pop it separately with removeCurrentServiceAuditRecord. Each record gets the authenticated
 * user's name from the Spring Security context, or defaultUserID when there is none, and the
 * current date.
 */
package org.dormetra.common.auditoria.logger;

import java.util.Date;

import org.dormetra.common.auditoria.exception.AuditingException;
import org.dormetra.common.auditoria.model.EntityAuditRecord;
import org.dormetra.common.auditoria.model.IAuditable;
import org.dormetra.common.auditoria.model.ServiceAuditRecord;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.security.context.SecurityContext;
import org.springframework.security.context.SecurityContextHolder;
import org.springframework.transaction.TransactionDefinition;

public class HibernateAuditLoggerImpl extends HibernateDaoSupport implements IAuditLogger {

	/**
	 * Used as the user name whenever there is no security context, no authentication, or no
	 * authentication name.
	 */
	private String defaultUserID = "dormetra.common.auditoria.DEFAULT_USER_ID";

	private IAuditLogRecordsHolder auditLogRecordsHolder;

	private boolean enableEntityAudit = true;

	public void beginServiceLevelAuditing(int logType, String serviceKey) {
		ServiceAuditRecord auditRecord = createServiceAuditRecord(serviceKey, logType);
		getAuditLogRecordsHolder().addServiceAuditRecordToStack(auditRecord);
	}

	/**
	 * Unlike the two-argument overload, this one may push nothing and leave the current record in
	 * place.
	 */
	public void beginServiceLevelAuditing(int logType,int txPropagationBehavior, String serviceKey) {
		if (checkIfNewServiceAuditRecordRequired(txPropagationBehavior)) {
			ServiceAuditRecord auditRecord = createServiceAuditRecord(serviceKey, logType);
			getAuditLogRecordsHolder().addServiceAuditRecordToStack(auditRecord);
		}
	}


	/**
	 * For example, REQUIRED with a record already on the stack returns false, while REQUIRES_NEW
	 * returns true even then. Any propagation with an empty stack returns true.
	 */
	public boolean checkIfNewServiceAuditRecordRequired(int txPropagationBehavior) {
		// Any propagation other than REQUIRES_NEW reuses the current record when there is one.
		boolean newTxRequired = (txPropagationBehavior == TransactionDefinition.PROPAGATION_REQUIRES_NEW);
		boolean currentAuditRecordNull = getAuditLogRecordsHolder().getCurrentActiveServiceRecord() == null;

		return newTxRequired || currentAuditRecordNull;

	}

	/**
	 * When entity auditing is switched off, the change is dropped whether or not a service record
	 * is active.
	 */
	public void addEntityAuditRecord(IAuditable auditable, int logType) {
		/*
		 * Only add audit logs for the entities if there is a logic service
		 * context. for example, if there is no active transaction there is no
		 * service context. hence just ignore the auditRecord.
		 */

		if (this.enableEntityAudit) {
			if (getAuditLogRecordsHolder().getCurrentActiveServiceRecord() != null) {
				EntityAuditRecord auditRecord = createEntityAuditRecord(auditable, logType);
				// This method never saves the entity record itself; the record only lands in the
				// current service record's child list.
				getAuditLogRecordsHolder().getCurrentActiveServiceRecord().getChildAuditRecords().add(auditRecord);

			}
		}

	}

	/**
	 * Returns the top record, or null with nothing saved when the stack is empty. Any exception
	 * from save or flush is logged and rethrown as an AuditingException with an empty code.
	 */
	public ServiceAuditRecord saveCurrentServiceAuditRecord() throws AuditingException {

		try {
			ServiceAuditRecord auditRecord = getAuditLogRecordsHolder().getCurrentActiveServiceRecord();
			if (logger.isDebugEnabled()) {
				logger.debug("Almacenando registro de auditor\u00eda: " + auditRecord);
			}
			if (auditRecord != null) {
				getHibernateTemplate().save(auditRecord);
				// Flushing sends the SQL now, so database errors surface inside this try instead
				// of later at commit.
				getHibernateTemplate().flush();
			}
			return auditRecord;
		} catch (Exception ex) {
			logger.error("No se puede generar informaci\u00f3n para auditor\u00eda.", ex);
			throw new AuditingException("", "No se puede generar la informaci\u00f3n para auditor\u00eda.", ex);
		}
	}

	/**
	 * Reads the top record before popping it. With the thread-local holder, an empty stack makes
	 * the pop throw EmptyStackException.
	 */
	public ServiceAuditRecord removeCurrentServiceAuditRecord() {
		ServiceAuditRecord auditRecord = getAuditLogRecordsHolder().getCurrentActiveServiceRecord();
		getAuditLogRecordsHolder().removeCurrentServiceAuditRecordFromStack();
		if (logger.isDebugEnabled()) {
			logger.debug("Eliminando registro de auditor\u00eda: " + auditRecord);
		}
		return auditRecord;
	}

	private String getUserName() {
		SecurityContext context = SecurityContextHolder.getContext();
		String userID = defaultUserID;
		// Each link is checked in turn, so a partly set up security context still falls back to
		// the default.
		if (context != null && context.getAuthentication() != null && context.getAuthentication().getName() != null)
			userID = context.getAuthentication().getName();
		return userID;
	}

	private ServiceAuditRecord createServiceAuditRecord(String serviceKey,int type) {

		ServiceAuditRecord auditRecord = new ServiceAuditRecord();
		auditRecord.setOperationType(type);
		auditRecord.setOperationKey(serviceKey);
		auditRecord.setUsername(getUserName());
		auditRecord.setOperationDate( new Date());
		if (logger.isDebugEnabled()) {

			logger.debug("Log de servicio creado: " + auditRecord);
		}
		return auditRecord;
	}

	private EntityAuditRecord createEntityAuditRecord(IAuditable auditable,int type) {

		EntityAuditRecord auditRecord = new EntityAuditRecord();
		auditRecord.setOperationType(type);
		// The key is the entity's class name, a colon and its primary key. For example, class
		// a.Foo with primary key 7 gives "a.Foo:7".
		auditRecord.setOperationKey(auditable.getClass().getName() + ":"+ auditable.getPK());
		auditRecord.setUsername(getUserName());
		auditRecord.setOperationDate(new Date());
		auditRecord.setMessage(auditable.getAuditMessage());

		if (logger.isDebugEnabled()) {
			logger.debug("Log de entidad creado: " + auditRecord);
		}
		return auditRecord;
	}

	public String getDefaultUserID() {
		return defaultUserID;
	}

	public void setDefaultUserID(String defaultUserID) {
		this.defaultUserID = defaultUserID;
	}

	public IAuditLogRecordsHolder getAuditLogRecordsHolder() {
		return auditLogRecordsHolder;
	}

	public void setAuditLogRecordsHolder(IAuditLogRecordsHolder auditLogRecordsHolder) {
		this.auditLogRecordsHolder = auditLogRecordsHolder;
	}

	public boolean isEnableEntityAudit() {
		return enableEntityAudit;
	}

	/**
	 * true if the auditRecord is enabled, otherwise false.
	 *
	 * @param enableAuditing
	 */
	public void setEnableEntityAudit(boolean enableAuditing) {
		this.enableEntityAudit = enableAuditing;
	}

}

/*
 * Wraps one integer audit log type, given at construction, which the interceptor passes on as each
 * service record's operation type.
 */
package org.dormetra.common.auditoria.attribute;

public class AuditLogAttribute {

	private int auditLogType = -1;

	public AuditLogAttribute(int auditLogType) {
		this.auditLogType = auditLogType;
	}

	public int getAuditLogType() {
		return this.auditLogType;
	}

	public void setAuditLogType(int auditLogType) {
		this.auditLogType = auditLogType;
	}
}

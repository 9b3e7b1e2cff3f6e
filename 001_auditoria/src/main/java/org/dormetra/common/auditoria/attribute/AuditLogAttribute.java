package org.dormetra.common.auditoria.attribute;

public class AuditLogAttribute {

	/**
	 * -1 is the same type the interceptor uses when a method carries no audit attribute.
	 */
	private int auditLogTipi = -1;

	public AuditLogAttribute(int auditLogTipi) {
		this.auditLogTipi = auditLogTipi;
	}

	public int getAuditLogType() {
		return this.auditLogTipi;
	}

	public void setAuditLogTipi(int auditLogType) {
		this.auditLogTipi = auditLogType;
	}
}

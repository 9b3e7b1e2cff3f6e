/*
 * Keeps one stack of service audit records per thread in a static ThreadLocal, so all instances on
 * the same thread share that stack. The stack is created lazily on first access, and its top is
 * the current record.
 */
package org.dormetra.common.auditoria.logger;

import java.util.Stack;

import org.dormetra.common.auditoria.model.ServiceAuditRecord;

/**
 * Esta clase guarda en una pila los objetos Servicio de Auditoria que se
 * generan por cada thread.
 *
 */
public class ThreadLocalAuditLogRecordsHolderImpl implements
		IAuditLogRecordsHolder {

	private static ThreadLocal<Stack<ServiceAuditRecord>> serviceAuditRecordsStackHolder = new ThreadLocal<Stack<ServiceAuditRecord>>();

	public void addServiceAuditRecordToStack(ServiceAuditRecord auditRecord) {

		getServiceAuditRecordsStack().push(auditRecord);
	}

	public void removeCurrentServiceAuditRecordFromStack() {

		// Throws EmptyStackException if the thread's stack is empty.
		getServiceAuditRecordsStack().pop();
	}

	public ServiceAuditRecord getCurrentActiveServiceRecord() {

		// An empty stack yields null rather than letting peek throw.
		if (getServiceAuditRecordsStack().empty()) {
			return null;
		}
		return getServiceAuditRecordsStack().peek();
	}

	private Stack<ServiceAuditRecord> getServiceAuditRecordsStack() {

		if (serviceAuditRecordsStackHolder.get() == null) {
			serviceAuditRecordsStackHolder
					.set(new Stack<ServiceAuditRecord>());
		}
		return serviceAuditRecordsStackHolder.get();
	}
}

/*
 * Runs before an intercepted service method, given as an AspectJ join point, and starts
 * service-level auditing for it. initServiceAudit resolves the reflective Method and the target
 * object's class. It then looks up the audit log attribute through AuditLogAttributeSource and the
 * Spring transaction attribute through TransactionAttributeSource. With a transaction attribute, a
 * record goes onto the audit logger's per-thread stack and is left open; without one, a record is
 * pushed, saved and popped at once. The attribute sources and the logger are injected through
 * setters.
 */
package org.dormetra.common.auditoria.interceptor;

import java.lang.reflect.Method;

import org.aopalliance.intercept.MethodInvocation;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.dormetra.common.auditoria.attribute.AuditLogAttribute;
import org.dormetra.common.auditoria.attribute.AuditLogAttributeSource;
import org.dormetra.common.auditoria.exception.AuditingException;
import org.dormetra.common.auditoria.logger.IAuditLogger;
import org.dormetra.common.auditoria.model.ServiceAuditRecord;
import org.springframework.transaction.interceptor.TransactionAttribute;
import org.springframework.transaction.interceptor.TransactionAttributeSource;
import org.springframework.transaction.interceptor.TransactionInterceptor;

public class ServiceAuditLogInterceptor {

	protected final static Log logger = LogFactory
	.getLog(ServiceAuditLogInterceptor.class);

	private AuditLogAttributeSource auditLogAttributeSource;

	private TransactionAttributeSource transactionAttributeSource;

	private IAuditLogger auditLogger;

	private TransactionInterceptor txInterceptor;

	/**
	 * Expects a method signature. For any other signature the cast fails, method stays null, a
	 * warning is logged and no record is started.
	 */
	public void initServiceAudit(JoinPoint jp) throws Throwable {
		Signature sign = jp.getSignature();
		Method method = null;
		try {
			MethodSignature methodSignature = (MethodSignature) sign;
			method = methodSignature.getMethod();
		} catch (ClassCastException ccEx) {
			// Excepción sin importancia
			logger.warn("No se ha podido realizar el proceso de auditor\u00eda");
		}

		Class<?> targetClass = jp.getTarget().getClass();
		// The source tries the target-class method, then its class, then the original interface
		// method and its class, returning the first AuditLogAttribute found, or null.
		AuditLogAttribute auditLogAttribute = identifyAuditLogAttribute(method,targetClass);

		if (logger.isDebugEnabled()) {
			logger.debug("Iniciando la auditor\u00eda: " + targetClass + "." + sign.getName());
		}

		if (method == null) {
			logger.debug("method == null");
		}

		else {

			// With no transaction attribute, audit writes and pops the record immediately.
			// Otherwise beginAuditing only pushes it, and nothing in this class saves or pops that
			// record afterwards.
			TransactionAttribute transactionAttribute = identifyTransactionAttribute(method,targetClass);
			if (transactionAttribute == null) {
				audit(method.getName(), targetClass, auditLogAttribute);
			} else {
				beginAuditing(method, targetClass, auditLogAttribute,transactionAttribute);
			}
		}
	}

	/**
	 * Takes the target class from the invocation's this object, or null when there is none, and
	 * then uses the Method-based lookup.
	 */
	private AuditLogAttribute identifyAuditLogAttribute(MethodInvocation methodInvocation){
		Class<? extends Object> targetClass = 	methodInvocation.getThis() == null ? null : methodInvocation.getThis().getClass();
				return identifyAuditLogAttribute(methodInvocation.getMethod(), targetClass);

	}

	private AuditLogAttribute identifyAuditLogAttribute(Method method,Class<? extends Object> targetClass){

		return getAuditLogAttributeSource().getAuditLogAttribute(method, targetClass);
	}

	private TransactionAttribute identifyTransactionAttribute(
			MethodInvocation methodInvocation) {
		Class<? extends Object> targetClass = methodInvocation.getThis() == null ? null: methodInvocation.getThis().getClass();
		return identifyTransactionAttribute(methodInvocation.getMethod(),targetClass);
	}


	private TransactionAttribute identifyTransactionAttribute(Method method,Class<?> targetClass) {

		// Delegates to the Spring source, which returns null for methods it does not treat as
		// transactional.
		return getTransactionAttributeSource().getTransactionAttribute(method, targetClass);
	}

	private void beginAuditing(MethodInvocation methodInvocation,AuditLogAttribute auditLogAttribute,TransactionAttribute transactionAttribute) {
		Class<? extends Object> targetClass = methodInvocation.getThis() == null ? null : methodInvocation.getThis().getClass();
		beginAuditing(methodInvocation.getMethod(), targetClass,auditLogAttribute,transactionAttribute);
	}

	private void beginAuditing(Method method, Class<? extends Object> targetClass,AuditLogAttribute auditLogAttribute,TransactionAttribute transactionAttribute) {

		beginAuditing(method.getName(), targetClass, auditLogAttribute, transactionAttribute);
	}

	/**
	 * Builds the key from the class's toString and the method name. For example, a class a.Foo and
	 * method save give "class a.Foo.save".
	 */
	private void beginAuditing(String methodName, Class targetClass,AuditLogAttribute auditLogAttribute,TransactionAttribute transactionAttribute) {
		if (transactionAttribute != null) {
			// -1 stands for a method that carries no AuditLogAttribute.
			int auditLogType = -1;
			if (auditLogAttribute != null) {
				auditLogType = auditLogAttribute.getAuditLogType();
			}
			// Construyo la llave del servicio con el nombre del metodo y la
			// clase.
			StringBuilder sb = new StringBuilder(targetClass.toString());
			sb.append(".").append(methodName);
			String serviceKey = sb.toString();
			// The logger uses the propagation behaviour to decide whether to push a new record or
			// keep the current one. REQUIRES_NEW or an empty stack pushes a new record.
			getAuditLogger().beginServiceLevelAuditing(auditLogType,
					transactionAttribute.getPropagationBehavior(), serviceKey);
		}
	}

	private void audit(String methodName, Class targetClass,AuditLogAttribute auditLogAttribute) {

		// Same -1 default as in beginAuditing when the method has no attribute.
		int auditLogType = -1;
		if (auditLogAttribute != null) {
			auditLogType = auditLogAttribute.getAuditLogType();
		}
		
		// Construyo la llave del servicio con el nombre del metodo y la
		// clase.
		StringBuilder sb = new StringBuilder(targetClass.toString());
		sb.append(".").append(methodName);
		String serviceKey = sb.toString();
		// This overload always pushes a new record, regardless of any record already on the stack.
		getAuditLogger().beginServiceLevelAuditing(auditLogType, serviceKey);
		
		// Save returns null when the stack is empty. The pop happens only when a record exists,
		// because popping an empty Stack throws EmptyStackException. A failed save pops the
		// record pushed above too, so it does not stay on the thread's stack.
		ServiceAuditRecord record;
		try {
			record = getAuditLogger().saveCurrentServiceAuditRecord();
		} catch (AuditingException ex) {
			getAuditLogger().removeCurrentServiceAuditRecord();
			throw ex;
		}
		if (record != null) {
			getAuditLogger().removeCurrentServiceAuditRecord();
		}
	}

	public AuditLogAttributeSource getAuditLogAttributeSource() {
		return auditLogAttributeSource;
	}

	public void setAuditLogAttributeSource(AuditLogAttributeSource auditLogAttributeSource) {
		this.auditLogAttributeSource = auditLogAttributeSource;
	}

	public TransactionAttributeSource getTransactionAttributeSource() {
		return transactionAttributeSource;
	}

	public void setTransactionAttributeSource(TransactionAttributeSource transactionAttributeSource) {
		this.transactionAttributeSource = transactionAttributeSource;
	}

	public IAuditLogger getAuditLogger() {
		return auditLogger;
	}

	public void setAuditLogger(IAuditLogger auditLogger) {
		this.auditLogger = auditLogger;
	}

	/**
	 * Also overwrites any transaction attribute source set earlier with the interceptor's source.
	 * Whichever of the two setters runs last decides the source used.
	 */
	public void setTxInterceptor(TransactionInterceptor txInterceptor) {
		this.txInterceptor = txInterceptor;
		this.transactionAttributeSource = txInterceptor.getTransactionAttributeSource();
	}
}

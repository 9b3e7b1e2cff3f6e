package org.dormetra.common.auditoria.attribute;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;

import org.springframework.aop.support.AopUtils;
import org.springframework.metadata.Attributes;
import org.springframework.util.Assert;

/**
 * Resolves the audit log attribute for a method from Spring metadata attributes.
 */
public class AuditLogAttributeSource {

	private Attributes attributes;

	public Attributes getAttributes() {
		// Fails with IllegalArgumentException until setAttributes has been called.
		Assert.notNull(this.attributes, "No se han declarado atributos.");
		return this.attributes;
	}

	public void setAttributes(Attributes attributes) {
		this.attributes = attributes;
	}

	/**
	 * The first match wins, in this order: target method, target class, original method, original
	 * method's class. The last two are tried only when the target method differs from the given
	 * one.
	 */
	public AuditLogAttribute getAuditLogAttribute(Method method,
			Class targetClass) {

		/*
		 * The given method may come from an interface, so the corresponding
		 * method on the target class is looked up first.
		 */
		Method specificMethod = AopUtils.getMostSpecificMethod(method,
				targetClass);

		/*
		 * First try is the method in the target class.
		 */
		AuditLogAttribute attr = findAuditLogAttribute(getAttributes()
				.getAttributes(specificMethod));
		if (attr != null) {
			return attr;
		}

		/*
		 * Second try is the audit log attribute on the target class.
		 */
		attr = findAuditLogAttribute(getAttributes().getAttributes(
				specificMethod.getDeclaringClass()));
		if (attr != null) {
			return attr;
		}

		if (!specificMethod.equals(method)) {
			/*
			 * Fallback is to look at the original method. If the resolved
			 * method is different from the original, we must be dealing with an
			 * interface calling a class method, so we may be dealing with an
			 * attribute on the interface method being called.
			 */
			attr = findAuditLogAttribute(getAttributes()
					.getAttributes(method));
			if (attr != null) {
				return attr;
			}
			/*
			 * Last fallback is the class of the original method.
			 */
			attr = findAuditLogAttribute(getAttributes().getAttributes(
					method.getDeclaringClass()));
			if (attr != null) {
				return attr;
			}
		}
		// Null when nothing matched; callers then audit with type -1.
		return null;
	}

	/**
	 * Returns the first AuditLogAttribute in iteration order and ignores any later ones. An empty
	 * collection gives null.
	 */
	private AuditLogAttribute findAuditLogAttribute(Collection collection) {
		Iterator iter = collection.iterator();
		while (iter.hasNext()) {
			Object attr = iter.next();
			if (attr instanceof AuditLogAttribute) {
				return (AuditLogAttribute) attr;
			}
		}
		return null;
	}
}

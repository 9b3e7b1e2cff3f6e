package org.dormetra.common.auditoria.model;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

/**
 * Represents an entry in the Audit history
 */
@Entity
@DiscriminatorValue("ENTITY")
public class EntityAuditRecord extends AuditRecord {
	/**
	 * Fixed so instances serialized earlier still deserialize; changing it breaks them.
	 */
	private static final long serialVersionUID = -130135245019019986L;
}

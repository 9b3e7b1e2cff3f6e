package org.dormetra.common.auditoria.model;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

/**
 * Represents an entry in the Audit history
 */
@Entity
@DiscriminatorValue("SERVICE")
@SuppressWarnings("serial")
public class ServiceAuditRecord
	extends AuditRecord
{
}

/*
 * Stores one audit entry as a JPA entity that subclasses extend. Each record owns a list of child
 * records, and JPA writes the link into the PARENT_ID column of the child rows. Only setters are
 * public for the scalar fields, so callers read them back through toString or from the table.
 */
package org.dormetra.common.auditoria.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Entrada del historial de auditoría. Los registros de servicio y de entidad se guardan en una
 * sola tabla; la columna RECORD_TYPE dice de cuál se trata. Los hijos se guardan con su padre.
 */
@Entity
@Table(name = "AUDIT_RECORD")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "RECORD_TYPE")
public abstract class AuditRecord implements Serializable {

	private static final long serialVersionUID = 2181826369617125640L;

	/**
	 * Filled in by the persistence provider when the record is saved. Until then it is null, and
	 * toString prints id=null.
	 */
	@Id
	@GeneratedValue
	private Long id;

	/**
	 * A primitive, so a record whose type was never set holds 0 rather than null.
	 */
	private int operationType;

	private String operationKey;

	private String username;

	@Temporal(TemporalType.TIMESTAMP)
	private Date operationDate;

	private String message;

	/**
	 * With cascade ALL, persisting or removing a parent does the same to every record in this
	 * list. Children therefore need no save of their own.
	 */
	@OneToMany(cascade = CascadeType.ALL)
	@JoinColumn(name = "PARENT_ID")
	private List<AuditRecord> childAuditRecords = new ArrayList<AuditRecord>();

	public void setOperationType(int operationType) {
		this.operationType = operationType;
	}

	public void setOperationKey(String operationKey) {
		this.operationKey = operationKey;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setOperationDate(Date operationDate) {
		this.operationDate = operationDate;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Returns the live list rather than a copy, so adding to it attaches a child that is saved
	 * with this record.
	 */
	public List<AuditRecord> getChildAuditRecords() {
		return childAuditRecords;
	}

	/**
	 * Prints the scalar fields only; child records are left out.
	 */
	public String toString() {
		return getClass().getSimpleName() + "[id=" + id + ", operationType=" + operationType
				+ ", operationKey=" + operationKey + ", username=" + username + ", operationDate="
				+ operationDate + ", message=" + message + "]";
	}
}

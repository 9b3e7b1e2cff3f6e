package org.dormetra.common.auditoria.model;

/**
 * Auditable Interface
 */
public interface  IAuditable {
    /**
     * Retrieves this entity's Primary Key
     * @return This entity's Primary Key
     */
    Object getPK( );

    /**
     * Retrieves this entity's audit message
     * @return This entity's audit message
     */
    String getAuditMessage( );
}

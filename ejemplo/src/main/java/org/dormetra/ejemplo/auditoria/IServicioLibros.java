package org.dormetra.ejemplo.auditoria;

public interface IServicioLibros {

	/** Sin transacción: se audita y se guarda al momento. */
	void consultar(String codigo);

	/** Transaccional: informa del libro prestado como entidad auditada. */
	void prestar(String codigo);
}

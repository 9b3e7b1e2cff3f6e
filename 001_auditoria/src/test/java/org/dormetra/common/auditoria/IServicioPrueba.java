/*
 * Declares the four test-service calls; the proxied bean from the context is cast to this type.
 */
package org.dormetra.common.auditoria;

public interface IServicioPrueba {

	void consultar(String id);

	void sinAtributo();

	void registrar(String id);

	void registrarNuevo(String id);
}

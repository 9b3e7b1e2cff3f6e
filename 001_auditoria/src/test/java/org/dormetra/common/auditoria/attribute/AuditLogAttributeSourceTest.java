/*
 * Checks the order in which AuditLogAttributeSource looks for an audit type. It tries the method
 * on the target class, then the target class, then the interface method, then the interface. It
 * returns null when none of them has a type, and throws IllegalArgumentException when no
 * Attributes implementation was set.
 */
package org.dormetra.common.auditoria.attribute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Method;

import org.apache.commons.attributes.Attributes;
import org.apache.commons.attributes.RuntimeAttributeRepository;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.metadata.commons.CommonsAttributes;

/**
 * The audit type of a method, looked up through Spring's CommonsAttributes.
 */
public class AuditLogAttributeSourceTest {

	/**
	 * Carries attributes at interface level: 40 on the type, 30 on a, 31 on b and none on c.
	 */
	public interface Consulta {
		void a();
		void b();
		void c();
	}

	/**
	 * Overrides with its own attributes: 20 on the class and 10 on a.
	 */
	public static class ConsultaAnotada implements Consulta {
		public void a() {}
		public void b() {}
		public void c() {}
	}

	/**
	 * Has no attributes, so every lookup falls through to Consulta.
	 */
	public static class ConsultaSimple implements Consulta {
		public void a() {}
		public void b() {}
		public void c() {}
	}

	/**
	 * Neither Tarea nor Runnable has any attribute, which gives the null case.
	 */
	public static class Tarea implements Runnable {
		public void run() {}
	}

	private final AuditLogAttributeSource source = new AuditLogAttributeSource();

	@BeforeClass
	public static void declararAtributos() throws Exception {
		RuntimeAttributeRepository interfaz = new RuntimeAttributeRepository(Consulta.class);
		interfaz.addClassAttribute(new AuditLogAttribute(40));
		interfaz.addMethodAttribute("a", new Class[0], new AuditLogAttribute(30));
		interfaz.addMethodAttribute("b", new Class[0], new AuditLogAttribute(31));
		Attributes.setAttributes(interfaz);
		RuntimeAttributeRepository clase = new RuntimeAttributeRepository(ConsultaAnotada.class);
		clase.addClassAttribute(new AuditLogAttribute(20));
		clase.addMethodAttribute("a", new Class[0], new AuditLogAttribute(10));
		Attributes.setAttributes(clase);
	}

	/**
	 * The method is always taken from Consulta, so only the target class changes the result. A new
	 * CommonsAttributes is set on each call because the last test needs a source without one.
	 */
	private Integer tipo(String metodo, Class<?> destino) throws Exception {
		source.setAttributes(new CommonsAttributes());
		Method method = Consulta.class.getMethod(metodo);
		AuditLogAttribute attr = source.getAuditLogAttribute(method, destino);
		return attr == null ? null : attr.getAuditLogType();
	}

	@Test
	public void buscaMetodoYClaseDestinoLuegoMetodoEInterfaz() throws Exception {
		// a on ConsultaAnotada gives 10, because the class's method beats the interface's 30. b
		// gives 20, because the class beats the interface method. On ConsultaSimple, b falls to 31
		// and c, unset everywhere, to the interface's 40.
		assertEquals(Integer.valueOf(10), tipo("a", ConsultaAnotada.class));
		assertEquals(Integer.valueOf(20), tipo("b", ConsultaAnotada.class));
		assertEquals(Integer.valueOf(31), tipo("b", ConsultaSimple.class));
		assertEquals(Integer.valueOf(40), tipo("c", ConsultaSimple.class));
	}

	@Test
	public void sinAtributosDevuelveNull() throws Exception {
		source.setAttributes(new CommonsAttributes());
		assertNull(source.getAuditLogAttribute(Runnable.class.getMethod("run"), Tarea.class));
	}

	/**
	 * setAttributes is never called on this instance, so the lookup fails before any attribute is
	 * read.
	 */
	@Test(expected = IllegalArgumentException.class)
	public void sinAttributesDeclaradosFalla() throws Exception {
		source.getAuditLogAttribute(Runnable.class.getMethod("run"), Tarea.class);
	}
}

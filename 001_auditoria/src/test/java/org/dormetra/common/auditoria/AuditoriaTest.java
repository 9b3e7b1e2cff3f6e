/*
 * Runs the audit interceptor and the logger from auditoria-test.xml around real calls on
 * ServicioPrueba, then reads AUDIT_RECORD back through JDBC. Audit types are attached to the
 * service methods once for the whole class with Commons Attributes. Each test gets a fresh
 * context. Teardown pops every service record still on the logger's stack so no test inherits one.
 * The cases cover immediate saving without a transaction, default values, entity children under
 * REQUIRED and REQUIRES_NEW, dropped entity reports, and failures while saving.
 */
package org.dormetra.common.auditoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;
import java.util.Map;

import org.apache.commons.attributes.Attributes;
import org.apache.commons.attributes.RuntimeAttributeRepository;
import org.dormetra.common.auditoria.attribute.AuditLogAttribute;
import org.dormetra.common.auditoria.exception.AuditingException;
import org.dormetra.common.auditoria.logger.HibernateAuditLoggerImpl;
import org.dormetra.common.auditoria.model.ServiceAuditRecord;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.context.SecurityContextHolder;
import org.springframework.security.providers.UsernamePasswordAuthenticationToken;

/**
 * The interceptor and the logger wired as an application wires them, with
 * the records stored in HSQLDB.
 */
public class AuditoriaTest {

	/**
	 * Class.toString gives "class " plus the full name. Operation keys are expected to start with
	 * that text, followed by "." and the method name.
	 */
	private static final String SERVICIO = "class " + ServicioPrueba.class.getName();

	private ClassPathXmlApplicationContext context;
	private IServicioPrueba servicio;
	private HibernateAuditLoggerImpl logger;
	private JdbcTemplate jdbc;

	@BeforeClass
	public static void declararAtributos() throws Exception {
		// Types 1, 2 and 3 are the values later read from OPERATIONTYPE. sinAtributo gets no
		// attribute, so it exercises the default.
		RuntimeAttributeRepository repo = new RuntimeAttributeRepository(ServicioPrueba.class);
		repo.addMethodAttribute("consultar", new Class[] { String.class }, new AuditLogAttribute(1));
		repo.addMethodAttribute("registrar", new Class[] { String.class }, new AuditLogAttribute(2));
		repo.addMethodAttribute("registrarNuevo", new Class[] { String.class }, new AuditLogAttribute(3));
		Attributes.setAttributes(repo);
	}

	@Before
	public void iniciar() {
		context = new ClassPathXmlApplicationContext("auditoria-test.xml");
		servicio = (IServicioPrueba) context.getBean("servicio");
		logger = (HibernateAuditLoggerImpl) context.getBean("auditLogger");
		// Queries the same data source the logger writes to, so assertions see exactly the rows
		// the logger stored.
		jdbc = new JdbcTemplate((javax.sql.DataSource) context.getBean("dataSource"));
	}

	@After
	public void cerrar() {
		// Removes the authenticated user so the next test runs anonymously.
		SecurityContextHolder.clearContext();
		// Pops until the holder reports no active record. Tests such as the last one leave records
		// behind on purpose.
		while (logger.getAuditLogRecordsHolder().getCurrentActiveServiceRecord() != null) {
			logger.removeCurrentServiceAuditRecord();
		}
		context.close();
	}

	private List<Map<String, Object>> registros() {
		// IDs are generated in save order, so ordering by ID lists rows in the order they were
		// written.
		return jdbc.queryForList("select * from AUDIT_RECORD order by ID");
	}

	@Test
	public void llamadaSinTransaccionSeGuardaAlMomento() {
		SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken("ana", "clave"));
		// consultar has type 1 and creates no entity, and its record is saved and popped during
		// the call itself.
		servicio.consultar("L-1");

		List<Map<String, Object>> filas = registros();
		assertEquals(1, filas.size());
		Map<String, Object> fila = filas.get(0);
		assertEquals("SERVICE", fila.get("RECORD_TYPE"));
		assertEquals(1, fila.get("OPERATIONTYPE"));
		assertEquals(SERVICIO + ".consultar", fila.get("OPERATIONKEY"));
		assertEquals("ana", fila.get("USERNAME"));
		assertTrue(fila.get("OPERATIONDATE") != null);
		assertNull(logger.getAuditLogRecordsHolder().getCurrentActiveServiceRecord());
	}

	@Test
	public void sinAtributoNiUsuarioUsaValoresPorDefecto() {
		servicio.sinAtributo();

		Map<String, Object> fila = registros().get(0);
		// With no attribute the type is -1, and with no authentication the username is the
		// logger's default user ID.
		assertEquals(-1, fila.get("OPERATIONTYPE"));
		assertEquals(SERVICIO + ".sinAtributo", fila.get("OPERATIONKEY"));
		assertEquals(logger.getDefaultUserID(), fila.get("USERNAME"));
	}

	@Test
	public void llamadasTransaccionalesGuardanEntidadesComoHijas() {
		// registrar adds an entity child to the active record but saves nothing. Its record stays
		// on the stack until saved explicitly.
		servicio.registrar("L-1");
		ServiceAuditRecord primero = logger.getAuditLogRecordsHolder().getCurrentActiveServiceRecord();
		// REQUIRED keeps the active record, REQUIRES_NEW pushes another one.
		servicio.registrar("L-2");
		assertSame(primero, logger.getAuditLogRecordsHolder().getCurrentActiveServiceRecord());
		servicio.registrarNuevo("L-3");
		assertNotSame(primero, logger.getAuditLogRecordsHolder().getCurrentActiveServiceRecord());
		// No row exists yet, because neither transactional record has been saved.
		assertTrue(registros().isEmpty());

		// The first save writes the top of the stack, which is the REQUIRES_NEW record with its
		// L-3 child. After popping, the second save returns the outer record.
		logger.saveCurrentServiceAuditRecord();
		logger.removeCurrentServiceAuditRecord();
		assertSame(primero, logger.saveCurrentServiceAuditRecord());
		logger.removeCurrentServiceAuditRecord();

		List<Map<String, Object>> filas = registros();
		// Five rows: registrarNuevo with one child (ID order 0 and 1), then registrar with the L-1
		// and L-2 children (2 to 4).
		assertEquals(5, filas.size());
		Map<String, Object> nuevo = filas.get(0);
		assertEquals("SERVICE", nuevo.get("RECORD_TYPE"));
		assertEquals(3, nuevo.get("OPERATIONTYPE"));
		assertEquals(SERVICIO + ".registrarNuevo", nuevo.get("OPERATIONKEY"));
		Map<String, Object> hija = filas.get(1);
		assertEquals("ENTITY", hija.get("RECORD_TYPE"));
		// The child takes type 6, the value registrarNuevo passes to addEntityAuditRecord. Its key
		// is the entity class name, ":" and the primary key.
		assertEquals(6, hija.get("OPERATIONTYPE"));
		assertEquals(ServicioPrueba.Entidad.class.getName() + ":L-3", hija.get("OPERATIONKEY"));
		assertEquals("alta L-3", hija.get("MESSAGE"));
		assertEquals(nuevo.get("ID"), hija.get("PARENT_ID"));

		Map<String, Object> padre = filas.get(2);
		assertEquals(SERVICIO + ".registrar", padre.get("OPERATIONKEY"));
		// A top-level record has no parent, so its join column stays null.
		assertNull(padre.get("PARENT_ID"));
		assertEquals(ServicioPrueba.Entidad.class.getName() + ":L-1", filas.get(3).get("OPERATIONKEY"));
		assertEquals(ServicioPrueba.Entidad.class.getName() + ":L-2", filas.get(4).get("OPERATIONKEY"));
		assertEquals(padre.get("ID"), filas.get(3).get("PARENT_ID"));
		assertEquals(padre.get("ID"), filas.get(4).get("PARENT_ID"));
	}

	@Test
	public void entidadesSeDescartanSinAuditoriaDeEntidadOSinRegistroActivo() {
		// No active record: the report is dropped and nothing fails.
		logger.addEntityAuditRecord(new ServicioPrueba.Entidad("L-0"), 4);
		assertNull(logger.getAuditLogRecordsHolder().getCurrentActiveServiceRecord());

		// With entity audit off, registrar's entity report is discarded and only the service row
		// is written.
		logger.setEnableEntityAudit(false);
		servicio.registrar("L-1");
		logger.saveCurrentServiceAuditRecord();
		logger.removeCurrentServiceAuditRecord();

		List<Map<String, Object>> filas = registros();
		assertEquals(1, filas.size());
		assertEquals("SERVICE", filas.get(0).get("RECORD_TYPE"));
	}

	@Test
	public void unFalloAlGuardarDaAuditingException() {
		// Once the table is gone, every insert fails, which turns into an AuditingException.
		jdbc.execute("drop table AUDIT_RECORD");
		try {
			servicio.consultar("L-1");
			fail("AuditingException esperada");
		} catch (AuditingException ex) {
			// The record of a call without a transaction leaves the stack also when saving fails.
			assertNull(logger.getAuditLogRecordsHolder().getCurrentActiveServiceRecord());
		}
		// registrar does not save, so this call succeeds; the failure only shows on the explicit
		// save below.
		servicio.registrar("L-1");
		try {
			logger.saveCurrentServiceAuditRecord();
			fail("AuditingException esperada");
		} catch (AuditingException ex) {
			// The code part of the message is empty here; the cause keeps the underlying
			// persistence error.
			assertEquals("CODIGO: \nMESSAGE: No se puede generar la informaci\u00f3n para auditor\u00eda.", ex.getMessage());
			assertTrue(ex.getCause() != null);
		}
	}
}

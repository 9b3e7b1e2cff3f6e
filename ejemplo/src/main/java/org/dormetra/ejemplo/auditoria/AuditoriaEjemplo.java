/*
 * Registers audit attributes for the lookup and loan methods of the book service, then loads the
 * Spring context from auditoria.xml. For each code given on the command line it runs a lookup and
 * a loan, then saves and clears the current service audit record. Finally it prints every
 * AUDIT_RECORD row.
 */
package org.dormetra.ejemplo.auditoria;

import java.util.Iterator;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.attributes.Attributes;
import org.apache.commons.attributes.RuntimeAttributeRepository;
import org.dormetra.common.auditoria.attribute.AuditLogAttribute;
import org.dormetra.common.auditoria.logger.IAuditLogger;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Consulta y presta cada libro dado como argumento, y muestra los registros de auditoría
 * guardados.
 */
public class AuditoriaEjemplo {

	/**
	 * Operation-type codes for the two audited methods; ServicioLibros reuses PRESTAMO when it
	 * adds the book's entity record.
	 */
	public static final int CONSULTA = 1;
	public static final int PRESTAMO = 2;

	public static void main(String[] args) throws Exception {
		RuntimeAttributeRepository atributos = new RuntimeAttributeRepository(ServicioLibros.class);
		// The parameter-type array matches the single String parameter of each method, which
		// selects the method the attribute attaches to.
		atributos.addMethodAttribute("consultar", new Class[] { String.class }, new AuditLogAttribute(CONSULTA));
		atributos.addMethodAttribute("prestar", new Class[] { String.class }, new AuditLogAttribute(PRESTAMO));
		Attributes.setAttributes(atributos);

		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("auditoria.xml");
		IServicioLibros servicio = (IServicioLibros) context.getBean("servicioLibros");
		IAuditLogger auditLogger = (IAuditLogger) context.getBean("auditLogger");
		for (String codigo : args) {
			servicio.consultar(codigo);
			servicio.prestar(codigo);
			// After both calls for one code, the current record is saved and then removed, in that
			// order, before the next code's calls begin.
			auditLogger.saveCurrentServiceAuditRecord();
			auditLogger.removeCurrentServiceAuditRecord();
		}

		JdbcTemplate jdbc = new JdbcTemplate((DataSource) context.getBean("dataSource"));
		// Each row comes back as a map keyed by column name, ordered by ID.
		Iterator filas = jdbc.queryForList("select * from AUDIT_RECORD order by ID").iterator();
		while (filas.hasNext()) {
			Map fila = (Map) filas.next();
			System.out.println("id=" + fila.get("ID") + " " + fila.get("RECORD_TYPE") + " tipo=" + fila.get("OPERATIONTYPE")
					+ " clave=" + fila.get("OPERATIONKEY") + " usuario=" + fila.get("USERNAME")
					+ " mensaje=" + fila.get("MESSAGE") + " padre=" + fila.get("PARENT_ID"));
		}
		context.close();
	}
}

/*
 * Declares lookups for Assunto records: the full list, or one record by its numeric key.
 */
package web.service;

import java.util.List;

import persistence.model.Assunto;

public interface AssuntoService {
	List<Assunto> getAllAssuntos();
	Assunto findByID(Long id);
}

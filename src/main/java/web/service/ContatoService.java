/*
 * Declares how to store a Contato message and how to load one by its key.
 */
package web.service;

import persistence.model.Contato;

public interface ContatoService {
	Contato findByID(long id);
	void addContato(Contato contato);
}

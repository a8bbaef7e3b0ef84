/*
 * Declares how to store a rating and how to test whether a user already rated a news item.
 */
package web.service;

import persistence.model.Avaliacao;

public interface AvaliacaoService {
	void addAvaliacao(Avaliacao avaliacao);
	boolean avaliacaoExists(int usuarioId, Long noticiaId);
}

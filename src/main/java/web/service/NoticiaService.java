/*
 * Declares how to save a news item and how to load one, all, or all for one Assunto.
 */
package web.service;

import java.util.List;

import persistence.model.Noticia;

public interface NoticiaService {
	Noticia findByID(long id);
	void addNoticia(Noticia noticia);
	List<Noticia> getAllNoticias();
	List<Noticia> getAllNoticiasByAssunto(Long assuntoId);
}

/*
 * One user's rating of one news item; the constructor sets item, user and points, and no setter
 * changes them afterwards.
 */
package persistence.model;

public class Avaliacao {
	private Noticia noticia;
	private Usuario usuario;
	private int pontos;

	public Avaliacao(Noticia noticia, Usuario usuario, int pontos) {
		this.noticia = noticia;
		this.usuario = usuario;
		this.pontos = pontos;
	}

	public Noticia getNoticia() {
		return noticia;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public int getPontos() {
		return pontos;
	}
}

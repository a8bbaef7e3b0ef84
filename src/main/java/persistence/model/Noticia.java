/*
 * Holds a news item: its id, author, subject, title and text.
 */
package persistence.model;

public class Noticia {
	/**
	 * Boxed, so items built by the four-argument constructor carry a null id until setIdNoticia is
	 * called; the tests compare ids with equals.
	 */
	private Long idNoticia;
	private Usuario usuario;
	private Assunto assunto;
	private String titulo;
	private String texto;

	/**
	 * Leaves every field null, for code that fills the item through the setters.
	 */
	public Noticia() {
	}

	public Noticia(Usuario usuario, Assunto assunto, String titulo, String texto) {
		this.usuario = usuario;
		this.assunto = assunto;
		this.titulo = titulo;
		this.texto = texto;
	}

	public Long getIdNoticia() {
		return idNoticia;
	}

	public void setIdNoticia(Long idNoticia) {
		this.idNoticia = idNoticia;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	public Assunto getAssunto() {
		return assunto;
	}

	public void setAssunto(Assunto assunto) {
		this.assunto = assunto;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getTexto() {
		return texto;
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}
}

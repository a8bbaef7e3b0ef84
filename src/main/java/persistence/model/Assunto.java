/*
 * Holds a news subject as an id, a name and the competition it belongs to, each read and written
 * through a plain getter and setter.
 */
package persistence.model;

public class Assunto {
	private Long assuntoId;
	private String nome;
	private String competicao;

	public Long getAssuntoId() {
		return assuntoId;
	}

	public void setAssuntoId(Long assuntoId) {
		this.assuntoId = assuntoId;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getCompeticao() {
		return competicao;
	}

	public void setCompeticao(String competicao) {
		this.competicao = competicao;
	}
}

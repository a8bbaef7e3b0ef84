/*
 * Holds a user's id, login and senha; senha is the typed password when passed to addUsuario, and
 * the stored value after a lookup.
 */
package persistence.model;

public class Usuario {
	private int idUsuario;
	private String login;
	private String senha;

	public int getIdUsuario() {
		return idUsuario;
	}

	public void setIdUsuario(int idUsuario) {
		this.idUsuario = idUsuario;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}
}

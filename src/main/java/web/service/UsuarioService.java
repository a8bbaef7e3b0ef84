package web.service;

import persistence.model.Usuario;

/**
 * Declares user storage and lookups by login with password, by login alone, and by numeric id.
 */
public interface UsuarioService {
	public void addUsuario(Usuario usuario);
	public Usuario findByLoginAndSenha(String userLogin, String senha);
	public Usuario findByLogin(String userLogin);
	public Usuario findById(long userId);
}

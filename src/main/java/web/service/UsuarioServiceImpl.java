/*
 * Reads and writes usuario rows over the BaseService connection; each method binds its arguments
 * to one prepared statement, maps the first row through getUsuario, and rethrows SQLException
 * unchecked.
 */
package web.service;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import persistence.model.Usuario;

// the senha is kept as a bcrypt hash, made and checked by the database's pgcrypto
public class UsuarioServiceImpl extends BaseService implements UsuarioService {

	public void addUsuario(Usuario usuario) {
		// gen_salt gives each row its own salt, so two users with the same senha store different
		// values.
		try (PreparedStatement ps = getConnection().prepareStatement("insert into usuario (login, senha) values (?, crypt(?, gen_salt('bf')))")) {
			ps.setString(1, usuario.getLogin());
			ps.setString(2, usuario.getSenha());
			ps.execute();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public Usuario findByLoginAndSenha(String userLogin, String senha) {
		// crypt(?, senha) hashes the given password with the salt inside the stored value, so the
		// match holds only for the right password; otherwise the result is null.
		try (PreparedStatement ps = getConnection().prepareStatement("select * from usuario where login = ? and senha = crypt(?, senha)")) {
			ps.setString(1, userLogin);
			ps.setString(2, senha);
			return getUsuario(ps.executeQuery());
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public Usuario findByLogin(String userLogin) {
		try (PreparedStatement ps = getConnection().prepareStatement("select * from usuario where login = ?")) {
			ps.setString(1, userLogin);
			return getUsuario(ps.executeQuery());
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public Usuario findById(long userId) {
		try (PreparedStatement ps = getConnection().prepareStatement("select * from usuario where id = ?")) {
			ps.setLong(1, userId);
			return getUsuario(ps.executeQuery());
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	// the user of the first row, or null where no row matches
	private Usuario getUsuario(ResultSet rs) throws SQLException {
		if (!rs.next()) {
			return null;
		}
		Usuario usuario = new Usuario();
		// Columns are read by position, so the table's first three columns must be id, login and
		// senha in that order.
		usuario.setIdUsuario(rs.getInt(1));
		usuario.setLogin(rs.getString(2));
		usuario.setSenha(rs.getString(3));
		return usuario;
	}
}

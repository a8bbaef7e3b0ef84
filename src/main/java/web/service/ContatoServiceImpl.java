/*
 * Writes and reads contact messages in the contato table. Each message is linked to the sending
 * user through that user's id. addContato inserts the user id, titulo and texto, and findByID
 * reads back only part of the row. SQL failures are rethrown as RuntimeException.
 */
package web.service;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import persistence.model.Contato;

public class ContatoServiceImpl extends BaseService implements ContatoService {

	public void addContato(Contato contato) {
		try (PreparedStatement ps = getConnection().prepareStatement("insert into contato (id_usuario, titulo, texto) values (? , ?, ?)")) {
			ps.setInt(1, contato.getUsuario().getIdUsuario());
			ps.setString(2, contato.getTitulo());
			ps.setString(3, contato.getTexto());			
			ps.execute();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}		
	}

	public Contato findByID(long id) {
		try (PreparedStatement ps = getConnection().prepareStatement("select * from contato where id = ?")) {
			ps.setLong(1, id);
			ResultSet rs = ps.executeQuery();			
			rs.next();
						
			// Only titulo and texto, columns 3 and 4, are copied, so the returned Contato carries
			// no id or user.
			Contato contato = new Contato();			
			contato.setTitulo(rs.getString(3));
			contato.setTexto(rs.getString(4));			
			return contato;			
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
}

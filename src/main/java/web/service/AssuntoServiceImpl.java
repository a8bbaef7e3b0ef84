/*
 * Reads Assunto rows from the assunto table over the connection that BaseService supplies. It maps
 * the first three columns of each row, by position, to id, nome and competicao, so the column
 * order of the table decides the mapping. Both methods wrap any SQLException in an unchecked
 * RuntimeException, so callers never handle checked database errors.
 */
package web.service;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import persistence.model.Assunto;

public class AssuntoServiceImpl extends BaseService implements AssuntoService {

	public List<Assunto> getAllAssuntos() {
		List<Assunto> assuntos = new ArrayList<Assunto>();
		try (PreparedStatement ps = getConnection().prepareStatement("select * from assunto")) {
			ResultSet rs = ps.executeQuery();			
			while (rs.next()) {
				Assunto assunto = new Assunto();
				// Columns are read by index because the query is select *; for a row (2, "x",
				// "y"), the id is 2, nome is "x" and competicao is "y".
				assunto.setAssuntoId(rs.getLong(1));
				assunto.setNome(rs.getString(2));
				assunto.setCompeticao(rs.getString(3));				
				assuntos.add(assunto);
			}			
			
		} catch (SQLException e) {
			throw new RuntimeException(e); 
		}
		return assuntos;
	}

	public Assunto findByID(Long id) {
		
		try (PreparedStatement ps = getConnection().prepareStatement("select * from assunto where id = ?")) {
			ps.setLong(1, id);
			ResultSet rs = ps.executeQuery();
			// Only the first matching row is read, because the result of next() is not consulted.
			rs.next();
			Assunto assunto = new Assunto();
			assunto.setAssuntoId(rs.getLong(1));
			assunto.setNome(rs.getString(2));
			assunto.setCompeticao(rs.getString(3));				
			return assunto;
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}		
	}
}

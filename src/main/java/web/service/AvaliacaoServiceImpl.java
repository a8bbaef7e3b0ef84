/*
 * Stores and checks ratings in the avaliacao table, with one row per news item, user and score.
 * AdicionaAvaliacao calls avaliacaoExists before addAvaliacao, and this keeps a user to one rating
 * per news item. addAvaliacao on its own inserts without that check. SQL failures are rethrown
 * unchecked.
 */
package web.service;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import persistence.model.Avaliacao;

public class AvaliacaoServiceImpl extends BaseService implements AvaliacaoService {

	public void addAvaliacao(Avaliacao avaliacao) {
		try (PreparedStatement ps = getConnection().prepareStatement("insert into avaliacao (id_noticia, id_usuario, ponto) values (?, ?, ?)")) {
			// The Avaliacao must hold a Noticia and a Usuario whose ids are set, because those ids
			// become the row's keys.
			ps.setLong(1, avaliacao.getNoticia().getIdNoticia());
			ps.setInt(2, avaliacao.getUsuario().getIdUsuario());
			ps.setInt(3, avaliacao.getPontos());
			ps.execute();
		} catch (SQLException e) {
			throw new RuntimeException(e); 
		}		
	}

	public boolean avaliacaoExists(int usuarioId, Long noticiaId) {
		try (PreparedStatement ps = getConnection().prepareStatement("select * from avaliacao where id_noticia = ? and id_usuario = ?")) {
			ps.setLong(1, noticiaId);
			ps.setInt(2, usuarioId);
			ResultSet rs = ps.executeQuery();
			// Returns true as soon as any row matches; the rows themselves are never read.
			return rs.next();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}	
	}
}

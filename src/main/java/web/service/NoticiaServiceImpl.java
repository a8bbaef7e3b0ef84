/*
 * Saves and loads news items from the noticia table. Each loaded row becomes a Noticia in three
 * steps: columns are read by position, then the user id is resolved through UsuarioServiceImpl,
 * then the subject id is resolved through AssuntoServiceImpl. One row therefore costs two extra
 * queries, and a list of n rows costs 1 + 2n. The three readers repeat the same mapping, so a
 * change to the table's column order must be made in each of them. SQL failures are rethrown as
 * RuntimeException.
 */
package web.service;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import persistence.model.Assunto;
import persistence.model.Noticia;
import persistence.model.Usuario;

public class NoticiaServiceImpl extends BaseService implements NoticiaService {

	public void addNoticia(Noticia noticia) {
		// The noticia must already hold a Usuario and an Assunto with their ids set, because those
		// ids become the foreign keys. The id column is not in the insert list.
		try (PreparedStatement ps = getConnection().prepareStatement("insert into noticia (id_usuario, id_assunto, titulo, texto) values (?, ?, ?, ?)")) {
			ps.setInt(1, noticia.getUsuario().getIdUsuario());
			ps.setLong(2, noticia.getAssunto().getAssuntoId());
			ps.setString(3, noticia.getTitulo());
			ps.setString(4, noticia.getTexto());
			
			ps.execute();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}		
	}

	public Noticia findByID(long id) {		
		try (PreparedStatement ps = getConnection().prepareStatement("select * from noticia where id = ?")) {
			
			ps.setLong(1, id);
			ResultSet rs = ps.executeQuery();
			
			UsuarioService usuarioService = new UsuarioServiceImpl();
			AssuntoService assuntoService = new AssuntoServiceImpl();
			// Only the first matching row is used, because the result of next() is not consulted.
			rs.next();
			Noticia noticia = new Noticia();	
			noticia.setIdNoticia(rs.getLong(1));
			long idUsuario = rs.getLong(2); 
			// Each id is resolved with its own query; for example, a row (7, 3, 2, ...) leads to
			// findById(3) and findByID(2).
			Usuario usuario = usuarioService.findById(idUsuario);
			noticia.setUsuario(usuario);
			
			long idAssunto = rs.getLong(3);			
			Assunto assunto = assuntoService.findByID(idAssunto);
			noticia.setAssunto(assunto);
			noticia.setTitulo(rs.getString(4));
			noticia.setTexto(rs.getString(5));					
			return noticia;			
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public List<Noticia> getAllNoticias() {
		List<Noticia> noticias = new ArrayList<Noticia>();		
		try (PreparedStatement ps = getConnection().prepareStatement("select * from noticia")) {
			ResultSet rs = ps.executeQuery();
			
			UsuarioService usuarioService = new UsuarioServiceImpl();
			AssuntoService assuntoService = new AssuntoServiceImpl();
			
			// Both nested lookups run for each row while this result set is still open.
			while (rs.next()) {
				Noticia noticia = new Noticia();	
				noticia.setIdNoticia(rs.getLong(1));
				long idUsuario = rs.getLong(2); 
				Usuario usuario = usuarioService.findById(idUsuario);
				noticia.setUsuario(usuario);
				
				long idAssunto = rs.getLong(3);			
				Assunto assunto = assuntoService.findByID(idAssunto);
				noticia.setAssunto(assunto);
				noticia.setTitulo(rs.getString(4));
				noticia.setTexto(rs.getString(5));				
				noticias.add(noticia);
			}			
			
		} catch (SQLException e) {
			throw new RuntimeException(e); 
		}
		return noticias;
	}

	public List<Noticia> getAllNoticiasByAssunto(Long assuntoId) {
		List<Noticia> noticias = new ArrayList<Noticia>();		
		try (PreparedStatement ps = getConnection().prepareStatement("select * from noticia where id_assunto = ?")) {
			// A null assuntoId fails when it is unboxed for setLong and throws
			// NullPointerException.
			ps.setLong(1, assuntoId);
			ResultSet rs = ps.executeQuery();
			
			UsuarioService usuarioService = new UsuarioServiceImpl();
			AssuntoService assuntoService = new AssuntoServiceImpl();
			
			// The mapping is the same as in getAllNoticias, limited to rows whose id_assunto
			// equals the argument.
			while (rs.next()) {
				Noticia noticia = new Noticia();	
				noticia.setIdNoticia(rs.getLong(1));
				long idUsuario = rs.getLong(2); 
				Usuario usuario = usuarioService.findById(idUsuario);
				noticia.setUsuario(usuario);
				
				long idAssunto = rs.getLong(3);			
				Assunto assunto = assuntoService.findByID(idAssunto);
				noticia.setAssunto(assunto);
				noticia.setTitulo(rs.getString(4));
				noticia.setTexto(rs.getString(5));				
				noticias.add(noticia);
			}			
			
		} catch (SQLException e) {
			throw new RuntimeException(e); 
		}
		return noticias;
	}
}

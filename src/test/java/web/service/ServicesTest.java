/*
 * Checks each service against the live database, with every test making its own rows: novoUsuario
 * and novaNoticia insert a user or news item and read it back, findByTitulo finds an item by
 * scanning getAllNoticias, and query runs raw SQL where no service method fits. ServletsTest
 * reuses these static helpers.
 */
package web.service;

import static org.junit.Assert.*;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.Test;

import persistence.model.Assunto;
import persistence.model.Avaliacao;
import persistence.model.Contato;
import persistence.model.Noticia;
import persistence.model.Usuario;

// the services against the database that db/setup.sh made
public class ServicesTest {
	private UsuarioService usuarioService = new UsuarioServiceImpl();
	private NoticiaService noticiaService = new NoticiaServiceImpl();
	private AssuntoService assuntoService = new AssuntoServiceImpl();

	public static Usuario novoUsuario() {
		Usuario usuario = new Usuario();
		// The nanoTime suffix gives each call its own login, so findByLogin finds this user and no
		// earlier one.
		usuario.setLogin("teste" + System.nanoTime());
		usuario.setSenha("senha");
		new UsuarioServiceImpl().addUsuario(usuario);
		// Read back since addUsuario returns nothing; the result carries the database id and the
		// stored senha.
		return new UsuarioServiceImpl().findByLogin(usuario.getLogin());
	}

	public static ResultSet query(String sql) throws SQLException {
		// Runs on the services' own connection, so it sees rows they have just inserted.
		return BaseService.getConnection().createStatement().executeQuery(sql);
	}

	/**
	 * Scans every stored item; null where no title matches, which adicionaNoticiaErros checks.
	 */
	public static Noticia findByTitulo(String titulo) {
		for (Noticia noticia : new NoticiaServiceImpl().getAllNoticias()) {
			if (noticia.getTitulo().equals(titulo)) {
				return noticia;
			}
		}
		return null;
	}

	public static Noticia novaNoticia(Usuario usuario) {
		String titulo = "Titulo " + System.nanoTime();
		// Always files under assunto 2, which the noticia test expects to be named Palmeiras.
		new NoticiaServiceImpl().addNoticia(new Noticia(usuario, new AssuntoServiceImpl().findByID(2L), titulo, "Texto"));
		return findByTitulo(titulo);
	}

	@Test
	public void usuario() {
		Usuario usuario = novoUsuario();
		// The stored senha differs from the plain password passed in.
		assertNotEquals("senha", usuario.getSenha());
		assertEquals(usuario.getIdUsuario(), usuarioService.findByLoginAndSenha(usuario.getLogin(), "senha").getIdUsuario());
		assertEquals(usuario.getLogin(), usuarioService.findById(usuario.getIdUsuario()).getLogin());
		assertNull(usuarioService.findByLoginAndSenha(usuario.getLogin(), "errada"));
	}

	@Test
	public void noticia() {
		Usuario usuario = novoUsuario();
		Noticia noticia = novaNoticia(usuario);
		assertEquals(usuario.getLogin(), noticia.getUsuario().getLogin());
		Noticia lida = noticiaService.findByID(noticia.getIdNoticia());
		assertEquals(noticia.getTitulo(), lida.getTitulo());
		assertEquals("Texto", lida.getTexto());
		assertEquals("Palmeiras", lida.getAssunto().getNome());
		assertTrue(noticiaService.getAllNoticiasByAssunto(2L).stream().anyMatch(n -> n.getIdNoticia().equals(noticia.getIdNoticia())));
		assertFalse(noticiaService.getAllNoticiasByAssunto(1L).stream().anyMatch(n -> n.getIdNoticia().equals(noticia.getIdNoticia())));
	}

	@Test
	public void assunto() {
		// Relies on the seeded subjects: Flamengo listed first and four in all.
		Assunto flamengo = assuntoService.getAllAssuntos().get(0);
		assertEquals("Flamengo", flamengo.getNome());
		assertEquals("Campeonato Brasileiro", assuntoService.findByID(flamengo.getAssuntoId()).getCompeticao());
		assertEquals(4, assuntoService.getAllAssuntos().size());
	}

	@Test
	public void contato() throws SQLException {
		Contato contato = new Contato();
		contato.setUsuario(novoUsuario());
		contato.setTitulo("Sugestao");
		contato.setTexto("Mais noticias do Palmeiras");
		ContatoService contatoService = new ContatoServiceImpl();
		contatoService.addContato(contato);
		// addContato gives no id back, so the newest row is found as max(id), assuming no other
		// insert in between.
		ResultSet rs = query("select max(id) from contato");
		rs.next();
		Contato lido = contatoService.findByID(rs.getLong(1));
		assertEquals("Sugestao", lido.getTitulo());
		assertEquals("Mais noticias do Palmeiras", lido.getTexto());
	}

	@Test
	public void avaliacao() {
		Usuario usuario = novoUsuario();
		Noticia noticia = novaNoticia(usuario);
		AvaliacaoService avaliacaoService = new AvaliacaoServiceImpl();
		// Checked both before and after, so the pass shows addAvaliacao created the rating.
		assertFalse(avaliacaoService.avaliacaoExists(usuario.getIdUsuario(), noticia.getIdNoticia()));
		avaliacaoService.addAvaliacao(new Avaliacao(noticia, usuario, 1));
		assertTrue(avaliacaoService.avaliacaoExists(usuario.getIdUsuario(), noticia.getIdNoticia()));
	}
}

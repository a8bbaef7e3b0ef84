/*
 * Drives the Login, AdicionaNoticia and AdicionaAvaliacao servlets through Spring mock requests,
 * checking the forwarded page, the errors attribute and the rows left in the database. entra logs
 * the test's user in on sessao first, so later posts match in session and cookie unless a test
 * drops one.
 */
package web.servlet;

import static org.junit.Assert.*;

import java.sql.ResultSet;
import java.util.Arrays;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

import persistence.model.Noticia;
import persistence.model.Usuario;
import web.service.ServicesTest;

// the servlets as the container calls them, over the real services and database
public class ServletsTest {
	/**
	 * JUnit 4 makes a new instance for each test method, so each test gets its own user.
	 */
	private Usuario usuario = ServicesTest.novoUsuario();
	private MockHttpServletRequest request;
	private MockHttpServletResponse response;
	/**
	 * Shared by every post in a test; replacing it drops the login that entra stored.
	 */
	private MockHttpSession sessao = new MockHttpSession();

	// posts the parameters (name, value, ...) with the userFut cookie of login, where not null, in sessao; gives the page forwarded to
	private String post(HttpServlet servlet, String login, String... parametros) throws Exception {
		request = new MockHttpServletRequest("POST", "/");
		request.setSession(sessao);
		if (login != null) {
			request.setCookies(new Cookie("userFut", login));
		}
		// parametros holds name, value pairs, so its length must be even.
		for (int i = 0; i < parametros.length; i += 2) {
			request.addParameter(parametros[i], parametros[i + 1]);
		}
		response = new MockHttpServletResponse();
		servlet.service(request, response);
		return response.getForwardedUrl();
	}

	@Before
	public void entra() throws Exception {
		post(new Login(), null, "login", usuario.getLogin(), "senha", "senha");
	}

	@Test
	public void adicionaNoticia() throws Exception {
		String titulo = "Titulo " + System.nanoTime();
		assertEquals("jsp/confirmaNoticia.jsp", post(new AdicionaNoticia(), usuario.getLogin(), "textTitulo", titulo, "textTexto", "Texto", "assuntoId", "3"));
		Noticia noticia = ServicesTest.findByTitulo(titulo);
		assertEquals(usuario.getLogin(), noticia.getUsuario().getLogin());
		// The assuntoId parameter, sent as text, comes back as the item's subject id.
		assertEquals(3L, (long) noticia.getAssunto().getAssuntoId());
	}

	@Test
	public void adicionaNoticiaErros() throws Exception {
		assertEquals("jsp/adicionaNoticia.jsp", post(new AdicionaNoticia(), usuario.getLogin(), "textTitulo", "", "textTexto", "Texto", "assuntoId", "3"));
		assertEquals(Arrays.asList("T\ufffdtulo vazio."), request.getAttribute("errors"));
		String titulo = "Titulo " + System.nanoTime();
		// No cookie: refused and sent to index.jsp even though the session is logged in.
		assertEquals("index.jsp", post(new AdicionaNoticia(), null, "textTitulo", titulo, "textTexto", "Texto", "assuntoId", "3"));
		assertEquals(Arrays.asList("Usu\ufffdrio n\ufffdo autenticado"), request.getAttribute("errors"));
		// Fresh session with no login stored: a cookie alone is refused, and the findByTitulo null
		// below shows nothing was inserted.
		sessao = new MockHttpSession();
		assertEquals("index.jsp", post(new AdicionaNoticia(), usuario.getLogin(), "textTitulo", titulo, "textTexto", "Texto", "assuntoId", "3"));
		assertNull(ServicesTest.findByTitulo(titulo));
	}

	@Test
	public void adicionaAvaliacao() throws Exception {
		String id = ServicesTest.novaNoticia(usuario).getIdNoticia().toString();
		assertEquals("jsp/confirmaAvaliacao.jsp", post(new AdicionaAvaliacao(), usuario.getLogin(), "avaliacao", "positiva", "noticiaId", id));
		// A second rating by the same user on the same item is turned away with an error.
		assertEquals("jsp/avaliaNoticia.jsp", post(new AdicionaAvaliacao(), usuario.getLogin(), "avaliacao", "negativa", "noticiaId", id));
		assertEquals(Arrays.asList("Voc\ufffd j\ufffd avaliou esta not\ufffdcia."), request.getAttribute("errors"));
		Usuario outro = ServicesTest.novoUsuario();
		// outro logs in on the same sessao, replacing the stored login so outro's cookie matches.
		post(new Login(), null, "login", outro.getLogin(), "senha", "senha");
		assertEquals("jsp/confirmaAvaliacao.jsp", post(new AdicionaAvaliacao(), outro.getLogin(), "avaliacao", "negativa", "noticiaId", id));
		// Ordered by id_usuario, usuario's row is expected first: positiva stored as 1, negativa
		// as -1, and no third row.
		ResultSet rs = ServicesTest.query("select ponto from avaliacao where id_noticia = " + id + " order by id_usuario");
		rs.next();
		assertEquals(1, rs.getInt(1));
		rs.next();
		assertEquals(-1, rs.getInt(1));
		assertFalse(rs.next());
	}

	@Test
	public void adicionaAvaliacaoErros() throws Exception {
		String id = ServicesTest.novaNoticia(usuario).getIdNoticia().toString();
		// No avaliacao parameter sends the user back to the rating form.
		assertEquals("jsp/avaliaNoticia.jsp", post(new AdicionaAvaliacao(), usuario.getLogin(), "noticiaId", id));
		assertEquals(Arrays.asList("Avalia\ufffd\ufffdo n\ufffdo preenchida."), request.getAttribute("errors"));
		assertEquals("index.jsp", post(new AdicionaAvaliacao(), null, "avaliacao", "positiva", "noticiaId", id));
		sessao = new MockHttpSession();
		assertEquals("index.jsp", post(new AdicionaAvaliacao(), usuario.getLogin(), "avaliacao", "positiva", "noticiaId", id));
		// None of the three refused posts stored a rating for this item.
		assertFalse(ServicesTest.query("select * from avaliacao where id_noticia = " + id).next());
	}

	@Test
	public void login() throws Exception {
		assertEquals("index.jsp", post(new Login(), null, "login", usuario.getLogin(), "senha", "senha"));
		assertEquals(usuario.getLogin(), response.getCookie("userFut").getValue());
		assertNull(request.getAttribute("errors"));
		assertEquals("index.jsp", post(new Login(), null, "login", usuario.getLogin(), "senha", "errada"));
		// Each post gets a new response, so null here means this failed login set no cookie.
		assertNull(response.getCookie("userFut"));
		assertEquals(Arrays.asList("Login ou senha inv\u00e1lidos."), request.getAttribute("errors"));
	}
}

/*
 * Servlet that records a user's positive or negative rating of a news item. GET and POST both run
 * doAction. doAction checks that a rating was sent and identifies the user by matching the userFut
 * cookie against the session. It then loads the user and the news item and stores a score of 1 or
 * -1 unless a rating already exists. Each path forwards to a confirmation page, to the rating page
 * with errors, or to index.jsp.
 */
package web.servlet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import persistence.model.Avaliacao;
import persistence.model.Noticia;
import persistence.model.Usuario;

import web.service.AvaliacaoService;
import web.service.AvaliacaoServiceImpl;
import web.service.NoticiaService;
import web.service.NoticiaServiceImpl;
import web.service.UsuarioService;
import web.service.UsuarioServiceImpl;

public class AdicionaAvaliacao extends HttpServlet {
	private static final long serialVersionUID = 1L;
	/**
	 * These three fields are reassigned at the start of every doAction call, before any use.
	 */
	private AvaliacaoService avaliacaoService;
	private UsuarioService usuarioService;
	private NoticiaService noticiaService;
	
    /**
     * @see HttpServlet#HttpServlet()
     */
    public AdicionaAvaliacao() {
        super();        
    }

	/**
	 * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse response)
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doAction(request, response);
	}

	/**
	 * @see HttpServlet#doPost(HttpServletRequest request, HttpServletResponse response)
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {		
		doAction(request, response);
	}
	
	protected void doAction(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		
		// The value "positiva" means a positive rating, and any other non-null value is treated as
		// negative.
		String avaliacaoUsuario = request.getParameter("avaliacao");
		// This value is parsed only after authentication, and a missing or non-numeric value then
		// throws NumberFormatException out of the servlet.
		String noticiaId = request.getParameter("noticiaId");		
		String userLogin = null;
		usuarioService = new UsuarioServiceImpl();
		avaliacaoService = new AvaliacaoServiceImpl();
		noticiaService = new NoticiaServiceImpl();
		
		List<String> errors = new ArrayList<String>();
		validaUsuario(errors, avaliacaoUsuario);
		
		// The only errors at this point come from validaUsuario, so an empty list means a rating
		// value was sent.
		if (errors.size() == 0) {						
			Cookie[] cookies = request.getCookies();
			
			// the logged-in user's login is kept in the "userFut" cookie
			if (cookies != null) {
				for (int i = 0; i < cookies.length; i++) {
					Cookie c = cookies[i];
					if (c.getName().equals("userFut")) {
						userLogin = c.getValue();
						break;
					}
				}
			}
						
			// the cookie counts only for the login that Login kept in this session
			if (userLogin != null && userLogin.equals(request.getSession().getAttribute("userFut"))) {
				
				Usuario usuario = usuarioService.findByLogin(userLogin);							
				// Both lookups expect the login and the news id to exist in the database.
				Noticia noticia = noticiaService.findByID(Long.parseLong(noticiaId));
				
				// For example, if user 4 already has a row for noticia 10, nothing is inserted and
				// the error is shown on avaliaNoticia.jsp.
				if (!avaliacaoService.avaliacaoExists(usuario.getIdUsuario(), noticia.getIdNoticia())) {
					Avaliacao avaliacao;
					// The comparison is exact and case-sensitive: "positiva" gives +1, while
					// "Positiva" or "negativa" both give -1.
					if (avaliacaoUsuario.equals("positiva")) {
						avaliacao = new Avaliacao(noticia, usuario, 1);						
					} else {
						avaliacao = new Avaliacao(noticia, usuario, -1);
					}
					avaliacaoService.addAvaliacao(avaliacao);									
					RequestDispatcher dispatcher = request.getRequestDispatcher("jsp/confirmaAvaliacao.jsp");
					dispatcher.forward(request, response);
				} else {
					errors.add("Voc\ufffd j\ufffd avaliou esta not\ufffdcia.");					
					request.setAttribute("errors", errors);
					RequestDispatcher dispatcher = request.getRequestDispatcher("jsp/avaliaNoticia.jsp");
					dispatcher.forward(request, response);
				}
			} else {
				// This branch runs when the cookie is absent or its value differs from the session
				// attribute. One example is a fresh session, whose attribute is null.
				errors.add("Usu\ufffdrio n\ufffdo autenticado");
				request.setAttribute("errors", errors);
				RequestDispatcher dispatcher = request.getRequestDispatcher("index.jsp");
				dispatcher.forward(request, response);
			}
			
		} else {
			request.setAttribute("errors", errors);
			RequestDispatcher dispatcher = request.getRequestDispatcher("jsp/avaliaNoticia.jsp");
			dispatcher.forward(request, response);
		}
	}
	
	/**
	 * The method only checks that a value is present. An empty string passes and is later stored
	 * as a negative rating.
	 */
	private void validaUsuario(List<String> errors, String avaliacao) {
		if (avaliacao == null) {
			errors.add("Avalia\ufffd\ufffdo n\ufffdo preenchida.");
		}
	}
}

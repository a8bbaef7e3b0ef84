/*
 * Servlet that lets an authenticated user publish a news item under an Assunto. GET and POST both
 * run doAction, which reads the title, text and subject id and rejects an empty title or text. It
 * then identifies the user by matching the userFut cookie against the session. It builds a Noticia
 * from the loaded user and subject and stores it before forwarding to a confirmation page.
 * Failures forward to the form or to index.jsp.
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

import persistence.model.Assunto;
import persistence.model.Noticia;
import persistence.model.Usuario;

import web.service.AssuntoService;
import web.service.AssuntoServiceImpl;
import web.service.NoticiaService;
import web.service.NoticiaServiceImpl;
import web.service.UsuarioService;
import web.service.UsuarioServiceImpl;

public class AdicionaNoticia extends HttpServlet {
	private static final long serialVersionUID = 1L;	
	/**
	 * These fields are reassigned on every doAction call, before any use.
	 */
	private NoticiaService noticiaService;
	private UsuarioService usuarioService;
	private AssuntoService assuntoService;
	
    /**
     * @see HttpServlet#HttpServlet()
     */
    public AdicionaNoticia() {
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
		
		String titulo = request.getParameter("textTitulo");
		String texto = request.getParameter("textTexto");
		// The id is parsed before validation, so a missing or non-numeric assuntoId throws
		// NumberFormatException before any error message can be collected.
		Long assuntoId = Long.parseLong(request.getParameter("assuntoId"));
		String userLogin = null;
		usuarioService = new UsuarioServiceImpl();
		noticiaService = new NoticiaServiceImpl();
		assuntoService = new AssuntoServiceImpl();
		
		List<String> errors = new ArrayList<String>();
		validaUsuario(errors, titulo, texto);
		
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
				// The subject is loaded by id so that the Noticia carries a full Assunto, although
				// addNoticia then uses only its id.
				Assunto assunto = assuntoService.findByID(assuntoId);				
				Noticia noticia = new Noticia(usuario, assunto, titulo, texto);
				noticiaService.addNoticia(noticia);
					
				RequestDispatcher dispatcher = request.getRequestDispatcher("jsp/confirmaNoticia.jsp");
				dispatcher.forward(request, response);
			} else {
				// This branch runs when no userFut cookie is present or when its value does not
				// equal the login stored in the session.
				errors.add("Usu\ufffdrio n\ufffdo autenticado");
				request.setAttribute("errors", errors);
				RequestDispatcher dispatcher = request.getRequestDispatcher("index.jsp");
				dispatcher.forward(request, response);
			}
			
		} else {
			// The form page receives the collected messages under the request attribute "errors".
			request.setAttribute("errors", errors);
			RequestDispatcher dispatcher = request.getRequestDispatcher("jsp/adicionaNoticia.jsp");
			dispatcher.forward(request, response);
		}
	}
	
	/**
	 * Only an exact empty string is rejected, so a null parameter or one made only of spaces
	 * passes. For example, titulo "" with texto "abc" yields one error, and the form is shown
	 * again.
	 */
	private void validaUsuario(List<String> errors, String titulo, String texto) {
		if ("".equals(titulo)) {
			errors.add("T\ufffdtulo vazio.");
		}
		if ("".equals(texto)) {
			errors.add("Texto vazio.");
		}
	}
}

/*
 * Handles a login submitted by GET or POST alike: doAction looks up the login and senha parameters
 * through findByLoginAndSenha, on a match records the login in a cookie and the session, otherwise
 * sets an errors list as a request attribute, and in both cases forwards to index.jsp.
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

import persistence.model.Usuario;

import web.service.UsuarioService;
import web.service.UsuarioServiceImpl;

public class Login extends HttpServlet {
	private static final long serialVersionUID = 1L;
	private UsuarioService usuarioService;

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

		String userLogin = request.getParameter("login");
		String senha = request.getParameter("senha");
		// A new service per request; UsuarioServiceImpl has no fields, so nothing carries over.
		usuarioService = new UsuarioServiceImpl();

		List<String> errors = new ArrayList<String>();
		// Null covers both an unknown login and a wrong senha, so both get the same message.
		Usuario usuario = usuarioService.findByLoginAndSenha(userLogin, senha);

		if (usuario != null) {
			// the logged-in user's login is kept in the "userFut" cookie, and in the session (under a new id) that the servlets check it against
			response.addCookie(new Cookie("userFut", usuario.getLogin()));
			request.getSession().setAttribute("userFut", usuario.getLogin());
			// getSession() above has already made the session, which changeSessionId needs, since
			// it throws IllegalStateException when there is none.
			request.changeSessionId();
		} else {
			errors.add("Login ou senha inv\u00e1lidos.");
			request.setAttribute("errors", errors);
		}
		RequestDispatcher dispatcher = request.getRequestDispatcher("index.jsp");
		dispatcher.forward(request, response);
	}
}

<%@ page contentType="text/html; charset=UTF-8" import="java.util.List, persistence.model.Noticia, web.service.NoticiaServiceImpl" %>
<html>
<head><title>userFut</title></head>
<body>
<h1>userFut</h1>
<% List<String> errors = (List<String>) request.getAttribute("errors"); if (errors != null) for (String erro : errors) { %><p><%= erro %></p><% } %>
<form action="<%= request.getContextPath() %>/Login" method="post">
<p>Login: <input type="text" name="login"> Senha: <input type="password" name="senha"> <input type="submit" value="Entrar"></p>
</form>
<p><a href="<%= request.getContextPath() %>/jsp/adicionaNoticia.jsp">Adicionar notícia</a></p>
<h2>Notícias</h2>
<% for (Noticia noticia : new NoticiaServiceImpl().getAllNoticias()) { %>
<h3><%= noticia.getTitulo() %></h3>
<p><%= noticia.getAssunto().getNome() %>, por <%= noticia.getUsuario().getLogin() %></p>
<p><%= noticia.getTexto() %></p>
<p><a href="<%= request.getContextPath() %>/jsp/avaliaNoticia.jsp?noticiaId=<%= noticia.getIdNoticia() %>">Avaliar</a></p>
<% } %>
</body>
</html>

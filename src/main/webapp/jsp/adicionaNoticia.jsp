<%@ page contentType="text/html; charset=UTF-8" import="java.util.List, persistence.model.Assunto, web.service.AssuntoServiceImpl" %>
<html>
<head><title>userFut - Adicionar notícia</title></head>
<body>
<h1>Adicionar notícia</h1>
<% List<String> errors = (List<String>) request.getAttribute("errors"); if (errors != null) for (String erro : errors) { %><p><%= erro %></p><% } %>
<form action="<%= request.getContextPath() %>/AdicionaNoticia" method="post">
<p>Título: <input type="text" name="textTitulo"></p>
<p>Texto: <textarea name="textTexto"></textarea></p>
<p>Assunto: <select name="assuntoId">
<% for (Assunto assunto : new AssuntoServiceImpl().getAllAssuntos()) { %><option value="<%= assunto.getAssuntoId() %>"><%= assunto.getNome() %> (<%= assunto.getCompeticao() %>)</option><% } %>
</select></p>
<p><input type="submit" value="Adicionar"></p>
</form>
<p><a href="<%= request.getContextPath() %>/">Voltar</a></p>
</body>
</html>

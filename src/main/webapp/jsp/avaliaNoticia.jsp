<%@ page contentType="text/html; charset=UTF-8" import="java.util.List" %>
<html>
<head><title>userFut - Avaliar notícia</title></head>
<body>
<h1>Avaliar notícia</h1>
<% List<String> errors = (List<String>) request.getAttribute("errors"); if (errors != null) for (String erro : errors) { %><p><%= erro %></p><% } %>
<form action="<%= request.getContextPath() %>/AdicionaAvaliacao" method="post">
<input type="hidden" name="noticiaId" value="<%= request.getParameter("noticiaId") %>">
<p><input type="radio" name="avaliacao" value="positiva"> Positiva
<input type="radio" name="avaliacao" value="negativa"> Negativa</p>
<p><input type="submit" value="Avaliar"></p>
</form>
<p><a href="<%= request.getContextPath() %>/">Voltar</a></p>
</body>
</html>

<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>userFut</title></head>
<body>
<p>Notícia adicionada.</p>
<p><a href="<%= request.getContextPath() %>/">Voltar</a></p>
</body>
</html>

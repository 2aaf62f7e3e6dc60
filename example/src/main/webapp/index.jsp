<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h1>Olá, ${USER_PRINCIPAL.userInfo.name}</h1>
<p>login: ${USER_PRINCIPAL.userInfo.login}; email: ${USER_PRINCIPAL.userInfo.email};
	userkey: ${USER_PRINCIPAL.userkey}; ecokey: ${USER_PRINCIPAL.ecokey}</p>
<ul>
	<li><a href="admin/">papel admin</a></li>
	<li><a href="clientes/incluir.jsp">permissão clientes:incluir</a></li>
	<li><a href="logout">sair</a></li>
</ul>
</body></html>

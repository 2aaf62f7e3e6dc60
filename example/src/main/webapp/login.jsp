<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h1>Login</h1>
<p>${shiroLoginFailure}</p>
<form method="post" action="login.jsp">
	<input name="username" placeholder="login"> <input name="password" type="password" placeholder="senha">
	<button>Entrar</button>
</form>
</body></html>

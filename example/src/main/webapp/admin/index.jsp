<%@ page contentType="text/html; charset=UTF-8" %>
<html><body><h1>Área do papel admin</h1><p>${USER_PRINCIPAL.userInfo.name}</p><a href="../">voltar</a></body></html>

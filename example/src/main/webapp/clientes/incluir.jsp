<%@ page contentType="text/html; charset=UTF-8" %>
<html><body><h1>Incluir clientes</h1><p>${USER_PRINCIPAL.userInfo.name} tem a permissão clientes:incluir</p><a href="../">voltar</a></body></html>

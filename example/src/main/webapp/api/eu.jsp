<%@ page contentType="text/plain; charset=UTF-8" import="br.com.melbenix.fwk.common.UserContext" %>
user=<%= UserContext.getUsername() %> mcid=<%= UserContext.getUserData().getGtiMCID() %>

<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%-- Reached through CheckAction goForgotPasswrod and resetPasswrod, which set the question and the message. --%>
<% if (request.getAttribute("javax.servlet.forward.request_uri") == null) { response.sendRedirect(request.getContextPath() + "/check/?method=goForgotPasswrod"); return; } %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>忘记密码</title></head>
<body>
<h2>忘记密码</h2>
<% if (request.getAttribute("passwordQuestion") == null) { %>
<p>未设置密保问题。</p>
<% } else { %>
<form method="post" action="${pageContext.request.contextPath}/check/">
	<input type="hidden" name="method" value="resetPasswrod">
	<input type="hidden" name="userId" value="super">
	<p>密保问题: ${passwordQuestion}</p>
	<p>答案 <input name="passwordAnswer"></p>
	<p><button>重置密码</button></p>
</form>
<% } %>
<p>${message}</p>
<p><a href="${pageContext.request.contextPath}/check/?method=index">返回登录</a></p>
</body>
</html>

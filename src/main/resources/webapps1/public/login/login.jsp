<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%-- Reached through CheckAction index, which tells whether a password question is set. --%>
<% if (request.getAttribute("javax.servlet.forward.request_uri") == null) { response.sendRedirect(request.getContextPath() + "/check/?method=index"); return; } %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>登录</title></head>
<body>
<h2>登录</h2>
<form id="f">
	<p>用户名 <input name="username" value="super"></p>
	<p>密码 <input name="password" type="password"></p>
	<p><button>登录</button> <span id="msg"></span></p>
</form>
<% if ("true".equals(request.getAttribute("showForgetPassword"))) { %>
<p><a href="${pageContext.request.contextPath}/check/?method=goForgotPasswrod">忘记密码</a></p>
<% } %>
<script>
var ctx = '${pageContext.request.contextPath}';
document.getElementById('f').onsubmit = function () {
	var data = new URLSearchParams(new FormData(this));
	data.append('method', 'login');
	fetch(ctx + '/public/login/', {method: 'POST', body: data}).then(function (r) { return r.json(); }).then(function (d) {
		if (d.success) location.href = ctx + d.msg;
		else document.getElementById('msg').textContent = d.msg;
	});
	return false;
};
</script>
</body>
</html>

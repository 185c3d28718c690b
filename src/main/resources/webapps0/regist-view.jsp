<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" import="com.ecom.extra.Const,com.ecom.eport.model.license.file.License"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>查看许可证</title></head>
<body>
<h2>查看许可证</h2>
<% License l = Const.licenseModel; if (l == null) { %>
<p>未导入许可证。</p>
<% } else { %>
<table border="1">
	<tr><td>客户端编号</td><td><%= Const.clientId %></td></tr>
	<tr><td>许可证类型</td><td><%= l.getLicensetype() %></td></tr>
	<tr><td>有效期</td><td><%= Const.licenseDate != null ? Const.licenseDate : l.getLicensedate() %></td></tr>
	<tr><td>MAC</td><td><%= l.getMac() %></td></tr>
</table>
<% } %>
<p><a href="index.html">返回</a></p>
</body>
</html>

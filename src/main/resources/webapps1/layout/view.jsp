<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>控制台</title></head>
<body>
<p>
	服务: <span id="server"></span> | 网络: <span id="network"></span>
	| <button onclick="flow('doStartAllFlow')">启动</button> <button onclick="flow('doStopAllFlow')">停止</button>
	<span id="msg"></span>
	| <a href="${pageContext.request.contextPath}/public/login/?method=doLogout">退出</a>
</p>
<table width="100%"><tr>
	<td valign="top" width="150"><ul id="menu"></ul></td>
	<td valign="top"><iframe name="panel" width="100%" height="600" frameborder="0"></iframe></td>
</tr></table>
<script>
var ctx = '${pageContext.request.contextPath}';
function post(uri, method) {
	return fetch(ctx + uri, {method: 'POST', body: new URLSearchParams({method: method})}).then(function (r) { return r.json(); });
}
fetch(ctx + '/user/resource/').then(function (r) { return r.json(); }).then(function (menu) {
	menu.forEach(function (m) {
		var a = document.createElement('a');
		a.href = ctx + '/' + m.url;
		a.target = 'panel';
		a.textContent = m.name;
		document.getElementById('menu').appendChild(document.createElement('li')).appendChild(a);
	});
});
function flow(method) {
	document.getElementById('msg').textContent = '...';
	post('/flow/', method).then(function (d) {
		document.getElementById('msg').textContent = d.success ? '完成' : d.msg;
		status();
	}).catch(function () {
		document.getElementById('msg').textContent = '失败';
	});
}
function status() {
	post('/check/', 'checkServerStatus').then(function (d) {
		document.getElementById('server').textContent = {'0': '运行中', '1': '启动中', '2': '已停止'}[d.msg];
	});
	post('/check/', 'checkClientNetwork').then(function (d) {
		var s = d.msg.split(',');
		document.getElementById('network').textContent = (s[0] == '0' ? '正常' : '未配置') + (s[1] != '0' ? ' (暂停 ' + s[1] + ')' : '');
	});
	post('/check/', 'checkSession2').then(function (d) {
		if (!d.success) throw d;
	}).catch(function () {
		location.href = ctx + '/public/login/login.jsp';
	});
}
status();
setInterval(status, 5000);
</script>
</body>
</html>

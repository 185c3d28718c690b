<%@ page pageEncoding="UTF-8"%>
<%@ include file="common.jspf" %>
<%-- Versions and updates: VersionAction (/version/). --%>
<h3>版本</h3>
<p>当前版本: <span id="current"></span></p>
<table border="1"><tr><th>版本</th><th>报文版本</th><th>说明</th><th>发布日期</th><th>状态</th><th>更新时间</th></tr><tbody id="list"></tbody></table>
<p><button onclick="call('/version/', 'checkVersion')">检查更新</button>
<button onclick="call('/version/', 'getUpdateVersionList', null, true).then(show)">更新列表</button>
<button onclick="update()">开始更新</button></p>
<div id="progress"></div>
<script>
function show(d) {
	if (!d.success) return;
	var body = document.getElementById('list');
	body.innerHTML = '';
	(JSON.parse(d.msg).rows || []).forEach(function (v) {
		var tr = body.insertRow();
		[v.ver, v.verIndex, v.desc, v.createDate, v.status == 1 ? '已更新' : v.status == 0 ? '未更新' : v.msg,
			v.updateDate && new Date(v.updateDate).toLocaleString()].forEach(function (s) { tr.insertCell().textContent = s == null ? '' : s; });
	});
}
function update() {
	if (!confirm('开始更新?')) return;
	call('/version/', 'doStartUpdate', null, true);
	var timer = setInterval(function () {
		call('/version/', 'printUpdateProgress', null, true).then(function (d) {
			document.getElementById('progress').innerHTML = d.msg;
			if (/结束|错误|出错/.test(d.msg)) clearInterval(timer);
		});
	}, 1000);
}
call('/version/', 'getCurrentVersion', null, true).then(function (d) { document.getElementById('current').textContent = d.msg || ''; });
call('/version/', 'queryPoList', null, true).then(show);
</script>

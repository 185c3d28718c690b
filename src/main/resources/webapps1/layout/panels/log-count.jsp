<%@ page pageEncoding="UTF-8"%>
<%@ include file="common.jspf" %>
<%-- Log counts left by the log clearing: LogCountAction (/logCount/). --%>
<h3>日志统计</h3>
<form id="q"><p><label>日期</label> <input type="date" name="startDate"> - <input type="date" name="endDate">
页 <input name="page" value="1" size="4"> <button type="button" onclick="query()">查询</button> <span id="records"></span></p></form>
<table border="1"><tr><th>清理截止日期</th><th>发送数</th><th>接收数</th></tr><tbody id="list"></tbody></table>
<script>
function query() {
	call('/logCount/', 'queryPoList', document.getElementById('q'), true).then(function (page) {
		document.getElementById('records').textContent = '共 ' + page.records + ' 条, ' + page.total + ' 页';
		var body = document.getElementById('list');
		body.innerHTML = '';
		page.rows.forEach(function (c) {
			var tr = body.insertRow();
			[new Date(c.createDate).toLocaleString(), c.sendCount, c.receiveCount].forEach(function (v) { tr.insertCell().textContent = v; });
		});
	});
}
query();
</script>

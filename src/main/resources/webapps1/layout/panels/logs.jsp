<%@ page pageEncoding="UTF-8"%>
<%@ include file="common.jspf" %>
<%-- Logs: LogAction (/logAction/) and DownloadAction (/download/). --%>
<h3>日志</h3>
<form id="q">
<script>fields('fileName:文件名 sendId:发送方ID receiveId:接收方ID businessType:业务类型 copMsgId:报文ID')</script>
<p><label>方向</label> <select name="direction"><option value="">全部</option><option value="O">发送</option><option value="I">接收</option></select></p>
<p><label>状态</label> <select name="status"><option value="">全部</option><option value="10">待发送</option><option value="12">正在发送</option>
<option value="13">重试中</option><option value="14">已发送</option><option value="16">发送成功</option><option value="18">发送失败</option>
<option value="21">已接收</option><option value="22">接收成功</option><option value="24">接收失败</option></select></p>
<p><label>开始</label> <input type="date" name="startDate"> <input name="startTime" placeholder="HH:mm:ss"></p>
<p><label>结束</label> <input type="date" name="endDate"> <input name="endTime" placeholder="HH:mm:ss"></p>
<p><label>页</label> <input name="page" value="1" size="4"> 每页 <input name="rows" value="20" size="4"> <span id="records"></span></p>
<button type="button" onclick="query()">查询</button>
<button type="button" onclick="act('doResendDocument', '重发选中的发送日志?')">重发</button>
<button type="button" onclick="act('clearLog', '清除选中的日志?')">清除</button></form>
<table border="1"><tr><th></th><th>时间</th><th>方向</th><th>文件名</th><th>状态</th><th>发送方</th><th>接收方</th><th>错误</th><th></th></tr><tbody id="list"></tbody></table>
<script>
var form = document.getElementById('q');
function query() {
	call('/logAction/', 'queryPoList', form, true).then(function (page) {
		document.getElementById('records').textContent = '共 ' + page.records + ' 条, ' + page.total + ' 页';
		var body = document.getElementById('list');
		body.innerHTML = '';
		page.rows.forEach(function (log) {
			var tr = body.insertRow();
			tr.insertCell().innerHTML = '<input type="checkbox" name="id">';
			tr.cells[0].firstChild.value = log.id;
			[new Date(log.createDate).toLocaleString(), log.direction == 'O' ? '发送' : '接收', log.fileName, log.statusView,
				log.sendId, log.receiveId, log.errorMsgView].forEach(function (v) { tr.insertCell().textContent = v || ''; });
			var td = tr.insertCell();
			button(td, '详情', function () { call('/logAction/', 'getLogsDetail', {id: log.id}); });
			button(td, '下载', function () {
				if (log.direction == 'O') download('/download/', {method: 'downloadLocal', id: log.id});
				else download('/logAction/', {method: 'openDir', logId: log.id, sendId: log.sendId || '', fileName: log.fileName || '', direction: log.direction});
			});
		});
	});
}
function act(method, question) {
	var ids = [].map.call(document.querySelectorAll('#list input:checked'), function (i) { return i.value; }).join(',');
	if (ids && confirm(question)) call('/logAction/', method, {ids: ids}).then(query);
}
query();
</script>

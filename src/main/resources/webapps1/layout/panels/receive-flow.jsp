<%@ page pageEncoding="UTF-8"%>
<%@ include file="common.jspf" %>
<%-- Receive flows: FlowAction (/flow/). --%>
<h3>接收流程</h3>
<table border="1"><tr><th>标识</th><th>发送方ID</th><th>接收目录</th><th>文件编码</th><th></th></tr><tbody id="list"></tbody></table>
<form id="f"><input type="hidden" name="id">
<script>fields('sendId:发送方ID')</script>
<p><label>接收目录</label> <input name="receiveFolder" size="50"> <button type="button" onclick="pick(this.form.elements.receiveFolder)">选择</button></p>
<script>fields('docEncoding:文件编码')</script>
<button type="button" onclick="save()">保存</button> <button type="button" onclick="edit({})">新建</button></form>
<script>
var form = document.getElementById('f');
function edit(po) {
	form.reset();
	fill(form, po);
	form.elements['id'].value = po.id || '';
}
function save() {
	call('/flow/', 'saveReceiveFlow', form).then(function (d) {
		if (d.success) {
			form.elements['id'].value = d.result;
			list();
		}
	});
}
function list() {
	call('/flow/', 'doListReceiveFlow', null, true).then(function (page) {
		var body = document.getElementById('list');
		body.innerHTML = '';
		page.rows.forEach(function (po) {
			var tr = body.insertRow();
			[po.code, po.sendId, po.receiveFolder, po.docEncoding].forEach(function (v) { tr.insertCell().textContent = v || ''; });
			var td = tr.insertCell();
			button(td, '编辑', function () { call('/flow/', 'getReceiveFlowById', {id: po.id}, true).then(edit); });
			button(td, '删除', function () { if (confirm('删除?')) call('/flow/', 'doDeleteReceiveFlow', {id: po.id}).then(list); });
			button(td, '打开', function () { call('/flow/', 'doOpenFolder', {id: po.id, type: 'receive'}); });
		});
	});
}
list();
</script>

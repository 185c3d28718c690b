<%@ page pageEncoding="UTF-8"%>
<%@ include file="common.jspf" %>
<%-- Send flows: FlowAction (/flow/). --%>
<h3>发送流程</h3>
<table border="1"><tr><th>发送目录</th><th>业务类型</th><th>接收方</th><th></th></tr><tbody id="list"></tbody></table>
<form id="f"><input type="hidden" name="id">
<p><label>发送目录</label> <input name="sendFolder" size="50"> <button type="button" onclick="pick(this.form.elements.sendFolder)">选择</button></p>
<script>fields('businessType:业务类型 docEncoding:文件编码 isTxt:TXT文件?')</script>
<p><label>接收方</label> <span id="receivers"></span> <button type="button" onclick="receiver('')">+</button></p>
<p><label>关键字</label> <button type="button" onclick="keyword({})">+</button></p>
<div id="keywords"></div>
<button type="button" onclick="save()">保存</button> <button type="button" onclick="edit({})">新建</button></form>
<script>
var form = document.getElementById('f');
function receiver(name) {
	var i = document.getElementById('receivers').appendChild(document.createElement('input'));
	i.name = 'receiver';
	i.value = name;
}
function keyword(k) {
	var p = document.getElementById('keywords').appendChild(document.createElement('p'));
	p.innerHTML = '<input name="key" placeholder="关键字"> <input name="value" placeholder="值">'
		+ ' <select name="isXpath2"><option value="on">XPath</option><option value="">非XPath</option></select>';
	p.children[0].value = k.key2 || '';
	p.children[1].value = k.value || '';
	p.children[2].value = k.isXpath === false ? '' : 'on';
}
function edit(po) {
	form.reset();
	fill(form, po);
	form.elements['id'].value = po.id || '';
	document.getElementById('receivers').innerHTML = '';
	document.getElementById('keywords').innerHTML = '';
	(po.receiverSet || []).forEach(function (r) { receiver(r.name); });
	(po.keywordSet || []).forEach(keyword);
}
function save() {
	call('/flow/', 'saveSendFlow', form).then(function (d) {
		if (d.success) {
			form.elements['id'].value = d.result;
			list();
		}
	});
}
function list() {
	call('/flow/', 'doListSendFlow', null, true).then(function (page) {
		var body = document.getElementById('list');
		body.innerHTML = '';
		page.rows.forEach(function (po) {
			var tr = body.insertRow();
			[po.sendFolder, po.businessType, (po.receiverSet || []).map(function (r) { return r.name; }).join(',')]
				.forEach(function (v) { tr.insertCell().textContent = v || ''; });
			var td = tr.insertCell();
			button(td, '编辑', function () { call('/flow/', 'getSendFlowById', {id: po.id}, true).then(edit); });
			button(td, '删除', function () { if (confirm('删除?')) call('/flow/', 'doDeleteSendFlow', {id: po.id}).then(list); });
			button(td, '打开', function () { call('/flow/', 'doOpenFolder', {id: po.id, type: 'send'}); });
		});
	});
}
list();
</script>

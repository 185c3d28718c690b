<%@ page pageEncoding="UTF-8"%>
<%@ include file="common.jspf" %>
<%-- Plugins: PluginAction (/plugin/). Status 0 is on (CoreConst.STATUS_ACTIVE), 1 off. --%>
<form id="sfdz"><h3>随附单证插件</h3>
<p><label>处理目录</label> <input name="workDir" size="50"> <button type="button" onclick="pick(this.form.elements.workDir)">选择</button></p>
<p><label>发送流程</label> <select name="sendFlowIds"><option value="">无</option></select></p>
<button type="button" onclick="call('/plugin/', 'saveSFDZPluginConfig', this.form)">保存</button>
<p><label>状态</label> <select name="status"><option value="0">启用</option><option value="1">停用</option></select>
<button type="button" onclick="call('/plugin/', 'doChangeSFDZPluginConfigStatus', {status: this.form.elements.status.value})">设置</button></p></form>
<form id="as"><h3>AS2/AS3插件</h3>
<p><label>处理目录</label> <input name="workDir" size="50"> <button type="button" onclick="pick(this.form.elements.workDir)">选择</button></p>
<button type="button" onclick="call('/plugin/', 'saveAS2AS3PluginConfig', this.form)">保存</button>
<p><label>状态</label> <select name="status"><option value="0">启用</option><option value="1">停用</option></select>
<button type="button" onclick="call('/plugin/', 'doChangeAS2AS3PluginConfigStatus', {status: this.form.elements.status.value})">设置</button></p></form>
<script>
var sfdz = document.getElementById('sfdz');
call('/flow/', 'doListSendFlow', null, true).then(function (page) {
	page.rows.forEach(function (f) { sfdz.elements.sendFlowIds.add(new Option(f.sendFolder + ' ' + (f.businessType || ''), f.id)); });
	return call('/plugin/', 'getSFDZPluginConfig', null, true);
}).then(function (c) {
	fill(sfdz, c);
	sfdz.elements.sendFlowIds.value = c.sendFlowId || '';
});
call('/plugin/', 'getAS2AS3PluginConfig', null, true).then(function (c) { fill(document.getElementById('as'), c); });
</script>

<%@ page pageEncoding="UTF-8"%>
<%@ include file="common.jspf" %>
<%-- Export (a download of setting.json) and import of the settings and flows: ConfigAction. --%>
<h3>导出配置</h3>
<form method="post" action="${pageContext.request.contextPath}/config/"><input type="hidden" name="method" value="doExportSetting"><button>导出 setting.json</button></form>
<h3>导入配置</h3>
<form id="imp"><input type="file" name="file" accept=".json"> <button type="button" onclick="importSetting()">导入</button></form>
<script>
function importSetting() {
	fetch(ctx + '/config/doImportSetting', {method: 'POST', body: new FormData(document.getElementById('imp'))})
		.then(function (r) { return r.text(); }).then(function (t) { document.getElementById('out').textContent = t; });
}
</script>

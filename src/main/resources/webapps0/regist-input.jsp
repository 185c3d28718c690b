<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>申请许可证</title></head>
<body>
<h2>申请许可证</h2>
<form id="f">
	<p>服务端编号 <input name="serverId"></p>
	<p>客户端编号 <input name="clientId"></p>
	<p>公司名称 <input name="companyName"></p>
	<p>联系人 <input name="contactUser"></p>
	<p>联系电话 <input name="contactPhone"></p>
	<p>联系邮箱 <input name="contactEmail"></p>
	<p>许可证类型 <select name="licenseType"><option value="1">正式版</option><option value="0">试用版</option></select></p>
	<p>备注 <input name="remark"></p>
	<p><button>申请</button> <span id="msg"></span></p>
</form>
<p><a href="index.html">返回</a></p>
<script>
document.getElementById('f').onsubmit = function () {
	var data = new URLSearchParams(new FormData(this));
	data.append('method', 'save');
	fetch('regist/', {method: 'POST', body: data}).then(function (r) { return r.json(); }).then(function (d) {
		if (d.msg == '离线申请') {
			document.getElementById('msg').textContent = '无法联网申请，请将下载的申请文件发送给我们。';
			location.href = 'regist/?method=download';
		} else {
			document.getElementById('msg').textContent = d.msg;
		}
	});
	return false;
};
</script>
</body>
</html>

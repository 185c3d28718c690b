<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>导入许可证</title></head>
<body>
<h2>导入许可证</h2>
<form id="f">
	<p>许可证文件 <input type="file" name="file"></p>
	<p><button>导入</button> <span id="msg"></span></p>
</form>
<p><a href="index.html">返回</a></p>
<script>
document.getElementById('f').onsubmit = function () {
	fetch('license/import/', {method: 'POST', body: new FormData(this)}).then(function (r) { return r.json(); }).then(function (d) {
		document.getElementById('msg').textContent = d.msg;
	});
	return false;
};
</script>
</body>
</html>

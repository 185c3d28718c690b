<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>许可证错误</title></head>
<body>
<h2>许可证错误</h2>
<p>许可证无效或已过期，请重新申请或导入许可证。</p>
<p><a href="regist-input.jsp">申请许可证</a> | <a href="regist-import.jsp">导入许可证</a></p>
</body>
</html>

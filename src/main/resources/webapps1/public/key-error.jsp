<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>密钥错误</title></head>
<body>
<h2>密钥错误</h2>
<p>客户端密钥文件缺失或无效，请联系管理员。</p>
</body>
</html>

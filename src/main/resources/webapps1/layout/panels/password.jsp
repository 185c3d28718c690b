<%@ page pageEncoding="UTF-8"%>
<%@ include file="common.jspf" %>
<%-- Password: ConfigAction doChangePassword. --%>
<form><h3>修改密码</h3>
<script>fields('oldpassword:原密码* newpassword:新密码* retypedpassword:确认新密码* passwordQuestion:密码问题 passwordAnswer:密码答案')</script>
<button type="button" onclick="call('/config/', 'doChangePassword', this.form)">保存</button></form>

<%@ page pageEncoding="UTF-8"%>
<%@ include file="common.jspf" %>
<%-- Settings: ConfigAction (/config/). Each form saves its own part. --%>
<% if (com.ecom.extra.Const.first) { %>
<form><h3>快速设置</h3><input type="hidden" name="saveType" value="5">
<script>fields('userId:用户ID serverId:互联标识 serverAddress:服务器地址 clientIp:客户端IP clientPort:客户端端口 resendTime:重发次数 resendInterval:重发间隔 isAutoStart:开机自启?')</script>
<button type="button" onclick="call('/config/', 'saveBaseInfo', this.form)">保存</button></form>
<% } %>
<form><h3>基本信息与签名</h3><input type="hidden" name="saveType" value="1">
<script>fields('userId:用户ID serverId:互联标识 resendTime:重发次数 resendInterval:重发间隔')</script>
<p><label>签名方式</label> <select name="signType"><option value="0">软算</option><option value="1">IC卡</option><option value="2">加密机</option></select></p>
<script>fields('isValidSign:验证签名? isSendIcCard:发送IC卡内码? cardPassword:IC卡密码*')</script>
<p><label>证书文件</label> <input name="certFile" size="50"> <button type="button" onclick="pick(this.form.elements.certFile, 'file')">选择</button></p>
<script>fields('ipEE:加密机IP portEE:加密机端口 passwordEE:加密机密码* numberEE:加密机编号 numberCert:证书编号')</script>
<button type="button" onclick="call('/config/', 'saveBaseInfo', this.form)">保存</button>
<button type="button" onclick="call('/config/', 'doValidCard', {pwd: this.form.elements.cardPassword.value})">验证IC卡密码</button></form>

<form><h3>传输</h3><input type="hidden" name="saveType" value="4">
<script>fields('serverAddress:服务器地址 clientIp:客户端IP clientIp1:客户端IP1 clientIp2:客户端IP2 clientIp3:客户端IP3 clientIp4:客户端IP4 clientPort:客户端端口 isAutoStart:开机自启?')</script>
<p><label>传输方式</label> <select name="transferType"><option>AS</option><option>MQ</option><option>RMQ</option></select></p>
<script>fields('userName:用户名 userPassword:密码*')</script>
<button type="button" onclick="call('/config/', 'saveBaseInfo', this.form)">保存</button>
<button type="button" onclick="valid(this.form, 'send')">测试发送</button>
<button type="button" onclick="valid(this.form, 'receive')">测试接收</button></form>

<form><h3>服务地址</h3>
<script>fields('ecomServerUrl:服务器域名 dynamicIPUrl:外网IP获取地址')</script>
<button type="button" onclick="call('/config/', 'saveServerInfo', this.form)">保存</button></form>

<form><h3>MQ</h3>
<script>fields('mqAddress:MQ地址 mqPort:MQ端口 mqManageName:队列管理器 mqQueueName:队列 mqLinkName:通道 mqCcsid:CCSID mqUserName:用户名 mqPassword:密码*'
	+ ' qmAddress:(二代)MQ地址 qmPort:(二代)MQ端口 qmManageName:(二代)队列管理器 qmQueueName:(二代)队列 qmLinkName:(二代)通道 qmCcsid:(二代)CCSID qmUserName:(二代)用户名 qmPassword:(二代)密码*')</script>
<button type="button" onclick="call('/config/', 'saveMQInfo', this.form)">保存</button></form>

<form><h3>RabbitMQ</h3>
<script>fields('rabbitMQSendHost:发送地址 rabbitMQSendPort:发送端口 rabbitMQSendUsername:发送用户名 rabbitMQSendPassword:发送密码* rabbitMQSendQueuename:发送队列 rabbitMQSendVHost:发送VHost isRabbitMQSendDurable:发送持久化?'
	+ ' rabbitMQReceiveHost:接收地址 rabbitMQReceivePort:接收端口 rabbitMQReceiveUsername:接收用户名 rabbitMQReceivePassword:接收密码* rabbitMQReceiveQueuename:接收队列 rabbitMQReceiveVHost:接收VHost isRabbitMQReceiveDurable:接收持久化?')</script>
<button type="button" onclick="call('/config/', 'saveRabbitMQ', this.form)">保存</button></form>
<script>
function valid(form, type) {
	var p = params(form);
	p.set('type', type);
	call('/config/', 'doValidConfig', p);
}
call('/config/', 'doEditSystemConfig', null, true).then(function (c) {
	for (var i = 0; i < document.forms.length; i++) fill(document.forms[i], c);
});
</script>

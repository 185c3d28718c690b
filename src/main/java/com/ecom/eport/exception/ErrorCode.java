package com.ecom.eport.exception;

/**
 * 错误代码枚举
 */
public enum ErrorCode {

	/** 未登录 */
	@Error(msg = "请先登录系统")
	ss,

	/** 没有权限 */
	@Error(msg = "没有权限操作")
	sys_01,

	/** 登录超时 */
	@Error(msg = "登录超时")
	sys_02,

	/** 系统异常 */
	@Error(msg = "系统异常")
	sys_03,

	// Rpc错误
	/** 验签失败 */
	@Error(msg = "验签失败")
	RPC_SIGN_ERROR,
	/** 客户端已注册 */
	@Error(msg = "客户端已注册")
	RPC_CLIENT_REGISTER_DUPLICATE_ERROR;

	/**
	 * 获得错误代码
	 * 
	 * @return 错误代码
	 */
	public String getCode() {
		return name();
	}

	/**
	 * 获得错误信息
	 * 
	 * @return 错误信息
	 */
	public String getMessage() {
		Error error = null;
		try {
			error = getClass().getField(getCode()).getAnnotation(Error.class);
		} catch (Exception e) {
			return null;
		}

		return error.msg();
	}

}

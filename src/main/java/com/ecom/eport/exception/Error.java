package com.ecom.eport.exception;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 错误信息配置注解
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Error {

	/** 错误信息 */
	public String msg() default "";


}

/*
 * Loads Spring placeholder properties as usual, then copies three version values into Const, and
 * resolves placeholders only from the loaded properties.
 */
package com.ecom.extra.util;

import com.ecom.extra.Const;

import java.io.IOException;
import java.util.Properties;

import org.apache.commons.codec.binary.Base64;
import org.springframework.beans.factory.config.PropertyPlaceholderConfigurer;

public class PropertyPlaceholderConfigurerEX extends
		PropertyPlaceholderConfigurer {

	@Override
	protected void loadProperties(Properties props) throws IOException {
		super.loadProperties(props);
		try{
			Const.appVersionString = props.getProperty("appVersionString");
			// A missing or non-numeric value is only printed and skips the assignments after it,
			// so appVersionString may be set while the integer fields stay unchanged.
			Const.appDocumentVersion = new Integer(props.getProperty("appDocumentVersion"));
			Const.appVersion = new Integer(props.getProperty("appVersion"));
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	protected String resolvePlaceholder(String placeholder, Properties props) {
		return props.getProperty(placeholder);
	}

	private String decodeBase64(String value) {
		return new String(Base64.decodeBase64(value.getBytes()));
	}
	
}

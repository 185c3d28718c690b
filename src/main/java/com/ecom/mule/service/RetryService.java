/*
 * Declares a shared static document map and a holder for retry settings and the files a resend
 * works with.
 */
package com.ecom.mule.service;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class RetryService {

	public static Map docMap = new HashMap();


	class Retry{
		
		private Integer resendTime;
		private Integer resendInterval;

		private File backupFile;
		private File descFile;
		
		private int retainTime;

	}
}

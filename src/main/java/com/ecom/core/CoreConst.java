package com.ecom.core;

/**
 * Settings shared by the core classes; Const extends it.
 */
public class CoreConst {

	public static String SYSTEM_TITLE = "数据交换客户端";

	/** The folder the program runs from, set at start. */
	public static String appHome = null;

	/** Paths in a web context that LoginFilter lets pass without a login. */
	public static String[] notFilterUrl = new String[0];

	public static String PROJECT_CODE = "ECOM_CLIENT";

	public static byte[] KEY_E2 = null;

	public static String SYSTEM_ENCODING = "UTF-8";

	public static int STATUS_ACTIVE = 0;

	/** The console's public pages, as a path from the server root. */
	public static String PUBLIC_CONTEXTPATH = "/console/public";

}

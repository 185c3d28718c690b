/*
 * Holds the standard Base64 alphabet and its '=' padding character for this package.
 */
package com.ecom.extra.util.base64;

class Shared {

	static String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

	static char pad = '=';

}

package com.ecom.core.util;

/**
 * Told of a response body's progress while HttpClientComponent reads it (e.g. an upgrade
 * package).
 */
public interface HttpClientCallback {

	/** total is -1 when the server gives no length. */
	void progress(long read, long total);

}

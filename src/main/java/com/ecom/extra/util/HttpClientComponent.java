package com.ecom.extra.util;

import com.ecom.core.util.HttpClientCallback;

/**
 * com.ecom.core.util.HttpClientComponent for callers that name the server on each request.
 */
public class HttpClientComponent {

	public byte[] sendRequest(String hostname, Integer port, String scheme, String uri, byte[] data,
			HttpClientCallback callback) throws Exception {
		return new com.ecom.core.util.HttpClientComponent(hostname, port, scheme, uri).sendRequest(data, callback);
	}

}

package com.ecom.core.util;

import com.ecom.eport.exception.AppException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.HttpEntity;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * Posts bytes to a server named by host, port, scheme and path, and returns the body of its 200
 * answer. A new client is built for each call and closed after it.
 */
public class HttpClientComponent {
	private static Log log = LogFactory.getLog(HttpClientComponent.class);

	private String hostname;
	private Integer port;
	private String scheme;
	private String uri;

	public HttpClientComponent() {
	}

	public HttpClientComponent(String hostname, Integer port, String scheme, String uri) {
		this.hostname = hostname;
		this.port = port;
		this.scheme = scheme;
		this.uri = uri;
	}

	public byte[] sendRequest(byte[] data) throws Exception {
		return sendRequest(uri, data, null);
	}

	public byte[] sendRequest(byte[] data, HttpClientCallback callback) throws Exception {
		return sendRequest(uri, data, callback);
	}

	/** Posts to uri on this component's server instead of its own path. */
	public byte[] sendRequest(String uri, byte[] data) throws Exception {
		return sendRequest(uri, data, null);
	}

	private byte[] sendRequest(String uri, byte[] data, HttpClientCallback callback) throws Exception {
		HttpPost post = new HttpPost(url(hostname, port, scheme, uri));
		post.setEntity(new ByteArrayEntity(data));
		try (CloseableHttpClient client = build(); CloseableHttpResponse res = client.execute(post)) {
			int status = res.getStatusLine().getStatusCode();
			if (status != 200) {
				throw new AppException("服务器返回错误:" + status + " " + post.getURI());
			}
			HttpEntity entity = res.getEntity();
			long total = entity.getContentLength();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try (InputStream is = entity.getContent()) {
				byte[] buf = new byte[8192];
				long read = 0;
				int n;
				while ((n = is.read(buf)) != -1) {
					out.write(buf, 0, n);
					read += n;
					if (callback != null) {
						callback.progress(read, total);
					}
				}
			}
			return out.toByteArray();
		}
	}

	/** False, and a log line, when the server can't be reached or answers other than 200. */
	public boolean check(String hostname, Integer port, String scheme, String uri) {
		try {
			return check(url(hostname, port, scheme, uri));
		} catch (Exception e) {
			log.error("check error:" + e.getMessage());
			return false;
		}
	}

	/** True when a GET of url is answered 200. */
	public boolean check(String url) throws Exception {
		try (CloseableHttpClient client = build(); CloseableHttpResponse res = client.execute(new HttpGet(url))) {
			return res.getStatusLine().getStatusCode() == 200;
		}
	}

	private static String url(String hostname, Integer port, String scheme, String uri) {
		return scheme + "://" + hostname + ":" + port + uri;
	}

	private static CloseableHttpClient build() {
		RequestConfig config = RequestConfig.custom().setConnectTimeout(30000).setSocketTimeout(120000).build();
		return HttpClients.custom().setDefaultRequestConfig(config).build();
	}

}

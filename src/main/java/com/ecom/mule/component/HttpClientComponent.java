/*
 * Posts a file to an AS2-style HTTP endpoint, with headers naming the message, sender and
 * receiver, and turns any failure into an AppException. Both execute overloads read the server
 * address and retry settings from the shared system config and call postData. When
 * Const.isTryAllDNSIPWhenAS2AS3Flow is set, the four-argument overload resolves the configured
 * host to its DNS addresses after a failure and repeats the post against each address that differs
 * from the host, until one succeeds. postData builds a new pooled client on every call and closes
 * it in finally. When Const.TRANSFORM_PROGRESS_MONITOR is set, CountingFileEntity and
 * CountingOutputStream wrap the body and trace upload progress every Const.UPLOAD_MONITOR_SIZE
 * bytes.
 */
package com.ecom.mule.component;

import com.ecom.eport.exception.AppException;
import com.ecom.eport.pojo.SystemConfig;
import com.ecom.eport.service.EportService;
import com.ecom.extra.Const;
import com.ecom.extra.util.Helper;

import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.Consts;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.ConnectionConfig;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class HttpClientComponent {
	/**
	 * Logger named "send", used by the outer class and by the inner progress classes.
	 */
	private static Log log =LogFactory.getLog("send");
	/**
	 * Charset named both in the entity's content type and in its Content-Encoding header.
	 */
	private String encoding = "UTF-8";

	/**
	 * Sends with the user and server ids taken from config, and a failure is never retried on
	 * other DNS addresses.
	 */
	public void execute(String id, File file) throws Exception {
		SystemConfig config = EportService.getSystemConfig();
		postData(config.getServerAddress(), file, config.getResendTime(),
				config.getResendInterval(), id, config.getUserId(),
				config.getServerId());
	}

	/**
	 * Posts with ids given by the caller. If the first post throws and the flag is on, the
	 * original exception is rethrown only when DNS gives no addresses or when every alternate
	 * address also fails.
	 */
	public void execute(String id, File file, String userId, String serverId) throws Exception {
		SystemConfig config = EportService.getSystemConfig();
		try {
			postData(config.getServerAddress(), file, config.getResendTime(),
					config.getResendInterval(), id, userId, serverId);
		} catch (Exception e) {
			if (!Const.isTryAllDNSIPWhenAS2AS3Flow) {
				throw e;
			}
			URL url = new URL(config.getServerAddress());
			String orginHost = url.getHost();
			String[] ips = Helper.getAllDNSIp(orginHost, false);
			// A null array leaves nothing to try, so the first error stands.
			if (ips == null) {
				throw e;
			}
			// flag stays true until one alternate post succeeds. After that the loop keeps running
			// but skips every remaining address.
			boolean flag = true;
			for (int j = 0; j < ips.length; j++) {
				// An address equal to the host text would repeat the first attempt, so it is
				// skipped. For example, if the host resolves to addresses A and B and the post to
				// A succeeds, B is never tried.
				if (!orginHost.equals((ips[j]))) {
					if (flag) {
						String address = null;
						try {
							//replace all
							address = StringUtils.replace(config.getServerAddress(), orginHost, ips[j]);
							log.info("try to as2 send:" + address);
							postData(address, file, config.getResendTime(),
									config.getResendInterval(), id, userId, serverId);
							flag = false;
						} catch (Exception e1) {
							// Each failed alternate is only logged, so the loop moves on to the
							// next address.
							log.error("as2 send error:" + address + " " + e1.getMessage());
						}	
					}
				}
			}
			// Every alternate failed, so the first exception is rethrown rather than the last
			// alternate's error.
			if (flag) {
				throw e;
			}
		}
	}

	/**
	 * Treats the exchange as a success only when the body is non-blank, the status is 200 and the
	 * body does not contain "processed/error"; each failed check throws an AppException with its
	 * own code. An AppException passes through unchanged and any other exception is wrapped in
	 * one. resendTime and resendInterval may be null, and retry is turned on only when resendTime
	 * is positive.
	 */
	public void postData(String serverAddress, File file, 
			final Integer resendTime, final Integer resendInterval,
			String id, String userId, String serverId) 
					throws AppException {
		ConnectionConfig connectionConfig = ConnectionConfig.custom()
				.setCharset(Consts.UTF_8).build();
		// A new pool is made for each call and lives only as long as the client that finally
		// closes.
		PoolingHttpClientConnectionManager connManager = new PoolingHttpClientConnectionManager();
		connManager.setDefaultConnectionConfig(connectionConfig);
		//60s 
		RequestConfig requestConfig = RequestConfig
				.copy(RequestConfig.DEFAULT)
				.setSocketTimeout(1000*60)
				.setConnectTimeout(10000)
				.setConnectionRequestTimeout(10000)
				.build();
		CloseableHttpClient httpclient = HttpClients.custom()
				.setConnectionManager(connManager)
				.setDefaultRequestConfig(requestConfig)
				.build();
		try {
			HttpPost post = new HttpPost(serverAddress);
			post.setHeader("content-type", "Application/XML");
			post.setHeader("ediint-features", "AS2-Reliability");
			post.setHeader("as2-version", "1.2");
			// The caller's id becomes the message-id header, and the same id appears in the log
			// lines and progress traces.
			post.setHeader("message-id", id);
			post.setHeader("as2-from", userId);
			post.setHeader("as2-to", serverId);
			// The disposition notification is asked for at the sender id, the same value as
			// as2-from.
			post.setHeader("disposition-notification-to", userId);

			// Without a positive resendTime, the first client is kept, with HttpClient's default
			// retry handling.
			if (resendTime != null && resendTime > 0) {
				HttpRequestRetryHandler r = new HttpRequestRetryHandler() {
					public boolean retryRequest(IOException exception,
							int executionCount, HttpContext context) {
						// executionCount starts at 1, so a resendTime of 3 allows 3 retries, 4
						// attempts in all. Only connect timeouts are retried, after sleeping
						// resendInterval seconds; other IO errors fail at once.
						if (executionCount > resendTime) {
							return false;
						}
						if (exception instanceof ConnectTimeoutException) {
							try {
								// An interrupted sleep is ignored and the retry still goes ahead.
								Thread.sleep(resendInterval * 1000L);
							} catch (Exception e) {
								 ;
							}
							return true;
						}
						return false;
					}
				};
				// The same connection manager and request config, so the timeouts hold and a
				// connect timeout is retried; closing this client closes the manager.
				httpclient = HttpClients.custom()
						.setConnectionManager(connManager)
						.setDefaultRequestConfig(requestConfig)
						.setRetryHandler(r).build();
			}
			//FileEntity
			FileEntity entity =null;
			// Monitoring changes only how the body is written; the content type is the same either
			// way.
			if(Const.TRANSFORM_PROGRESS_MONITOR) {
				entity =new CountingFileEntity(file,"text/plain; charset=\"" + encoding + "\"", id);
			} else {
				entity = new FileEntity(file,"text/plain; charset=\"" + encoding + "\"");
			}

			entity.setContentEncoding(encoding);
			post.setEntity(entity);
			CloseableHttpResponse res = httpclient.execute(post);

			int status = res.getStatusLine().getStatusCode();
			InputStream is = res.getEntity().getContent();
			// The whole response body is read into a String before any check, so the body is read
			// even when the status shows an error.
			String response = Helper.conver.converInputStream2String(is);

			log.info("<--send end:" + id);
			if (Const.isDebug) {
				log.info("<--response:" + response);
			}
			// The checks run in this order, so a blank body is reported even when the status is
			// also not 200.
			if (StringUtils.isBlank(response)) {
				throw new AppException("Program error:400200");
			}
			if (status != 200) {
				throw new AppException("Program error:400201:" + status);
			}
			// A 200 status whose body contains "processed/error" still counts as a failure.
			if (StringUtils.contains(response, "processed/error")) {
				throw new AppException("Program error:400202");
			}
			// Reached only on success. On the failure paths, closing the client in finally
			// releases the connection.
			EntityUtils.consume(res.getEntity());
			post.abort();
		} catch (AppException e) {
			// Rethrown as it is, so its specific code is not wrapped again by the generic catch
			// below.
			throw e;
		} catch (Exception e) {
			throw new AppException("Program error:400203:" + e.getMessage(), e);
		} finally {
			try {
				// Closing the client also shuts down its connection manager. Errors from close are
				// ignored so they never replace the post's own result.
				httpclient.close();
			} catch (Exception e) {
				;
			}
		}
	}

	/**
	 * AS2 upload progress monitor:
	 * writeTo wraps the output stream in a CountingOutputStream
	 */
	class CountingFileEntity extends FileEntity {
        /**
         * Message id printed in each progress trace.
         */
        private String logId;
		
		public CountingFileEntity(File file, String contentType, String logId) {
			super(file, contentType);
			this.logId = logId;
		}
		
		@Override
        public void writeTo(final OutputStream out) throws IOException {
            // The total is the file length read at write time, so each trace reads
            // id/transferred/total in bytes.
            super.writeTo(new CountingOutputStream(out, this.file.length(), logId));
        }

    }

    /**
     * Forwards bytes to the wrapped stream while keeping a running count, and traces whenever a
     * multiple of Const.UPLOAD_MONITOR_SIZE is reached or crossed.
     */
    class CountingOutputStream extends FilterOutputStream {

        /**
         * Bytes written so far, counted by both write methods.
         */
        private long transferred = 0;
        private String logId;
        private Long total;

        public CountingOutputStream(final OutputStream out, Long total, String logId) {
            super(out);
            this.total =total;
			this.logId = logId;
        }

        public void write(byte[] buffer, int offset, int length) throws IOException {
            // Counted once and written as one block: FilterOutputStream would write it byte by
            // byte through write(int), which counts again.
            long before = this.transferred;
            this.transferred += length;
            // Traces when the block crosses a boundary. With a monitor size of 1000, going from
            // 900 to 1500 crosses 1000 and logs once at 1500. A block that spans several
            // boundaries still logs only once.
            if(before / Const.UPLOAD_MONITOR_SIZE != this.transferred / Const.UPLOAD_MONITOR_SIZE) {
            	log.trace("<--"+this.logId + "/"+this.transferred +"/"+total);
            }
            out.write(buffer, offset, length);
        }
        
        public void write(int oneByte) throws IOException {
            this.transferred ++;
            // A single-byte write logs exactly when the count lands on a multiple.
            if(this.transferred % Const.UPLOAD_MONITOR_SIZE == 0) {
            	log.trace("<--"+this.logId + "/"+this.transferred +"/"+total);
            }
            
            super.write(oneByte);
        }
        
        public void flush() throws IOException{
        	// A flush failure is logged and not thrown.
        	try{
        		log.info("<--os flush:"+this.logId);
				super.flush();
			}catch(Exception e){
				log.error("AS2 flush error:" + this.logId);
			}

        }
        
        public void close() throws IOException {
        	log.info("<--os close:"+this.logId);
			// FilterOutputStream.close flushes before closing, so the overridden flush runs and
			// logs first.
			super.close();
        
        }
    }

}

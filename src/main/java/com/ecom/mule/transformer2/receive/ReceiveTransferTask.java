/*
 * Holds the static receive-side plumbing: a worker pool, a bounded queue of log ids, and pools of
 * FTP and IBM MQ connections. Before a log id is queued, a marker directory is created under
 * queuePersistPath so that the queued id also exists on disk; unPersistQueue removes the marker.
 * FTP connections are borrowed with getFtpConnection and handed back with releaseFtpConnect. The
 * two connectFTP methods reuse a live client, or open a new one to the configured IP with optional
 * fallback to the host's other DNS addresses. initAS3ReceiveTask registers an MQ pool token and
 * then starts ReceiveJob2's polling loop.
 */
package com.ecom.mule.transformer2.receive;

import com.ecom.core.util.FtpComponent;
import com.ecom.eport.exception.AppException;
import com.ecom.eport.pojo.SystemConfig;
import com.ecom.eport.service.EportService;
import com.ecom.extra.Const;
import com.ecom.extra.util.Helper;
import com.ecom.mule.component.AS3Component;
import com.ecom.mule.model.ConnectionObject;
import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQPoolToken;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

public class ReceiveTransferTask {

    private static Log log = LogFactory.getLog("receive");

    public static ExecutorService receiveExecutor = Executors.newFixedThreadPool(Const.TRANSFER_THREAD_NUM);

    /**
     * Bounded by Const.RECEIVE_QUEUE_MAX_NUM, so put blocks producers while the queue is full.
     */
    public static BlockingQueue<String> receive_queue = new ArrayBlockingQueue<>(Const.RECEIVE_QUEUE_MAX_NUM);

    /**
     * Sized one above the thread count, so a release is refused only when every slot is already
     * filled.
     */
    public static BlockingQueue<ConnectionObject> ftpConnectionPool = new ArrayBlockingQueue<ConnectionObject>(Const.TRANSFER_THREAD_NUM + 1);

    public static MQPoolToken mqToken;
    public static BlockingQueue<ConnectionObject> ibmmqConnectionPool = new ArrayBlockingQueue<ConnectionObject>(Const.TRANSFER_IBMMQ_POOL_SIZE);

    private static AS3Component as3Component = new AS3Component();

    private static FtpComponent ftpComponent;

    private static String ftpComponentFlag;

    public static void initAS3ReceiveTask() throws Exception {
        // Registers a connection pool token with the IBM MQ environment before any receiving
        // starts.
        mqToken = MQEnvironment.addConnectionPoolToken();
        ReceiveJob2.startReceiveTask();
    }

    public static void startReceiveTask() throws AppException {
        SystemConfig sc = EportService.getSystemConfig();
        // Receives over AS3 only when both the client IP and port are set; otherwise the call does
        // nothing.
        if (StringUtils.isNotBlank(sc.getClientIp()) && StringUtils.isNotBlank(sc.getClientPort())) {
            as3Component.receiveMessage();
        }
    }

    public static void addReceiveTaskQueue(String logId) throws InterruptedException, IOException {
        // The marker is written before the blocking put, so an id is on disk before any worker can
        // take it from the queue.
        persistQueue(logId);
        receive_queue.put(logId);
    }

    public static ConnectionObject getFtpConnection() throws Exception {
        // Waits at most 1 s for an idle connection before opening a new one.
        ConnectionObject co = ftpConnectionPool.poll(1, TimeUnit.SECONDS);
        if (co == null) {
            FTPClient ftpClient = connectFTP(null);
            co = new ConnectionObject(ftpClient, Const.SYSTEM_CONFIG_FLAG);
        } else if (co.getFlag().equals(Const.SYSTEM_CONFIG_FLAG)) {
            //正常
            FTPClient ftpClient = connectFTP(co.getFtpClient());
            co.setFtpClient(ftpClient);
        } else {
            //非正常
            disconnectFTP(co.getFtpClient());

            FTPClient ftpClient = connectFTP(null);
            co.setFtpClient(ftpClient);
        }
        return co;
    }

    public static void releaseFtpConnect(ConnectionObject co) {
        //下面是放回连接到连接池
        if (co != null) {
            // offer does not block, so a full pool closes the connection instead of waiting.
            boolean r = ftpConnectionPool.offer(co);
            if (!r) {
                //不能放回连接池就关闭连接
                disconnectFTP(co.getFtpClient());
            }
        }
    }

    public static FTPClient connectFTP(FTPClient ftpClient) throws Exception {
        SystemConfig config = EportService.getSystemConfig();
        //try its ip
        try {
            // The port string is parsed here, so a non-numeric port fails like a connect error and
            // goes to the DNS fallback.
            ftpClient = connectFTP(ftpClient, config.getClientIp(), new Integer(config.getClientPort()), config.getUserName(), config.getUserPassword());
        } catch (Exception e) {
            log.error("as3 connect error:" + e.getMessage());
            if (Const.isTryAllDNSIPWhenAS2AS3Flow) {
                String[] ips = Helper.getAllDNSIp(config.getClientIp(), true);
                if (ips == null) {
                    throw e;
                }
                boolean r = true;
                // Example: the host resolves to A, B and C, and A is the configured IP. A is
                // skipped, B fails and is logged, and C connects and clears r, so later addresses
                // are not tried. If none work, the first error is thrown.
                for (int j = 0; j < ips.length; j++) {
                    String ip = ips[j];
                    if (!ip.equals(config.getClientIp())) {
                        if (r) {
                            try {
                                log.info("try to as3 receive:" + ip);
                                ftpClient = connectFTP(ftpClient, ip, new Integer(config.getClientPort()), config.getUserName(), config.getUserPassword());
                                log.info("try to as3 receive:" + ip + "OK");
                                r = false;
                            } catch (Exception e1) {
                                log.error("as3 receive error:" + ip + " " + e1.getMessage());
                            }
                        }
                    }
                }
                if (r) {
                    throw e;
                }
            } else {
                throw e;
            }
        }
        return ftpClient;
    }

    public static FTPClient connectFTP(FTPClient ftpClient, String host, int port, String userid, String password) throws Exception {
        boolean r = false;
        // The client is reused when it is connected, available and answers NOOP. In that case
        // host, port and credentials are ignored and the same client is returned.
        if (ftpClient == null || !ftpClient.isConnected()
                || !ftpClient.isAvailable() || !ftpClient.sendNoOp()) {
            if (ftpClient != null) {
                // A client that is not connected also reports as not available, so it is closed
                // here before it is replaced.
                if (!ftpClient.isAvailable() || !ftpClient.sendNoOp()) {
                    disconnectFTP(ftpClient);
                }
            }
            r = true;
        }
        if (r) {
            //发现不是同一个连接,重新建立
                FtpComponent component = new FtpComponent(host, port, userid, password);
                component.isFtpLogout = Const.isFtpLogout;
                component.isFtpsDataConnectionSecurity = Const.isFtpsDataConnectionSecurity;
                // Connect timeout in milliseconds, fixed at 20 s for every new connection.
                component.FTP_CONNECT_TIMEOUT = 20000;
                ftpComponentFlag = Const.SYSTEM_CONFIG_FLAG;
                if (Const.isDebug) {
                    // The password is masked in this debug trace.
                    log.trace("-->" + Const.isFtps + "|" + Const.isFtpsImplicit + "|" + component.isFtpLogout+"|"+component.getHostname()+"|"+component.getPort() +"|"+component.getUsername()+"|"+"******");
                }
            log.trace("-->open connect:" + host);
            if (ftpClient == null) {
                ftpClient = new FTPClient();
            }
            if (Const.isFtps) {
                ftpClient = component.connectFTPS(Const.isFtpsImplicit);
            } else {
                ftpClient = component.connectFtp();
            }
            // Passive mode and binary type are set only on new connections; a reused client keeps
            // its earlier settings.
            ftpClient.enterLocalPassiveMode();
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
        }
        return ftpClient;
    }

    /**
     * Never throws and ignores null. Logout runs only when isFtpLogout is set, and disconnect only
     * while connected. Each step's error is logged separately.
     */
    public static void disconnectFTP(FTPClient ftpClient) {
        log.trace("-->disconnectFTP connect.");
        if (ftpClient != null) {
            try {
                if (Const.isFtpLogout) {
                    ftpClient.logout();
                }
            } catch (Exception e) {
                log.error("disconnectFTP error1:" + e.getMessage());
            }
            if (ftpClient.isConnected()) {
                try {
                    ftpClient.disconnect();
                } catch (Exception e) {
                    log.error("disconnectFTP error2:" + e.getMessage());
                }
            }
        }
    }

    public static void persistQueue(String taskId) throws IOException {
        // The directory name is the Base64 of the task id's bytes in the default charset, appended
        // straight to queuePersistPath. That path therefore has to end with its own separator.
        FileUtils.forceMkdir(new File(Const.queuePersistPath + Base64.encodeBase64String(taskId.getBytes())));
    }

    public static void unPersistQueue(String taskId) throws IOException {
        FileUtils.deleteDirectory(new File(Const.queuePersistPath + Base64.encodeBase64String(taskId.getBytes())));
    }

}

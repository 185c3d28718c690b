/*
 * Puts a java.io.File object on an IBM MQ queue by Java serialization and reads one back, using
 * connection settings held in static fields. Each instance holds one queue manager connection and
 * at most one open queue. The constructor connects, send and receive reconnect through
 * createConnection when the connection is null, and both end in closeAction, which closes and
 * clears the queue and the manager. Received bytes go through readExpectedObject, which resolves
 * only the expected class and its field types.
 */
package com.ecom.mule.mq;

import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;
import com.ibm.mq.constants.CMQC;
import com.ibm.mq.constants.MQConstants;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectStreamField;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class IBMMQ {
	
	private MQQueueManager qManager;
	private MQQueue queue;
	
	/**
	 * These settings are static and shared by every instance. Host, channel, CCSID and port reach
	 * MQEnvironment only in the constructor, so their setters affect instances built afterwards.
	 * The queue names are read on each send or receive.
	 */
	private static String qmManager = "mq_manager";
	private static String remoteQName = "q1";
	private static String localQName = "q1";
	private static String hostname = "203.0.113.10";
	private static String channel = "SYSTEM.DEF.SVRCONN";
	private static String userName = "MUSR_MQADMIN";
	private static String password = "password";
	
	private static int ccsid = 1208;
	private static int port = 1414;
    /**
    * MQEnvironment
    */
   public IBMMQ() {
       // MQEnvironment fields are static, so these values apply to every connection the JVM makes
       // from here on, including those of other classes.
       MQEnvironment.hostname = hostname;
       MQEnvironment.channel = channel;
       MQEnvironment.CCSID = ccsid;
       MQEnvironment.port = port;
       MQEnvironment.properties.put(MQConstants.TRANSPORT_PROPERTY, MQConstants.TRANSPORT_MQSERIES);
       // On failure the exception is only printed and qManager stays null; the next send or
       // receive connects again.
       try {
           qManager = new MQQueueManager(qmManager);
       } catch (MQException e) {
           e.printStackTrace();
       }
   }
   /**
    * createConnection
    */
   private void createConnection() {
       if (qManager == null) {
           // Reconnects by building a second instance, which writes the settings into
           // MQEnvironment again and connects, then takes its connection. If that connect also
           // fails, qManager stays null and the accessQueue call that follows throws
           // NullPointerException.
           qManager = new IBMMQ().qManager;
       }
   }
   /**
    * send
    */
   public void sendFileMessage(File f) throws MQException, IOException {
       createConnection();
       try {
    	   int openOptions = CMQC.MQOO_OUTPUT 
    		        | CMQC.MQOO_FAIL_IF_QUIESCING;
           queue = qManager.accessQueue(remoteQName, openOptions, null, null, null);
           MQPutMessageOptions pmo = new MQPutMessageOptions();
           MQMessage message = new MQMessage();
           // writeObject serializes the File object itself, and a serialized File holds its path,
           // not the file's bytes.
           message.writeObject(f);
           queue.put(message, pmo);
           qManager.commit();

           logInfo("文件发送成功");
       } catch (Exception e) {
           e.printStackTrace();
           throw e;
       } finally {
           closeAction();
       }
   }
   /**
    * Returns null whenever anything fails, such as no message within the wait interval, a class
    * the filter rejects, or a failed connect. The exception is only printed.
    */
   public File receiveFileMessage() {
       createConnection();
       File file = null;
       try {
    	   int openOptions = CMQC.MQOO_INPUT_SHARED 
    		        | CMQC.MQOO_FAIL_IF_QUIESCING;  
           queue = qManager.accessQueue(localQName, openOptions, null, null, null);
           MQGetMessageOptions gmo = new MQGetMessageOptions();
           // The flags are joined with + instead of |. That equals OR only while each flag is a
           // bit not yet set in options; adding one already present would carry into another bit.
           gmo.options = gmo.options + CMQC.MQGMO_SYNCPOINT; 
           gmo.options = gmo.options + CMQC.MQGMO_WAIT;    
           gmo.options = gmo.options + CMQC.MQGMO_FAIL_IF_QUIESCING;
           gmo.waitInterval = 100; 
           MQMessage inMsg = new MQMessage();
           queue.get(inMsg, gmo);
           file = (File)readExpectedObject(inMsg, File.class);
           qManager.commit();
           logInfo("文件接收成功，请注意查收");

       } catch (Exception e) {
           e.printStackTrace();
       } finally {
           closeAction();
       }
       return file;
   }

   /**
    * Reads the rest of the body into a byte array and deserializes one object. Only class names in
    * the allow set are resolved: the expected class plus the declared types of its serializable
    * fields. For File, the only serial field is path, so the set is java.io.File and
    * java.lang.String. Types nested deeper are not added. If expected is not serializable, lookup
    * returns null and only its own name is allowed.
    */
   private static Object readExpectedObject(MQMessage msg, Class<?> expected) throws IOException, ClassNotFoundException {
       byte[] data = new byte[msg.getDataLength()];
       msg.readFully(data);
       final Set<String> allowed = new HashSet<String>();
       allowed.add(expected.getName());
       ObjectStreamClass desc = ObjectStreamClass.lookup(expected);
       if (desc != null) {
           for (ObjectStreamField field : desc.getFields()) {
               allowed.add(field.getType().getName());
           }
       }
       ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data)) {
           @Override
           protected Class<?> resolveClass(ObjectStreamClass d) throws IOException, ClassNotFoundException {
               // Any other name, including a subclass of the expected class, ends deserialization
               // with InvalidClassException, which the caller turns into a null result.
               if (!allowed.contains(d.getName())) {
                   throw new InvalidClassException(d.getName(), "Unexpected class in message");
               }
               return super.resolveClass(d);
           }
       };
       try {
           return in.readObject();
       } finally {
           in.close();
       }
   }

   /**
    * Closes the queue if set, then the queue manager; the next send or receive connects again.
    */
   public void closeAction() {
       try {
           if (queue != null) {
               queue.close();
               queue = null;
           }
           if (qManager != null) {
               qManager.close();
               qManager = null;
           }
       } catch (Exception e) {
           e.printStackTrace();
       }
   }
   public void logInfo(String message) {
       SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
       System.out.println(format.format(new Date()) + "-------" + message + "+-------------");
   }

   public static void main(String[] args) throws Exception {
	   File f = new File("E://BO-user20130820.xls");
	   new IBMMQ().sendFileMessage(f);
	   new IBMMQ().receiveFileMessage();
   }
	public MQQueueManager getqManager() {
		return qManager;
	}
	public void setqManager(MQQueueManager qManager) {
		this.qManager = qManager;
	}
	public MQQueue getQueue() {
		return queue;
	}
	public void setQueue(MQQueue queue) {
		this.queue = queue;
	}
	public static String getQmManager() {
		return qmManager;
	}
	public static void setQmManager(String qmManager) {
		IBMMQ.qmManager = qmManager;
	}
	public static String getRemoteQName() {
		return remoteQName;
	}
	public static void setRemoteQName(String remoteQName) {
		IBMMQ.remoteQName = remoteQName;
	}
	public static String getLocalQName() {
		return localQName;
	}
	public static void setLocalQName(String localQName) {
		IBMMQ.localQName = localQName;
	}
	public static String getHostname() {
		return hostname;
	}
	public static void setHostname(String hostname) {
		IBMMQ.hostname = hostname;
	}
	public static String getChannel() {
		return channel;
	}
	public static void setChannel(String channel) {
		IBMMQ.channel = channel;
	}
	public static String getUserName() {
		return userName;
	}
	public static void setUserName(String userName) {
		IBMMQ.userName = userName;
	}
	public static String getPassword() {
		return password;
	}
	public static void setPassword(String password) {
		IBMMQ.password = password;
	}
	public static int getCcsid() {
		return ccsid;
	}
	public static void setCcsid(int ccsid) {
		IBMMQ.ccsid = ccsid;
	}
	public static int getPort() {
		return port;
	}
	public static void setPort(int port) {
		IBMMQ.port = port;
	}
	
}

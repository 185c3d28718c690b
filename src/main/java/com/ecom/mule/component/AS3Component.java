/*
 * Receives AS3 messages that arrive as files in an FTP inbound directory, uploads an MDN for each,
 * and passes the extracted XML body to MuleService. Each file holds text headers followed by an
 * XML document: getAS3Head reads up to the first "<?xml", parseAS3Head fills and checks the
 * AS3Form, and parseAS3Body copies the rest into the body file. In multi-thread mode,
 * receiveMessageMultiThread moves inbound files into the temp directory and queues their names,
 * and run consumes that queue on pooled connections. receiveMessage instead moves, downloads and
 * handles every file in one pass on its own connection. Both paths report their state through the
 * shared Const flags, and failures go through handleException.
 */
package com.ecom.mule.component;

import com.ecom.eport.exception.AppException;
import com.ecom.eport.service.EportService;
import com.ecom.eport.service.LogService;
import com.ecom.extra.Const;
import com.ecom.extra.util.Helper;
import com.ecom.mule.model.AS3Form;
import com.ecom.mule.model.ConnectionObject;
import com.ecom.mule.service.MuleService;
import com.ecom.mule.transformer2.receive.ReceiveJob2;
import com.ecom.mule.transformer2.receive.ReceiveTransferTask;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

public class AS3Component implements Runnable {
	private static Log log = LogFactory.getLog("receive");
	/**
	 * Start of the XML body; everything before its first occurrence is treated as the header
	 * block.
	 */
	private static String AS3_HEAD_MARK = "<?xml";

	/**
	 * Names of files in the FTP temp directory, each taken and handled once by run.
	 */
	private BlockingQueue<String> queue;

	/**
	 * Cleared only by stopAS3. receiveMessage checks it between files and steps and returns once
	 * it is false; nothing shown sets it back to true.
	 */
	private Boolean AS3_FLAG = true;

	/**
	 * Connection used by receiveMessage, kept between calls and passed back to connectFTP; run
	 * works on pooled connections instead.
	 */
	private FTPClient ftpClient = null;
	/**
	 * Used by sendMDN in both modes and passed to connectFTP on every MDN.
	 */
	private FTPClient mdnFtpClient = null;

	/**
	 * Leaves the queue null, so this form suits receiveMessage and receiveMessageMultiThread,
	 * which do not read it.
	 */
	public AS3Component() {
	}

	public AS3Component(BlockingQueue<String> queue) {
		this.queue = queue;
	}

	@Override
	public void run() {
		// Loops until the global stop flag is set. take blocks while the queue is empty, and any
		// exception, an interrupt included, is logged by the outer catch before the loop
		// continues.
		while (!Const.receive_stop) {
			try {
				String file = queue.take();
				String messageId = UUID.randomUUID().toString();
				log.info("-->handle:"+Thread.currentThread().getId()+"/"+file+"/"+messageId);
				boolean downloadFlag = false;
				boolean mdnFlag = false;
				String localAS3ID = EportService.getSystemConfig2()
						.getUserId();
				AS3Form as3Form = new AS3Form(messageId, file, localAS3ID);

				ConnectionObject connect=null;
				// Declared outside the try so the body copy after the finally can skip the same
				// header length.
				String as3Head="";
				try {
					connect = ReceiveTransferTask
							.getFtpConnection();
					log.info("-->get connection");
					FTPClient ftpClient = connect
							.getFtpClient();
					ftpClient.changeWorkingDirectory(Const.AS3_TEMP_DIR);
					OutputStream out = new FileOutputStream(
							as3Form.getOrginDocFile());
					// retrieveFile returns false when the server refuses the transfer, for example
					// because the file is already gone; that case only drops the name through
					// unPersistQueue.
					downloadFlag = ftpClient.retrieveFile(file, out);
					out.close();
					log.info("-->download finish:"+as3Form.getMessageId());
					if (downloadFlag) {
						ReceiveTransferTask.unPersistQueue(file);
						LogService.startReceiveLog(messageId,as3Form.getOriMsgID(),null);
						log.info("-->logged");
						as3Head = getAS3Head(as3Form
								.getOrginDocFile());
						if (Const.isDebug) {
							log.trace(as3Head);
						}
						parseAS3Head(as3Head, as3Form);
						log.info("-->parse head finish:"+as3Form.getMessageId());
						// sendMDN either returns true or throws, so mdnFlag is true only when the
						// header parsed and the MDN upload succeeded.
						mdnFlag = sendMDN(as3Form);
						log.info("-->mdn upload success:"+as3Form.getMessageId());
					}else{
						log.error("-->queue file not exist:"+file);
						ReceiveTransferTask.unPersistQueue(file);
					}
				} catch (Exception e) {
					handleException(downloadFlag, as3Form, e);
				} finally {
					try {
						// The remote temp file is removed after any completed download, even if
						// parsing or the MDN failed; by then handleException has moved the local
						// copy to the error directory.
						if (downloadFlag&&connect!=null) {
							connect.getFtpClient().changeWorkingDirectory(Const.AS3_TEMP_DIR);
							connect.getFtpClient().deleteFile(file);
						}
					} catch (Exception e) {
						log.error("-->delete tmp file error:" + as3Form.getMessageName() + ";"
								+ as3Form.getMessageId(), e);
					}
					// Runs on every path, so a failing file does not keep a pooled connection.
					ReceiveTransferTask.releaseFtpConnect(connect);
				}
				
				// The body is copied after the FTP connection is returned to the pool, and only
				// when the MDN went out. The remote file is gone by then, so a failure here moves
				// the local file to the error directory, as a failure before it does.
				if(mdnFlag){
					try {
						parseAS3Body(as3Head,as3Form.getOrginDocFile(),as3Form.getDocBodyFile());
						log.info("-->parse message finish:"+as3Form.getMessageId());
						MuleService.sendReceiveMessage(as3Form.getMessageId());
					} catch (Exception e) {
						handleException(downloadFlag, as3Form, e);
					}
				}
				as3Form.releaseFile();
				
				
			} catch (Exception e) {
				log.error("TransformConsumer error", e);
			}
		}
	}

	/**
	 * Feeds the queue that run consumes, using one pooled connection. A failed rename aborts the
	 * whole pass with 400007 and leaves the remaining names in the inbound directory for the next
	 * call; a stop request does the same without an error. Any failure sets Const.SERVER_ACTIVE to
	 * 1, or to 2 when it already was 2 or the license check failed.
	 */
	public void receiveMessageMultiThread() throws AppException {
		ConnectionObject connect=null;
		try {
			connect = ReceiveTransferTask.getFtpConnection();
			FTPClient ftpClient = connect.getFtpClient();
			ftpClient.changeWorkingDirectory(Const.AS3_INBOUND_DIR);
			// Catches a changeWorkingDirectory that failed without an exception, which would
			// otherwise list and move files from the wrong directory.
			if (!Const.AS3_INBOUND_DIR.equals(ftpClient
					.printWorkingDirectory())) {
				throw new AppException("Program error:400009;"
						+ Const.AS3_INBOUND_DIR);
			}
			String[] names = ftpClient.listNames();
			for (int i = 0; i < names.length; i++) {
				if (Const.receive_stop) {
					return;
				}
				String name = names[i];
				// The millisecond suffix gives each moved file a distinct temp name, so "a.xml"
				// becomes "a.xml." followed by the current millisecond count.
				String toName = name + "." + System.currentTimeMillis();
				try {
					ftpClient.rename(name, Const.AS3_TEMP_DIR + "/" + toName);
				} catch (Exception e) {
					throw new AppException("Program error:400007:" + e.getMessage(), e);
				}
				ReceiveTransferTask.addReceiveTaskQueue(toName);
			}
		} catch (Exception e) {
			if (Const.SERVER_ACTIVE != 2 && !Const.licenseError) {
				Const.SERVER_ACTIVE = 1;
			} else {
				Const.SERVER_ACTIVE = 2;
			}
			if (e instanceof AppException) {
				throw (AppException) e;
			} else {
				throw new AppException("Program error:400008:" + e.getMessage(), e);
			}
		} finally {
			ReceiveTransferTask.releaseFtpConnect(connect);
		}
	}

	/**
	 * Single-connection pass. Step 1 moves every inbound file into the temp directory under the
	 * same name, step 2 lists the temp directory, and step 3 downloads and handles each file. A
	 * temp file is deleted only after it is fully handled, so a file that failed, or one left by
	 * an aborted pass, is listed again on the next call. SERVER_ACTIVE becomes 0 only when a whole
	 * pass finishes.
	 */
	public void receiveMessage() throws AppException {
		boolean mdnFlag = true;
		boolean downloadFlag=false;
		boolean isDuplicateMessage=false;
		String localAS3ID = EportService.getSystemConfig2().getUserId();
		
		try {
			// Stores the client in the field so that stopAS3 can disconnect it.
			ftpClient = ReceiveTransferTask.connectFTP(this.ftpClient);
			ReceiveJob2.refreshOperationTime();
			log.info("-->connected.");
			ftpClient.changeWorkingDirectory(Const.AS3_INBOUND_DIR);
			if (!Const.AS3_INBOUND_DIR.equals(ftpClient
					.printWorkingDirectory())) {
				throw new AppException("Program error:400009;"
						+ Const.AS3_INBOUND_DIR);
			}
			/*步骤1*/
			String[] names = ftpClient.listNames();
			log.info("2:"+names.length);
			for (int i = 0; i < names.length; i++) {
				if (Const.receive_stop) {
					return;
				}
				String name = names[i];

				try {
					if (!AS3_FLAG) {
						return;
					}
					ftpClient.rename(name, Const.AS3_TEMP_DIR + "/" + name);
				} catch (Exception e) {
					throw new AppException("Program error:400007:" + e.getMessage(), e);
				}
				log.info("5:"+i);
				ReceiveJob2.refreshOperationTime();
			}
			log.info("-->rename finish.");
			/*步骤2*/
			ftpClient.changeWorkingDirectory(Const.AS3_TEMP_DIR);
			FTPFile[] ffs = ftpClient.listFiles();
			log.info("3:" + ffs.length);
			/*步骤3*/
			for (int i = 0; i < ffs.length; i++) {
				if (Const.receive_stop) {
					return;
				}
				if (!AS3_FLAG) {
					return;
				}
				// Reset for each file, because handleException reads downloadFlag for the current
				// file only.
				downloadFlag = false;
				mdnFlag = false;
				isDuplicateMessage = false;
				FTPFile ff = ffs[i];
				String name = ff.getName();
				String messageId = UUID.randomUUID().toString();
				log.info("-->get file:"+name+";"+messageId);
				OutputStream out=null;
				AS3Form as3Form = new AS3Form(messageId, name, localAS3ID);
				Date as3Date;
				// The server's file time becomes the receive date, or the current time when the
				// listing gives none.
				if(ff.getTimestamp()!=null){
					as3Date = ff.getTimestamp().getTime();
				}else{
					as3Date = new Date();
				}
				as3Form.setAs3Date(as3Date);
				boolean deleteFlag = false;
				try {
					try {
						out = new FileOutputStream(as3Form.getOrginDocFile());
						downloadFlag = ftpClient.retrieveFile(name, out);
					} finally {
						if (out != null) {
							out.close();
						}
					}
					log.info("-->download finish:"+as3Form.getMessageId());
					ReceiveJob2.refreshOperationTime();
					if (downloadFlag) {
						if (!AS3_FLAG) {
							return;
						}
						parseAS3Message(as3Form);
						log.info("-->parse message success:"+as3Form.getMessageId());
						// Checked before the MDN, so a failed lookup (400015) means no MDN is
						// sent. A duplicate still gets an MDN, but it is neither logged as
						// received nor forwarded.
						isDuplicateMessage = checkDuplicateReceiveMessage(as3Form);
						log.info("4:"+isDuplicateMessage);
						mdnFlag = sendMDN(as3Form);
						ReceiveJob2.refreshOperationTime();
						log.info("-->mdn upload success:"+as3Form.getMessageId());
						if(isDuplicateMessage){
							log.error("Program error:400016:"+as3Form.getMessageId());
						}else{
							LogService.startReceiveLog(as3Form.getMessageId(),as3Form.getOriMsgID(),as3Date);
							log.info("-->logged:"+as3Form.getMessageId());
							MuleService.sendReceiveMessage(as3Form.getMessageId());
						}
						// Set only on full success, duplicates included; after any exception the
						// temp file stays for a later pass.
						deleteFlag = true;
						log.info("-->finish:"+as3Form.getMessageId());
					}
					as3Form.releaseFile();
				} catch (Exception e) {
					// If handleException itself throws, for example when moving the file fails,
					// the error leaves the loop and ends the pass as 400008.
					handleException(downloadFlag, as3Form, e);
				} finally {
					if (deleteFlag) {
						try {
							ftpClient.deleteFile(name);
						} catch (Exception e) {
							log.error("-->delete tmp file error:" + as3Form.getMessageName() + ";"
									+ as3Form.getMessageId(), e);
						}
					}
				}
			}
			Const.SERVER_ACTIVE = 0;
		} catch (Exception e) {
			if (Const.SERVER_ACTIVE != 2 && !Const.licenseError) {
				Const.SERVER_ACTIVE = 1;
			} else {
				Const.SERVER_ACTIVE = 2;
			}
			if (e instanceof AppException) {
				throw (AppException) e;
			} else {
				log.error("",e);
				throw new AppException("Program error:400008:" + e.getMessage(), e);
			}
		} finally {
			// Both clients are dropped at the end of every pass, and the next call connects again.
			ReceiveTransferTask.disconnectFTP(ftpClient);
			ReceiveTransferTask.disconnectFTP(mdnFtpClient);
		}
	}

	/**
	 * Used by receiveMessage. run performs the same steps separately so that the body is copied
	 * only after the MDN.
	 */
	public void parseAS3Message(AS3Form as3Form) throws AppException {
		String as3Head = getAS3Head(as3Form.getOrginDocFile());
		if (Const.isDebug) {
			log.trace(as3Head);
		}
		parseAS3Head(as3Head, as3Form);
		parseAS3Body(as3Head, as3Form.getOrginDocFile(), as3Form
				.getDocBodyFile());
	}
	

	/**
	 * Reads one character at a time until the text so far contains "<?xml", then strips the marker
	 * and returns everything before it. For "AS3-To: B\nAS3-From: A\n\n<?xml ..." the result ends
	 * with the blank line. A file without the marker fails with 400011, and read errors fail with
	 * 400012.
	 */
	private String getAS3Head(File as3File) throws AppException {
		FileReader docReader = null;
		BufferedReader docBufferReader = null;

		try {
			int value = 0;
			StringBuilder sb = new StringBuilder();
			docReader = new FileReader(as3File);
			docBufferReader = new BufferedReader(docReader);
			boolean flag = false;
				while ((value = docBufferReader.read()) != -1) {
					sb.append((char) value);
					if (StringUtils.contains(sb.toString(), AS3_HEAD_MARK)) {
						flag = true;
						break;
					}
				}
			if (!flag) {
				throw new AppException("Program error:400011");
			}
			// The loop stops right after the marker's last character, so the marker always sits at
			// the very end of the buffer.
			sb.delete(sb.length() - AS3_HEAD_MARK.length(), sb.length());
			return sb.toString();
		} catch (AppException e) {
			throw e;
		} catch (Exception e) {
			throw new AppException("Program error:400012", e);
		} finally {
			IOUtils.closeQuietly(docBufferReader);
			IOUtils.closeQuietly(docReader);
		}
	}


	/**
	 * Splits each line at its first colon only, so "Message-ID: <a:b>" yields the value "<a:b>".
	 * Lines without a colon and unknown keys are ignored, key case does not matter, and a repeated
	 * key keeps its last value.
	 */
	private void parseAS3Head(String as3Head, AS3Form as3Form) throws AppException {
		StringReader sr = null;
		try {
			sr = new StringReader(as3Head);
			List<String> lines = IOUtils.readLines(sr);
			for (int i = 0; i < lines.size(); i++) {
				String[] headerPairs = lines.get(i).split(":", 2);
				if (headerPairs.length == 2) {
					String key = headerPairs[0].trim();
					String value = headerPairs[1].trim();
					if (key.equalsIgnoreCase("AS3-To")) {
						as3Form.setReceiveId(value);
					} else if (key.equalsIgnoreCase("AS3-From")) {
						as3Form.setSenderId(value);
					} else if (key.equalsIgnoreCase("Message-ID")) {
						as3Form.setOriMsgID(value);
					}
				}
			}
			doValidAS3Form(as3Form);
		} catch (AppException e) {
			throw e;
		} catch (Exception e) {
			throw new AppException("Program error:400013", e);
		} finally {
			IOUtils.closeQuietly(sr);
		}
	}

	/**
	 * Copies the file from the end of the header onward, so the body file starts with "<?xml".
	 * Skipping by character count matches getAS3Head because both methods read through FileReader
	 * with the same charset.
	 */
	@SuppressWarnings("resource")
	private void parseAS3Body(String as3Head, File as3File, File as3BodyFile) throws AppException {
		FileReader docReader = null;
		BufferedReader docBufferReader = null;
		BufferedWriter docBufferWriter = null;
		FileWriter fw = null;
		try {
			fw = new FileWriter(as3BodyFile);
			docBufferWriter = new BufferedWriter(fw);
			docReader = new FileReader(as3File);
			docBufferReader = new BufferedReader(docReader);
			docBufferReader.skip(as3Head.length());

			char[] crs = new char[5120];
			int size = 0;
			// In CPU-control mode it sleeps CPU_CONTROLL_PEROID before every 200th chunk, which
			// means roughly once per 200 × 5120 = 1,024,000 characters.
			if(Const.isControllCPU) {
				long index = 0;
				
				while ((size = docBufferReader.read(crs)) > -1) {
					if((++index)%200 == 0){
						try { Thread.sleep(Const.CPU_CONTROLL_PEROID); } catch (Exception e1) {}
					}
					docBufferWriter.write(crs, 0, size);
				}
			} else {
				while ((size = docBufferReader.read(crs)) > -1) {
					docBufferWriter.write(crs, 0, size);
				}
			}
		
		} catch (Exception e) {
			throw new AppException("Program error:400014", e);
		} finally {
			IOUtils.closeQuietly(docBufferWriter);
			IOUtils.closeQuietly(fw);
			IOUtils.closeQuietly(docBufferReader);
			IOUtils.closeQuietly(docReader);
		}
	}

	/**
	 * Uploads buildMDN's text into the MDN directory and returns true, or throws an AppException
	 * that carries the message id, so handleException records it in the receive error log.
	 */
	private boolean sendMDN(AS3Form as3Form) throws AppException {
		boolean mdnFlag = false;
		try {
			mdnFtpClient = ReceiveTransferTask.connectFTP(this.mdnFtpClient);
			mdnFtpClient.changeWorkingDirectory(Const.AS3_MDN_DIR);

			OutputStream ftpOut = null;
			try {
				// The name's GBK bytes are reread as ISO-8859-1 so that a client encoding commands
				// as ISO-8859-1 sends those bytes unchanged; the message id is appended to the
				// name.
				ftpOut = mdnFtpClient.storeFileStream(new String(as3Form
						.getMessageName().getBytes("GBK"), "iso-8859-1")
						+ as3Form.getMessageId());
				// storeFileStream returns null when the server refuses to open the upload.
				if (ftpOut == null) {
					throw new AppException("Program error:400005;" + Const.AS3_MDN_DIR);
				}
				ftpOut.write(as3Form.buildMDN().getBytes());
				ftpOut.flush();
			} finally {
				try {
					if (ftpOut != null) {
						ftpOut.close();
					}
				} catch (Exception e) {
				}
			}
			// Must come after the stream is closed. It reads the server's final reply for the
			// upload, and the connection cannot take another command until it has; false means
			// the server did not store the MDN.
			if (!mdnFtpClient.completePendingCommand()) {
				throw new AppException("Program error:400006:" + mdnFtpClient.getReplyString(), as3Form.getMessageId(), null);
			}

			mdnFlag = true;

		} catch (AppException e) {
			e.setMessageId(as3Form.getMessageId());
			throw e;
		} catch (Exception e) {
			// Any other error, a 421 (the server closing the connection) among them, leaves the
			// MDN unsent.
			throw new AppException("Program error:400006:" + e.getMessage(), as3Form.getMessageId(),
					e);
		}

		return mdnFlag;
	}

	/**
	 * Blank covers null and whitespace-only values; the first missing field decides the error
	 * code.
	 */
	private void doValidAS3Form(AS3Form as3Form) throws AppException {
		if (StringUtils.isBlank(as3Form.getReceiveId())) {
			throw new AppException("Program error:400001:" + as3Form.getReceiveId());
		}
		if (StringUtils.isBlank(as3Form.getSenderId())) {
			throw new AppException("Program error:400002");
		}
		if (StringUtils.isBlank(as3Form.getOriMsgID())) {
			throw new AppException("Program error:400003");
		}
	}

	/**
	 * Moves the downloaded original to the error directory and records it, deletes any body file,
	 * and logs the cause. Errors that carry a message id go to the receive error log. Other errors
	 * go only to the file log, and connection timeouts and unreachable networks are logged there
	 * in one line without a stack trace.
	 */
	private void handleException(boolean downloadFlag, AS3Form as3Form, Exception e) throws IOException {
		if (downloadFlag) {
			if(as3Form.getOrginDocFile().exists()) {
				FileUtils.moveFileToDirectory(as3Form.getOrginDocFile(), new File(Helper
						.getReceiveErrorFilePath()), true);
				LogService.addReceiveErrorLog(as3Form, e);
			}
		}
		as3Form.getDocBodyFile().delete();
		if (e instanceof AppException) {
			AppException ee = (AppException) e;
			if (StringUtils.isNotBlank(ee.getMessageId())) {
				LogService.addReceiveErrorLog(as3Form, e);
			} else {
				if(e.getMessage().contains("connect timed out")||e.getMessage().contains("Network is unreachable")){
					log.error("-->connect error:"+e.getMessage());
				}else{
					log.error("-->error:1",e);
				}
			}
		} else {
			log.error("-->error:2",e);
		}
	}

	/**
	 * Looks up an earlier receipt only when the duplicate check is enabled; otherwise every
	 * message counts as new.
	 */
	private boolean checkDuplicateReceiveMessage(AS3Form as3Form) throws AppException {
		if (Const.isCheckDuplicateReceiveMessage) {
			boolean flag = false;
			try {
				flag = LogService.findDuplicateReceiveMessage(as3Form);
			} catch (Exception e) {
				throw new AppException("Program error:400015", e);
			}

			return flag;
		} else {
			return false;
		}
	}

	/**
	 * Stops receiveMessage: the flag makes it return at its next check, and dropping both
	 * connections makes any FTP call in progress fail.
	 */
	public void stopAS3() {
		AS3_FLAG = false;
		ReceiveTransferTask.disconnectFTP(this.ftpClient);
		ReceiveTransferTask.disconnectFTP(this.mdnFtpClient);
	}
}

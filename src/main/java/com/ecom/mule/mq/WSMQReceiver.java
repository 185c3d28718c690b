/*
 * A thread that repeatedly takes messages from one WSMQ queue, reads each body as text, prints it
 * and writes it to a new file with a random name under the inbound temp path. It stops once the
 * static KEEP_RECEIVING flag is false, then closes the queue and manager.
 */
package com.ecom.mule.mq;

import com.ecom.extra.Const;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.constants.MQConstants;

import java.io.File;
import java.util.UUID;

import org.apache.commons.io.FileUtils;

public class WSMQReceiver extends Thread{
	/**
	 * volatile makes a change from another thread visible to the loop. It is checked only between
	 * gets, so a get that is waiting holds the thread until a message arrives or the wait runs
	 * out.
	 */
	public static volatile boolean KEEP_RECEIVING = true;
	
	private WSMQ mq = null;
	
	public WSMQReceiver(WSMQ mq) {
		this.mq = mq;
	}
	
	@Override
	public void run(){
		
		//init read options
		int openOptions = MQConstants.MQOO_INPUT_AS_Q_DEF | MQConstants.MQOO_FAIL_IF_QUIESCING;
        MQGetMessageOptions gmo = new MQGetMessageOptions();
        gmo.options = MQConstants.MQGMO_WAIT | MQConstants.MQGMO_CONVERT;
        gmo.waitInterval = 15000000;  //设置通道阻塞等待时间(250分钟)
        gmo.matchOptions = MQConstants.MQMO_NONE; 
        
        // One MQMessage is reused for every get. MQMO_NONE keeps the message and correlation IDs
        // left by the previous get from filtering the next one.
        MQMessage rcvMessage = new MQMessage();
        
        String msgText;
        while(KEEP_RECEIVING) {
        	try {
				mq.getQueue(openOptions).get(rcvMessage,gmo);
				// The whole body is the text, as WSMQSender writes it.
				msgText = rcvMessage.readStringOfByteLength(rcvMessage.getDataLength());
				System.out.println("The message is: " + msgText);
				
				File tmpFile = new File(Const.tempInboundPath + UUID.randomUUID().toString() + ".dat");
				FileUtils.writeStringToFile(tmpFile, msgText);
				
			} catch (Exception e) {
				// Errors are printed and the loop tries again at once, with no pause.
				e.printStackTrace();
			}
        }
        
        mq.closeAll();
        
	}
	
	
	public static void main(String[] arg) {
		
		WSMQ wsmq = new WSMQ("QM", "receive", "203.0.113.11");
		wsmq.setUser("MUSR_MQADMIN", "password");
		wsmq.setChannel("SYSTEM.DEF.SVRCONN");
		
		WSMQReceiver receiver = new WSMQReceiver(wsmq);
	
		receiver.start();
		
		try {
			Thread.sleep(150*1000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		KEEP_RECEIVING = false;
		
	}
	
	
}

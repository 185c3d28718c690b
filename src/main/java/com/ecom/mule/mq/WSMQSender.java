/*
 * Sends one string as an MQSTR text message to the queue of a WSMQ. The queue is opened on the
 * first send, and the caller closes it with closeAll.
 */
package com.ecom.mule.mq;

import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.constants.MQConstants;

public class WSMQSender {

	private WSMQ mq = null;
	
	public WSMQSender(WSMQ mq){
		this.mq = mq;
	}
	
	public void sendMessage(String message) throws Exception {
		
        MQPutMessageOptions mqPutMessageOptions = new MQPutMessageOptions();

        MQMessage mqMessage = new MQMessage();
        // MQ format names are eight characters, hence the padding. MQSTR marks the body as
        // character data, which a get with MQGMO_CONVERT can convert.
        mqMessage.format = "MQSTR   ";
        
        // The text alone, as the string format says: no length in front of it.
        mqMessage.writeString(message);
        
        // These open options apply only if this WSMQ has not opened its queue yet.
        int sendOptions = MQConstants.MQOO_OUTPUT | MQConstants.MQOO_FAIL_IF_QUIESCING;
        
        //send
        mq.getQueue(sendOptions).put(mqMessage,mqPutMessageOptions);
        
        
	}
	
	public static void main(String[] arg) {
		WSMQ wsmq = new WSMQ("QM", "queue", "203.0.113.12");
		wsmq.setChannel("SYSTEM.DEF.SVRCONN");
		wsmq.setPort(1414);
		
		WSMQSender sender = new WSMQSender(wsmq);
		
		try {
			sender.sendMessage("gy12111中22文3gyg");
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			wsmq.closeAll();
		}
		
	}
	
}

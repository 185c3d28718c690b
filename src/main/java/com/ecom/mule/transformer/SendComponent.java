/*
 * Mule callable that sends the message's File payload through HttpClientComponent, keyed by the
 * message root id. It then deletes the file and returns the event context.
 */
package com.ecom.mule.transformer;

import com.ecom.mule.component.HttpClientComponent;

import java.io.File;

import org.apache.commons.lang.StringUtils;
import org.mule.api.MuleEventContext;
import org.mule.api.lifecycle.Callable;
import org.mule.api.transport.PropertyScope;

public class SendComponent implements Callable{

	@Override
	public Object onCall(MuleEventContext eventContext) throws Exception {
		
		
		String id =eventContext.getMessage().getMessageRootId();
		File file = eventContext.getMessage().getPayload(File.class);
		
		HttpClientComponent hc = new HttpClientComponent();
		hc.execute(id, file);
		
		Long fileSize = eventContext.getMessage().getInboundProperty("fileSize");
		String fileName = eventContext.getMessage().getProperty("fileName",PropertyScope.INBOUND);
		String flowId = eventContext.getMessage().getProperty("flowId",PropertyScope.OUTBOUND);
		if(StringUtils.isBlank(flowId)){
			flowId = eventContext.getMessage().getProperty("flowId",PropertyScope.INBOUND);
		}

		// Deletion errors are ignored, and deletion is reached only if execute returned without
		// throwing.
		try {file.delete(); } catch (Exception e) {}	
		return eventContext;
	}

}

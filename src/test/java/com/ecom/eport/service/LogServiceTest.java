/*
 * Checks what LogService writes for sent and received messages. A send log takes its direction,
 * flow, receiver and sender from the flow and the system config, and a later status change updates
 * it. A receive log can be found again by message id, and a receive error creates a failed Logs
 * row plus one LogsItem whose event text is cut to 250 characters. Random UUIDs keep each test's
 * rows apart from earlier runs.
 */
package com.ecom.eport.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ecom.TestApp;
import com.ecom.eport.pojo.Logs;
import com.ecom.eport.pojo.LogsItem;
import com.ecom.eport.pojo.Receiver;
import com.ecom.eport.pojo.SendFlow;
import com.ecom.eport.pojo.SystemConfig;
import com.ecom.extra.Const;
import com.ecom.extra.util.LogUtil;
import com.ecom.mule.model.AS3Form;

public class LogServiceTest {

	@BeforeAll
	static void start() throws Exception {
		TestApp.start();
	}

	/**
	 * A fresh random id, so each row and message id is new in the shared database.
	 */
	static String id() {
		return UUID.randomUUID().toString();
	}

	@Test
	void sendLogRecordsTheFlowAndItsReceiversThenItsStatus() throws Exception {
		SendFlow flow = new SendFlow();
		flow.setBusinessType("DEC");
		flow.setReceiverSet(new HashSet<Receiver>(Set.of(new Receiver("R1"))));
		SystemConfig config = new SystemConfig();
		config.setUserId("U1");
		String logId = id();

		// Starts the log for file a.xml under the given log id, then marks the send as successful.
		LogService.startSendLog(flow, config, "a.xml", "12", null, logId, "K1");
		LogService.changeLogStatus2(Const.TASK_STATUS_SEND_SUCCESS, null, logId);

		Logs log = (Logs) LogUtil.get(Logs.class, logId);
		assertEquals("O", log.getDirection());
		assertEquals(flow.getId(), log.getFlowId());
		// The only receiver in the flow's set becomes the log's receiveId, and the config's userId
		// becomes its sendId.
		assertEquals("R1", log.getReceiveId());
		assertEquals("U1", log.getSendId());
		assertEquals(Const.TASK_STATUS_SEND_SUCCESS, log.getStatus());
		assertEquals("", log.getCopMsgId());
	}

	@Test
	void receiveLogIsFoundByItsMessageIdAndAFailureAddsAnItem() throws Exception {
		String logId = id();
		String msgId = id();
		// Opens a receive log under logId for message msgId, which the duplicate check below looks
		// for.
		LogService.startReceiveLog(logId, msgId, new Date());
		AS3Form known = new AS3Form(id(), "b.xml", "L1");
		known.setOriMsgID(msgId);
		// A form whose original message id matches the logged one counts as a duplicate; an unseen
		// id does not.
		assertTrue(LogService.findDuplicateReceiveMessage(known));
		AS3Form failed = new AS3Form(id(), "c.xml", "L1");
		failed.setOriMsgID(id());
		assertFalse(LogService.findDuplicateReceiveMessage(failed));

		// A 300-character message checks the cut on the event text.
		LogService.addReceiveErrorLog(failed, new Exception("x".repeat(300)));

		// The error log is stored under the form's message id, with failed status and the form's
		// file name.
		Logs log = (Logs) LogUtil.get(Logs.class, failed.getMessageId());
		assertEquals(Const.TASK_STATUS_RECEIVE_FAILD, log.getStatus());
		assertEquals("c.xml", log.getFileName());
		List items = LogUtil.find("from LogsItem where logId=?", failed.getMessageId());
		assertEquals(1, items.size());
		// Exactly one item is added, and its event text is 250 characters long, not 300.
		assertEquals(250, ((LogsItem) items.get(0)).getEvent().length());
	}
}

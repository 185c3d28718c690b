/*
 * Checks that EportService reads send and receive flows from the database together with their
 * child sets. Each test saves a flow and then clears the cache map before reading, so the service
 * loads fresh data and does not answer from a list cached earlier. Unknown senders get a receive
 * folder under the default one, and an id that would climb out of it is rejected.
 */
package com.ecom.eport.service;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ecom.TestApp;
import com.ecom.core.util.DBUtil;
import com.ecom.eport.pojo.Keyword;
import com.ecom.eport.pojo.ReceiveFlow;
import com.ecom.eport.pojo.Receiver;
import com.ecom.eport.pojo.SendFlow;
import com.ecom.extra.Const;

public class EportServiceTest {

	@BeforeAll
	static void start() throws Exception {
		TestApp.start();
	}

	@Test
	void sendFlowComesWithItsReceiversAndKeywords() throws Exception {
		SendFlow flow = new SendFlow();
		flow.setSendFolder(TestApp.home + "/out-es");
		// Two receivers and one XPath keyword, so that both child sets can be checked after the
		// reload.
		flow.setReceiverSet(new HashSet<Receiver>(Set.of(new Receiver("R1"), new Receiver("R2"))));
		Keyword k = new Keyword();
		k.setKey2("//CopMsgId");
		k.setValue("x");
		k.setIsXpath(true);
		flow.setKeywordSet(new HashSet<Keyword>(Set.of(k)));
		DBUtil.save(flow);
		// Without this, getSendFlowById and getSendList could answer from a cache that does not
		// hold the new flow.
		EportService.clearCacheMap();

		SendFlow po = EportService.getSendFlowById(flow.getId());
		Set<String> names = new HashSet<String>();
		po.getReceiverSet().forEach(r -> names.add(r.getName()));
		assertEquals(Set.of("R1", "R2"), names);
		assertEquals("//CopMsgId", po.getKeywordSet().iterator().next().getKey2());
		// The flow found in the full send list must carry its sets as well, not only the one
		// loaded by id.
		SendFlow listed = (SendFlow) EportService.getSendList().stream()
				.filter(f -> ((SendFlow) f).getId().equals(flow.getId())).findFirst().get();
		assertEquals(2, listed.getReceiverSet().size());
		assertEquals(1, listed.getKeywordSet().size());
		// Deletes the flow and clears the cache again so that no later test sees it.
		DBUtil.delete(po);
		EportService.clearCacheMap();
	}

	@Test
	void receiveInfoTakesTheSendersFlowElseASubfolderOfTheDefault() throws Exception {
		ReceiveFlow flow = new ReceiveFlow();
		flow.setCode("E1");
		flow.setSendId("S-ES1");
		flow.setReceiveFolder(TestApp.home + "/in-es");
		flow.setDocEncoding("GBK");
		DBUtil.save(flow);
		EportService.clearCacheMap();

		// A sender with its own flow gets that flow's folder and document encoding, in that order.
		assertArrayEquals(new String[] { TestApp.home + "/in-es", "GBK" }, EportService.getReceiveInfo("S-ES1"));
		String[] other = EportService.getReceiveInfo("S-ES2");
		// An unknown sender gets a subfolder of the default receive folder named after its id;
		// comparing File objects ignores separator differences.
		assertEquals(new File(Const.defaultReceiveFolder, "S-ES2"), new File(other[0]));
		// An id of ".." is refused, since as a subfolder name it would point above the default
		// receive folder.
		assertThrows(IllegalArgumentException.class, () -> EportService.getReceiveInfo(".."));
		assertTrue(EportService.getReceiveList().stream().anyMatch(f -> "E1".equals(((ReceiveFlow) f).getCode())));
	}
}

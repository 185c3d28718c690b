package com.ecom.extra.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.time.Duration;
import java.time.Instant;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

public class HelperTest {

	/** CreatTime is written in UTC, as its Z says, and a notice date at noon stays at noon. */
	@Test
	void eportTimesKeepTheirHour() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		try {
			Instant creatTime = Instant.parse(Helper.getEportTime());
			assertTrue(Duration.between(creatTime, Instant.now()).abs().getSeconds() < 60, creatTime.toString());
			Calendar notice = Calendar.getInstance();
			notice.setTime(Helper.formatEportTime("20261217T123000"));
			assertEquals(12, notice.get(Calendar.HOUR_OF_DAY));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	/** A received file whose name has words in brackets gets a new name, not its own again. */
	@Test
	void nextFileNameNumbersANameWithWordsInBrackets() {
		assertEquals("报关单(副本)(1).xml", Helper.getNextFileName(new File("in", "报关单(副本).xml")).getName());
	}
}

/*
 * Checks that an 11-digit number starting with 1 passes while a 10-digit one or one starting with
 * 2 fails, and that parseResult keeps a key with no value.
 */
package com.cyvolio.speech.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

public class SpeechUtilTest {
	@Test
	public void chechMobilenum() {
		assertTrue(SpeechUtil.chechMobilenum("13900000000"));
		assertFalse(SpeechUtil.chechMobilenum("1390000000"));
		assertFalse(SpeechUtil.chechMobilenum("23900000000"));
	}

	@Test
	public void parseResultWithEmptyValue() {
		// "a=" must map to an empty string rather than null, and b must still get "2".
		Map<String, String> map = SpeechUtil.parseResult("a=&b=2");
		assertEquals("", map.get("a"));
		assertEquals("2", map.get("b"));
	}
}

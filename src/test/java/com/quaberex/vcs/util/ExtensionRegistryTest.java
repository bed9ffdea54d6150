/*
 * Checks that ExtensionRegistry matches a file by its last extension, case sensitively, and that
 * newInstance changes the list of the one shared instance.
 */
package com.quaberex.vcs.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class ExtensionRegistryTest {

	@Test
	public void defaultListThenGivenList() {
		ExtensionRegistry reg = ExtensionRegistry.getInstance();
		assertTrue(reg.validateFile("src/Command.java"));
		// Only the last extension counts.
		assertTrue(reg.validateFile("page.tar.jsp"));
		assertFalse(reg.validateFile("Command.JAVA"));
		assertFalse(reg.validateFile("Makefile"));

		// "Makefile" has no dot and still matches as a whole name.
		assertSame(reg, ExtensionRegistry.newInstance(Arrays.asList(new String[] {"txt", "Makefile"})));
		assertTrue(reg.validateFile("notes.txt"));
		assertTrue(reg.validateFile("Makefile"));
		assertFalse(reg.validateFile("Command.java"));

		// With null, no name matches.
		ExtensionRegistry.newInstance(null);
		assertFalse(reg.validateFile("notes.txt"));
	}
}

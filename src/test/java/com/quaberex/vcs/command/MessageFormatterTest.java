/*
 * Checks that MessageFormatter keeps messages and error messages in separate queues, each with its
 * own read cursor.
 */
package com.quaberex.vcs.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class MessageFormatterTest {

    @Test
    public void cursorsCountsAndClear() {
        MessageFormatter.clearMessages();
        MessageFormatter.addMessage("one");
        MessageFormatter.addMessage("two");
        MessageFormatter.addErrorMessage("bad");

        assertEquals("one", MessageFormatter.getNextMessage());
        assertEquals("two", MessageFormatter.getNextMessage());
        // A cursor that returns null at the end still picks up messages added later.
        assertNull(MessageFormatter.getNextMessage());
        MessageFormatter.addMessage("three");
        assertEquals("three", MessageFormatter.getNextMessage());
        // The count includes messages already read: three were added, and all three were read.
        assertEquals(3, MessageFormatter.getMessageCount());

        assertEquals("bad", MessageFormatter.getNextErrorMessage());
        assertNull(MessageFormatter.getNextErrorMessage());
        assertEquals(1, MessageFormatter.getErrorMessageCount());

        // Clearing empties both queues and resets both cursors, so the next reads return the first
        // new entries.
        MessageFormatter.clearMessages();
        assertEquals(0, MessageFormatter.getMessageCount());
        assertEquals(0, MessageFormatter.getErrorMessageCount());
        MessageFormatter.addMessage("four");
        MessageFormatter.addErrorMessage("worse");
        assertEquals("four", MessageFormatter.getNextMessage());
        assertEquals("worse", MessageFormatter.getNextErrorMessage());
    }
}

/*
 * Checks the text Command builds: the command word and each path are trimmed, and every path is
 * followed by one space, so a bare command ends in a single space.
 */
package com.quaberex.vcs.command;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CommandTest {

    @Test
    public void buildsCommandAndPathStrings() {
        final List paths = new ArrayList(Arrays.asList(new String[] {"a.java"}));
        final Command command = new Command(" " + Command.DIFF + " ", paths);
        command.addPath(" b.java ");

        assertEquals("diff -f a.java b.java ", command.toString());
        assertEquals("a.java b.java ", command.getPathString());
        // addPath writes into the list given to the constructor, so the caller's list grows to two
        // entries.
        assertEquals(2, paths.size());
        assertEquals("sync ", new Command(Command.SYNC).toString());
    }
}

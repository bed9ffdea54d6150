/*
 * Runs CommandTool against the script at stubs/p4 and checks what reaches CommandTool.getOutput
 * and the static MessageFormatter queues. Each test gets a new client name, so the stub's opened
 * files and change numbers start fresh. MessageFormatter is cleared before every test, because its
 * messages are shared across all tests. The tests cover paths passed whole, standard input fed to
 * a running command, standard error turned into error messages, settings checked before launch,
 * and the debug level passed only on request.
 */
package com.quaberex.vcs.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the commands through stubs/p4, each test on a client of its own.
 */
public class CommandToolTest {

    /**
     * ProcessReader ends every output line with this separator, so expected output is built with
     * it too.
     */
    private static final String NL = System.getProperty("line.separator");

    @Rule
    public TemporaryFolder m_folder = new TemporaryFolder();

    private Props m_props;

    @Before
    public void setUp() {
        // The nanoTime suffix gives every test its own client, so the later "Change 1 created"
        // holds however many tests ran before. Level 0 makes debug() false.
        m_props = new Props(new File("stubs/p4").getAbsolutePath(), "ws" + System.nanoTime(), "localhost:1666", 0);
        MessageFormatter.clearMessages();
    }

    @Test
    public void runsCommandWithTwoPathsEachWhole() throws Exception {
        final String a = m_folder.newFile("a.java").getPath();
        // The space in this folder name checks that each path reaches p4 as one argument and is
        // not split at the space.
        m_folder.newFolder("a folder");
        final String b = m_folder.newFile("a folder/b.java").getPath();
        final Command command = new Command(Command.EDIT);
        command.addPath(a);
        command.addPath(b);

        assertTrue(CommandTool.runCommand(command, m_props));
        assertEquals(a + " - opened for edit" + NL + b + " - opened for edit" + NL, CommandTool.getOutput());
        assertEquals(a + " - opened for edit", MessageFormatter.getNextMessage());
        assertEquals(b + " - opened for edit", MessageFormatter.getNextMessage());
        assertNull(MessageFormatter.getNextMessage());
        // Normal output lines must not leak into the error queue.
        assertEquals(0, MessageFormatter.getErrorMessageCount());
    }

    @Test
    public void feedsStandardInputAndKeepsLastOutputAlone() throws Exception {
        final String a = m_folder.newFile("a.java").getPath();
        // Opening the file for add makes the new changelist spec list it under Files.
        CommandTool.runCommand(Command.ADD + " " + a, m_props);
        assertTrue(CommandTool.runCommand(Command.CHANGELIST_NEW, m_props));
        final String spec = CommandTool.getOutput();
        assertTrue(spec, spec.contains("Client:\t" + m_props.getClientSpec()));
        assertTrue(spec, spec.contains(a + "\t# add"));

        // Passing true keeps standard input open, so isStreamReady is true and writeToOut can send
        // the spec back, which the stub answers with one line.
        assertTrue(CommandTool.runCommand(Command.CHANGELIST + " -i", true, m_props));
        assertTrue(CommandTool.isStreamReady());
        CommandTool.writeToOut(spec);
        assertEquals("Change 1 created" + NL, CommandTool.getOutput());

        // Clearing here makes the next message the opened line and not one left from the commands
        // above.
        MessageFormatter.clearMessages();
        assertTrue(CommandTool.runCommand(Command.OPENED, false, false, false, m_props));
        // With all three flags false, output comes back empty while the same line still reaches
        // MessageFormatter.
        assertEquals("", CommandTool.getOutput());
        assertEquals(a + " - add", MessageFormatter.getInstance().getNextMessage());
    }

    @Test
    public void emptySettingsLaunchNothing() {
        final String exe = m_props.getExecutable();
        // Each entry blanks one setting in turn: an empty executable, a null client, then an empty
        // port.
        final Props[] props = {
            new Props("", "ws", "port", 0),
            new Props(exe, null, "port", 0),
            new Props(exe, "ws", "", 0),
        };
        final String[] errors = {
            "No P4 executable set. Please configure Perforce first",
            "No P4 ClientSpec set. Please configure Perforce first",
            "No P4 Port set. Please configure Perforce first",
        };
        for (int i = 0; i < props.length; i++) {
            // Each round first runs a good command so isStreamReady is true, then shows that the
            // failed check resets it to false and posts exactly one error.
            CommandTool.runCommand(Command.OPENED, m_props);
            assertTrue(CommandTool.isStreamReady());
            assertFalse(CommandTool.runCommand(Command.OPENED, props[i]));
            assertFalse(CommandTool.isStreamReady());
            assertEquals(errors[i], MessageFormatter.getNextErrorMessage());
            assertNull(MessageFormatter.getNextErrorMessage());
        }
    }

    @Test
    public void standardErrorArrivesAsErrorMessages() {
        // The file is never created, so the stub reports it on standard error. runCommand still
        // returns true, and standard output stays empty.
        final String missing = new File(m_folder.getRoot(), "missing.java").getPath();
        assertTrue(CommandTool.runCommand(Command.DELETE + " " + missing, m_props));
        assertEquals(missing + " - no such file", MessageFormatter.getNextErrorMessage());
        assertEquals("", CommandTool.getOutput());

        CommandTool.runCommand("frobnicate", m_props);
        // An unknown command also comes back only as an error, with no normal message added.
        assertEquals("unknown command: frobnicate", MessageFormatter.getNextErrorMessage());
        assertEquals(0, MessageFormatter.getMessageCount());
    }

    @Test
    public void debugLevelGoesOnlyWithDebugAndLevelAboveZero() {
        // The same settings at level 2, so debug() is true.
        final Props verbose = new Props(m_props.getExecutable(), m_props.getClientSpec(), m_props.getPort(), 2);
        CommandTool.runCommand(Command.OPENED, false, true, true, verbose);
        // The stub echoes the debug level it was given, which shows the level went on the command
        // line.
        assertEquals("debug level 2: opened" + NL, CommandTool.getOutput());

        // With the last flag false, no level is passed even though debug() is true.
        CommandTool.runCommand(Command.OPENED, false, true, false, verbose);
        assertEquals("", CommandTool.getOutput());
        // With the flag set but level 0, debug() is false and no level is passed either.
        CommandTool.runCommand(Command.OPENED, false, true, true, m_props);
        assertEquals("", CommandTool.getOutput());
    }

    /**
     * The settings a caller hands in.
     */
    private static final class Props implements PropertyInterface {
        private final String m_executable;
        private final String m_clientSpec;
        private final String m_port;
        private final int m_debugLevel;

        Props(String executable, String clientSpec, String port, int debugLevel) {
            m_executable = executable;
            m_clientSpec = clientSpec;
            m_port = port;
            m_debugLevel = debugLevel;
        }

        /**
         * The user name and password are fixed, because no test checks them.
         */
        public String getUserName() { return "user"; }
        public String getPassword() { return ""; }
        public String getClientSpec() { return m_clientSpec; }
        public String getPort() { return m_port; }
        public String getExecutable() { return m_executable; }
        /**
         * debug() follows the level, so any Props built with 0 never asks for debug output.
         */
        public boolean debug() { return m_debugLevel > 0; }
        public int getDebugLevel() { return m_debugLevel; }
    }
}

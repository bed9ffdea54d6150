package com.quaberex.vcs.command;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * 
 * Process wrapper class used for command based Perforce calls.
 *
 */
public final class CommandTool {

    /**
     * State shared by every caller. proc is the most recently launched process, and writeToOut and
     * finishCommand act on it.
     */
    private static Process proc;
    private static boolean _ready = false;
    private static StringBuffer _output = new StringBuffer("");
    private static boolean _writeOut = true;
    private static boolean _showTimings = false;

    static {
        // Timings print only when the JVM is started with -DPerforce.CommandTool.showTimings=true.
        _showTimings = Boolean.getBoolean("Perforce.CommandTool.showTimings");
    }

    /**
     * Builds the whole call as one string. Checks run in the order executable, client spec, port;
     * the first empty one records an error and yields null.
     */
    private static String setCommandLine(String command, boolean debug, PropertyInterface props) {
        if (props.getExecutable() == null || props.getExecutable().length() == 0) {
            System.out.println("[CommandTool](setCommandLine) no P4 executable set");
            MessageFormatter.addErrorMessage("No P4 executable set. Please configure Perforce first");
            return null;
        }

        final StringBuffer commandLine = new StringBuffer(props.getExecutable());

        if (debug) {
            if (props.getDebugLevel() > 0) {
                commandLine.append(" -v" + props.getDebugLevel());
            }

        }

        if (props.getClientSpec() == null || props.getClientSpec().length() == 0) {
            MessageFormatter.addErrorMessage("No P4 ClientSpec set. Please configure Perforce first");
            return null;
        } else {
            commandLine.append(" -c " + props.getClientSpec());
        }

        if (props.getPort() == null || props.getPort().length() == 0) {
            MessageFormatter.addErrorMessage("No P4 Port set. Please configure Perforce first");
            return null;
        } else {
            commandLine.append(" -p " + props.getPort());
        }
        commandLine.append(" " + command);
        return commandLine.toString();
    }

    /**
     * Same checks and order as setCommandLine, but each option is its own array element, as
     * Runtime.exec(String[]) takes them. Each of paths, if any, follows the command as one element.
     */
    private static String[] setCommandLineArray(String command, List paths, boolean debug, PropertyInterface props) {
        if (props.getExecutable() == null || props.getExecutable().length() == 0) {
            System.out.println("[CommandTool](setCommandLine) no P4 executable set");
            MessageFormatter.addErrorMessage("No P4 executable set. Please configure Perforce first");
            return null;
        }

        final ArrayList list = new ArrayList(20);
        String exe = props.getExecutable();
        if (exe.indexOf(" ") > -1) {
            exe = "\"" + exe + "\"";
        }

        list.add(exe);

        // -v is added only when debug is requested and the level is above zero.
        if (debug) {
            if (props.getDebugLevel() > 0) {
                list.add("-v" + props.getDebugLevel());
            }

        }

        if (props.getClientSpec() == null || props.getClientSpec().length() == 0) {
            MessageFormatter.addErrorMessage("No P4 ClientSpec set. Please configure Perforce first");
            return null;
        } else {
            // Flag and value share one element, so client "ws" becomes "-cws". The port is added
            // the same way.
            list.add("-c" + props.getClientSpec());
        }

        if (props.getPort() == null || props.getPort().length() == 0) {
            MessageFormatter.addErrorMessage("No P4 Port set. Please configure Perforce first");
            return null;
        } else {
            list.add("-p" + props.getPort());
        }

        // Splits on spaces and drops empty tokens, so "diff -f a " becomes "diff", "-f", "a".
        final StringTokenizer tokenizer = new StringTokenizer(command, " ");

        while (tokenizer.hasMoreTokens()) {
            list.add(tokenizer.nextToken());
        }

        // A path is never split, so one with spaces stays one argument.
        for (int i = 0; paths != null && i < paths.size(); i++) {
            list.add(String.valueOf(paths.get(i)));
        }

        final String[] cmds = new String[list.size()];
        list.toArray(cmds);
        return cmds;
    }

    /**
     * 
     * Runs a command based on Command passed in. Returns true for success.
     */
    public static synchronized boolean runCommand(Command command, PropertyInterface props) {
        // A null command counts as failure and launches nothing.
        if (command == null) {
            return false;
        }

        return runCommand(command.getCommand(), command.getPaths(), false, true, false, props);
    }

    /**
     * 
     * Runs a simple command. Returns true for success.
     */
    public static synchronized boolean runCommand(String command, PropertyInterface props) {
        return runCommand(command, false, props);
    }

    /**
     * 
     * Runs a command. Returns true for success.
     */
    public static synchronized boolean runCommand(String command, boolean useStdIn, PropertyInterface props) {
        // Defaults are output on and no debug flag. The debug setting comes from this argument,
        // not from props.debug().
        return runCommand(command, useStdIn, true, false, props);
    }

    /**
     * 
     * Runs a command. Returns true for success.
     */
    public static synchronized boolean runCommand(String command, boolean useStdIn, boolean output, boolean debug, PropertyInterface props) {
        return runCommand(command, null, useStdIn, output, debug, props);
    }

    /**
     * 
     * Runs a command with its paths, each passed whole. Returns true for success.
     */
    private static synchronized boolean runCommand(String command, List paths, boolean useStdIn, boolean output, boolean debug, PropertyInterface props) {
        final long t1 = System.currentTimeMillis();
        // Cleared first so isStreamReady stays false if the command line cannot be built or exec
        // fails.
        _ready = false;
        _writeOut = output;
        _output.setLength(0);
        final String[] commandArray = setCommandLineArray(command, paths, debug, props);
        if (commandArray == null) {
            return false;
        }

        for (int i = 0; i < commandArray.length; i++) {
            System.out.println("commandArray[" + i + "]=" + commandArray[i]);
        }

        long t3 = 0;
        long t4 = 0;
        try {
            t3 = System.currentTimeMillis();
            System.out.println("launching p4 command");
            proc = Runtime.getRuntime().exec(commandArray);
            System.out.println("back from p4 command");
            t4 = System.currentTimeMillis();
            _ready = true;

            // With stdin in use, the process is left running. The caller must then call
            // writeToOut, which closes the input and waits.
            if (useStdIn) {
                return true;
            }

            return finishCommand();

        } catch (IOException ioe) {
            System.out.println("[CommandTool] (runCommand)\n" + ioe.toString());
            return false;
        } finally {
            final long t2 = System.currentTimeMillis();
            if (_showTimings) {
                // If exec throws, t4 stays 0, so this difference comes out negative.
                System.out.println("[CommandTool] (runCommand) Runtime.exec() took:" + (t4 - t3) + " ms");
                System.out.println("[CommandTool] (runCommand) Command:" + command + " took:" + (t2 - t1) + " ms");
            }
        }
    }

    /**
     * 
     * Writes the message to the process input, then finishes the command. Returns true for
     * success.
     */
    public static boolean writeToOut(String message) {
        // Needs a process started by runCommand with useStdIn true. Closing the writer closes
        // the process input, which ends it. Returns the result of finishCommand, or false if
        // writing failed; the command is finished either way.
        final BufferedWriter sw = new BufferedWriter(new OutputStreamWriter(proc.getOutputStream()));
        try {
            sw.write(message);
            sw.flush();
            sw.close();

            return finishCommand();

        } catch (IOException ioe) {
            System.out.println("[CommandTool] (writeToOut)\n" + ioe.toString());
            try {
                sw.close();
            } catch (IOException closeError) {
                // The writer is released even so; the failure is reported above.
            }
            finishCommand();
            return false;
        }
    }

    /**
     * 
     * Determines if the Perforce process has been started. Returns true
     * if it is ready.
     */
    public static boolean isStreamReady() {
        return _ready;
    }

    /**
     * 
     * Called to finish off command. Method is blocking.
     */
    public static boolean finishCommand() {
        final long t1 = System.currentTimeMillis();

        try {
            // proc must already be set by runCommand. waitFor covers only process exit; the loop
            // then also waits for the reader's isFinished before destroy.
            ProcessReader pr = ProcessReader.getInstance(proc);
            System.out.println("calling waitFor");
            proc.waitFor();
            System.out.println("waiting for process to finish");
            while (!pr.isFinished()) {
                Thread.yield();
            }
            System.out.println("process is finished");
            if (_writeOut) {
                _output.append(pr.getOutput());
            }
            proc.destroy();

            return true;
        } catch (InterruptedException ie) {
            System.out.println("[CommandTool] (finishCommand)" + System.getProperty("line.separator") + ie.toString());
            return false;
        } finally {
            final long t2 = System.currentTimeMillis();
            if (_showTimings) {
                System.out.println("[CommandTool] (finishCommand) took:" + (t2 - t1) + " ms");
            }
        }
    }

    /**
     * 
     * Returns the contents of the output buffer.
     */
    public static String getOutput() {
        return _output.toString();
    }
}

package com.quaberex.vcs.command;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 
 * Reads the standard output and standard error of a Perforce process, each on its own thread so
 * neither pipe fills and stalls the process. Each output line becomes a message and each error
 * line an error message in MessageFormatter; the output is also kept for CommandTool.
 *
 */
public final class ProcessReader {

    private final StringBuffer m_output = new StringBuffer();
    private final StreamReader m_outReader;
    private final StreamReader m_errReader;

    private ProcessReader(Process process) {
        m_outReader = new StreamReader(process.getInputStream(), false);
        m_errReader = new StreamReader(process.getErrorStream(), true);
        m_outReader.start();
        m_errReader.start();
    }

    /**
     * 
     * Starts reading both streams of the process at once.
     */
    public static ProcessReader getInstance(Process process) {
        return new ProcessReader(process);
    }

    /**
     * 
     * Returns true once both streams have ended.
     */
    public boolean isFinished() {
        return m_outReader.m_finished && m_errReader.m_finished;
    }

    /**
     * 
     * Returns the standard output read so far, one line separator after each line.
     */
    public String getOutput() {
        return m_output.toString();
    }

    private class StreamReader extends Thread {
        private final InputStream m_stream;
        private final boolean m_error;
        private volatile boolean m_finished = false;

        StreamReader(InputStream stream, boolean error) {
            m_stream = stream;
            m_error = error;
            setDaemon(true);
        }

        public void run() {
            try {
                final BufferedReader reader = new BufferedReader(new InputStreamReader(m_stream));
                String line;
                while ((line = reader.readLine()) != null) {
                    if (m_error) {
                        MessageFormatter.addErrorMessage(line);
                    } else {
                        MessageFormatter.addMessage(line);
                        m_output.append(line + System.getProperty("line.separator"));
                    }
                }
                reader.close();
            } catch (IOException ioe) {
                System.out.println("[ProcessReader] (run)\n" + ioe.toString());
            } finally {
                m_finished = true;
            }
        }
    }
}

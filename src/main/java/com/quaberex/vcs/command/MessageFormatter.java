package com.quaberex.vcs.command;

import java.util.ArrayList;

/**
 * 
 * Class for managing status and error messages from processed commands.
 *
 */
public final class MessageFormatter {

    /**
     * All state is static. The instance from getInstance carries none, and both lists persist
     * until clearMessages.
     */
    private static ArrayList m_messages;
    private static ArrayList m_errorMessages;
    private static MessageFormatter m_formatter;
    private static int m_position;
    private static int m_errorPosition;

    static {
        m_messages = new ArrayList(10);
        m_errorMessages = new ArrayList(10);
        m_formatter = new MessageFormatter();
        m_position = 0;
        m_errorPosition = 0;
    }

    private MessageFormatter() {

    }

    /**
     * Fetches the singleton instance for MessageFormatter
     */
    public static MessageFormatter getInstance() {
        return m_formatter;
    }

    /**
     * 
     * Adds a new message to the message array list
     */
    public static void addMessage(String message) {
        m_messages.add(message);
    }

    /**
     * 
     * Adds a new error message to the error message array list
     */
    public static void addErrorMessage(String message) {
        m_errorMessages.add(message);
    }

    /**
     * 
     * Clears message and error message array lists
     */
    public static void clearMessages() {
        // Resets both cursors so reading resumes with the next message added.
        m_messages.clear();
        m_position = 0;
        m_errorMessages.clear();
        m_errorPosition = 0;
    }

    /**
     * 
     * Returns the next message based on the position in the message list. Returns null if the end of the message list has been reached.
     */
    public static String getNextMessage() {
        // The cursor only moves forward. With two messages, three calls return the first, then the
        // second, then null. Messages added later become readable from where the cursor stopped.
        if (m_position >= m_messages.size()) {
            return null;
        }

        m_position++;
        return (String) m_messages.get(m_position - 1);
    }

    /**
     * 
     * Returns the next error message based on the position in the error message list. Returns null if the end of the error message list has been reached.
     */
    public static String getNextErrorMessage() {
        if (m_errorPosition >= m_errorMessages.size()) {
            return null;
        }

        m_errorPosition++;
        return (String) m_errorMessages.get(m_errorPosition - 1);
    }

    /**
     * 
     * Returns the error message count
     */
    public static int getErrorMessageCount() {
        // Counts every stored message, including ones already returned.
        return m_errorMessages.size();
    }

    /**
     * 
     * Returns the message count
     */
    public static int getMessageCount() {
        return m_messages.size();
    }
}

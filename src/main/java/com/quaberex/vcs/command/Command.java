package com.quaberex.vcs.command;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *  Perforce command encapsulation class.
 *
 */
public final class Command {

    public static final String ADD = "add";
    public static final String EDIT = "edit";
    public static final String DELETE = "delete";
    public static final String DIFF = "diff -f";
    public static final String LOCK = "lock";
    public static final String UNLOCK = "unlock";
    public static final String SYNC = "sync";
    public static final String STATUS = "fstat";
    public static final String DESCRIBE = "describe -s";
    public static final String FILEHISTORY = "filelog";
    public static final String SYNCPREVIEW = "sync -n";
    public static final String REVERT = "revert";
    public static final String OPENED = "opened";
    public static final String CHANGELIST_DELETE = "change -d";
    public static final String CHANGELIST_NEW = "change -o";
    public static final String CHANGELIST = "change";
    /**
     * Holds the caller's own list when one is passed to the constructor, so addPath and addPaths
     * also change that list.
     */
    private List            m_paths;
    private String          m_command;

    /**
     * Constructor
     */
    public Command(String command) {
        this( command, null );
    }

    /**
     * Constructor
     */
    public Command(String command, List paths) {
        m_paths = new ArrayList();

        // The command must not be null, since trim() would throw.
        m_command = command.trim();

        if ( paths != null ) {
            m_paths = paths;
        }
    }

    /**
     * Adds a path to the command path list
     */
    public void addPath(String path) {
        // Only paths added here are trimmed; paths from the constructor or addPaths are kept as
        // given.
        m_paths.add(path.trim());
    }

    /**
     * Adds a list of paths
     */
    public void addPaths(List paths) {
        m_paths.addAll( paths );
    }

    /**
     * Returns command string
     */
    public String toString() {
        // Always ends with a space, even with no paths. Command "sync" with paths "a" and "b"
        // gives "sync a b ".
        final StringBuffer retVal = new StringBuffer(m_command + " ");
        for (int i = 0; i < m_paths.size(); i++) {
            
            retVal.append( m_paths.get( i ) + " " );
        }

        return retVal.toString();
    }

    /**
     * Returns the command without its paths.
     */
    public String getCommand() {
        return m_command;
    }

    /**
     * Returns the paths joined by spaces.
     */
    public String getPathString() {
        final StringBuffer retVal = new StringBuffer();
        for (int i = 0; i < m_paths.size(); i++) {
            retVal.append( m_paths.get( i ) + " " );
        }

        return retVal.toString();
    }

    /**
     * 
     * Returns the list containing the paths for the command.
     */
    public List getPaths() {
        // Returns the live list, so changes to it change the command.
        return m_paths;
    }

    /**
     * 
     * Returns the number of paths for the command.
     */
    public int getPathCount() {
        return m_paths.size();
    }
}

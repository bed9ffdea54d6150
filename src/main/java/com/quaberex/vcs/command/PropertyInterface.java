package com.quaberex.vcs.command;

/**
 * Settings for launching the client. CommandTool requires a non-empty executable, client spec and
 * port, and uses getDebugLevel only when it is above zero.
 */
public interface PropertyInterface {

    /**
     * 
     * Returns the user name for the workspace.
     */
    public String getUserName();

    /**
     * 
     * Returns the password for the workspace.
     */
    public String getPassword();

    /**
     * 
     * Returns the clientspec for the workspace.
     */
    public String getClientSpec();

    /**
     * 
     * Returns the port set for the workspace.
     */
    public String getPort();

    /**
     * 
     * Returns the executable for the workspace.
     */
    public String getExecutable();

    /**
     * 
     * Indicates whether the client workspace is in debug mode.
     */
    public boolean debug();

    /**
     * 
     * Returns the debug level for the client workspace.
     */
    public int getDebugLevel();
}

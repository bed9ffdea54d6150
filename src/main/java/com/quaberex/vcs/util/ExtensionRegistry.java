/*
 * Keeps one shared registry of accepted file extensions in static fields. The private constructor
 * fills in default extensions only when no list has been set yet. newInstance swaps the list but
 * reuses any instance that already exists.
 */
package com.quaberex.vcs.util;

import java.util.ArrayList;
import java.util.List;

public final class ExtensionRegistry {
    private static List m_extensions = null;
    private static ExtensionRegistry m_reg = null;

    private ExtensionRegistry() {
        if(m_extensions == null) {
            m_extensions = new ArrayList(10);
            m_extensions.add("java");
            m_extensions.add("jsp");
            m_extensions.add("html");
            m_extensions.add("htm");
            m_extensions.add("gif");
            m_extensions.add("jpg");
            m_extensions.add("js");
            m_extensions.add("css");
            m_extensions.add("xml");
            m_extensions.add("jsi");
        }
    }

    /**
     * If this runs before the first getInstance with a non-null list, the defaults are never
     * added. Afterwards it replaces the list seen by the existing instance.
     */
    public static ExtensionRegistry newInstance(List extensions) {
        m_extensions = extensions;
        return getInstance();
    }

    public static ExtensionRegistry getInstance() {
        if(m_reg == null)
            m_reg = new ExtensionRegistry();
        return m_reg;
    }

    public boolean validateFile(String fileName) {
        if(m_extensions == null) return false;
        // Compares the text after the last dot, case-sensitively. For "a.tar.gz" the tested text
        // is "gz". A name with no dot gives lastIndexOf -1, so the whole name is tested.
        return m_extensions.contains(fileName.substring(fileName.lastIndexOf(".")+1));
    }
}

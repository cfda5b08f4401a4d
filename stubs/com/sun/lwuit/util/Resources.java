/*
 * Stand-in for LWUIT's com.sun.lwuit.util.Resources, reading a plain text format of its own:
 * one "theme.key=value" line per theme property; lines starting with '#' are comments.
 */
package com.sun.lwuit.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class Resources {

    private final Properties props = new Properties();

    private Resources() {
    }

    /** Throws IOException when the resource is missing. */
    public static Resources open(String path) throws IOException {
        InputStream in = Resources.class.getResourceAsStream(path);
        if (in == null) {
            throw new IOException("Resource not found: " + path);
        }
        Resources r = new Resources();
        try {
            r.props.load(in);
        } finally {
            in.close();
        }
        return r;
    }

    /** The properties of the theme named name, without the "name." in front of each key. */
    public Hashtable getTheme(String name) {
        Hashtable theme = new Hashtable();
        for (Enumeration keys = props.propertyNames(); keys.hasMoreElements();) {
            String key = (String) keys.nextElement();
            if (key.startsWith(name + ".")) {
                // Every value stays a String here; LWUIT themes also hold Image, Font and Border
                // objects.
                theme.put(key.substring(name.length() + 1), props.getProperty(key));
            }
        }
        return theme;
    }
}

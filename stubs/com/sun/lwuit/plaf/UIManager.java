/*
 * Stand-in for LWUIT's com.sun.lwuit.plaf.UIManager: keeps the theme's properties.
 */
package com.sun.lwuit.plaf;

import java.util.Hashtable;

public class UIManager {

    private static final UIManager instance = new UIManager();
    private Hashtable themeProps = new Hashtable();

    public static UIManager getInstance() {
        return instance;
    }

    /**
     * Only stored; LWUIT installs it as theme.
     */
    public void setThemeProps(Hashtable themeProps) {
        this.themeProps = themeProps;
    }
}

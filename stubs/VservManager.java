/*
 * Stand-in for the ad network's SDK (VservManager). It shows no ad: showAtStart hands straight
 * back to the MIDlet by running its startApp again, as the SDK does when its start ad closes, and
 * showAtEnd ends the MIDlet.
 */
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class VservManager {

    private final MIDlet midlet;
    private final Hashtable config;

    public VservManager(MIDlet midlet, Hashtable config) {
        this.midlet = midlet;
        this.config = config;
    }

    public void showAtStart() {
        try {
            MIDletBridge.getMIDletAccess(midlet).startApp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAtEnd() {
        MIDletAccess access = MIDletBridge.getMIDletAccess(midlet);
        try {
            access.destroyApp(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        midlet.notifyDestroyed();
    }
}

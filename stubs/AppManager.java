/*
 * Stand-in for the phone's application manager, where the user sets this app's file read, file
 * write and http access to 'Always allowed'. It does that, then starts MicroEmulator (its window,
 * org.microemu.app.Main) with the given arguments.
 */
import org.microemu.app.Main;
import org.microemu.app.util.MIDletSystemProperties;

public class AppManager {

    public static void main(String[] args) {
        MIDletSystemProperties.setPermission("javax.microedition.io.Connector.file.read", 1);
        MIDletSystemProperties.setPermission("javax.microedition.io.Connector.file.write", 1);
        MIDletSystemProperties.setPermission("javax.microedition.io.Connector.http", 1);
        Main.main(args);
    }
}

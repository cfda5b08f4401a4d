import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.Assert;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.util.MIDletSystemProperties;

/**
 * Runs the MIDlet in MicroEmulator without a window, with a user.home of its own whose file
 * system roots are the given folders, and reads and presses what the phone shows.
 */
class Phone {

    /**
     * This is the phone's user.home. Passing it to another Phone reuses the same card and its
     * files.
     */
    final File home;
    final MP3Player midlet;

    Phone(boolean allowed, String... roots) throws Exception {
        // A fresh temporary home means every root starts empty.
        this(Files.createTempDirectory("phone").toFile(), allowed, roots);
    }

    Phone(File home, boolean allowed, String... roots) throws Exception {
        this.home = home;
        for (String root : roots) {
            // Each folder under .microemulator/filesystem is one file system root of the phone.
            new File(home, ".microemulator/filesystem/" + root).mkdirs();
        }
        // This is set before Headless.main starts the emulator, so the emulator uses this home.
        System.setProperty("user.home", home.getPath());
        if (allowed) { // what the application manager sets when the user allows the app's access
            for (String name : new String[] {"file.read", "file.write", "http"}) {
                MIDletSystemProperties.setPermission("javax.microedition.io.Connector." + name, 1);
            }
        }
        // a phone starts each MIDlet in a new VM: clear what the last one left in static fields
        MP3Player.isStartInstanceRunning = false;
        MP3Player.splash_flag = true;
        MP3Player.download_flag = false;
        // The system class loader makes this MP3Player the same class as the one whose statics
        // were reset above. Otherwise the cast below would throw ClassCastException.
        Headless.main(new String[] {"--usesystemclassloader", "--impl", "org.microemu.cldc.file.FileSystem", "MP3Player"});
        midlet = (MP3Player) MIDletBridge.getCurrentMIDlet();
    }

    /** Starts the content server on a free port with the folder and date, and sends the phone's HTTP to it. */
    static HoroscopeServer serve(File folder, String date) throws Exception {
        // Port 0 takes any free port, which getPort then reports.
        HoroscopeServer server = new HoroscopeServer(0, folder, date);
        new Thread(server).start();
        // All of the phone's HTTP goes through this proxy, so the request line carries the full
        // URL, and the server reads the file name from it. These JVM-wide settings stay after the
        // server closes.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    File file(String path) {
        return new File(home, ".microemulator/filesystem/" + path);
    }

    Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    /** Waits until the condition holds, for ten seconds at most. */
    void until(String what, BooleanSupplier condition) throws InterruptedException {
        // 100 tries of 100 ms make ten seconds. The condition is checked once more below, so a
        // late success still passes.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        Assert.assertTrue(what + ", showing '" + current().getTitle() + "'", condition.getAsBoolean());
    }

    /** Waits for the screen with this title. */
    Displayable waitFor(String title) throws InterruptedException {
        // An empty title matches the main form.
        until("no screen '" + title + "'", () -> current() != null && title.equals(current().getTitle()));
        return current();
    }

    /** The command with this label on the current screen, or null. */
    Command command(String label) throws Exception {
        // It is read by reflection because Displayable has no public list of its commands.
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        Vector all = (Vector) commands.invoke(current());
        for (int i = 0; i < all.size(); i++) {
            // Labels are compared exactly, so trailing and leading spaces count, as in "Exit " or
            // " About Us".
            if (((Command) all.elementAt(i)).getLabel().equals(label)) {
                return (Command) all.elementAt(i);
            }
        }
        return null;
    }

    /** Presses the command with this label on the current screen. */
    void press(String label) throws Exception {
        Displayable d = current();
        Command c = command(label);
        Assert.assertNotNull("no command '" + label + "' on '" + d.getTitle() + "'", c);
        MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().commandAction(c, d);
    }

    /** Chooses the n-th entry of the sign list with the phone's select key. */
    void choose(int n) throws Exception {
        ((List) waitFor(" Select Sign")).setSelectedIndex(n, true);
        MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().keyPressed(-5);
    }

    /** Presses the n-th of the main screen's four buttons: moves the focus to it, then the select key. */
    void pressButton(int n) throws Exception {
        // This is a private field of the emulator's Form, set by reflection.
        Field focus = Form.class.getDeclaredField("focusItemIndex");
        focus.setAccessible(true);
        // The buttons are numbered 1 to 4 and sit at items 2 to 5 of the main form, so
        // pressButton(1) focuses item 2.
        focus.setInt(waitFor(""), 1 + n);
        MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().keyPressed(-5);
    }

    /** The texts of a form's items, one a line. */
    static String text(Displayable d) {
        Form f = (Form) d;
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < f.size(); i++) {
            // The button choices are skipped. An empty StringItem still adds a line, which gives
            // the blank lines the readings show.
            if (f.get(i) instanceof StringItem) {
                s.append(((StringItem) f.get(i)).getText()).append('\n');
            }
        }
        return s.toString();
    }
}

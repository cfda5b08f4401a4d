/*
 * Starts the MIDlet without setting the file and http permissions. It checks that the request
 * screen appears with a Back command, that no storage folder is made, and that Exit ends the
 * MIDlet.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Started without the application manager's 'Always allowed', the app asks for its access. */
public class PermissionTest {

    @Test
    public void withoutAccessTheRequestFormShowsAndExitEnds() throws Exception {
        Phone phone = new Phone(false, "SDCard");
        phone.waitFor("Request permissions");
        assertNotNull(phone.command("Back"));
        assertFalse(phone.file("SDCard/horoscope").exists());
        phone.press("Exit");
        assertNotSame(phone.midlet, MIDletBridge.getCurrentMIDlet());
    }
}

/*
 * Starts the MIDlet with access allowed and no content server. It checks the sign list, where the
 * storage folder is made, and moves between About Us, the main screen and the list, ending with
 * Exit.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.List;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Start, storage, About Us, Back and Exit, with the access allowed and no content server. */
public class StartTest {

    @Test
    public void startShowsTheSignListWithIcons() throws Exception {
        Phone phone = new Phone(true, "SDCard");
        List list = (List) phone.waitFor(" Select Sign");
        // Twelve signs, from ARIES at 0 to PISCES at 11, each with an image.
        assertEquals(12, list.size());
        assertEquals(" ARIES", list.getString(0));
        assertEquals(" PISCES", list.getString(11));
        for (int i = 0; i < 12; i++) {
            assertNotNull(list.getImage(i));
        }
    }

    @Test
    public void storageFolderIsMadeOnTheCard() throws Exception {
        Phone phone = new Phone(true, "SDCard");
        assertTrue(phone.file("SDCard/horoscope").isDirectory());
    }

    @Test
    public void storageFallsBackToTheLastRoot() throws Exception {
        // With only a Phone root, the horoscope folder is made there and no SDCard folder appears.
        Phone phone = new Phone(true, "Phone");
        assertTrue(phone.file("Phone/horoscope").isDirectory());
        assertFalse(phone.file("SDCard").exists());
    }

    @Test
    public void aboutUsFromTheListReturnsToTheList() throws Exception {
        Phone phone = new Phone(true, "SDCard");
        phone.waitFor(" Select Sign");
        phone.press(" About Us");
        phone.waitFor("About Us");
        phone.press("Back");
        phone.waitFor(" Select Sign");
    }

    @Test
    public void aboutUsAndBackFromTheMainScreen() throws Exception {
        Phone phone = new Phone(true, "SDCard");
        // With no server, choosing a sign still opens the main form with its empty title.
        phone.choose(2);
        phone.waitFor("");
        phone.press("About Us");
        phone.waitFor("About Us");
        phone.press("Back");
        phone.waitFor("");
        phone.press("Back");
        phone.waitFor(" Select Sign");
    }

    @Test
    public void exitFromTheListEndsTheMidlet() throws Exception {
        Phone phone = new Phone(true, "SDCard");
        phone.waitFor(" Select Sign");
        // The list's Exit label has a trailing space, unlike the request form's "Exit" in
        // PermissionTest.
        phone.press("Exit ");
        assertNotSame(phone.midlet, MIDletBridge.getCurrentMIDlet());
    }
}

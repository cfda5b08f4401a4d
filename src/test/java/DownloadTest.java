/*
 * Runs the MIDlet headless through Phone against a local HoroscopeServer, which fixes the date by
 * its Date header and serves files from a folder. The tests then check which files land in
 * SDCard/horoscope, the screen titles built from that date, and the error and alert paths. Each
 * test must assign server, because stopServer closes it after every test. In
 * aFailedDateLookupShowsTheAlert the server is closed a second time there.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** The date from the content server's Date header, and the day's four files from the server. */
public class DownloadTest {

    /**
     * Relative to the working directory. It is both the folder the server serves from and the
     * reference that the downloaded copies are compared against byte for byte.
     */
    static final File SAMPLES = new File("stubs/horoscope");
    /**
     * The order is daily, weekly, monthly, romance. copySamplesAs copies by index, so each renamed
     * copy keeps its kind at the same position.
     */
    static final String[] SAMPLE_FILES = {"d_3_14.txt", "w_3_2.txt", "m_3.txt", "r_3_14.txt"};

    HoroscopeServer server;

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    /** 14 March 2012 is a Wednesday: its week, 14 less the day of the week, is week 2. */
    @Test
    public void choosingASignDownloadsTheDaysFourFiles() throws Exception {
        // serve points the http proxy properties at this server, so it has to run before Phone
        // starts the MIDlet.
        server = Phone.serve(SAMPLES, "2012-03-14");
        Phone phone = new Phone(true, "SDCard");
        phone.choose(2);
        // The test takes the romance file's appearance as the end of the download.
        phone.until("no download", () -> phone.file("SDCard/horoscope/r_3_14.txt").exists());
        Form main = (Form) phone.current();
        // Index 2 of the sign list is GEMINI; the first line of the main form starts with four
        // spaces.
        assertEquals("    GEMINI", Phone.text(main).split("\n")[0]);
        for (String name : SAMPLE_FILES) {
            assertArrayEquals(name, Files.readAllBytes(new File(SAMPLES, name).toPath()),
                    Files.readAllBytes(phone.file("SDCard/horoscope/" + name).toPath()));
        }
        // Button 1 opens the daily reading, whose title carries the date taken from the server's
        // Date header.
        phone.pressButton(1);
        phone.waitFor("Horoscope - 14 March 2012");
    }

    @Test
    public void filesAlreadyThereAreNotFetchedAgainOnTheNextStart() throws Exception {
        server = Phone.serve(SAMPLES, "2012-03-14");
        Phone first = new Phone(true, "SDCard");
        first.choose(2);
        first.until("no download", () -> first.file("SDCard/horoscope/r_3_14.txt").exists());
        server.close();
        // The new server's folder does not exist, so every request gets a 404. The daily can then
        // only open from the files the first start stored under first.home.
        server = Phone.serve(new File("no such folder"), "2012-03-14");
        Phone phone = new Phone(first.home, true, "SDCard");
        chooseAriesAndOpenTheDaily(phone, "not ready");
    }

    /** A romance file left from an earlier start: the other three arrive and the buttons work. */
    @Test
    public void aRomanceFileAlreadyThereStillEnablesTheButtons() throws Exception {
        server = Phone.serve(SAMPLES, "2012-03-14");
        // The folder and the romance file are made before Phone starts, so the MIDlet finds them
        // at its start.
        File home = Files.createTempDirectory("phone").toFile();
        File folder = new File(home, ".microemulator/filesystem/SDCard/horoscope");
        folder.mkdirs();
        Files.copy(new File(SAMPLES, "r_3_14.txt").toPath(), new File(folder, "r_3_14.txt").toPath());
        Phone phone = new Phone(home, true, "SDCard");
        chooseAriesAndOpenTheDaily(phone, "buttons still off");
    }

    /**
     * 3 January 2013 is a Thursday: 3 less the day of the week is below 1, so the week is week 5
     * of December, while the other files stay January's.
     */
    @Test
    public void earlyJanuaryTakesTheWeekFromDecember() throws Exception {
        File folder = Files.createTempDirectory("server").toFile();
        String[] january = {"d_1_3.txt", "w_12_5.txt", "m_1.txt", "r_1_3.txt"};
        // The samples are copied under January's names. The weekly is w_12_5, so the phone must
        // ask for December's week 5 to get it.
        copySamplesAs(folder, january);
        server = Phone.serve(folder, "2013-01-03");
        Phone phone = new Phone(true, "SDCard");
        phone.choose(0);
        phone.until("no download", () -> phone.file("SDCard/horoscope/r_1_3.txt").exists());
        phone.pressButton(1);
        phone.waitFor("Horoscope - 3 January 2013");
        phone.press("Back");
        phone.pressButton(2);
        phone.waitFor("Weekly Horoscope - December Week 5");
    }

    @Test
    public void aFileTheServerLacksShowsTheError() throws Exception {
        server = Phone.serve(new File("no such folder"), "2012-03-14");
        Phone phone = new Phone(true, "SDCard");
        phone.choose(0);
        // The main form has an empty title.
        Form main = (Form) phone.waitFor("");
        // The 404 is reported as text on the main form, not as an alert.
        phone.until("no error", () -> Phone.text(main).contains("Error: Could not find the file on server!"));
        phone.pressButton(4);
        // Half a second later the empty title shows that the screen is still the main form. No
        // daily file was written.
        Thread.sleep(500);
        assertEquals("", phone.current().getTitle());
        assertFalse(phone.file("SDCard/horoscope/d_3_14.txt").exists());
    }

    /** A 2011 date becomes 1 January 2012, whose files are d_1_1, w_1_1, m_1 and r_1_1. */
    @Test
    public void a2011DateGivesTheHoroscopeForJanuary2012() throws Exception {
        // Every request gets a 404, so only the Date header (20 December 2011) reaches the phone.
        // The January files are prepared on the card below.
        server = Phone.serve(new File("no such folder"), "2011-12-20");
        File home = Files.createTempDirectory("phone").toFile();
        File folder = new File(home, ".microemulator/filesystem/SDCard/horoscope");
        folder.mkdirs();
        String[] january = {"d_1_1.txt", "w_1_1.txt", "m_1.txt", "r_1_1.txt"};
        copySamplesAs(folder, january);
        Phone phone = new Phone(home, true, "SDCard");
        phone.choose(0);
        Form main = (Form) phone.waitFor("");
        assertTrue(Phone.text(main).contains("Note: This is Horoscope for Jan 2012."));
        phone.pressButton(1);
        phone.waitFor("Horoscope - 1 January 2012");
    }

    @Test
    public void aFailedDateLookupShowsTheAlert() throws Exception {
        server = Phone.serve(SAMPLES, null);
        // The server is closed before the phone starts, so nothing listens on the port the proxy
        // properties name.
        server.close();
        Vector<String> alerts = new Vector<>();
        // The watcher polls every 5 ms and records the first Alert that the MP3Player shows, since
        // a later screen may replace it.
        Thread watch = new Thread(() -> {
            while (alerts.isEmpty()) {
                MIDlet m = MIDletBridge.getCurrentMIDlet();
                Displayable shown = m instanceof MP3Player ? Display.getDisplay(m).getCurrent() : null;
                if (shown instanceof Alert) {
                    alerts.add(((Alert) shown).getString());
                }
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        // As a daemon thread, a watcher still polling after the join timeout does not keep the JVM
        // alive.
        watch.setDaemon(true);
        watch.start();
        new Phone(true, "SDCard");
        watch.join(5000);
        assertTrue(alerts.toString(), !alerts.isEmpty() && alerts.get(0).startsWith("Error - "));
    }

    /** Copies the sample files, in SAMPLE_FILES' order, into folder under the given names. */
    static void copySamplesAs(File folder, String[] names) throws IOException {
        // names may hold at most four entries; a fifth would make SAMPLE_FILES[i] throw.
        for (int i = 0; i < names.length; i++) {
            Files.copy(new File(SAMPLES, SAMPLE_FILES[i]).toPath(), new File(folder, names[i]).toPath());
        }
    }

    /** Chooses ARIES, waits until the main form shows its name, then opens the 14 March daily. */
    static void chooseAriesAndOpenTheDaily(Phone phone, String whileNotReady) throws Exception {
        phone.choose(0);
        Form main = (Form) phone.waitFor("");
        // whileNotReady is the failure message used if ARIES never heads the form within ten
        // seconds.
        phone.until(whileNotReady, () -> Phone.text(main).startsWith("     ARIES"));
        phone.pressButton(1);
        phone.waitFor("Horoscope - 14 March 2012");
    }
}

/*
 * Downloads the 14 March 2012 samples for LEO before each test, then checks the exact text that
 * each of the main screen's four buttons, and Romance, shows. Texts are compared through
 * Phone.text, which writes one line per StringItem.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The five readings of a sign other than the first, from the sample files of 14 March 2012. */
public class ReadingsTest {

    HoroscopeServer server;
    Phone phone;

    @Before
    public void downloadTheReadingsOfLeo() throws Exception {
        // The date is sent only in the Date header, and the titles below depend on it.
        server = Phone.serve(new File("stubs/horoscope"), "2012-03-14");
        phone = new Phone(true, "SDCard");
        // Index 4 of the sign list is LEO; the first sign, ARIES, is index 0.
        phone.choose(4);
        phone.until("no download", () -> phone.file("SDCard/horoscope/r_3_14.txt").exists());
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    /** The reading shown when the n-th button of the main screen is pressed. */
    String reading(int n, String title) throws Exception {
        // n counts the main screen's buttons from 1: daily, weekly, monthly, yearly.
        phone.pressButton(n);
        return Phone.text(phone.waitFor(title));
    }

    @Test
    public void dailyShowsTheSignsTitleDescriptionAndTheSharedSection() throws Exception {
        assertEquals("Leo - 14 March\n\n"
                + "People notice you today. Use the attention to help someone who needs a hand.\n\n"
                + "Wednesday 14 March 2012. The Moon moves through Capricorn today, a good day for plans and promises that last.\n",
                reading(1, "Horoscope - 14 March 2012"));
        phone.press("Back");
        phone.waitFor("");
    }

    @Test
    public void romanceFromTheDailyReadingAndBackToIt() throws Exception {
        reading(1, "Horoscope - 14 March 2012");
        // The label has a trailing space, and command matches labels exactly.
        phone.press("Romance ");
        assertEquals("Leo in love - 14 March\n\nA grand gesture is not needed. A sincere word will do.\n",
                Phone.text(phone.waitFor("Romantic Horoscope- 14 March 2012")));
        phone.press("Back");
        phone.waitFor("Horoscope - 14 March 2012");
    }

    /** The daily file ends early, in the first sign's reading: Leo's is not there. */
    @Test
    public void aDailyFileCutShortShowsWhatItHolds() throws Exception {
        // This overwrites the file after @Before has waited for the download, so the phone reads
        // the cut file.
        Files.write(phone.file("SDCard/horoscope/d_3_14.txt").toPath(),
                "Shared.*\n*Aries - 14 March*A bold".getBytes());
        // The full daily has five lines: title, empty, description, empty, shared section. Here
        // the first four are empty and only "Shared." remains.
        assertEquals("\n\n\n\nShared.\n", reading(1, "Horoscope - 14 March 2012"));
    }

    @Test
    public void weekly() throws Exception {
        assertEquals("Leo - March, week 2\n\nA creative project takes off. Show your work to someone you trust.\n",
                reading(2, "Weekly Horoscope - March Week 2"));
    }

    @Test
    public void monthly() throws Exception {
        assertEquals("Leo - March 2012\n\nRomance and creativity shine in March. Let yourself play.\n",
                reading(3, "Monthly Horoscope - March 2012"));
    }

    /**
     * The samples hold no yearly file; this text comes from the jar.
     */
    @Test
    public void yearlyFromTheJar() throws Exception {
        assertEquals("2012 puts you in the spotlight. Creative work goes well and may earn more than you expect. "
                + "Romance sparkles in the summer. Guard your time in the autumn and say no to one commitment too many.\n",
                reading(4, "Yearly Horoscope - 2012"));
    }
}

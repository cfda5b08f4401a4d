/*
 * Runs a horoscope MIDlet. After the permission checks it picks a storage folder on the device,
 * reads the current date from an HTTP server's Date header and builds a main form with four period
 * buttons. If any of the four dated text files is missing from the folder, a background thread
 * downloads them; each one is written under a temporary name and renamed once complete, and the
 * buttons are enabled after the last file. Each button reads the stored text for the chosen sign,
 * cuts out that sign's section by counting '*' separators, and shows it in a new form. select_type
 * must set up the date fields, fullStoragePath, mainForm, the buttons and the shared alert before
 * showSelect, processDownload or any reader runs.
 */
import com.sun.lwuit.Button;
import com.sun.lwuit.Command;
import com.sun.lwuit.Component;
import com.sun.lwuit.Font;
import com.sun.lwuit.Form;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.TextArea;
import com.sun.lwuit.animations.CommonTransitions;
import com.sun.lwuit.animations.Transition3D;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.events.FocusListener;
import com.sun.lwuit.layouts.BorderLayout;
import com.sun.lwuit.layouts.CoordinateLayout;
import com.sun.lwuit.plaf.Border;
import com.sun.lwuit.plaf.UIManager;
import com.sun.lwuit.util.Resources;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * MIDlet entry point and the single listener for every command, button press and button focus
 * change in the app; actionPerformed and the focus methods tell sources apart by object identity.
 */
public class MP3Player extends MIDlet implements ActionListener, FocusListener
{
    /**
     * Extension given to each downloaded file when its temporary '.a' copy is renamed;
     * isFileExisted callers and the readers build names with a literal '.txt', so the two must
     * stay equal.
     */
    public static String FILE_EXTENSION = ".txt";
    
    /**
     * Shared error alert: each failure prepends its message to the existing text, separated by a
     * dashed line, so several errors can pile up before the alert is shown.
     */
    private Alert alert;
    /**
     * Zero-based sign position, starting at -1 from constructorMainApp; every reader is called
     * with sign_index + 1, the 1-based sign number.
     */
    public int sign_index;
    /**
     * Set only when select_type remaps a server year of 2011 to January 2012.
     */
    public boolean earlyFlag;
    /**
     * Created in select_type and reused by loadHttpFile to show download errors, so select_type
     * must run before any download starts.
     */
    Label message;

    /**
     * Day of month from calculate_date; it holds 5 from constructorMainApp until a server date is
     * read.
     */
    public int date;
    TextArea aboutWinjit;
    TextArea aboutWinjitText;
    TextArea aboutMarjorieOrr;
    TextArea txtTitle;
    /**
     * Another thread clears this to release the busy-wait at the end of startMainApp; volatile
     * makes that write visible to the spinning thread.
     */
    public static volatile boolean splash_flag = true;
    /**
     * Base folder URL ending in '/', to which file names are appended directly; null if the device
     * reported no file system root.
     */
    private static String fullStoragePath = "";
    static final String storageFolder = "horoscope";

    /**
     * Candidate folders tried in this order by startMainApp; each ends in '/' so file names can be
     * appended.
     */
    private static final String firstDefaultStoragePath = "file:///SDCard/horoscope/";
    private static final String secondDefaultStoragePath = "file:///MemoryStick/horoscope/";
    private static final String thirdDefaultStoragePath = "file:///CFCard/horoscope/";
    
    InputStream is;
    /**
     * Set by select_type when a file is missing, read by showSelect to start processDownload, and
     * cleared on most paths through loadHttpFile.
     */
    public static boolean download_flag = false;
    /**
     * After calculate_date, currentWeek lies in 1..5.
     */
    int currentHour, currentMonth, currentWeek, currentYear;
    int weekMonth; // the month that currentWeek belongs to
    String sign_name;
    String month[];
    /**
     * aboutUs holds either the About form or the permission form, whichever was built last.
     */
    private Form mainForm, frmNameDesc, aboutUs;
    boolean screen_flag, main_flag;
    private Command abt, back, backToMain, backToDaily, cmdEmpty, cmdExit,cmdRomance;
    public List lstNameList;
    Label statusLabel;
    /**
     * b1 to b4 open the daily, weekly, monthly and yearly readings; actionPerformed matches them
     * by event source.
     */
    Button b1, b2, b3, b4;
    static Hashtable configHashTable;
    /**
     * Static, so the first startApp call shows the start screen and every later call goes on to
     * startMainApp.
     */
    static boolean isStartInstanceRunning;

    /**
     * All setup is delegated to constructorMainApp, which also initialises the LWUIT display
     * before any Form is built.
     */
    public MP3Player()
    {
        constructorMainApp();
    }
    
    /**
     * Looks up filename under fullStoragePath. Any failure to open the path, including a security
     * refusal, counts as "does not exist".
     */
    public boolean isFileExisted(String filename)
    {
        boolean isExisted = false;        
        FileConnection filecon = null;
        try
        {               
            // fullStoragePath already ends in '/', so the name is appended directly; if it is
            // null, the concatenation gives a path starting with "null", which fails to open and
            // is reported as missing.
            String path = fullStoragePath + filename;
            filecon = (FileConnection) Connector.open(path, Connector.READ);
            isExisted = filecon.exists();
        }        
        catch(SecurityException se)
        {
            // access to the file was not granted by the user or the device's security rules
        }
        catch(Exception e)
        {
            //some errors which are unable to check
        }
        finally
        {
            try
            {
                if (filecon != null)
                    filecon.close();
            }
            catch(Exception e){}
        }        
        return isExisted;
    }
    /**
     * Returns true only when all four horoscope files for the current date exist in fullStoragePath.
     * The names take the forms d_month_day, r_month_day, w_month_week and m_month. Any file that
     * is missing makes select_type start a download of all four.
     */
    public boolean allFilesExist()
    {
        // check d_month_day.txt file
        if(!isFileExisted("d_" + currentMonth + "_" + date + ".txt"))
            return false;
        // check r_month_day.txt file
        if(!isFileExisted("r_" + currentMonth + "_" + date + ".txt"))
            return false;
         // check w_month_week.txt file
        if(!isFileExisted("w_" + weekMonth + "_" + currentWeek + ".txt"))
            return false;
        // check m_month.txt file
        if(!isFileExisted("m_" + currentMonth + ".txt"))
            return false;
        
        return true; // from here all files are available in the storage folder
    }
    /**
     * Returns true when the folder at path already exists or mkdir succeeds, and false otherwise.
     * On failure it prepends a message to the alert but does not display it. The path must be a
     * directory URL ending in '/'. Example: an SD card folder that is already there returns true
     * without calling mkdir.
     */
    public boolean createFolder(String path)
    {
        FileConnection filecon = null;
        try
        {
            filecon = (FileConnection) Connector.open(path, Connector.READ_WRITE);
            if (!filecon.exists()) //if the folder doesn't existed, then we will create a new folder
            {
                try
                {
                    filecon.mkdir();
                    return true;
                }
                catch (Exception ex3)
                {
                    alert.setString("Error creating the folder at " + path + "\nError message: " + ex3.getMessage() + "\n---------\n" + alert.getString());
                }
            }
            else
            {
                return true;
            }
        }
        catch (Exception ex2)
        {
            alert.setString("Error opening the folder at " + path + "\nError message: " + ex2.getMessage() + "\n---------\n" + alert.getString());
        }
        finally
        {
            try
            {
                if (filecon != null)
                    filecon.close();
            }
            catch (IOException ignore) {}
        }
        // Reached only after an exception, since both success branches return inside the try; the
        // finally block has closed the connection by then.
        return false;
    }
    /**
     * Runs the app proper once permissions are granted. It loads the theme, picks a storage
     * folder, builds the main form through select_type and then waits for splash_flag to clear. If
     * any permission is missing it returns at once and leaves the permission form on screen.
     */
    protected void startMainApp() throws MIDletStateChangeException {
        if (checkPermission() == false) 
        {
            return;
        }
        try {
            // A failed theme load is only printed, and the app continues with whatever theme is
            // already set.
            Resources r = Resources.open("/temp1.res");
            UIManager.getInstance().setThemeProps(r.getTheme("LWUITDefault"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        if(createFolder(firstDefaultStoragePath))
        {
            fullStoragePath = firstDefaultStoragePath;
        }
        else if(createFolder(secondDefaultStoragePath))
        {
            fullStoragePath = secondDefaultStoragePath;
        }
        else if(createFolder(thirdDefaultStoragePath))
        {
            fullStoragePath = thirdDefaultStoragePath;
        }
        else
        {
            fullStoragePath = getFullStoragePath();
            
            // getFullStoragePath returns null only when the device reports no file system roots at
            // all.
            if(fullStoragePath == null)
                alert.setString("Could not get any storages for storing music. You will not be able to save songs downloaded.\n---------\n" + alert.getString());
            else
            {
                if(!createFolder(fullStoragePath)) // create the folder in that storage
                    alert.setString("Couldn't create folder music. Songs can't be saved.\n---------\n" + alert.getString());
            }
        }
        // Each candidate folder is tried in order (SD card, memory stick, CF card), and the first
        // one that already exists or can be created becomes fullStoragePath. Only when all three
        // fail does it fall back to whichever file system root the device reports.
        Display.getDisplay(this).setCurrent(new SplashScreen(this));
        // FOREVER is set before select_type, so the alert stays until dismissed if calculate_date
        // displays it.
        alert.setTimeout(Alert.FOREVER);
        select_type();
        // This busy-waits until another thread sets splash_flag to false, and only then shows the
        // sign list. Because it spins on the calling thread, startMainApp does not return while
        // splash_flag stays true.
        while (splash_flag)
        {
        }
        Display.getDisplay(this).setCurrent(lstNameList);
    }
    /**
     * Shows the sign list, the same screen the backToMain command leads to.
     */
    public void displayList()
    {
       Display.getDisplay(this).setCurrent(lstNameList);
    }

    /**
     * Fills currentHour, currentMonth, currentYear, date, currentWeek and weekMonth from the Date
     * header of an HTTP GET and returns the day of month. Only the header is used; the response
     * body is never read. On any failure the fields keep their earlier values (date 5 and the rest
     * 0 right after constructorMainApp), the alert is shown with the error and date is returned.
     */
    public int calculate_date()
    {    	
        Calendar c = Calendar.getInstance();
        HttpConnection hc = null;
        try
        {
            String dateUrl = "http://www.horoscope-apps.example/tm/BhaktiRaas%2064K/01.%20MAA%20JAGDAMBE%20AMRITVANI.mp3";

            hc = (HttpConnection) Connector.open(dateUrl);
            hc.setRequestMethod(HttpConnection.GET);
            hc.setRequestProperty("User-Agent","Profile/MIDP-2.0 Configuration/CLDC-1.0");

	    // getDate gives milliseconds since the epoch from the response's Date header, or 0 when
	    // the header is absent.
	    Date dt = new Date (hc.getDate());
            c.setTime(dt);
            currentHour = c.get(Calendar.HOUR_OF_DAY);
            // java.util.Calendar months are zero-based, January = 0; the app counts 1..12.
            currentMonth = c.get(Calendar.MONTH) + 1;
            currentYear = c.get(Calendar.YEAR);
	    date = c.get(Calendar.DAY_OF_MONTH);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so this subtracts the weekday
            // number from the day of month. Example: Tuesday the 17th gives 17 - 3 = 14, which is
            // week 2; Saturday the 3rd gives 3 - 7 = -4, which is week 5 of the month before. The
            // largest possible result is 31 - 1 = 30, so the 29-31 branch covers the top end.
            currentWeek = date - c.get(Calendar.DAY_OF_WEEK);
            weekMonth = currentMonth;

            // The intermediate value is bucketed into 7-day weeks: 1-7 gives week 1, 8-14 gives
            // week 2, up to 29-31 giving week 5. For example, 10 becomes week 2. 0 or less gives
            // week 5 of the month before.
            if ( currentWeek >= 1 && currentWeek <= 7) currentWeek = 1;
            else if (currentWeek >= 8 && currentWeek <= 14) currentWeek = 2;
            else if (currentWeek >= 15 && currentWeek <= 21) currentWeek = 3;
            else if (currentWeek >= 22 && currentWeek <= 28) currentWeek = 4;
            else if (currentWeek >= 29 && currentWeek <= 31) currentWeek = 5;
            else if (currentWeek <= 0) {weekMonth = currentMonth == 1 ? 12 : currentMonth - 1; currentWeek = 5;}
		
            System.out.println(date + " " + currentMonth + "  " + currentWeek + "   " + currentYear);
            return date;
        }
        catch (Exception e)
        {
            alert.setString("Error - " + e.getMessage());
            Display.getDisplay(this).setCurrent(alert);
            e.printStackTrace();
            // On failure the alert replaces whatever is on screen, and date still holds its
            // earlier value.
            return date;
        }
        finally
        {
            try
            {
                if (hc != null)
                    hc.close();
            }
            catch(Exception e){}
        }
    }
    private String getFullStoragePath()
    {
        Enumeration drives = FileSystemRegistry.listRoots();
        String root = null;
        while (drives.hasMoreElements())
        {
            root = (String) drives.nextElement();
            if(root.equalsIgnoreCase("sdcard/")) // if we can find a root dir is a sdcard, we choose it first.
                return "file:///" + root + storageFolder + "/";
        }
        if (root == null)
        {
            return null;
        }
        // Falls back to the last root the enumeration produced.
        return "file:///" + root + storageFolder + "/";
    }

    /**
     * Sets screen_flag when the form is wider than 290 pixels; nothing here clears it again.
     */
    public void getFormWidth()
    {
        if (mainForm.getWidth() > 290)
        {
            screen_flag = true;
        }
    }

    /**
     * Handles the exit command first and returns. The other checks form one else-if chain:
     * commands are matched by identity and buttons by their event source. back, backToMain and
     * backToDaily all read "Back" but are separate objects, so each leads to its own screen. Every
     * reader gets sign_index + 1.
     */
    public void actionPerformed(ActionEvent evt)
    {
        if (evt.getCommand() == cmdExit)
	{
	    // A fresh table replaces the one built in startApp and holds the end-of-session keys used
	    // by showAtEnd.
	    configHashTable = new Hashtable();
	    configHashTable.put("appId_end", "YOUR_VSERV_APP_ID");
	    configHashTable.put("showAt", "both");
	    configHashTable.put("viewMandatory_end", "false");
	    // The manager receives this MIDlet and the table; after showAtEnd the handler returns
	    // without checking the other commands.
	    VservManager appWall = new VservManager(this, configHashTable);
            appWall.showAtEnd();
	    return;
	}

	if(evt.getCommand() == cmdRomance)
        {
           // cmdRomance sits on the daily form, so the romance reading is for the same sign.
           getRomanceDescription(sign_index + 1);
        }
	else if (evt.getCommand() == backToMain)
        {
            Display.getDisplay(this).setCurrent(lstNameList);
        }
        else if(evt.getSource().equals(b1))
        {
            getNameDescription(sign_index + 1);
        }
        else if (evt.getCommand() == backToDaily)
        {
            getNameDescription(sign_index + 1);
        }
        else if(evt.getSource().equals(b2))
        {
            getWeekDescription(sign_index + 1);
        }
        else if(evt.getSource().equals(b3))
        {
            getMonthDescription(sign_index + 1);
        }
        else if(evt.getSource().equals(b4))
        {
            getYearDescription(sign_index + 1);
        }
         else if (evt.getCommand() == abt)
        {
            aboutUs();
        }
        else if (evt.getCommand() == back)
        {
            // main_flag chooses between the sign list and mainForm; it is cleared when used, so
            // the next back goes to mainForm.
            if (main_flag)
            {
                main_flag = false;
                Display.getDisplay(this).setCurrent(lstNameList);

            }
            else
            {
                mainForm.show();
            }
        }
    }
    /**
     * Both lifecycle hooks are empty, so pausing or destroying releases nothing here.
     */
    protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {}
    protected void pauseApp() {}
	
    /**
     * Builds mainForm and its controls for the date read by calculate_date and sets download_flag
     * when any needed file is absent. It does not show the form; showSelect does that, so
     * select_type must run before showSelect.
     */
    public void select_type()
    {
        calculate_date();
        message = new Label("");
        // Stays invisible unless the 2011 remap below or a download error puts text on it.
        message.setVisible(false);
        // A server year of 2011 is forced to January 2012 and a notice is shown. Because
        // currentMonth, weekMonth, currentWeek and date are overwritten, the files looked up
        // become d_1_1, w_1_1, m_1 and r_1_1.
        if(currentYear == 2011) // only for transitional month
        {
            currentMonth = 1;
            weekMonth = 1;
            currentWeek = 1;
            date = 1;
            currentYear = 2012;
            earlyFlag = true;
            message.setX(0);
            message.setY(0);
            message.setText("Note: This is Horoscope for Jan 2012.");
            message.getStyle().setBgTransparency(0);
            message.getStyle().setFgColor(0xd00e17);
            message.setSmoothScrolling(false);
            message.setVisible(true);
            message.getStyle().setFont(Font.createSystemFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD,Font.SIZE_SMALL));
            message.startTicker(5,true);
        }
        
        mainForm = new Form("");
        // This must run after mainForm is created. It sets screen_flag when the form is wider than
        // 290 pixels.
        getFormWidth();
        Image image = null;
        Image year = null, month = null, day = null, week = null;
        try
        {
            image = Image.createImage("/mainh.jpg");

            year = Image.createImage("/year.png");
            month = Image.createImage("/month.png");
            day = Image.createImage("/day.png");
            week = Image.createImage("/week.png");
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

	mainForm.getStyle().setBgImage(image,true);
	mainForm.getStyle().setBgTransparency(0);
        // Reads "Please wait." until processDownload replaces it with progress and then with
        // sign_name.
        statusLabel = new Label("Please wait.");
        // The x position is the form width minus half the label width minus 25; y 200 sits above
        // the first button at 325.
        statusLabel.setX(mainForm.getWidth() - statusLabel.getWidth() / 2 - 25);
        statusLabel.setY(200);
        statusLabel.getStyle().setFgColor(0xd00e17);
        statusLabel.getStyle().setBgTransparency(0);

        b1 = new Button(day);
        b1.setAlignment(Component.CENTER);
        b1.setFocusable(true);
        b1.setEnabled(true);
        b1.getStyle().setFgColor(0);
        b1.getStyle().setBgTransparency(0);

        b2 = new Button(week);
        b2.setAlignment(Component.CENTER);
        b2.setFocusable(true);
        b2.setEnabled(true);

        b3 = new Button(month);
        b3.setAlignment(Component.CENTER);
        b3.setFocusable(true);
        b3.setEnabled(true);

        b4 = new Button(year);
        b4.setAlignment(Component.CENTER);
        b4.setFocusable(true);
        b4.setEnabled(true);

        b1.addFocusListener(this);
        b2.addFocusListener(this);
        b3.addFocusListener(this);
        b4.addFocusListener(this);

        // CoordinateLayout places each component at its own setX/setY values, given against the
        // 1000 by 1000 size passed here.
        CoordinateLayout myLayout1 = new CoordinateLayout(1000, 1000);
        mainForm.setLayout(myLayout1);

        // The buttons are stacked 150 apart from 325: b1 at 325, b2 at 475, b3 at 625 and b4 at
        // 775.
        int buttonY = 325; int buttonGap = 150;
        // Each button's x is the form width minus half the button's width.
        b1.setX(mainForm.getWidth() - b1.getWidth() / 2);
        b1.setY(buttonY);
        buttonY = buttonY + buttonGap;
        b2.setX(mainForm.getWidth() - b2.getWidth() / 2);
        b2.setY(buttonY);
        buttonY = buttonY + buttonGap;
        b3.setX(mainForm.getWidth() - b3.getWidth() / 2);
        b3.setY(buttonY);
        buttonY = buttonY + buttonGap;
        b4.setX(mainForm.getWidth() - b4.getWidth() / 2);
        b4.setY(buttonY);

        b1.addActionListener(this);
        b2.addActionListener(this);
        b3.addActionListener(this);
        b4.addActionListener(this);
        
        mainForm.addComponent(statusLabel);
        mainForm.addComponent(message);
        mainForm.addComponent(b1);
        mainForm.addComponent(b2);
        mainForm.addComponent(b3);
        mainForm.addComponent(b4);

        // backToMain in slot 0 returns to lstNameList and abt in slot 1 opens aboutUs; both go
        // through actionPerformed.
        mainForm.addCommand(backToMain, 0);
        mainForm.addCommand(abt, 1);
        mainForm.addCommandListener(this);
        mainForm.setTransitionInAnimator(CommonTransitions.createSlide(CommonTransitions.SLIDE_HORIZONTAL, true, 500));
        
        // All four buttons stay disabled until processDownload enables them after the romance
        // file; download_flag tells showSelect to start that download.
        if(!allFilesExist())
        {
            b1.setEnabled(false);
            b2.setEnabled(false);
            b3.setEnabled(false);
            b4.setEnabled(false);
            System.out.println(false);
            download_flag= true;
        }


    }// end select_type()
    
    /**
     * Shows mainForm and, when select_type found a file missing, starts the background download;
     * the form is repainted first so the wait text is visible.
     */
    public void showSelect()
    {
        mainForm.show();
        if(download_flag == true)
        {
            statusLabel.setText("Please wait");
            mainForm.repaint();
            processDownload();
        }
    }

    /**
     * Runs the downloads on a new thread so the form can repaint and show progress while the
     * network calls block. The thread touches statusLabel, the buttons and mainForm directly.
     */
    public void processDownload()
    {
        new Thread(new Runnable() {
public void run() 
{
  String filename = "";
  String url = "";
  // Files are fetched in a fixed order: daily (i=1), weekly (i=2), monthly (i=3), then romance
  // (i=4). The buttons are re-enabled only after the fourth succeeds or is already there, so the
  // romance file must stay last.
  for(int i=1; i<=4; i++)
  {
    if(i==1) 
     filename = "d_" + currentMonth + "_" + date;
    else if(i==2)
     filename = "w_" + weekMonth + "_" + currentWeek;
    else if(i==3)
     filename = "m_" + currentMonth;
    else if(i==4)
    filename = "r_" + currentMonth + "_" + date;
    // The remote file name matches the local one, so each URL maps to exactly one stored file.
    url = "http://www.horoscope-apps.example/tm/horoscope/J2ME/all/" + filename + ".txt";
    
    FileConnection fileConn = null;
    System.out.println(fullStoragePath + filename + ".txt");
    try 
    {
      // Used only to test whether the finished '.txt' file is already on disk.
      fileConn = (FileConnection)Connector.open(fullStoragePath + filename +".txt");
    } 
    catch (IOException e1) 
    {
      e1.printStackTrace();
    }
    // A missing file is downloaded. An existing one is skipped, and for i == 4 the else-if below
    // enables the buttons instead.
    if (!fileConn.exists())
    {
      
      System.out.println("3");
      FileConnection filecon = null;
      try
      {
        // Data is written to a ".a" file and renamed to ".txt" only after a successful download.
        // isFileExisted and allFilesExist look only for ".txt" names, so a partly written file is
        // never taken as ready.
        filecon = (FileConnection) Connector.open(fullStoragePath + filename +".a");
	// A leftover '.a' file from an earlier interrupted run is deleted so the new download starts
	// from an empty file.
	if (filecon.exists())
        {
          filecon.delete();
	}
        filecon.create(); //create the file
        
        try
        {
          if(loadHttpFile(url, filecon, i))
	  {
             // The fourth file completes the set, so sign_name replaces the status text and the
             // buttons are enabled.
             if(i == 4)
	     {
		statusLabel.setText(sign_name);
                b1.setEnabled(true);
                b2.setEnabled(true);
                b3.setEnabled(true);
                b4.setEnabled(true);
                mainForm.repaint();
	    }
            try
            {
              // rename takes a bare name in the same folder; after it, isFileExisted and the
              // readers can find the file.
              filecon.rename(filename+ MP3Player.FILE_EXTENSION);

            }
            catch(IOException e)
            {
               System.out.println("Error : "+e.getMessage());
               alert.setString("Error : "+e.getMessage());
               Display.getDisplay(MP3Player.this).setCurrent(alert);
               e.printStackTrace();
            }
            // continue moves to the next file, and the finally block below still closes filecon
            // first.
            continue;
         }
	 else
         {
               // After a failed download the partial file is deleted, and control falls through to
               // the return below, ending the thread; if no partial file is there, the loop moves
               // on.
               if(filecon.exists())
               {
		 filecon.delete();
	       }
               else
               {
                 continue;
               }
          }
       }
       catch (Exception e)
       {
            // Any exception during the download drops the partial file and moves on to the next
            // one.
            filecon.delete(); 
            continue;
       }
      }
      catch (Exception e1)
      {
        // A failure to open, delete or create the '.a' file skips this file.
        continue;
      }
      finally
      {
        try
        {
          if (filecon != null)
          {
             filecon.close();
          }
        }
	catch(Exception e)
        {}
      }
     // a failed download whose partial file was deleted stops the remaining downloads
     return;
   } 
   else if (i == 4)
   {
     statusLabel.setText(sign_name);
     b1.setEnabled(true);
     b2.setEnabled(true);
     b3.setEnabled(true);
     b4.setEnabled(true);
     mainForm.repaint();
   }
  }
 }

}).start();
    }

// end processDownload()

    private boolean loadHttpFile(String url, FileConnection filecon, int index)
    {
        int BUFFER_SIZE = 1024;
       	HttpConnection hc = null;
        try
        {
            hc = (HttpConnection)Connector.open(url);
            hc.setRequestMethod(HttpConnection.GET);
            hc.setRequestProperty("User-Agent","Profile/MIDP-2.0 Configuration/CLDC-1.0");
            hc.getDate();
            int status = hc.getResponseCode();
            if(status == HttpConnection.HTTP_OK)
            {
                try
                {
                    is = hc.openInputStream();
                    // getLength returns -1 when the server sends no Content-Length; then the space
                    // check below cannot fail and the unknown-size branch is taken.
                    long len = hc.getLength();
                    // Check for the free disk space
                    if(filecon.availableSize() < len)
                    {
                        // Not enough disk space
                        return false;
                    }
                    DataOutputStream out = null;
                    try
                    {
                        out = filecon.openDataOutputStream();
                        if (len > 0) // Known file size
                        {
                            byte[] buffer = new byte[BUFFER_SIZE];
                            long byteDone = 0; 
                            int byteCount;
                            // The loop stops after len bytes or at end of stream; each read fills
                            // at most 1024 bytes.
                            while (byteDone < len && (byteCount = is.read(buffer)) >= 0)
                            {
                                // OutOfMemoryError is caught before java.lang.Error because it is
                                // a subclass; reversing the two catches would not compile.
                                try{
                                out.write(buffer, 0, byteCount);
                                }
                                catch(OutOfMemoryError e)
                                {
                                    message.setText("Out Of Memory Error: " + e.getMessage());
                                    message.setVisible(true);
                                    mainForm.repaint();
                                    download_flag = false;
                                    return false;
                                }
                                catch(java.lang.Error e)
                                {
                                    message.setText("Error: Disk is full or "+  e.getMessage());
                                    message.setVisible(true);
                                    mainForm.repaint();
                                    download_flag = false;
                                    return false;
                                }
                                catch(Exception e)
                                {
                                    message.setText("Error writing to disk! ");
                                    message.setVisible(true);
                                    mainForm.repaint();
                                    download_flag = false;
                                    return false;
                                }
                                // byteDone counts only bytes actually written, since a failed
                                // write returns before this line.
                                byteDone += byteCount;

                                System.out.println(byteDone);
                            }

                            // Progress is index * 25 percent: 25 after the daily file and 100
                            // after the romance file.
                            if(byteDone == len)
                            {
                                statusLabel.setText("Loading " + (index * 25) + "%");
                                mainForm.repaint();
                                download_flag = false;
                                return true;
                            }
                            else
                            {
                                // A stream that ended before len bytes is reported as a lost
                                // connection.
                                download_flag = false;
                                message.setText("Connection Lost..");
                                message.setVisible(true);
                                System.out.println("Connection Lost..");
                                mainForm.repaint();
                                return false;
                            }
                        }
                        else
                        {
                            // Unknown file size
                            byte[] buffer = new byte[BUFFER_SIZE];
                            long byteDone = 0; int byteCount = 0;
                            while ((byteCount = is.read(buffer)) >= 0)
                            {
                                out.write(buffer, 0, byteCount);
                                byteDone += byteCount;
                            }
                            // This path returns without updating the progress label or
                            // download_flag.
                            return true;
                        }
                    }
                    catch (Exception ex)
                    {
                        // Returning from here still runs the finally block below, which closes
                        // out.
                        return false;
                    }
                    finally
                    {
                        if (out != null)
                        {
                            out.close();
                        }
                    }
                }
                catch(Exception e)
                {
                    message.setText("Error Downloading"+e.getMessage());
                    message.setVisible(true);
                    System.out.println("Error Downloading"+e.getMessage());
                    mainForm.repaint();
                }
                finally
                {
                    // is is the shared field, closed here after each download.
                    if (is != null)
                    {
                        is.close();
                    }
                }
            }
            else
            {
                // Any status other than 200 is reported as a file not found on the server.
                message.setText("Error: Could not find the file on server!");
                message.setVisible(true);
                System.out.println("Error: Could not find the file on server!");
                download_flag = false;
                mainForm.repaint();

            }
        }
        catch (Exception e2)
        {
            download_flag = false;
            message.setText("Error Code 2: " + e2.getMessage());
            message.setVisible(true);
            mainForm.repaint();
        }
        finally
        {
            if (hc != null)
            {
                try
                {
                    hc.close();
                }
                catch(Exception ign) {}
            }
        }
        // Every path that reaches this point has already failed.
        download_flag = false;
        return false;
    } // end loadHttpFile()


/**
 * Reads today's daily file for the 1-based sign index and shows its title, description and the
 * file's shared section in a new form. The file begins with a shared section up to the first '*'.
 * After it, each sign has three '*'-terminated fields; the first two are joined into the title and
 * the third is the description. Example: for "S*A*B*C*D*E*F*", index 2 gives title "DE",
 * description "F" and "S" at the end.
 */
public void getNameDescription(int index)
    {
        // Clears the shared stream field; this method reads through a local variable of the same
        // name declared below.
        frmNameDesc = null;
        is = null;

        // month[currentMonth - 1] needs currentMonth in 1..12, as calculate_date sets it.
        frmNameDesc = new Form("Horoscope - " + date + " " + month[currentMonth - 1] + " " + currentYear);

	StringBuffer common = new StringBuffer();

        StringBuffer title = new StringBuffer();
        StringBuffer desc = new StringBuffer();

        String fileName = "d_" + currentMonth + "_" + date + ".txt";
        FileConnection filecon = null;
        try
        {
            filecon = (FileConnection) Connector.open(fullStoragePath + fileName);
        }
        catch (IOException e1)
        {
            e1.printStackTrace();
        } 
        InputStream is = null;
        try
        {
            is = filecon.openInputStream();
        }
        catch (IOException e1)
        {
            e1.printStackTrace();
        }

        try
        {
	    common = new StringBuffer();
		while(true)
		{
                // Reads byte by byte; the shared section ends at the first '*' or at end of file.
                int chr = is.read();
                if(chr == '*' || chr == -1) break;
                // Bytes 145 and 146 become an apostrophe and 150 a space; every other byte is cast
                // straight to a char, one char per byte.
                if (chr == 145 || chr == 146)
                {
                    chr = '\'';
                }
                if(chr == 150)
                {
                        chr = ' ';
                }
                common.append((char)chr);
		}

		// After the '*' ending the shared section, each sign takes three '*'.
		// Example: index 3 skips 6 '*'.
		int count = 0;
                int chr = 0;
		while(chr != -1 && count < (index - 1) * 3)
		{
                chr = is.read();
                if(chr == '*') count = count + 1;
		   
		}

		int temp_count = 0;
                // Collects everything up to the next two '*' into the title and drops the stars
                // themselves.
                while(chr != -1 && temp_count < 2)
		{
                chr = is.read();
                if (chr == 145 || chr == 146)
                {
                    chr = '\'';
                }
                if(chr == 150)
                {
                        chr = ' ';
                }

               if(chr == '*') 
                   temp_count = temp_count + 1;
                   else if (chr != -1)
                     title.append((char)chr);
		}


                
                // The description runs to the following '*' or to end of file.
                while ((chr = is.read()) != '*' && chr != -1)
                {
                    if (chr == 145 || chr == 146)
                    {
                        chr = '\'';
                    }
                    if(chr == 150)
                    {
                        chr = ' ';
                    }
                    desc.append((char) chr);
                }


        }
        catch (Exception e)
        {
            // A read failure still leads to the form below, showing whatever text was gathered.
            System.out.println("Unable to create stream");
        }

        try
        {
            txtTitle = new TextArea("");
	    txtTitle.getStyle().setBgTransparency(0xff);
            txtTitle.setAlignment(Component.CENTER);
            txtTitle.setEditable(false);
            txtTitle.getStyle().setBgColor(0xffffff);
            txtTitle.getStyle().setFgColor(0);

            BorderLayout myLayout1 = new BorderLayout();
            frmNameDesc.setLayout(myLayout1);
            
            // trim strips whitespace around each part, and blank lines separate the parts.
            txtTitle.setText(title.toString().trim() + "\n\n" + desc.toString().trim() + "\n\n" + common.toString().trim() );

            frmNameDesc.addComponent(BorderLayout.CENTER, txtTitle);
            frmNameDesc.addCommand(back, 0);
            frmNameDesc.addCommand(cmdRomance, 1);
            frmNameDesc.addCommandListener(this);
            frmNameDesc.setTransitionInAnimator(CommonTransitions.createFade(800));
            frmNameDesc.show();
            common = null;
            title = null;
            desc = null;
            try
            {
                is.close();
                filecon.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            // The buffers are released and System.gc is requested once the form is shown.
            System.gc();
        } catch (Exception e) {
    
        }
    }
   
/**
 * The romance file has no shared section and, like the weekly file, uses three '*' per sign.
 * Example: index 3 skips 6 '*' before its title.
 */
public void getRomanceDescription(int index)
    {
        frmNameDesc = null;

        frmNameDesc = new Form("Romantic Horoscope- " + date + " " + month[currentMonth - 1] + " " + currentYear);

        StringBuffer title = new StringBuffer();
        StringBuffer desc = new StringBuffer();

        String fileName = "r_" + currentMonth + "_" + date + ".txt";
        FileConnection filecon = null;
        try
        {
            filecon = (FileConnection) Connector.open(fullStoragePath + fileName);
        }
        catch (IOException e1)
        {
            e1.printStackTrace();
        }
        InputStream is = null;
        try
        {
            is = filecon.openInputStream();
        }
        catch (IOException e1)
        {
            e1.printStackTrace();
        }
        try
        {
        int count = 0;
        int chr = 0;
                // If the file has fewer stars than expected, read returns -1 and each loop ends,
                // leaving title and desc as far as they were read.
                while(chr != -1 && count < (index - 1) * 3)
		{
                chr = is.read();
                if(chr == '*') count = count + 1;

		}

		
		int temp_count = 0;
                while(chr != -1 && temp_count < 2)
		{
                chr = is.read();
                if (chr == 145 || chr == 146)
                {
                    chr = '\'';
                }
                if(chr == 150)
                {
                        chr = ' ';
                }

                if(chr == '*')
                    temp_count = temp_count + 1;
                   else if (chr != -1)
                     title.append((char)chr);
		}


                
                while ((chr = is.read()) != '*' && chr != -1)
                {
                    if (chr == 145 || chr == 146)
                    {
                        chr = '\'';
                    }
                    if(chr == 150)
                    {
                        chr = ' ';
                    }
                    desc.append((char) chr);
                }
            
        }
        catch (Exception e)
        {
            System.out.println("Unable to create stream");
        }


            // The romance form is built even when reading failed and shows whatever title and
            // description were collected.
            txtTitle = new TextArea("");
            txtTitle.setAlignment(Component.CENTER);
            txtTitle.setEditable(false);
            txtTitle.getStyle().setBgColor(0xffffff);
            txtTitle.getStyle().setFgColor(0);

            BorderLayout myLayout1 = new BorderLayout();
            frmNameDesc.setLayout(myLayout1);

            txtTitle.setText( title.toString().trim() + "\n\n" + desc.toString().trim());

            frmNameDesc.addComponent(BorderLayout.CENTER, txtTitle);
            // backToDaily reopens the daily reading for the same sign; cmdEmpty fills the second
            // slot with a blank label.
            frmNameDesc.addCommand(backToDaily, 0);
            frmNameDesc.addCommand(cmdEmpty, 1);
            frmNameDesc.addCommandListener(this);
            frmNameDesc.setTransitionInAnimator(CommonTransitions.createFade(800));
            frmNameDesc.show();
            try 
            {
                is.close();
                filecon.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        title = null;
        desc = null;
        System.gc();

    }

    /**
     * Shows the weekly reading for the 1-based sign index from w_weekMonth_currentWeek, with three
     * '*'-terminated fields per sign and no shared section. weekMonth, not currentMonth, names
     * both the file and the form title, so a week that began in the month before shows that
     * month's week 5.
     */
    public void getWeekDescription(int index)
    {
        frmNameDesc = null;
        is = null;
        frmNameDesc = new Form("Weekly Horoscope - " + month[weekMonth - 1] + " Week " + currentWeek);
        StringBuffer title = new StringBuffer();
        StringBuffer desc = new StringBuffer();


        String fileName = "w_" + weekMonth + "_" + currentWeek + ".txt";
        FileConnection filecon = null;
        try
        {
            filecon = (FileConnection) Connector.open(fullStoragePath + fileName);
        }
        catch (IOException e1)
        {
            e1.printStackTrace();
        }

        InputStream is = null;
        try
        {
            is = filecon.openInputStream();
        }
        catch (IOException e1)
        {
            e1.printStackTrace();
        }
        try
        {

		int count = 0;
                int chr = 0;
		while(chr != -1 && count < (index - 1) * 3)
		{
                chr = is.read();
                if(chr == '*') count = count + 1;
                   
		}

		int temp_count = 0;
                while(chr != -1 && temp_count < 2)
		{
                chr = is.read();
                if (chr == 145 || chr == 146)
                {
                    chr = '\'';
                }
                if(chr == 150)
                {
                        chr = ' ';
                }

               if(chr == '*') 
                   temp_count = temp_count + 1;
                   else if (chr != -1)
                     title.append((char)chr);						
		}



                
                while ((chr = is.read()) != '*' && chr != -1)
                {
                    if (chr == 145 || chr == 146)
                    {
                        chr = '\'';
                    }
                    if(chr == 150)
                    {
                        chr = ' ';
                    }
                    desc.append((char) chr);
                }


        }
        catch (Exception e)
        {
            System.out.println("Unable to create stream");
        }

            txtTitle = new TextArea("");
            txtTitle.setAlignment(Component.CENTER);
            txtTitle.setEditable(false);
            txtTitle.getStyle().setBgColor(0xffffff);
            txtTitle.getStyle().setFgColor(0);

            BorderLayout myLayout1 = new BorderLayout();
            frmNameDesc.setLayout(myLayout1);

            txtTitle.setText( title.toString().trim() + "\n\n" + desc.toString().trim());

           frmNameDesc.addComponent(BorderLayout.CENTER, txtTitle);
            // back leads through main_flag to the sign list or to mainForm.
            frmNameDesc.addCommand(back, 0);
            frmNameDesc.addCommand(cmdEmpty, 1);
            frmNameDesc.addCommandListener(this);
            frmNameDesc.setTransitionInAnimator(CommonTransitions.createFade(800));
            frmNameDesc.show();
            try
            {
                is.close();
                filecon.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
       title = null;
       desc = null;
       System.gc();
    }
    /**
     * Shows the monthly reading for the 1-based sign index from m_currentMonth; the layout and
     * parsing match the weekly file, three '*' per sign with the first two fields forming the
     * title.
     */
    public void getMonthDescription(int index)
    {
       frmNameDesc = null;
       is = null;
        frmNameDesc = new Form("Monthly Horoscope - " + month[currentMonth - 1] + " " + currentYear);
       StringBuffer title = new StringBuffer();
       StringBuffer desc = new StringBuffer();


        String fileName = "m_" + currentMonth + ".txt";
        FileConnection filecon = null;
        try
        {
            filecon = (FileConnection) Connector.open(fullStoragePath + fileName);
        }
        catch (IOException e1)
        {
            e1.printStackTrace();
        }
        InputStream is = null;
        try
        {
            is = filecon.openInputStream();
        }
        catch (IOException e1)
        {
            e1.printStackTrace();
        }

        try
        {

		int count = 0;
                int chr = 0;
		while(chr != -1 && count < (index - 1) * 3)
		{
                chr = is.read();
                if(chr == '*') count = count + 1;
		   
		}

	
		int temp_count = 0;
                
		while(chr != -1 && temp_count < 2)
		{
                chr = is.read();
                if (chr == 145 || chr == 146)
                {
                    chr = '\'';
                }
                if(chr == 150)
                {
                        chr = ' ';
                }

               if(chr == '*') 
                   temp_count = temp_count + 1;
                   else if (chr != -1)
                     title.append((char)chr);
		}


                
                while ((chr = is.read()) != '*' && chr != -1)
                {
                    if (chr == 145 || chr == 146)
                    {
                        chr = '\'';
                    }
                    if(chr == 150)
                    {
                        chr = ' ';
                    }
                    desc.append((char) chr);
                }


        }
        catch (Exception e)
        {
            System.out.println("Unable to create stream");
        }

            txtTitle = new TextArea("");
            txtTitle.setAlignment(Component.CENTER);
            txtTitle.setEditable(false);
            txtTitle.getStyle().setBgColor(0xffffff);
            txtTitle.getStyle().setFgColor(0);

            BorderLayout myLayout1 = new BorderLayout();
            frmNameDesc.setLayout(myLayout1);

            txtTitle.setText( title.toString().trim() + "\n\n" + desc.toString().trim());

            frmNameDesc.addComponent(BorderLayout.CENTER, txtTitle);
            frmNameDesc.addCommand(back, 0);
            frmNameDesc.addCommand(cmdEmpty, 1);
            frmNameDesc.addCommandListener(this);
            frmNameDesc.setTransitionInAnimator(CommonTransitions.createFade(800));
            frmNameDesc.show();
            try
            {
                    is.close();
                    filecon.close();
            }
            catch (IOException e)
            {
                    e.printStackTrace();
            }
          title = null;
          desc = null;
          System.gc();
    }
    /**
     * Reads the yearly text from a resource bundled with the app, /y_N.txt, where N is sign_index
     * + 1 rather than the index argument; actionPerformed passes that same value. The whole
     * resource is the reading, so no '*' parsing is done.
     */
    public void getYearDescription(int index)
    {
        frmNameDesc = null;
        frmNameDesc = new Form("Yearly Horoscope - " + currentYear);
        StringBuffer desc = new StringBuffer();

        // The leading '/' makes getResourceAsStream look the name up from the root of the
        // application's resources.
        String fileName = "/y_" + (sign_index + 1) + ".txt";

        InputStream is = this.getClass().getResourceAsStream(fileName);
        try
        {
            int chr;

		while ((chr = is.read()) != -1)
                {
                    if (chr == 145 || chr == 146)
                    {
                        chr = '\'';
                    }
                    if(chr == 150)
                    {
                        chr = ' ';
                    }
                    desc.append((char) chr);
                }


        }
        catch (Exception e)
        {
            System.out.println("Unable to create stream");
        }

            txtTitle = new TextArea("");
            txtTitle.setAlignment(Component.CENTER);
            txtTitle.setEditable(false);
            txtTitle.getStyle().setBgColor(0xffffff);
            txtTitle.getStyle().setFgColor(0);

            BorderLayout myLayout1 = new BorderLayout();
            frmNameDesc.setLayout(myLayout1);

            txtTitle.setText(desc.toString().trim());

            frmNameDesc.addComponent(BorderLayout.CENTER, txtTitle);
            frmNameDesc.addCommand(back, 0);
            frmNameDesc.addCommand(cmdEmpty, 1);
            frmNameDesc.addCommandListener(this);
           frmNameDesc.setTransitionInAnimator(CommonTransitions.createFade(800));
            frmNameDesc.show();
            try
            {
                is.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        desc = null;
        System.gc();
    }
    
    /**
     * Builds and shows the About form with fixed text each time it is called; back leaves it
     * through the same main_flag logic as the reading forms.
     */
    public void aboutUs()
    {
        aboutMarjorieOrr = new TextArea("\nAbout Helen Marsh\n" + "\n" + "Helen Marsh, a Celtic Virgo - an odd mix of mystic and hugely practical. Helen Marsh has an M.A. (Hons) in English Literature and Philosophy from Glasgow University, and was a current affairs journalist, award-winning BBC TV documentary producer and then a \"psychotherapist. She has a worldwide following for her astrology columns, and broadcasts on radio and television. "+
                "Her books include 'The Astrological History of the World,' 'Lovers Guide' \"and 'Star Quality\" and the about-to-be published \"Starting from Scratch: A Speed Course in the Basics of Astrology,' Her passions include \n" +
                "1) Current Affairs Astrology\n" +
                "2) Helping people understand themselves at a soul and psyche level so they can live more fulfilled lives\n" +
                "3) Promoting astrology as a vital \"and undervalued information tool about people, politics and the planet. \n"+
                "\n" +
                "People Speak\n"+
                "\n" +
                "I have always followed Helen's predictions as they appear in a newspaper in India. But now I can lay my hands on detailed readings from Helen, wow. Can't wait. - \nArjun Mehta, Bengaluru, India.\n\n" +
                "Helen's readings are fantastic, she is better than all the stuff around. Fantastic. - \nTom, London, UK.\n\n" +

                "Its that time of the year, to look ahead, to leave behind the past. A time for new beginnings and a time to ponder about what lies ahead in 2012."+
                "\n\n"+
                "About ASTRO 2011\nASTRO 2012, is a wow, must have app by Acme Apps and has Astro predictions by none other than Helen Marsh.\n" +
                "\nShe is popular, famous and is a renowned name in this field. Millions across the world trust Helen's predictions and we've brought you the stuff 2012 is made of, right from her readings.\n"+
                "\n" +
                "What predictions does Astro 2012 have?\\nn"+
                "1. General 2012, how does the year overall look for you\n"+
                "2. 2012 in terms of\n" +
                "    a)  Family\n" +
                "    b)  Cash\n" +
                "    c)  Career\n" +
                "    d)  Health\n"+
                "3. Love readings\n" +
                "4. Daily, Weekly & Monthly predictions\n" +
                "\n" +
                "About Acme Apps - \n" +
                "Acme Apps is a Premium application developer on the mobility platform. Acme Apps over a period of time has evolved as a leading mobile application development organization in the consumer as well as the enterprise space."+
                " Acme Apps along with its partners have brought over some exclusive application on the mobility platform.");
        aboutMarjorieOrr.setEditable(false);
        aboutMarjorieOrr.setSmoothScrolling(false);
        aboutMarjorieOrr.getStyle().setBgColor(0xffffff);
        aboutMarjorieOrr.getStyle().setFgColor(0);
        aboutUs = new Form("About Us");
        BorderLayout myLayout1 = new BorderLayout();
        aboutUs.setLayout(myLayout1);

        aboutUs.addComponent(BorderLayout.CENTER, aboutMarjorieOrr);
        aboutUs.addCommand(back, 0);
        aboutUs.addCommand(cmdEmpty, 1);
        aboutUs.addCommandListener(this);
        aboutUs.setTransitionInAnimator(Transition3D.createFlyIn(800));
        aboutUs.show();
    }
    /**
     * Returns true only when file read, file write and HTTP access are all allowed. Otherwise it
     * shows a form explaining how to grant them and returns false, and startMainApp stops there.
     */
    private boolean checkPermission() {
        /*Opening the connections triggers the permission requests*/
        try {
            HttpConnection con = (HttpConnection) Connector.open("http://www.google.com");
            // getFullStoragePath may return null, in which case open throws and the catch below
            // absorbs it like any other failure here.
            FileConnection filecon = (FileConnection) Connector.open(getFullStoragePath(), Connector.READ_WRITE);
            con.close();
            filecon.close();
        } catch (Exception ignore) {
        } catch (Error ignore) {
        }

        // MIDlet.checkPermission returns 1 when allowed, 0 when denied and -1 when the answer
        // depends on the user, so only three 1s reach a sum of 3. Example: 1 + 1 + -1 = 1, which
        // shows the permission form.
        int checkPermissions = this.checkPermission("javax.microedition.io.Connector.file.read")
                + this.checkPermission("javax.microedition.io.Connector.file.write")
                + this.checkPermission("javax.microedition.io.Connector.http");
        if (checkPermissions < 3) {
            aboutWinjitText = new TextArea("This app needs read/write data and Internet connection permissions to work properly. Please exit and go to "
                    + "Home Screen > Menu > Applications > App.Manager > Select this app in the app list > Options > Application access > for each permission"
                    + " in the list, set it to 'Always Allowed'. Note some phones may have different ways for doing this.");
            aboutWinjitText.setAlignment(Component.CENTER);
            aboutWinjitText.setEditable(false);
            aboutWinjitText.getStyle().setBgColor(0xffffff);
            aboutWinjitText.getStyle().setFgColor(0);
            // The permission form reuses the aboutUs field.
            aboutUs = new Form("Request permissions");
            BorderLayout myLayout1 = new BorderLayout();
            aboutUs.setLayout(myLayout1);

            aboutUs.setCyclicFocus(false);
            aboutUs.setFocusable(false);

            aboutUs.addComponent(BorderLayout.CENTER, aboutWinjitText);
            // cmdExit here leads to the exit handling at the top of actionPerformed.
            aboutUs.addCommand(cmdExit, 0);
            aboutUs.addCommand(back, 1);
            aboutUs.addCommandListener(this);
            aboutUs.setTransitionInAnimator(Transition3D.createCube(1000, true));
            aboutUs.show();
            return false; // don't start app since no permissions yet
        }
        return true;

    }

    /**
     * Draws a line border of thickness 1 on whichever of b1 to b4 gained focus; focusLost sets
     * thickness 0, so only the focused button is outlined.
     */
    public void focusGained(Component cmp)
    {
        if(cmp.equals(b1))
        {
           b1.getStyle().setBorder(Border.createLineBorder(1));
            b1.repaint();
            
        }
        else if(cmp.equals(b2))
        {
            b2.getStyle().setBorder(Border.createLineBorder(1));
            b2.repaint();
        }
        else if(cmp.equals(b3))
        {
            b3.getStyle().setBorder(Border.createLineBorder(1));
            b3.repaint();
        }
        else if(cmp.equals(b4))
        {
            b4.getStyle().setBorder(Border.createLineBorder(1));
            b4.repaint();
        }

    }

    public void focusLost(Component cmp)
    {
        if(cmp.equals(b1))
        {
            b1.getStyle().setBorder(Border.createLineBorder(0));
            b1.repaint();
        }
        else if(cmp.equals(b2))
        {
            b2.getStyle().setBorder(Border.createLineBorder(0));
            b2.repaint();
        }
        else if(cmp.equals(b3))
        {
            b3.getStyle().setBorder(Border.createLineBorder(0));
            b3.repaint();
        }
        else if(cmp.equals(b4))
        {
            b4.getStyle().setBorder(Border.createLineBorder(0));
            b4.repaint();
        }

    }

    /**
     * Sets each field to its starting value before startApp runs; the three Back commands are
     * distinct objects so actionPerformed can tell them apart. The LWUIT display is initialised
     * last, and that must happen before any LWUIT Form is created.
     */
    public void constructorMainApp() {

        alert = new Alert("Error", "", null, AlertType.WARNING);

        sign_index = -1;

        earlyFlag = false;
        // date starts at 5 and the other date fields at 0 until calculate_date replaces them.
        date = 5;
        is = null;
        currentHour = 0;
        currentMonth = 0;
        currentWeek = 0;
        currentYear = 0;

        sign_name = "";
        // Indexed by month number minus one, so it needs month values in 1..12.
        month = new String[]{
            "January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};

        screen_flag = false;
        main_flag = false;

        abt = new Command("About Us");
        back = new Command("Back");
        backToMain = new Command("Back");
        backToDaily = new Command("Back");
        cmdEmpty = new Command("");
        cmdExit = new Command("Exit");
	cmdRomance = new Command("Romance ");


        com.sun.lwuit.Display.init(this);

    }

    /**
     * The first call builds a manager from configHashTable, calls showAtStart on it and returns;
     * because the static isStartInstanceRunning is then set, every later call runs startMainApp
     * instead.
     */
    protected void startApp() throws MIDletStateChangeException {
        if(isStartInstanceRunning)
        {
            startMainApp();
            return ;
        }
        isStartInstanceRunning = true;
	// The start table holds the start-of-session keys; actionPerformed later replaces it for the
	// exit screen.
	configHashTable = new Hashtable();
        configHashTable.put("showAt", "both");
        configHashTable.put("appId_start", "YOUR_VSERV_APP_ID");
        configHashTable.put("viewMandatory_start", "false");
        VservManager appWall = new VservManager(this, configHashTable);
        appWall.showAtStart();
    }

}

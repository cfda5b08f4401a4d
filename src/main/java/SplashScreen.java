/*
 * Shows a full-screen splash image chosen by screen width, and builds the shared twelve-entry sign
 * list on MP3Player that the app uses next. That list's commands come back to commandAction here,
 * which either builds the exit ad configuration, stores the chosen sign on MP3Player and calls
 * showSelect, or opens the about page. Showing the canvas starts a one-shot 500 ms timer, and
 * dismiss, reached from that timer or from input, cancels the Timer for good.
 */
import java.io.IOException;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

/**
 * Full-screen canvas that clears MP3Player.splash_flag 500 ms after showing, or on any key or
 * pointer press.
 */
public class SplashScreen extends Canvas implements CommandListener {

 private MP3Player mp3Player;
 private Timer timer = new Timer();

 public SplashScreen(MP3Player mp3Player) {
  this.mp3Player = mp3Player;
  this.setFullScreenMode(true);
  // The list is built in the constructor so it exists before the splash is dismissed and
  // commandAction can use it.
  getLstNameList();
 }
 /**
  * The leading spaces stay in the status label text and in sign_name, but list entries use the
  * trimmed names.
  */
 String names[] = {"     ARIES","    TAURUS","    GEMINI","    CANCER",
 "       LEO","     VIRGO","     LIBRA",
 "    SCORPIO","SAGITTARIUS","   CAPRICON",
 "   AQUARIUS","     PISCES" };
 private Command cmdPlay = new Command("OK", Command.ITEM, 0);
 private Command cmdExit = new Command("Exit ", Command.BACK, 2);
 private Command cmdAboutUs = new Command(" About Us", Command.ITEM, 1);

 // ad manager configuration shown on exit
 static Hashtable configHashTable;
  
 public List getLstNameList() {
    Image img=null;
  // Only the first call fills the list; later calls return the existing list unchanged.
  if (mp3Player.lstNameList == null) {
   mp3Player.lstNameList = new List(" Select Sign", List.IMPLICIT);
   mp3Player.lstNameList.setFitPolicy(Choice.TEXT_WRAP_OFF);
   for (int i = 0; i < names.length; i++) {
      try{
       // Entry i loads /(i+1).png, so PISCES at i = 11 loads /12.png. If loading fails, img keeps
       // the previous entry's image, or null for the first entry.
       img = Image.createImage(getClass().getResourceAsStream("/"+(i + 1) + ".png"));
      }catch(IOException ioException){
       ioException.printStackTrace();
      }
    mp3Player.lstNameList.append(" " + names[i].trim(), img);
    mp3Player.lstNameList.setSelectedIndex(i, false);
   }
   mp3Player.lstNameList.setSelectCommand(cmdPlay);
   mp3Player.lstNameList.addCommand(cmdAboutUs);
   mp3Player.lstNameList.addCommand(cmdExit);
   mp3Player.lstNameList.setCommandListener(this);
  }
  return mp3Player.lstNameList;
 }

 protected void keyPressed(int keyCode) {
  dismiss();
 }

 protected void paint(Graphics g) {
  
  // background color of the splash screen
    Image img = null;
       g.setColor(234,136,27);
       g.fillRect(0,0,getWidth(),getHeight());    

            
    // Widths below 290 pick 240 and widths above 300 pick 320. Widths from 290 through 300 pick 0,
    // so only the orange fill is drawn.
    int splashImageSize = getWidth() < 290 ? 240 : (getWidth() > 300 ? 320 : 0);
    if (splashImageSize == 240) {
     try {
      img = Image.createImage(getClass().getResourceAsStream("/Splash Screen_240x320.jpg"));
     } catch (Exception e) {
      
     }
     g.drawImage(img, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
    } else if (splashImageSize == 320) {
     try {
      img = Image.createImage(getClass().getResourceAsStream("/Splash Screen_320x480.jpg"));
     } catch (Exception e) {
      
     }

     g.drawImage(img, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
    }
 }

 protected void pointerPressed(int x, int y) {
  dismiss();
 }

 protected void showNotify() {
  try {
   // A cancelled Timer cannot schedule again, so a showNotify after dismiss lands in the catch and
   // starts no countdown.
   timer.schedule(new CountDown(this), 500);
  } catch (IllegalStateException ise) {
   ise.getMessage();
  }
 }

 private void dismiss() {
  MP3Player.splash_flag = false;

  // Cancelling drops the pending CountDown, so an early key press does not lead to a second
  // dismiss.
  timer.cancel();
 }

 public void commandAction(Command command, Displayable displayable) {
	 
	 if (command == cmdExit) {
		   // A fresh table is built on every Exit and kept in the static field.
		   configHashTable = new Hashtable();
		configHashTable.put("appId_end", "YOUR_APP_ID");
		configHashTable.put("showAt" ,"both");
		configHashTable.put("viewMandatory_end", "false");
		new VservManager(mp3Player,configHashTable).showAtEnd();
  } else
  if (command == cmdPlay) {
   
   // The list index matches the names index because the entries were appended in the same order.
   mp3Player.sign_index = mp3Player.lstNameList.getSelectedIndex();
   mp3Player.statusLabel.setText(names[mp3Player.sign_index]);
   mp3Player.sign_name = names[mp3Player.sign_index];
   mp3Player.showSelect();
  } else if (command == cmdAboutUs) {
   mp3Player.main_flag = true;
   mp3Player.aboutUs();
  }
 }

 // dismisses the splash screen after a short delay
 private static class CountDown extends TimerTask {

  final SplashScreen splashScreen;

  private CountDown(final SplashScreen splashScreen) {
   this.splashScreen = splashScreen;
  }

  public void run() {
   // This runs on the Timer's background thread, not the UI thread.
   splashScreen.dismiss();
  }
 }
}

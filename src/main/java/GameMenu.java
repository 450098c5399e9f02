/*
 * Runs the game's front-end screens as a state machine keyed on the static menuStatus byte.
 * keyPressed changes the selection or the screen for the current state. setMenuStatus stores a new
 * state and runs that state's entry setup. paint sends each frame to the draw routine for the
 * current state. Selection and scroll positions are shared with the canvas through
 * gc.gcon.menuSelectStep and the gc.gs line counters, so the entry setup must run before the
 * screen that reads them is painted. The timed screens advance logoStep and logoCount from paint,
 * using frame counts or the system clock. gc.rm.loadFlag being 1 turns on the restart and continue
 * prompts.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameMenu {
	/**
	 * Positions in menu_text_main are the values menuIndex walks through. drawMenuScreen takes
	 * entries 0, 1 and 2 as titles for the new-game, load and option screens, and menu_text_sub
	 * entries 0 and 1 for the help and info screens.
	 */
	String[] menu_text_main = { "New Game", "Load Game", "Option", "Help",
			"Exit" },
			menu_text_sub = { "Help", "About"};
	String menu_text_closeRsoft = "CLOSE:SOFT",
			menu_text_pressAnyKey = "PressAnyKey..";

	static Font fontLargeITALIC = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_ITALIC, Font.SIZE_LARGE);
	static Font fontLargeBOLD = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
			Font.SIZE_LARGE);

	/**
	 * Static, so every method uses the canvas passed to the most recently constructed menu.
	 */
	static Game_Canvas gc;
	/**
	 * Holds one of the GameMenuDefine.M_ constants. A few transitions assign it directly and so
	 * skip the entry setup in setMenuStatus.
	 */
	static byte menuStatus;
	/**
	 * Highlighted main-menu row, kept in 0..menu_text_main.length-1 by the wrapping in keyPressed.
	 */
	static byte menuIndex = 0;

	/**
	 * Phase of the current animated screen. Each draw routine interprets it with its own switch.
	 */
	static byte logoStep = 0;
	/**
	 * Frame counter for the logo screen, countdown for the intro phases, and elapsed tenths of a
	 * second for the scrolling text screens.
	 */
	static int logoCount = 0;
	static long startTime = 0;

	/**
	 * On the new-game screen, true means the restart prompt is showing. On the story screen it
	 * makes the jump to M_ADDIMG2 happen only once, whether triggered by a key or by the scroll.
	 */
	static boolean okKeyPressed = false;
	static boolean selectBarFlag = false;
	/**
	 * While true, the main menu shows a notice instead of its rows, and the next key press only
	 * clears the flag.
	 */
	static boolean editFlag = false;
	/**
	 * One string with fields separated by '|'. setMenuStatus lays it out with calculText when
	 * M_INFO is entered, and drawMenuScreen draws it with the same 87 by 106 size.
	 */
	final static String[] menuString = { "\'DragonEyes\'" +
	"|" +
	"Version 1.0" +
	"|" +
	"Published by Example Soft." +
	"|" +
	"Developed by Example Soft" +
	"|" +
	"Copyright 2006, Example Soft." +
	"|" +
	"All rights reserved." +
	"|" +
	"For support, please contact support@examplesoft.example." };

	/**
	 * Holds five images on the intro screen and one on the logo screen. Null means nothing is
	 * loaded, and both screens null it out to drop the images.
	 */
	static Image imgHappyLogo[] = null;

	GameMenu(Game_Canvas gc) {
		this.gc = gc;
	}

	/**
	 * Each action accepts a positive key code and a negative one, for example 50 or -1 to move up
	 * and 56 or -2 to move down. Codes not listed for the current screen are ignored.
	 */
	public void keyPressed(int key) {
		switch (menuStatus) {
		case GameMenuDefine.M_TITLE:
			// title screen: any key opens the main menu
			if(Game_Canvas.rm.loadFlag == 1)
				menuIndex = GameMenuDefine.M_MENU_CONTINUE;
			// setMenuStatus(M_MENU) also requests a buffer rebuild and restarts sound 0 with its
			// second argument true.
			setMenuStatus(GameMenuDefine.M_MENU);
			break;
		case GameMenuDefine.M_MENU:
			// The key that dismisses the notice does nothing else.
			if (editFlag) {
				editFlag = false;
				return;
			}
			switch (key) {
			case 50:
			case -1:
				// Wraps from the top row to the bottom: from row 0 it becomes 5 - 1 = 4.
				menuIndex--;
				selectBarFlag = false;
				if (menuIndex < 0)
					menuIndex = (byte) (menu_text_main.length - 1);
				break;
			case 56:
			case -2:
				menuIndex++;
				selectBarFlag = false;
				if (menuIndex >= menu_text_main.length)
					menuIndex = 0;
				break;
			case 53:
			case -5:
				// 53 or -5 acts on the highlighted row.
				switch (menuIndex) {
				case GameMenuDefine.M_MENU_NEWGAME:
					setMenuStatus(GameMenuDefine.M_NEWSAVE);
					break;
				case GameMenuDefine.M_MENU_CONTINUE:
					gc.gcon.menuSelectStep = 0;
					// The current time is stored in gcon.checkTime before the load screen opens.
					gc.gcon.checkTime = gc.gcon.getIntTime(false);
					setMenuStatus(GameMenuDefine.M_LOAD);
					break;
				case GameMenuDefine.M_MENU_CONFIG:
					setMenuStatus(GameMenuDefine.M_OPTION);
					break;
				case GameMenuDefine.M_MENU_HELP:
					setMenuStatus(GameMenuDefine.M_HELP_SUPPORT);
					break;
				case GameMenuDefine.M_MENU_EXIT:
					gc.quit = true;
					break;
				}
				break;

			}
			break;
		case GameMenuDefine.M_LOAD:
			switch (key) {
			// 49 matches the "1.YES" prompt drawn when a save exists, so it loads the saved game
			// only when loadFlag is 1.
			case 49:
				if(gc.rm.loadFlag == 1)
					gc.setLoadType(GameCanvasDefine.LOAD_SAVED_GAME);
				break;
			case 50:
			case -7:
				setMenuStatus(GameMenuDefine.M_MENU);
				break;
			}
			break;
		case GameMenuDefine.M_LOGO:
			// Any key skips the logo. The logo screen uses a one-element array, so only entry 0
			// needs releasing.
			if (imgHappyLogo != null) {
				imgHappyLogo[0] = null;
				imgHappyLogo = null;
			}
			setMenuStatus(GameMenuDefine.M_TITLE);
			break;
		case GameMenuDefine.M_NEWSAVE:
			// With a save present, setMenuStatus has already shown the RESTART? box. 49 then
			// confirms and goes to the story, and 50 returns to the menu.
			switch (key) {
			case 49:
				if (okKeyPressed) {
					setMenuStatus(GameMenuDefine.M_STORY);
					okKeyPressed = false;
				}
				break;
			case -5:
			case 53:
			case 132:
				// Without a save the OK keys go straight to the story. With one, they only show
				// the confirmation box.
				if (Game_Canvas.rm.loadFlag == 1)
					okKeyPressed = true;
				else
					setMenuStatus(GameMenuDefine.M_STORY);
				break;
			case 50:
				setMenuStatus(GameMenuDefine.M_MENU);
				break;
			}
			break;
		case GameMenuDefine.M_OPTION:
			switch (key) {
			case -5:
			case -4:
			case 53:
			case 54:
			case 132:
				// Row 0 is sound and row 1 is speed. Sound toggles whichever way the value is
				// pushed, and speed stays within 0..4.
				switch (gc.gcon.menuSelectStep) {
				case 0:
					gc.rm.soundOnOff();
					gc.rm.resumeContinueMusic();
					break;
				case 1:
					if (gc.speedlevel < 4) {
						gc.speedlevel++;
					}
					break;
				}
				break;
			case -3:
			case 52:
				switch (gc.gcon.menuSelectStep) {
				case 0:
					gc.rm.soundOnOff();
					gc.rm.resumeContinueMusic();
					break;
				case 1:
					if (gc.speedlevel > 0) {
						gc.speedlevel--;
					}
					break;
				}
				break;
			case -1:
			case 50:
				// The two rows wrap, so moving up from row 0 lands on row 1.
				gc.gcon.menuSelectStep--;
				if (gc.gcon.menuSelectStep < 0) {
					gc.gcon.menuSelectStep = 1;
				}
				break;
			case -2:
			case 56:
				gc.gcon.menuSelectStep++;
				if (gc.gcon.menuSelectStep >= 2) {
					gc.gcon.menuSelectStep = 0;
				}
				break;
			case -7:
				setMenuStatus(GameMenuDefine.M_MENU);
				// The option screen is left with the row reset, and the settings are saved only on
				// this exit key.
				gc.gcon.menuSelectStep = 0;
				gc.rm.saveOption();
				break;
			}
			break;
		case GameMenuDefine.M_HELP:
			switch (key) {
			case -1:
			case 50:
				// Scrolls one line at a time. The start line may reach currentTotalLineNum -
				// currentPrintEnableHeight. For example, with 12 lines and a height of 8, the
				// start line stops at 4.
				if (gc.gs.currentStartLineNum > 0)
					gc.gs.currentStartLineNum--;
				break;
			case 56:
			case -2:
				if (gc.gs.currentTotalLineNum > gc.gs.currentStartLineNum
						+ gc.gs.currentPrintEnableHeight)
					gc.gs.currentStartLineNum++;
				break;
			case 52:
			case -3:
				// Cycles through three help pages, so left from page 0 gives page 2. Each page is
				// laid out again at 90 by 90.
				gc.gcon.menuSelectStep--;
				if (gc.gcon.menuSelectStep < 0) {
					gc.gcon.menuSelectStep = 2;
				}
				gc.gs.calculText(gc.helpString[gc.gcon.menuSelectStep], 90, 90);
				break;
			case 54:
			case -4:
				gc.gcon.menuSelectStep++;
				if (gc.gcon.menuSelectStep >= 3) {
					gc.gcon.menuSelectStep = 0;
				}
				gc.gs.calculText(gc.helpString[gc.gcon.menuSelectStep], 90, 90);
				break;
			case -7:
				setMenuStatus(GameMenuDefine.M_HELP_SUPPORT);
				break;
			}
			break;
		case GameMenuDefine.M_HELP_SUPPORT:
			switch (key) {
			case 56:
			case -2:
				// Two rows with no wrap: down selects row 1 and up selects row 0.
				gc.gcon.menuSelectStep = 1;
				break;
			case 50:
			case -1:
				gc.gcon.menuSelectStep = 0;
				break;
			case -5:
			case 53:
			case 132:
				switch (gc.gcon.menuSelectStep)
				{
				case 0:
					setMenuStatus(GameMenuDefine.M_HELP);
					break;
				case 1:
					setMenuStatus(GameMenuDefine.M_INFO);
					break;
				}
				break;
			case -7:
				setMenuStatus(GameMenuDefine.M_MENU);
				break;
			}
			break;
		case GameMenuDefine.M_INFO:
			switch (key) {
			case -7:
				// setMenuStatus(M_HELP_SUPPORT) resets the row to 0, so the next line must come
				// after it to leave "About" highlighted.
				setMenuStatus(GameMenuDefine.M_HELP_SUPPORT);
				gc.gcon.menuSelectStep = 1;
				break;
			case 56:
			case -2:
				if(gc.gs.currentTotalLineNum > gc.gs.currentStartLineNum + gc.gs.currentPrintEnableHeight)
					gc.gs.currentStartLineNum++;
				break;
			case 50:
			case -1:
				if(gc.gs.currentStartLineNum> 0)
					gc.gs.currentStartLineNum--;
				break;
			}
			break;
		case GameMenuDefine.M_STORY:
			// The state is set directly, so no entry setup runs. The flag stops a second key, or
			// the scroll in drawStoryShot, from repeating the jump.
			if(!okKeyPressed)
			{
				okKeyPressed = true;
				menuStatus = GameMenuDefine.M_ADDIMG2;
			}
			break;
		case GameMenuDefine.M_HAPPY:
			// Any key skips the intro. It drops all five images, asks for garbage collection, and
			// moves on to the logo screen.
			if(imgHappyLogo != null)
			{
				imgHappyLogo[0] = null;
				imgHappyLogo[1] = null;
				imgHappyLogo[2] = null;
				imgHappyLogo[3] = null;
				imgHappyLogo[4] = null;
				imgHappyLogo = null;
				System.gc();
			}
			setMenuStatus(GameMenuDefine.M_LOGO);
			break;
		case GameMenuDefine.M_ADDIMG2:
			// Restarts the clock that drawADDShot turns into its scroll offset.
			menuStatus = GameMenuDefine.M_ADD;
			logoCount = 0;
			startTime = System.currentTimeMillis();
			break;
		case GameMenuDefine.M_ADD:
			// Any key starts the new game without waiting for the text to finish scrolling.
			gc.setLoadType(GameCanvasDefine.START_NEW_GAME);
			break;
		}
	}

	/**
	 * Stores the state first, because the M_NEWSAVE branch below may recurse and overwrite it with
	 * M_STORY.
	 */
	public void setMenuStatus(int flag) {
		menuStatus = (byte)flag;
		switch (flag) {
		case GameMenuDefine.M_TITLE:
		case GameMenuDefine.M_MENU:
		case GameMenuDefine.M_STORY:
			// Only these three screens ask the canvas to rebuild its buffer when they are entered.
			gc.setBufferFlag(GameCanvasDefine.BUFFER_MAKE);
			break;
		}
		switch (flag) {
		case GameMenuDefine.M_TITLE:
		case GameMenuDefine.M_MENU:
			gc.rm.playingSound(0, true);
			break;
		case GameMenuDefine.M_LOAD:
			// menuSelectStep ends at 0 whether or not a save exists.
			gc.gcon.menuSelectStep = -1;
			if(gc.rm.loadFlag == 1)
				gc.gcon.menuSelectStep = 0;
			else if (gc.gcon.menuSelectStep == -1) {
				gc.gcon.menuSelectStep = 0;
			}
			break;
		case GameMenuDefine.M_NEWSAVE:
			// With no save (loadFlag 0) the new-game screen is never shown. The recursive call
			// leaves menuStatus at M_STORY.
			if(gc.rm.loadFlag == 0)
			{
				setMenuStatus(GameMenuDefine.M_STORY);
				okKeyPressed = false;
			}
			else
			{
				gc.gcon.menuSelectStep = 0;
				okKeyPressed = true;
			}
			break;
		case GameMenuDefine.M_OPTION:
			gc.gcon.menuSelectStep = 0;
			break;
		case GameMenuDefine.M_HELP:
			gc.gs.calculText(gc.helpString[0], 90, 90);
			gc.gcon.menuSelectStep = 0;
			break;
		case GameMenuDefine.M_INFO:
			gc.gs.calculText(menuString[0], 87, 106);
			break;
		case GameMenuDefine.M_HELP_SUPPORT:
			gc.gcon.menuSelectStep = 0;
			break;
		case GameMenuDefine.M_STORY:
			// drawStoryShot measures its scroll from this startTime.
			logoCount=logoStep = 0;
			okKeyPressed = false;
			startTime = System.currentTimeMillis();
			break;
		case GameMenuDefine.M_LOGO:
		case GameMenuDefine.M_HAPPY:
			// The logo screen's step 0 clip starts from logoCount 0, so it opens at zero width.
			logoCount=logoStep = 0;
			break;
		}
	}

	/**
	 * The default branch covers the new-game, load, option, help and info screens, which share one
	 * panel layout.
	 */
	public void paint() {

		switch (menuStatus) {
		case GameMenuDefine.M_TITLE:
			drawTitleShot();
			// Called on every frame the title is painted, not once.
			gc.rm.loadRemainingSounds();
			break;
		case GameMenuDefine.M_MENU:
			drawMenuShot();
			break;
		case GameMenuDefine.M_STORY:
			drawStoryShot();
			break;
		case GameMenuDefine.M_LOGO:
			drawLogoShot();
			break;
		case GameMenuDefine.M_HAPPY:
			drawHappyShot();
			break;
		case GameMenuDefine.M_HELP_SUPPORT:
			drawHelpSupport();
			break;
		case GameMenuDefine.M_ADD:
			drawADD();
			break;
		case GameMenuDefine.M_ADDIMG2:
			drawADDIMG2();
			break;
		default:
			drawMenuScreen(menuStatus);
			break;
		}
	}


	/**
	 * Draws both rows 40 px apart in dim colours, then draws the selected row again on top in
	 * highlight colours. With a height of 35, row 1 sits at CY + 5.
	 */
	public void drawHelpSupport() {
		int HelpSupport_Index_Start_Y = 70;
		if (gc.SCRHEIGHT < 320)
			HelpSupport_Index_Start_Y = 35;
		else
			HelpSupport_Index_Start_Y = 35;
		drawMenuBackImage();

		int y = gc.CY - HelpSupport_Index_Start_Y;

		gc.g.setFont(fontLargeITALIC);

		for (int i = 0; i < 2; i++) {
			drawMenuLargeText(menu_text_sub[i], gc.CX, y + i * 40,
					0x111100, 0x554444);
		}
		drawMenuLargeText(menu_text_sub[gc.gcon.menuSelectStep], gc.CX, y
				+ gc.gcon.menuSelectStep * 40, 0x771100, 0xFFFFAA);

		selectBarFlag = true;
	}

	/**
	 * Step 0 loads five images. Step 1 begins only when every load succeeds. Steps 1 to 3 count
	 * logoCount down by one each LOGO_TIME_GAP ms. Step 4 holds the picture for 3000 ms and then
	 * moves to the logo screen.
	 */
	public void drawHappyShot() {
		switch (logoStep) {
		case 0:
			if(imgHappyLogo == null)
			{
				try
				{
					imgHappyLogo = new Image[5];
					imgHappyLogo[0] = gc.pr.createImage(207);
					imgHappyLogo[1] = gc.pr.createImage(208);
					imgHappyLogo[2] = gc.pr.createImage(209);
					imgHappyLogo[3] = gc.pr.createImage(210);
					imgHappyLogo[4] = gc.pr.createImage(211);
					logoStep = 1;
					logoCount = GameMenuDefine.LOGO_STEP_1_FRAME;
					startTime = System.currentTimeMillis();
				}catch(Exception e){
					;
				}
			}
			break;
		case 1:
			if(System.currentTimeMillis() - startTime > GameMenuDefine.LOGO_TIME_GAP)
			{
				startTime = System.currentTimeMillis();
				logoCount--;
			}
			gc.fillScreen(0xFFFFFF);
			// Anchor 10 is VCENTER|RIGHT and 6 is VCENTER|LEFT, so the two halves meet at CX+4. At
			// logoCount 5 they sit 10 px above and below centre and close in to zero.
			gc.g.drawImage(imgHappyLogo[0], gc.CX+4, gc.CY-logoCount*2, 10);
			gc.g.drawImage(imgHappyLogo[1], gc.CX+4, gc.CY+logoCount*2, 6);
			if(logoCount == 0)
			{
				logoStep = 2;
				logoCount = GameMenuDefine.LOGO_STEP_2_FRAME;
				startTime = System.currentTimeMillis();
			}
			break;
		case 2:
			if(System.currentTimeMillis() - startTime > GameMenuDefine.LOGO_TIME_GAP)
			{
				startTime = System.currentTimeMillis();
				logoCount--;
			}
			gc.fillScreen(0xFFFFFF);
			gc.g.drawImage(imgHappyLogo[0], gc.CX+4, gc.CY, 10);
			gc.g.drawImage(imgHappyLogo[1], gc.CX+4, gc.CY, 6);
			// Anchor 20 is TOP|LEFT.
			gc.g.drawImage(imgHappyLogo[2], gc.CX-25, gc.CY+9, 20);
			if(logoCount == 0)
			{
				logoStep = 3;
				logoCount = GameMenuDefine.LOGO_STEP_3_FRAME;
				startTime = System.currentTimeMillis();
			}
			break;
		case 3:
			if(System.currentTimeMillis() - startTime > GameMenuDefine.LOGO_TIME_GAP)
			{
				startTime = System.currentTimeMillis();
				logoCount--;
			}
			gc.fillScreen(0xFFFFFF);
			gc.g.drawImage(imgHappyLogo[0], gc.CX+4, gc.CY, 10);
			gc.g.drawImage(imgHappyLogo[1], gc.CX+4, gc.CY, 6);
			gc.g.drawImage(imgHappyLogo[2], gc.CX-25, gc.CY+9, 20);
			int tmpX = gc.CX + 50;
			int tmpY = gc.CY - 9;
			// Image 3 is shown at count 2 and image 4 at counts 1 and 0. At higher counts neither
			// is drawn.
			if(logoCount == 2)
			{
				gc.g.drawImage(imgHappyLogo[3], tmpX, tmpY, 20);
			}
			else if(logoCount == 1)
			{
				gc.g.drawImage(imgHappyLogo[4], tmpX, tmpY, 20);
			}
			else if(logoCount == 0)
			{
				gc.g.drawImage(imgHappyLogo[4], tmpX, tmpY, 20);
				logoStep = 4;
				logoCount = 7;
				startTime = System.currentTimeMillis();
			}
			break;
		case 4:
			if(System.currentTimeMillis() - startTime > 3000)
			{
				if(imgHappyLogo != null)
				{
					imgHappyLogo[0] = null;
					imgHappyLogo[1] = null;
					imgHappyLogo[2] = null;
					imgHappyLogo[3] = null;
					imgHappyLogo[4] = null;
					imgHappyLogo = null;
					System.gc();
				}
				setMenuStatus(GameMenuDefine.M_LOGO);
			}
			break;
		}
	}



	/**
	 * Counts frames rather than time. Step 0 widens a clip centred on CX, giving width
	 * logoCount*89/4. At logoCount 2 that is x = CX - 22 and width 44. After the frame at count 5,
	 * step 1 shows the whole image until logoCount passes 13, then opens the title.
	 */
	public void drawLogoShot() {
		switch(logoStep)
		{
		case 0:
			gc.fillScreen(0xFFFFFF);
			if (imgHappyLogo == null)
			{
				imgHappyLogo = new Image[1];
				try
				{
					imgHappyLogo[0] = gc.pr.createImage(212);
				}catch(Exception e){
					;
				}
			}
			if(imgHappyLogo != null)
			{
				// the clip widens each frame to reveal the logo
				gc.g.setClip(gc.CX - logoCount*89/8, gc.CY-29, logoCount*89/4, 44);
				gc.drawImageCenter(imgHappyLogo[0], gc.CX, gc.CY);
			}
			if(logoCount > 4)
			{
				logoStep = 1;
				logoCount = 0;
			}
			break;
		case 1:
			gc.fillScreen(0xFFFFFF);
			if(imgHappyLogo != null)
			{
				gc.drawImageCenter(imgHappyLogo[0], gc.CX, gc.CY);
			}
			if(logoCount > 13)
			{
				logoStep = 7;
				logoCount = 0;
				if(imgHappyLogo != null)
				{
					imgHappyLogo[0] = null;
					imgHappyLogo = null;
				}
				setMenuStatus(GameMenuDefine.M_TITLE);
				// Returning here skips the logoCount++ at the end, since the title screen does not
				// use it.
				return;
			}
			break;
		}
		logoCount++;
	}


	/**
	 * Entries 0 to 2 are the paragraphs that drawStoryShot scrolls, in order.
	 */
	static final String[] gameStoryText =
	{
		"Earth, Fire, Blue dragons controlled Istoron land in old days. But they were dissapeared because of Lawn family who formed famous culture launched war. But the power  dragons had been sealed by galss beans which were controlled by Devop,Human, Elp family. Glass beans  looked like dragons' eyes, so they were called dragon eyes but they were forgeted by people as time goes by.",
		"After long time, between three races and demons' war was increasing in Istoron ,as a result Human and Orc family suffered a lot in Maggarat war which lasted 10 years and they declared ended war.",
		"After endding Maggarat 20 years, Istoron land no longer in peace but they were attacked by demons.",
		"[GAME DESIGNER]|ALEX DOE||[GAME PROGRAMMER]|SAM DOE||[GRAPHIC DESIGNER]|JORDAN ROE|CASEY ROE|RILEY POE|MORGAN POE||[SPECIAL THANKS]|BETA TESTER 여러분"
	};

	/**
	 * Each paragraph starts 16 px below the y returned for the one before, and is drawn only while
	 * that y is still on screen. logoCount is elapsed ms / 100, so the text rises 10 px per
	 * second. After 3000 ms the first paragraph starts 30 px higher. When the last bottom drawn
	 * rises above CY - 40, the screen switches to M_ADDIMG2 once.
	 */
	public void drawStoryShot() {
		int printWidth = gc.CX - 20;
		drawMenuBackImage();
		gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
		gc.g.setColor(0xFFFFFF);
		// the story scrolls upwards as logoCount grows with elapsed time
		int storyReturnY = gc.gs.drawTextSimpleGameStoryText(gameStoryText[0],
				gc.CX - printWidth, gc.SCRHEIGHT - 40 - logoCount,
				printWidth * 2, 5, 0, true);
		if(storyReturnY < gc.SCRHEIGHT)
			storyReturnY = gc.gs.drawTextSimpleGameStoryText(gameStoryText[1],
					gc.CX - printWidth, storyReturnY + 16,
					printWidth * 2, 5, 0, true);
		if(storyReturnY < gc.SCRHEIGHT)
			storyReturnY = gc.gs.drawTextSimpleGameStoryText(gameStoryText[2],
					gc.CX - printWidth, storyReturnY + 16,
					printWidth * 2, 5, 0, true);
		if (storyReturnY < gc.CY - 40 && !okKeyPressed)
		{
			okKeyPressed = true;
			menuStatus = GameMenuDefine.M_ADDIMG2;
		}
		// Updated after drawing, so each frame uses the previous frame's offset.
		logoCount = (int)((System.currentTimeMillis() - startTime)/100);
	}

	/**
	 * These images are loaded fresh on every paint and nulled after drawing, so nothing is kept
	 * between frames.
	 */
	Image ADDIMG2;
	Image ADDIMG1;
	/**
	 * Draws image 400 centred on a black screen, until a key moves on to M_ADD.
	 */
	public void drawADDIMG2() {
		try {
			ADDIMG2 = gc.pr.createImage(400);
		}
		catch (Exception e) {e.printStackTrace();}
		gc.g.setColor(0x0);
		gc.g.fillRect(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
		gc.g.drawImage(ADDIMG2, gc.CX, gc.CY, Graphics.VCENTER | Graphics.HCENTER);
		ADDIMG2 = null;
	}
	/**
	 * Works like drawADDIMG2 with image 402, but resets the clip to the full screen first.
	 */
	public void drawADDIMG1() {
		try {
			ADDIMG1 = gc.pr.createImage(402);
		}
		catch (Exception e) {e.printStackTrace();}
		gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
		gc.g.setColor(0x0);
		gc.g.fillRect(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
		gc.g.drawImage(ADDIMG1, gc.CX, gc.CY, Graphics.VCENTER | Graphics.HCENTER);
		ADDIMG1 = null;
	}

	Image imgADD;
	/**
	 * Draws image 401 anchored top-left at (3, 20), then scrolls the text over it.
	 */
	public void drawADD() {
		try {
			imgADD = gc.pr.createImage(401);
		}
		catch (Exception e) {e.printStackTrace();}
		gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
		gc.g.setColor(0x0);
		gc.g.fillRect(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
		gc.g.drawImage(imgADD, 3, 20, Graphics.TOP | Graphics.LEFT);
		drawADDShot();
		imgADD = null;
	}



	String ADDText[] = {
		"Yes...It seems had happened . So let’s go to the knowledgebal and ask for help. If we want to find him, we should start from Jubilo village."
	};
	public void drawADDShot() {
		int printWidth = gc.CX - 20;
		gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
		gc.g.setColor(0xFFFFFF);
		// The column starts 70 px to the right of the story column and is 60 px narrower. It
		// begins 5 px below the screen bottom and rises 10 px per second from the startTime set
		// when M_ADD was entered.
		int storyReturnY = gc.gs.drawTextSimpleADD(ADDText[0],
				gc.CX - printWidth + 70, gc.SCRHEIGHT + 5 - logoCount, printWidth*2 - 60, 5,0,true);
		// The new game load is requested once the text's bottom passes above CY - 40.
		if (storyReturnY < gc.CY - 40)
		{
			gc.setLoadType(GameCanvasDefine.START_NEW_GAME);
			if (!okKeyPressed)
			{
				okKeyPressed = true;
			}
		}
		logoCount = (int)((System.currentTimeMillis() - startTime)/100);
	}

	/**
	 * A 106 by 140 panel centred on the screen, with a border drawn 2 px outside it. The title
	 * goes at CY - 50, then each screen adds its own content.
	 */
	public void drawMenuScreen(byte menuStatus) {
		drawMenuBackImage();
		gc.fillArea(0x395341, gc.CX - 53, gc.CY - 70, 106, 140);
		gc.drawBorder(gc.CX - 55, gc.CY - 72, 110, 144, 6);

		gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
		gc.g.setFont(fontLargeITALIC);
		int index = 0;
		switch (menuStatus) {
		case GameMenuDefine.M_NEWSAVE:
			index = 0;
			drawMenuLargeText(menu_text_main[index], gc.CX, gc.CY - 50, 0x771100, 0xFFFFAA);
			break;
		case GameMenuDefine.M_LOAD:
			index = 1;
			drawMenuLargeText(menu_text_main[index], gc.CX, gc.CY - 50, 0x771100, 0xFFFFAA);
			break;
		case GameMenuDefine.M_OPTION:
			index = 2;
			drawMenuLargeText(menu_text_main[index], gc.CX, gc.CY - 50, 0x771100, 0xFFFFAA);
			break;
		case GameMenuDefine.M_HELP:
			index = 0;
			drawMenuLargeText(menu_text_sub[0], gc.CX, gc.CY - 50, 0x771100, 0xFFFFAA);
			break;
		case GameMenuDefine.M_INFO:
			index = 1;
			drawMenuLargeText(menu_text_sub[1], gc.CX, gc.CY - 50, 0x771100, 0xFFFFAA);
			break;
		}


		gc.g.setFont(GameScreen.myFont);
		gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
		gc.g.setColor(0xFFFFFF);
		switch (menuStatus)
		{
		case GameMenuDefine.M_NEWSAVE:
			if(okKeyPressed)
			{
				// The restart box is drawn only while the new-game screen waits for confirmation.
				gc.fillArea(0x263B2D, gc.CX - 48, gc.CY - 38, 96, 86);
				gc.g.setColor(0xFFFFFF);
				gc.gs.drawTextSimple("RESTART?", gc.CX - 45, gc.CY - 30, 90, 0, 1, true);
				gc.gs.drawTextSimple("1.YES 2.NO", gc.CX - 45, gc.CY + 26, 90, 0, 1, true);
				gc.drawBorder(gc.CX - 50, gc.CY - 40, 100, 90, 4);
			}
			break;
		case GameMenuDefine.M_LOAD:
			gc.drawLoadSaved();

			// setColor(-1) takes the low 24 bits, which gives white. The clip keeps the label
			// inside a 54 by 15 box.
			gc.g.setClip(gc.CX - 9, gc.CY + 59, 54, 15);
			gc.g.setColor(-1);
			gc.g.drawString(menu_text_closeRsoft, gc.CX - 9, gc.CY + 59, Graphics.TOP
							| Graphics.LEFT);
			// The CONTINUE? prompt appears only when a save exists, matching the 49 check in
			// keyPressed.
			if(gc.rm.loadFlag == 1)
			{
				gc.fillArea(0x263B2D, gc.CX - 48, gc.CY + 11, 96, 42);
				gc.g.setColor(0xFFFFFF);
				gc.gs.drawTextSimple("CONTINUE?", gc.CX - 45, gc.CY + 15, 90, 0, 1, true);
				gc.gs.drawTextSimple("1.YES 2.NO", gc.CX - 45, gc.CY + 33, 90, 0, 1, true);
				gc.drawBorder(gc.CX - 50, gc.CY + 9, 100, 46, 4);
			}
			break;
		case GameMenuDefine.M_OPTION:
			gc.drawOption();
			gc.g.setClip(gc.CX - 9, gc.CY + 59, 54, 15);
			gc.g.setColor(-1);
			gc.g.drawString(menu_text_closeRsoft, gc.CX - 9, gc.CY + 59, Graphics.TOP
							| Graphics.LEFT);
			break;
		case GameMenuDefine.M_HELP:
			gc.drawHelp();
			gc.g.setClip(gc.CX - 9, gc.CY + 59, 54, 15);
			gc.g.setColor(-1);
			gc.g.drawString(menu_text_closeRsoft, gc.CX - 9, gc.CY + 59, Graphics.TOP
							| Graphics.LEFT);
			break;
		case GameMenuDefine.M_INFO:
			gc.gs.drawText(menuString[0], gc.CX - 46, gc.CY - 50, 87, 106, 0, 1);

			// scroll arrows
			if (gc.gs.currentStartLineNum != 0 )
			gc.drawImageCenter(ResourceManager.img_item, ResourceManager.gameIngameMenuCoord[14],
						  gc.CX + 42, gc.CY - 42);
			// Uses the same test as the scroll-down keys, so the down arrow shows exactly when
			// another line can still be scrolled in.
			if (gc.gs.currentTotalLineNum > gc.gs.currentStartLineNum
				+ gc.gs.currentPrintEnableHeight)
				gc.drawImageCenter(ResourceManager.img_item, ResourceManager.gameIngameMenuCoord[15],
								  gc.CX + 42, gc.CY + 50);
			break;
		}
	}


	/**
	 * Draws the edge colour at (x, y) and (x-1, y-1), then the main colour at (x-2, y-2) and (x-3,
	 * y-3). The visible text therefore sits up and to the left of a two-pixel shadow.
	 */
	public void drawEdgedText(String text, Font font, int edgeColor, int color, int x, int y) {
		int cnt;
		int fx,fy;
		fx = x;
		fy = y;
		gc.g.setFont(font);
		gc.g.setColor(edgeColor);
		for (cnt = 0; cnt < 2; cnt++) {
			gc.g.drawString(text, x, y, Graphics.BASELINE | Graphics.HCENTER);
			x -= 1;
			y -= 1;
		}
		gc.g.setColor(color);
		for (cnt = 0; cnt < 2; cnt++) {
			gc.g.drawString(text, fx-2, fy-2,Graphics.BASELINE | Graphics.HCENTER);
			fx -= 1;
			fy -= 1;
		}
	}

	public void drawTitleShot() {
		gc.fillScreen(0);
		int imgHeight;
		// Taller screens raise the title image further above centre: 20 px below a height of 150,
		// 25 px below 300, and 40 px otherwise.
		if(gc.SCRHEIGHT < 150)
			imgHeight = -20;
		else if(gc.SCRHEIGHT < 300)
			imgHeight = -25;
		else
			imgHeight = -40;
		gc.drawImageCenter(gc.rm.img_menuUse, gc.CX, gc.CY + imgHeight);
		drawMenuLargeText(menu_text_pressAnyKey, gc.CX, gc.SCRHEIGHT - 30, 0, 0xFFDD00);
		drawEdgedText("Episode 3", fontLargeBOLD, 0x7C7C7C, 0xFFFFFF, gc.CX, gc.CY + 40);
		drawEdgedText("The power of Eyes", fontLargeBOLD, 0x7C7C7C, 0xFFFFFF, gc.CX, gc.CY + 60);
	}
	public void drawMenuShot() {
		drawMenuBackImage();
		int y;
		// Rows are 20 px apart. The selected row is drawn again in highlight colours over the dim
		// copy.
		if(gc.SCRHEIGHT >= 320)
			y = 77;
		else
			y = gc.CY - 43;
		if (editFlag) {
			gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
			gc.g.setColor(0xFFFFFF);
			gc.gs.drawTextSimple("Data will be changed and reset.", gc.CX - 45, y, 90, 0, 0, false);
		} else {
			int x_img_menuUse = gc.CX;
			// the inner loop reuses i, so the outer body runs only once
			for (int i = 0; i < 5; i++) {
				if (i == 3) {
					y += 2;
				}
				if (i == 4) {
					x_img_menuUse += 2;
					y -= 2;
				}
				gc.g.setFont(fontLargeITALIC);
				for (i = 0; i < 5; i++) {
					drawMenuLargeText(menu_text_main[i], gc.CX, y + i * 20, 0x111100, 0x554444);
				}
				drawMenuLargeText(menu_text_main[menuIndex], gc.CX, y + menuIndex * 20, 0x771100, 0xFFFFAA);
			}
			selectBarFlag = true;
		}


	}

	/**
	 * The text is drawn with whatever font is already set on gc.g, so callers set it beforehand.
	 */
	public void drawMenuText(Font font, String str, int x, int y, int color) {
		gc.g.setColor(color);
		gc.g.drawString(str, x, y, Graphics.BASELINE | Graphics.HCENTER);
	}

	/**
	 * Eight copies in color1, offset by 1 and 2 px along each axis, form an outline, and color2 is
	 * drawn on top. At (100, 50) the outline spans x 98..102 and y 48..52.
	 */
	public void drawMenuLargeText(String str, int x, int y, int color1, int color2) {
		drawMenuText(fontLargeITALIC, str, x - 1, y, color1);
		drawMenuText(fontLargeITALIC, str, x + 1, y, color1);
		drawMenuText(fontLargeITALIC, str, x, y - 1, color1);
		drawMenuText(fontLargeITALIC, str, x, y + 1, color1);
		drawMenuText(fontLargeITALIC, str, x - 2, y, color1);
		drawMenuText(fontLargeITALIC, str, x + 2, y, color1);
		drawMenuText(fontLargeITALIC, str, x, y - 2, color1);
		drawMenuText(fontLargeITALIC, str, x, y + 2, color1);
		drawMenuText(fontLargeITALIC, str, x, y, color2);
	}

	public void drawMenuBackImage() {
		gc.fillScreen(0);
	}

}

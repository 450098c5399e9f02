/*
 * Runs the game on its own thread as a full-screen canvas that every other game object draws
 * through. The constructor loads a loading image and starts the thread. run() waits briefly, then
 * init() sets the screen size, builds the shared static subsystems and starts the staged image
 * load. Each frame advances the time counter, runs update() for the current status, and takes the
 * latest key press and release codes under a lock. It then sends them to the menu or the screen,
 * repaints, flushes, and sleeps to keep the pace set by speedgap. The draw helpers all draw on g,
 * which changeGraphics() can point at the main, back buffer or map graphics, and most clip to one
 * [x, y, w, h] cell of a sprite sheet.
 */
import com.privabex.utils.j2me.PackageReader;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class Game_Canvas extends GameCanvas implements Runnable {
	/** <code>pr</code>: Reading asset images*/
	PackageReader pr;
	Thread thread=null;
	public Game_Canvas(DragonEyes midlet) {
		// false keeps key events coming to keyPressed/keyReleased, which the loop reads through
		// keyPressedCode and keyReleaseCode.
		super(false);
		setFullScreenMode(true);
		this.midlet = midlet;
		mainGraphics = getGraphics();
		g = mainGraphics;
		// A failed package read only prints the trace, which leaves imgLoading null for
		// drawInitLoading.
		try {
			pr=new PackageReader("/pic33",false);
			pr.bufferData();
			 imgLoading = pr.createImage(126);
		} catch (Exception E) {
			E.printStackTrace();
		}
		
		gamePlayMenuStatus = 0;
		// init() runs on the new thread and not here, so the subsystems are built after run() has
		// slept 500 ms.
		THREAD_START();
	}

	public void drawInitLoading() {
		// Fills with whatever colour g holds, because no colour is set here, then centres the
		// loading image.
		g.fillRect(0, 0, SCRWIDTH, SCRHEIGHT);
		g.drawImage(imgLoading,CX, CY, Graphics.HCENTER|Graphics.VCENTER); 

	}

	/**
	 * game status
	 * 0 : loading
	 * 1 : menu
	 * 2 : game main
	 * 3 : loading main resources
	 */

	/**
	 * set game play status<br>
	 * (if st == 1, the totals are reloaded)
	 * @param st - newState
	 */
	
	public void setGamePlayStatus(byte st) {
		// Entering the menu reloads the totals from the resource manager every time, so menu
		// screens show the latest stored values.
		gamePlayMenuStatus = st;
		if(gamePlayMenuStatus==GameCanvasDefine.G_MENU)
			rm.loadTotal();
	}
	
	public void setLoadType(byte type) {
		// Resets the stage counter so that updateLoad() starts its LOAD_IMAGE_DATA sequence at
		// stage 0.
		loadCount=0;
		loadType = type;
		this.setGamePlayStatus(GameCanvasDefine.G_LOAD);
			
	}
	
	
	public static final int KEY_DOWN	 =	 -2;
	public static final int KEY_UP	 =	 -1;
	public static final int KEY_LEFT	 =	 -3;
	public static final int KEY_RIGHT	 =	 -4;
	public static final int KEY_FIRE	 =	 -5;
		
	public static final int KEY_NUM0	 =	 48;
	public static final int KEY_NUM1	 =	 49;
	public static final int KEY_NUM2	 =	 50;
	public static final int KEY_NUM3	 =	 51;
	public static final int KEY_NUM4	 =	 52;
	public static final int KEY_NUM5	 =	 53;
	public static final int KEY_NUM6	 =	 54;
	public static final int KEY_NUM7	 =	 55;
	public static final int KEY_NUM8	 =	 56;
	public static final int KEY_NUM9	 =	 57;
	public static final int KEY_STAR	 =	 42;
	public static final int KEY_POUND	 =	 35;
	
	public static final int KEY_SOFTKEY2	 =	 -7;
	public static final int KEY_SOFTKEY1	 =	 -6;
	
	//키 보드 변수. 
	
	
	// Midlet instance object
	static DragonEyes midlet;
	// Game Control object
	static GameControl gcon;
	// GameMenu object
	static GameMenu gm;
	// Game Screen object
	static GameScreen gs;
	// Resource maganer Object
	static ResourceManager rm;
	// field Map Object
	static GameMap fieldMap;
	// Battle Map Object
	static GameMap warMap;

	static GameBuffer gb;
	
	// Screen size
	static int SCRWIDTH, SCRHEIGHT;
	// Center Position
	static int CX, CY;
	// game menu status
	static int gamePlayMenuStatus;

	// my frame time used : gameTimeCount's value increase 1 every cycle
	static int gameTimeCount = 0;
	static final int GLT=20;
	static final int GHT = 17;
	static final int GHV = 3;
	static final int GHB = 65;
	static final int GRV = 10;
	static final int GLV = 6;

	static Graphics g,mainGraphics,bufferGraphics,mapGraphics;

	/**
	 	<code>speedlevel</code>
			<br>0: very slow
			<br>1: slow
			<br>2: fast
			<br>3: very fast
			<br>4: super speed
	 */
	static byte speedlevel = 4;
	static int speedgap = 10;
	static int keyInput = 0;
	static boolean keyPressed = false;
	static byte loadCount = 0;
	static boolean lFlag = false;
	/**
	  <code>loadType</code>
			<br>0 : enter game
			<br>1 : load saved game
			<br>2 : initial loading
	 */
	static byte loadType = 0;
	static int bufferRemakeFlag = GameCanvasDefine.BUFFER_NONE;// buffer remake flag
	// key press count, reset every update cycle
	static byte keyPressedCount = 0;
	
	
	/**
	* used to save key value catched from key receivers (KeyPressed,KeyReleased ) and used precessed<br>
	*/
	int keyPressedCode=0,keyReleaseCode=0;
	boolean keyReleaseFlag=false;


	static Image drawBorderImage = null;
	Image imgLoading;
	void init() {
		SCRWIDTH = getWidth();
		// The height used for all full-screen clips and fills is 16 pixels more than the height
		// the canvas reports.
		SCRHEIGHT = getHeight()+16;
		CX = SCRWIDTH / 2;
		CY = SCRHEIGHT / 2;
		// create game buffer
		gb = new GameBuffer(this);
		
		// create field Map
		fieldMap = new GameMap(this);
		
		// create war Map
		warMap = new GameMap(this); 
		
		// create game screen
		gs = new GameScreen(this);
		
		// create game control
		gcon = new GameControl(this);
		
		// create game menu
		gm = new GameMenu(this);
		
		// create resource manager
		rm = new ResourceManager(this);
		
		// connect class
		gs.connect();
		// Both connect() calls follow the constructors, so each subsystem can reach the others
		// through the static fields.
		gcon.connect();
		rm.loadOption();
		rm.loadTotal();
		rm.init();

		setSpeed();
		
		// begin initial resource loading
		setLoadType(GameCanvasDefine.LOAD_IMAGE_DATA);
		
	}


	public void paint(Graphics g) {
		super.paint(g); // shows the off-screen buffer where flushGraphics repaints (MicroEmulator)
		// The font is applied to this.g, the current draw target, not to the parameter, once
		// GameScreen has set up myFont.
		if(this.g!=null&&GameScreen.myFont!=null){
			this.g.setFont(GameScreen.myFont);
		}
		// Statuses that no case matches draw nothing here.
		switch (gamePlayMenuStatus) {
		case GameCanvasDefine.G_INITLOAD:
			// draw loading
			drawInitLoading();
			return;
		case GameCanvasDefine.G_MENU:
			gm.paint();
			return;
		case GameCanvasDefine.G_PLAY:
			// don't use fill buffer
			gs.paint();
			return;
		}
	}

	
	/**
	 * A gType that no case matches leaves g unchanged.
	 */
	public void changeGraphics(byte gType){
		switch(gType){
			case GameCanvasDefine.PAINT_MAINGRAPHICS:
				this.g=this.mainGraphics;
				break;
			case GameCanvasDefine.PAINT_BACKBUFFER:
				this.g=this.bufferGraphics;
				break;
			case GameCanvasDefine.PAINT_MAPBUFFER:
				this.g=this.mapGraphics;
				break;
		}
		
	}
	
	
	/** 입력키가 읽혀졌다고 알리는 값*/
	public synchronized void keyPressed(int code) {
	
		// Only the latest code is kept, so if two keys are pressed before the loop reads the
		// value, the first is lost.
		keyPressedCode=code;		
	
	}
	
	public void handleKeyPressed(int keyP){
		// 0xfffffe0c is -500, the "no key" value that run() writes back after each read, so frames
		// without input do nothing here.
		if(keyP == 0xfffffe0c)
			return;
		switch(this.gamePlayMenuStatus){
		case GameCanvasDefine.G_MENU: gm.keyPressed(keyP);break;
		case GameCanvasDefine.G_PLAY: gs.keyPressed(keyP);break;
		default:	break;
		}
		
	}	
	
	public synchronized void keyReleased(int code) {
	
		keyReleaseCode=code;
	}
	
	public void handleKeyReleased(int keyR) {
		// Releases go to the game screen whatever the status, unlike presses, which are routed by
		// status.
		if(keyR!=0xfffffe0c)
		gs.keyReleased(keyR);
	}
	
	/**
	 * set thread sleep time <BR>
	 * speedlevel : 0(very slow) ~ 4(super speed)<BR>
	 */
	public void setSpeed() {
		// The values are frame times in milliseconds; speedlevel 4, the default, or any value
		// outside 0 to 3, gives 50 ms.
		switch (speedlevel) {
			case 0 :	speedgap = 190;	break;
			case 1 :	speedgap = 140;	break;
			case 2 :	speedgap = 90;	break;
			case 3 :	speedgap = 70;	break;
			default:	speedgap = 50;	break;
		}
	}
	
	
	public void update() {
		// Reset every frame so that the press count applies to a single update cycle.
		keyPressedCount = 0;		
		
		switch (gamePlayMenuStatus) {
		case GameCanvasDefine.G_INITLOAD:
			// just draw loading
			break;
		case GameCanvasDefine.G_MENU:
			break;
		case GameCanvasDefine.G_PLAY:
			gcon.update();
			break;
			
		case GameCanvasDefine.G_LOAD:
			// In load status each frame runs one loading step, and run() then sleeps only 10 ms
			// instead of the full speedgap.
			updateLoad();
			break;
				
		default:
			return;
		}
	}
	
	public void updateLoad() {
		switch(loadType){
			// A new game finishes in one frame: it frees the enemy and image group 1, loads group
			// 2 and switches to play.
			case GameCanvasDefine.START_NEW_GAME:
				gcon.init();
				gcon.clearDialogBuffer();	// dialog buffer clear
				rm.freeEnemy();
				rm.freeImage(1);
				rm.loadImages(2);
				gcon.setGameStatus(24);
				setGamePlayStatus(GameCanvasDefine.G_PLAY);
				break;
			case GameCanvasDefine.LOAD_SAVED_GAME:
			gcon.init();
			rm.freeEnemy();
				gcon.nextPortalNum  = -1;
				// Play begins only if both the player and the data load succeed; otherwise the
				// save flag is cleared, the totals are saved, and the menu opens.
				if(rm.loadPlayer() && rm.loadData()){
					rm.loadTotal();
					rm.freeImage(1);
					rm.loadImages(2);
					gcon.setGameStatus(26);
					this.setGamePlayStatus(GameCanvasDefine.G_PLAY);
				}else{
					ResourceManager.loadFlag = 0;
					rm.saveTotal();
					gm.editFlag = true;
					this.setGamePlayStatus(GameCanvasDefine.G_MENU);
					gm.setMenuStatus(GameMenuDefine.M_MENU);
				}
				break;
			case GameCanvasDefine.LOAD_IMAGE_DATA:
				
				
				// The initial load is spread over five frames, one image group per frame: groups
				// 3, 4, 5 and 6 at counts 0 to 3, then group 1 at count 4 together with the switch
				// to the menu.
				switch(loadCount){
					case 0:	rm.loadImages(3);	break;
					case 1:	rm.loadImages(4);	break;
					case 2:	rm.loadImages(5);	break;
					case 3:	rm.loadImages(6);	break;
					case 4:	rm.loadImages(1);	this.setGamePlayStatus(GameCanvasDefine.G_MENU);
					gm.setMenuStatus(GameMenuDefine.M_HAPPY);break;
				}
				
				
				break;
		}
		
		// The counter goes up after every load step, whatever the type; leaving the load status is
		// what ends the sequence.
		loadCount++;
	}
	
	
	
	/** if <code> quit = true </code> the main loop ends and the application quits<br>
	 */
	public boolean quit = false;
	static final byte SAVE_PER_BLOCK = 55;
	/**
	 *  main game loop<BR>
	 *  started from the constructor<br>
	 */
	public void run() {		
		try {
			Thread.sleep(500);
		} catch (Exception e) {
			e.printStackTrace();
		}
		init(); 
		
		int keyP,keyR;
		long t1,t2;
		// Setting quit ends the loop after the current frame; quitApp() then runs on this thread.
		while (!quit) {
			t1 = System.currentTimeMillis();
			
		
			updateTimeCount(); // game frame time counter
		
			// update process-using vm time.
			update();
			// Reading the code and resetting it to -500 in one locked step means a press that
			// comes in during the read is neither lost nor handled twice.
			synchronized (this) {
				keyP=keyPressedCode;
				keyPressedCode=-500;
			}
			handleKeyPressed(keyP);
			synchronized (this) {
				keyR=keyReleaseCode;
				keyReleaseCode=-500;
			}
			handleKeyReleased(keyR);
			///// repaint process /////
			repaint( 0, 0,SCRWIDTH,SCRHEIGHT);
			serviceRepaints();
			flushGraphics();

			t2 = System.currentTimeMillis();
		
			try {
				if (gamePlayMenuStatus != GameCanvasDefine.G_LOAD) {
					// The sleep fills out the frame. With speedgap 50, a frame of 20 ms sleeps 30
					// ms, and a frame of 60 ms still sleeps 10 ms.
					if ( (t2 - t1) < speedgap) {
						Thread.sleep(speedgap - (t2 - t1));
					} else {
						Thread.sleep(10);
					}
				} else { // loading
					Thread.sleep(10);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// if quit == true, end this thread
		quitApp();
		
	}
	
	public void quitApp() {
		rm.stop();
		midlet.destroyApp(true);
		System.gc();
	}

	
	public void THREAD_START() {
	
		// Only the first call starts a thread; later calls do nothing while thread is set.
		if (thread == null) {
			thread = new Thread(this);
			thread.start();
		}
	}

	
	public void showNotify() {
			// Turns the volume back up when the canvas is shown, once the resource manager and its
			// player exist.
			if(rm != null && rm.soundplayer != null)
				try {
					this.rm.soundplayer.setVolume(99);
				} catch (Exception e) {
					e.printStackTrace();
				}
	}

	public void hideNotify() {
		// In game status 10 a hidden canvas sets menuIndex 7 and queues a left soft key press,
		// which the next frame handles like a real press.
		if(gcon != null && gcon.gameStatus == 10){
			gcon.menuIndex = 7;
			keyPressed(KEY_SOFTKEY1);
		}
		try{
			rm.soundplayer.setVolume(0);
		}catch(Exception e){e.printStackTrace();}
	}
	
	/* * * * * * * * * * * * * * * * * * * *
	 * 
	 * method
	 * 
	 * * * * * * * * * * * * * * * * * * * */

	public void setBufferFlag(int bm) {
		bufferRemakeFlag = bm;
	}

	/*
	 * 
	 * Graphic method
	 * 
	 */
	/**
	 * draw number value with the digit images of <code>rm.img_txt6</code><br>
	 * <br><code>drawType</code> selects the digit image set (txt6Coord[drawType + 27])
	 * <br><code>drawCount</code> minimum number of digits drawn, missing digits are drawn as 0
	 * <br><code>margin</code> spacing between digits
	 * <br><code>direction</code> true: xPosition is the left edge of the number,
	 * false: xPosition is the right edge of the number<br>
	 * <br>Digits are drawn from the lowest digit, right to left.
	 * @return				x position after drawing
	 */
	public int drawNumber(int inputNumber, int xPosition, int yPosition,int drawType,int drawCount,int margin , boolean direction) {
		
		int dr_value=inputNumber,digit,startPosition;
		digit = 0;
	
		// Each digit style uses its own row of txt6Coord, starting at row 27; the row's index 2 is
		// the width of one digit.
		int coordStartNumber =  drawType + 27;
		
		// dr_value already holds the unclamped value, so for a negative input the while loop does
		// not run, and the zero branch then gives one digit.
		if(inputNumber < 0)
			inputNumber=0;
		if (inputNumber == 0) {
			digit = 1;
		} else {
			while (dr_value > 0) {
				dr_value = dr_value / 10;
				digit++;
			}
		}		
		
		if (digit<drawCount)
				digit = drawCount;
		
		// Based on the right side
		startPosition = direction? xPosition + rm.txt6Coord[coordStartNumber][2] * digit +margin * (digit-1):xPosition;
		
		dr_value=inputNumber;
		for(int i=0;i<digit;i++){
			
			startPosition -= rm.txt6Coord[coordStartNumber][2] ;
			drawImage(rm.img_txt6,rm.getImageCoord(dr_value%10,rm.txt6Coord[coordStartNumber][0],rm.txt6Coord[coordStartNumber][1],rm.txt6Coord[coordStartNumber][2],rm.txt6Coord[coordStartNumber][3]),startPosition,yPosition);
			// Once dr_value reaches 0 it stays 0, so the padding digits that drawCount adds are
			// drawn as zeros.
			if(dr_value>0)
				dr_value= dr_value/10;
			
			startPosition -= margin;// margin ...
		}
		// recalculate 
		startPosition = direction? startPosition + rm.txt6Coord[coordStartNumber][2] * digit +margin * (digit-1):startPosition;
				
		return startPosition; 
	}
	
	
	/**
	 * draw border image<br>
	 * <Br>sx,sy				= start x, y position <BR>
	 * <BR>sw,sh				= size width, height<br>
	 * <BR>type				= border style, selects image and coordinates<br>
	 */
	public void drawBorder(int sx, int sy, int sw, int sh, int type) {
		
		// position value is on base of lefted-up
		byte sn = 0;
		
		
		// The type picks the source image and sn, the first of eight coordinate rows. Rows sn to
		// sn+3 are the top-left, top-right, bottom-left and bottom-right corners; sn+4 and sn+7
		// are the top and bottom edges; sn+5 and sn+6 are the left and right edges. An unknown
		// type draws nothing.
		switch (type) {
		case GameCanvasDefine.BORDER_BIG_OUTTER:
			// must image load
			this.drawBorderImage = this.rm.img_txt6;
			sn = 0;
			break;
		case GameCanvasDefine.BORDER_SMALL_IN:
			// must image load
			this.drawBorderImage = this.rm.img_txt6;
			sn = 16; 
			break;
		case GameCanvasDefine.BORDER_SMALL_YELLOW:
			// must image load
			this.drawBorderImage = this.rm.img_txt6;
			sn = 24; 
			break;
		case GameCanvasDefine.BORDER_SMALL_BLACK:
			// must image load
			this.drawBorderImage = this.rm.img_txt6;
			sn = 32; 
			break;
		case GameCanvasDefine.BORDER_ALERT:
			// must image load
			this.drawBorderImage = this.rm.img_txt5;
			sn = 40; 
			break;
		case GameCanvasDefine.BORDER_DIALOG:
			// must image load
			this.drawBorderImage = this.rm.img_txt6;
			sn = 48; 
			break;
		case GameCanvasDefine.BORDER_SHOP:
			// must image load
			this.drawBorderImage = this.rm.img_txt6;
			sn = 60; 
			break;
		case GameCanvasDefine.BORDER_SHOP_SMALL:
			// must image load
			this.drawBorderImage = this.rm.img_item;
			sn = 68; 
			break;
			
		default:
			return;
		}
		
		// border drawing
		
		// left and right sides
		int j = rm.gameIngameMenuCoord[sn][3];
		

		// Edge tiles are laid in steps of the left tile's height, from just below the top-left
		// corner until another tile would run into the bottom corner.
		while (j < sh-rm.gameIngameMenuCoord[sn+3][3]-rm.gameIngameMenuCoord[sn+5][3]  ) {			
			drawImage(drawBorderImage,rm.gameIngameMenuCoord[sn+5],sx,sy+j);
			drawImage(drawBorderImage,rm.gameIngameMenuCoord[sn+6],sx+sw-rm.gameIngameMenuCoord[sn+6][2],sy+j);
						
			
			j += rm.gameIngameMenuCoord[sn+5][3];
		}
		if (!(j==sy+sh - rm.gameIngameMenuCoord[sn+2][3])) {
			// One more left and right tile is set flush against the bottom corners, so the edge
			// reaches them even when the height is not a multiple of the tile height.
			drawImage(drawBorderImage,rm.gameIngameMenuCoord[sn+5],sx,(sy+sh-rm.gameIngameMenuCoord[sn+5][3]  )-rm.gameIngameMenuCoord[sn+2][3]);			
			drawImage(drawBorderImage,rm.gameIngameMenuCoord[sn+6],(sx+sw-rm.gameIngameMenuCoord[sn+6][2]),(sy+sh-rm.gameIngameMenuCoord[sn+6][3]  )-rm.gameIngameMenuCoord[sn+3][3]);
			
		}
		
		
		// top and bottom sides
		j = rm.gameIngameMenuCoord[sn][2];
		
		// The top and bottom edges are tiled the same way, in steps of the top tile's width.
		while (j <=  sw - rm.gameIngameMenuCoord[sn+1][2] -rm.gameIngameMenuCoord[sn+4][2] ) {
			
			drawImage(drawBorderImage,rm.gameIngameMenuCoord[sn+4],sx + j,sy);
			drawImage(drawBorderImage,rm.gameIngameMenuCoord[sn+7],sx+j,sy+sh-rm.gameIngameMenuCoord[sn+7][3]);
				
			
			j +=  rm.gameIngameMenuCoord[sn+4][2] ;

		}
		if (!(j==sx+sw - rm.gameIngameMenuCoord[sn+1][2])) {
			
			
			drawImage(drawBorderImage,rm.gameIngameMenuCoord[sn+4],(sx+sw-rm.gameIngameMenuCoord[sn+4][2])-rm.gameIngameMenuCoord[sn+1][2],sy);
			drawImage(drawBorderImage,rm.gameIngameMenuCoord[sn+7],(sx+sw-rm.gameIngameMenuCoord[sn+4][2])-rm.gameIngameMenuCoord[sn+3][2],sy+sh-rm.gameIngameMenuCoord[sn+7][3]);
		}
		
		// corners
		drawImage(drawBorderImage,rm.gameIngameMenuCoord[sn],sx,sy);
		drawImage(drawBorderImage,rm.gameIngameMenuCoord[sn+2],sx,sy+sh-rm.gameIngameMenuCoord[sn+2][3]);
		drawImage(drawBorderImage,rm.gameIngameMenuCoord[sn+1],sx+sw-rm.gameIngameMenuCoord[sn+1][2],sy);
		drawImage(drawBorderImage,rm.gameIngameMenuCoord[sn+3],(sx+sw-rm.gameIngameMenuCoord[sn+3][2]),sy+sh-rm.gameIngameMenuCoord[sn+3][3]);

		
		
		// Clearing the static reference after each call keeps the chosen image from being held
		// between borders.
		this.drawBorderImage = null;
		
	
	
	}
	
	
	public void updateTimeCount() {
		gameTimeCount++;
		// Wrapping to 0 at Integer.MAX_VALUE keeps the counter from overflowing into negative
		// values.
		if (gameTimeCount == Integer.MAX_VALUE)
			gameTimeCount = 0;
		
	}
	
	/*
	 * 
	 * draw image methods with setClip
	 * 
	 */
	
	/////////////////////////////
	// Graphic function
	/////////////////////////////
	public void drawImage(Image img, int x, int y, int align) {
		g.setClip( 0, 0, SCRWIDTH, SCRHEIGHT);
		g.drawImage(img, x, y, align);		
	}

	public void drawImage(Image img, int[] imgcoord, int x, int y) {
		
		// The clip is the size of the cell at the destination. The sheet is drawn shifted back by
		// the cell's offset, so only that cell shows: a 10x8 cell at (20,4) drawn at (100,50)
		// clips to (100,50,10,8) and places the sheet at (80,46).
		g.setClip( x, y, imgcoord[2], imgcoord[3]);
		g.drawImage(img, x- imgcoord[0], y -imgcoord[1], Graphics.TOP
				| Graphics.LEFT);
	}

	public void drawImage(Image img, byte[] imgcoord, int x, int y) {
		g.setClip( x, y, imgcoord[2], imgcoord[3]);
		g.drawImage(img, x- imgcoord[0], y -imgcoord[1], Graphics.TOP
				| Graphics.LEFT);
	}

	public void drawImage(Image img, char[] imgcoord, int x, int y) {
		g.setClip( x, y, imgcoord[2], imgcoord[3]);
		g.drawImage(img, x- imgcoord[0], y -imgcoord[1], Graphics.TOP
				| Graphics.LEFT);
	}

	public void drawImageCenter(Image img, int x, int y) {
		// No clip is set here, so the clip left by the previous draw still applies.
		g.drawImage(img, x, y, Graphics.HCENTER | Graphics.VCENTER);
	}

	public void drawImageCenter(Image img, char[] imgcoord, int x, int y) {
		// Works like the cell drawImage, with the destination moved up and left by half the cell
		// size so the cell is centred on x and y.
		g.setClip( x-imgcoord[2]/2, y- imgcoord[3]/2, imgcoord[2], imgcoord[3]);
		g.drawImage(img, x-imgcoord[2]/2 - imgcoord[0], y-imgcoord[3]/2
				- imgcoord[1], Graphics.TOP | Graphics.LEFT);
	}

	public void drawImageCenter(Image img, int[] imgcoord, int x, int y) {
		g.setClip( x-imgcoord[2]/2, y- imgcoord[3]/2, imgcoord[2], imgcoord[3]);
		g.drawImage(img, x-imgcoord[2]/2 - imgcoord[0], y-imgcoord[3]/2
				- imgcoord[1], Graphics.TOP | Graphics.LEFT);
	}

	public void drawImageCenter(Image img, byte[] imgcoord, int x, int y) {
		g.setClip( x-imgcoord[2]/2, y- imgcoord[3]/2, imgcoord[2], imgcoord[3]);
		g.drawImage(img, x-imgcoord[2]/2 - imgcoord[0], y-imgcoord[3]/2
				- imgcoord[1], Graphics.TOP | Graphics.LEFT);
	}

	public void drawImage(Image img, int x, int y) {
		g.setClip( 0, 0, SCRWIDTH, SCRHEIGHT);
		g.drawImage(img, x, y, Graphics.TOP | Graphics.LEFT);
	}

	public void fillScreen(int tcolor) {
		g.setClip( 0, 0, SCRWIDTH, SCRHEIGHT);
		g.setColor( tcolor);
		g.fillRect( 0, 0, SCRWIDTH, SCRHEIGHT);
	}

	public void fillArea(int tcolor, int x, int y, int w, int h) {
		g.setClip( 0, 0, SCRWIDTH, SCRHEIGHT);
		g.setColor( tcolor);
		g.fillRect( x, y, w, h);
	}
	
	/**
	 * draw Option
	 * <bR>sound and speed settings
	 */
	public void drawOption(){
		
		int sx=CX-24;
		int sy=CY-40;
		g.setClip( 0, 0, SCRWIDTH, SCRHEIGHT);
		g.setColor(0xffffff);
		g.drawString("sound", sx, sy, Graphics.LEFT|Graphics.TOP);
		g.drawString("speed", sx, sy+60, Graphics.LEFT|Graphics.TOP);
		
		// The setting rows sit 60 pixels apart: sound at sy and speed at sy+60.
		g.drawString(ResourceManager.soundFlag?"ON":"OFF", sx+42, sy, Graphics.LEFT|Graphics.TOP);
		g.drawString(GameScreen.numberChar[speedlevel+1], sx + 46, sy+60, Graphics.LEFT|Graphics.TOP);

		// With rows 30 apart, i 0 and 2 put icons next to the sound and speed rows; i 1 would fall
		// between them, so it is skipped.
		for(int i=0;i<3;i++){
			
			switch(i){
			case 1: break;
			default:
				drawImage(rm.img_txt6, rm.getImageCoord(i, 60, 65, 19, 15), sx-20, sy-1+i*30);
				break;
			}
			
		}
		// The two markers on either side of the value follow menuSelectStep, 0 for sound and 1 for
		// speed.
		drawImage(rm.img_txt6,rm.txt6Coord[20],sx+33, sy+3+GameControl.menuSelectStep*60);
		drawImage(rm.img_txt6,rm.txt6Coord[21],sx+63, sy+3+GameControl.menuSelectStep*60);
	}

	/**
	 * draw save/load data
	 * */
	public void drawLoadSaved(){
		// i stays 0, so the offsets i*55 add nothing and a single save slot is drawn.
		int i = 0;
		drawBorder(CX-52,CY-46,104,58-7,2);
		
		g.setClip( 0, 0, SCRWIDTH, SCRHEIGHT);
		g.setColor(0xffffff);
		if(rm.loadFlag==0){
			g.drawString("EMPTY", CX, CY-46+10+i*55, Graphics.HCENTER|Graphics.TOP);	
		}else{
			if(GameMap.mapName[rm.loadStageName]!=null){
				// The slot name is drawn in 0xffff when its index equals the menu selection, and
				// in white otherwise.
				if(i==GameControl.menuSelectStep) 
					g.setColor(0xffff);
				else 
					g.setColor(0xffffff);				
				g.drawString(GameMap.mapName[rm.loadStageName], CX, CY-46+3+i*55, Graphics.HCENTER|Graphics.TOP);
				// Each of the three levels, with its label, is drawn only when it is above zero.
				if(rm.loadLevel[0]>0){
					drawImage(rm.img_txt6, rm.txt6Coord[11], CX-48, CY-46+17+i*55);
					drawNumber(rm.loadLevel[0], CX-18,CY-25,2,0,0,false);
				}
				if(rm.loadLevel[1]>0){
					drawImage(rm.img_txt6, rm.txt6Coord[12], CX-17, CY-46+18+i*55);
					drawNumber(rm.loadLevel[1], CX+16,CY-25,2,0,-1,false);
				}
				if(rm.loadLevel[2]>0){
					drawImage(rm.img_txt6, rm.txt6Coord[13],  CX+17, CY-46+18+i*55);
					drawNumber(rm.loadLevel[2], CX+49,CY-25,2,0,-1,false);
				}
				drawClock(gcon.checkTime,CX+45,CY-8,0);
			}
			
		}
		
		
	}
	/**
	 * draws a time value stored as decimal digit pairs,
	 * right to left, separated by colons
	 */
	
	public void drawClock(long timeNumber ,int xpos ,int ypos,int margin){
		
		// Two decimal digits at a time are taken from timeNumber, right to left, with direction
		// false, so xpos is the right edge. 12345 is drawn as 1:23:45, the top part without zero
		// padding.
		int i=drawNumber((int)(timeNumber%100), xpos, ypos,1,2,margin,false);
		// A negative margin is added once more between a group and its colon, which pulls the
		// separator closer to the digits.
		if(margin < 0)
			i+=margin;
		drawImage(rm.img_txt5, rm.menuTextNewCoord[63],i-1,ypos);
		
		i=drawNumber((int)(timeNumber/100%100), i-1, ypos,1,2,margin,false);
		
		if(margin < 0)
			i+=margin;
		
		drawImage(rm.img_txt5, rm.menuTextNewCoord[63],i-1,ypos);

		drawNumber((int)(timeNumber/10000), i-1, ypos,1,0,margin,false);
	}

	
	/**<code>helpString</code>
	* help texts (0 ~ 2) followed by their titles (3 ~ 5)
	*/
	static final String[] helpString = { 
		"field|director key,2,4,6,8: character movement|5, confirm key: item confirm,dialog|1,3: change leader|7: show item bar|#: minimap|battle|director key,2,4,6,8: character mivement|5, confirm key: attack|1,3: leader change|*,7: quick skill|#,9: quick item|0: change battle order"
		,"HP: life power|MP: lefted mana|ATK: attack power in physic|DEF: defense power inphysic|MATK: skill attack power|MDEF: Skill's defense power|SP: get skill point"
		,"battle freely: characters battle freely without leader|maintain place: not move attack enemies that getting in attack scope only|crowding order:leader in center move with certain distance|automatic skill: press ON, use quick slot's skill except leader"
		,"key"
		,"start"
		,"A.I."
	};
	
	public void drawHelp(){
		g.setClip( 0, 0, SCRWIDTH, SCRHEIGHT);
		g.setColor(0xffffff);
		// Entries 3 to 5 are titles for bodies 0 to 2, so menuSelectStep must stay between 0 and
		// 2.
		g.drawString(helpString[GameControl.menuSelectStep+3], CX, CY-45, Graphics.HCENTER|Graphics.TOP);
		gs.drawText(helpString[GameControl.menuSelectStep], CX- 50,CY-33 , 90,90,0,1);
		// The scroll arrows appear only when the text has more lines than fit. The up arrow shows
		// once the view has scrolled down, and the down arrow shows while lines remain below.
		if((gs.currentTotalLineNum > gs.currentPrintEnableHeight )){
			if((gs.currentStartLineNum != 0))				
				drawImageCenter(rm.img_item,rm.gameIngameMenuCoord[14],CX +42,CY-33);
			
			if((gs.currentTotalLineNum > (gs.currentStartLineNum + gs.currentPrintEnableHeight)))
				drawImageCenter(rm.img_item,rm.gameIngameMenuCoord[15],CX +42,CY+52);
		}
					
						
		// The two arrows on either side of the title are drawn on every help page.
		drawImageCenter(rm.img_item,rm.gameIngameMenuCoord[12],CX-25,CY-38);
		drawImageCenter(rm.img_item,rm.gameIngameMenuCoord[13],CX +25,CY-38);
	}
	
}

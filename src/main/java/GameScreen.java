import javax.microedition.lcdui.Image;

public class GameScreen {

	Game_Canvas gc;
	GameControl gcon;
	ResourceManager rm;


	int sx, sy, sw, sh;

	// very useful temp stuffs
	static byte[][][] tempMapBoard;
	static Image drawOneUnitTemp = null;
	static char[] allCoord;
	static int tempDirection;
	static boolean drawDetail = false;
	static int drawType = 0;
	static int drawDetailType = 0;
	static int drawNumber = 0;
	static int drawItemHeight = 0;

	int currentLeaderNum = 0;
	int currentLeaderTarget = -1;

     static String [] forgeHelpTextDetail = null;

	GameScreen(Game_Canvas gc) {
		this.gc = gc;
		drawMapHeight = Game_Canvas.SCRHEIGHT + 54;
		forgeHelpTextDetail = Game_Canvas.gb.loadStringArrayBuffer(41, forgeHelpTextDetail, true);
		
	}

	public void connect() {
		gcon = gc.gcon;
		rm = gc.rm;
	}

	public void paint() {
		switch (gcon.gameStatus) {
		case 10:
		case 16:
			setDrawLimit();
			drawMapBuffer(10);
			drawAllObject(10);
			if (gcon.etcActionBlack) drawBlackCurtain();
			break;
		case 12:
		case 25:
		case 35:
		case 36:
			setDrawLimit();
			drawMapBuffer(12);
			if (gcon.globalWindowFlag) drawBlackWindow(false);
			drawAllObject(12);
			drawSkillDetail();
			if (missileDrawFlag) drawMissile();
			drawStatus();
			drawWarItem();
			drawEtcUnit();
			if (gcon.globalWindowFlag) drawBlackWindow(true);
			break;
		case 13:
			drawWarLoadShot();
			break;
	
		case 14:
			drawWarResultShot();
			break;	
		case 15:
			drawFieldLoadShot();
			break;
		case 17:
			drawDialogShot();
			break;
		case 18:
			drawQuestAsk();
			break;
		case 19:
			drawShopAsk();
			break;
		case 20:
			drawQuizShot();
			break;
		case 21:
			// draw menu -------------------------------
			drawMenuStatus();
			break;
		case 22:
			setDrawLimit();
			drawMap(gcon.prevStatus);
			drawAllObject(gcon.prevStatus);
			if (gcon.prevStatus == 12) {
				drawSkillDetail();
				if (missileDrawFlag) drawMissile();
				drawStatus();
				drawWarItem();
				drawEtcUnit();
			} 
			drawAlert(gc.CX, gc.CY);
			break;
		case 24:
			drawOpenReadyShot();
			break;
		case 34:
			drawEndingReadyShot();
			break;
		case 27:
			drawForgeAsk();
			break;
		case 28:
			drawEndingShot();
			break;
		case 29:
			drawGameoverShot();
			break;
		case 30:
			drawPortalShot();
			break;
		case 31:
			drawGateShot();
			break;
		case 32:
			drawSlotShot();
			break;
		case 33:
			drawMinimapShot();
			break;
		case 37:
			drawEndingShot();
			
			
			{
				int tWidth = gc.CX - 20;
				gc.g.setClip(0,0,gc.SCRWIDTH,gc.SCRHEIGHT);
				gc.g.setColor (0xffffff);
				int lastHeight = 0;
				lastHeight = drawTextSimpleG_ENDING_CREDIT (GameMenu.gameStoryText[3], gc.CX - tWidth, gc.SCRHEIGHT - 40 - gc.gm.logoCount ,tWidth * 2 , 6, 1,false);
				gc.g.setClip(0,gc.CY - 70,gc.SCRWIDTH,125);
				lastHeight = drawTextSimpleG_ENDING_CREDITWhite (GameMenu.gameStoryText[3], gc.CX - tWidth, gc.SCRHEIGHT - 40 - gc.gm.logoCount ,tWidth * 2 , 6, 1,false);
				gc.g.setColor (0xff);
				lastHeight = drawTextSimpleG_ENDING_CREDIT (GameMenu.gameStoryText[3], gc.CX - tWidth, gc.SCRHEIGHT - 40 - gc.gm.logoCount ,tWidth * 2 , 6, 1,false);
				
				
				if (lastHeight < gc.CY - 60 && !okKeyPressed) {
					okKeyPressed = true;
					gcon.setGameStatus(128);
				}
					gc.gm.logoCount = (int)((System.currentTimeMillis() - gc.gm.startTime)/100);
			}
			break;
		case 127:
			gc.gm.drawADDIMG1 ();
			break;
		case 128:
			gc.gm.drawADDIMG2 ();
			break;
		case 129:
			gc.g.setColor(0);
			gc.g.fillRect(0,0,176,208);
			gc.gm.drawEpisode1("Episode 3", gc.gm.fontLargeBOLD, 0x7C7C7C, 0xFFFFFF, gc.CX , gc.CY - 60);
			gc.gm.drawEpisode1("End", gc.gm.fontLargeBOLD, 0x7C7C7C, 0xFFFFFF, gc.CX - 23, gc.CY - 40);
			gc.gm.drawEpisode1("Thanks", gc.gm.fontLargeBOLD, 0x7C7C7C, 0xFFFFFF, gc.CX - 11, gc.CY + 40);
			break;
		default:
			break;
		}
		if (gc.bufferRemakeFlag == 0) gc.setBufferFlag(1);
	} // paint 끝

	static int cuttingPrice = 0;
	static int cuttingMoveDirection = 0;
	static int cuttingCount = 0;	

	static boolean okKeyPressed = false;
	static boolean okKeyPressed2 = false;
	// ---------------------------------------------------
	static boolean objFieldLoadFlag = false;
	static boolean missileDrawFlag = false;
	static boolean emptySlotDrawFlag = false;
	static byte emptySlotDrawCount = 0;
	
	static int drawMapHeight = 0;


	// --------------------------------------------------------------------------

	static final String[] numberChar = { "0", "1", "2", "3", "4", "5" };  


	static final byte magicVirtualPos[][] = { { -24, -25 }, { -35, -11 },
			{ -29, 25 }, { 33, -30 }, { 23, 21 } };

}

/*
 * Draws every in-game screen and turns key presses into game-state changes, keyed by
 * gcon.gameStatus: paint(), keyPressed() and keyReleased() each switch on that status and hand off
 * to one draw method or one key handler. Draw methods read unit, map, item, skill and dialog
 * tables held by GameControl and image tables held by ResourceManager, and paint through the
 * Graphics reachable as Game_Canvas.g. Handlers and drawers share state through static fields of
 * this class (drawDetail, okKeyPressed, okKeyPressed2, cuttingPrice and the text-scroll counters),
 * so a handler only sets a value and the next paint() shows it. Text is laid out in two steps,
 * calculText counting lines and resetting the scroll, then drawText painting the visible window
 * with the same width. The map is drawn as setDrawLimit, then drawMap or drawMapBuffer, then
 * drawAllObject, and connect() must run before any paint or key call because it fills gcon and rm.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Font;

public class GameScreen {



	/**
	 * The canvas given to the constructor; gcon and rm below stay null until connect() copies them
	 * from it, so nothing here may paint or handle keys before that call.
	 */
	Game_Canvas gc;
	GameControl gcon;
	ResourceManager rm;


	/**
	 * Dialog box rectangle: drawDialogShot sets it on every call to the full screen width, 70
	 * pixels high, with its top 86 pixels above the screen bottom, and the name plate is drawn
	 * relative to sx and sy.
	 */
	int sx, sy, sw, sh;

	// very useful temp stuffs
	static byte[][][] tempMapBoard;
	/**
	 * Sheet image chosen by drawOneUnit for the unit it is drawing; drawAllObject sets it back to
	 * null when its pass ends so the static does not keep the last image.
	 */
	static Image drawOneUnitTemp = null;
	/**
	 * Frame rectangle picked from unitCoord for the current sprite; index 2 is used as its width
	 * when centring and index 3 as its height when lifting the sprite and the marks above it.
	 */
	static char[] allCoord;
	/**
	 * Facing index chosen by drawOneUnit; it is the third index of unitAnimData and is handed to
	 * drawEffect so the weapon effect faces the same way as the body.
	 */
	static int tempDirection;
	/**
	 * When true the list screens draw the detail view of drawDetailType instead of their grid, and
	 * most up and down keys scroll the detail text instead of moving the cursor; back closes it
	 * first.
	 */
	static boolean drawDetail = false;
	static int drawType = 0;
	/**
	 * Table index of what the open detail shows: an item type in item views, a skill id in skill
	 * views and a quest index in the quest log.
	 */
	static int drawDetailType = 0;
	/**
	 * Bag slot of the item shown in detail, whose sockets are drawn; the shop buy list stores 0
	 * here and drawShopAsk passes -1 instead, and the skill-learn handler stores the cursor
	 * position.
	 */
	static int drawNumber = 0;
	/**
	 * Pixel height left for an item's detail text after the name and socket rows; calculItemText
	 * computes it and drawItemDetail passes it to drawText so both use the same window.
	 */
	static int drawItemHeight = 0;

	/**
	 * Leader unit and the unit in the leader's status column 5, refreshed at the start of every
	 * drawAllObject; drawShadow compares against them to give the target its own shadow frame.
	 */
	int currentLeaderNum = 0;
	int currentLeaderTarget = -1;

     /**
      * Forge help texts, one per help topic, indexed by menuSelectDetailStep - 1 in
      * forgeAskKeyPressed and drawForgeAsk.
      */
     static String [] forgeHelpTextDetail = null;

	/**
	 * Keeps the canvas and sets the object row limit; gcon and rm are not set here, so connect()
	 * must follow before the screen is used.
	 */
	GameScreen(Game_Canvas gc) {
		this.gc = gc;
		// Objects are drawn in rows down to 54 pixels past the screen bottom, so tall objects
		// whose base cell lies below the edge still show their upper part, since drawAllObject
		// draws each object upward from its cell.
		drawMapHeight = Game_Canvas.SCRHEIGHT + 54;
		// Fills the forge help texts from string table 41 once; drawForgeAsk and
		// forgeAskKeyPressed index them by topic.
		forgeHelpTextDetail = Game_Canvas.gb.loadStringArrayBuffer(41, forgeHelpTextDetail, true);
		
	}

	/**
	 * Copies the controller and the resource manager from the canvas; call it after the canvas has
	 * set both, or every draw and key method will dereference null.
	 */
	public void connect() {
		gcon = gc.gcon;
		rm = gc.rm;
	}

	/**
	 * Chooses the screen by gcon.gameStatus: 10 and 16 show the field, 12, 25, 35 and 36 the
	 * battle with its overlays, 22 the previous screen under an alert, and the other listed
	 * statuses their own pop-up or full-screen drawer; unknown statuses draw nothing.
	 */
	public void paint() {
		switch (gcon.gameStatus) {
		case 10:
		case 16:
			// setDrawLimit must come first, because drawMapBuffer and drawAllObject read the tile
			// range and pixel offsets it computes from displayPos.
			setDrawLimit();
			drawMapBuffer(10);
			drawAllObject(10);
			// The curtain is drawn after the map and units so it covers them.
			if (gcon.etcActionBlack) drawBlackCurtain();
			break;
		case 12:
		case 25:
		case 35:
		case 36:
			setDrawLimit();
			drawMapBuffer(12);
			// With globalWindowFlag set the battle is dimmed in two layers: drawBlackWindow(false)
			// lays lines over the map before the units, and drawBlackWindow(true) at the end
			// covers both HUD strips and names the spell.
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
			// Alert state: the screen named by prevStatus is drawn in full with drawMap rather
			// than from the buffer, the battle overlays are added when that screen was the battle,
			// and the alert box goes on top.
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
				// Credits: the story text is drawn three times at one top that rises with
				// logoCount, first in white over the whole screen, then as a white outline and in
				// blue inside a 125-pixel band around the centre, so lines change look while they
				// cross the band.
				int tWidth = gc.CX - 20;
				gc.g.setClip(0,0,gc.SCRWIDTH,gc.SCRHEIGHT);
				gc.g.setColor (0xffffff);
				// tsy is SCRHEIGHT - 40 - logoCount, so every tenth of a second moves the text up
				// one pixel; the value returned is the y just below the last line.
				int lastHeight = drawTextSimpleG_ENDING_CREDIT (GameMenu.gameStoryText[3], gc.CX - tWidth, gc.SCRHEIGHT - 40 - gc.gm.logoCount ,tWidth * 2 , 6, 1,false);
				gc.g.setClip(0,gc.CY - 70,gc.SCRWIDTH,125);
				lastHeight = drawTextSimpleG_ENDING_CREDITWhite (GameMenu.gameStoryText[3], gc.CX - tWidth, gc.SCRHEIGHT - 40 - gc.gm.logoCount ,tWidth * 2 , 6, 1,false);
				gc.g.setColor (0xff);
				lastHeight = drawTextSimpleG_ENDING_CREDIT (GameMenu.gameStoryText[3], gc.CX - tWidth, gc.SCRHEIGHT - 40 - gc.gm.logoCount ,tWidth * 2 , 6, 1,false);
				
				
				// The credits end when the bottom of the text has risen above CY - 60;
				// okKeyPressed latches so the switch to status 128 happens once even though paint
				// keeps running.
				if (lastHeight < gc.CY - 60 && !okKeyPressed) {
					okKeyPressed = true;
					gcon.setGameStatus(128);
				}
					// logoCount is the time since startTime in tenths of a second, e.g. 2.5
					// seconds gives 25, so the scroll speed does not depend on the frame rate.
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
			gc.g.fillRect(0,0,gc.SCRWIDTH,gc.SCRHEIGHT);
			gc.gm.drawEdgedText("Episode 3", gc.gm.fontLargeBOLD, 0x7C7C7C, 0xFFFFFF, gc.CX , gc.CY - 60);
			gc.gm.drawEdgedText("End", gc.gm.fontLargeBOLD, 0x7C7C7C, 0xFFFFFF, gc.CX - 23, gc.CY - 40);
			gc.gm.drawEdgedText("Thanks", gc.gm.fontLargeBOLD, 0x7C7C7C, 0xFFFFFF, gc.CX - 11, gc.CY + 40);
			break;
		default:
			break;
		}
		// BUFFER_MAKE lasts one paint: the back buffer was redrawn in this frame, so it is marked
		// BUFFER_USED and later frames only copy it until a remake is requested again, as
		// msgKeyPressed does.
		if (gc.bufferRemakeFlag == GameCanvasDefine.BUFFER_MAKE) gc.setBufferFlag(GameCanvasDefine.BUFFER_USED);
	} // paint 끝

	/**
	 * Shared count or price: the ore-cutting offer, moved in steps of 10 between 10 and 3000, and
	 * the buy or sell quantity in the shop, kept between 1 and 99 and within money and stock.
	 */
	static int cuttingPrice = 0;
	/**
	 * -1 after an up key and -2 after a down key in the counting steps; forgeKeyReleased puts it
	 * back to 0 when a key is released in the shop or forge, and cuttingCount is reset to 0 with
	 * every press.
	 */
	static int cuttingMoveDirection = 0;
	static int cuttingCount = 0;	

	/**
	 * First confirmation flag shared by many screens: an open yes-or-no pop-up in the slot,
	 * portal, forge, bag and options screens, the result ready on the battle result screen, and a
	 * one-shot latch on the credits.
	 */
	static boolean okKeyPressed = false;
	/**
	 * Second flag: the discarded notice on the bag page and the cannot-save notice on the options
	 * list; both block cursor movement until select or back clears them.
	 */
	static boolean okKeyPressed2 = false;
	// ---------------------------------------------------
	static boolean objFieldLoadFlag = false;
	/**
	 * Gates drawMissile in the battle paint and in the alert screen drawn over the battle.
	 */
	static boolean missileDrawFlag = false;
	/**
	 * While set, drawWarItem shows the full-bag warning and counts emptySlotDrawCount down by one
	 * each frame.
	 */
	static boolean emptySlotDrawFlag = false;
	static byte emptySlotDrawCount = 0;
	
	/**
	 * Lower pixel limit for object rows in drawAllObject, set once by the constructor.
	 */
	static int drawMapHeight = 0;


	// --------------------------------------------------------------------------

	static final String[] numberChar = { "0", "1", "2", "3", "4", "5" };  


	/**
	 * Five x,y offsets around the caster where area spells draw extra copies of their effect;
	 * drawSkillDetail shows copy j only once the cast counter has reached -j, so the copies appear
	 * one after another.
	 */
	static final byte magicVirtualPos[][] = { { -24, -25 }, { -35, -11 },
			{ -29, 25 }, { 33, -30 }, { 23, 21 } };




	
	/**
	 * Minimap screen: the field under it is rendered only on a BUFFER_MAKE frame, into the back
	 * buffer when one exists and copied every frame, and without one the previous frame's pixels
	 * are left under the minimap.
	 */
	public void drawMinimapShot() {
		if (ResourceManager.bufferFlag) {
			if (Game_Canvas.bufferRemakeFlag == GameCanvasDefine.BUFFER_MAKE) {
				gc.changeGraphics(GameCanvasDefine.PAINT_BACKBUFFER);
				drawMap(10);
				drawAllObject(10);
				gc.changeGraphics(GameCanvasDefine.PAINT_MAINGRAPHICS);
			}
			gc.drawImage(ResourceManager.img_backBuffer, 0, 0);
		} else {
			if (Game_Canvas.bufferRemakeFlag == GameCanvasDefine.BUFFER_MAKE) {
				drawMap(10);
				drawAllObject(10);
			}
		}
		drawMinimap(true);
	}
	
	/**
	 * One filled cell per map block, centred on the screen, coloured from the block layers, with
	 * the marker cell blinking, two labels below and a border around it.
	 */
	public void drawMinimap(boolean onlyMyPosition) {
		// largest block size that still fits the screen, capped at 3
		int cellW = 2, cellH = 2;
		// Grows the cell size from 2 while half the map still fits between the centre and each
		// edge, then steps back one; e.g. a 60 by 40 block map with CX 88 and CY 100 stops at 3
		// (90 is not below 88) and ends at 2, and a map too big at 2 ends at 1.
		while (gc.fieldMap.CURRENT_BLOCK_WIDTH * cellW / 2 < gc.CX &&
				gc.fieldMap.CURRENT_BLOCK_HEIGHT * cellH / 2 < gc.CY) {
			cellW++;
			cellH++;
		}
		cellW--; cellH--;
		if (cellW > 3 || cellH > 3) {
			cellW = 3;
			cellH = 3;
		}
		int mapSX = gc.CX - gc.fieldMap.CURRENT_BLOCK_WIDTH * cellW / 2;
		int mapSY = gc.CY - gc.fieldMap.CURRENT_BLOCK_HEIGHT * cellH / 2;
		gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
		for (int x = 0; x < gc.fieldMap.CURRENT_BLOCK_WIDTH; x++){
			for (int y = 0; y < gc.fieldMap.CURRENT_BLOCK_HEIGHT; y++){
				// Layer 0 values of 30 or more are always black; below that, layer 1 picks the
				// colour: -1 and three object codes in the light colour, four codes in red,
				// everything else black.
				if (gc.fieldMap.mapBoard[0][x][y] >= 30) {
					gc.g.setColor(0);
				} else {
					switch(gc.fieldMap.mapBoard[1][x][y]) {
					case -1: case 52: case 54: case 56: gc.g.setColor(0xFAE7AF); break;
					case 50: case 51: case 57: case 37: gc.g.setColor(0xFF1833); break;
					default: gc.g.setColor(0);
					}
				}
				gc.g.fillRect(mapSX + x * cellW, mapSY + y * cellH, cellW, cellH);
			}
		}
		// Two labels from the text sheet just under the map's bottom right corner, placed from the
		// same half-sizes that gave the map origin so they follow the map's size.
		gc.drawImage(ResourceManager.img_txt5, ResourceManager.menuTextNewCoord[15],
				gc.CX + gc.fieldMap.CURRENT_BLOCK_WIDTH * cellW / 2 - 37,
				gc.CY + gc.fieldMap.CURRENT_BLOCK_HEIGHT * cellH / 2 + 4);
		gc.drawImage(ResourceManager.img_txt5, ResourceManager.menuTextNewCoord[18],
				gc.CX + gc.fieldMap.CURRENT_BLOCK_WIDTH * cellW / 2 - 20,
				gc.CY + gc.fieldMap.CURRENT_BLOCK_HEIGHT * cellH / 2 + 4);
		
		// blinking marker at the player's position
		if ((gc.gameTimeCount % 5) < 3) {
			gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
			gc.g.setColor(0x061DFE);
			// The marker is on for 3 frames of every 5 of gameTimeCount; its cell is
			// fieldWalkHistory[0] converted from pixels by pixelToCell and scaled by the same cell
			// size as the map.
			gc.g.fillRect(mapSX + gcon.pixelToCell(gcon.fieldWalkHistory[0][0]) * cellW,
					mapSY + gcon.pixelToCell(gcon.fieldWalkHistory[0][1]) * cellH, cellW, cellH);
		}
		// Border drawn last, 3 pixels outside the map on the left and 2 above, and 6 and 4 pixels
		// wider and taller so it frames both sides.
		gc.drawBorder(mapSX-3, mapSY-2, gc.fieldMap.CURRENT_BLOCK_WIDTH * cellW + 6,
				gc.fieldMap.CURRENT_BLOCK_HEIGHT * cellH + 4, 6);
	}
	
	/**
	 * Field map and objects under a pop-up: with a back buffer they are rendered only on a
	 * BUFFER_MAKE frame and copied on the rest; without one they are drawn every frame. It does
	 * not call setDrawLimit, so the tile range last computed is reused.
	 */
	public void drawBufferMapObject() {
		if (ResourceManager.bufferFlag) {
			if (Game_Canvas.bufferRemakeFlag == GameCanvasDefine.BUFFER_MAKE) {
				gc.changeGraphics(GameCanvasDefine.PAINT_BACKBUFFER);
				drawMap(10);
				drawAllObject(10);
				gc.changeGraphics(GameCanvasDefine.PAINT_MAINGRAPHICS);
			}
			gc.drawImage(ResourceManager.img_backBuffer, 0, 0);
		} else {
			drawMap(10);
			drawAllObject(10);
		}
	}
	
	/**
	 * Socket-adding screen: the panel, then either the item detail or a 5 by 4 bag grid, with the
	 * confirmation pop-up while okKeyPressed is set and a result pop-up when menuSelectStep is 1
	 * or 2.
	 */
	public void drawSlotShot() {
		drawBufferMapObject();
		
		gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
		gc.g.setColor(0xABC2B1);
		gc.g.drawRect(gc.CX - 55, gc.CY - 72, 108+1, 142+1);
		gc.fillArea(0x263B2D, gc.CX - 54, gc.CY - 71, 108, 142);
		gc.drawBorder(gc.CX - 52, gc.CY - 69, 104, 138, 6);

		gc.drawImage(ResourceManager.img_txt6, ResourceManager.txt6Coord[36],
				gc.CX - 9, gc.CY - 69);
		gc.drawImage(ResourceManager.img_txt5, ResourceManager.menuTextNewCoord[15],
				gc.CX + 6, gc.CY + 61);
		gc.drawImage(ResourceManager.img_txt5, ResourceManager.menuTextNewCoord[18],
				gc.CX + 23, gc.CY + 61);

		gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
		gc.g.setColor(0xFFFFFF);
		gc.g.drawString("add slot", gc.CX, gc.CY - 62, 17);
		// The detail view replaces the grid completely; its slot and type come from the key
		// handler that opened it, with the text already laid out by calculItemText.
		if (drawDetail) {
			drawItemDetail(drawNumber, drawDetailType, gc.CY - 38);
		} else {
			// draw item
			drawItemNew(gcon.menuSelectDetailStep, gc.CX - 50, gc.CY - 45, 5, 4, 0, true);
			gc.drawImage(ResourceManager.img_txt5, ResourceManager.menuTextNewCoord[14],
					gc.CX - 43, gc.CY + 61);
			gc.drawImage(ResourceManager.img_txt5, ResourceManager.menuTextNewCoord[34],
					gc.CX - 31, gc.CY + 61);
			gc.drawImage(ResourceManager.img_txt5, ResourceManager.menuTextNewCoord[17],
					gc.CX + 21, gc.CY + 48);
			gc.drawImage(ResourceManager.img_txt5, ResourceManager.menuTextNewCoord[10],
					gc.CX + 27, gc.CY + 48);
			// Confirmation pop-up over the grid with the chosen item's picture, name and current
			// sockets; selectedItem is a bag slot, and itemSlot[slot][0] is the item type used for
			// name and icon.
			if (okKeyPressed) {
				gc.fillArea(0x263B2D, gc.CX - 48, gc.CY - 38, 96, 76);
				gc.g.setColor(0xFFFFFF);
				// item name
				drawTextSimple(gcon.itemName[gcon.itemSlot[gcon.selectedItem][0]],
						gc.CX - 23, gc.CY - 32, 60, 0x0, 0, true);
				gc.g.drawString("Add or not?", gc.CX, gc.CY + 3, 17);
				gc.g.drawString("1.Yes 2.No", gc.CX, gc.CY + 18, 17);
				// draw border
				gc.drawBorder(gc.CX - 50, gc.CY - 40, 100, 80, 4);
				
				// item image
				gc.drawImageCenter(ResourceManager.img_item_slot, rm.getImageCoord(5, 17, 17),
						gc.CX - 34, gc.CY - 25);
				gc.drawImageCenter(ResourceManager.img_item,
						rm.getImageCoord(gcon.itemImageMatch[gcon.itemSlot[gcon.selectedItem][0]]%10,
								gcon.itemImageMatch[gcon.itemSlot[gcon.selectedItem][0]]/10, 13, 13),
						gc.CX - 34, gc.CY - 25);
				// socket
				for (int i = 1; i <= gcon.itemSocket[gcon.selectedItem][0]; i++) {
					// Socket frames sit 18 pixels apart; itemSocket[slot][0] is the count and
					// entries 1 to count hold the gem item type, -1 for an empty socket, which
					// gets only the frame.
					gc.drawImageCenter(ResourceManager.img_item_slot,
							rm.getImageCoord(6, 17, 17),
							gc.CX - 52 + 18 * i, gc.CY - 7);
					if (gcon.selectedItem != -1 && gcon.itemSocket[gcon.selectedItem][i] != -1) {
						gc.drawImageCenter(ResourceManager.img_item,
								rm.getImageCoord(gcon.itemImageMatch[gcon.itemSocket[ gcon.selectedItem][i]]%10,
										gcon.itemImageMatch[gcon.itemSocket[ gcon.selectedItem][i]]/10, 13, 13),
										gc.CX - 52 + 18 * i, gc.CY - 7);
					}
				}
				
			} // if (okKeyPressed)
			// Step 1 shows the outcome of makeSocket: the text reads succeeded only when
			// menuSelectDetailStep is 1; step 2 shows the cost notice.
			if (gcon.menuSelectStep == 1) {
				gc.fillArea(0x263B2D, gc.CX - 48, gc.CY - 38, 96, 76);
				gc.g.setColor(0xFFFFFF);
				if (gcon.menuSelectDetailStep == 1) {
					drawTextSimple("succeed", gc.CX - 45, gc.CY - 7,
							90, 0x0, 0, true);
				} else {
					drawTextSimple("fail", gc.CX - 45, gc.CY - 7,
							90, 0x0, 0, true);
				}
				gc.drawBorder(gc.CX - 50, gc.CY - 40, 100, 80, 4);
			} 
			else if (gcon.menuSelectStep == 2) {
				gc.fillArea(0x263B2D, gc.CX - 48, gc.CY - 38, 96, 76);
				gc.g.setColor(0xFFFFFF);
				drawTextSimple("You need 1000jenny and 10 iron stone...", gc.CX - 45, gc.CY - 22,
						90, 0x0, 0, true);
				gc.drawBorder(gc.CX - 50, gc.CY - 40, 100, 80, 4);
			}
			
		}
		
	}	



	/**
	 * Yes-or-no question over the field; gateKeyPressed answers it with key 1 or 2.
	 */
	public void drawGateShot(){
		drawBufferMapObject();
		gc.fillArea(0x455f87, Game_Canvas.CX-56, Game_Canvas.CY-26, 112, 54);
		gc.drawBorder(Game_Canvas.CX-60, Game_Canvas.CY-30, 120, 60, 4);
		gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
		gc.g.setColor(0xffffff);
		gc.g.drawString("Got it?", Game_Canvas.CX-50, Game_Canvas.CY-14, 20);
		gc.g.drawString("1.Yes 2.No", Game_Canvas.CX-50, Game_Canvas.CY, 20);
	}
	
/**
 * Shows up to three picked-up items at the top left while their timers run, 'Got' over the last
 * one shown, and the full-bag warning while its flag is set.
 */
public void drawWarItem(){
	int lastItemIndex=-1;
	// warItemGet[i] holds an item type and a frame timer; each entry with time left draws its icon
	// 15 pixels after the previous one and loses one frame, and the first empty entry ends the
	// row.
	for(int i=0;i<3;i++){
		if(gcon.warItemGet[i][1]>0){
			gc.drawImageCenter(rm.img_item,
					rm.getImageCoord(gcon.itemImageMatch[gcon.warItemGet[i][0]]%10, gcon.itemImageMatch[gcon.warItemGet[i][0]]/10, 13, 13), 10+i*15, 27);
			gcon.warItemGet[i][1]--;
			lastItemIndex=i;
		}else break;
	}
	if(lastItemIndex>=0){
		gc.g.setClip(0, 0, gc.SCRWIDTH,	gc.SCRHEIGHT);
		gc.g.setColor(0x0000000);
		// Black text one pixel right and down, then white over it, gives a drop shadow; x follows
		// the last icon drawn.
		gc.g.drawString("Got", 20+lastItemIndex*15, 21, 20);
		gc.g.setColor(0xffffff);
		gc.g.drawString("Got", 19+lastItemIndex*15, 20, 20);
	}
	if(emptySlotDrawFlag){
		gc.g.setClip(0, 0, gc.SCRWIDTH,	gc.SCRHEIGHT);
		gc.g.setColor(0x0000000);
		gc.g.drawString("Item slot not enough", 20, 35, 20);
		// The face colour of the warning depends on the war map: five listed maps use blue and all
		// others brown, over the black copy drawn one pixel lower.
		switch(gcon.currentWarMap){
		case 0x31:
		case 0x32:
		case 0x4f:
		case 0x53:
		case 0x54:
			gc.g.setColor(0x4a49ff);
			break;
		default:
			gc.g.setColor(0xa15e27);
			break;
		}
		gc.g.drawString("Item slot not enough", 19, 34, 20);
		emptySlotDrawCount--;
	}
}
/**
 * Portal list: three destinations with the bar on menuItemCursor, each cyan when it is the current
 * map, white when its event flag is set and grey otherwise, and the move question while
 * okKeyPressed is set.
 */
public void drawPortalShot(){
	drawMap(10);
	drawAllObject(10);
	gc.g.setClip(0, 0, gc.SCRWIDTH,	gc.SCRHEIGHT);
	gc.g.setColor(0xb59452);
	gc.g.drawRect(Game_Canvas.CX-55, gc.CY-72, 109, 143);
	gc.fillArea(0x395341,gc.CX-54, gc.CY-71, 108, 142);
	gc.drawBorder(Game_Canvas.CX-52, gc.CY-69, 104, 138, 6);
	gc.drawImage(rm.img_txt5,rm.menuTextNewCoord[15],gc.CX+6 , gc.CY+61);
	gc.drawImage(rm.img_txt5,rm.menuTextNewCoord[18],gc.CX+23 , gc.CY+61);
	
	gc.drawImage(rm.img_txt6,rm.txt6Coord[36], gc.CX-9, gc.CY-69);
	// selection bar on the cursor row: left end, three middle pieces, right end
	gc.drawImageCenter(rm.img_txt6,rm.txt6Coord[37], gc.CX-36, gc.CY-55+gcon.menuItemCursor*20);
	
	for(int j=0;j<3;j++){
		gc.drawImageCenter(rm.img_txt6,rm.txt6Coord[38], gc.CX-20+j*20, gc.CY-55+gcon.menuItemCursor*20);
	}
	gc.drawImageCenter(rm.img_txt6,rm.txt6Coord[39], gc.CX+36, gc.CY-55+gcon.menuItemCursor*20);
	gc.g.setClip(0, 0, gc.SCRWIDTH,	gc.SCRHEIGHT);
	
	for(int i=0;i<3;i++){
		if(gcon.portalTargetList[i][0]==gcon.currentFieldMap)
			gc.g.setColor(0x00ffff);		
		else{
			// The flag of destination i is eventValue[206 + i]; portalKeyPressed reads the same
			// index to decide whether that portal can be chosen.
			if(gcon.eventValue[i+3+203]==1)
				gc.g.setColor(0xffffff);		
			else
				gc.g.setColor(0x333333);
		}
		gc.g.drawString(GameMap.mapName[gcon.portalTargetList[i][0]], gc.CX, Game_Canvas.CY-60+i*20, 17);
	}
	// The question is drawn after the list so it covers the rows; its answer comes from
	// portalKeyPressed.
	if(okKeyPressed){
		gc.fillArea(0x455f87,gc.CX-46, gc.CY-25, 92, 45);
		gc.g.setColor(0xffffff);
		gc.g.drawString("Move or not?", gc.CX, gc.CY-17, 17);
		gc.g.drawString("1. Move 2. Quit", gc.CX, gc.CY+1, 17);
		gc.drawBorder(gc.CX-50, gc.CY-29, 100, 53, 4);
	}
}
/**
 * Quiz question with two answers; quizKeyPressed sends the chosen one through setEvent and returns
 * to the field.
 */
public void drawQuizShot(){
	drawBufferMapObject();
	gc.fillArea(0x455f87,gc.CX-58, gc.CY-53, 116, 116);
	gc.g.setColor(0xffffff);
	drawTextSimple("it's~~ so easy… What's new game ecotopia about?", Game_Canvas.CX-50, gc.CY-45, 100, 0, 0, true);
	gc.g.drawString("1: god  2: robot", gc.CX, gc.CY+40, 17);
	gc.drawBorder(gc.CX-60, gc.CY-55, 120, 120, 4);
}
/**
 * Battle map and units frozen under the game-over label, redrawn into the back buffer only on a
 * BUFFER_MAKE frame when a buffer exists.
 */
public void drawGameoverShot(){
	if(rm.bufferFlag){
		// redraw the map into the back buffer when it has to be remade
		if(gc.bufferRemakeFlag==GameCanvasDefine.BUFFER_MAKE){
			gc.changeGraphics(GameCanvasDefine.PAINT_BACKBUFFER);
			drawMap(12);
			drawAllObject(12);
			gc.changeGraphics(GameCanvasDefine.PAINT_MAINGRAPHICS);
		}
		gc.drawImage(rm.img_backBuffer, 0, 0);
	}else{
		drawMap(12);
		drawAllObject(12);
	}
	// gameTimeCount / 5 % 2 is 0 or 1, so the label moves one pixel down and back every 5 frames.
	gc.drawImageCenter(rm.img_txt5, rm.menuTextNewCoord[54], gc.CX, gc.CY-29+gc.gameTimeCount/5%2);
}
/**
 * Curtain closing from the top and bottom in four steps of endingCount; at 4 or more the whole
 * screen is black.
 */
public void drawBlackCurtain(){
	gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
	gc.g.setColor(0x000000);
	gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
	gc.g.setColor(0x000000);
	// With CY 100 and endingCount 1 the top bar is 25 high and the bottom bar starts at 175; at 3
	// they are 75 high, leaving 50 pixels open in the middle.
	if(gcon.endingCount<4){
		// top and bottom bars closing in toward the centre
		gc.g.fillRect(0, 0, gc.SCRWIDTH, gc.CY*gcon.endingCount/4);
		gc.g.fillRect(0, gc.CY+gc.CY*(4-gcon.endingCount)/4, gc.SCRWIDTH, gc.CY*gcon.endingCount/4);
	}else{
		gc.g.fillRect(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
	}
}
/**
 * Field under letterbox bars, black above CY - 70 and from CY + 55 to the bottom; while
 * etcActionBlack is set the curtain replaces the whole view.
 */
public void drawEndingShot(){
	if(gcon.etcActionBlack){
		drawBlackCurtain();
	}else{
		setDrawLimit();
		drawMapBuffer(10);
		drawAllObject(10);
		gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
		gc.g.setColor(0x000000);
		gc.g.fillRect(0, 0, gc.SCRWIDTH, gc.CY-70);
		gc.g.fillRect(0, gc.CY+55, gc.SCRWIDTH, gc.CY-54);
	}
}
/**
 * Same closing bars as the curtain, painted over whatever is already on screen and without the
 * all-black step at 4.
 */
public void drawEndingReadyShot(){
	gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
	gc.g.setColor(0x000000);
	gc.g.fillRect(0, 0, gc.SCRWIDTH, gc.CY*gcon.endingCount/4);
	gc.g.fillRect(0, gc.CY+gc.CY*(4-gcon.endingCount)/4, gc.SCRWIDTH, gc.CY*gcon.endingCount/4);
}
/**
 * Black screen with the loading picture.
 */
public void drawOpenReadyShot(){
	gc.fillScreen(0x000000);
	drawLoad();
}
/**
 * Number of dots under the loading picture, cycling 1, 2, 3, 0 with one step per call.
 */
static byte loadDotCount=0;
/**
 * loading picture, with dots that run while the loading goes on
 */
public void drawLoad(){
	gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
	gc.g.drawImage(rm.img_load, gc.CX, gc.CY, Graphics.HCENTER|Graphics.VCENTER);
	// Incremented before drawing, so the first frame shows one dot; after 3 it wraps to 0 and one
	// frame shows none.
	loadDotCount = (byte)((loadDotCount+1)%4);
	for(int i=0;i<loadDotCount;i++)
		gc.g.drawImage(rm.img_dot, gc.CX-12+i*8, gc.CY+rm.img_load.getHeight()/2+4, Graphics.LEFT|Graphics.TOP);
}
/**
 * Shop step numbers; shopAskKeyPressed and drawShopAsk use the same values as literals: 0 menu, 1
 * and 2 lists, 3 and 4 questions, 6 and 7 results, 8 and 9 counts.
 */
static final byte SHOP_MENU_LIST=0;
static final byte SHOP_BUY_LIST=1;
static final byte SHOP_BUY_ASK=3;
static final byte SHOP_BUY_RESULT=6;
static final byte SHOP_SELL_LIST=2;
static final byte SHOP_SELL_ASK=4;
static final byte SHOP_SELL_RESULT=7;
static final byte SHOP_BUY_COUNT=8;
static final byte SHOP_SELL_COUNT=9;

/**
 * Forge step numbers; forgeAskKeyPressed and drawForgeAsk use the same values as literals.
 */
static final byte FORGE_MENU_SELECT=0;
static final byte FORGE_PUTTING_SELECT_ITEM=1;
static final byte FORGE_PUTTING_SELECT_GEM=2;
static final byte FORGE_CUTTING_SELECT_GEM=5;
static final byte FORGE_CUTTING_RESULT=7;
static final byte FORGE_COMBINE_SELECT_GEM=8;
static final byte FORGE_COMBINE_RESULT=10;
static final byte FORGE_HELP=11;




    /**
     * Portrait for the current speaker; drawDialogShot draws a portrait only while this is not
     * null, and heads 84 and 85 use the two shadow images instead.
     */
    static Image dialogHeadImage = null;
    static Image dialogHeadImageShadowDigran = null;
    static Image dialogHeadImageShadowSlop = null;

    /**
     * Battle result: the frozen battle view with its HUD, a scroll that moves up while
     * menuItemCursor counts to 9, then a panel with experience per member and the money earned.
     */
    public void drawWarResultShot()
    {
        if( rm.bufferFlag )
        {
            if( gc.bufferRemakeFlag == GameCanvasDefine.BUFFER_MAKE )
            {
                gc.changeGraphics(GameCanvasDefine.PAINT_BACKBUFFER);
            
                drawMap(12);
                drawAllObject(12);//draw all obj
                drawStatus();
            
                gc.changeGraphics(GameCanvasDefine.PAINT_MAINGRAPHICS);
            }
            gc.drawImage(rm.img_backBuffer, 0,0);
        }
        else
        {
            drawMap(12);
            drawAllObject(12);//draw all obj
            drawStatus();
        }
        
        //draw the scroll up
        if( GameControl.menuItemCursor <= 9 )
        {
            // Cursor 0 to 9 puts the scroll (9 - cursor) * (CX / 9) below the centre; e.g. with CX
            // 88, CX / 9 is 9, so it starts 81 lower and is centred at 9.
            gc.drawImageCenter(rm.img_txt5, ResourceManager.menuTextNewCoord[56], Game_Canvas.CX, Game_Canvas.CY + ((9 - GameControl.menuItemCursor)*(Game_Canvas.CX/9)) );
        }
        else
        {
            Game_Canvas.g.drawRect(Game_Canvas.CX - 45, Game_Canvas.CY - 47, 89, 93);
            gc.fillArea(0x395341, Game_Canvas.CX - 44, Game_Canvas.CY - 46, 88, 92);
            gc.drawBorder(Game_Canvas.CX - 42, Game_Canvas.CY - 44, 84, 88, 6);
            
            // With one member its row label is picked by unit number and its own combatExp entry
            // is shown; otherwise rows use labels 11, 12 and, from three members, 13 with
            // combatExp 0, 1 and 2 in that order, 18 pixels apart.
            if( GameControl.unitIndexCount[0] == 1 )
            {
                gc.drawImageCenter(rm.img_txt6, ResourceManager.txt6Coord[ 11 + GameControl.unitIndex[0][0] ], Game_Canvas.CX - 25, Game_Canvas.CY - (34 - 4));
                
                gc.drawNumber( GameControl.combatExp[ GameControl.unitIndex[0][0] ], Game_Canvas.CX + 18, Game_Canvas.CY - 30 - 4, 2, 0, -1, false);
                gc.drawImageCenter(rm.img_txt5, ResourceManager.menuTextNewCoord[24], Game_Canvas.CX + 26, Game_Canvas.CY - 28);
            }
            else
            {
                gc.drawImageCenter(rm.img_txt6, ResourceManager.txt6Coord[11], Game_Canvas.CX - 25, Game_Canvas.CY - (34 - 4));
                gc.drawImageCenter(rm.img_txt6, ResourceManager.txt6Coord[12], Game_Canvas.CX - 25, Game_Canvas.CY - (34 - 4) + 18);
                
                gc.drawNumber( GameControl.combatExp[0], Game_Canvas.CX + 18, Game_Canvas.CY - 30 - 4, 2, 0, -1, false);
                gc.drawNumber( GameControl.combatExp[1], Game_Canvas.CX + 18, Game_Canvas.CY - 30 - 4 + 18, 2, 0, -1, false);
                gc.drawImageCenter(rm.img_txt5, ResourceManager.menuTextNewCoord[24], Game_Canvas.CX + 26, Game_Canvas.CY - 28);
                gc.drawImageCenter(rm.img_txt5, ResourceManager.menuTextNewCoord[24], Game_Canvas.CX + 26, Game_Canvas.CY - 28 + 18);
                	
                if( GameControl.unitIndexCount[0] >= 3 )
                {
                    gc.drawImageCenter(rm.img_txt6, ResourceManager.txt6Coord[13], Game_Canvas.CX - 25, Game_Canvas.CY - (34 - 4) + 36);
                    
                    gc.drawNumber( GameControl.combatExp[2], Game_Canvas.CX + 18, Game_Canvas.CY - 30 - 4 + 36, 2, 0, -1, false);
                    gc.drawImageCenter(rm.img_txt5, ResourceManager.menuTextNewCoord[24], Game_Canvas.CX + 26, Game_Canvas.CY - 28 + 36);
                }
            }
                
            //draw zeny earned
            gc.drawNumber( GameControl.combatZeny, Game_Canvas.CX + 18, Game_Canvas.CY - 21 + 42, 2, 0, -1, false);
            // The money sign sits beside the earned amount, and the closing label goes at the
            // bottom of the panel.
            gc.drawImageCenter(rm.img_txt5, ResourceManager.menuTextNewCoord[51], Game_Canvas.CX + 26, Game_Canvas.CY - 21 + 42 + 5);
            gc.drawImageCenter(rm.img_txt5, ResourceManager.menuTextNewCoord[52], Game_Canvas.CX, Game_Canvas.CY + 37);
        }
    }
	
    /**
     * Dialog: the scene it came from (the battle when prevDialogStatus is 12, the field
     * otherwise), a name plate when the line has a speaker head, the box, the speaker name, the
     * current text page, a skip hint and the portrait.
     */
    public void drawDialogShot()
    {
        setDrawLimit();
            
        sx = 0;
        // The box starts 86 pixels above the bottom and is 70 high, so it ends 16 pixels above the
        // bottom, the same strip drawMap leaves undrawn.
        sy = Game_Canvas.SCRHEIGHT - 86;
        sw = Game_Canvas.SCRWIDTH;
        sh = 70;
            
        if( GameControl.etcActionBlack )
        {
            drawBlackCurtain();
        }
        else
        {
            if( GameControl.prevDialogStatus == 12 )
            {
                drawMap(12);
                drawAllObject(12);//draw all obj
            }
            else
            {
                drawMap(10);
                drawAllObject(10);//draw all obj
            }
        }
        
        //name plate above the dialog box
        if( GameControl.dialogHeadNumber[GameControl.currentDialogStatusPoolDetail] != 0 )
        {
            // Head number 0 means no speaker, so this plate is skipped and only a corner piece is
            // put on the box further down.
            Game_Canvas.g.setClip(0, 0, Game_Canvas.SCRWIDTH, Game_Canvas.SCRHEIGHT);
        	
            Game_Canvas.g.setColor(0x32373d);
            Game_Canvas.g.fillRect(2, sy - 16, 88, 16);
						
            Game_Canvas.g.fillRect(90,sy - 14,3,14);
            Game_Canvas.g.fillRect(93,sy - 12,2,12);
						
            // Three copies of piece 53 stacked upward from sy, each moved by the piece's height,
            // entry 3 of its rectangle.
            for( int i = 0; i < 3; i++ )
            {
                gc.drawImage(rm.img_txt6, rm.gameIngameMenuCoord[53], sx,sy - (i * rm.gameIngameMenuCoord[53][3]));
            }
            
            //LEFT UPPERCORNER
            gc.drawImage(rm.img_txt6, rm.gameIngameMenuCoord[56], sx, sy - 17);
        		
            //RIGHT UPPERCORNER
            gc.drawImage(rm.img_txt6, rm.gameIngameMenuCoord[58], sx + rm.gameIngameMenuCoord[56][2] + (11*rm.gameIngameMenuCoord[52][2]), sy - 17);  
        		         
            // The right corner x is the left corner's width plus eleven widths of piece 52, so it
            // closes the row of eleven top pieces drawn below.
            gc.drawImage(rm.img_txt6, rm.gameIngameMenuCoord[55], sx + 2, sy - 1);
            gc.drawImage(rm.img_txt6, rm.gameIngameMenuCoord[55], sx + 4, sy - 1);  
						
            for (int i=0; i<11; i++) {
                // upper line
                gc.drawImage(rm.img_txt6, rm.gameIngameMenuCoord[52], 
                    sx + rm.gameIngameMenuCoord[56][2] + (i*rm.gameIngameMenuCoord[52][2]), sy - 17);
				
                // lower line
                gc.drawImage(rm.img_txt6, rm.gameIngameMenuCoord[55], 
                    sx + rm.gameIngameMenuCoord[56][2] + (i*rm.gameIngameMenuCoord[55][2]), sy - 1);
            }
        }
        
        gc.fillArea(0x32373d, sx + 2, sy + 2, sw - 4, sh - 4);      
        gc.drawBorder(sx,sy,sw,sh,5);
        if( GameControl.dialogHeadNumber[GameControl.currentDialogStatusPoolDetail] == 0 )
        {
            gc.drawImage(rm.img_txt6, rm.gameIngameMenuCoord[56], sx, sy);
        }
		     
        Game_Canvas.g.setClip(0, 0, Game_Canvas.SCRWIDTH, Game_Canvas.SCRHEIGHT);
        Game_Canvas.g.setColor(0xffffff);
        
        // Heads 66, 67, 76 and 77 share speaker name 66; every other head indexes
        // dialogSpeakerName by its own number.
        switch( GameControl.dialogHeadNumber[GameControl.currentDialogStatusPoolDetail] )
        {
            case 66://these heads share the speaker name of 66
            case 67:
            case 76:
            case 77:
                Game_Canvas.g.drawString(GameControl.dialogSpeakerName[66], sx + 6, sy - 12, 0x14 );	
                break;
            default:	
                Game_Canvas.g.drawString(GameControl.dialogSpeakerName[GameControl.dialogHeadNumber[GameControl.currentDialogStatusPoolDetail]], sx + 6, sy - 12, 0x14 );		
        }
        
        // Draws from currentStartLineNum, which msgKeyPressed sets with calculText using the same
        // dialogWidth and dialogHeight, so the page matches its layout.
        drawText(GameControl.dialogString[GameControl.currentDialogStatusPoolDetail], 8, sy + 5, GameControl.dialogWidth, GameControl.dialogHeight, 0, 1);
              
        // The hint matches key 35 ('#') in msgKeyPressed, which ends the whole dialog at once.
        Game_Canvas.g.drawString("# SKIP", Game_Canvas.SCRWIDTH - 40, Game_Canvas.SCRHEIGHT - 31, 0x14);
        
        if( dialogHeadImage != null )
        {        	
            this.drawHeadImg(GameControl.currentHeadImageNum);
        }
    } 
    /**
     * Portrait frame at the right of the dialog for a head number: player heads come from the
     * character sheets with unitCoord frame 8, others from dialogHeadImage with an npcCoord
     * rectangle, and unknown numbers draw nothing.
     */
    public void drawHeadImg(int headNum)
    {
        switch( headNum )
        {
            case 1:
                drawHeadImgFillRect();    
                gc.drawImage(rm.img_charAnim[0][0], GameControl.unitCoord[0][8], 151, 106);
                break;    
                     
            case 57:
                drawHeadImgFillRect(); 
                gc.drawImage(dialogHeadImage, rm.npcCoord[14], 150,  105);
                break;
            case 19:
                drawHeadImgFillRect();
                gc.drawImage(dialogHeadImage, rm.npcCoord[15], 150,  105);
                break;
                     
            case 27:
                drawHeadImgFillRect();
                gc.drawImage(dialogHeadImage, rm.npcCoord[16], 150,  106);
                break;
                             
            case 2:
                drawHeadImgFillRect();    
                gc.drawImage(rm.img_charAnim[1][0], GameControl.unitCoord[1][8], 151, 107);
                break;
                            
            case 84:
                drawHeadImgFillRect(); 
                gc.drawImage(dialogHeadImageShadowDigran, 150,  105, 20);
                break;
            case 85:
                drawHeadImgFillRect(); 
                gc.drawImage(dialogHeadImageShadowSlop, 150,  105, 20);
                break;
            case 3:
            case 80:
                drawHeadImgFillRect();
                gc.drawImage(rm.img_charAnim[2][0], GameControl.unitCoord[2][8], 151, 107);
                break;
            // These four heads get a frame 20 pixels taller than usual, and frame 5 of unit type
            // 18 from that type's second sheet; allCoord is overwritten on the way.
            case 66:
            case 67:
            case 76:
            case 77:
                //taller frame for the speaker sprite
                Game_Canvas.g.setColor(0xaaccbb);
                // Light frame with a dark inside one pixel smaller on each side.
                Game_Canvas.g.fillRect(84 + 60, 10 + 67, 32, 42 +20);
                Game_Canvas.g.setColor(0x333333);
                Game_Canvas.g.fillRect(84 + 61, 10 + 68, 30, 40 + 20);
                allCoord = GameControl.unitCoord[18][5];
                gc.drawImage(rm.img_charAnim[18][1], allCoord, 89 + 60, 82);      
                break;
            default:
                break;
        }
    }
    
    /**
     * Standard portrait frame: light 32 by 37 with a dark 30 by 35 inside, at the fixed spot the
     * portraits are drawn.
     */
    public void drawHeadImgFillRect()
    {
        Game_Canvas.g.setColor(0xaaccbb);
        Game_Canvas.g.fillRect(84 + 60, 10 + 92, 32, 37);
        Game_Canvas.g.setColor(0x333333);
        Game_Canvas.g.fillRect(84 + 61, 10 + 93, 30, 35);
    }



    /**
     * First visible line of the text last laid out by calculText; scroll keys change it and
     * drawText counts but skips lines before it.
     */
    static int currentStartLineNum = 0;
    /**
     * Line count of that text, compared with the start and window to decide whether a scroll key
     * may move on and whether arrows show.
     */
    static int currentTotalLineNum = 0;
    /**
     * Lines that fit in the window: the height given to calculText divided by ONE_LINE_HEIGHT.
     */
    static int currentPrintEnableHeight = 0;

    /**
     * Item detail panel from topY: icon, coloured name, socket frames with their gems, the detail
     * text laid out earlier by calculItemText, and scroll arrows. slotIndex is a bag slot, or -1
     * for an item not owned, whose socket count then comes from its type.
     */
    public void drawItemDetail(int slotIndex, int type, int topY)
    {
        int nowSocketCount = 0;
        gc.drawImage(this.rm.img_txt5, this.rm.menuTextNewCoord[10], Game_Canvas.CX - 47, topY);
        gc.drawBorder(Game_Canvas.CX - 50, topY + 8, 100, 90, 1);
        gc.drawImageCenter(this.rm.img_item_slot, this.rm.getImageCoord(5, 17, 17), Game_Canvas.CX - 38, topY + 21);
        gc.drawImageCenter(this.rm.img_item, this.rm.getImageCoord(GameControl.itemImageMatch[type] % 10, GameControl.itemImageMatch[type] / 10, 13, 13), Game_Canvas.CX - 38, topY + 21);
        Game_Canvas.g.setClip(0, 0, Game_Canvas.SCRWIDTH, Game_Canvas.SCRHEIGHT);
        // itemColor 0, 1 and 2 give white, green and cyan; any other value keeps the colour set
        // before.
        switch (GameControl.itemColor[type]) {
            case 0:
                Game_Canvas.g.setColor(0xFFFFFF);
                break;
            case 1:
                Game_Canvas.g.setColor(0x00FF00);
                break;
            case 2:
                Game_Canvas.g.setColor(0x00FFFF);
                break;
        }
        // drawTextSimple returns the y below the name, so more than 14 pixels of name means a
        // second line; the text then moves down 14, matching the 14 that calculItemText took from
        // its height.
        int nameBottomY = drawTextSimple(GameControl.itemName[type], Game_Canvas.CX - 27, topY + 12, 72, 0, 0, true);
        int detailTextY = topY + 32;
        if ((nameBottomY - (topY + 12)) > 14) {
            detailTextY += 14;
        }
        // For an item not owned the socket count is itemSocketCount - 1, e.g. a stored 3 shows 2
        // empty sockets.
        if (slotIndex == -1) {
            nowSocketCount = GameControl.itemSocketCount[type] - 1;
        } else {
            nowSocketCount = GameControl.itemSocket[slotIndex][0];
        }
        // A socket row takes 22 pixels, so the text starts lower.
        if (nowSocketCount > 0) {
            detailTextY += 22;
        }
        Game_Canvas.g.setColor(0xFFFFFF);
        drawText(GameControl.itemDetailResult, Game_Canvas.CX - 45, detailTextY, 85, drawItemHeight, 0, 0);
        for (int i = 1; i <= nowSocketCount; i++) {
            gc.drawImageCenter(this.rm.img_item_slot, this.rm.getImageCoord(6, 17, 17), (Game_Canvas.CX - 56) + (i * 18), topY + 43);
            if (slotIndex != -1 && GameControl.itemSocket[slotIndex][i] != -1) {
                gc.drawImageCenter(this.rm.img_item, this.rm.getImageCoord(GameControl.itemImageMatch[GameControl.itemSocket[slotIndex][i]] % 10, GameControl.itemImageMatch[GameControl.itemSocket[slotIndex][i]] / 10, 13, 13), (Game_Canvas.CX - 56) + (i * 18), topY + 43);
            }
        }
        // scroll arrows for the detail text
        if (currentTotalLineNum > currentPrintEnableHeight) {
            // Arrows appear only when the text is longer than its window; the up arrow's height
            // depends on whether the bag slot has no sockets.
            if (currentStartLineNum != 0) {
                if (slotIndex != -1 && GameControl.itemSocket[slotIndex][0] == 0) {
                    gc.drawImageCenter(this.rm.img_item, this.rm.gameIngameMenuCoord[14], Game_Canvas.CX + 42, Game_Canvas.CY - 2);
                } else {
                    gc.drawImageCenter(this.rm.img_item, this.rm.gameIngameMenuCoord[14], Game_Canvas.CX + 42, Game_Canvas.CY + 20);
                }
            }
            if (currentTotalLineNum > currentStartLineNum + currentPrintEnableHeight) {
                gc.drawImageCenter(this.rm.img_item, this.rm.gameIngameMenuCoord[15], Game_Canvas.CX + 42, Game_Canvas.CY + 48);
            }
        }
    }


 // 현재 부대장 타겟

	// =================== 대장간 도움말 텍스트 ====================
	static final String[] forgeHelpText = // 도움말 항목 제목
	{ ("What mean about rocess?"), ("Ore process"), ("Upgrade"),
			("Jewel's trait") };

	// =================== 화면 전쟁 로딩 그리기 ====================
	public void drawWarLoadShot() {
		// Battle intro over the battle view, with menuItemCursor as the frame: 0 draws a white
		// line across the left quarter, 1 and 2 across the screen, 3 on the right quarter; the
		// label is drawn at x -28 in frame 2, CX + 15 in 3, the centre in 4 to 7 and CX * 1.5 in
		// 8.
		int yy = 0;

		drawBufferMapObject();
		drawStatus();
		Game_Canvas.g.setClip(0, 0, Game_Canvas.SCRWIDTH, Game_Canvas.SCRHEIGHT);
		Game_Canvas.g.setColor(0xFFFFFF);
		// Any other cursor value draws only the view and HUD.
		switch (GameControl.menuItemCursor) {
		case 0:
			yy = (Game_Canvas.CY - 2);
			Game_Canvas.g.fillRect(0, yy, Game_Canvas.CX / 2, 4);
			break;
		case 1:
			yy = (Game_Canvas.CY - 2);
			Game_Canvas.g.fillRect(0, yy, Game_Canvas.SCRWIDTH, 4);
			break;
		case 2:
			yy = (Game_Canvas.CY - 2);
			Game_Canvas.g.fillRect(0, yy, Game_Canvas.SCRWIDTH, 4);
			gc.drawImageCenter(
					ResourceManager.img_txt5,
					ResourceManager.menuTextNewCoord[53],
					-28, Game_Canvas.CY);
			break;
		case 3:
			Game_Canvas.g.fillRect(Game_Canvas.SCRWIDTH - Game_Canvas.CX / 2, Game_Canvas.CY - 2, Game_Canvas.CX / 2, 4);
			gc.drawImageCenter(
					ResourceManager.img_txt5,
					ResourceManager.menuTextNewCoord[53],
					Game_Canvas.CX + 15, Game_Canvas.CY);
			break;
		case 4:
		case 5:
		case 6:
		case 7:
			gc.drawImageCenter(
					ResourceManager.img_txt5,
					ResourceManager.menuTextNewCoord[53],
					Game_Canvas.CX, Game_Canvas.CY);
			break;
		case 8:
			gc.drawImageCenter(
					ResourceManager.img_txt5,
					ResourceManager.menuTextNewCoord[53],
					Game_Canvas.CX + Game_Canvas.CX / 2,
					Game_Canvas.CY);
			break;
		}
	}

	// =================== 필드 로딩 그리기 ====================
	public void drawFieldLoadShot() { // 필드 로딩하기
		// Black screen with the loading picture while the field loads.
		gc.fillScreen(0);
		drawLoad();
	}

	// =================== 버퍼 그리기 ====================
	public void drawMapBuffer(int mapType) { // 버퍼를 그린다.
		// ===================================
		// 백버퍼로 전환해서 그리기
		// ===================================
		if (ResourceManager.bufferFlag) {
			// With a back buffer: a BUFFER_MAKE frame renders the map into it and copies it, a
			// BUFFER_NONE frame draws the map straight to the screen, and any other state such as
			// BUFFER_USED skips the map and copies the buffer made earlier.
			if (Game_Canvas.bufferRemakeFlag == GameCanvasDefine.BUFFER_MAKE)
				gc.changeGraphics(GameCanvasDefine.PAINT_BACKBUFFER);
		}

		if (ResourceManager.bufferFlag) { // 맵을 그린다.
			// The graphics are switched back right after the map, so objects drawn afterwards go
			// to the screen, not into the buffer.
			if (Game_Canvas.bufferRemakeFlag != GameCanvasDefine.BUFFER_MAKE) {
				if (Game_Canvas.bufferRemakeFlag == GameCanvasDefine.BUFFER_NONE) {
					drawMap(mapType);
				}
			} else {
				drawMap(mapType);
			}
		} else {
			drawMap(mapType);
		}

		if (ResourceManager.bufferFlag) { // 화면 그래픽으로 되돌린다.
			if (Game_Canvas.bufferRemakeFlag == GameCanvasDefine.BUFFER_MAKE)
				gc.changeGraphics(GameCanvasDefine.PAINT_MAINGRAPHICS);
		}
		// The copy covers the screen from 0,0, so it must come before units and overlays.
		if (ResourceManager.bufferFlag) {
			if ((Game_Canvas.bufferRemakeFlag == GameCanvasDefine.BUFFER_MAKE) // 백버퍼를 화면에 그린다.
					|| (Game_Canvas.bufferRemakeFlag == GameCanvasDefine.BUFFER_USED)) {
				gc.drawImage(ResourceManager.img_backBuffer, 0, 0);
			}
		}
	}

	// =================== 화면표시 관련 변수 먼저 설정 ====================
	static int xstart, ystart, xend, yend, plusX, plusY; // 화면에 그려질 타일 범위와
															// 시작 픽셀 오프셋

	public void setDrawLimit() {
		// ************************************************************************************
		// 관련 변수 좀 먼저 만들고
		// ************************************************************************************
		xstart = GameControl.displayPos[0] / 18; // 실제 맵이 전체 맵 안에서 그려지기
													// 시작하는 좌표
		xend = ((GameControl.displayPos[0] + Game_Canvas.SCRWIDTH) / 18) + 1; // 실제
																				// 맵이
																				// 전체
																				// 맵
																				// 안에서
																				// 그려지기
																				// 끝나는
																				// 좌표
		plusX = -(GameControl.displayPos[0] % 18);
		// Tiles are 18 pixels square: with displayPos 40,10 the first tile is column 2, row 0, and
		// drawing starts at -4,-10 so the partial tile is clipped; the end index adds one to cover
		// the remainder on the right and bottom.
		ystart = GameControl.displayPos[1] / 18; // 실제 맵이 전체 맵 안에서 그려지기
													// 시작하는 좌표
		yend = ((GameControl.displayPos[1] + Game_Canvas.SCRHEIGHT) / 18) + 1; // 실제
																				// 맵이
																				// 전체
																				// 맵
																				// 안에서
																				// 그려지기
																				// 끝나는
																				// 좌표
		plusY = -(GameControl.displayPos[1] % 18);
	}

	// =================== 맵만 따로 그리기 =====================
	public void drawMap(int mapType) { // 맵을 그린다.
		// Draws layer 0 of the field map for type 10 and of the war map for any other type, one
		// tile per 18-pixel cell from the range setDrawLimit computed.
		int x, y, xDrawPoint, yDrawPoint;

		if (mapType == 10) {
			tempMapBoard = Game_Canvas.fieldMap.mapBoard;
		} else {
			tempMapBoard = Game_Canvas.warMap.mapBoard;
		}


		xDrawPoint = plusX;
		// Columns run until the screen width is covered and rows until 16 pixels above the bottom;
		// the cell indices are not bounded here, so displayPos has to keep the view inside the
		// map.
		for (x = xstart; xDrawPoint < Game_Canvas.SCRWIDTH; x++) {
			yDrawPoint = plusY;
			for (y = ystart; yDrawPoint < Game_Canvas.SCRHEIGHT - 16; y++) {
				// Each tile is cut from the tile sheet by clipping to its cell and shifting the
				// sheet: value v lies at column v % 10 and row v / 10, e.g. tile 23 shifts the
				// sheet 54 pixels left and 36 up.
				Game_Canvas.g.setClip(xDrawPoint, yDrawPoint, 18, 18);
				Game_Canvas.g
						.drawImage(
								ResourceManager.newBaseMapTile,
								xDrawPoint
										- 18
										* (tempMapBoard[0][x][y] % 10),
								yDrawPoint
										- 18
										* (tempMapBoard[0][x][y] / 10),
								20);

				yDrawPoint += 18;
			}
			xDrawPoint += 18;
		}
	}

	// =================== 유닛이나 오브젝트 그릴 때 4방향 그림 그려주기 =============
	public void drawEtcUnit() { // 스크린 밖의 유닛 방향 표시를 그리는 메소드
		// Markers for units outside the visible tile range, for both teams: left and right go to
		// the side edges, above and below to the top and bottom; the marker is drawDirection (0
		// up, 1 right, 2 down, 3 left) plus 4 for team 0.
		int drawDirection = 0;
		int xp = 0, yp = 0, team;
		int unitNum;

		// 현재 화면 밖에 있는지 없는지 체크한다.
		for (team = 0; team < 2; team++) { // 두 팀
			// Each unit's pixel position is turned into a cell and compared with the tile range
			// from setDrawLimit, so that must have run this frame.
			for (int i = 0; i < GameControl.unitIndexCount[team]; i++) { // 유닛카운트
				unitNum = GameControl.unitIndex[team][i];
				xp = gcon.pixelToCell(GameControl.unitStatus[unitNum][0]);
				yp = gcon.pixelToCell(GameControl.unitStatus[unitNum][1]);
				drawDirection = -1;
				// A unit off to a side and also above or below gets a fixed height, 24 from the
				// top or 28 above the bottom; off to a side only, it keeps its own screen y.
				if ((xp) < xstart) { // 왼쪽이면
					drawDirection = 3;
					xp = 0;
					if ((yp) < ystart) { // Y도 밖에 있을때 왼쪽 위
						yp = 24;
					} else if ((yp) > yend) { // X밖에 있고 Y는 아래쪽에
						yp = Game_Canvas.SCRHEIGHT - 28;
					} else { // X만 밖에 있음
						yp = GameControl.unitStatus[unitNum][1]
								- GameControl.displayPos[1];
					}
				} else if ((xp) > xend) { // 화면 오른쪽으로..
					drawDirection = 1;
					xp = Game_Canvas.SCRWIDTH - 9;
					if ((yp) < ystart) { // Y도 밖에 있을때 오른쪽 위
						yp = 24;
					} else if ((yp) > yend) { // X밖에 있고 Y는 아래쪽에
						yp = Game_Canvas.SCRHEIGHT - 28;
					} else { // X만 밖에 있음
						yp = GameControl.unitStatus[unitNum][1]
								- GameControl.displayPos[1];
					}
				} else if ((yp) < ystart) {// 위쪽
					drawDirection = 0;
					yp = 20;
					xp = GameControl.unitStatus[unitNum][0]
							- GameControl.displayPos[0];
				} else if (yp > yend) {// 아래쪽
					drawDirection = 2;
					yp = Game_Canvas.SCRHEIGHT - 28;
					xp = GameControl.unitStatus[unitNum][0]
							- GameControl.displayPos[0];
				}
				// drawDirection stays -1 for units inside the range, which get no marker.
				if (drawDirection != -1) { // 어디라도 화면 밖에 있으면 일단 그린다.
					gc.drawImage(ResourceManager.img_txt6,
							ResourceManager.txt6Coord[drawDirection
									+ ((team == 0) ? 4 : 0)], xp, yp);
				}
			}
		}
	}

	// =================== 맵 모든 오브젝트 그리기 =====================
	static int[] unitDraw = null;
	/**
	 * Type (status column 3) and action (column 13) of the unit drawOneUnit is drawing; with
	 * unitDraw they are static scratch for one call.
	 */
	static int unitDrawType = 0;
	static int unitDrawAnimAction = 0;

	/**
	 * Walks the visible cells row by row from the top, drawing layer 1 objects and layer 2 units
	 * and NPCs, so anything lower on screen is drawn later and overlaps what is above. Rows stop
	 * at drawMapHeight or the map's block height; columns stop at the screen width.
	 */
	public void drawAllObject(int mapType) { // 일정 영역내 모든 오브젝트를 다 그린다.
		int x, y, xDrawPoint;
		int CURRENT_BLOCK_HEIGHT;

		// The leader and its target are read before any unit is drawn, because drawShadow compares
		// every unit against them.
		currentLeaderNum = GameControl.unitIndex[0][0];
		currentLeaderTarget = GameControl.unitStatus[currentLeaderNum][5]; // 부대장
																			// 타겟

		if (mapType == 10) {
			tempMapBoard = Game_Canvas.fieldMap.mapBoard;
			CURRENT_BLOCK_HEIGHT = Game_Canvas.fieldMap.CURRENT_BLOCK_HEIGHT;
		} else {
			tempMapBoard = Game_Canvas.warMap.mapBoard;
			CURRENT_BLOCK_HEIGHT = Game_Canvas.warMap.CURRENT_BLOCK_HEIGHT;
		}

		int yDrawPoint = plusY;
		// Rows are bounded by the map's block height but columns only by the screen width, so the
		// view must not reach past the map's right edge.
		for (y = ystart; yDrawPoint < drawMapHeight && y < CURRENT_BLOCK_HEIGHT; y++) {

			xDrawPoint = plusX;
			for (x = xstart; xDrawPoint < Game_Canvas.SCRWIDTH; x++) {

				// Layer 1 holds -1 for no object; objects are skipped while objFieldLoadFlag is
				// false.
				if (objFieldLoadFlag && (tempMapBoard[1][x][y] != -1)) { // 오브젝트라면
					switch (tempMapBoard[1][x][y]) {
					case 48:
					// Multi-cell objects: from any of their cells, step left and then up while the
					// neighbouring cell still holds an object to reach the top-left cell, and draw
					// the whole image from there.
					case 57: // 여러 칸짜리 오브젝트: 왼쪽 위 기준 칸을 찾아 그린다
						int baseX = x;
						int baseY = y, i;

						// The walk needs a -1 cell to the left and above the object, or it would
						// run off the map.
						while (tempMapBoard[1][baseX - 1][baseY] != -1) {
							baseX--;
						}
						while (tempMapBoard[1][baseX][baseY - 1] != -1) {
							baseY--;
						}
						// The image goes at cellToPixel of the base cell, 9 left and up, lifted by
						// its height less 17, so its lower edge is 8 pixels below that point.
						i = Game_Canvas.gcon
								.getObjectImageTypeNum(tempMapBoard[1][baseX][baseY]);
						if (i != -1) {
							if (ResourceManager.img_object[i] != null) {
								Game_Canvas.g.setClip(0, 0,
										Game_Canvas.SCRWIDTH,
										Game_Canvas.SCRHEIGHT);

								Game_Canvas.g
										.drawImage(
												ResourceManager.img_object[i],
												gcon.cellToPixel(baseX) - 9,
												gcon.cellToPixel(baseY)
														- 9
														- ResourceManager.img_object[i]
																.getHeight() + 17,
												20);
							}
						}
						break;
					default: // 일반 오브젝트들
						int objectImageNum = Game_Canvas.gcon
								.getObjectImageTypeNum(tempMapBoard[1][x][y]);
						if (objectImageNum != -1) {
							if (ResourceManager.img_object[objectImageNum] != null) {
								Game_Canvas.g.setClip(0, 0,
										Game_Canvas.SCRWIDTH,
										Game_Canvas.SCRHEIGHT);

								// Images taller than one tile grow upward: the top moves up by
								// height - 17, so the lower edge is 17 below the cell's top; e.g.
								// a 50-pixel image starts 33 pixels above the cell.
								int newImageDrawPointY = yDrawPoint
										- (ResourceManager.img_object[objectImageNum]
												.getHeight() - 17);

								Game_Canvas.g
										.drawImage(
												ResourceManager.img_object[objectImageNum],
												xDrawPoint,
												newImageDrawPointY,
												20);

								// x, y로 이미지 뿌리는거
								if (tempMapBoard[1][x][y] == 37) {
									// ************************************************************************************
									// 오브젝트 37 위에 윗칸의 유닛을 다시 그리기
									// ************************************************************************************
									if (tempMapBoard[2][x][y - 1] != -1) { // 바로
																			// 윗칸
																			// 유닛
										if (GameControl.unitStatus[tempMapBoard[2][x][y - 1]][1]
												- GameControl.displayPos[1] < gc
												.getHeight()) {
											// Object 37 is drawn after the row above it, so it
											// covers units standing just above and above-right;
											// those units are drawn again over it when their
											// screen y is above the screen bottom.
											drawOneUnit(
													tempMapBoard[2][x][y - 1],
													GameControl.unitStatus[(tempMapBoard[2][x][y - 1])][0]
															- GameControl.displayPos[0],
													GameControl.unitStatus[(tempMapBoard[2][x][y - 1])][1]
															- GameControl.displayPos[1],
													true);
										}
									}
									if (tempMapBoard[2][x + 1][y - 1] != -1) { // 오른쪽
																				// 윗칸
																				// 유닛
										if (GameControl.unitStatus[tempMapBoard[2][x + 1][y - 1]][1]
												- GameControl.displayPos[1] < gc
												.getHeight()) {
											drawOneUnit(
													tempMapBoard[2][x + 1][y - 1],
													GameControl.unitStatus[(tempMapBoard[2][x + 1][y - 1])][0]
															- GameControl.displayPos[0],
													GameControl.unitStatus[(tempMapBoard[2][x + 1][y - 1])][1]
															- GameControl.displayPos[1],
													true);
										}
									}
								}
							}
						}
						break;
					}
				}
				// ===============================================================
				// //
				// 유닛과 NPC를 그린다.
				// ===============================================================
				// //
				if (tempMapBoard[2][x][y] != -1) {
					// Layer 2 holds a unit number, or -1 for an empty cell.
					int unitNum = tempMapBoard[2][x][y];
					// Types of 100 or more are NPCs, drawn from map coordinates by drawNpc; others
					// are drawn at screen coordinates and only when no more than 16 pixels below
					// the bottom.
					if (GameControl.unitStatus[unitNum][3] >= 100) { // NPC이면
						drawNpc(
								unitNum,
								GameControl.unitStatus[unitNum][0],
								GameControl.unitStatus[unitNum][1]);
					} else { // 일반 이면
						// An exception while drawing one unit is dropped, so that unit is skipped
						// for the frame and the rest of the pass still draws.
						try {
							if (GameControl.unitStatus[unitNum][1]
									- GameControl.displayPos[1] < gc
									.getHeight() + 16) {
								drawOneUnit(
										unitNum,
										GameControl.unitStatus[unitNum][0]
												- GameControl.displayPos[0],
										GameControl.unitStatus[unitNum][1]
												- GameControl.displayPos[1],
										true);
							}
						} catch (Exception e) {
						}
					}
				}
				xDrawPoint += 18;
			}
			yDrawPoint += 18;
		}
		// Clears the static scratch so it does not keep the last image and frame rectangle after
		// the pass.
		drawOneUnitTemp = null;
		allCoord = null;
	}





	/**
	 * Draws one unit at a screen point: shadow, body frame for its type, action, facing and frame,
	 * hover bob, weapon effect, seal icons and a pop-up above it. With inMainUiFlag false, as for
	 * the menu preview, the frame simply alternates with time.
	 */
	public void drawOneUnit(int unitNum, int drawX, int drawY, boolean inMainUiFlag) {
		
		//Var Seal
		int sealCount = 0;
		
		int drawFrame = 0;
		
		// unitDraw is the unit's status row; columns read here include 2 direction, 3 type, 4
		// state, 5 target, 13 action, 14 frame, 15, 17 and 41 for HP and its maximum, 20 and 21
		// for the pop-up, 49 and 53.
		unitDraw = gcon.unitStatus[unitNum];
		unitDrawType = unitDraw[3];
		unitDrawAnimAction = unitDraw[13];
		// Column 10 of unitByteStatus is the number of seal icons drawn above the head.
		sealCount = gcon.unitByteStatus[unitNum][10];
		
		drawShadow(unitNum,drawX,drawY);
		
		tempDirection = 0;
	    // Actions 3 and 4 keep facing 0.
	    switch(unitDrawAnimAction) {
			case 3:
			case 4:
				break;
			default:
				// Types 0, 1, 2 and 18 use getCutDir of column 2, except in action 2 when column
				// 49 is neither -1 nor 1 and a target is set in column 5, where get4Dir turns them
				// toward that target; other types use getMiniDirection of action and direction.
				switch(unitDrawType) {
				case 0:
				case 1:
				case 2:
				case 18:
					if (unitDraw[49] != -1 && (unitDraw[49] != 0 || unitDraw[5] >= 0)) {
						if (unitDraw[49] == 1)
							tempDirection = gcon.getCutDir(unitDraw[2]);
						else if (unitDrawAnimAction == 2)
							if (gcon.unitStatus[unitNum][5] == -1) {
								tempDirection = gcon.getCutDir(unitDraw[2]);
							} else {
								// Face the current target
								tempDirection = gcon.get4Dir(gcon.unitStatus[gcon.unitStatus[unitNum][5]][0] - unitDraw[0],
									gcon.unitStatus[gcon.unitStatus[unitNum][5]][1] - unitDraw[1]);
							}
						else
							tempDirection = gcon.getCutDir(unitDraw[2]);
					} else {
						tempDirection = gcon.getCutDir(unitDraw[2]);
					}
					break;
				default:
					tempDirection = gcon.getMiniDirection(unitDrawAnimAction, unitDraw[2]);
					break;
				}
				break;
			}
		
			// Type 18 uses its second sheet except in actions 2 and 3; every other type uses its
			// first sheet.
			switch(unitDrawType) {
				case 18:
					switch(unitDrawAnimAction) {
						case 2:
						case 3:
							drawOneUnitTemp = rm.img_charAnim[unitDrawType][0];
							break;
						default:
							drawOneUnitTemp = rm.img_charAnim[unitDrawType][1];
							break;
					}
					break;
				case 0:
				case 1:
				case 2:
					drawOneUnitTemp = rm.img_charAnim[unitDrawType][0];
					break;
				default:
					switch(unitDrawAnimAction) {
						case 3:
							drawOneUnitTemp = rm.img_charAnim[unitDrawType][0];
							break;
						default:
							drawOneUnitTemp = rm.img_charAnim[unitDrawType][0];
							break;
					}
					break;
	
			}
		   
		    // Frame in the main view: action 2 in state 2 uses frame 0, or for types above 2 frame
		    // 1 while column 15 is 0 or less; action 2 in other states uses frame 1 while the
		    // unit's skill entry has a positive counter; action 4 follows the running cast; other
		    // actions take column 14.
		    if(inMainUiFlag) {
		    	switch(unitDrawAnimAction) {
		    		case 2:
		    			switch(unitDraw[4]) {
		    				case 2:
		    					switch(unitDrawType) {
		    						case 0:
		    						case 1:
		    						case 2:
		    							drawFrame = 0;
		    							break;
		    						default:
		    							if (unitDraw[15] > 0)
		    								drawFrame = 0;
		    							else
		    								drawFrame = 1;
		    							break;
		    					}
		    				break;
		    				default:
		    					if (gcon.unitByteStatus[unitNum][1] != -1 &&
		    						gcon.skillActionList[gcon.unitByteStatus[unitNum][1]][6] > 0)
		    						drawFrame = 1;
		    					else
		    						drawFrame = 0;
		    					break;
		    			}
		    			break;
		    		case 4:
		    			if(gcon.globalCastingNumber != -1) {
		    				if (gcon.skillActionList[gcon.globalCastingNumber][6] > 0)
		    					drawFrame = 1;
		    				else
		    					drawFrame = 0;
		    			} else if (gcon.unitByteStatus[unitNum][1] != -1 &&
		    				gcon.skillActionList[gcon.unitByteStatus[unitNum][1]][6] <= 2)
		    				drawFrame = 1;
		    			else
		    				drawFrame = 0;
		    			break;
		    		default:
		    			drawFrame = unitDraw[14];
		    			break;
		    	}
		    } else {
		    	// Outside the main view the frame flips every 2 ticks of gameTimeCount.
		    	drawFrame = (gc.gameTimeCount / 2) % 2;
		    }
		
		// unitAnimData turns type, action, facing and frame into a cut number, which then picks
		// the frame rectangle of that type.
		int animationCut = gcon.unitAnimData[unitDrawType][unitDrawAnimAction][tempDirection][drawFrame];
		allCoord = gcon.unitCoord[unitDrawType][animationCut];
		
		// Vertical bobbing for hovering units
		int effectOffsetY = 0;
	    
	    // Types 13 and 18 hover: they sit 1 or 3 pixels higher, switching every 4 ticks, in
	    // opposite phase to each other.
	    switch(unitDrawType) {
		    case 13:
		    	effectOffsetY = ((gc.gameTimeCount / 4) % 2 == 0 ? -1 : -3);
		    	break;
		    case 18:
		    	effectOffsetY = ((gc.gameTimeCount / 4) % 2 == 0 ? -3 : -1);
		    	break;
		    default:
		    	break;
	    }
	    
	    // A type with per-cut offsets is placed by them; otherwise the sprite is centred on x with
	    // its lower edge 6 pixels below drawY.
	    if (gcon.unitPosCoord[unitDrawType].length > 0) {
	        gc.drawImage(drawOneUnitTemp, allCoord, drawX + gcon.unitPosCoord[unitDrawType][animationCut][0],
	                	drawY + 6 + gcon.unitPosCoord[unitDrawType][animationCut][1] + effectOffsetY);
	    } else {
	        gc.drawImage(drawOneUnitTemp, allCoord, drawX - allCoord[2] / 2, drawY + 6 + effectOffsetY - allCoord[3]);
	    }
	    
	    // State 2 adds the weapon effect, using the facing just chosen so it matches the body.
	    if(unitDraw[4] == 2)
		    drawEffect(unitNum, drawX, drawY, this.tempDirection);
	    
	    if (sealCount > 0) {
	    	
	        // Seal icons form a centred row 9 pixels apart: with 3 seals the first sits 9 left of
	        // drawX; each active seal in columns 8, 7, 2, 3, 4 and 5 takes the next place.
	        int drawPosX = drawX - (sealCount - 1) * 9 / 2;
	        
	        if (gcon.unitByteStatus[unitNum][8] != -1){
	        	gc.drawImageCenter(rm.img_item, rm.smallCombineCoord[11], drawPosX, drawY - allCoord[3] - 5);
	        	drawPosX += 9;
	        }
	        
	        if (gcon.unitByteStatus[unitNum][7] != -1){
	        	gc.drawImageCenter(rm.img_item, rm.smallCombineCoord[10], drawPosX, drawY - allCoord[3] - 5);
	        	drawPosX += 9;
	        }
	        
	        if (gcon.unitByteStatus[unitNum][2] != -1){
	        	gc.drawImageCenter(rm.img_item, rm.smallCombineCoord[9], drawPosX, drawY - allCoord[3] - 5);
	        	drawPosX += 9;
	        }
	        
	        if (gcon.unitByteStatus[unitNum][3] != -1){
	        	gc.drawImageCenter(rm.img_item, rm.smallCombineCoord[8], drawPosX, drawY - allCoord[3] - 5);
	        	drawPosX += 9;
	        }
	        
	        if (gcon.unitByteStatus[unitNum][4] != -1){
	        	gc.drawImageCenter(rm.img_item, rm.smallCombineCoord[20], drawPosX, drawY - allCoord[3] - 5);
	        	drawPosX += 9;
	        }
	        
	        if (gcon.unitByteStatus[unitNum][5] != -1){
	        	gc.drawImageCenter(rm.img_item, rm.smallCombineCoord[19], drawPosX, drawY - allCoord[3] - 5);
	        	drawPosX += 9;
	        }
	    }
	    
	    // Pop-up while column 21 is positive, whose value also pushes it down; kinds 0 and 3 show
	    // a shaking icon, an HP bar and the number in column 53, kinds 1 and 2 show labels.
	    if(unitDraw[21] > 0){
	    	Graphics g = Game_Canvas.g;
	    	g.setClip(0,0,Game_Canvas.SCRWIDTH,Game_Canvas.SCRHEIGHT);
	    	switch(unitDraw[20]){
	    		case 0:
	    			gc.drawImageCenter(rm.img_item, 
	    					rm.smallCombineCoord[12],
	    					(drawX + ((unitDraw[21] / 2) % 2 == 0 ? -5 : 5)),
	    					(drawY - allCoord[3]/2) + ((unitDraw[21] / 2) % 2 == 0 ? 0 : -6)
	    					);
	    			g.setClip(0,0,Game_Canvas.SCRWIDTH,Game_Canvas.SCRHEIGHT);
	    			g.setColor(0xFF0000);
	    			// Bar width is 20 * HP / max HP, e.g. 30 of 120 gives 5 pixels; the maximum in
	    			// column 41 must be above 0.
	    			g.fillRect(
	    					drawX-10, drawY -1 - allCoord[3], 
	    					20 * unitDraw[17] / unitDraw[41], 4
	    					);
	    			g.setColor(0);
	    			g.drawRect(drawX-11, drawY -2 - allCoord[3], 21, 5);
	    			gc.drawNumber(unitDraw[53], drawX-5, drawY + 3 - allCoord[3] + unitDraw[21], 3, 0,0,true);
		    	break;
	    		case 1:
	    			g.setColor(0xFF0000);
	    			gc.drawImageCenter(rm.img_txt6, rm.txt6Coord[10], drawX, (drawY - allCoord[3] + (10)) + unitDraw[21]);
	    		break;
	    		case 2:
	    			g.setColor(0xFF0000);
	    			gc.drawImageCenter(rm.img_txt6, rm.txt6Coord[25], drawX, (drawY - 10 - allCoord[3]) + unitDraw[21]);
	    			gc.drawImageCenter(rm.img_txt6, rm.txt6Coord[26], drawX, (drawY - 1 - allCoord[3]) + unitDraw[21]);
	    		break;
	    		case 3:
	    			gc.drawImageCenter(rm.img_txt6, 
	    					rm.smallCombineCoord[12],
	    					(drawX + ((unitDraw[21] / 2) % 2 == 0 ? -5 : 5)),
	    					(drawY - allCoord[3]/2) + ((unitDraw[21] / 2) % 2 == 0 ? 0 : -6));
	    			g.setClip(0,0,Game_Canvas.SCRWIDTH,Game_Canvas.SCRHEIGHT);
	    			g.setColor(0xFF0000);
	    			g.fillRect(drawX-10, drawY -1 - allCoord[3], 20 * unitDraw[17] / unitDraw[41], 4);
	    			g.setColor(0);
	    			g.drawRect(drawX-11, drawY -2 - allCoord[3], 21, 5);
	    			gc.drawImageCenter(rm.img_txt6, rm.txt6Coord[9], drawX, (drawY - 6 - allCoord[3]) + unitDraw[21]);
	    			gc.drawNumber(unitDraw[53], drawX-5, drawY + 3 - allCoord[3] + unitDraw[21], 3, 0,0,true);
	    		break;
	    	}
	    }
		
		// Drops the reference so the static does not keep the row after the call.
		unitDraw = null;
	}

	/**
	 * Shadow under a unit whose frame marks its role: 5 for the leader in battle, 4 for the
	 * leader's target, 6 for the unit in column 1 of the running cast in status 25, otherwise 3
	 * for type 13, 7 for type 18 and 2 for the rest.
	 */
	public void drawShadow(int unit, int positionX, int positionY) {
		int shadowFrame = 0;

		// The checks go in order, so a leader in battle keeps frame 5 even when it is also a
		// target.
		if (gcon.gameStatus == 12 && unit == gcon.unitIndex[0][0])
			shadowFrame = 5;
		else if (currentLeaderTarget == unit) {
			shadowFrame = 4;
		} else if (gcon.gameStatus == 25 && gcon.skillActionList[gcon.globalCastingNumber][1] == unit) {
			shadowFrame = 6;
		} else {
			switch(gcon.unitStatus[unit][3]) {
			case 13:
				shadowFrame = 3;
				break;
			case 18:
				shadowFrame = 7;
				break;
			default:
				shadowFrame = 2;
				break;
			}
		}

		// The shadow is centred 5 pixels below the unit point.
		gc.drawImageCenter(rm.img_shadow, rm.smallCombineCoord[shadowFrame], positionX, positionY + 5);
	}
	
	/**
	 * Weapon effect over a unit in state 2, of the kind effectUseImage gives for its type; each
	 * kind decides which frames and facings draw, and kinds 1 and 2 compute their index but draw
	 * nothing here.
	 */
	public void drawEffect(int unit , int xPosition ,int yPosition,int mainCharTempDir){
		
		int tempDir = 0;
		int dirEffInt = 0;
		byte effectImageNum = gcon.effectUseImage[gcon.unitStatus[unit][3]];
		
		// -1 means the type has no effect.
		if(effectImageNum == -1)
			return;
		
		switch(effectImageNum){
			case 0:
					if(gcon.unitStatus[unit][15] >  0)
						return;
					// Kind 0 has two cuts per facing, chosen by kaiasSlashFlag: facing 2 with the
					// flag at 1 uses cut 5.
					tempDir = mainCharTempDir * 2 + gcon.kaiasSlashFlag;
					dirEffInt = mainCharTempDir * 2 + gcon.kaiasSlashFlag;
				break;
			case 1:
			case 2:
				if(gcon.unitStatus[unit][15] >  1 || gcon.unitStatus[unit][15] < -1)
					return;
				// Kinds 1 and 2 run while column 15 is -1, 0 or 1, mapped to 2, 1 and 0 within
				// three cuts per facing.
				tempDir = 1 - gcon.unitStatus[unit][15];
				dirEffInt = (mainCharTempDir * 3) + tempDir;
				break;
			case 3:
				if(gcon.unitStatus[unit][15] >  0)
					return;
				tempDir = gcon.getMiniDirection(gcon.unitStatus[unit][13], gcon.unitStatus[unit][2]);
				dirEffInt = tempDir;
				break;
			case 4:
			case 6:
				if(gcon.unitStatus[unit][15] >  0)
					return;
				tempDir = gcon.getMiniDirection(gcon.unitStatus[unit][13], gcon.unitStatus[unit][2]);
				// Kinds 4 and 6 draw only for mini directions 1 and 2, as cuts 0 and 1.
				if(tempDir == 0 || tempDir > 2)
					return;
					tempDir = dirEffInt = tempDir - 1;
			 break;
			case 5:
				if(gcon.unitStatus[unit][15] >  0)
					return;
				int temp = gcon.getCutDir(gcon.unitStatus[unit][2]);
				// Kind 5 skips cut direction 0, maps 1 to cut 0 and 2 or 3 to cut 1, and keeps any
				// other value.
				switch(temp) {
				  case 0:
					  return;
				  case 1:
					  temp = 0;
					  break;
				  case 2:
				  case 3:
					  temp = 1;
					  break;
				}
				tempDir = dirEffInt = temp;
				break;
			default:
				return;
		}
		
		// The effect is placed by an offset per kind and cut, 6 pixels lower like the body sprite.
		switch(effectImageNum){
		  case 1:
		  case 2:
			 break;
		  default:
			 gc.drawImage(rm.img_eff[effectImageNum], gcon.effCoord[effectImageNum][tempDir],
					 xPosition + gcon.effectXYPosition[effectImageNum][dirEffInt][0],
					 yPosition + 6 + gcon.effectXYPosition[effectImageNum][dirEffInt][1]);
			 break;
		 }
	}
	
	/**
	 * NPC at a map point: its shadow, then its sprite from the NPC sheet using rectangle type -
	 * 100, centred on x with its lower edge 6 pixels below the point.
	 */
	public void drawNpc(int unit, int x, int y) {		
		drawShadow(unit, x - gcon.displayPos[0], y - gcon.displayPos[1]);
		gc.drawImage(rm.img_npc, rm.npcCoord[gcon.unitStatus[unit][3] - 100], x - gcon.displayPos[0] - rm.npcCoord[gcon.unitStatus[unit][3] - 100][2] / 2,
					 y - gcon.displayPos[1] - rm.npcCoord[gcon.unitStatus[unit][3] - 100][3] + 6);
	}




    /**
     * Scroll bar for a grid: the marker moves height - 4 pixels over the grid's rows; e.g. 23
     * entries 5 to a row with the cursor at 12 gives 4 steps, row 2 and the marker half-way.
     */
    public void drawSideBar(int totalCount, int currentCount, int oneLineCount, int startCenterX, int startY, int height) {

        int stepTotalCount = 0;
        int markerOffset = 0;
        int currentLineCount = 0;

        // Entry 0 is on row 0, so the last row index is (totalCount - 1) / oneLineCount.
        stepTotalCount = (totalCount - 1) / oneLineCount;
        currentLineCount = currentCount / oneLineCount;

        // offset of the scroll marker along the bar
        if (stepTotalCount > 0) {
            // A list of one row keeps the marker at the top, which also avoids dividing by zero.
            markerOffset = (height - 4) * currentLineCount / stepTotalCount;
        } else {
            markerOffset = 0;
        }

        gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
        gc.g.setColor(0x5a4e19);
        gc.g.drawLine(startCenterX - 1, startY + 1, startCenterX - 1, startY + height - 4);
        gc.g.drawLine(startCenterX + 1, startY + 1, startCenterX + 1, startY + height - 4);
        gc.g.drawLine(startCenterX, startY, startCenterX, startY);
        gc.g.drawLine(startCenterX, startY + height - 4, startCenterX, startY + height - 3);
        gc.drawImageCenter(rm.img_item, rm.smallCombineCoord[13], startCenterX, startY + markerOffset + 2);
    }

    /**
     * Bag grid of xcount by ycount cells from xpos, ypos, starting at menuItemStartNum in
     * tempSlot: each cell shows the item, its count above 1 and a mark when equipped or a quick
     * item of itemUser, and the focused item's name goes under the grid.
     */
    public void drawItemNew(byte itemUser, int xpos, int ypos, int xcount, int ycount, int ymargin, boolean focusFlag) {

        int symbolXpos = xpos;
        int symbolYpos = ypos;
        int slot = 0;
        int row = 0;
        int column = 0;

        // The border and black fill leave 16 + ymargin pixels under the cells for the name line.
        gc.drawBorder(xpos, ypos, 10 + xcount * 18, 20 + ycount * 18 + ymargin, 1);
        gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
        gc.g.setColor(0x000000);
        gc.g.fillRect(xpos + 2, ypos + 2, xcount * 18 + 6, ycount * 18 + 16 + ymargin);

        // The bar uses tempSlotLineCount entries, 5 a row here.
        drawSideBar(gcon.tempSlotLineCount, gcon.menuItemCursor, xcount, xpos + 5 + xcount * 18, ypos + 4, ycount * 18 + 13);

        for (slot = gcon.menuItemStartNum; slot < gcon.tempSlotLineCount; slot++) {

            // Entries of -1 are skipped without taking a cell, so the grid closes up over them.
            if (gcon.tempSlot[slot] == -1) {
                continue;
            }

            // Frame 5 marks the cell whose position equals the cursor's offset from
            // menuItemStartNum; with focusFlag false no cell is marked and no name is written.
            gc.drawImageCenter(rm.img_item_slot, rm.getImageCoord((focusFlag && (row * xcount + column == gcon.menuItemCursor - gcon.menuItemStartNum))
                    ? 5 : 6, 17, 17), symbolXpos + 12 + column * 18, symbolYpos + 12 + row * 18);

            gc.drawImageCenter(rm.img_item, rm.getImageCoord((gcon.itemImageMatch[gcon.itemSlot[gcon.tempSlot[slot]][0]] % 10), (gcon.itemImageMatch[gcon.itemSlot[gcon.tempSlot[slot]][0]] / 10), 13, 13), symbolXpos + 12 + column * 18, symbolYpos + 12 + row * 18);

            if (gcon.itemSlot[gcon.tempSlot[slot]][1] > 1) {

                gc.drawNumber(gcon.itemSlot[gcon.tempSlot[slot]][1], symbolXpos + 20 + column * 18, symbolYpos + 13 + row * 18, 1, 0, -1, false);
            }

            // Column 3 of the bag slot is cleared when an item is unequipped, so a non-zero value
            // marks it equipped; matching the user's columns 33 or 54 marks a quick item.
            if (gcon.itemSlot[gcon.tempSlot[slot]][3] != 0 || gcon.itemSlot[gcon.tempSlot[slot]][0] == gcon.unitStatus[itemUser][33] || gcon.itemSlot[gcon.tempSlot[slot]][0] == gcon.unitStatus[itemUser][54]) {

                gc.drawImage(rm.img_txt5, rm.menuTextNewCoord[33], symbolXpos + 14 + column * 18, symbolYpos + 5 + row * 18);
            }

            if (focusFlag) {

                // The name is written only for the focused cell and only for item types other than
                // 0, coloured by itemColor like the detail view.
                if (row * xcount + column == gcon.menuItemCursor - gcon.menuItemStartNum) {

                    if (gcon.itemSlot[gcon.tempSlot[slot]][0] != 0) {

                        gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);

                        switch (gcon.itemColor[gcon.itemSlot[gcon.tempSlot[slot]][0]]) {
                            case 0:
                                gc.g.setColor(0xffffff);
                                break;

                            case 1:
                                gc.g.setColor(0x00ff00);
                                break;

                            case 2:
                                gc.g.setColor(0x00ffff);
                                break;

                        }

                        gc.g.drawString(gcon.itemName[gcon.itemSlot[gcon.tempSlot[slot]][0]], xpos + 6, ypos + 4 + ycount * 18, Graphics.TOP | Graphics.LEFT);
                    }
                }
            }

            // After xcount cells the next row starts, and the loop stops once ycount rows are
            // full.
            if (++column >= xcount) {
                column -= xcount;
                row++;
            }

            if (row >= ycount) {
                break;
            }
        }

        // fill the remaining cells with empty slots
        for (; row < ycount; row++) {
            // Finishes the current row from its column and then whole rows with empty frames;
            // column is reset to 0 after the first row.
            for (; column < xcount; column++) {

                gc.drawImageCenter(rm.img_item_slot, rm.getImageCoord((focusFlag && (row * xcount + column == gcon.menuItemCursor - gcon.menuItemStartNum))
                        ? 5 : 6, 17, 17), symbolXpos + 12 + column * 18, symbolYpos + 12 + row * 18);
            }

            column = 0;
        }
    }

    /**
     * Skill grid of one member laid out like drawItemNew: cells follow skillUseList from
     * menuItemStartNum, a skill with level above 0 shows its icon and level, and the focused one
     * its name under the grid; level 0 leaves an empty frame.
     */
    public void drawSkillNew(byte itemUser, int xpos, int ypos, int xcount, int ycount, boolean focusFlag) {

        int symbolXpos = xpos;
        int symbolYpos = ypos;
        int skill = 0;
        int row = 0;
        int column = 0;
        gc.drawBorder(xpos, ypos, 10 + 18 * xcount, 20 + 18 * ycount, 1);
        gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
        gc.g.setColor(0x000000);
        gc.g.fillRect(xpos + 2, ypos + 2, xcount * 18 + 6, ycount * 18 + 16);
        gc.g.setColor(0x5a4e19);

        drawSideBar(gcon.tempSlotLineCount, gcon.menuItemCursor, xcount, xpos + 5 + xcount * 18, ypos + 4, ycount * 18 + 13);

        // Every skill in the list takes a cell, learned or not, so cell positions match list
        // positions.
        for (skill = gcon.menuItemStartNum; skill < gcon.skillUseList[itemUser].length; skill++) {

            gc.drawImageCenter(rm.img_item_slot, rm.getImageCoord((focusFlag && (row * xcount + column == gcon.menuItemCursor - gcon.menuItemStartNum))
                    ? 5 : 6, 17, 17), symbolXpos + 12 + column * 18, symbolYpos + 12 + row * 18);

            if (gcon.skillUseFlag[itemUser][skill] > 0) {

                // Skill icons sit 9 to a row on their sheet, e.g. skill 20 is column 2, row 2.
                gc.drawImageCenter(rm.img_skill_total, rm.getImageCoord(gcon.skillUseList[itemUser][skill] % 9,
                        gcon.skillUseList[itemUser][skill] / 9, 13, 13), symbolXpos + 12 + column * 18, symbolYpos + 12 + row * 18);

                gc.drawNumber(gcon.skillUseFlag[itemUser][skill], symbolXpos + 14 + column * 18, symbolYpos + 12 + row * 18, 1, 0, -1, true);
            }

            if (row * xcount + column == gcon.menuItemCursor - gcon.menuItemStartNum) {

                if (gcon.skillUseFlag[itemUser][skill] > 0) {

                    gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
                    gc.g.setColor(0xffffff);
                    gc.g.drawString(gcon.skillName[gcon.skillUseList[itemUser][skill]], xpos + 6, ypos + 4 + ycount * 18, Graphics.TOP | Graphics.LEFT);
                }
            }

            if (++column >= xcount) {
                column -= xcount;
                row++;
            }

            if (row >= ycount) {
                break;
            }
        }

        // fill the remaining cells with empty slots
        for (; row < ycount; row++) {
            for (; column < xcount; column++) {

                gc.drawImageCenter(rm.img_item_slot, rm.getImageCoord((focusFlag && (row * xcount + column == gcon.menuItemCursor - gcon.menuItemStartNum))
                        ? 5 : 6, 17, 17), symbolXpos + 12 + column * 18, symbolYpos + 12 + row * 18);
            }

            column = 0;
        }
    }

    /**
     * Shop goods grid: here tempSlot holds item types rather than bag slots, and the focused
     * item's name and price are written under the grid.
     */
    public void drawShopItem(byte itemUser, int xpos, int ypos, int xcount, int ycount, boolean focusFlag) {

        int symbolXpos = xpos;
        int symbolYpos = ypos;
        int slot = 0;
        int row = 0;
        int column = 0;

        gc.drawBorder(xpos, ypos, 10 + xcount * 18, 35 + ycount * 18, 1);

        drawSideBar(gcon.tempSlotLineCount, gcon.menuItemCursor, xcount, xpos + 5 + xcount * 18, ypos + 4, ycount * 18 + 13);

        // The loop runs to tempSlotCount.
        for (slot = gcon.menuItemStartNum; slot < gcon.tempSlotCount; slot++) {

            if (gcon.tempSlot[slot] == -1) {
                continue;
            }

            gc.drawImageCenter(rm.img_item_slot, rm.getImageCoord((focusFlag && (row * xcount + column == gcon.menuItemCursor - gcon.menuItemStartNum))
                    ? 5 : 6, 17, 17), symbolXpos + 12 + column * 18, symbolYpos + 12 + row * 18);

            // Icons come from the type through itemImageMatch, 10 to a row on the item sheet.
            gc.drawImageCenter(rm.img_item, rm.getImageCoord((gcon.itemImageMatch[gcon.tempSlot[slot]] % 10), (gcon.itemImageMatch[gcon.tempSlot[slot]] / 10), 13, 13), symbolXpos + 12 + column * 18, symbolYpos + 12 + row * 18);

            if (focusFlag) {

                if (row * xcount + column == gcon.menuItemCursor - gcon.menuItemStartNum) {

                    if (gcon.tempSlot[slot] != 0) {

                        gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
                        gc.g.setColor(0xffffff);
                        gc.g.drawString(gcon.itemName[gcon.tempSlot[slot]], xpos + 6, ypos + 4 + ycount * 18, Graphics.TOP | Graphics.LEFT);
                        gc.drawNumber(gcon.itemPrice[gcon.tempSlot[slot]], xpos + 70, ypos + 18 + ycount * 18, 2, 0, -1, false);
                        gc.drawImage(rm.img_txt5, rm.menuTextNewCoord[9], xpos + 71, ypos + 18 + ycount * 18);
                    }
                }
            }

            if (++column >= xcount) {
                column -= xcount;
                row++;
            }

            if (row >= ycount) {
                break;
            }
        }

        // fill the remaining cells with empty slots
        for (; row < ycount; row++) {
            for (; column < xcount; column++) {

                gc.drawImageCenter(rm.img_item_slot, rm.getImageCoord((focusFlag && (row * xcount + column == gcon.menuItemCursor - gcon.menuItemStartNum))
                        ? 5 : 6, 17, 17), symbolXpos + 12 + column * 18, symbolYpos + 12 + row * 18);
            }

            column = 0;
        }
    }

    /**
     * Releasing a key stops walking in the field and battle (nextFieldMove 8) and clears the count
     * direction in the shop and forge.
     */
    public void keyReleased(int keyCode) {

        switch (gcon.gameStatus) {

            case 12:
            case 25:
            case 35:
            case 36:
                warKeyReleased(keyCode);
                break;

            case 19:
            case 27:
                forgeKeyReleased(keyCode);
                break;

            default:
                fieldKeyReleased(keyCode);
                break;

        }
    }

    /**
     * Sends a key to the handler of the current gameStatus; statuses not listed ignore keys.
     */
    public void keyPressed(int keyCode) {
        switch (gcon.gameStatus) {
            case 10:
                fieldKeyPressed(keyCode, true);
                break;

            case 12:
                warKeyPressed(keyCode, true);
                break;

            case 14:
                warResultKeyPressed(keyCode);
                break;

            case 17:
                msgKeyPressed(keyCode);
                break;

            case 18:
                questAskKeyPressed(keyCode);
                break;

            case 19:
                shopAskKeyPressed(keyCode);
                break;

            case 20:
                quizKeyPressed(keyCode);
                break;

            case 21:
                menuStatusKeyPressed(keyCode);
                break;

            case 22:
                alertKeyPressed(keyCode);
                break;

            case 27:
                forgeAskKeyPressed(keyCode);
                break;

            case 29:
                gameoverKeyPressed(keyCode);
                break;

            case 30:
                portalKeyPressed(keyCode);
                break;

            case 31:
                gateKeyPressed(keyCode);
                break;

            case 32:
                slotKeyPressed(keyCode);
                break;

            case 33:
                minimapKeyPressed(keyCode);
                break;

            case 127:
                ADDIMG1KeyPressed(keyCode);
                break;

            case 128:
                ADDIMG2KeyPressed(keyCode);
                break;
            case 129:
                FINALKeyPressed(keyCode);
                break;
            case 37:
                endingCreditKeyPressed(keyCode);
                break;
        }

    }

    /**
     * Any key during the credits moves to status 127, then 128 and 129 with the next keys, and
     * from 129 to the title.
     */
    public void endingCreditKeyPressed(int keyCode) {
        gcon.gameStatus = 127;
    }

    public void ADDIMG1KeyPressed(int keyCode) {
        gcon.gameStatus = 128;
    }

    public void ADDIMG2KeyPressed(int keyCode) {
        gcon.gameStatus = 129;
    }





	/**
	 * Leaves the game for the title menu: sets the title menu, calls freeImage(2), clears the
	 * enemy and object check flags each before freeEnemy and freeObject, calls loadImages(1) and
	 * switches the canvas to G_MENU; gameoverKeyPressed runs the same steps.
	 */
	public void FINALKeyPressed(int keyCode){
		
		gc.gm.setMenuStatus(GameMenuDefine.M_TITLE);
		// 리소스 매니저에 스테이트를 나타내는 멤버함수
		rm.freeImage(2);

		gcon.clearCheckEnemyFlag();
		rm.freeEnemy();
		
		gcon.clearObjectCheckFlag();
		rm.freeObject();
		
		rm.loadImages(1);
		
		gc.setGamePlayStatus(GameCanvasDefine.G_MENU);
	}
	
	/**
	 * Key -7 or '#' closes the minimap back to the field.
	 */
	public void minimapKeyPressed(int keyCode){
		switch(keyCode){

		case -7:
		case '#':
			gcon.setGameStatus(10);
			break;
		}
	}
	
	/**
	 * Socket-adding keys by menuSelectStep: step 0 browses the bag, opens details with '3', asks
	 * with select and confirms with '1' through makeSocket; steps 1 and 2 are result pop-ups
	 * closed by back or select.
	 */
	public void slotKeyPressed(int keyCode){
		switch(GameControl.menuSelectStep){
		case 0: // 슬롯
			switch(keyCode){
	
			case -7:
				// Back closes the innermost layer first, the detail, then the pop-up, and leaves
				// the screen only when neither is open.
				if( drawDetail ){
					drawDetail = false;
					break;
				}
				if( okKeyPressed == false ){
					gcon.setGameStatus(10);
					break;
				}
				okKeyPressed = false;
				break;

			case -5:
			case 53:
			case 132:
				// Select asks only when neither detail nor pop-up is open and the cursor is on an
				// item; selectedItem keeps the bag slot for makeSocket.
				if( drawDetail == false && okKeyPressed == false ){
					if(GameControl.tempSlot[GameControl.menuItemCursor] != -1){
						GameControl.selectedItem = GameControl.tempSlot[GameControl.menuItemCursor];
						okKeyPressed = true;
					}
				}
				break;

			case -4:
			case 54:
				if(drawDetail == false)
					GameControl.menuItemCursor++;
	
				break;

			case -3:
			case 52:
				if(drawDetail == false)
					GameControl.menuItemCursor--;
	
				break;
				
			// Down scrolls the detail text one line while it is open, and otherwise moves the
			// cursor a row of 5.
			case -2:
			case 56:
				if(drawDetail == true){
					if(currentTotalLineNum > currentStartLineNum + currentPrintEnableHeight)
						currentStartLineNum++;
					break;
				}
				GameControl.menuItemCursor += 5;
				
				break;

			// '2' closes the pop-up when it is open; otherwise it falls through and acts as up.
			case '2':
				if(drawDetail == false && okKeyPressed){
					okKeyPressed = false;
					break;
				}
				// 확인 상태가 아니면 위쪽 이동과 같이 처리
			case -1:
				if(drawDetail == true){
					if(currentStartLineNum > 0)
						currentStartLineNum--;
				}else{
					GameControl.menuItemCursor -= 5;
				}
				break;

			// '1' acts only while the pop-up is open; step 1 then shows the outcome.
			case '1':
				if(okKeyPressed){
					gcon.makeSocket(GameControl.selectedItem);
					GameControl.menuSelectStep = 1;
					okKeyPressed = false;
				}
				break;
				
			// '3' lays out the item text before setting drawDetail's companions, so the detail
			// view and scroll state match.
			case '3':
				if(GameControl.tempSlot[GameControl.menuItemCursor] != -1){
					drawDetail = true;
					drawType = 0;
					drawDetailType = GameControl.itemSlot[GameControl.tempSlot[GameControl.menuItemCursor]][0];
					drawNumber = GameControl.tempSlot[GameControl.menuItemCursor];
					gcon.makeDetailString(drawNumber, drawDetailType);
					calculItemText(GameControl.itemDetailResult, 85, 56, GameControl.itemSocketCount[drawDetailType], drawDetailType);
				}
				break;
			}
			
			// The cursor wraps at both ends of tempSlotLineCount, and the page starts at a
			// multiple of 20, the 5 by 4 grid.
			if( GameControl.menuItemCursor < 0 ){
				GameControl.menuItemCursor = GameControl.tempSlotLineCount - 1;
			}

			if( GameControl.menuItemCursor >= GameControl.tempSlotLineCount ){
				GameControl.menuItemCursor = 0;
			}
			GameControl.menuItemStartNum = (byte)(GameControl.menuItemCursor / 20 * 20);
			
			
			break;
			
		// Steps 1 and 2 leave for the field on back or select and return early, skipping the
		// cursor wrap.
		case 1:
			switch(keyCode){
	
			case -7:
			case -5:
			case 53:
			case 132:
				gcon.setGameStatus(10);
				return;
			}
			return;
		
		case 2:
			switch(keyCode){
	
			case -7:
			case -5:
			case 53:
			case 132:
				gcon.setGameStatus(10);
				return;
			}
			return;
		}
	}

	/**
	 * '1' and '2' call setEvent(10, 79, ...) with 30 or 31, then return to the field.
	 */
	public void gateKeyPressed(int keyCode){
		switch(keyCode){

		case '1':
			gcon.setEvent(10, 79, 30);
			gcon.setGameStatus(10);
			break; 
		case '2':
			gcon.setEvent(10, 79, 31);
			gcon.setGameStatus(10);
			break; 
		}
	}
	
	/**
	 * Clears the count direction on any release in the shop or forge.
	 */
	public void forgeKeyReleased(int keyCode){
		cuttingMoveDirection = 0;
	}
	
	/**
	 * Portal keys: up and down wrap over the three destinations, select asks only for an open
	 * portal to another map, '1' moves, and back leaves unless the question is open.
	 */
	public void portalKeyPressed(int keyCode){

		switch(keyCode){

		case -7:
			if( okKeyPressed == false){
				gcon.setGameStatus(10);
			}
			break;

		case -5:
		case 53:
		case 132:
			if( okKeyPressed == false){
				// eventValue[206 + cursor] must be 1, the same flag drawPortalShot shows white.
				if(GameControl.eventValue[GameControl.menuItemCursor + 3 + 203] == 1 ){ // 열린 포탈
					if( GameControl.currentFieldMap != GameControl.portalTargetList[GameControl.menuItemCursor][0]){ // 다른 맵
						okKeyPressed = true ;
					}
				}
			}
			break;

		case -2:
		case 56:
			if( okKeyPressed == false){
				GameControl.menuItemCursor++;
				if( GameControl.menuItemCursor > 2 ){
					GameControl.menuItemCursor = 0;
				}
			}
			break;

		// Up with the question open closes it instead of moving.
		case -1:
		case 50:
			if( okKeyPressed == false){
				GameControl.menuItemCursor--;
				if( GameControl.menuItemCursor < 0 ){
					GameControl.menuItemCursor = 2;
				}
				break;
			}
			okKeyPressed = false;
			break;

		case 49:
			if( okKeyPressed == true){
				GameControl.nextFieldMap = GameControl.portalTargetList[GameControl.menuItemCursor][0];
				GameControl.nextPortalNum = -1;
				// The destination cell in portalTargetList columns 1 and 2 becomes the leader's
				// pixel position through cellToPixel before status 15 loads the new map.
				GameControl.unitStatus[GameControl.unitIndex[0][0]][0] = gcon.cellToPixel(GameControl.portalTargetList[GameControl.menuItemCursor][1]);
				GameControl.unitStatus[GameControl.unitIndex[0][0]][1] = gcon.cellToPixel(GameControl.portalTargetList[GameControl.menuItemCursor][2]);
				gcon.setGameStatus(15);
				okKeyPressed = false;
			}
			break;
		}

	}
	
	/**
	 * An alert can be closed only once alertDrawTime reaches 3; closing sets it to 10, and the
	 * previous screen returns when checkAlertTime reports true.
	 */
	public void alertKeyPressed(int keyCode){
		switch(keyCode){
				case -7:
				case -5:
				case 53:
				case 132:
				if(GameControl.alertDrawTime >= 3){
					GameControl.alertDrawTime = 10;
					if( gcon.checkAlertTime() )
						gcon.setGameStatus(GameControl.prevStatus);
				}
				break;
		}
		
	}
	
	
	/**
	 * '1' and '2' call setEvent(10, 77, ...) with 30 or 31, then return to the field.
	 */
	public void quizKeyPressed(int keyCode){
		switch(keyCode){

		case '1':
			gcon.setEvent(10, 77, 30);
			gcon.setGameStatus(10);
			break; 
		case '2':
			gcon.setEvent(10, 77, 31);
			gcon.setGameStatus(10);
			break; 
		}
	}

	
	/**
	 * Select on game over runs the same return to the title as FINALKeyPressed.
	 */
	public void gameoverKeyPressed(int keyCode){
		switch(keyCode){
		case -5:
		case 53:
		case 132:
			
			gc.gm.setMenuStatus(GameMenuDefine.M_TITLE);
			// 리소스 매니저에 스테이트를 나타내는 멤버함수
			rm.freeImage(2);

			gcon.clearCheckEnemyFlag();
			rm.freeEnemy();
			
			gcon.clearObjectCheckFlag();
			rm.freeObject();
			
			rm.loadImages(1);
			
			gc.setGamePlayStatus(GameCanvasDefine.G_MENU);
			break;		
		}
	}
	




    /**
     * Forge keys by menuSelectStep: 0 the work menu, 1 the item and 2 the gems for its sockets, 5
     * ore cutting with 7 its result, 8 gem combining with 10 its result, and 11 help.
     */
    public void forgeAskKeyPressed(int keyCode) {
        switch(gcon.menuSelectStep) {
	        case 0:
	            switch (keyCode) {
	                case -5:
	                case 53:
	                // Each work fills tempSlot through its own filter before entering its step;
	                // gem cutting also starts the offer at 10, and the cursor is set to 0 after
	                // any choice.
	                case 132: switch(gcon.menuItemCursor) {
	                        case 0: gcon.menuItemCursor= 0;	// Socket Carving
	                                gcon.selectedItem= -1;
	                                gcon.getTempList(-1, 6, (byte)0, false);
	                        		gcon.menuSelectStep= 1;
	                                break;
	                        case 1: gcon.menuItemCursor= 0;	// Gem Cutting
	                                gcon.selectedItem= -1;
	                                cuttingPrice= 10;
	                                gcon.getTempList(-1, 32, (byte)2, false);	// 모든 원석 filtering
	                        		gcon.menuSelectStep= 5;
	                                break;
	                        case 2: gcon.menuItemCursor= 0;	// Gem Combining
	                                gcon.selectedSlotCount= 0;
	                                gcon.getGemList((byte)3, (byte)63, 5);
	                        		gcon.menuSelectStep= 8;
	                                break;
	                        case 3: gcon.menuItemCursor= 0;
	                        	    gcon.menuSelectDetailStep= 0;
	                        		gcon.menuSelectStep= 11;	//help
	                        		break;
	                        }
	                        gcon.menuItemCursor=0;
	                        break;
	                case -7: gcon.setGameStatus(10);
	                        break;
				case -1:
	                case 50: gcon.menuItemCursor--;
                             if (gcon.menuItemCursor < 0) gcon.menuItemCursor= 3;
                        	 break;
                case -2:
	                case 56: gcon.menuItemCursor++;
                             if (gcon.menuItemCursor > 3) gcon.menuItemCursor= 0;
                             break;
                }
	            break;
	        case 1:
	            switch (keyCode) {
	                case -5:
		            case 53:
		            case 132:
			                if (!drawDetail) {
                                // Only an item with at least one socket can be chosen; its stats
                                // are recomputed, currentSocketNum takes selectedSocket so step 2
                                // can later tell whether gems were added, and the gem list depends
                                // on where the item is used.
                                if ((gcon.tempSlot[gcon.menuItemCursor] != -1) && (gcon.itemSocket[gcon.tempSlot[gcon.menuItemCursor]][0] > 0)) {
			                        gcon.selectedItem= gcon.tempSlot[gcon.menuItemCursor];
                                    gcon.setItemTotalStat(gcon.selectedItem, gcon.itemSlot[gcon.selectedItem][0], true);

							        gcon.currentSocketNum= gcon.selectedSocket;
                                    okKeyPressed= false;
                                    gcon.menuSelectStep= 2;
                                    gcon.menuItemCursor= 0;
							        gcon.successFlag= false;

                                    switch(gcon.itemUsePosition[gcon.itemSlot[gcon.selectedItem][0]]) {
                                        case 2: gcon.getTempList(-1, 64, (byte)3, false); break;
                                        case 4: gcon.getTempList(-1, 64, (byte)4, false); break;
			                        }
			                    }
			                }
                             break;
	                case -7: if (drawDetail) {
                                drawDetail= false;
                             } else {
                                gcon.menuSelectStep= 0;	// Socket 세공
                        		gcon.menuItemCursor= 0;
                            }
                            break;
	                // '3' opens the detail with the socket count of the item type.
	                case 51: if (gcon.tempSlot[gcon.menuItemCursor] != -1) {
                                drawDetail= true;
					            drawType= 0;
                                drawDetailType= gcon.itemSlot[gcon.tempSlot[gcon.menuItemCursor]][0];
                                drawNumber = gcon.tempSlot[gcon.menuItemCursor];
                                gcon.makeDetailString(drawNumber, drawDetailType);
                                calculItemText(gcon.itemDetailResult,85,56, gcon.itemSocketCount[drawDetailType], drawDetailType);
                             }
                    	     break;
                case -1:
	                case 50: gcon.menuItemCursor-= 5;
                             drawDetail= false;
                             break;

                case -3:
	                case 52: gcon.menuItemCursor--;
                             drawDetail= false;
                             break;
                case -2:
	                case 56: gcon.menuItemCursor+= 5;
                             drawDetail= false;
                             break;

                case -4:
	                case 54: gcon.menuItemCursor++;
                             drawDetail= false;
		             break;
                }
	            // The cursor wraps over tempSlotLineCount and the page starts at a multiple of 10,
	            // the 5 by 2 grid.
	            if (gcon.menuItemCursor < 0) gcon.menuItemCursor= gcon.tempSlotLineCount-1;
	            			if (gcon.menuItemCursor >= gcon.tempSlotLineCount) gcon.menuItemCursor= 0;
	            			gcon.menuItemStartNum= (byte)(gcon.menuItemCursor/10 *10);
	            break;

            case 2:
                switch (keyCode) {
	                case -5:
	                case 53:
	                // With the result shown, select returns to the item list; on failure the item
	                // loses one socket, all its remaining sockets are emptied, and savePlayer,
	                // saveData and saveTotal run at once.
	                case 132: if (okKeyPressed) {
							     gcon.menuItemCursor= 0;
							     if (!gcon.successFlag){	// 실패했으면 socket 없애준다.
		                                gcon.itemSocket[gcon.selectedItem][0]--;
		                                if (gcon.itemSocket[gcon.selectedItem][0] < 0) gcon.itemSocket[gcon.selectedItem][0]= 0;
		                                for (int i =1; i<=gcon.itemSocket[gcon.selectedItem][0]; i++) {
		                                    gcon.itemSocket[gcon.selectedItem][i]= -1;
		                                }
		                                // 임시로 현재 상태 저장하자.
		                                rm.savePlayer();
		                                rm.saveData();
		                                rm.saveTotal();
	                                }
                                    gcon.selectedItem= -1;
	                                gcon.getTempList(-1, 6, (byte)0, false);	// 작업 가능한 armor
	                        		gcon.menuSelectStep= 1;
		                            okKeyPressed= false;
                             } else {
                                 	// Without the result, select puts the gem under the cursor
                                 	// into the item through putSocket.
                                 	if (gcon.tempSlot[gcon.menuItemCursor]!=-1)gcon.putSocket(gcon.selectedItem, gcon.tempSlot[gcon.menuItemCursor]);
	                        }
	                        break;
                // Back from the detail recomputes the item's stats; back from the list takes the
                // added gems out with resetSocket and returns to the item list.
                case -7: if (drawDetail) {
                                drawDetail= false;
                                gcon.setItemTotalStat(gcon.selectedItem, gcon.itemSlot[gcon.selectedItem][0], true);
                            } else {

                                if (!okKeyPressed) {
									gcon.menuItemCursor= 0;
	                                gcon.resetSocket(gcon.selectedItem);
								    gcon.selectedItem= -1;
                                    gcon.getTempList(-1, 6, (byte)0, false);	// 작업 가능한 armor
                                    gcon.menuSelectStep= 1;
		                            okKeyPressed= false;
	                            }
                            }
                            break;
                // '1' rolls only when gems were added (currentSocketNum differs from
                // selectedSocket) and no result is showing.
                case 49: if (!drawDetail) {
                                if (!okKeyPressed) {
                                    if (gcon.currentSocketNum != gcon.selectedSocket) {
		                                okKeyPressed= true;

                                        // failure chance grows with the index of the first empty socket
                                        int i;
                                        // i stops at the first empty socket, or count + 1 when all
                                        // are full.
                                        for (i= 1; i<=gcon.itemSocket[gcon.selectedItem][0]; i++) {
                                            if (gcon.itemSocket[gcon.selectedItem][i] == -1) {
                                                break;
											}
										}
                                        // The threshold is 30 + (i - 1) * 10 and success needs
                                        // getRandom(100) above it; e.g. first empty socket 3 gives
                                        // 50, so 51 or more succeeds.
                                        i= 30+(i-1)*10;

		                                if (gcon.getRandom(100) > i) {       // success
        		                            gcon.successFlag= true;
									    } else {
                                            gcon.successFlag= false;
                                        }
                                    }
                                }
                            }
                            break;
                case -1:
	                case 50: if (drawDetail) {
                                if (currentStartLineNum > 0) {
                                    currentStartLineNum--;
                                }
                             } else if (!okKeyPressed) {
	                             gcon.menuItemCursor-= 5;
							 }
                             break;
                case -3:
				case 52: if (!okKeyPressed && !drawDetail) gcon.menuItemCursor--;
                             break;
                case -2:
	                case 56: if (drawDetail) {
                                if (currentTotalLineNum > currentStartLineNum+currentPrintEnableHeight) {
                                    currentStartLineNum++;
                                }
                                break;
                             } else if (!okKeyPressed) gcon.menuItemCursor+= 5;
                             break;

                case -4:
	                case 54: if (!okKeyPressed && !drawDetail) gcon.menuItemCursor++;
		             break;

                case 51: if (!okKeyPressed && !drawDetail && gcon.tempSlot[gcon.menuItemCursor] != -1) {
                                drawDetail= true;
					            drawType= 0;
                                drawDetailType= gcon.itemSlot[gcon.tempSlot[gcon.menuItemCursor]][0];
                                drawNumber = gcon.tempSlot[gcon.menuItemCursor];
                                gcon.makeDetailString(drawNumber, drawDetailType);
                                calculItemText(gcon.itemDetailResult,85,56,gcon.itemSocket[drawNumber][0], drawDetailType);
                         }
                         break;
                }
	            if (gcon.menuItemCursor < 0) gcon.menuItemCursor= gcon.tempSlotLineCount-1;
	            			if (gcon.menuItemCursor >= gcon.tempSlotLineCount) gcon.menuItemCursor= 0;
	            			gcon.menuItemStartNum= (byte)(gcon.menuItemCursor/10 *10);

                break;

			// Ore cutting: up raises the offer by 10 while the money covers it, capped at 3000;
			// down lowers it by 10 to no less than 10.
			case 5: switch (keyCode) {
                	case -1:
	                case 50: cuttingMoveDirection= -1;
                             cuttingCount= 0;

                             // 가격 추가
                             if (gcon.globalValue[0] >= (cuttingPrice+10)) {
                                 // e.g. money 45 and offer 30 allow 40; at 40 the next step would
                                 // need 50, so the offer stays.
                                 cuttingPrice+= 10;
                             }
							 // 최대치를 초과하면 원상 복귀
                             if (cuttingPrice > 3000) cuttingPrice= 3000;
	                         break;
	                case -2:
	                case 56: cuttingMoveDirection= -2;
                             cuttingCount= 0;

                             // 가격 감소
                             cuttingPrice-= 10;
                             if (cuttingPrice < 10) cuttingPrice= 10;
		             break;
                case -7: gcon.menuSelectStep= 0;
	                	   gcon.menuItemCursor= 1;
	                	   break;
	                case -5:
	                case 53:
	                // Select cuts only when there is ore (tempSlot[0] not -1) and at least 10
	                // money, keeping makeGem's result in selectedItem for the result step;
	                // otherwise it returns to the menu on the cutting row.
	                case 132: if (gcon.tempSlot[0] != -1) {	// 원석의 갯수가 부족하다. 장사 끝냄
							    if (gcon.globalValue[0] >= 10) {	// 최소로 사려해도 gold가 모자르다.
	                    			gcon.selectedItem= gcon.makeGem();
	                        		gcon.menuSelectStep=7;
		                            break;
	            	            }
	                	   }
	                	   gcon.menuSelectStep= 0;
	                	   gcon.menuItemCursor= 1;
                }
                break;

            // Any confirm or back key returns to the ore list; the offer is cut to the money
            // rounded down to tens, e.g. 3000 with 275 left becomes 270.
            case 7:
            	switch (keyCode) {
	            	case 49:
	            	case 53:
                	case 132: gcon.menuItemCursor= 0;
                        	     gcon.selectedItem= -1;
    	                         gcon.getTempList(-1, 32, (byte)2, false);	// 모든 원석 filtering
        	          		     gcon.menuSelectStep= 5;
                                 // The ore list is rebuilt, since cutting may have used up the
                                 // ore.
                                 if (cuttingPrice >(gcon.globalValue[0]/10*10)) cuttingPrice= (gcon.globalValue[0]/10*10);
                		         break;
                	case -5: gcon.menuItemCursor= 0;
                        	     gcon.selectedItem= -1;
            	                 gcon.getTempList(-1, 32, (byte)2, false);	// 모든 원석 filtering
        	               		 gcon.menuSelectStep= 5;
                                 if (cuttingPrice >(gcon.globalValue[0]/10*10)) cuttingPrice= (gcon.globalValue[0]/10*10);
        		                 break;
                	case -7: gcon.menuItemCursor= 0;
                        	     gcon.selectedItem= -1;
            	                 gcon.getTempList(-1, 32, (byte)2, false);	// 모든 원석 filtering
        	        	         gcon.menuSelectStep= 5;
                                 if (cuttingPrice >(gcon.globalValue[0]/10*10)) cuttingPrice= (gcon.globalValue[0]/10*10);
        		                 break;
				}
                break;

            case 8:
                switch (keyCode) {
	                case -5:
	                case 53:
	                // Select copies the gem type under the cursor five times into selectedSlot,
	                // removing one from the bag each time, then refreshes the list and asks.
	                case 132: if (gcon.tempSlot[gcon.menuItemCursor] != -1) {
                                gcon.selectedSlotCount= 0;
                        		while (gcon.selectedSlotCount < 5) {
                                    gcon.selectedSlot[gcon.selectedSlotCount]= gcon.itemSlot[gcon.tempSlot[gcon.menuItemCursor]][0];
                                    gcon.removeItem(gcon.tempSlot[gcon.menuItemCursor], 1);
                                	gcon.selectedSlotCount++;
                                }
                                gcon.getGemList((byte)3, (byte)63, 5);
                                okKeyPressed= true;
                             }
	                        break;
                // Back closes the detail, else puts held gems back with restoreGems, else returns
                // to the menu on the combining row.
                case -7: if (drawDetail) {
                                drawDetail= false;
                        } else if (gcon.selectedSlotCount > 0) {
                                gcon.restoreGems();
	                            okKeyPressed= false;
                        } else {
                            gcon.menuSelectStep= 0;	// 보석 합성
                            gcon.menuItemCursor= 2;
                        }
		        break;
                // '2' with the question open cancels like back; otherwise it falls through to up.
                case 50: if (okKeyPressed) {
					             gcon.restoreGems();
    	                		 okKeyPressed= false;
                        	     break;
                        	 }
                         // falls through to cursor movement
                case -1: if (!okKeyPressed && !drawDetail) {
		                   	    gcon.menuItemCursor-= 5;
							    drawDetail= false;
							 }
                         break;

                case -4:
	                case 54: if (!okKeyPressed && !drawDetail) gcon.menuItemCursor++;
		             break;
		        case -3:
			    case 52: if (!okKeyPressed && !drawDetail) gcon.menuItemCursor--;
				    break;
                case -2:
				case 56: if (!okKeyPressed && !drawDetail) gcon.menuItemCursor+= 5;
                         break;
	                // '1' combines when getRandom(100) is below 70; on failure the five gems stay
	                // removed and the game is saved at once.
	                case 49: if (okKeyPressed) {
                        		 if (gcon.getRandom(100) < 70) {
	                        		 gcon.successFlag= true;
    	                    		 gcon.selectedItem= gcon.combineGems();
	                        	 } else {	// 실패
		                             gcon.successFlag= false;
                                     gcon.selectedItem= -1;

		                             // 실패 상태 저장
        		                	 rm.savePlayer();
                		             rm.saveData();
                        		     rm.saveTotal();
		                		 }
		                		 gcon.menuSelectStep= 10;
						         okKeyPressed= false;
                    	     }
                    	     break;

                case 51: if (gcon.tempSlot[gcon.menuItemCursor] != -1) {
                                    drawDetail= true;
					                drawType= 0;
                                    drawDetailType= gcon.itemSlot[gcon.tempSlot[gcon.menuItemCursor]][0];
                                    drawNumber = gcon.tempSlot[gcon.menuItemCursor];
                         }
                         break;
                }
	            if (gcon.menuItemCursor < 0) gcon.menuItemCursor= gcon.tempSlotLineCount-1;
	            			if (gcon.menuItemCursor >= gcon.tempSlotLineCount) gcon.menuItemCursor= 0;
	            			gcon.menuItemStartNum= (byte)(gcon.menuItemCursor/10 *10);
                break;

            // Any key of the list closes the result and rebuilds the gem list for the next
            // combine.
            case 10:
                switch (keyCode) {
                	case -7:
	                case 49:
					case -5:
	                case 53:
	                case 132:
                        gcon.menuItemCursor= 0;
		                gcon.selectedItem= -1;
		                gcon.selectedSlotCount= 0;
		                gcon.getGemList((byte)3, (byte)63, 5);	// 합성 Slot filtering
        			    gcon.menuSelectStep= 8;
                        break;
                }
                break;

            // Help: select opens topic cursor + 1 and lays its text out 80 by 105, the size
            // drawForgeAsk draws; back closes the text, then the help on the Help row.
            case 11:
                switch (keyCode) {
                case -5:
                case 53:
                case 132: gcon.menuSelectDetailStep= (byte)(gcon.menuItemCursor+1);
                        	calculText(forgeHelpTextDetail[gcon.menuSelectDetailStep-1], 80, 105);
                        	break;

                case -7: if (gcon.menuSelectDetailStep == 0) {
                            	gcon.menuSelectStep= 0;
                        		gcon.menuItemCursor= 3;
                        } else {
                            	gcon.menuItemCursor= (byte)(gcon.menuSelectDetailStep-1);
		                        gcon.menuSelectDetailStep= 0;
                        }
                		break;

                case -1:
                // Without a topic open up and down move over the four topics; with one open they
                // page the text a full window at a time.
                case 50: if (gcon.menuSelectDetailStep == 0) {
                		 		gcon.menuItemCursor--;
                     			if (gcon.menuItemCursor < 0) gcon.menuItemCursor= 3;
                        } else {
                                if (currentStartLineNum > 0) {
                                    currentStartLineNum-= currentPrintEnableHeight;
                                }
                        }
            	    	break;
                case -2:
				case 56: if (gcon.menuSelectDetailStep == 0) {
                        		gcon.menuItemCursor++;
                     			if (gcon.menuItemCursor>= 4) gcon.menuItemCursor= 0;
                        } else {
                                if (currentTotalLineNum > currentStartLineNum+currentPrintEnableHeight) {
                                    currentStartLineNum+= currentPrintEnableHeight;
                                }
                        }

                    	break;
                }
                break;
        }
    }




    /**
     * Shop keys by menuSelectStep, the steps drawShopAsk draws: 0 Buy or Sell, 1 goods, 2 bag, 3
     * and 4 the buy and sell questions, 6 and 7 their results, 8 and 9 the count.
     */
    public void shopAskKeyPressed(int keyCode) {

        // Steps not listed ignore keys.
        switch (gcon.menuSelectStep) {
        case 0:
            switch (keyCode) {
            case -1:
            case 50:
                gcon.menuItemCursor--;
                if (gcon.menuItemCursor < 0) {
                    gcon.menuItemCursor = 1;
                }
                break;
            case -2:
            case 56:
                gcon.menuItemCursor++;
                if (gcon.menuItemCursor > 1) {
                    gcon.menuItemCursor = 0;
                }

                break;

            case -5:
            case 53:
            case 132:
                switch (gcon.menuItemCursor) {
                case 0:
                    gcon.getShopList();
                    gcon.menuSelectStep = 1;
                    break;
                case 1:
                    gcon.menuItemCursor = 0;
                    gcon.getTempList(-1, 126, (byte) 2, true);
                    gcon.menuSelectStep = 2;
                    break;
                }
                break;

            case -7:
                gcon.setGameStatus(10);
                break;
            default:

            }
            break;
        case 1:
            switch (keyCode) {
            case -1:
            case 50:
                if (drawDetail == false) {
                    gcon.menuItemCursor -= 5;
                    drawDetail = false;
                } else {
                    if (currentStartLineNum > 0) {
                        currentStartLineNum--;
                    }
                }
                break;
            case -2:
            case 56:
                if (drawDetail == false) {
                    gcon.menuItemCursor += 5;
                    drawDetail = false;
                } else {
                    if (currentTotalLineNum > currentStartLineNum + currentPrintEnableHeight) {
                        currentStartLineNum++;
                    }
                }
                break;

            case -3:
            case 52:
                if (drawDetail == false) {
                    gcon.menuItemCursor--;
                    drawDetail = false;
                }
                break;
            case -4:
            case 54:
                if (drawDetail == false) {
                    gcon.menuItemCursor++;
                    drawDetail = false;
                }
                break;

            case -5:
            case 53:
            case 132:
                // Buying needs the price within the money; items used at position 16 are refused
                // when the bag already holds 99, and any purchase needs a free bag slot; a refusal
                // sets menuAlert 3 or 1 with a count of 5.
                if (GameControl.tempSlot[gcon.menuItemCursor] != -1) {
                    if (GameControl.itemPrice[GameControl.tempSlot[gcon.menuItemCursor]] <= GameControl.globalValue[0]) {
                        byte searchItemNum = 0;
                        if (GameControl.itemUsePosition[GameControl.tempSlot[gcon.menuItemCursor]] == 16) {
                            searchItemNum = gcon.searchItem(GameControl.tempSlot[gcon.menuItemCursor]);
                            if (searchItemNum != -1) { // item exist in
                                                       // inventory
                                if (GameControl.itemSlot[searchItemNum][1] >= 99) { // check
                                                                                    // item
                                                                                    // count
                                    gcon.menuAlert = 3;
                                    gcon.menuAlertCount = 5;
                                    break;
                                }
                            }
                        }

                        if (gcon.searchItemEmptySlot() == -1) { // inventory
                                                                // full
                            gcon.menuAlert = 1;
                            gcon.menuAlertCount = 5;
                            break;
                        }
                        gcon.selectedItem = GameControl.tempSlot[gcon.menuItemCursor];
                        cuttingPrice = 1;

                        // Items at positions 1, 16 and 64 can be bought in numbers: step 8 asks
                        // the count, with selectedMatchItem the bag slot already holding that item
                        // or -1; other items go straight to the question with a count of 1.
                        switch (GameControl.itemUsePosition[gcon.selectedItem]) {
                        case 1:
                        case 16:
                        case 64:
                            gcon.selectedMatchItem = gcon.searchItem(gcon.selectedItem);
                            gcon.menuSelectStep = 8;
                            break;
                        default:
                            gcon.menuSelectStep = 3;
                        }

                    }

                }
                break;

            case -7:
                if (gcon.menuAlert != 0) {
                    gcon.menuAlert = 0;
                    break;
                }
                if (drawDetail == true) {
                    drawDetail = false;
                    break;
                }
                gcon.menuSelectStep = 0;
                gcon.menuItemCursor = 0;
                gcon.menuItemStartNum = 0;
                break;
            // Opening the detail returns before the cursor wrap, since it does not move the
            // cursor.
            case 51:
                if (GameControl.tempSlot[gcon.menuItemCursor] != -1) {

                    drawDetail = true;
                    drawType = 0;
                    drawDetailType = GameControl.tempSlot[gcon.menuItemCursor];
                    drawNumber = 0;
                    gcon.makeDetailString(-1, drawDetailType);
                    calculItemText(GameControl.itemDetailResult, 85, 56, GameControl.itemSocketCount[drawDetailType],
                            drawDetailType);
                }
                return;
            default:

            }
            if (gcon.menuItemCursor < 0) {
                gcon.menuItemCursor = GameControl.tempSlotLineCount - 1;
            }

            if (gcon.menuItemCursor >= GameControl.tempSlotLineCount) {
                gcon.menuItemCursor = 0;
            }
            // The page starts at a multiple of 10, the 5 by 2 grid of drawShopAsk.
            gcon.menuItemStartNum = (gcon.menuItemCursor / 10) * 10;
            break;
        case 2:
            switch (keyCode) {
            case -1:
            case 50:
                if (drawDetail == false) {
                    gcon.menuItemCursor -= 5;
                    drawDetail = false;
                }
                break;
            case -2:
            case 56:
                if (drawDetail == false) {
                    gcon.menuItemCursor += 5;
                    drawDetail = false;
                }
                break;

            case -3:
            case 52:
                if (drawDetail == false) {
                    gcon.menuItemCursor--;
                    drawDetail = false;
                }
                break;
            case -4:
            case 54:
                if (drawDetail == false) {
                    gcon.menuItemCursor++;
                    drawDetail = false;
                }
                break;

            case -5:
            case 53:
            case 132:
                // In the bag list selectedItem is a bag slot, so the use position is looked up
                // through its item type.
                if (drawDetail == false) {
                    if (GameControl.tempSlot[gcon.menuItemCursor] != -1) {
                        gcon.selectedItem = GameControl.tempSlot[gcon.menuItemCursor];
                        cuttingPrice = 1;

                        // Items at positions 1, 16, 32 and 64 can be sold in numbers through step
                        // 9; others go to the question with a count of 1.
                        switch (GameControl.itemUsePosition[GameControl.itemSlot[gcon.selectedItem][0]]) {
                        case 1:
                        case 16:
                        case 32:
                        case 64:
                            gcon.menuSelectStep = 9;
                            break;
                        default:
                            gcon.menuSelectStep = 4;
                        }
                    }
                }
                break;

            case -7:
                if (drawDetail == true) {
                    drawDetail = false;
                    break;
                }
                gcon.menuSelectStep = 0;
                gcon.menuItemCursor = 1;
                gcon.menuItemStartNum = 0;
                break;
            case 51:
                if (GameControl.tempSlot[gcon.menuItemCursor] != -1) {

                    drawDetail = true;
                    drawType = 0;
                    drawDetailType = GameControl.itemSlot[GameControl.tempSlot[gcon.menuItemCursor]][0];
                    drawNumber = GameControl.tempSlot[gcon.menuItemCursor];
                    gcon.makeDetailString(drawNumber, drawDetailType);
                    calculItemText(GameControl.itemDetailResult, 85, 56, GameControl.itemSocketCount[drawDetailType],
                            drawDetailType);
                }
                return;

            default:

            }
            if (gcon.menuItemCursor < 0) {
                gcon.menuItemCursor = GameControl.tempSlotLineCount - 1;
            }

            if (gcon.menuItemCursor >= GameControl.tempSlotLineCount) {
                gcon.menuItemCursor = 0;
            }
            gcon.menuItemStartNum = (gcon.menuItemCursor / 10) * 10;
            break;
        case 3:
            switch (keyCode) {
            case -7:
            case 50:
                gcon.menuSelectStep = 1;
                break;
            case 49:
                // Pays price times count and adds that many of the item; e.g. price 50 and 3
                // bought takes 150.
                GameControl.globalValue[0] -= GameControl.itemPrice[GameControl.tempSlot[gcon.menuItemCursor]]
                        * cuttingPrice;
                gcon.getItem(GameControl.tempSlot[gcon.menuItemCursor], cuttingPrice, false, 1);

                gcon.menuSelectStep = 6;
                break;
            default:

            }
            break;

        case 4:
            switch (keyCode) {
            case 49:
                gcon.menuSelectStep = 7;
                // Selling pays two thirds of the price per item, rounded down before multiplying:
                // price 50 sells at 33, so 3 give 99.
                GameControl.globalValue[0] += GameControl.itemPrice[GameControl.itemSlot[gcon.selectedItem][0]] * 2 / 3
                        * cuttingPrice;
                gcon.removeItem(GameControl.tempSlot[gcon.menuItemCursor], cuttingPrice);
                break;
            case 50:
                gcon.menuSelectStep = 2;

                break;
            default:

            }
            break;

        case 6:
            switch (keyCode) {

            case -5:
            case 53:
            case 132:
            case -7:
                gcon.menuSelectStep = 1;
                break;
            default:

            }
            break;

        case 7:
            switch (keyCode) {

            case -5:
            case 53:
            case 132:
            case -7:
                gcon.getTempList(-1, 126, (byte) 2, true);
                gcon.menuSelectStep = 2;
                break;
            default:

            }
            break;

        case 8:
            switch (keyCode) {
            case -1:
            case 50:
                cuttingMoveDirection = -1;
                cuttingCount = 0;

                cuttingPrice++;

                // The count rises by one, then is cut to what the money pays for and to 99 in
                // total with what the bag already holds; e.g. with 70 held it stops at 29.
                if (((cuttingPrice * GameControl.itemPrice[gcon.selectedItem]) > GameControl.globalValue[0])) {
                    cuttingPrice = GameControl.globalValue[0] / GameControl.itemPrice[gcon.selectedItem];
                }

                if (gcon.selectedMatchItem != -1) {
                    if (((GameControl.itemSlot[gcon.selectedMatchItem][1] + cuttingPrice) > 99)) {
                        cuttingPrice = 99 - GameControl.itemSlot[gcon.selectedMatchItem][1];
                    }
                } else {
                    if (cuttingPrice > 99) {
                        cuttingPrice = 99;
                    }
                }

                break;
            case -2:
            case 56:
                // Down at 1 wraps to 99, then takes the same money and stack limits.
                if (cuttingPrice == 1) {
                    cuttingPrice = 99;

                    if (((cuttingPrice * GameControl.itemPrice[gcon.selectedItem]) > GameControl.globalValue[0])) {
                        cuttingPrice = GameControl.globalValue[0] / GameControl.itemPrice[gcon.selectedItem];
                    }

                    if (gcon.selectedMatchItem != -1) {
                        if (((GameControl.itemSlot[gcon.selectedMatchItem][1] + cuttingPrice) > 99)) {
                            cuttingPrice = 99 - GameControl.itemSlot[gcon.selectedMatchItem][1];
                        }
                    } else {
                        if (cuttingPrice > 99) {
                            cuttingPrice = 99;
                        }
                    }
                    break;
                } else {
                    // Any other count goes down by one, never below 1.
                    cuttingMoveDirection = -2;
                    cuttingCount = 0;
                    cuttingPrice--;
                    if (cuttingPrice < 1) {
                        cuttingPrice = 1;
                    }

                }
                break;

            case -5:
            case 53:
            case 132:
                gcon.menuSelectStep = 3;
                break;

            case -7:
                gcon.menuSelectStep = 1;
                break;

            default:

            }
            break;

        case 9:
            switch (keyCode) {
            case -1:
            case 50:
                cuttingMoveDirection = -1;
                cuttingCount = 0;

                cuttingPrice++;

                // The selling count stops at the number the slot holds.
                if (cuttingPrice > GameControl.itemSlot[gcon.selectedItem][1]) {
                    cuttingPrice = GameControl.itemSlot[gcon.selectedItem][1];
                }

                break;
            case -2:
            case 56:

                // Down at 1 wraps to the whole stack.
                if (cuttingPrice == 1) {
                    cuttingPrice = GameControl.itemSlot[gcon.selectedItem][1];
                } else {
                    cuttingMoveDirection = -2;
                    cuttingCount = 0;
                    cuttingPrice--;
                    if (cuttingPrice < 1) {
                        cuttingPrice = 1;
                    }

                }
                break;

            case -5:
            case 53:
            case 132:
                gcon.menuSelectStep = 4;
                break;

            case -7:
                gcon.menuSelectStep = 2;
                break;

            default:
            }
            break;
        default:

        }
    }

    /**
     * '1' accepts and '2' refuses the quest in menuItemSelectedType through setEvent with 30 or
     * 31, then the field resumes.
     */
    public void questAskKeyPressed(int keyCode) {

        switch (keyCode) {
        case 49:
            gcon.setEvent(4, GameControl.menuItemSelectedType, 30);
            gcon.setGameStatus(10);
            break;
        case 50:
            gcon.setEvent(4, GameControl.menuItemSelectedType, 31);
            gcon.setGameStatus(10);
            break;
        default:

        }
    }





	/**
	 * Resets the menu steps, cursor and page start, both confirmation flags and menuFlag, which
	 * fieldKeyPressed sets when the bag page is opened directly and which locks page turning;
	 * menuIndex is kept.
	 */
	public void clearIngameMenu(){   gcon.menuSelectStep = 0;   gcon.menuSelectDetailStep = 0;   gcon.menuSelectDetailSwitch = 0;   gcon.menuItemSelectedType = 0;   gcon.menuItemCursor = 0;   gcon.menuItemStartNum = 0;   okKeyPressed = false; okKeyPressed2 = false;   gcon.menuFlag = false; }

	/* prepares the data of the menu page that has just been selected */
	public void checkMenuPre(){
		// Page 0 starts on the leader and writes its number into the preview unit's type column,
		// so drawOneUnit shows that member; pages 1 to 4 start on the leader and fill their lists;
		// 5 reads the party tactic; 6 the quests; 9 lays out help text 0; 11 lists the whole bag.
		switch(gcon.menuIndex){
		case 0:
			gcon.menuSelectStep = gcon.unitIndex[0][0];
			gcon.unitStatus[24][3] = gcon.menuSelectStep;
			break;
		case 1:
			gcon.menuSelectDetailStep = gcon.unitIndex[0][0];
			gcon.getTempList(gcon.menuSelectDetailStep+2, 14, (byte)2, false);
			break;
		case 2:
			gcon.menuSelectDetailStep = gcon.unitIndex[0][0];
			gcon.getTempList(-1, 113, (byte)2, false);
			break;
		case 3:
			gcon.menuSelectDetailStep = gcon.unitIndex[0][0];
			break;
		case 4:
			gcon.menuSelectDetailStep = gcon.unitIndex[0][0];
			gcon.getTempSkillList(gcon.menuSelectDetailStep);
			break;
		case 5:
			gcon.menuSelectStep = (byte)gcon.unitStatus[0][10];
			break;
		case 6:
			gcon.getQuestList();
			break;
		case 9:
			calculText(Game_Canvas.helpString[0], 90, 90);
			break;
		case 11:
			gcon.getTempList(-1,-1,(byte)2,false);
			break;
		}
	}

 	/**********ingame Menu source*****************************
	 * For Menu Select type
	 **********************************************************/
	public void menuStatusKeyPressed(int code){
		// '#' and '*' turn the page unless menuFlag locks it; each turn resets the page state,
		// prepares the new page and plays sound 23.
		switch(code){
		case 35: // '#': next menu page
			if(gcon.menuFlag) return;
			clearIngameMenu(); // initialize
			// Next from pages 7 to 10 goes to 0 and from 11 to 3; previous from 0 goes to 7, from
			// 8 to 10 to 6 and from 11 to 1, so 0 to 7 form the loop and 8 to 11 are side pages.
			switch(gcon.menuIndex){
			case 7:			case 8:
			case 9:			case 10:
				gcon.menuIndex = 0;break;
			case 11:
				gcon.menuIndex = 3;break;
			default:
				gcon.menuIndex ++;
			}
			checkMenuPre();
			okKeyPressed = false;
			drawDetail = false;
			rm.playingSound(23,false);
			break;
		case 42: // '*': previous menu page
			if(gcon.menuFlag) return;
			clearIngameMenu(); // initialize
			switch(gcon.menuIndex){
			case 0:	gcon.menuIndex = 7;break;
			case 8:		case 9:
			case 10:		gcon.menuIndex = 6;break;
			case 11:		gcon.menuIndex = 1;break;
			default:
				gcon.menuIndex --;
			}
			checkMenuPre();
			okKeyPressed = false;
			drawDetail = false;
			rm.playingSound(23,false);
			break;
		// Other keys play the same sound and go to the current page's handler.
		default:
			rm.playingSound(23,false);
			switch(gcon.menuIndex){
			case 0:	ingameMenuKeyPressed_MENU_PLAYER_STAT(code);break;
			case 1:	ingameMenuKeyPressed_MENU_EQUIP_DISPLAY(code);break;
			case 2:	ingameMenuKeyPressed_MENU_ITEM_DISPLAY(code);break;
			case 3:	ingameMenuKeyPressed_MENU_SKILL_DISPLAY(code);break;
			case 4:	ingameMenuKeyPressed_MENU_SKILL_LEARN_DISPLAY(code);break;
			case 5:	ingameMenuKeyPressed_MENU_TACTICS_DISPLAY(code);break;
			case 6:	ingameMenuKeyPressed_MENU_QUEST_DISPLAY(code);break;
			case 7:		ingameMenuKeyPressed_MENU_OPTION_LIST(code);break;
			case 8:	ingameMenuKeyPressed_MENU_OPTION_SETTING(code);break;
			case 9:	ingameMenuKeyPressed_MENU_HELP_DISPLAY(code);break;
			case 10:	ingameMenuKeyPressed_MENU_SAVE_DISPLAY(code);break;
			case 11: ingameMenuKeyPressed_MENU_ITEM_TOTAL_DISPLAY(code);break;
			}
			// When a page handler has just returned to the field the music resumes.
			if (gcon.gameStatus == 10) rm.resumeContinueMusic();
			break;
		}
	}
 	/************* ingame menu button handler *******************/
 	public void ingameMenuKeyPressed_MENU_ITEM_TOTAL_DISPLAY(int code){
		// Bag page: back closes the discard question, then the discarded notice, then the detail;
		// while temporaryBag is set it cannot be left, otherwise it returns to the previous screen
		// when opened directly, or to the items page.
		switch(code){
		case -7: // back
 			if (okKeyPressed){
 				okKeyPressed = false;
 				break;
 			}
 			if (okKeyPressed2) {
 				okKeyPressed2 = false;
 				break;
 			}
			if(drawDetail) {
				drawDetail = false;
				break;
			}
 			if (gcon.temporaryBag == true) break;
			if (gcon.menuFlag) {
				gcon.menuIndex = 2;
				gcon.setGameStatus(gcon.prevStatus);
				gcon.menuFlag = false;
			} else {
				if (gcon.unitIndexCount[0]==1) gcon.menuSelectDetailStep = gcon.unitIndex[0][0];
				gcon.getTempList(-1, 113, (byte)2, false);
				gcon.menuIndex = 2;
				gcon.menuSelectStep = 0;
			}
			break;

		case -5:
		case 53:
		case 132:
			if (okKeyPressed2) {
				okKeyPressed2 = false;
				break;
			}
			// Select clears the notice; with the temporary bag open it falls through and asks to
			// discard, like '9'.
			if (gcon.temporaryBag != true) break;
			// falls through to the removal confirmation when the temporary bag is open
		case 57: // ask for removing the selected item
			// Asking needs no pop-up or detail open and an item under the cursor.
			if (!okKeyPressed2 && !okKeyPressed && !drawDetail) {
				if (gcon.tempSlot[gcon.menuItemCursor] != -1) {
					drawDetail = false;
					drawDetailType = gcon.itemSlot[gcon.tempSlot[gcon.menuItemCursor]][0];
					// Items of types 104 to 122 except 117, type 142, green or cyan items, and
					// equipped ones (column 3 not 0) cannot be discarded.
					if (!((drawDetailType >= 104) && (drawDetailType <= 122) && (drawDetailType != 117))
					&& (drawDetailType != 142) && (gcon.itemColor[drawDetailType] != 2)
					&& (gcon.itemColor[drawDetailType] != 1)) {
						if (gcon.itemSlot[gcon.tempSlot[gcon.menuItemCursor]][3] == 0) {
							okKeyPressed = true;
							okKeyPressed2 = false;
						}
					}
				}
			}
			return;
		case -4: // cursor move
		case 54:
			if (!okKeyPressed2 && !okKeyPressed && !drawDetail) gcon.menuItemCursor += 1;	/* do not move cursor in the drawDetail on */
			break;
		case -3:
		case 52:
			if (!okKeyPressed2 && !okKeyPressed && !drawDetail) gcon.menuItemCursor -= 1;	/* do not move cursor in the drawDetail on */
			break;
		case -2:
		case 56:
			if(drawDetail) {	/* scrolls the detail text */
				if(currentTotalLineNum>currentStartLineNum+currentPrintEnableHeight) currentStartLineNum++;
				break;
			}
			if (!okKeyPressed2 && !okKeyPressed) gcon.menuItemCursor +=5;
			break;
		case 50:
			if (okKeyPressed) {
				okKeyPressed = false;
				break;
			}
		case -1:
			if(drawDetail) {	/* scrolls the detail text */
				if(currentStartLineNum>0) currentStartLineNum--;
				break;
			}
			if (!okKeyPressed2 && !okKeyPressed) gcon.menuItemCursor -=5;
			break;
		case 49: // confirm removing the item
			if (okKeyPressed){
				// Discards up to 100 of the slot, rebuilds the list and shows the notice.
				gcon.removeItem(gcon.tempSlot[gcon.menuItemCursor], 100);
				okKeyPressed = false;
				gcon.getTempList(-1,-1,(byte)2,false);
				okKeyPressed2 = true;
			}
			return;
		// '3' opens the detail, or closes it when open.
		case 51: // toggle the item detail view
			if (!okKeyPressed && !okKeyPressed2 && !drawDetail) {
				if (gcon.tempSlot[gcon.menuItemCursor] != -1) {
					drawDetail = true;
					drawType = 0;
					drawDetailType = gcon.itemSlot[gcon.tempSlot[gcon.menuItemCursor]][0];
					drawNumber = gcon.tempSlot[gcon.menuItemCursor];
					gcon.makeDetailString(drawNumber, drawDetailType);
					calculItemText(gcon.itemDetailResult, 85, 56, gcon.itemSocket[drawNumber][0], drawDetailType);
					return;
				}
			}
			if (drawDetail) drawDetail = false;
			return;
		// '7' closes the page when it was opened directly, unless the temporary bag is open.
		case 55:
			if (gcon.temporaryBag == true) break;
			if(gcon.menuFlag){
				gcon.menuIndex = 2;
				gcon.setGameStatus(gcon.prevStatus);
				gcon.menuFlag = false;
			}
			break;
		}
		// The page starts at a multiple of 20, the 5 by 4 grid.
		if (gcon.menuItemCursor < 0) gcon.menuItemCursor = gcon.tempSlotLineCount-1;
		if (gcon.menuItemCursor >= gcon.tempSlotLineCount) gcon.menuItemCursor = 0;	/* reset cursor */
		gcon.menuItemStartNum = (byte)(gcon.menuItemCursor / 20 * 20); /* calculate the start line and changes slot view */
 	}
 


    
    /**
     * Skill learning by menuSelectStep: 0 picks the member, 1 the strip of skills with details on
     * '3', 2 asks with the skill text, 3 reports a skill learned, 4 reports one not learnable yet.
     */
    public void ingameMenuKeyPressed_MENU_SKILL_LEARN_DISPLAY(final int keyCode) {
        // Steps not listed ignore keys.
        switch (GameControl.menuSelectStep) {
            case 0: {
                switch (keyCode) {
                    case -2:
                    case 56: {
                        GameControl.menuSelectStep = 1;
                        break;
                    }
                    case -4:
                    case 54: {
                        // Changing member rebuilds the learnable list and resets the cursor.
                        ++GameControl.menuSelectDetailStep;
                        if (GameControl.menuSelectDetailStep >= GameControl.unitIndexCount[0]) {
                            GameControl.menuSelectDetailStep = 0;
                        }
                        GameControl.menuItemCursor = 0;
                        GameControl.menuItemStartNum = 0;
                        this.gcon.getTempSkillList(GameControl.menuSelectDetailStep);
                        break;
                    }
                    case -3:
                    case 52: {
                        --GameControl.menuSelectDetailStep;
                        if (GameControl.menuSelectDetailStep < 0) {
                            GameControl.menuSelectDetailStep = (byte)(GameControl.unitIndexCount[0] - 1);
                        }
                        GameControl.menuItemCursor = 0;
                        GameControl.menuItemStartNum = 0;
                        this.gcon.getTempSkillList(GameControl.menuSelectDetailStep);
                        break;
                    }
                    case -7: {
                        this.gcon.setGameStatus(GameControl.prevStatus);
                        return;
                    }
                }
                GameScreen.drawDetail = false;
                break;
            }
            case 2: {
                switch (keyCode) {
                    case -1:
                    case 50: {
                        if (GameScreen.currentStartLineNum > 0) {
                            --GameScreen.currentStartLineNum;
                            break;
                        }
                        break;
                    }
                    case -2:
                    case 56: {
                        if (GameScreen.currentTotalLineNum > GameScreen.currentStartLineNum + GameScreen.currentPrintEnableHeight) {
                            ++GameScreen.currentStartLineNum;
                            break;
                        }
                        break;
                    }
                    case -5:
                    case 53:
                    case 132: {
                        // Learning costs skillData3[skill][1 + level] from the member's column 52;
                        // e.g. a skill at level 2 costs entry 3. The level in skillUseFlag then
                        // rises by one.
                        if (GameControl.unitStatus[GameControl.menuSelectDetailStep][52] >= GameControl.skillData3[GameControl.skillUseList[GameControl.menuSelectDetailStep][GameControl.menuItemSelectedType]][1 + GameControl.skillUseFlag[GameControl.menuSelectDetailStep][GameControl.menuItemSelectedType]]) {
                            GameControl.unitStatus[GameControl.menuSelectDetailStep][52] -= GameControl.skillData3[GameControl.skillUseList[GameControl.menuSelectDetailStep][GameControl.menuItemSelectedType]][1 + GameControl.skillUseFlag[GameControl.menuSelectDetailStep][GameControl.menuItemSelectedType]];
                            ++GameControl.skillUseFlag[GameControl.menuSelectDetailStep][GameControl.menuItemSelectedType];
                            GameControl.menuSelectStep = 3;
                            break;
                        }
                        break;
                    }
                    case -7: {
                        GameControl.menuSelectStep = 1;
                        break;
                    }
                }
                break;
            }
            case 3: {
                switch (keyCode) {
                    case -5:
                    case 53:
                    case 132:
                    case -7: {
                        GameControl.menuSelectStep = 1;
                        this.gcon.getTempSkillList(GameControl.menuSelectDetailStep);
                        break;
                    }
                }
                break;
            }
            case 4: {
                switch (keyCode) {
                    case -5:
                    case 53:
                    case 132:
                    case -7: {
                        GameControl.menuSelectStep = 1;
                        break;
                    }
                }
                break;
            }
            case 1: {
                switch (keyCode) {
                    case -2:
                    case 56: {
                        if (GameScreen.drawDetail && GameScreen.currentTotalLineNum > GameScreen.currentStartLineNum + GameScreen.currentPrintEnableHeight) {
                            ++GameScreen.currentStartLineNum;
                            break;
                        }
                        break;
                    }
                    case -1:
                    case 50: {
                        if (GameScreen.drawDetail && GameScreen.currentStartLineNum > 0) {
                            --GameScreen.currentStartLineNum;
                            break;
                        }
                        break;
                    }
                    case 51: {
                        // '3' shows level-1 text of the skill under the cursor when the cursor is
                        // inside the list.
                        if (GameControl.menuItemCursor < GameControl.skillUseList[GameControl.menuSelectDetailStep].length) {
                            this.gcon.makeSkillString(GameControl.skillUseList[GameControl.menuSelectDetailStep][GameControl.menuItemCursor], 1, 5);
                            calculText(GameControl.skillString, 87, 62);
                            GameScreen.drawDetail = true;
                            GameScreen.drawType = 0;
                            GameScreen.drawDetailType = GameControl.skillUseList[GameControl.menuSelectDetailStep][GameControl.menuItemCursor];
                            GameScreen.drawNumber = GameControl.menuItemCursor;
                            break;
                        }
                        break;
                    }
                    case -5:
                    case 53:
                    case 132: {
                        if (!GameScreen.drawDetail) {
                            // tempSlot marks learnable skills with 1; anything else leads to step
                            // 4.
                            if (GameControl.tempSlot[GameControl.menuItemCursor] == 1) {
                                this.gcon.makeSkillString(GameControl.skillUseList[GameControl.menuSelectDetailStep][GameControl.menuItemCursor], 1 + GameControl.skillUseFlag[GameControl.menuSelectDetailStep][GameControl.menuItemCursor], 1);
                                calculText(GameControl.skillString, 87, 62);
                                GameControl.menuSelectStep = 2;
                                GameControl.menuItemSelectedType = GameControl.menuItemCursor;
                                GameScreen.drawDetailType = GameControl.skillUseList[GameControl.menuSelectDetailStep][GameControl.menuItemCursor];
                                GameScreen.drawDetail = false;
                                break;
                            }
                            GameControl.menuSelectStep = 4;
                            break;
                        }
                        else {
                            break;
                        }
                    }
                    case -4:
                    case 54: {
                        if (!GameScreen.drawDetail) {
                            ++GameControl.menuItemCursor;
                            // The cursor stops at both ends of tempSlotCount instead of wrapping.
                            if (GameControl.menuItemCursor >= GameControl.tempSlotCount) {
                                GameControl.menuItemCursor = GameControl.tempSlotCount - 1;
                                break;
                            }
                            break;
                        }
                        else {
                            break;
                        }
                    }
                    case -3:
                    case 52: {
                        if (!GameScreen.drawDetail) {
                            --GameControl.menuItemCursor;
                            if (GameControl.menuItemCursor < 0) {
                                GameControl.menuItemCursor = 0;
                                break;
                            }
                            break;
                        }
                        else {
                            break;
                        }
                    }
                    case -7: {
                        if (GameScreen.drawDetail) {
                            GameScreen.drawDetail = false;
                            break;
                        }
                        GameControl.menuSelectStep = 0;
                        break;
                    }
                }
                // The strip of 4 starts at 0 near the top, at tempSlotCount - 4 near the end, and
                // at a multiple of 4 between; e.g. 10 skills with the cursor at 7 start at 6.
                if (GameControl.menuItemCursor < 4) {
                    GameControl.menuItemStartNum = 0;
                    break;
                }
                if (GameControl.menuItemCursor > GameControl.tempSlotCount - 4) {
                    GameControl.menuItemStartNum = GameControl.tempSlotCount - 4;
                    break;
                }
                GameControl.menuItemStartNum = GameControl.menuItemCursor / 4 * 4;
                break;
            }
        }
    }
    
    /**
     * Any confirm or back key leaves the saved page for the options list.
     */
    public void ingameMenuKeyPressed_MENU_SAVE_DISPLAY(final int keyCode) {
        switch (keyCode) {
            case -5:
            case 53:
            case 132:
            case -7: {
                GameScreen.okKeyPressed = false;
                GameControl.menuIndex = 7;
                break;
            }
        }
    }
    
    /**
     * Left and right cycle the three help pages and lay each out 90 by 90; up and down scroll one
     * line; back returns to the options list on the Help row.
     */
    public void ingameMenuKeyPressed_MENU_HELP_DISPLAY(final int keyCode) {
        switch (keyCode) {
            case -1:
            case 50: {
                if (GameScreen.currentStartLineNum > 0) {
                    --GameScreen.currentStartLineNum;
                    break;
                }
                break;
            }
            case -2:
            case 56: {
                if (GameScreen.currentTotalLineNum > GameScreen.currentStartLineNum + GameScreen.currentPrintEnableHeight) {
                    ++GameScreen.currentStartLineNum;
                    break;
                }
                break;
            }
            case -3:
            case 52: {
                // Each page change lays out the new text, which also resets its scroll.
                --GameControl.menuSelectStep;
                if (GameControl.menuSelectStep < 0) {
                    GameControl.menuSelectStep = 2;
                }
                this.calculText(Game_Canvas.helpString[GameControl.menuSelectStep], 90, 90);
                break;
            }
            case -4:
            case 54: {
                ++GameControl.menuSelectStep;
                if (GameControl.menuSelectStep >= 3) {
                    GameControl.menuSelectStep = 0;
                }
                this.calculText(Game_Canvas.helpString[GameControl.menuSelectStep], 90, 90);
                break;
            }
            case -7: {
                GameControl.menuIndex = 7;
                GameControl.menuSelectStep = 2;
                break;
            }
        }
    }
    
    /**
     * Up and down move over three rows; left toggles or lowers and select or right toggles or
     * raises: sound, effects, and speedlevel between 0 and 4.
     */
    public void ingameMenuKeyPressed_MENU_OPTION_SETTING(final int keyCode) {
        switch (keyCode) {
            case -2:
            case 56: {
                ++GameControl.menuSelectStep;
                if (GameControl.menuSelectStep >= 3) {
                    GameControl.menuSelectStep = 0;
                    break;
                }
                break;
            }
            case -1:
            case 50: {
                --GameControl.menuSelectStep;
                if (GameControl.menuSelectStep < 0) {
                    GameControl.menuSelectStep = 2;
                    break;
                }
                break;
            }
            case -3:
            case 52: {
                // Left on rows 0 and 1 toggles like right, so both directions flip the flags.
                switch (GameControl.menuSelectStep) {
                    case 0: {
                        this.rm.soundOnOff();
                        break;
                    }
                    case 1: {
                        this.rm.effectOnOff();
                        break;
                    }
                    case 2: {
                        if (Game_Canvas.speedlevel > 0) {
                            --Game_Canvas.speedlevel;
                            break;
                        }
                        break;
                    }
                }
                break;
            }
            case -5:
            case 53:
            case 132:
            case -4:
            case 54: {
                switch (GameControl.menuSelectStep) {
                    case 0: {
                        this.rm.soundOnOff();
                        break;
                    }
                    case 1: {
                        this.rm.effectOnOff();
                        break;
                    }
                    case 2: {
                        if (Game_Canvas.speedlevel < 4) {
                            ++Game_Canvas.speedlevel;
                            break;
                        }
                        break;
                    }
                }
                break;
            }
            // Back saves the options and returns to the list on the Options row.
            case -7: {
                GameControl.menuIndex = 7;
                GameControl.menuSelectStep = 1;
                this.rm.saveOption();
                break;
            }
        }
    }
    
    /**
     * Options list: Save, Options, Help and Quit to title; up and down wrap over the four rows
     * unless a notice is open.
     */
    public void ingameMenuKeyPressed_MENU_OPTION_LIST(final int keyCode) {
        switch (keyCode) {
            case -2:
            case 56: {
                // While a notice is open the cursor does not move.
                if (GameScreen.okKeyPressed || GameScreen.okKeyPressed2) {
                    break;
                }
                ++GameControl.menuSelectStep;
                if (GameControl.menuSelectStep >= 4) {
                    GameControl.menuSelectStep = 0;
                }
                GameScreen.okKeyPressed = false;
                break;
            }
            case -1:
            case 50: {
                // Up closes an open okKeyPressed state instead of moving.
                if (GameScreen.okKeyPressed && !GameScreen.okKeyPressed2) {
                    GameScreen.okKeyPressed = false;
                    break;
                }
                --GameControl.menuSelectStep;
                if (GameControl.menuSelectStep < 0) {
                    GameControl.menuSelectStep = 3;
                }
                GameScreen.okKeyPressed = false;
                break;
            }
            case -5:
            case 53:
            case 132: {
                // Select clears the cannot-save notice first.
                if (GameScreen.okKeyPressed2) {
                    GameScreen.okKeyPressed2 = false;
                    break;
                }
                if (!GameScreen.okKeyPressed) {
                    switch (GameControl.menuSelectStep) {
                        case 0: {
                            // Nothing is saved in battle (prevStatus 12); drawMenuStatus shows a
                            // note for it.
                            if (GameControl.prevStatus != 12) {
                                // The listed field maps refuse saving with a notice; elsewhere
                                // savePlayer, saveData and saveTotal run and page 10 shows the
                                // result.
                                switch (GameControl.currentFieldMap) {
                                    case 87:
                                    case 90:
                                    case 91:
                                    case 92:
                                    case 96:
                                    case 99:
                                    case 103:
                                    case 104:
                                    case 146:
                                    case 148: {
                                        GameScreen.okKeyPressed2 = true;
                                        break;
                                    }
                                    default: {
                                        this.rm.savePlayer();
                                        this.rm.saveData();
                                        this.rm.saveTotal();
                                        GameScreen.okKeyPressed = true;
                                        GameControl.menuIndex = 10;
                                        GameControl.menuSelectStep = 0;
                                        break;
                                    }
                                }
                                break;
                            }
                            break;
                        }
                        case 1: {
                            GameControl.menuIndex = 8;
                            GameControl.menuSelectStep = 0;
                            break;
                        }
                        case 2: {
                            this.checkMenuPre();
                            this.calculText(Game_Canvas.helpString[0], 90, 90);
                            GameControl.menuIndex = 9;
                            GameControl.menuSelectStep = 0;
                            break;
                        }
                        // Quit runs the same release as the game-over return, then opens the main
                        // menu.
                        case 3: {
                            this.rm.freeImage(2);
                            this.gcon.clearCheckEnemyFlag();
                            this.rm.freeEnemy();
                            this.gcon.clearObjectCheckFlag();
                            this.rm.freeObject();
                            this.rm.loadImages(1);
                            // With loadFlag 1 the main menu starts on its continue entry.
                            if (ResourceManager.loadFlag == 1) {
                                GameMenu.menuIndex = GameMenuDefine.M_MENU_CONTINUE;
                            }
                            Game_Canvas.gm.setMenuStatus(GameMenuDefine.M_MENU);
                            this.gc.setGamePlayStatus(GameCanvasDefine.G_MENU);
                            break;
                        }
                    }
                    break;
                }
                break;
            }
            case -7: {
                if (!GameScreen.okKeyPressed) {
                    this.gcon.setGameStatus(GameControl.prevStatus);
                    break;
                }
                break;
            }
        }
    }
    
    static {
        // Starting values of the shared flags and scroll counters, the same values the
        // declarations give.
        GameScreen.drawDetail = false;
        GameScreen.drawType = 0;
        GameScreen.drawDetailType = 0;
        GameScreen.drawNumber = 0;
        GameScreen.okKeyPressed = false;
        GameScreen.okKeyPressed2 = false;
        GameScreen.currentStartLineNum = 0;
        GameScreen.currentTotalLineNum = 0;
        GameScreen.currentPrintEnableHeight = 0;
    }



    /**
     * Quest log: down and up move over tempSlotCount quests, stopping at the ends; '3' opens the
     * quest text laid out 82 by 76; with the text open they page it a window at a time; back
     * closes the text, then the menu.
     */
    public void ingameMenuKeyPressed_MENU_QUEST_DISPLAY(final int keyCode) {
        switch (keyCode) {
            // 소프트키: 상세창 닫기 또는 이전 상태로
            case -7: {
                if (drawDetail) {
                    drawDetail = false;
                } else {
                    gcon.setGameStatus(GameControl.prevStatus);
                }
                return;
            }
            // 아래
            case -2:
            case 56: {
                if (drawDetail) {
                    if (currentTotalLineNum > currentStartLineNum + currentPrintEnableHeight) {
                        // Paging adds a full window only while lines remain below it.
                        currentStartLineNum += currentPrintEnableHeight;
                    }
                } else {
                    gcon.menuItemCursor++;
                    // The cursor stops on the last quest.
                    if (gcon.menuItemCursor >= gcon.tempSlotCount) {
                        gcon.menuItemCursor = (byte) (gcon.tempSlotCount - 1);
                    }
                }
                break;
            }
            // 위
            case -1:
            case 50: {
                if (drawDetail) {
                    if (currentStartLineNum > 0) {
                        currentStartLineNum -= currentPrintEnableHeight;
                    }
                } else {
                    gcon.menuItemCursor--;
                }
                break;
            }
            // 3번 키: 상세 보기
            case 51: {
                if (!drawDetail) {
                    // The text opens only when there is at least one quest.
                    if (GameControl.tempSlotCount != 0) {
                        drawDetail = true;
                        drawDetailType = GameControl.tempSlot[gcon.menuItemCursor];
                        calculText(GameControl.questDialogDetail[drawDetailType], 82, 76);
                    }
                }
                break;
            }
        }

        if (gcon.menuItemCursor < 0) {
            gcon.menuItemCursor = 0;
        }
        // The page shows 3 quests and starts at a multiple of 3.
        gcon.menuItemStartNum = (byte) ((gcon.menuItemCursor / 3) * 3);
    }

    /**
     * Rows 0 to 2 set the party tactic in unitStatus[0][10] and in column 10 of every member; row
     * 3 toggles globalCasting. Up and down wrap over the four rows.
     */
    public void ingameMenuKeyPressed_MENU_TACTICS_DISPLAY(final int keyCode) {
        switch (keyCode) {
            case -7:
                gcon.setGameStatus(GameControl.prevStatus);
                return;
            // 선택
            case -5:
            case 53:
            case 132: {
                // Setting a tactic returns at once, keeping the menu open on the same row.
                if (gcon.menuSelectStep < 3) {
                    gcon.unitStatus[0][10] = gcon.menuSelectStep;
                    for (int i = 0; i < gcon.unitIndexCount[0]; i++) {
                        gcon.unitStatus[gcon.unitIndex[0][i]][10]
                                = gcon.unitStatus[0][10];
                    }
                    return;
                }
                gcon.globalCasting = !gcon.globalCasting;
                break;
            }
            // 아래
            case -2:
            case 56: {
                gcon.menuSelectStep++;

                if(gcon.menuSelectStep >= 4) {
                    gcon.menuSelectStep = 0;
                }
                break;
            }
            // 위
            case -1:
            case 50: {
                gcon.menuSelectStep--;

                if(gcon.menuSelectStep < 0) {
                    gcon.menuSelectStep = 3;
                }
                break;
            }
        }
    }

    /**
     * Equipment by menuSelectStep: 0 the member, 2 the three equipped slots, 1 the bag items that
     * fit; select in 1 equips with gameItemSetting, select in 2 unequips and recomputes stats.
     */
    public void ingameMenuKeyPressed_MENU_EQUIP_DISPLAY(final int keyCode) {
        switch (gcon.menuSelectStep) {
            case 0: {
                switch (keyCode) {
                    case -7: {
                        gcon.setGameStatus(GameControl.prevStatus);
                        break;
                    }
                    // Select or down goes from the member to the equipped slots, cursor on the
                    // first.
                    case -5:
                    case -2:
                    case 53:
                    case 56:
                    case 132: {
                        gcon.menuSelectStep = 2;
                        gcon.menuItemCursor = 0;
                        break;
                    }
                    // 오른쪽
                    case -4:
                    case 54: {
                        if (gcon.unitIndexCount[0] > 1) {
                            gcon.menuSelectDetailStep++;
                            if (gcon.menuSelectDetailStep >= gcon.unitIndexCount[0]) {
                                gcon.menuSelectDetailStep = 0;
                            }
                            // Members in state 4 are skipped, trying at most one full round, so a
                            // party all in state 4 still ends the loop.
                            if (gcon.unitStatus[gcon.menuSelectDetailStep][4] == 4) {
                                // 상태값 4인 유닛은 건너뜀
                                int count = 0;
                                while (count < gcon.unitIndexCount[0]) {
                                    gcon.menuSelectDetailStep++;
                                    if (gcon.menuSelectDetailStep >= gcon.unitIndexCount[0]) {
                                        gcon.menuSelectDetailStep = 0;
                                    }
                                    if (gcon.unitStatus[gcon.menuSelectDetailStep][4] != 4) {
                                        break;
                                    } else {
                                        count++;
                                    }
                                }
                            }
                            gcon.menuItemCursor = 0;
                            gcon.menuItemStartNum = 0;
                            gcon.getTempList(gcon.menuSelectDetailStep + 2
                                    , 14, (byte) 2, false);
                        }
                        break;
                    }
                    // 왼쪽
                    case -3:
                    case 52: {
                        if (gcon.unitIndexCount[0] > 1) {
                            gcon.menuSelectDetailStep--;
                            if (gcon.menuSelectDetailStep < 0) {
                                gcon.menuSelectDetailStep = (byte) (gcon.unitIndexCount[0] - 1);
                            }
                            if (gcon.unitStatus[gcon.menuSelectDetailStep][4] == 4) {
                                // 상태값 4인 유닛은 건너뜀
                                int count = 0;
                                while (count < gcon.unitIndexCount[0]) {
                                    gcon.menuSelectDetailStep--;
                                    if (gcon.menuSelectDetailStep < 0) {
                                        gcon.menuSelectDetailStep = (byte) (gcon.unitIndexCount[0] - 1);
                                    }
                                    if (gcon.unitStatus[gcon.menuSelectDetailStep][4] != 4) {
                                        break;
                                    } else {
                                        count++;
                                    }
                                }
                            }
                            gcon.menuItemCursor = 0;
                            gcon.menuItemStartNum = 0;
                            gcon.getTempList(gcon.menuSelectDetailStep + 2
                                    , 14, (byte) 2, false);
                        }
                        break;
                    }
                }
                break;
            }
            case 1: {
                switch (keyCode) {
                    // 아래
                    case -2:
                    case 56: {
                        // 설명창 스크롤
                        if (drawDetail) {
                            if (currentTotalLineNum > currentStartLineNum + currentPrintEnableHeight) {
                                currentStartLineNum += 1;
                            }
                        } else {
                            gcon.menuItemCursor += 5;
                        }
                        break;
                    }
                    // 위
                    case -1:
                    case 50: {
                        // 설명창 스크롤
                        if (drawDetail) {
                            if (currentStartLineNum > 0) {
                                currentStartLineNum -= 1;
                            }
                        } else {
                            gcon.menuItemCursor -= 5;
                        }
                        break;
                    }
                    case -5:
                    case 53:
                    case 132: {
                        if (!drawDetail) {
                            if (gcon.tempSlot[gcon.menuItemCursor] != -1) {
                                // Equipping needs an item under the cursor and no detail open.
                                gcon.gameItemSetting(gcon.menuSelectDetailStep, gcon.tempSlot[gcon.menuItemCursor]);
                            }
                        }
                        break;
                    }
                    // 왼쪽
                    case -3:
                    case 52: {
                        if (!drawDetail) {
                            gcon.menuItemCursor--;
                        }
                        break;
                    }
                    // 오른쪽
                    case -4:
                    case 54: {
                        if (!drawDetail) {
                            gcon.menuItemCursor++;
                        }
                        break;
                    }
                    case 51: {
                        if (!drawDetail) {
                            if (gcon.tempSlot[gcon.menuItemCursor] != -1) {
                                drawDetail = true;
                                drawType = 0;
                                drawDetailType = gcon.itemSlot[gcon.tempSlot[gcon.menuItemCursor]][0];
                                drawNumber = gcon.tempSlot[gcon.menuItemCursor];
                                gcon.makeDetailString(drawNumber, drawDetailType);
                                calculItemText(gcon.itemDetailResult, 85, 56
                                        , gcon.itemSocket[drawNumber][0], drawDetailType);
                            }
                        }
                        return;
                    }
                    case -7: {
                        // 설명창 끄기
                        if(drawDetail) {
                            drawDetail = false;
                        } else {
                            gcon.menuSelectStep = 2;
                            gcon.menuItemCursor = 0;
                        }
                        return;
                    }
                }

                // The cursor wraps over tempSlotLineCount, and the page starts at a multiple of
                // 10.
                if (gcon.menuItemCursor < 0) {
                    gcon.menuItemCursor = gcon.tempSlotLineCount - 1;
                }
                if (gcon.menuItemCursor >= gcon.tempSlotLineCount) {
                    gcon.menuItemCursor = 0;
                }
                gcon.menuItemStartNum = (byte) ((gcon.menuItemCursor / 10) * 10);
                break;
            }
            case 2: {
                switch (keyCode) {
                    // 아래
                    case -2:
                    case 56: {
                        // 설명창 스크롤
                        if (drawDetail) {
                            if (currentTotalLineNum > currentStartLineNum + currentPrintEnableHeight) {
                                currentStartLineNum += 1;
                            }
                        } else {
                            gcon.menuSelectStep = 1;
                            gcon.menuItemCursor = 0;
                            drawDetail = false;
                        }
                        break;
                    }
                    // 위
                    case -1:
                    case 50: {
                        // 설명창 스크롤
                        if (drawDetail) {
                            if (currentStartLineNum > 0) {
                                currentStartLineNum -= 1;
                            }
                        } else {
                            gcon.menuSelectStep = 0;
                            drawDetail = false;
                        }
                        break;
                    }
                    case -7: {
                        if (drawDetail) {
                            drawDetail = false;
                        } else {
                            gcon.menuSelectStep = 0;
                        }
                        break;
                    }
                    // 선택: 장착 해제
                    case -5:
                    case 53:
                    case 132: {
                        if (!drawDetail) {
                            // The member's columns 30 to 32 hold the bag slots of the equipped
                            // items, -1 when empty; unequipping clears the slot's column 3 and the
                            // member's column.
                            if (gcon.unitStatus[GameControl.menuSelectDetailStep]
                                    [30 + gcon.menuItemCursor] != -1) {
                                gcon.itemSlot[gcon.unitStatus[GameControl.menuSelectDetailStep]
                                        [30 + gcon.menuItemCursor]][3] = 0;
                                gcon.unitStatus[GameControl.menuSelectDetailStep]
                                        [30 + gcon.menuItemCursor] = -1;
                                // Stats are recomputed after the change.
                                gcon.recheckStat(GameControl.menuSelectDetailStep);
                            }
                        }
                        break;
                    }
                    // 왼쪽
                    case -3:
                    case 52: {
                        if (!drawDetail) {
                            gcon.menuItemCursor--;
                            if (gcon.menuItemCursor < 0) {
                                gcon.menuItemCursor = 0;
                            }
                        }
                        break;
                    }
                    // 오른쪽
                    case -4:
                    case 54: {
                        if (!drawDetail) {
                            gcon.menuItemCursor++;
                            // The cursor stays within the three equipped slots.
                            if (gcon.menuItemCursor >= 3) {
                                gcon.menuItemCursor = 2;
                            }
                        }
                        break;
                    }
                    case 51: {
                        if (!drawDetail) {
                            if (gcon.unitStatus[GameControl.menuSelectDetailStep]
                                    [30 + gcon.menuItemCursor] != -1) {
                                drawDetail = true;
                                drawType = 0;
                                drawDetailType = gcon.itemSlot[gcon.unitStatus[GameControl.menuSelectDetailStep]
                                        [30 + gcon.menuItemCursor]][0];
                                drawNumber = gcon.unitStatus[GameControl.menuSelectDetailStep]
                                        [30 + gcon.menuItemCursor];
                                gcon.makeDetailString(drawNumber, drawDetailType);
                                calculItemText(gcon.itemDetailResult, 85, 56
                                        , gcon.itemSocket[drawNumber][0], drawDetailType);
                            }
                        }
                        return;
                    }
                }
                break;
            }
        }
    }

    /**
     * Left and right cycle members when there are several and write the choice into the preview
     * unit's type column, so the preview shows that member.
     */
    public void ingameMenuKeyPressed_MENU_PLAYER_STAT(final int keyCode) {
        switch (keyCode) {
            case -7:
                gcon.setGameStatus(GameControl.prevStatus);
                return;
            // 오른쪽
            case -4:
            case 54: {
                if (gcon.unitIndexCount[0] > 1) {
                    gcon.menuSelectStep++;
                    if (gcon.menuSelectStep >= gcon.unitIndexCount[0]) {
                        gcon.menuSelectStep = 0;
                    }
                    gcon.unitStatus[24][3] = gcon.menuSelectStep;
                }
                break;
            }
            // 왼쪽
            case -3:
            case 52: {
                if (gcon.unitIndexCount[0] > 1) {
                    gcon.menuSelectStep--;
                    if (gcon.menuSelectStep < 0) {
                        gcon.menuSelectStep = (byte) (gcon.unitIndexCount[0] - 1);
                    }
                    gcon.unitStatus[24][3] = gcon.menuSelectStep;
                }
                break;
            }
        }
    }


	

	/**
	 * Items page by menuSelectStep: 0 the member, 1 the grid, 2 use question, 3 used; '7' opens
	 * the whole bag page from steps 0 and 1.
	 */
	public void ingameMenuKeyPressed_MENU_ITEM_DISPLAY(int key) {
		switch(gcon.menuSelectStep) {
		case 0 :
			switch(key) {
			case -2 :
			case 56 :
			case -5 :
			case 53 :
			case 132 :
				gcon.menuSelectStep = 1;
				break;
				
			case -3 :
			case 52 :
				if(gcon.unitIndexCount[0] > 1) {
					gcon.menuSelectDetailStep--;
					if(gcon.menuSelectDetailStep < 0) gcon.menuSelectDetailStep = (byte)(gcon.unitIndexCount[0]-1);
					// skip units whose status slot 4 is 4, at most one full round
					if(gcon.unitStatus[gcon.menuSelectDetailStep][4] == 4) {
						// Members in state 4 are skipped, at most one full round.
						for(int i = 0; i < gcon.unitIndexCount[0]; i++) {
							gcon.menuSelectDetailStep--;
							if(gcon.menuSelectDetailStep < 0) gcon.menuSelectDetailStep = (byte)(gcon.unitIndexCount[0]-1);
							if(gcon.unitStatus[gcon.menuSelectDetailStep][4] != 4) break;
						}
					}
					
					gcon.menuItemCursor = 0;
					gcon.menuItemStartNum = 0;
					gcon.getTempList(-1, 113, (byte)2, false);
				}
				
				break;
			case -4 :
			case 54 :
				if(gcon.unitIndexCount[0] > 1) {
					gcon.menuSelectDetailStep++;
					if(gcon.menuSelectDetailStep >= gcon.unitIndexCount[0]) gcon.menuSelectDetailStep = 0;
					// skip units whose status slot 4 is 4, at most one full round
					if(gcon.unitStatus[gcon.menuSelectDetailStep][4] == 4) {
						for(int i = 0; i < gcon.unitIndexCount[0]; i++) {
							gcon.menuSelectDetailStep++;
							if(gcon.menuSelectDetailStep >= gcon.unitIndexCount[0]) gcon.menuSelectDetailStep = 0;
							if(gcon.unitStatus[gcon.menuSelectDetailStep][4] != 4) break;
						}
					}
					
					gcon.menuItemCursor = 0;
					gcon.menuItemStartNum = 0;					
					gcon.getTempList(-1, 113, (byte)2, false);
				}
				
				break;
			// '7' lists the whole bag and switches to page 11.
			case 55 :
				gcon.getTempList(-1, -1, (byte)2, false);
				gcon.menuIndex = 11;
				gcon.menuSelectStep = 0;
				break;
				
			case -7 :
				gcon.setGameStatus(gcon.prevStatus);
				break;
			}
			break;
		case 1 :
			switch (key) {
			case -7 :
				if(gcon.menuAlert != 0) {
					gcon.menuAlert = 0;
				} else if(drawDetail) {
					drawDetail = false;
				} else {
					gcon.menuSelectStep = 0;
				}
				return;
			case -1 :
			case 50 :
				if(drawDetail) {
					if(currentStartLineNum > 0) currentStartLineNum--;
				} else {
					gcon.menuItemCursor -= 5;
				}
				break;
			case -2 :
			case 56 :
				if(drawDetail) {
					if(currentTotalLineNum > currentStartLineNum + currentPrintEnableHeight) currentStartLineNum++;
				} else {
					gcon.menuItemCursor += 5;
				}					
				break;
			case -3 :
			case 52 :
				if(!drawDetail) {
					gcon.menuItemCursor--;
				}
				break;
			case -4 :
			case 54 :
				if(!drawDetail) {
					gcon.menuItemCursor++;				
				}
				break;
			
			case -5 :
			case 53 :
			case 132 :
				if(!drawDetail) {
					if (gcon.tempSlot[gcon.menuItemCursor] != -1) {
						// Select on an item used at position 16 toggles it in the member's quick
						// columns 33 and 54: removed if there, otherwise put in 54 when it is 0
						// and else in 33, replacing what was there.
						if (gcon.itemUsePosition[gcon.itemSlot[gcon.tempSlot[gcon.menuItemCursor]][0]] == 0x10) {
							if (gcon.unitStatus[gcon.menuSelectDetailStep][33] == gcon.itemSlot[gcon.tempSlot[gcon.menuItemCursor]][0]) {
								gcon.unitStatus[gcon.menuSelectDetailStep][33] = 0x00;
							} else if (gcon.unitStatus[gcon.menuSelectDetailStep][54] == gcon.itemSlot[gcon.tempSlot[gcon.menuItemCursor]][0]) {
								gcon.unitStatus[gcon.menuSelectDetailStep][54] = 0x00;
							} else if (gcon.unitStatus[gcon.menuSelectDetailStep][54] == 0x00) {
								gcon.unitStatus[gcon.menuSelectDetailStep][54] = gcon.itemSlot[gcon.tempSlot[gcon.menuItemCursor]][0];
							} else {
								gcon.unitStatus[gcon.menuSelectDetailStep][33] = gcon.itemSlot[gcon.tempSlot[gcon.menuItemCursor]][0];
							}				
						}
					}
				}
				return;
				
			case 55 :
				gcon.getTempList(-1, -1, (byte)2, false);
				gcon.menuIndex = 11;
				gcon.menuSelectStep = 0;				
				break;

			case 51 :
				if(!drawDetail) {
					if (gcon.tempSlot[gcon.menuItemCursor] != -1) {
						drawDetail = true;
						drawType = 0;
						drawDetailType = gcon.itemSlot[gcon.tempSlot[gcon.menuItemCursor]][0];
						drawNumber = gcon.tempSlot[gcon.menuItemCursor];
						gcon.makeDetailString(drawNumber, drawDetailType);
						calculItemText(gcon.itemDetailResult, 85, 56, gcon.itemSocket[drawNumber][0], drawDetailType);
					}
				}			
				return;
				
			case 49 :
				if(!drawDetail) {
					if (gcon.tempSlot[gcon.menuItemCursor] != -1) {
						// Item 80 cannot be used while etcActionFlag is set or on the listed maps,
						// the same maps where saving is refused.
						if (gcon.itemSlot[gcon.tempSlot[gcon.menuItemCursor]][0] == 80) {
							if (GameControl.etcActionFlag) break;
							
							// item 80 cannot be used on these maps
							switch(gcon.currentFieldMap) {
							// A return skips the cursor wrap, leaving the cursor as it was.
							case 87:
							case 90:
							case 91:
							case 92:
							case 96:
							case 99:
							case 103:
							case 104:
							case 146:
							case 148:
								return;
							default:
								break;
							}
						}
						
						// Only items used at position 16 reach the use question.
						if (gcon.itemUsePosition[gcon.itemSlot[gcon.tempSlot[gcon.menuItemCursor]][0]] != 0x10) break;
						
						gcon.menuSelectStep = 2;
						gcon.menuItemSelectedType = gcon.itemSlot[gcon.tempSlot[gcon.menuItemCursor]][0]; 
					}
				}
				break;
			}
			
			if (gcon.menuItemCursor < 0) gcon.menuItemCursor = gcon.tempSlotLineCount - 1;
			if (gcon.menuItemCursor >= gcon.tempSlotLineCount) gcon.menuItemCursor = 0;
			
			gcon.menuItemStartNum = gcon.menuItemCursor/10*10;
			
			break;
		case 2 : 
			switch (key) {
			case -5: case 53: case 132: 
				// useItem sets menuAlert when the item cannot be used, so the grid returns instead
				// of the result; either way the list is rebuilt.
				gcon.useItem(gcon.tempSlot[gcon.menuItemCursor], gcon.menuSelectDetailStep);

				if (gcon.menuAlert == 0) {
					gcon.menuSelectStep = 3;
				} else {
					gcon.menuSelectStep = 1;
				}
				gcon.getTempList(-1, 113, (byte)2, false);
				break;
			case -7:
				gcon.menuSelectStep = 1;
				break;
			}
			
			break;
			
		case 3 :
			switch (key) {
			case -5: 
			case 53:
			case 132:
				gcon.menuSelectStep = 1;
				break;
			}
			
			break;
		}		
	}
	





//================================================================================================
  public void ingameMenuKeyPressed_MENU_SKILL_DISPLAY(int key) {
    // Skills page: step 0 picks the member, step 1 the grid, where select toggles a learned skill
    // in the quick columns 34 and 55, '3' shows its text and '1' casts it in battle.
    switch(gcon.menuSelectStep) {
    //leader selection
    case 0:
      switch(key) {
      case -7:
        //return to previous screen
        gcon.setGameStatus(gcon.prevStatus);
        break;
      case -5:
      case -2:
      case 53:
      case 56:
      case 132:
        //enter skill list
        gcon.menuSelectStep = 1;
        gcon.menuItemStartNum = 0;
        break;
      case -3:
      case 52:
        //LEFTKEY change leader
        if(gcon.unitIndexCount[0] > 1) {
          // Members in state 4 are skipped, at most one full round.
          gcon.menuSelectDetailStep--;
          //round robin to the last army
          if(gcon.menuSelectDetailStep < 0) {
            gcon.menuSelectDetailStep = (byte) (gcon.unitIndexCount[0] - 1);
          }
          //skip units in state 4
          if(gcon.unitStatus[gcon.menuSelectDetailStep][4] == 4) {
            for(int i = 0; i < gcon.unitIndexCount[0]; i++) {
              gcon.menuSelectDetailStep--;
              if(gcon.menuSelectDetailStep < 0) {
                gcon.menuSelectDetailStep = (byte) (gcon.unitIndexCount[0] - 1);
              }
              if(gcon.unitStatus[gcon.menuSelectDetailStep][4] != 4) {
                break;
              }
            }
          }
          //定位到[0]
          gcon.menuItemCursor = 0;
          gcon.menuItemStartNum = 0;
        }
        break;
      case -4:
      case 54:
        //RIGHTKEY change leader
        if(gcon.unitIndexCount[0] > 1) {
          gcon.menuSelectDetailStep++;
          if(gcon.menuSelectDetailStep >= gcon.unitIndexCount[0]) {
            gcon.menuSelectDetailStep = 0;
          }
          //skip units in state 4
          if(gcon.unitStatus[gcon.menuSelectDetailStep][4] == 4) {
            for(int i = 0; i < gcon.unitIndexCount[0]; i++) {
              gcon.menuSelectDetailStep++;
              if(gcon.menuSelectDetailStep >= gcon.unitIndexCount[0]) {
                gcon.menuSelectDetailStep = 0;
              }
              if(gcon.unitStatus[gcon.menuSelectDetailStep][4] != 4) {
                break;
              }
            }
          }
          //定位到[0]
          gcon.menuItemCursor = 0;
          gcon.menuItemStartNum = 0;
        }
        break;
      }
      break;
    //skill sub menu
    case 1:

      switch(key) {
      case -7:
        if(drawDetail) {
          //return to skill list
          drawDetail = false;
        } else {
          //return to leader selection
          gcon.menuSelectStep = 0;
          gcon.menuItemCursor = 0;
        }
        return;
      case -1:
      case 50:
        //上页选择
        if(drawDetail) {
          if(currentStartLineNum > 0) {
            currentStartLineNum--;
          }
        } else {
          gcon.menuItemCursor = gcon.menuItemCursor - 5;
        }
        break;
      case -2:
      case 56:
        //下页选择
        if(!drawDetail) {
          gcon.menuItemCursor = gcon.menuItemCursor + 5;
        } else {
          if(currentTotalLineNum > currentStartLineNum
              + currentPrintEnableHeight) {
            currentStartLineNum++;
          }
        }
        break;
      case -4:
      case 54:
        //下一项
        if(!drawDetail) {
          gcon.menuItemCursor++;
        }
        break;
      case -3:
      case 52:
        //上一项
        if(!drawDetail) {
          gcon.menuItemCursor--;
        }
        break;
      case -5:
      case 53:
      case 132:
        //切换技能的装备状态
        if(!drawDetail) {
          if(gcon.menuItemCursor>=gcon.skillUseList[gcon.menuSelectDetailStep].length){
            return;
          }
          // Only skills with level above 0 can be set; the toggle mirrors quick items: removed
          // when in 34 or 55, else put in 34 when it is -1 and otherwise in 55.
          if(gcon.skillUseFlag[gcon.menuSelectDetailStep][gcon.menuItemCursor] > 0) {
            if(gcon.unitStatus[gcon.menuSelectDetailStep][34] ==
                gcon.skillUseList[gcon.menuSelectDetailStep][gcon.menuItemCursor]) {
              //取消当前技能
                gcon.unitStatus[gcon.menuSelectDetailStep][34]=-1;
            }else if(gcon.unitStatus[gcon.menuSelectDetailStep][55] ==
                gcon.skillUseList[gcon.menuSelectDetailStep][gcon.menuItemCursor]) {
              gcon.unitStatus[gcon.menuSelectDetailStep][55]=-1;
            }else{
              if(gcon.unitStatus[gcon.menuSelectDetailStep][34] == -1) {
                gcon.unitStatus[gcon.menuSelectDetailStep][34]=
                  gcon.skillUseList[gcon.menuSelectDetailStep][gcon.menuItemCursor];
              }else{
                gcon.unitStatus[gcon.menuSelectDetailStep][55]=
                  gcon.skillUseList[gcon.menuSelectDetailStep][gcon.menuItemCursor];
              }
            }
          }
        }
        return;
      case 51:
        //显示技能说明
        if(!drawDetail) {
          if(gcon.menuItemCursor>=gcon.skillUseList[gcon.menuSelectDetailStep].length){
            return;
          }
          // The text shows the skill at its current level, with drawType 1.
          if(gcon.skillUseFlag[gcon.menuSelectDetailStep][gcon.menuItemCursor]>0){
            gcon.makeSkillString(gcon.skillUseList[gcon.menuSelectDetailStep][gcon.menuItemCursor],
                        gcon.skillUseFlag[gcon.menuSelectDetailStep][gcon.menuItemCursor], 1);
            calculText(gcon.skillString, 87, 62);
            drawDetail = true;
            drawType = 1;
            drawDetailType = gcon.skillUseList[gcon.menuSelectDetailStep][gcon.menuItemCursor];
          }
        }
        return;
      case 49:
        //使用技能
        if(!drawDetail) {
          // Casting from the menu returns to the battle first and casts only while the leader's
          // state is 0, 1, 3 or 7, the same states '*' allows in battle.
          if(gcon.prevStatus == 12) {
            if(gcon.skillUseFlag[gcon.menuSelectDetailStep][gcon.menuItemCursor] > 0) {
              gcon.setGameStatus(12);
              drawDetail = false;

              switch(gcon.unitStatus[gcon.unitIndex[0][0]][4]) {
              case 0:
              case 1:
              case 3:
              case 7:
                gcon.castSkillSimple(gcon.menuSelectDetailStep,
                    gcon.skillUseList[gcon.menuSelectDetailStep][gcon.menuItemCursor]);
                break;
              }
            }
          }
        }

        return;
      }
      //光标循环

      if(gcon.menuItemCursor<0){
        gcon.menuItemCursor = gcon.tempSlotLineCount-1;
      }
      if(gcon.menuItemCursor>=gcon.tempSlotLineCount){
        gcon.menuItemCursor=0;
      }

      // The page starts at a multiple of 10, the 5 by 2 grid.
      gcon.menuItemStartNum = (byte) (gcon.menuItemCursor / 10 * 10);
      break;
    }
  }
  //================================================================================================
  public void warResultKeyPressed(int key) {
    // Select counts only once the panel is up (cursor above 9), by setting okKeyPressed.
    switch(key) {
      case -5:
      case 53:
      case 132:
        if(gcon.menuItemCursor>9)okKeyPressed = true;
        break;
    }
  }
  //================================================================================================
  public void msgKeyPressed(int key) {
    // Select pages the dialog: while lines remain it scrolls a full window; at the end it goes to
    // the next entry, loading its head and laying it out, or when none is left fires event 14 with
    // 11, clears the dialog and returns to prevDialogStatus.
    switch(key) {
      case -5:
      case 53:
      case 132:

        // The current page is the last when start plus window reaches the line count.
        if((currentStartLineNum + currentPrintEnableHeight) >= currentTotalLineNum) {
          if(gcon.setCurrentDialogNextPage()) {
            gcon.setEvent(14,
                          gcon.dialogStatusPool[gcon.currentDialogStatusPool],
                          11);
            gcon.clearDialogBuffer();
            gcon.setGameStatus(gcon.prevDialogStatus);
          } else {
            gcon.loadDialogHead(gcon.dialogHeadNumber[gcon.currentDialogStatusPoolDetail]);
            calculText(gcon.dialogString[gcon.currentDialogStatusPoolDetail],
                       gcon.dialogWidth, gcon.dialogHeight);
          }
        } else {
          currentStartLineNum += currentPrintEnableHeight;
        }
        break;
      // '#' ends the dialog at once the same way.
      case 35:
        gcon.setEvent(14,
                      gcon.dialogStatusPool[gcon.currentDialogStatusPool],
                      11);
        gcon.clearDialogBuffer();
        gcon.setGameStatus(gcon.prevDialogStatus);
        break;
    }
    // Every key marks the back buffer for a remake, so the scene behind the box is redrawn.
    gc.setBufferFlag(GameCanvasDefine.BUFFER_MAKE);
  }




    // Negative key codes are the device's soft and arrow keys; the others are character codes ('0'-'9', '*', '#').
    public void warKeyPressed(int keyCode, boolean isDirect) {

        // Nearly every battle key is ignored while a cast runs (globalCastingNumber not -1);
        // arrows set nextFieldMove and justOneMove to 0 up, 2 right, 4 down or 6 left, and a
        // release sets 8.
        switch (keyCode) {
        // The menu key opens the in-game menu on its current page.
        case -6:
            if (GameControl.globalCastingNumber != -1) {
                return;
            }
            clearIngameMenu();

            checkMenuPre();

            gcon.setGameStatus(21);
            break;
        case -5:
        case 53:
        case 132:
            if (GameControl.globalCastingNumber != -1) {
                return;
            }
            gcon.searchEnemyAndMakeTarget();
            break;
        case -4:
        case 54:
            if (GameControl.globalCastingNumber == -1) {
                GameControl.nextFieldMove = 2;
                GameControl.justOneMove = 2;
            }
            return;
        case -3:
        case 52:
            if (GameControl.globalCastingNumber == -1) {
                GameControl.nextFieldMove = 6;
                GameControl.justOneMove = 6;
            }
            return;
        case -2:
        case 56:
            if (GameControl.globalCastingNumber == -1) {
                GameControl.nextFieldMove = 4;
                GameControl.justOneMove = 4;
            }
            return;
        case -1:
        case 50:
            if (GameControl.globalCastingNumber == -1) {
                GameControl.nextFieldMove = 0;
                GameControl.justOneMove = 0;
            }
            return;
        // '#' and '9' use the leader's quick items; keyReleased(0) then stops any walking as a
        // release would.
        case 35:
            if (GameControl.globalCastingNumber != -1) {
                return;
            }
            gcon.useItemType(GameControl.unitStatus[GameControl.unitIndex[0][0]][33], GameControl.unitIndex[0][0]);

            keyReleased(0);

            break;
        case 42:
            if (GameControl.globalCastingNumber != -1) {
                return;
            }

            // '*' and '7' cast the leader's quick skills only in states 0, 1, 3 and 7.
            switch (GameControl.unitStatus[GameControl.unitIndex[0][0]][4]) {
            case 0:
            case 1:
            case 3:
            case 7:
                gcon.castSkillSimple(GameControl.unitIndex[0][0], GameControl.unitStatus[GameControl.unitIndex[0][0]][34]);
                keyReleased(0);
                break;
            }
            break;
        case 55:
            if (GameControl.globalCastingNumber != -1) {
                return;
            }

            switch (GameControl.unitStatus[GameControl.unitIndex[0][0]][4]) {
            case 0:
            case 1:
            case 3:
            case 7:
                gcon.castSkillSimple(GameControl.unitIndex[0][0], GameControl.unitStatus[GameControl.unitIndex[0][0]][55]);
                keyReleased(0);
                break;
            }
            break;
        // '0' cycles the party tactic 0, 1, 2 and copies it to every member.
        case 48:
            if (GameControl.globalCastingNumber != -1) {
                return;
            }
            GameControl.unitStatus[0][10]++;
            if (GameControl.unitStatus[0][10] > 2) {
                GameControl.unitStatus[0][10] = 0;
            }
            for (int i = 0; i < GameControl.unitIndexCount[0]; i++) {
                GameControl.unitStatus[GameControl.unitIndex[0][i]][10] = GameControl.unitStatus[0][10];
            }
            break;
        case 49:
            if (GameControl.globalCastingNumber != -1) {
                return;
            }
            gcon.leaderChange(true);
            // '1' and '3' change the leader forward or back, repeating up to once per member while
            // the new leader is in state 4.
            for (int i = 0; i < GameControl.unitIndexCount[0]; i++) {
                if (GameControl.unitStatus[GameControl.unitIndex[0][0]][4] != 4) {
                    break;
                }
                gcon.leaderChange(true);
            }
            break;
        case 51:
            if (GameControl.globalCastingNumber != -1) {
                return;
            }
            gcon.leaderChange(false);
            for (int i = 0; i < GameControl.unitIndexCount[0]; i++) {
                if (GameControl.unitStatus[GameControl.unitIndex[0][0]][4] != 4) {
                    break;
                }
                gcon.leaderChange(false);
            }

            break;
        case 57:
            if (GameControl.globalCastingNumber != -1) {
                return;
            }
            gcon.useItemType(GameControl.unitStatus[GameControl.unitIndex[0][0]][54], GameControl.unitIndex[0][0]);
            keyReleased(0);
            break;

        default:
            break;
        }
    }

    /**
     * A release stops battle movement.
     */
    public void warKeyReleased(int keyCode) {
        GameControl.nextFieldMove = 8;
    }

    /**
     * Field keys: the menu key opens the menu, select acts through setFieldReaction, arrows walk,
     * '1' and '3' change the leader without skipping any state, '7' opens the bag page, and '#'
     * opens the minimap on maps in miniMapDrawList.
     */
    public void fieldKeyPressed(int keyCode, boolean isDirect) {
        switch (keyCode) {
        case -6:
            clearIngameMenu();

            checkMenuPre();

            gcon.setGameStatus(21);
            break;
        case -5:
        case 53:
        case 132:
            gcon.setFieldReaction();
            break;
        case -2:
        case 56:
            GameControl.nextFieldMove = 4;
            GameControl.justOneMove = 4;
            return;
        case -3:
        case 52:
            GameControl.nextFieldMove = 6;
            GameControl.justOneMove = 6;
            return;
        case -4:
        case 54:
            GameControl.nextFieldMove = 2;
            GameControl.justOneMove = 2;
            return;
        case -1:
        case 50:
            GameControl.nextFieldMove = 0;
            GameControl.justOneMove = 0;
            return;
        case 51:
            gcon.leaderChange(false);
            break;
        case 49:
            gcon.leaderChange(true);
            break;

        case 55:
            clearIngameMenu();

            checkMenuPre();

            gcon.getTempList(-1, -1, (byte) 2, false);
            GameControl.menuIndex = 11;
            gcon.setGameStatus(21);
            // menuFlag locks page turning and makes back return to the field.
            GameControl.menuFlag = true;

            break;

        // Maps not in the list ignore '#'.
        case 35:
            for (int i = 0; i < GameMap.miniMapDrawList.length; i++) {
                if (GameControl.currentFieldMap == GameMap.miniMapDrawList[i]) {
                    gcon.setGameStatus(33);
                    return;
                }
            }
            return;

        default:
            break;
        }
    }

    public void fieldKeyReleased(int keyCode) {
        GameControl.nextFieldMove = 8;
    }

    /**
     * Draws the alert after alertStart in the ring of ALERT_MAX_COUNT entries; rows of alertList
     * hold the kind, a value and a number. The sound plays on the first drawn frame, when
     * alertDrawTime is 1.
     */
    public void drawAlert(int centerX, int centerY) {

        // The entry after the last one wraps to 0.
        int alertIndex = GameControl.alertStart + 1;
        if (alertIndex >= GameControlDefine.ALERT_MAX_COUNT) {
            alertIndex = 0;
        }

        if (GameControl.alertDrawTime == 1) {
            gcon.checkSoundAndPlay();
        }

        Game_Canvas.g.setClip(0, 0, Game_Canvas.SCRWIDTH, Game_Canvas.SCRHEIGHT);

        // Kind 4 shows the map name on one colour for maps 105 to 143 and another elsewhere; other
        // kinds use blue.
        switch (GameControl.alertList[alertIndex][0]) {
        case 4:

            if (GameControl.currentFieldMap >= 105 && GameControl.currentFieldMap <= 143) {
                Game_Canvas.g.setColor(0x776F55);
            }
            else {
                Game_Canvas.g.setColor(0x767480);
            }

            break;

        default:
            Game_Canvas.g.setColor(0x455F87);
            break;
        }
        // A value of -1 skips the box, and the title below is skipped with it.
        if (GameControl.alertList[alertIndex][1] != -1) {
            Game_Canvas.g.fillRect(centerX - 56, centerY - 16, 112, 32);
            gc.drawBorder(centerX - 60, centerY - 20, 120, 40, 4);

            Game_Canvas.g.setClip(0, 0, Game_Canvas.SCRWIDTH, Game_Canvas.SCRHEIGHT);
            Game_Canvas.g.setColor(0xffffff);

        }

        if (GameControl.alertString[GameControl.alertList[alertIndex][0]] != null && GameControl.alertList[alertIndex][1] != -1) {
            Game_Canvas.g.drawString(GameControl.alertString[GameControl.alertList[alertIndex][0]], centerX, centerY - 16, 17);
        }

        // The second line by kind: item name, amount with money sign, quest name, map name or a
        // fixed message.
        switch (GameControl.alertList[alertIndex][0]) {
        case 0:
            Game_Canvas.g.drawString(GameControl.itemName[GameControl.alertList[alertIndex][1]], centerX, centerY, 17);
            break;

        case 1:

            gc.drawImage(ResourceManager.img_txt5, ResourceManager.menuTextNewCoord[9], centerX, centerY);

            // Kind 1 takes the amount from column 2, not the value column.
            gc.drawNumber(GameControl.alertList[alertIndex][2], centerX - 5, centerY, 0, 0, 0, false);
            break;

        case 2:

            Game_Canvas.g.drawString(GameControl.questName[GameControl.alertList[alertIndex][1]], centerX, centerY + 3, 17);

            break;

        case 3:

            Game_Canvas.g.drawString(GameControl.questName[GameControl.alertList[alertIndex][1]], centerX, centerY + 3, 17);

            break;

        case 4:

            Game_Canvas.g.drawString(GameMap.mapName[GameControl.currentFieldMap], centerX, centerY - 7, 17);

            break;

        case 7:

            Game_Canvas.g.drawString("HP/MP all resume!!", centerX, centerY - 7, 17);
            break;

        case 8:
            Game_Canvas.g.drawString("cannot use", centerX, centerY - 7, 17);
            break;

        case 9:
            Game_Canvas.g.drawString("item slot not enough", centerX, centerY - 7, 17);
            break;

        case 10:
            Game_Canvas.g.drawString("automatic save", centerX, centerY - 7, 17);
            break;

        default:
            break;
        }
    }
    /**
     * Half of the spare pixels below the last full line, added at the top in drawText to centre
     * text vertically.
     */
    static int currentPrintEnableRemain = 0;

    /**
     * Font used to measure lines; drawLabel also sets it on the graphics.
     */
    static Font myFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    /**
     * Resets the whole scroll state.
     */
    public void clearSetting() {
        currentStartLineNum = 0;
        currentTotalLineNum = 0;
        currentPrintEnableHeight = 0;
        currentPrintEnableRemain = 0;
    }

    /**
     * Lays out an item's detail text in the height left after the name and socket rows: 14 pixels
     * less for a name that wraps at 72 and 14 less when sockets show; e.g. tsh 56 with both gives
     * 28.
     */
    public void calculItemText(String tempstring, int tsw, int tsh, int socketCount, int itemType) {
        int itemDetailHeight = tsh;

        calculText(GameControl.itemName[itemType], 72, itemDetailHeight);
        // The name's layout is measured only to count its lines.
        if (currentTotalLineNum > 1) {
            itemDetailHeight -= 14;
        }

        if (socketCount > 0) {
            itemDetailHeight -= 14;
        }

        // drawItemDetail passes this same height to drawText.
        drawItemHeight = itemDetailHeight;

        // This second layout overwrites the name's, so the scroll state describes the detail text.
        calculText(tempstring, tsw, drawItemHeight);

    }

    /**
     * Counts the lines of a text wrapped to tsw pixels, with '|' as a forced break, and resets the
     * scroll to the top; drawText must then get the same text and width so its lines match.
     */
    public void calculText(String tempstring, int tsw, int tsh) {
        int checkFlag = 0;
        currentStartLineNum = 0;
        // e.g. a height of 90 over a line height of 13 gives 6 lines and an offset of (90 % 13) /
        // 2 = 6.
        currentPrintEnableHeight = tsh / GameScreenDefine.ONE_LINE_HEIGHT;
        currentPrintEnableRemain = (tsh % GameScreenDefine.ONE_LINE_HEIGHT) / 2;

        // An empty text still counts one line.
        int tlen = tempstring.length();

        currentTotalLineNum = 0;
        int startIndex = 0, i = 0;
        checkFlag = 0;
        do {
            checkFlag = 0;

            // i grows one character at a time: text wider than tsw ends the line one character
            // earlier (checkFlag 2), the end of the text ends the last line (1), and a bar breaks
            // there (3).
            if (myFont.substringWidth(tempstring, startIndex, i - (startIndex)) > tsw) {
                checkFlag = 2;
                i--;
            }
            else if (i >= tlen) {
                checkFlag = 1;
            }
            else if (tempstring.charAt(i) == '|') {
                checkFlag = 3;
            }

            // Each break counts a line; the last line ends the loop.
            if (checkFlag != 0) {
                currentTotalLineNum++;

                startIndex = i;

                if (checkFlag == 1) {
                    break;
                }

                // After a break spaces and bars are passed over, and i moves with startIndex so
                // the next line starts on a printable character.
                while (startIndex < tlen && (tempstring.charAt(startIndex) == ' ' || tempstring.charAt(startIndex) == '|')) {
                    startIndex++;
                    i++;
                }
            }

            i++;
        } while (true);
    }

    /**
     * Paints a text laid out by calculText, from line currentStartLineNum, at most
     * currentPrintEnableHeight lines; it wraps the same way, so tsw must match. hAlign picks left
     * or centred, and a vAlign other than top adds currentPrintEnableRemain.
     */
    public void drawText(String tempstring, int tsx, int tsy, int tsw, int tsh, int hAlign, int vAlign) {

        int tlen = tempstring.length();
        int startIndex = 0;
        int i = 0;
        int checkFlag = 0;

        int drawStartPointX = 0;
        int alignment = 0;
        int drawStartPointY = 0;
        int currentLineStatus = 0, currentPrintStatus = 0;

        // Centred text is anchored at the middle of the width.
        drawStartPointX = (hAlign == GameScreenDefine.TEXT_LEFT_DRAW) ? tsx : tsx + (tsw / 2);
        alignment = (hAlign == GameScreenDefine.TEXT_LEFT_DRAW) ? Graphics.TOP | Graphics.LEFT : Graphics.TOP | Graphics.HCENTER;
        drawStartPointY = ((vAlign == GameScreenDefine.TEXT_TOP_DRAW) ? tsy : tsy + currentPrintEnableRemain);

        i = 0;
        startIndex = 0;
        checkFlag = 0;
        do {
            checkFlag = 0;

            // The same three break cases as calculText.
            if (myFont.substringWidth(tempstring, startIndex, i - startIndex) > tsw) {
                checkFlag = 2;
                i--;
            }
            else if (i >= tlen) {
                checkFlag = 1;
            }
            else if (tempstring.charAt(i) == '|') {
                checkFlag = 3;
            }

            if (checkFlag != 0) {
                // Lines before the scroll start are counted but not drawn.
                if (currentLineStatus >= currentStartLineNum) {
                    Game_Canvas.g.drawSubstring(tempstring, startIndex, i - startIndex, drawStartPointX,
                        drawStartPointY + currentPrintStatus * GameScreenDefine.ONE_LINE_HEIGHT, alignment);

                    // A hyphen marks a word broken between two letters.
                    if (i > 0) {
                        char tempChar = tempstring.charAt(i - 1);

                        if (((tempChar >= 'a' && tempChar <= 'z') || (tempChar >= 'A' && tempChar <= 'Z')) && i < tempstring.length()) {
                            tempChar = tempstring.charAt(i);

                            if ((tempChar >= 'a' && tempChar <= 'z') || (tempChar >= 'A' && tempChar <= 'Z')) {
                                // The hyphen goes at the line's full width from the start point.
                                Game_Canvas.g.drawString("-",
                                    drawStartPointX + myFont.stringWidth(tempstring.substring(startIndex, i)),
                                    drawStartPointY + currentPrintStatus * GameScreenDefine.ONE_LINE_HEIGHT, alignment);
                            }

                        }
                    }

                    currentPrintStatus++;
                }

                startIndex = i;

                currentLineStatus++;

                // Stops when the window is full, even with lines left, or at the end of the text.
                if (currentPrintEnableHeight <= currentPrintStatus || checkFlag == 1) {
                    break;
                }

                while (startIndex < tlen && (tempstring.charAt(startIndex) == ' ' || tempstring.charAt(startIndex) == '|')) {
                    startIndex++;
                    i++;
                }
            }

            i++;
        } while (true);
    }

    /**
     * Draws a whole wrapped text from tsy with heightBetween extra pixels between lines and no
     * scroll window, returning the y below the last line so callers can measure how far it went.
     * option 0 is left-aligned, any other value centred.
     */
    public int drawTextSimple(String tempstring, int tsx, int tsy, int tsw, int heightBetween, int option,
            boolean blankPassFlag) {

        int tlen = tempstring.length();
        int startIndex = 0;
        int i = 0;
        int checkFlag = 0;

        int drawStartPointX = 0;
        int alignment = 0;

        drawStartPointX = (option == GameScreenDefine.TEXT_LEFT_DRAW) ? tsx : tsx + (tsw / 2);
        alignment = (option == GameScreenDefine.TEXT_LEFT_DRAW) ? Graphics.TOP | Graphics.LEFT : Graphics.TOP | Graphics.HCENTER;

        i = 0;
        startIndex = 0;
        checkFlag = 0;
        do {
            checkFlag = 0;

            if (myFont.substringWidth(tempstring, startIndex, i - startIndex) > tsw) {
                checkFlag = 2;
                i--;
            }
            else if (i >= tlen) {
                checkFlag = 1;
            }
            else if (tempstring.charAt(i) == '|') {
                checkFlag = 3;
            }

            if (checkFlag != 0) {
                // A break at index 0 draws nothing but still adds a line height.
                if (i > 0) {
                    Game_Canvas.g.drawSubstring(tempstring, startIndex, i - startIndex, drawStartPointX, tsy,
                        alignment);

                    char tempChar = tempstring.charAt(i - 1);

                    if (((tempChar >= 'a' && tempChar <= 'z') || (tempChar >= 'A' && tempChar <= 'Z')) && i < tempstring.length()) {
                        tempChar = tempstring.charAt(i);

                        if ((tempChar >= 'a' && tempChar <= 'z') || (tempChar >= 'A' && tempChar <= 'Z')) {
                            // Here the hyphen goes half the line's width from the start point.
                            Game_Canvas.g.drawString("-",
                                drawStartPointX + myFont.stringWidth(tempstring.substring(startIndex, i)) / 2, tsy,
                                alignment);
                        }

                    }

                }

                // e.g. tsy 10 and heightBetween 6 with a line height of 13 put lines at 10, 29 and
                // 48.
                tsy += GameScreenDefine.ONE_LINE_HEIGHT + heightBetween;

                startIndex = i;

                if (checkFlag == 1) {
                    break;
                }

                // With blankPassFlag false only a single bar after a break is skipped, so leading
                // spaces stay.
                if (blankPassFlag) {
                    while (startIndex < tlen && (tempstring.charAt(startIndex) == ' ' || tempstring.charAt(startIndex) == '|')) {
                        startIndex++;
                        i++;
                    }
                }
                else {
                    if (tempstring.charAt(startIndex) == '|') {
                        startIndex++;
                    }
                }

            }

            i++;
        } while (true);

        // Returns the y after the last line, including its spacing.
        return tsy;
    }




	/**
	 * Same wrapping and return value as drawTextSimple, but each line is drawn four times, one
	 * pixel left, right, up and down, in the current colour, making an outline for a line drawn
	 * over it afterwards.
	 */
	public int drawTextSimpleG_ENDING_CREDITWhite(String tempstring, int tsx, int tsy, int tsw, int heightBetween, int option, boolean blankPassFlag) {
		int tlen = tempstring.length();
		int offset = 0;
		int ti = 0;
		int checkFlag = 0;
		int drawStartPointX = (option == GameScreenDefine.TEXT_LEFT_DRAW) ? tsx : (tsx + (tsw/2));
		int anchor = (option == GameScreenDefine.TEXT_LEFT_DRAW) ? (Graphics.LEFT | Graphics.TOP) : (Graphics.HCENTER | Graphics.TOP);
		ti = 0;
		while(true) {
			checkFlag = 0;
			if(myFont.substringWidth(tempstring, offset, ti - offset) > tsw ) {
				checkFlag = 2;
				ti--;
			} else if(ti >= tlen) {
				checkFlag = 1;
			} else if(tempstring.charAt(ti)=='|') {
				checkFlag = 3;
			}
			if(checkFlag != 0) {
				if(ti > 0) {
					// The four offsets leave the centre free for the caller's own copy.
					Game_Canvas.g.drawSubstring( tempstring, offset, ti - offset, drawStartPointX-1, tsy, anchor);
					Game_Canvas.g.drawSubstring( tempstring, offset, ti - offset, drawStartPointX+1, tsy, anchor);
					Game_Canvas.g.drawSubstring( tempstring, offset, ti - offset, drawStartPointX, tsy-1, anchor);
					Game_Canvas.g.drawSubstring( tempstring, offset, ti - offset, drawStartPointX, tsy+1, anchor);
					char c1 = tempstring.charAt(ti-1);
					if(((c1 >= 'a' && c1 <= 'z') || (c1 >= 'A' && c1 <= 'Z')) && ti< tempstring.length()) {
						char c2 = tempstring.charAt(ti);
						if(((c2 >= 'a' && c2 <= 'z') || (c2 >= 'A' && c2 <= 'Z'))) {
							Game_Canvas.g.drawString("-", drawStartPointX + myFont.stringWidth(tempstring.substring(offset, ti)), tsy, anchor );
						}
					}
				}
				tsy += GameScreenDefine.ONE_LINE_HEIGHT + heightBetween;
				offset = ti;
				if(checkFlag == 1) {
					return tsy;
				} else {
					if(blankPassFlag) {
						while(offset<tlen && (tempstring.charAt(offset) == ' ' || tempstring.charAt(offset)=='|') ) {
							offset++;
							ti++;
						}
					} else if( tempstring.charAt(offset)=='|' ){
						offset++;
					}
				}
			}
			ti++;
		}
	}
	
	
	/**
	 * Same wrapping and return value as drawTextSimple, one copy per line; paint() calls it before
	 * and after the outline copy for the credits.
	 */
	public int drawTextSimpleG_ENDING_CREDIT(String tempstring, int tsx, int tsy, int tsw, int heightBetween, int option, boolean blankPassFlag) {
		int tlen = tempstring.length();
		int offset = 0;
		int ti = 0;
		int checkFlag = 0;
		int drawStartPointX = (option == GameScreenDefine.TEXT_LEFT_DRAW) ? tsx : (tsx + (tsw/2));
		int anchor = (option == GameScreenDefine.TEXT_LEFT_DRAW) ? (Graphics.LEFT | Graphics.TOP) : (Graphics.HCENTER | Graphics.TOP);
		ti = 0;
		while(true) {
			checkFlag = 0;
			if(myFont.substringWidth(tempstring, offset, ti - offset) > tsw ) {
				checkFlag = 2;
				ti--;
			} else if(ti >= tlen) {
				checkFlag = 1;
			} else if(tempstring.charAt(ti)=='|') {
				checkFlag = 3;
			}
			if(checkFlag != 0) {
				if(ti > 0) {
					Game_Canvas.g.drawSubstring( tempstring, offset, ti - offset, drawStartPointX, tsy, anchor);
					char c1 = tempstring.charAt(ti-1);
					if(((c1 >= 'a' && c1 <= 'z') || (c1 >= 'A' && c1 <= 'Z')) && ti< tempstring.length()) {
						char c2 = tempstring.charAt(ti);
						if(((c2 >= 'a' && c2 <= 'z') || (c2 >= 'A' && c2 <= 'Z'))) {
							Game_Canvas.g.drawString("-", drawStartPointX + myFont.stringWidth(tempstring.substring(offset, ti)), tsy, anchor );
						}
					}
				}
				tsy += GameScreenDefine.ONE_LINE_HEIGHT + heightBetween;
				offset = ti;
				if(checkFlag == 1) {
					return tsy;
				} else {
					if(blankPassFlag) {
						while(offset<tlen && (tempstring.charAt(offset) == ' ' || tempstring.charAt(offset)=='|') ) {
							offset++;
							ti++;
						}
					} else if( tempstring.charAt(offset)=='|' ){
						offset++;
					}
				}
			}
			ti++;
		}
	}
	/**
	 * The same wrapping, drawing and return value as drawTextSimpleG_ENDING_CREDIT.
	 */
	public int drawTextSimpleGameStoryText(String tempstring, int tsx, int tsy, int tsw, int heightBetween, int option, boolean blankPassFlag) {
		int tlen = tempstring.length();
		int offset = 0;
		int ti = 0;
		int checkFlag = 0;
		int drawStartPointX = (option == GameScreenDefine.TEXT_LEFT_DRAW) ? tsx : (tsx + (tsw/2));
		int anchor = (option == GameScreenDefine.TEXT_LEFT_DRAW) ? (Graphics.LEFT | Graphics.TOP) : (Graphics.HCENTER | Graphics.TOP);
		ti = 0;
		while(true) {
			checkFlag = 0;
			if(myFont.substringWidth(tempstring, offset, ti - offset) > tsw ) {
				checkFlag = 2;
				ti--;
			} else if(ti >= tlen) {
				checkFlag = 1;
			} else if(tempstring.charAt(ti)=='|') {
				checkFlag = 3;
			}
			if(checkFlag != 0) {
				if(ti > 0) {
					Game_Canvas.g.drawSubstring( tempstring, offset, ti - offset, drawStartPointX, tsy, anchor);
					char c1 = tempstring.charAt(ti-1);
					if(((c1 >= 'a' && c1 <= 'z') || (c1 >= 'A' && c1 <= 'Z')) && ti< tempstring.length()) {
						char c2 = tempstring.charAt(ti);
						if(((c2 >= 'a' && c2 <= 'z') || (c2 >= 'A' && c2 <= 'Z'))) {
							Game_Canvas.g.drawString("-", drawStartPointX + myFont.stringWidth(tempstring.substring(offset, ti)), tsy, anchor );
						}
					}
				}
				tsy += GameScreenDefine.ONE_LINE_HEIGHT + heightBetween;
				offset = ti;
				if(checkFlag == 1) {
					return tsy;
				} else {
					if(blankPassFlag) {
						while(offset<tlen && (tempstring.charAt(offset) == ' ' || tempstring.charAt(offset)=='|') ) {
							offset++;
							ti++;
						}
					} else if( tempstring.charAt(offset)=='|' ){
						offset++;
					}
				}
			}
			ti++;
		}
	}
	
	/**
	 * The same wrapping, drawing and return value as drawTextSimpleG_ENDING_CREDIT.
	 */
	public int drawTextSimpleADD(String tempstring, int tsx, int tsy, int tsw, int heightBetween, int option, boolean blankPassFlag) {
		int tlen = tempstring.length();
		int offset = 0;
		int ti = 0;
		int checkFlag = 0;
		int drawStartPointX = (option == GameScreenDefine.TEXT_LEFT_DRAW) ? tsx : (tsx + (tsw/2));
		int anchor = (option == GameScreenDefine.TEXT_LEFT_DRAW) ? (Graphics.LEFT | Graphics.TOP) : (Graphics.HCENTER | Graphics.TOP);
		ti = 0;
		while(true) {
			checkFlag = 0;
			if(myFont.substringWidth(tempstring, offset, ti - offset) > tsw ) {
				checkFlag = 2;
				ti--;
			} else if(ti >= tlen) {
				checkFlag = 1;
			} else if(tempstring.charAt(ti)=='|') {
				checkFlag = 3;
			}
			if(checkFlag != 0) {
				if(ti > 0) {
					Game_Canvas.g.drawSubstring( tempstring, offset, ti - offset, drawStartPointX, tsy, anchor);
					char c1 = tempstring.charAt(ti-1);
					if(((c1 >= 'a' && c1 <= 'z') || (c1 >= 'A' && c1 <= 'Z')) && ti< tempstring.length()) {
						char c2 = tempstring.charAt(ti);
						if(((c2 >= 'a' && c2 <= 'z') || (c2 >= 'A' && c2 <= 'Z'))) {
							Game_Canvas.g.drawString("-", drawStartPointX + myFont.stringWidth(tempstring.substring(offset, ti)), tsy, anchor );
						}
					}
				}
				tsy += GameScreenDefine.ONE_LINE_HEIGHT + heightBetween;
				offset = ti;
				if(checkFlag == 1) {
					return tsy;
				} else {
					if(blankPassFlag) {
						while(offset<tlen && (tempstring.charAt(offset) == ' ' || tempstring.charAt(offset)=='|') ) {
							offset++;
							ti++;
						}
					} else if( tempstring.charAt(offset)=='|' ){
						offset++;
					}
				}
			}
			ti++;
		}
	}




	/**
	 * Draws the effects of all 23 skill action entries: column 0 is the kind (-1 empty), 6 a
	 * counter whose value picks the stage, 1 and 2 unit numbers the effect follows, 3 and 4 a map
	 * point, and 5 a variant.
	 */
	public void drawSkillDetail() {
		for (int i = 0; i < 23; i++) {
			if (gcon.skillActionList[i][0] == -1)
				continue;

			switch (gcon.skillActionList[i][0]) {
			case 0:
				// Kind 0 cycles three cuts by counter mod 3; adding 100 keeps the remainder
				// positive for counters down to -100.
				switch ((gcon.skillActionList[i][6] + 100) % 3) {
				case 0:
					drawSkillImage(i, 0, 39, 40);
					break;
				case 1:
					drawSkillImage(i, 0, 1, 1);
					break;
				case 2:
					drawSkillImage(i, 0, 0, 0);
					break;
				}
				break;
			case 1:
				// Kind 1 picks a pair of cuts by the facing of the unit in column 1, facings 5 to
				// 7 using the second pair, and adds the second cut once the counter reaches -1.
				switch (gcon.unitStatus[gcon.skillActionList[i][1]][2]) {
				default:
					drawSkillImage(i, 1, 2, 2);
					if (gcon.skillActionList[i][6] <= -1) {
						drawSkillImage(i, 1, 3, 3);
					}
					break;
				case 5:
				case 6:
				case 7:
					drawSkillImage(i, 1, 4, 4);
					if (gcon.skillActionList[i][6] <= -1) {
						drawSkillImage(i, 1, 5, 5);
					}
					break;
				}
				break;
			case 2:
				// Kind 2: the variant in column 5 picks the cuts; counter 1 or 0 draws at the map
				// point, and 0 or less adds the follow-up.
				switch (gcon.skillActionList[i][5]) {
				default:
					if (gcon.skillActionList[i][6] <= 1 && gcon.skillActionList[i][6] >= 0) {
						drawSkillImage(i, 2, 11, 12);
					}
					if (gcon.skillActionList[i][6] <= 0) {
						drawSkillImageNewWindow(i, 2, 12, 13);
					}
					break;
				case 0:
					if (gcon.skillActionList[i][6] <= 1 && gcon.skillActionList[i][6] >= 0) {
						drawSkillImage(i, 2, 6, 6);
					}
					if (gcon.skillActionList[i][6] <= 0) {
						drawSkillImageNewWindow(i, 2, 7, 7);
					}
					break;
				case 1:
				case 2:
				case 3:
					if (gcon.skillActionList[i][6] <= 1 && gcon.skillActionList[i][6] >= 0) {
						drawSkillImage(i, 2, 8, 8);
					}
					if (gcon.skillActionList[i][6] <= 0) {
						drawSkillImageNewWindow(i, 2, 9, 9);
					}
					break;
				case 4:
					if (gcon.skillActionList[i][6] <= 1 && gcon.skillActionList[i][6] >= 0) {
						drawSkillImage(i, 2, 6, 8);
					}
					if (gcon.skillActionList[i][6] <= 0) {
						drawSkillImageNewWindow(i, 2, 10, 11);
					}
					break;
				}
				break;
			case 3:
				// Kind 3 follows the running cast: each target gets one cut while its counter is
				// above -2 and the next until -5, and the copies around the caster follow one step
				// behind each other.
				if (gcon.skillActionList[gcon.globalCastingNumber][6] <= 0) {
					for (int j = 0; j < gcon.globalCastingTargetsCount; j++) {
						if (gcon.skillActionList[gcon.globalCastingNumber][6] > -2) {
							drawSkillImageTarget(gcon.globalCastingTargets[j], i, 3, 13, 14, 0, 0);
						} else if (gcon.skillActionList[gcon.globalCastingNumber][6] > -5) {
							drawSkillImageTarget(gcon.globalCastingTargets[j], i, 3, 14, 15, 0, 0);
						}
					}
					for (int j = 0; j < magicVirtualPos.length; j++) {
						// Copy j starts when the counter reaches -j: at -2 copies 0 to 2 show,
						// copy 0 already in its second cut.
						if (gcon.skillActionList[gcon.globalCastingNumber][6] <= 0 - j) {
							if (gcon.skillActionList[gcon.globalCastingNumber][6] > -2 - j) {
								drawSkillImageTarget(gcon.skillActionList[gcon.globalCastingNumber][1], i, 3,
										13, 14, magicVirtualPos[j][0],
										magicVirtualPos[j][1]);
							} else if (gcon.skillActionList[gcon.globalCastingNumber][6] > -5 - j) {
								drawSkillImageTarget(gcon.skillActionList[gcon.globalCastingNumber][1], i, 3,
										14, 15, magicVirtualPos[j][0],
										magicVirtualPos[j][1]);
							}
						}
					}
				}
				break;
			case 4:
				// Kind 4 lifts the effect 5 pixels per cast tick over ticks 0 to 2 (10, 15, 20
				// pixels up), then holds it 25 up.
				for (int j = 0; j < gcon.globalCastingTargetsCount; j++) {
					if (gcon.globalCastingTimeCount < 3) {
						drawSkillImageTarget(gcon.globalCastingTargets[j], i, 15,
								37, 34, 0,
								-gcon.globalCastingTimeCount * 5 - 10);
					} else {
						drawSkillImageTarget(gcon.globalCastingTargets[j], i, 15,
								38, 35, 0, -25);
					}
				}
				// Ticks 4 and 5 flash a white line across the screen 35 pixels above the unit in
				// column 1.
				if (gcon.globalCastingTimeCount >= 4 && gcon.globalCastingTimeCount <= 5) {
					gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
					gc.g.setColor(0xffffff);
					gc.g.fillRect(0, gcon.unitStatus[gcon.skillActionList[gcon.globalCastingNumber][1]][1]
							- gcon.displayPos[1] - 35, gc.SCRWIDTH, 3);
				}
				break;
			case 17:
				if (gcon.skillActionList[i][6] <= 0) {
					// Kind 17 throws three copies at random points of a 5 by 5 grid over the
					// screen while the counter is 0 or less.
					for (int j = 0; j < 3; j++) {
						drawSkillImageWindow(i, 14, 35, 36,
								(gc.SCRWIDTH / 5) * gcon.getRandom(5),
								(gc.SCRHEIGHT / 5) * gcon.getRandom(5));
					}
				}
				break;
			// Kind 25 stays 10 pixels below its target in column 2.
			case 25:
				drawSkillImageTarget(gcon.skillActionList[i][2], i, 13,
						34,
						33, 0, 10);
				break;
			case 6:
				// Kind 6 shows from counter -2 at the target and rises 20 pixels per step above
				// it: 20 up at -1, 40 up at 0.
				if (gcon.skillActionList[i][6] >= -2) {
					drawSkillImageTarget(gcon.skillActionList[i][2], i, 4, 15,
							16, 0, -((gcon.skillActionList[i][6] + 2) * 20));
				}
				break;
			case 7:
				// Kind 7 shows the first cut on each target until -2, then the second; the copies
				// around the caster add the second cut once two steps past their start.
				if (gcon.skillActionList[gcon.globalCastingNumber][6] <= 0) {
					for (int j = 0; j < gcon.globalCastingTargetsCount; j++) {
						if (gcon.skillActionList[gcon.globalCastingNumber][6] > -2) {
							drawSkillImageTarget(gcon.globalCastingTargets[j], i, 6, 20, 21, 0, 0);
						} else {
							drawSkillImageTarget(gcon.globalCastingTargets[j], i, 6, 21, 22, 0, 0);
						}
					}
					for (int j = 0; j < magicVirtualPos.length; j++) {
						if (gcon.skillActionList[gcon.globalCastingNumber][6] <= 0 - j) {
							if (gcon.skillActionList[gcon.globalCastingNumber][6] < -1 - j) {
								drawSkillImageTarget(gcon.skillActionList[gcon.globalCastingNumber][1], i, 6,
										21, 22, magicVirtualPos[j][0], magicVirtualPos[j][1]);
							}
							drawSkillImageTarget(gcon.skillActionList[gcon.globalCastingNumber][1], i, 6,
									20, 21, magicVirtualPos[j][0], magicVirtualPos[j][1]);
						}
					}
				}
				break;
			case 8:
				// Kind 8 lifts like kind 4 without the flash.
				for (int j = 0; j < gcon.globalCastingTargetsCount; j++) {
					if (gcon.globalCastingTimeCount < 3) {
						drawSkillImageTarget(gcon.globalCastingTargets[j], i, 7, 22, 23, 0,
								-gcon.globalCastingTimeCount * 5 - 10);
					} else {
						drawSkillImageTarget(gcon.globalCastingTargets[j], i, 7, 23, 24, 0, -25);
					}
				}
				break;
			case 9:
				// Kind 9 adds a second cut under the first below -1.
				if (gcon.skillActionList[gcon.globalCastingNumber][6] <= 0) {
					if (gcon.skillActionList[gcon.globalCastingNumber][6] < -1) {
						drawSkillImageTarget(gcon.skillActionList[gcon.globalCastingNumber][2], i, 8,
								25, 26, 0, 10);
					}
					drawSkillImageTarget(gcon.skillActionList[gcon.globalCastingNumber][2], i, 8,
							24, 25, 0, 10);
				}
				break;
			case 10:
				if (gcon.skillActionList[gcon.globalCastingNumber][6] <= 0) {
					if (gcon.skillActionList[gcon.globalCastingNumber][6] > -2) {
						drawSkillImageTarget(gcon.skillActionList[gcon.globalCastingNumber][2], i,
								13, 33, 32, 0, 10);
					} else {
						drawSkillImageTarget(gcon.skillActionList[gcon.globalCastingNumber][2], i,
								13, 34, 33, 0, 10);
					}
				}
				break;
			case 11:
				if (gcon.skillActionList[gcon.globalCastingNumber][6] <= 0) {
					for (int j = 0; j < gcon.globalCastingTargetsCount; j++) {
						if (gcon.skillActionList[gcon.globalCastingNumber][6] < -1) {
							drawSkillImageTarget(gcon.globalCastingTargets[j], i, 17, 57, 58, 0, 10);
						}
						drawSkillImageTarget(gcon.globalCastingTargets[j], i, 17, 58, 59, 0, 10);
					}
					for (int j = 0; j < magicVirtualPos.length; j++) {
						if (gcon.skillActionList[gcon.globalCastingNumber][6] <= 0 - j) {
							if (gcon.skillActionList[gcon.globalCastingNumber][6] < -1 - j) {
								drawSkillImageTarget(gcon.skillActionList[gcon.globalCastingNumber][1], i, 17,
										57, 58, magicVirtualPos[j][0], magicVirtualPos[j][1]);
							}
							drawSkillImageTarget(gcon.skillActionList[gcon.globalCastingNumber][1], i, 17,
									58, 59, magicVirtualPos[j][0], magicVirtualPos[j][1]);
						}
					}
				}
				break;
			case 12:
				if (gcon.skillActionList[i][6] <= 0) {
					for (int j = 0; j < gcon.globalCastingTargetsCount; j++) {
						// Kind 12 shifts each target's copy by a new random offset every frame.
						drawSkillImageTarget(gcon.globalCastingTargets[j], i, 5, 17, 18,
								gcon.getRandom(18) - 9, gcon.getRandom(26) - 18);
					}
				}
				break;
			case 13:
				// Kind 13 stacks up to three cuts on each target as the counter passes -1, -2 and
				// -3, each 5 pixels higher.
				if (gcon.skillActionList[i][6] <= -1) {
					for (int j = 0; j < gcon.globalCastingTargetsCount; j++) {
						if (gcon.skillActionList[i][6] <= -1) {
							drawSkillImageTarget(gcon.globalCastingTargets[j], i, 9,
									26, 27, 0, 0);
						}
						if (gcon.skillActionList[i][6] <= -2) {
							drawSkillImageTarget(gcon.globalCastingTargets[j], i, 9,
									26, 27, 0, -5);
						}
						if (gcon.skillActionList[i][6] <= -3) {
							drawSkillImageTarget(gcon.globalCastingTargets[j], i, 9,
									27, 28, 0, -10);
						}
					}
				}
				break;
			case 14:
				if (gcon.skillActionList[i][6] <= 0) {
					if (gcon.skillActionList[i][6] > -2) {
						drawSkillImageTarget(gcon.skillActionList[i][2], i, 10,
								28,
								38, 0, 0);
					} else {
						drawSkillImageTarget(gcon.skillActionList[i][2], i, 10,
								29,
								39, 0, 0);
					}
				}
				break;
			case 15:
				if (gcon.skillActionList[i][6] <= 0) {
					// Kind 15 is lifted by -counter * 10 - 22 above -4: at 0 it is 22 up, at -3 8
					// down; from -4 it stays 8 down.
					if (gcon.skillActionList[i][6] > -4) {
						drawSkillImageTarget(gcon.skillActionList[i][2], i, 11,
								30,
								29, 0,
								-gcon.skillActionList[i][6] * 10 - 22);
					} else {
						drawSkillImageTarget(gcon.skillActionList[i][2], i, 11,
								31,
								30, 0, 8);
					}
				}
				break;
			case 16:
				// Kind 16 rises over each target at 0 and -1, then shows a two-stage burst from
				// -2, and repeats both for the copies around the caster.
				for (int j = 0; j < gcon.globalCastingTargetsCount; j++) {
					if (gcon.skillActionList[i][6] <= 0) {
						if (gcon.skillActionList[i][6] > -2) {
							drawSkillImageTarget(gcon.globalCastingTargets[j], i, 12,
									32,
									31, 0,
									-gcon.skillActionList[i][6] * 10);
						}
					}
					if (gcon.skillActionList[gcon.globalCastingNumber][6] <= -2) {
						if (gcon.skillActionList[gcon.globalCastingNumber][6] > -3) {
							drawSkillImageTarget(gcon.globalCastingTargets[j], i, 13,
									33, 32, 0, 10);
						} else {
							drawSkillImageTarget(gcon.globalCastingTargets[j], i, 13,
									34, 33, 0, 10);
						}
					}
				}
				// Each copy's rise is offset by j so it lags the one before.
				for (int j = 0; j < magicVirtualPos.length; j++) {
					if (gcon.skillActionList[gcon.globalCastingNumber][6] <= 0 - j) {
						if (gcon.skillActionList[gcon.globalCastingNumber][6] > -2 - j) {
							drawSkillImageTarget(gcon.skillActionList[gcon.globalCastingNumber][1], i,
									12, 32,
									31, magicVirtualPos[j][0],
									magicVirtualPos[j][1] - (gcon.skillActionList[i][6] + j) * 10);
						}
					}
					if (gcon.skillActionList[gcon.globalCastingNumber][6] <= -2 - j) {
						if (gcon.skillActionList[gcon.globalCastingNumber][6] > -3 - j) {
							drawSkillImageTarget(gcon.skillActionList[gcon.globalCastingNumber][1], i, 13,
									33, 32,
									magicVirtualPos[j][0], magicVirtualPos[j][1]);
						} else {
							drawSkillImageTarget(gcon.skillActionList[gcon.globalCastingNumber][1], i, 13,
									34, 33,
									magicVirtualPos[j][0], magicVirtualPos[j][1]);
						}
					}
				}
				break;
			}
		}
	}




	
	// 在技能动作的位置绘制技能图片
	public void drawSkillImage( int skillNum, int skillImageNum, int coordNum, int posNum ){
		// skillNum: skillActionList索引，skillImageNum: 技能图片编号，coordNum: 切图坐标编号，posNum: 位置偏移编号

		// skill图标绘制		
		gc.drawImage(rm.img_skill[skillImageNum],gcon.skillCoord[coordNum],gcon.skillActionList[skillNum][3]-gcon.displayPos[0]+gcon.skillPos[posNum][0],gcon.skillActionList[skillNum][4]-gcon.displayPos[1]+gcon.skillPos[posNum][1]);
				
	}

	// 在目标单位的位置绘制技能图片
	public void drawSkillImageTarget( int targetNum, int skillNum, int skillImageNum, int coordNum, int posNum, int xPos, int yPos){
		// targetNum: 目标单位编号，skillImageNum: 技能图片编号，coordNum: 切图坐标编号，xPos,yPos: 额外偏移
		
		// skill图标绘制
		gc.drawImage(rm.img_skill[skillImageNum],gcon.skillCoord[coordNum],
				gcon.unitStatus[targetNum][0]-gcon.displayPos[0]+gcon.skillPos[posNum][0]+xPos,
				gcon.unitStatus[targetNum][1]-gcon.displayPos[1]+gcon.skillPos[posNum][1]+yPos);
		
	}

	// 以窗口坐标绘制技能图片，xPos,yPos: 起点
	public void drawSkillImageWindow(int skillNum, int skillImageNum, int coordNum, int posNum, int xPos,int yPos ){
		// skill图标绘制
		gc.drawImage(rm.img_skill[skillImageNum],gcon.skillCoord[coordNum],gcon.skillPos[posNum][0]+xPos,gcon.skillPos[posNum][1]+yPos);
	}
	
	// 绘制技能动画图标
	public void drawSkillImageNewWindow( int skillNum, int skillImageNum, int coordNum, int posNum){

		// skill图标绘制, coordNum为skillCoord的位置， skillNum 为skillActionList索引
		gc.drawImage(rm.img_skill[skillImageNum],gcon.skillCoord[coordNum],
				gcon.skillActionList[skillNum][3] + gcon.skillPos[posNum][0] -gcon.displayPos[0],
				gcon.skillActionList[skillNum][4] + gcon.skillPos[posNum][1] -gcon.displayPos[1]);
		
	}

	
	// 绘制导弹单位
	public void drawMissile(){
		// Draws up to 15 missiles: missileData column 0 is -1 for a free entry, 1 and 2 the map
		// point, 5 the shooter whose type picks sheet and table, 8 the direction.
		Image img = null;
		int tempDir = 0;
		int missileType = 0;
		
		// 设置绘图范围和颜色
		gc.g.setClip(0,0, Game_Canvas.SCRWIDTH,Game_Canvas.SCRHEIGHT);
		gc.g.setColor(0xFF0000);

		// 绘制导弹单位
		for( int i=0;i<15;i++){
			// Missiles are centred 10 pixels above their point.
			if( gcon.missileData[i][0]!= -1){ //missile存在
			
				// 根据发射单位的种类选择图片
				switch( gcon.unitStatus[gcon.missileData[i][5]][3]){ 
				// Shooter type 1 uses the first sheet with the direction as stored; types 13 and
				// 18 and all others use the second sheet with a cut direction, each with its own
				// row of missilePos.
				case 1:
					img = rm.img_missile;missileType=0;
					break;
				case 13:
					img = rm.img_missile2;missileType=1;
					break;
				case 18:
					img = rm.img_missile2;missileType=2;
					break;
				default:
					img = rm.img_missile2;missileType=3;
					break;
				}
				
				// 导弹贴图方向
				switch( missileType){
				// Type 4 shares the stored-direction path.
				case 1:
				case 2:
				case 3:
					tempDir=gcon.getCutDir(gcon.missileData[i][8]);
					break;
				case 4:
				case 0:
					tempDir=gcon.missileData[i][8];
					break;
				}
				
				// 导弹绘制	
				gc.drawImageCenter(img, gcon.missilePos[missileType][tempDir],
					gcon.missileData[i][1]-gcon.displayPos[0], 
					gcon.missileData[i][2]-gcon.displayPos[1]-10);
			}
		}
	}

	


	/**
	 * battle HUD: a strip at the top with each member's name, HP and MP (the leader's name in yellow,
	 * a fallen member's in grey), a strip at the bottom with the tactics (key 0) and the leader's quick
	 * skills (keys * and 7) and quick items (keys # and 9)
	 */
	public void drawStatus() {
		// The leader is read once so its name colour and the quick slots agree.
		int leader = gcon.unitIndex[0][0];
		int bottom = gc.SCRHEIGHT - 34;

		// Top strip 20 high and bottom strip 18 high, the same areas drawBlackWindow covers during
		// a spell.
		gc.fillArea(0x263B2D, 0, 0, gc.SCRWIDTH, 20);
		gc.fillArea(0x263B2D, 0, bottom, gc.SCRWIDTH, 18);
		for (int i = 0; i < gcon.unitIndexCount[0]; i++) {
			int u = gcon.unitIndex[0][i];
			// Each member's block is 58 pixels wide and placed by unit number rather than list
			// position, so it keeps its place when the leader changes.
			int x = 2 + u * 58;
			drawLabel(memberName[u], x, 0,
					gcon.unitStatus[u][4] == 4 ? 0x808080 : (u == leader ? 0xFFFF00 : 0xFFFFFF), 20);
			// HP from columns 17 and 41 in a 3-pixel red bar, MP from 25 and 42 in a 2-pixel blue
			// bar under it.
			drawGauge(x, 13, 54, 3, gcon.unitStatus[u][17], gcon.unitStatus[u][41], 0xFF0000);
			drawGauge(x, 17, 54, 2, gcon.unitStatus[u][25], gcon.unitStatus[u][42], 0x3060FF);
		}
		// The tactic name is indexed by the party tactic, 0 to 2, with auto added while
		// globalCasting is on.
		drawLabel("0:" + tacticName[gcon.unitStatus[0][10]] + (gcon.globalCasting ? " auto" : ""),
				2, bottom + 2, 0xFFFFFF, 20);
		for (int k = 0; k < 4; k++) {
			int x = gc.SCRWIDTH - 100 + k * 25;
			// quickColumn pairs each key with a leader column: the first two are skills, the last
			// two items; an item of 0 or less shows an empty frame, and its count comes from the
			// bag slot found by searchItem.
			int value = gcon.unitStatus[leader][quickColumn[k]];
			drawLabel(quickKey[k], x, bottom + 2, 0xFFFFFF, 20);
			if (k < 2) {
				drawIcon(true, value, 6, x + 15, bottom + 9);
			} else {
				drawIcon(false, value > 0 ? value : -1, 6, x + 15, bottom + 9);
				int slot = value > 0 ? gcon.searchItem(value) : -1;
				if (slot != -1)
					gc.drawNumber(gcon.itemSlot[slot][1], x + 23, bottom + 10, 1, 0, -1, false);
			}
		}
	}

	/**
	 * the dimmed battlefield of an area spell: false (under the units) lays black lines over every
	 * other row of the map, true (the top layer) closes black bars over both HUD strips and names
	 * the spell in the top one
	 */
	public void drawBlackWindow(boolean front) {
		// Clip is reset first, since map drawing leaves it clipped to a tile.
		gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
		gc.g.setColor(0x000000);
		if (!front) {
			// Every other row from 0, stopping 16 pixels above the bottom like the map.
			for (int y = 0; y < gc.SCRHEIGHT - 16; y += 2)
				gc.g.drawLine(0, y, gc.SCRWIDTH, y);
			return;
		}
		gc.g.fillRect(0, 0, gc.SCRWIDTH, 20);
		gc.g.fillRect(0, gc.SCRHEIGHT - 34, gc.SCRWIDTH, 18);
		// The name is skillName indexed by the running cast's column 0.
		if (gcon.globalCastingNumber != -1)
			drawLabel(gcon.skillName[gcon.skillActionList[gcon.globalCastingNumber][0]], gc.CX, 3, 0xFFFFFF, 17);
	}

	/**
	 * the shop (status 19) by its step: the Buy/Sell choice, the shop's goods or the bag's sellable
	 * items with the money, the item detail, and the pop-ups for the quantity, the question, the result
	 * and the bag alerts
	 */
	public void drawShopAsk() {
		// The step and cursor are read once so the whole frame uses one state.
		int step = gcon.menuSelectStep;
		int c = gcon.menuItemCursor;
		// Steps 1, 3, 6 and 8 belong to buying; the rest are the selling side, which matters from
		// step 2 on.
		boolean buying = step == 1 || step == 3 || step == 6 || step == 8;
		int type = 0, price = 0;

		drawBufferMapObject();
		drawPanel(0x395341, step == 0 ? "Shop" : (buying ? "Buy" : "Sell"));
		if (step == 0) {
			// Row 0 is Buy and row 1 Sell, with the bar on the cursor.
			drawRows(shopRow, c, gc.CY - 46, -1);
		} else if (drawDetail && (step == 1 || step == 2)) {
			// Goods are not in the bag, so their detail gets -1 and its sockets come from the item
			// type.
			drawItemDetail(buying ? -1 : drawNumber, drawDetailType, gc.CY - 38);
			return;
		} else if (buying) {
			drawShopItem(gcon.unitIndex[0][0], gc.CX - 50, gc.CY - 45, 5, 2, true);
		} else {
			drawItemNew(gcon.unitIndex[0][0], gc.CX - 50, gc.CY - 45, 5, 2, 14, true);
			// The sell price uses the same rounding the sale pays, price * 2 / 3.
			if (c < gcon.tempSlotLineCount && gcon.tempSlot[c] != -1)
				drawLabel("Sell price " + gcon.itemPrice[gcon.itemSlot[gcon.tempSlot[c]][0]] * 2 / 3,
						gc.CX - 44, gc.CY + 9, 0xFFFFFF, 20);
		}
		drawLabel("Money " + gcon.globalValue[0], gc.CX - 46, gc.CY + 30, 0xFFFF00, 20);
		if (step == 1 || step == 2)
			drawLabel("3:info", gc.CX - 46, gc.CY + 44, 0xC0C0C0, 20);

		// For the questions and counts, type is the goods item type when buying (tempSlot holds
		// types there) and the bag slot's type when selling; step 7 needs neither.
		if (step >= 3 && step != 7) {
			type = buying ? gcon.tempSlot[c] : gcon.itemSlot[gcon.selectedItem][0];
			price = buying ? gcon.itemPrice[type] : gcon.itemPrice[type] * 2 / 3;
		}
		switch (step) {
		case 1:
			// menuAlert 3 is the 99-stack limit and 1 the full bag, both set by shopAskKeyPressed.
			if (gcon.menuAlert != 0)
				drawPopup(gcon.menuAlert == 3 ? "You cannot carry more of it."
						: (gcon.menuAlert == 2 ? "Not enough money." : "Your bag is full."), null);
			break;
		case 3:
		case 4:
			drawItemPopup(type, step == 4 ? gcon.selectedItem : -1,
					(step == 3 ? "Buy " : "Sell ") + cuttingPrice + " for " + price * cuttingPrice + "?", "1.Yes 2.No");
			break;
		case 6:
			drawItemPopup(type, -1, "Bought " + cuttingPrice + ".", "Thank you!");
			break;
		case 7:
			drawPopup("Sold. Thank you!", null);
			break;
		case 8:
		case 9:
			// Count steps show count times price and the up and down arrows.
			drawItemPopup(type, -1, cuttingPrice + " x " + price + " = " + price * cuttingPrice, "5.OK");
			gc.drawImageCenter(rm.img_item, rm.gameIngameMenuCoord[14], gc.CX + 43, gc.CY + 4);
			gc.drawImageCenter(rm.img_item, rm.gameIngameMenuCoord[15], gc.CX + 43, gc.CY + 13);
			break;
		}
	}

	/**
	 * a quest offered (status 18): its name and text over the field, and "1.Accept 2.Refuse"
	 */
	public void drawQuestAsk() {
		// The quest index comes from menuItemSelectedType, the same value questAskKeyPressed
		// sends.
		int q = gcon.menuItemSelectedType;

		drawBufferMapObject();
		gc.fillArea(0x455f87, gc.CX - 58, gc.CY - 53, 116, 116);
		drawLabel(gcon.questName[q], gc.CX, gc.CY - 48, 0xFFFF00, 17);
		// The text is clipped to a 112 by 70 box, so a longer quest text is cut at the bottom.
		gc.g.setClip(gc.CX - 56, gc.CY - 32, 112, 70);
		gc.g.setColor(0xFFFFFF);
		drawTextSimple(gcon.questDialogDetail[q], gc.CX - 52, gc.CY - 32, 104, 0, 0, true);
		drawLabel("1.Accept 2.Refuse", gc.CX, gc.CY + 40, 0xFFFFFF, 17);
		gc.drawBorder(gc.CX - 60, gc.CY - 55, 120, 120, 4);
	}

	/**
	 * the in-game menu (status 21) over the map it was opened from: a panel titled with the page
	 * (keys * and # turn the pages), the page's content by menuIndex, its pop-ups, and the item,
	 * skill or quest detail when one is open
	 */
	public void drawMenuStatus() {
		// Page, step, the member of pages 1 to 4, cursor and page start are read once for the
		// frame.
		int page = gcon.menuIndex;
		int step = gcon.menuSelectStep;
		int c = gcon.menuSelectDetailStep;
		int cursor = gcon.menuItemCursor;
		int start = gcon.menuItemStartNum;
		int cx = gc.CX, cy = gc.CY;
		int[] st;
		int i, id, level;

		setDrawLimit();
		// A battle behind the menu is drawn in full every frame; the field comes from the back
		// buffer.
		if (gcon.prevStatus == 12) {
			drawMap(12);
			drawAllObject(12);
		} else {
			drawBufferMapObject();
		}
		drawPanel(0x395341, menuTitle[page]);
		// Page arrows are hidden while menuFlag locks the page.
		if (!gcon.menuFlag) {
			drawLabel("*", cx - 46, cy - 62, 0xFFFF00, 20);
			drawLabel("#", cx + 46, cy - 62, 0xFFFF00, 24);
		}

		// An open detail replaces the page: item detail on pages 1, 2 and 11, skill text on 3 and
		// 4, quest text on 6.
		if (drawDetail) {
			switch (page) {
			case 1:
			case 2:
			case 11:
				drawItemDetail(drawNumber, drawDetailType, cy - 38);
				return;
			case 3:
			case 4:
				drawTextBox(gcon.skillName[drawDetailType], gcon.skillString, cy - 46, 87, 62);
				return;
			case 6:
				drawTextBox(gcon.questName[drawDetailType], gcon.questDialogDetail[drawDetailType], cy - 50, 82, 76);
				return;
			}
		}

		switch (page) {
		case 0: // the member menuSelectStep, shown by the preview unit 24
			// st is the member's status row.
			st = gcon.unitStatus[step];
			gcon.unitStatus[24][2] = 4; // the preview faces the viewer
			drawMember(step, true, cy - 48);
			// inMainUiFlag false makes the preview's frame alternate with time.
			drawOneUnit(24, cx - 30, cy - 16, false);
			// The level shown is column 29 plus one, so a stored 0 reads Lv 1.
			drawLabel("Lv " + (st[29] + 1), cx - 8, cy - 36, 0xFFFFFF, 20);
			drawLabel("EXP " + gcon.unitIntegerStatus[step][0], cx - 8, cy - 23, 0xFFFFFF, 20);
			drawLabel("HP " + st[17] + "/" + st[41], cx - 46, cy - 8, 0xFFFFFF, 20);
			drawGauge(cx + 12, cy - 3, 36, 4, st[17], st[41], 0xFF0000);
			drawLabel("MP " + st[25] + "/" + st[42], cx - 46, cy + 5, 0xFFFFFF, 20);
			drawGauge(cx + 12, cy + 10, 36, 4, st[25], st[42], 0x3060FF);
			drawLabel("ATK " + st[43], cx - 46, cy + 18, 0xFFFFFF, 20);
			drawLabel("DEF " + st[44], cx + 2, cy + 18, 0xFFFFFF, 20);
			drawLabel("MATK " + st[45], cx - 46, cy + 31, 0xFFFFFF, 20);
			drawLabel("MDEF " + st[46], cx + 2, cy + 31, 0xFFFFFF, 20);
			drawLabel("SP " + st[52], cx - 46, cy + 44, 0xFFFF00, 20);
			break;

		case 1: // equipment: step 0 member, 2 the three equipped slots, 1 the equippable items
			drawMember(c, step == 0, cy - 48);
			for (i = 0; i < 3; i++) {
				// Columns 30 to 32 hold bag slots of the equipped items, -1 for an empty slot,
				// shown as a bare frame.
				id = gcon.unitStatus[c][30 + i];
				drawIcon(false, id == -1 ? -1 : gcon.itemSlot[id][0], step == 2 && cursor == i ? 5 : 6,
						cx - 40 + i * 19, cy - 24);
			}
			drawLabel("ATK " + gcon.unitStatus[c][43], cx + 6, cy - 34, 0xFFFFFF, 20);
			drawLabel("DEF " + gcon.unitStatus[c][44], cx + 6, cy - 21, 0xFFFFFF, 20);
			// The grid is focused only in step 1.
			drawItemNew((byte) c, cx - 50, cy, 5, 2, 0, step == 1);
			if (step == 2) {
				id = gcon.unitStatus[c][30 + cursor];
				// With a slot empty its name from equipName is shown in grey.
				drawLabel(id == -1 ? equipName[cursor] : gcon.itemName[gcon.itemSlot[id][0]], cx - 44, cy + 40,
						id == -1 ? 0x808080 : 0xFFFFFF, 20);
			}
			break;

		case 2: // items: step 0 member, 1 the grid, 2 "use?", 3 used
			drawMember(c, step == 0, cy - 48);
			// Items use quick columns 33 and 54 with keys '#' and '9'.
			drawQuickSlots(false, c, 33, 54, "#", "9");
			drawItemNew((byte) c, cx - 50, cy - 16, 5, 2, 0, step >= 1);
			drawLabel("5:quick 1:use 3:info", cx - 46, cy + 44, 0xC0C0C0, 20);
			if (step == 2)
				drawItemPopup(gcon.menuItemSelectedType, -1, "Use on " + memberName[c] + "?", "5.Yes");
			else if (step == 3)
				drawItemPopup(gcon.menuItemSelectedType, -1, "Used on " + memberName[c] + ".", "5.OK");
			else if (gcon.menuAlert != 0)
				drawPopup(gcon.menuAlert == 3 ? "You have too many." : "You cannot use it now.", null);
			break;

		case 3: // skills: step 0 member, 1 the grid; marks on the quick skills
			drawMember(c, step == 0, cy - 48);
			drawQuickSlots(true, c, 34, 55, "*", "7");
			drawSkillNew((byte) c, cx - 50, cy - 16, 5, 2, step == 1);
			// Marks the member's quick skills (columns 34 and 55) among the 10 visible cells; cell
			// i - start sits at column (i - start) % 5 and row (i - start) / 5.
			for (i = start; i < gcon.skillUseList[c].length && i < start + 10; i++) {
				id = gcon.skillUseList[c][i];
				if (id == gcon.unitStatus[c][34] || id == gcon.unitStatus[c][55])
					gc.drawImage(rm.img_txt5, rm.menuTextNewCoord[33], cx - 36 + (i - start) % 5 * 18,
							cy - 11 + (i - start) / 5 * 18);
			}
			drawLabel(gcon.prevStatus == 12 ? "5:quick 1:cast 3:info" : "5:quick 3:info", cx - 46, cy + 44,
					0xC0C0C0, 20);
			break;

		case 4: // learning: step 0 member, 1 a strip of 4 skills, 2 "learn?", 3 learned, 4 not yet
			drawMember(c, step == 0, cy - 48);
			drawLabel("SP " + gcon.unitStatus[c][52], cx - 46, cy - 34, 0xFFFF00, 20);
			// The strip shows 4 skills from start, with arrows when more lie either side.
			for (i = start; i < gcon.skillUseList[c].length && i < start + 4; i++) {
				drawIcon(true, gcon.skillUseList[c][i], step >= 1 && i == cursor ? 5 : 6,
						cx - 30 + (i - start) * 20, cy - 10);
				gc.drawNumber(gcon.skillUseFlag[c][i], cx - 28 + (i - start) * 20, cy - 10, 1, 0, -1, true);
			}
			if (start > 0)
				gc.drawImageCenter(rm.img_item, rm.gameIngameMenuCoord[12], cx - 46, cy - 10);
			if (start + 4 < gcon.skillUseList[c].length)
				gc.drawImageCenter(rm.img_item, rm.gameIngameMenuCoord[13], cx + 46, cy - 10);
			if (cursor < gcon.skillUseList[c].length) {
				id = gcon.skillUseList[c][cursor];
				level = gcon.skillUseFlag[c][cursor];
				// A skill is white when tempSlot marks it 1, the same test the learn key uses, and
				// grey otherwise.
				boolean learnable = cursor < gcon.tempSlotCount && gcon.tempSlot[cursor] == 1;
				drawLabel(gcon.skillName[id], cx, cy + 4, 0xFFFFFF, 17);
				drawLabel("Lv " + level + "  from Lv " + (gcon.skillData3[id][0] + 1), cx - 46, cy + 18,
						learnable ? 0xFFFFFF : 0x808080, 20);
				// The next cost is skillData3[id][1 + level], what the learn key takes; from level
				// 4 the top-level text shows.
				drawLabel(level < 4 ? "Next SP " + gcon.skillData3[id][1 + level] : "Top level", cx - 46, cy + 31,
						learnable ? 0xFFFFFF : 0x808080, 20);
			}
			if (step == 2) {
				drawTextBox(gcon.skillName[drawDetailType], gcon.skillString, cy - 46, 87, 62);
				drawLabel("5:learn", cx, cy + 46, 0xFFFF00, 17);
			} else if (step == 3) {
				drawPopup("Learned!", "5.OK");
			} else if (step == 4) {
				drawPopup("You cannot learn it yet.", "5.OK");
			}
			break;

		case 5: // tactics: rows 0-2 for the party (the one in use in yellow), row 3 auto skills
			// The row in use is in yellow.
			drawRows(tacticRow, step, cy - 46, gcon.unitStatus[0][10]);
			drawLabel("Auto skill " + (gcon.globalCasting ? "ON" : "OFF"), cx, cy + 14, 0xFFFFFF, 17);
			drawLabel("In battle 0 changes it", cx, cy + 40, 0xC0C0C0, 17);
			break;

		case 6: // quest log, 3 a page
			if (gcon.tempSlotCount == 0) {
				drawLabel("No quests", cx, cy - 10, 0xC0C0C0, 17);
				break;
			}
			// Quest rows are 20 apart and the bar follows the cursor within the page of 3.
			drawSelectBar(cy - 43 + (cursor - start) * 20);
			for (i = start; i < gcon.tempSlotCount && i < start + 3; i++)
				drawLabel(gcon.questName[gcon.tempSlot[i]], cx, cy - 48 + (i - start) * 20, 0xFFFFFF, 17);
			if (start > 0)
				gc.drawImageCenter(rm.img_item, rm.gameIngameMenuCoord[14], cx + 45, cy - 44);
			if (start + 3 < gcon.tempSlotCount)
				gc.drawImageCenter(rm.img_item, rm.gameIngameMenuCoord[15], cx + 45, cy + 14);
			drawLabel((cursor + 1) + "/" + gcon.tempSlotCount + "  3:details", cx - 46, cy + 44, 0xC0C0C0, 20);
			break;

		case 7: // save, options, help, quit
			drawRows(optionRow, step, cy - 46, -1);
			// Save is refused in battle, so a note is shown.
			if (gcon.prevStatus == 12)
				drawLabel("No saving in battle", cx, cy + 40, 0xC0C0C0, 17);
			if (okKeyPressed2)
				drawPopup("You cannot save here.", "5.OK");
			break;

		case 8: // sound, effects, speed (Game_Canvas.drawOption with the effect row)
			for (i = 0; i < 3; i++) {
				// Row icons come from a grid cut of the sheet, one per row.
				gc.drawImage(rm.img_txt6, rm.getImageCoord(i, 60, 65, 19, 15), cx - 44, cy - 45 + i * 30);
				drawLabel(settingRow[i], cx - 24, cy - 44 + i * 30, 0xFFFFFF, 20);
			}
			drawLabel(ResourceManager.soundFlag ? "ON" : "OFF", cx + 18, cy - 44, 0xFFFFFF, 20);
			drawLabel(ResourceManager.effectFlag ? "ON" : "OFF", cx + 18, cy - 14, 0xFFFFFF, 20);
			// numberChar shows speedlevel 0 to 4 as 1 to 5.
			drawLabel(numberChar[Game_Canvas.speedlevel + 1], cx + 22, cy + 16, 0xFFFFFF, 20);
			// The two markers frame the value on the selected row.
			gc.drawImage(rm.img_txt6, rm.txt6Coord[20], cx + 9, cy - 41 + step * 30);
			gc.drawImage(rm.img_txt6, rm.txt6Coord[21], cx + 39, cy - 41 + step * 30);
			break;

		case 9:
			gc.drawHelp();
			break;

		case 10:
			gc.drawLoadSaved();
			drawLabel("Saved.", cx, cy + 20, 0xFFFF00, 17);
			break;

		case 11: // the whole bag, discarding
			drawItemNew((byte) c, cx - 50, cy - 45, 5, 4, 0, true);
			// The count shown is tempSlotCount over globalValue[1].
			drawLabel(gcon.temporaryBag ? "Bag full! 9:discard" : "Bag " + gcon.tempSlotCount + "/"
					+ gcon.globalValue[1] + "  9:discard", cx - 46, cy + 48,
					gcon.temporaryBag ? 0xFF6060 : 0xC0C0C0, 20);
			// The discard question shows the slot under the cursor with its sockets.
			if (okKeyPressed)
				drawItemPopup(gcon.itemSlot[gcon.tempSlot[cursor]][0], gcon.tempSlot[cursor], "Discard it?",
						"1.Yes 2.No");
			else if (okKeyPressed2)
				drawPopup("Discarded.", "5.OK");
			break;
		}
	}

	/**
	 * the blacksmith (status 27) by its step: the four works, the items with sockets, the gems to set
	 * under the chosen item, the ore and the offered price, the gems to combine, the help topics and
	 * texts, with the questions and results as pop-ups
	 */
	public void drawForgeAsk() {
		// Step, cursor, leader and chosen item are read once for the frame.
		int step = gcon.menuSelectStep;
		int c = gcon.menuItemCursor;
		byte leader = gcon.unitIndex[0][0];
		int sel = gcon.selectedItem;

		drawBufferMapObject();
		// An open help topic fills the panel; its text was laid out 80 by 105 by the select key,
		// the size drawn here.
		if (step == 11 && gcon.menuSelectDetailStep > 0) {
			drawPanel(0x263B2D, forgeHelpText[gcon.menuSelectDetailStep - 1]);
			drawScrollText(forgeHelpTextDetail[gcon.menuSelectDetailStep - 1], gc.CX - 45, gc.CY - 46, 80, 105);
			return;
		}
		// Title from the step: 1 and 2 gem setting, up to 7 ore cutting, up to 10 combining, 11
		// help.
		drawPanel(0x263B2D, step == 0 ? "Blacksmith" : forgeRow[step <= 2 ? 0 : (step <= 7 ? 1 : (step <= 10 ? 2 : 3))]);
		// The detail replaces the page only on steps 1, 2 and 8.
		if (drawDetail && (step == 1 || step == 2 || step == 8)) {
			drawItemDetail(drawNumber, drawDetailType, gc.CY - 38);
			return;
		}

		switch (step) {
		case 0:
		case 11:
			drawRows(step == 0 ? forgeRow : forgeHelpText, c, gc.CY - 46, -1);
			if (step == 0)
				drawLabel("Money " + gcon.globalValue[0], gc.CX - 46, gc.CY + 44, 0xFFFF00, 20);
			break;

		case 1: // items that take gems
			drawItemNew(leader, gc.CX - 50, gc.CY - 45, 5, 2, 0, true);
			// The socket count of the item under the cursor.
			if (c < gcon.tempSlotLineCount && gcon.tempSlot[c] != -1)
				drawLabel("Sockets " + gcon.itemSocket[gcon.tempSlot[c]][0], gc.CX - 46, gc.CY + 14, 0xFFFFFF, 20);
			drawLabel("5:choose 3:info", gc.CX - 46, gc.CY + 44, 0xC0C0C0, 20);
			break;

		case 2: // the chosen item and its sockets over the gems
			drawIcon(false, gcon.itemSlot[sel][0], 5, gc.CX - 40, gc.CY - 38);
			drawLabel(gcon.itemName[gcon.itemSlot[sel][0]], gc.CX - 28, gc.CY - 47, 0xFFFFFF, 20);
			for (int i = 1; i <= gcon.itemSocket[sel][0]; i++)
				drawIcon(false, gcon.itemSocket[sel][i], 6, gc.CX - 46 + 18 * i, gc.CY - 21);
			// The gem grid loses focus while the result shows.
			drawItemNew(leader, gc.CX - 50, gc.CY - 12, 5, 2, 0, !okKeyPressed);
			// The hint uses the same test as the '1' key: gems added since the item was chosen.
			drawLabel(gcon.currentSocketNum != gcon.selectedSocket ? "1:confirm" : "5:put a gem", gc.CX - 46,
					gc.CY + 46, 0xC0C0C0, 20);
			if (okKeyPressed)
				drawPopup(gcon.successFlag ? "Success! The gems are set." : "Failed... a socket and its gems are lost.",
						"5.OK");
			break;

		case 5: // the ore and the offered price
		case 7:
			// One row of ore.
			drawItemNew(leader, gc.CX - 50, gc.CY - 46, 5, 1, 0, false);
			drawLabel("Offer " + cuttingPrice, gc.CX - 46, gc.CY - 4, 0xFFFFFF, 20);
			gc.drawImageCenter(rm.img_item, rm.gameIngameMenuCoord[14], gc.CX + 20, gc.CY - 2);
			gc.drawImageCenter(rm.img_item, rm.gameIngameMenuCoord[15], gc.CX + 20, gc.CY + 7);
			drawLabel("Money " + gcon.globalValue[0], gc.CX - 46, gc.CY + 12, 0xFFFF00, 20);
			drawLabel(gcon.tempSlot[0] != -1 ? "5:cut the ore" : "You have no ore.", gc.CX - 46, gc.CY + 30,
					0xC0C0C0, 20);
			if (step == 7) {
				// makeGem's result in selectedItem is shown as an item when 0 or more; below 0
				// nothing came out.
				if (sel >= 0)
					drawItemPopup(sel, -1, "A gem came out!", "5.OK");
				else
					drawPopup("Nothing came out of it.", "5.OK");
			}
			break;

		case 8: // gems held five times, the anvil, the result
		case 10:
			// The gem grid is focused only while choosing.
			drawItemNew(leader, gc.CX - 50, gc.CY - 45, 5, 2, 0, step == 8 && !okKeyPressed);
			gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
			gc.g.setColor(0xC0C0C0);
			drawTextSimple("Five gems alike make a better one.", gc.CX - 46, gc.CY + 16, 92, 0, 0, true);
			if (step == 8 && okKeyPressed)
				drawItemPopup(gcon.selectedSlot[0], -1, "Combine 5 of them?", "1.Yes 2.No");
			else if (step == 10 && gcon.successFlag && sel >= 0)
				drawItemPopup(sel, -1, "Success!", "5.OK");
			else if (step == 10)
				drawPopup("Failed... the gems are lost.", "5.OK");
			break;
		}
	}

	/**
	 * Member names indexed by unit number, used by the HUD, the menu pages and drawMember.
	 */
	static final String[] memberName = { "Keias", "Digran", "Rose" };
	static final String[] tacticName = { "Free", "Hold", "Crowd" };
	static final String[] tacticRow = { "Battle freely", "Maintain place", "Crowding order" };
	/**
	 * Leader columns of the quick slots in key order: two skills, then two items.
	 */
	static final byte[] quickColumn = { 34, 55, 33, 54 };
	static final String[] quickKey = { "*", "7", "#", "9" };
	/**
	 * Titles indexed by menuIndex, 0 to 11.
	 */
	static final String[] menuTitle = { "Status", "Equipment", "Items", "Skills", "Learn skills", "Tactics",
			"Quests", "Options", "Settings", "Help", "Saved", "Bag" };
	static final String[] equipName = { "Weapon", "Armour", "Accessory" };
	static final String[] optionRow = { "Save", "Options", "Help", "Quit to title" };
	static final String[] settingRow = { "sound", "effect", "speed" };
	static final String[] shopRow = { "Buy", "Sell" };
	static final String[] forgeRow = { "Gem setting", "Ore cutting", "Gem combining", "Help" };

	/** a string in the small font, anywhere on the screen */
	private void drawLabel(String text, int x, int y, int color, int anchor) {
		// Resets the clip every time, since earlier drawing may leave it cut to a tile or box.
		gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
		gc.g.setFont(myFont);
		gc.g.setColor(color);
		gc.g.drawString(text, x, y, anchor);
	}

	/** a bar filled as far as value goes towards max */
	private void drawGauge(int x, int y, int w, int h, int value, int max, int color) {
		gc.fillArea(0x000000, x, y, w, h);
		// Fill width is w * min(value, max) / max, e.g. 30 of 120 in 54 pixels gives 13; a max of
		// 0 or less shows only the empty bar.
		if (max > 0 && value > 0)
			gc.fillArea(color, x, y, w * Math.min(value, max) / max, h);
	}

	/** a slot frame (5 focused, 6 plain) with an item type's or a skill's icon, none when id < 0 */
	private void drawIcon(boolean skill, int id, int frame, int x, int y) {
		// Item ids go through itemImageMatch to a cell of the item sheet, 10 a row; skill ids
		// index the skill sheet directly, 9 a row.
		gc.drawImageCenter(rm.img_item_slot, rm.getImageCoord(frame, 17, 17), x, y);
		if (id < 0)
			return;
		if (skill)
			gc.drawImageCenter(rm.img_skill_total, rm.getImageCoord(id % 9, id / 9, 13, 13), x, y);
		else
			gc.drawImageCenter(rm.img_item, rm.getImageCoord(gcon.itemImageMatch[id] % 10,
					gcon.itemImageMatch[id] / 10, 13, 13), x, y);
	}

	/** the full-screen panel of the shop, the forge and the menu (as drawSlotShot), with its title */
	private void drawPanel(int color, String title) {
		// Same frame, fill and border as the slot screen, then the title.
		gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
		gc.g.setColor(0xABC2B1);
		gc.g.drawRect(gc.CX - 55, gc.CY - 72, 108 + 1, 142 + 1);
		gc.fillArea(color, gc.CX - 54, gc.CY - 71, 108, 142);
		gc.drawBorder(gc.CX - 52, gc.CY - 69, 104, 138, 6);
		gc.drawImage(rm.img_txt6, rm.txt6Coord[36], gc.CX - 9, gc.CY - 69);
		gc.drawImage(rm.img_txt5, rm.menuTextNewCoord[15], gc.CX + 6, gc.CY + 61);
		gc.drawImage(rm.img_txt5, rm.menuTextNewCoord[18], gc.CX + 23, gc.CY + 61);
		drawLabel(title, gc.CX, gc.CY - 62, 0xFFFFFF, 17);
	}

	/** the selection bar of a list row centred on y (as drawPortalShot) */
	private void drawSelectBar(int y) {
		// Left end, three middle pieces 20 apart, right end.
		gc.drawImageCenter(rm.img_txt6, rm.txt6Coord[37], gc.CX - 36, y);
		for (int j = 0; j < 3; j++)
			gc.drawImageCenter(rm.img_txt6, rm.txt6Coord[38], gc.CX - 20 + j * 20, y);
		gc.drawImageCenter(rm.img_txt6, rm.txt6Coord[39], gc.CX + 36, y);
	}

	/** a list of rows 20 apart from y, the bar on cursor, the row mark in yellow */
	private void drawRows(String[] rows, int cursor, int y, int mark) {
		// The bar goes 5 below the row's top, since labels with anchor 17 hang from their top
		// edge.
		drawSelectBar(y + 5 + cursor * 20);
		for (int i = 0; i < rows.length; i++)
			drawLabel(rows[i], gc.CX, y + i * 20, i == mark ? 0xFFFF00 : 0xFFFFFF, 17);
	}

	/** a pop-up with a centred text and an optional question line (as drawSlotShot) */
	private void drawPopup(String text, String question) {
		// Text is centred (option 1) in 90 pixels from 26 above the centre.
		gc.fillArea(0x263B2D, gc.CX - 48, gc.CY - 38, 96, 76);
		gc.g.setColor(0xFFFFFF);
		drawTextSimple(text, gc.CX - 45, gc.CY - 26, 90, 0, 1, true);
		if (question != null)
			gc.g.drawString(question, gc.CX, gc.CY + 18, 17);
		gc.drawBorder(gc.CX - 50, gc.CY - 40, 100, 80, 4);
	}

	/**
	 * a pop-up with an item's picture and name, the sockets of its bag slot (none when slot is -1),
	 * a text line and an optional question line (as drawSlotShot)
	 */
	private void drawItemPopup(int type, int slot, String text, String question) {
		gc.fillArea(0x263B2D, gc.CX - 48, gc.CY - 38, 96, 76);
		gc.g.setColor(0xFFFFFF);
		// The name is left-aligned in 60 pixels beside the icon.
		drawTextSimple(gcon.itemName[type], gc.CX - 23, gc.CY - 32, 60, 0, 0, true);
		gc.g.drawString(text, gc.CX, gc.CY + 3, 17);
		if (question != null)
			gc.g.drawString(question, gc.CX, gc.CY + 18, 17);
		gc.drawBorder(gc.CX - 50, gc.CY - 40, 100, 80, 4);
		drawIcon(false, type, 5, gc.CX - 34, gc.CY - 25);
		// Socket count in column 0 of the bag slot, gem types from column 1, -1 for empty frames.
		if (slot != -1)
			for (int i = 1; i <= gcon.itemSocket[slot][0]; i++)
				drawIcon(false, gcon.itemSocket[slot][i], 6, gc.CX - 52 + 18 * i, gc.CY - 7);
	}

	/** a text laid out by calculText, scrolled by currentStartLineNum, with up/down arrows */
	private void drawScrollText(String text, int x, int y, int w, int h) {
		// The text must have been laid out by calculText with the same width and height, as
		// drawText paints from the shared scroll state.
		gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
		gc.g.setColor(0xFFFFFF);
		drawText(text, x, y, w, h, 0, 0);
		// Arrows appear only when the text is longer than its window.
		if (currentTotalLineNum > currentPrintEnableHeight) {
			if (currentStartLineNum > 0)
				gc.drawImageCenter(rm.img_item, rm.gameIngameMenuCoord[14], gc.CX + 45, y + 4);
			if (currentTotalLineNum > currentStartLineNum + currentPrintEnableHeight)
				gc.drawImageCenter(rm.img_item, rm.gameIngameMenuCoord[15], gc.CX + 45, y + h - 4);
		}
	}

	/** a black box from y with a title and a scrolling text of w x h */
	private void drawTextBox(String title, String text, int y, int w, int h) {
		// The box is 28 pixels taller than the text for the title and margins.
		gc.drawBorder(gc.CX - 50, y, 100, h + 28, 1);
		gc.fillArea(0x000000, gc.CX - 48, y + 2, 96, h + 24);
		drawLabel(title, gc.CX, y + 3, 0xFFFF00, 17);
		drawScrollText(text, gc.CX - 45, y + 18, w, h);
	}

	/** a member's name (grey when fallen) with left/right arrows while the member can be changed */
	private void drawMember(int u, boolean arrows, int y) {
		// Fallen members (state 4) are grey, others yellow.
		drawLabel(memberName[u], gc.CX, y, gcon.unitStatus[u][4] == 4 ? 0x808080 : 0xFFFF00, 17);
		// Arrows only when there is more than one member.
		if (arrows && gcon.unitIndexCount[0] > 1) {
			gc.drawImageCenter(rm.img_item, rm.gameIngameMenuCoord[12], gc.CX - 34, y + 6);
			gc.drawImageCenter(rm.img_item, rm.gameIngameMenuCoord[13], gc.CX + 34, y + 6);
		}
	}

	/** a member's two quick slots (unit columns first/second) with their keys, under the name */
	private void drawQuickSlots(boolean skill, int u, int first, int second, String key1, String key2) {
		// v1 and v2 are skill ids or item types from the member's columns.
		int v1 = gcon.unitStatus[u][first], v2 = gcon.unitStatus[u][second];
		drawLabel("Quick", gc.CX - 46, gc.CY - 33, 0xFFFFFF, 20);
		drawLabel(key1, gc.CX - 4, gc.CY - 33, 0xFFFFFF, 20);
		// Skill slots always show their id; item slots only when above 0.
		drawIcon(skill, skill || v1 > 0 ? v1 : -1, 6, gc.CX + 12, gc.CY - 27);
		drawLabel(key2, gc.CX + 24, gc.CY - 33, 0xFFFFFF, 20);
		drawIcon(skill, skill || v2 > 0 ? v2 : -1, 6, gc.CX + 40, gc.CY - 27);
	}
}

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameScreen {
	
	Game_Canvas gc;
	GameControl gcon;
	ResourceManager rm;
	
	static boolean drawDetail = false;
	static int drawDetailType = 0;
	static int drawNumber = 0;
	static boolean okKeyPressed = false;
	
	public void drawMinimapShot() {
		if (ResourceManager.bufferFlag) {
			if (Game_Canvas.bufferRemakeFlag == 0) {
				gc.changeGraphics((byte)1);
				drawMap(10);
				drawAllObject(10);
				gc.changeGraphics((byte)0);
			}
			gc.drawImage(ResourceManager.img_backBuffer, 0, 0);
		} else {
			if (Game_Canvas.bufferRemakeFlag == 0) {
				drawMap(10);
				drawAllObject(10);
			}
		}
		drawMinimap(true);
	}
	
	public void drawMinimap(boolean onlyMyPosition) {
		// largest block size that still fits the screen, capped at 3
		int temp1 = 2, temp2 = 2;
		while (gc.fieldMap.CURRENT_BLOCK_WIDTH * temp1 / 2 < gc.CX &&
				gc.fieldMap.CURRENT_BLOCK_HEIGHT * temp2 / 2 < gc.CY) {
			temp1++;
			temp2++;
		}
		temp1--; temp2--;
		if (temp1 > 3 || temp2 > 3) {
			temp1 = 3;
			temp2 = 3;
		}
		int mapSX = gc.CX - gc.fieldMap.CURRENT_BLOCK_WIDTH * temp1 / 2;
		int mapSY = gc.CY - gc.fieldMap.CURRENT_BLOCK_HEIGHT * temp2 / 2;
		gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
		for (int y = 0; y < gc.fieldMap.CURRENT_BLOCK_WIDTH; y++){
			for (int j = 0; j < gc.fieldMap.CURRENT_BLOCK_HEIGHT; j++){
				if (gc.fieldMap.mapBoard[0][y][j] >= 30) {
					gc.g.setColor(0);
				} else {
					switch(gc.fieldMap.mapBoard[1][y][j]) {
					case -1: case 52: case 54: case 56: gc.g.setColor(0xFAE7AF); break;
					case 50: case 51: case 57: case 37: gc.g.setColor(0xFF1833); break;
					default: gc.g.setColor(0);
					}
				}
				gc.g.fillRect(mapSX + y * temp1, mapSY + j * temp2, temp1, temp2);
			}
		}
		gc.drawImage(ResourceManager.img_txt5, ResourceManager.menuTextNewCoord[15],
				gc.CX + gc.fieldMap.CURRENT_BLOCK_WIDTH * temp2 / 2 - 37,
				gc.CY + gc.fieldMap.CURRENT_BLOCK_HEIGHT * temp2 / 2 + 4);
		gc.drawImage(ResourceManager.img_txt5, ResourceManager.menuTextNewCoord[18],
				gc.CX + gc.fieldMap.CURRENT_BLOCK_WIDTH * temp2 / 2 - 20,
				gc.CY + gc.fieldMap.CURRENT_BLOCK_HEIGHT * temp2 / 2 + 4);
		
		// blinking marker at the player's position
		if ((gc.gameTimeCount % 5) < 3) {
			gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
			gc.g.setColor(0x061DFE);
			gc.g.fillRect(mapSX + gcon.cPtO(gcon.fieldWalkHistory[0][0]) * temp1,
					mapSY + gcon.cPtO(gcon.fieldWalkHistory[0][1]) * temp2, temp1, temp2);
		}
		gc.drawBorder(mapSX-3, mapSY-2, gc.fieldMap.CURRENT_BLOCK_WIDTH * temp1 + 6,
				gc.fieldMap.CURRENT_BLOCK_HEIGHT * temp2 + 4, 6);
	}
	
	public void drawBufferMapObject() {
		if (ResourceManager.bufferFlag) {
			if (Game_Canvas.bufferRemakeFlag == 0) {
				gc.changeGraphics((byte)1);
				drawMap(10);
				drawAllObject(10);
				gc.changeGraphics((byte)0);
			}
			gc.drawImage(ResourceManager.img_backBuffer, 0, 0);
		} else {
			drawMap(10);
			drawAllObject(10);
		}
	}
	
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
}

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameScreen {
	Game_Canvas gc;
	GameControl gcon;
	ResourceManager rm;
	static boolean okKeyPressed=false;
	
	static boolean emptySlotDrawFlag=false;
	static byte emptySlotDrawCount=0;
	public void drawGateShot(){
		drawBufferMapObject();
		gc.fillArea(0x455f87, Game_Canvas.CX-56, Game_Canvas.CY-26, 112, 54);
		gc.drawBorder(Game_Canvas.CX-60, Game_Canvas.CY-30, 120, 60, 4);
		gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
		gc.g.setColor(0xffffff);
		gc.g.drawString("Got it?", Game_Canvas.CX-50, Game_Canvas.CY-14, 20);
		gc.g.drawString("1.Yes 2.No", Game_Canvas.CX-50, Game_Canvas.CY, 20);
	}
	
public void drawWarItem(){
	int returna=-1;
	for(int i=0;i<3;i++){
		if(gcon.warItemGet[i][1]>0){
			gc.drawImageCenter(rm.img_item,
					rm.getImageCoord(gcon.itemImageMatch[gcon.warItemGet[i][0]]%10, gcon.itemImageMatch[gcon.warItemGet[i][0]]/10, 13, 13), 10+i*15, 27);
			gcon.warItemGet[i][1]--;
			returna=i;
		}else break;
	}
	if(returna>=0){
		gc.g.setClip(0, 0, gc.SCRWIDTH,	gc.SCRHEIGHT);
		gc.g.setColor(0x0000000);
		gc.g.drawString("Got", 20+returna*15, 21, 20);
		gc.g.setColor(0xffffff);
		gc.g.drawString("Got", 19+returna*15, 20, 20);
	}
	if(emptySlotDrawFlag){
		gc.g.setClip(0, 0, gc.SCRWIDTH,	gc.SCRHEIGHT);
		gc.g.setColor(0x0000000);
		gc.g.drawString("Item slot not enough", 20, 35, 20);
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
			if(gcon.eventValue[i+3+203]==1)
				gc.g.setColor(0xffffff);		
			else
				gc.g.setColor(0x333333);
		}
		gc.g.drawString(GameMap.mapName[gcon.portalTargetList[i][0]], gc.CX, Game_Canvas.CY-60+i*20, 17);
	}
	if(okKeyPressed){
		gc.fillArea(0x455f87,gc.CX-46, gc.CY-25, 92, 45);
		gc.g.setColor(0xffffff);
		gc.g.drawString("Move or not?", gc.CX, gc.CY-17, 17);
		gc.g.drawString("1. Move 2. Quit", gc.CX, gc.CY+1, 17);
		gc.drawBorder(gc.CX-50, gc.CY-29, 100, 53, 4);
	}
}
public void drawQuizShot(){
	drawBufferMapObject();
	gc.fillArea(0x455f87,gc.CX-58, gc.CY-53, 116, 116);
	gc.g.setColor(0xffffff);
	drawTextSimple("it's~~ so easy… What's new game ecotopia about?", Game_Canvas.CX-50, gc.CY-45, 100, 0, 0, true);
	gc.g.drawString("1: god  2: robot", gc.CX, gc.CY+40, 17);
	gc.drawBorder(gc.CX-60, gc.CY-55, 120, 120, 4);
}
public void drawGameoverShot(){
	if(rm.bufferFlag){
		// redraw the map into the back buffer when it has to be remade
		if(gc.bufferRemakeFlag==0){
			gc.changeGraphics((byte)1);
			drawMap(12);
			drawAllObject(12);
			gc.changeGraphics((byte)0);
		}
		gc.drawImage(rm.img_backBuffer, 0, 0);
	}else{
		drawMap(12);
		drawAllObject(12);
	}
	gc.drawImageCenter(rm.img_txt5, rm.menuTextNewCoord[54], gc.CX, gc.CY-29+gc.gameTimeCount/5%2);
}
public void drawBlackCurtain(){
	gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
	gc.g.setColor(0x000000);
	gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
	gc.g.setColor(0x000000);
	if(gcon.endingCount<4){
		// top and bottom bars closing in toward the centre
		gc.g.fillRect(0, 0, gc.SCRWIDTH, gc.CY*gcon.endingCount/4);
		gc.g.fillRect(0, gc.CY+gc.CY*(4-gcon.endingCount)/4, gc.SCRWIDTH, gc.CY*gcon.endingCount/4);
	}else{
		gc.g.fillRect(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
	}
}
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
public void drawEndingReadyShot(){
	gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
	gc.g.setColor(0x000000);
	gc.g.fillRect(0, 0, gc.SCRWIDTH, gc.CY*gcon.endingCount/4);
	gc.g.fillRect(0, gc.CY+gc.CY*(4-gcon.endingCount)/4, gc.SCRWIDTH, gc.CY*gcon.endingCount/4);
}
public void drawOpenReadyShot(){
	gc.fillScreen(0x000000);
	drawLoad();
}
static byte loadcnt=0;
static final byte SHOP_MENU_LIST=0;
static final byte SHOP_BUY_LIST=1;
static final byte SHOP_BUY_ASK=3;
static final byte SHOP_BUY_RESULT=6;
static final byte SHOP_SELL_LIST=2;
static final byte SHOP_SELL_ASK=4;
static final byte SHOP_SELL_RESULT=7;
static final byte SHOP_BUY_COUNT=8;
static final byte SHOP_SELL_COUNT=9;

static final byte FORGE_MENU_SELECT=0;
static final byte FORGE_PUTTING_SELECT_ITEM=1;
static final byte FORGE_PUTTING_SELECT_GEM=2;
static final byte FORGE_CUTTING_SELECT_GEM=5;
static final byte FORGE_CUTTING_RESULT=7;
static final byte FORGE_COMBINE_SELECT_GEM=8;
static final byte FORGE_COMBINE_RESULT=10;
static final byte FORGE_HELP=11;
}

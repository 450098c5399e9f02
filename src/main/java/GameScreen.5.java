import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameScreen {
    Game_Canvas gc;
    GameControl gcon;
    ResourceManager rm;
    static int drawItemHeight = 0;
    static int currentStartLineNum = 0;
    static int currentTotalLineNum = 0;
    static int currentPrintEnableHeight = 0;

    public void drawItemDetail(int sunbokDanNumber, int type, int imsiPos_o)
    {
        int nowSocketCount = 0;
        Game_Canvas game_Canvas = this.gc;
        game_Canvas.drawImage(this.rm.img_txt5, this.rm.menuTextNewCoord[10], Game_Canvas.CX - 47, imsiPos_o);
        game_Canvas = this.gc;
        game_Canvas.drawBorder(Game_Canvas.CX - 50, imsiPos_o + 8, 100, 90, 1);
        game_Canvas = this.gc;
        game_Canvas.drawImageCenter(this.rm.img_item_slot, this.rm.getImageCoord(5, 17, 17), Game_Canvas.CX - 38, imsiPos_o + 21);
        game_Canvas = this.gc;
        game_Canvas.drawImageCenter(this.rm.img_item, this.rm.getImageCoord(GameControl.itemImageMatch[type] % 10, GameControl.itemImageMatch[type] / 10, 13, 13), Game_Canvas.CX - 38, imsiPos_o + 21);
        game_Canvas = this.gc;
        Game_Canvas.g.setClip(0, 0, Game_Canvas.SCRWIDTH, Game_Canvas.SCRHEIGHT);
        switch (GameControl.itemColor[type]) {
            case 0:
                game_Canvas = this.gc;
                Game_Canvas.g.setColor(16777215);
                break;
            case 1:
                game_Canvas = this.gc;
                Game_Canvas.g.setColor(65280);
                break;
            case 2:
                game_Canvas = this.gc;
                Game_Canvas.g.setColor(65535);
                break;
        }
        game_Canvas = this.gc;
        int EventY_o = drawTextSimple(GameControl.itemName[type], Game_Canvas.CX - 27, imsiPos_o + 12, 72, 0, 0, true);
        int EventY_r = imsiPos_o + 32;
        if ((EventY_o - (imsiPos_o + 12)) > 14) {
            EventY_r += 14;
        }
        if (sunbokDanNumber == -1) {
            nowSocketCount = GameControl.itemSocketCount[type] - 1;
        } else {
            nowSocketCount = GameControl.itemSocket[sunbokDanNumber][0];
        }
        if (nowSocketCount > 0) {
            EventY_r += 22;
        }
        game_Canvas = this.gc;
        Game_Canvas.g.setColor(16777215);
        String string = GameControl.itemDetailResult;
        game_Canvas = this.gc;
        drawText(string, Game_Canvas.CX - 45, EventY_r, 85, drawItemHeight, 0, 0);
        for (int i = 1; i <= nowSocketCount; i++) {
            game_Canvas = this.gc;
            game_Canvas.drawImageCenter(this.rm.img_item_slot, this.rm.getImageCoord(6, 17, 17), (Game_Canvas.CX - 56) + (i * 18), imsiPos_o + 43);
            if (sunbokDanNumber != -1 && GameControl.itemSocket[sunbokDanNumber][i] != -1) {
                game_Canvas = this.gc;
                ResourceManager resourceManager = this.rm;
                Image image = this.rm.img_item;
                int i2 = GameControl.itemImageMatch[GameControl.itemSocket[sunbokDanNumber][i]] % 10;
                game_Canvas.drawImageCenter(image, resourceManager.getImageCoord(i2, GameControl.itemImageMatch[GameControl.itemSocket[sunbokDanNumber][i]] / 10, 13, 13), (Game_Canvas.CX - 56) + (i * 18), imsiPos_o + 43);
            }
        }
        // scroll arrows for the detail text
        if (currentTotalLineNum > currentPrintEnableHeight) {
            if (currentStartLineNum != 0) {
                if (sunbokDanNumber != -1 && GameControl.itemSocket[sunbokDanNumber][0] == 0) {
                    game_Canvas = this.gc;
                    game_Canvas.drawImageCenter(this.rm.img_item, this.rm.gameIngameMenuCoord[14], Game_Canvas.CX + 42, Game_Canvas.CY - 2);
                } else {
                    game_Canvas = this.gc;
                    game_Canvas.drawImageCenter(this.rm.img_item, this.rm.gameIngameMenuCoord[14], Game_Canvas.CX + 42, Game_Canvas.CY + 20);
                }
            }
            if (currentTotalLineNum > currentStartLineNum + currentPrintEnableHeight) {
                game_Canvas = this.gc;
                game_Canvas.drawImageCenter(this.rm.img_item, this.rm.gameIngameMenuCoord[15], Game_Canvas.CX + 42, Game_Canvas.CY + 48);
            }
        }
    }
}

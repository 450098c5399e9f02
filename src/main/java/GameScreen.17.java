import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameScreen {
    Game_Canvas gc;
    GameControl gcon;
    ResourceManager rm;

    static int drawItemHeight = 0;

    // Negative key codes are the device's soft and arrow keys; the others are character codes ('0'-'9', '*', '#').
    public void warKeyPressed(int keyCode, boolean isDirect) {

        switch (keyCode) {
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

    public void warKeyReleased(int keyCode) {
        GameControl.nextFieldMove = 8;
    }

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
            GameControl.menuFlag = true;

            break;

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

    public void drawAlert(int corrx, int corry) {

        int temp = GameControl.alertStart + 1;
        if (temp >= 5) {
            temp = 0;
        }

        if (GameControl.alertDrawTime == 1) {
            gcon.checkSoundAndPlay();
        }

        Game_Canvas.g.setClip(0, 0, Game_Canvas.SCRWIDTH, Game_Canvas.SCRHEIGHT);

        switch (GameControl.alertList[temp][0]) {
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
        if (GameControl.alertList[temp][1] != -1) {
            Game_Canvas.g.fillRect(corrx - 56, corry - 16, 112, 32);
            gc.drawBorder(corrx - 60, corry - 20, 120, 40, 4);

            Game_Canvas.g.setClip(0, 0, Game_Canvas.SCRWIDTH, Game_Canvas.SCRHEIGHT);
            Game_Canvas.g.setColor(0xffffff);

        }

        if (GameControl.alertString[GameControl.alertList[temp][0]] != null && GameControl.alertList[temp][1] != -1) {
            Game_Canvas.g.drawString(GameControl.alertString[GameControl.alertList[temp][0]], corrx, corry - 16, 17);
        }

        switch (GameControl.alertList[temp][0]) {
        case 0:
            Game_Canvas.g.drawString(GameControl.itemName[GameControl.alertList[temp][1]], corrx, corry, 17);
            break;

        case 1:

            gc.drawImage(ResourceManager.img_txt5, ResourceManager.menuTextNewCoord[9], corrx, corry);

            gc.drawNumber(GameControl.alertList[temp][2], corrx - 5, corry, 0, 0, 0, false);
            break;

        case 2:

            Game_Canvas.g.drawString(GameControl.questName[GameControl.alertList[temp][1]], corrx, corry + 3, 17);

            break;

        case 3:

            Game_Canvas.g.drawString(GameControl.questName[GameControl.alertList[temp][1]], corrx, corry + 3, 17);

            break;

        case 4:

            Game_Canvas.g.drawString(GameMap.mapName[GameControl.currentFieldMap], corrx, corry - 7, 17);

            break;

        case 7:

            Game_Canvas.g.drawString("HP/MP all resume!!", corrx, corry - 7, 17);
            break;

        case 8:
            Game_Canvas.g.drawString("cannot use", corrx, corry - 7, 17);
            break;

        case 9:
            Game_Canvas.g.drawString("item slot not enough", corrx, corry - 7, 17);
            break;

        case 10:
            Game_Canvas.g.drawString("automatic save", corrx, corry - 7, 17);
            break;

        default:
            break;
        }
    }

    static Image dialogHeadImage = null;
    static Image dialogHeadImageShadowDigran = null;
    static Image dialogHeadImageShadowSlop = null;

    static int currentStartLineNum = 0;
    static int currentTotalLineNum = 0;
    static int currentPrintEnableHeight = 0;
    static int currentPrintEnableRemain = 0;

    static Font myFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    public void clearSetting() {
        currentStartLineNum = 0;
        currentTotalLineNum = 0;
        currentPrintEnableHeight = 0;
        currentPrintEnableRemain = 0;
    }

    public void calculItemText(String tempstring, int tsw, int tsh, int itemSlot, int itemNumber) {
        int itemDetailHeight = tsh;

        calculText(GameControl.itemName[itemNumber], 72, itemDetailHeight);
        if (currentTotalLineNum > 1) {
            itemDetailHeight -= 14;
        }

        if (itemSlot > 0) {
            itemDetailHeight -= 14;
        }

        drawItemHeight = itemDetailHeight;

        calculText(tempstring, tsw, drawItemHeight);

    }

    public void calculText(String tempstring, int tsw, int tsh) {
        int checkFlag = 0;
        currentStartLineNum = 0;
        currentPrintEnableHeight = tsh / (14);
        currentPrintEnableRemain = (tsh % (14)) / 2;

        int tlen = tempstring.length();

        currentTotalLineNum = 0;
        int temp = 0, i = 0;
        checkFlag = 0;
        do {
            checkFlag = 0;

            if (myFont.substringWidth(tempstring, temp, i - (temp)) > tsw) {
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
                currentTotalLineNum++;

                temp = i;

                if (checkFlag == 1) {
                    break;
                }

                while (temp < tlen && (tempstring.charAt(temp) == ' ' || tempstring.charAt(temp) == '|')) {
                    temp++;
                    i++;
                }
            }

            i++;
        } while (true);
    }

    public void drawText(String tempstring, int tsx, int tsy, int tsw, int tsh, int option1, int option2) {

        int tlen = tempstring.length();
        int startIndex = 0;
        int i = 0;
        int checkFlag = 0;

        int drawStartPointX = 0;
        int alignment = 0;
        int drawStartPointY = 0;
        int currentLineStatus = 0, currentPrintStatus = 0;

        drawStartPointX = (((option1 == 0) ? tsx : tsx + (tsw / 2)));
        alignment = (((option1 == 0) ? Graphics.TOP | Graphics.LEFT : Graphics.TOP | Graphics.HCENTER));
        drawStartPointY = ((option2 == 0) ? tsy : tsy + currentPrintEnableRemain);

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
                if (currentLineStatus >= currentStartLineNum) {
                    Game_Canvas.g.drawSubstring(tempstring, startIndex, i - startIndex, drawStartPointX,
                        drawStartPointY + currentPrintStatus * 14, alignment);

                    // A hyphen marks a word broken between two letters.
                    if (i > 0) {
                        char tempChar = tempstring.charAt(i - 1);

                        if (((tempChar >= 'a' && tempChar <= 'z') || (tempChar >= 'A' && tempChar <= 'Z')) && i < tempstring.length()) {
                            tempChar = tempstring.charAt(i);

                            if ((tempChar >= 'a' && tempChar <= 'z') || (tempChar >= 'A' && tempChar <= 'Z')) {
                                Game_Canvas.g.drawString("-",
                                    drawStartPointX + myFont.stringWidth(tempstring.substring(startIndex, i)),
                                    drawStartPointY + currentPrintStatus * 14, alignment);
                            }

                        }
                    }

                    currentPrintStatus++;
                }

                startIndex = i;

                currentLineStatus++;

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

    public int drawTextSimple(String tempstring, int tsx, int tsy, int tsw, int heightBetween, int option,
            boolean blankPassFlag) {

        int tlen = tempstring.length();
        int startIndex = 0;
        int i = 0;
        int checkFlag = 0;

        int drawStartPointX = 0;
        int alignment = 0;

        drawStartPointX = (((option == 0) ? tsx : tsx + (tsw / 2)));
        alignment = (((option == 0) ? Graphics.TOP | Graphics.LEFT : Graphics.TOP | Graphics.HCENTER));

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
                if (i > 0) {
                    Game_Canvas.g.drawSubstring(tempstring, startIndex, i - startIndex, drawStartPointX, tsy,
                        alignment);

                    char tempChar = tempstring.charAt(i - 1);

                    if (((tempChar >= 'a' && tempChar <= 'z') || (tempChar >= 'A' && tempChar <= 'Z')) && i < tempstring.length()) {
                        tempChar = tempstring.charAt(i);

                        if ((tempChar >= 'a' && tempChar <= 'z') || (tempChar >= 'A' && tempChar <= 'Z')) {
                            Game_Canvas.g.drawString("-",
                                drawStartPointX + myFont.stringWidth(tempstring.substring(startIndex, i)) / 2, tsy,
                                alignment);
                        }

                    }

                }

                tsy += (14) + heightBetween;

                startIndex = i;

                if (checkFlag == 1) {
                    break;
                }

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

        return tsy;
    }

}

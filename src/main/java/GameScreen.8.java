import javax.microedition.lcdui.Graphics;

public class GameScreen {

    Game_Canvas gc;
    GameControl gcon;
    ResourceManager rm;

    public void drawSideBar(int totalCount, int currentCount, int oneLineCount, int startCenterX, int startY, int height) {

        int stepTotalCount = 0;
        int currentStatus = 0;
        int currentLineCount = 0;

        stepTotalCount = (totalCount - 1) / oneLineCount;
        currentLineCount = currentCount / oneLineCount;

        // offset of the scroll marker along the bar
        if (stepTotalCount > 0) {
            currentStatus = (height - 4) * currentLineCount / stepTotalCount;
        } else {
            currentStatus = 0;
        }

        gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
        gc.g.setColor(0x5a4e19);
        gc.g.drawLine(startCenterX - 1, startY + 1, startCenterX - 1, startY + height - 4);
        gc.g.drawLine(startCenterX + 1, startY + 1, startCenterX + 1, startY + height - 4);
        gc.g.drawLine(startCenterX, startY, startCenterX, startY);
        gc.g.drawLine(startCenterX, startY + height - 4, startCenterX, startY + height - 3);
        gc.drawImageCenter(rm.img_item, rm.smallCombineCoord[13], startCenterX, startY + currentStatus + 2);
    }

    public void drawItemNew(byte itemUser, int xpos, int ypos, int xcount, int ycount, int ymargin, boolean focusFlag) {

        int symbolXpos = xpos;
        int symbolYpos = ypos;
        int slot = 0;
        int row = 0;
        int column = 0;

        gc.drawBorder(xpos, ypos, 10 + xcount * 18, 20 + ycount * 18 + ymargin, 1);
        gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
        gc.g.setColor(0x000000);
        gc.g.fillRect(xpos + 2, ypos + 2, xcount * 18 + 6, ycount * 18 + 16 + ymargin);

        drawSideBar(gcon.tempSlotLineCount, gcon.menuItemCursor, xcount, xpos + 5 + xcount * 18, ypos + 4, ycount * 18 + 13);

        for (slot = gcon.menuItemStartNum; slot < gcon.tempSlotLineCount; slot++) {

            if (gcon.tempSlot[slot] == -1) {
                continue;
            }

            gc.drawImageCenter(rm.img_item_slot, rm.getImageCoord((focusFlag && (row * xcount + column == gcon.menuItemCursor - gcon.menuItemStartNum))
                    ? 5 : 6, 17, 17), symbolXpos + 12 + column * 18, symbolYpos + 12 + row * 18);

            gc.drawImageCenter(rm.img_item, rm.getImageCoord((gcon.itemImageMatch[gcon.itemSlot[gcon.tempSlot[slot]][0]] % 10), (gcon.itemImageMatch[gcon.itemSlot[gcon.tempSlot[slot]][0]] / 10), 13, 13), symbolXpos + 12 + column * 18, symbolYpos + 12 + row * 18);

            if (gcon.itemSlot[gcon.tempSlot[slot]][1] > 1) {

                gc.drawNumber(gcon.itemSlot[gcon.tempSlot[slot]][1], symbolXpos + 20 + column * 18, symbolYpos + 13 + row * 18, 1, 0, -1, false);
            }

            if (gcon.itemSlot[gcon.tempSlot[slot]][3] != 0 || gcon.itemSlot[gcon.tempSlot[slot]][0] == gcon.unitStatus[itemUser][33] || gcon.itemSlot[gcon.tempSlot[slot]][0] == gcon.unitStatus[itemUser][54]) {

                gc.drawImage(rm.img_txt5, rm.menuTextNewCoord[33], symbolXpos + 14 + column * 18, symbolYpos + 5 + row * 18);
            }

            if (focusFlag) {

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

        for (skill = gcon.menuItemStartNum; skill < gcon.skillUseList[itemUser].length; skill++) {

            gc.drawImageCenter(rm.img_item_slot, rm.getImageCoord((focusFlag && (row * xcount + column == gcon.menuItemCursor - gcon.menuItemStartNum))
                    ? 5 : 6, 17, 17), symbolXpos + 12 + column * 18, symbolYpos + 12 + row * 18);

            if (gcon.skillUseFlag[itemUser][skill] > 0) {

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

    public void drawShopItem(byte itemUser, int xpos, int ypos, int xcount, int ycount, boolean focusFlag) {

        int symbolXpos = xpos;
        int symbolYpos = ypos;
        int slot = 0;
        int row = 0;
        int column = 0;

        gc.drawBorder(xpos, ypos, 10 + xcount * 18, 35 + ycount * 18, 1);

        drawSideBar(gcon.tempSlotLineCount, gcon.menuItemCursor, xcount, xpos + 5 + xcount * 18, ypos + 4, ycount * 18 + 13);

        for (slot = gcon.menuItemStartNum; slot < gcon.tempSlotCount; slot++) {

            if (gcon.tempSlot[slot] == -1) {
                continue;
            }

            gc.drawImageCenter(rm.img_item_slot, rm.getImageCoord((focusFlag && (row * xcount + column == gcon.menuItemCursor - gcon.menuItemStartNum))
                    ? 5 : 6, 17, 17), symbolXpos + 12 + column * 18, symbolYpos + 12 + row * 18);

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

    public void endingCreditKeyPressed(int keyCode) {
        gcon.gameStatus = 127;
    }

    public void ADDIMG1KeyPressed(int keyCode) {
        gcon.gameStatus = 128;
    }

    public void ADDIMG2KeyPressed(int keyCode) {
        gcon.gameStatus = 129;
    }

}

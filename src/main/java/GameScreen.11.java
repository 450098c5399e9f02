public class GameScreen {
    GameControl gcon;

    static boolean drawDetail = false;
    static int drawType = 0;
    static int drawDetailType = 0;
    static int drawNumber = 0;
    static int cuttingPrice = 0;
    static int cuttingMoveDirection = 0;
    static int cuttingCount = 0;

    static int currentStartLineNum = 0;
    static int currentTotalLineNum = 0;
    static int currentPrintEnableHeight = 0;

    public void shopAskKeyPressed(int i) {

        switch (gcon.menuSelectStep) {
        case 0:
            switch (i) {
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
            switch (i) {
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
            gcon.menuItemStartNum = (gcon.menuItemCursor / 10) * 10;
            break;
        case 2:
            switch (i) {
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
                if (drawDetail == false) {
                    if (GameControl.tempSlot[gcon.menuItemCursor] != -1) {
                        gcon.selectedItem = GameControl.tempSlot[gcon.menuItemCursor];
                        cuttingPrice = 1;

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
            switch (i) {
            case -7:
            case 50:
                gcon.menuSelectStep = 1;
                break;
            case 49:
                GameControl.globalValue[0] -= GameControl.itemPrice[GameControl.tempSlot[gcon.menuItemCursor]]
                        * cuttingPrice;
                gcon.getItem(GameControl.tempSlot[gcon.menuItemCursor], cuttingPrice, false, 1);

                gcon.menuSelectStep = 6;
                break;
            default:

            }
            break;

        case 4:
            switch (i) {
            case 49:
                gcon.menuSelectStep = 7;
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
            switch (i) {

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
            switch (i) {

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
            switch (i) {
            case -1:
            case 50:
                cuttingMoveDirection = -1;
                cuttingCount = 0;

                cuttingPrice++;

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
            switch (i) {
            case -1:
            case 50:
                cuttingMoveDirection = -1;
                cuttingCount = 0;

                cuttingPrice++;

                if (cuttingPrice > GameControl.itemSlot[gcon.selectedItem][1]) {
                    cuttingPrice = GameControl.itemSlot[gcon.selectedItem][1];
                }

                break;
            case -2:
            case 56:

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

    public void questAskKeyPressed(int i) {

        switch (i) {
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

}

public class GameScreen {
    Game_Canvas gc;
    GameControl gcon;
    ResourceManager rm;
    static boolean drawDetail;
    static int drawType;
    static int drawDetailType;
    static int drawNumber;
    static boolean okKeyPressed;
    static boolean okKeyPressed2;
    static int currentStartLineNum;
    static int currentTotalLineNum;
    static int currentPrintEnableHeight;
    
    public void ingameMenuKeyPressed_MENU_SKILL_LEARN_DISPLAY(final int keyStatus) {
        switch (GameControl.menuSelectStep) {
            case 0: {
                switch (keyStatus) {
                    case -2:
                    case 56: {
                        GameControl.menuSelectStep = 1;
                        break;
                    }
                    case -4:
                    case 54: {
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
                switch (keyStatus) {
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
                        if (GameControl.unitStatus[GameControl.menuSelectDetailStep][52] >= GameControl.skillData3[GameControl.skillUseList[GameControl.menuSelectDetailStep][GameControl.menuItemSelectedType]][1 + GameControl.skillUseFlag[GameControl.menuSelectDetailStep][GameControl.menuItemSelectedType]]) {
                            GameControl.unitStatus[GameControl.menuSelectDetailStep][52] -= GameControl.skillData3[GameControl.skillUseList[GameControl.menuSelectDetailStep][GameControl.menuItemSelectedType]][1 + GameControl.skillUseFlag[GameControl.menuSelectDetailStep][GameControl.menuItemSelectedType]];
                            final byte[] array = GameControl.skillUseFlag[GameControl.menuSelectDetailStep];
                            final int menuItemSelectedType = GameControl.menuItemSelectedType;
                            ++array[menuItemSelectedType];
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
                switch (keyStatus) {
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
                switch (keyStatus) {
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
                switch (keyStatus) {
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
    
    public void ingameMenuKeyPressed_MENU_SAVE_DISPLAY(final int keyStatus) {
        switch (keyStatus) {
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
    
    public void ingameMenuKeyPressed_MENU_HELP_DISPLAY(final int keyStatus) {
        switch (keyStatus) {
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
    
    public void ingameMenuKeyPressed_MENU_OPTION_SETTING(final int keyStatus) {
        switch (keyStatus) {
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
            case -7: {
                GameControl.menuIndex = 7;
                GameControl.menuSelectStep = 1;
                this.rm.saveOption();
                break;
            }
        }
    }
    
    public void ingameMenuKeyPressed_MENU_OPTION_LIST(final int keyStatus) {
        switch (keyStatus) {
            case -2:
            case 56: {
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
                if (GameScreen.okKeyPressed2) {
                    GameScreen.okKeyPressed2 = false;
                    break;
                }
                if (!GameScreen.okKeyPressed) {
                    switch (GameControl.menuSelectStep) {
                        case 0: {
                            if (GameControl.prevStatus != 12) {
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
                        case 3: {
                            this.rm.freeImage(2);
                            this.gcon.clearCheckEnemyFlag();
                            this.rm.freeEnemy();
                            this.gcon.clearObjectCheckFlag();
                            this.rm.freeObject();
                            this.rm.loadImages(1);
                            if (ResourceManager.loadFlag != 1) {
                                if (ResourceManager.loadFlag != 1) {
                                    if (ResourceManager.loadFlag == 1) {
                                        GameMenu.menuIndex = 1;
                                    }
                                }
                                else {
                                    GameMenu.menuIndex = 1;
                                }
                            }
                            else {
                                GameMenu.menuIndex = 1;
                            }
                            Game_Canvas.gm.setMenuStatus(2);
                            this.gc.setGamePlayStatus((byte)1);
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
}

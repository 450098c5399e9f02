public class GameScreen {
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
                        currentStartLineNum += currentPrintEnableHeight;
                    }
                } else {
                    gcon.menuItemCursor++;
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
        gcon.menuItemStartNum = (byte) ((gcon.menuItemCursor / 3) * 3);
    }

    public void ingameMenuKeyPressed_MENU_TACTICS_DISPLAY(final int keyCode) {
        switch (keyCode) {
            case -7:
                gcon.setGameStatus(GameControl.prevStatus);
                return;
            // 선택
            case -5:
            case 53:
            case 132: {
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

    public void ingameMenuKeyPressed_MENU_EQUIP_DISPLAY(final int keyCode) {
        switch (gcon.menuSelectStep) {
            case 0: {
                switch (keyCode) {
                    case -7: {
                        gcon.setGameStatus(GameControl.prevStatus);
                        break;
                    }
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
                            if (gcon.unitStatus[GameControl.menuSelectDetailStep]
                                    [30 + gcon.menuItemCursor] != -1) {
                                gcon.itemSlot[gcon.unitStatus[GameControl.menuSelectDetailStep]
                                        [30 + gcon.menuItemCursor]][3] = 0;
                                gcon.unitStatus[GameControl.menuSelectDetailStep]
                                        [30 + gcon.menuItemCursor] = -1;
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

    GameControl gcon;

    static boolean drawDetail = false;
    static int drawType = 0;
    static int drawDetailType = 0;
    static int drawNumber = 0;

    static int currentStartLineNum = 0;
    static int currentTotalLineNum = 0;
    static int currentPrintEnableHeight = 0;
}

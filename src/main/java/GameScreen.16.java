public class GameScreen {

  Game_Canvas gc;

  GameControl gcon;
  /**是否绘制详细信息*/
  static boolean drawDetail = false;
  /**绘制详细信息的类型，0-留空，1-技能*/
  static int drawType = 0;
  /**详细信息对应的技能编号*/
  static int drawDetailType = 0;
  /**战斗结果画面中是否已按下确认键*/
  static boolean okKeyPressed = false;
  /**文本开始行*/
  static int currentStartLineNum = 0;
  /**文本总绘制行*/
  static int currentTotalLineNum = 0;
  /** 文本输出行 */
  static int currentPrintEnableHeight = 0;


//================================================================================================
  public void ingameMenuKeyPressed_MENU_SKILL_DISPLAY(int key) {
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

      gcon.menuItemStartNum = (byte) (gcon.menuItemCursor / 10 * 10);
      break;
    }
  }
  //================================================================================================
  public void warResultKeyPressed(int key) {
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
    switch(key) {
      case -5:
      case 53:
      case 132:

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
      case 35:
        gcon.setEvent(14,
                      gcon.dialogStatusPool[gcon.currentDialogStatusPool],
                      11);
        gcon.clearDialogBuffer();
        gcon.setGameStatus(gcon.prevDialogStatus);
        break;
    }
    gc.setBufferFlag(0);
  }
}

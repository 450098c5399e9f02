public class GameScreen {
	GameControl gcon;
	ResourceManager rm;

	static boolean drawDetail = false;	/* item detail view is shown */
	static int drawType = 0; /* 0: item */
	static int drawDetailType = 0; /* item type of the detailed slot */
	static int drawNumber = 0;	/* item slot number */

	static boolean okKeyPressed = false;
	static boolean okKeyPressed2 = false;

	static int currentStartLineNum = 0;
	static int currentTotalLineNum = 0;
	static int currentPrintEnableHeight = 0;

	public void clearIngameMenu(){   gcon.menuSelectStep = 0;   gcon.menuSelectDetailStep = 0;   gcon.menuSelectDetailSwitch = 0;   gcon.menuItemSelectedType = 0;   gcon.menuItemCursor = 0;   gcon.menuItemStartNum = 0;   okKeyPressed = false; okKeyPressed2 = false;   gcon.menuFlag = false; }

	/* prepares the data of the menu page that has just been selected */
	public void checkMenuPre(){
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
		switch(code){
		case 35: // '#': next menu page
			if(gcon.menuFlag) return;
			clearIngameMenu(); // initialize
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
			if (gcon.gameStatus == 10) rm.resumeContinueMusic();
			break;
		}
	}
 	/************* ingame menu button handler *******************/
 	public void ingameMenuKeyPressed_MENU_ITEM_TOTAL_DISPLAY(int code){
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
			if (gcon.temporaryBag != true) break;
			// falls through to the removal confirmation when the temporary bag is open
		case 57: // ask for removing the selected item
			if (!okKeyPressed2 && !okKeyPressed && !drawDetail) {
				if (gcon.tempSlot[gcon.menuItemCursor] != -1) {
					drawDetail = false;
					drawDetailType = gcon.itemSlot[gcon.tempSlot[gcon.menuItemCursor]][0];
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
				gcon.removeItem(gcon.tempSlot[gcon.menuItemCursor], 100);
				okKeyPressed = false;
				gcon.getTempList(-1,-1,(byte)2,false);
				okKeyPressed2 = true;
			}
			return;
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
		case 55:
			if (gcon.temporaryBag == true) break;
			if(gcon.menuFlag){
				gcon.menuIndex = 2;
				gcon.setGameStatus(gcon.prevStatus);
				gcon.menuFlag = false;
			}
			break;
		}
		if (gcon.menuItemCursor < 0) gcon.menuItemCursor = gcon.tempSlotLineCount-1;
		if (gcon.menuItemCursor >= gcon.tempSlotLineCount) gcon.menuItemCursor = 0;	/* reset cursor */
		gcon.menuItemStartNum = (byte)(gcon.menuItemCursor / 20 * 20); /* calculate the start line and changes slot view */
 	}
 }

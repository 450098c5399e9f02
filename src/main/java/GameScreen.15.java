public class GameScreen {
	
	Game_Canvas gc;
	GameControl gcon;

	static boolean drawDetail = false;
	static int drawType = 0;
	static int drawDetailType = 0;
	static int drawNumber = 0;
	
	static int currentStartLineNum = 0;
	static int currentTotalLineNum = 0;
	static int currentPrintEnableHeight = 0;	

	public void ingameMenuKeyPressed_MENU_ITEM_DISPLAY(int key) {
		switch(gcon.menuSelectStep) {
		case 0 :
			switch(key) {
			case -2 :
			case 56 :
			case -5 :
			case 53 :
			case 132 :
				gcon.menuSelectStep = 1;
				break;
				
			case -3 :
			case 52 :
				if(gcon.unitIndexCount[0] > 1) {
					gcon.menuSelectDetailStep--;
					if(gcon.menuSelectDetailStep < 0) gcon.menuSelectDetailStep = (byte)(gcon.unitIndexCount[0]-1);
					// skip units whose status slot 4 is 4, at most one full round
					if(gcon.unitStatus[gcon.menuSelectDetailStep][4] == 4) {
						for(int i = 0; i < gcon.unitIndexCount[0]; i++) {
							gcon.menuSelectDetailStep--;
							if(gcon.menuSelectDetailStep < 0) gcon.menuSelectDetailStep = (byte)(gcon.unitIndexCount[0]-1);
							if(gcon.unitStatus[gcon.menuSelectDetailStep][4] != 4) break;
						}
					}
					
					gcon.menuItemCursor = 0;
					gcon.menuItemStartNum = 0;
					gcon.getTempList(-1, 113, (byte)2, false);
				}
				
				break;
			case -4 :
			case 54 :
				if(gcon.unitIndexCount[0] > 1) {
					gcon.menuSelectDetailStep++;
					if(gcon.menuSelectDetailStep >= gcon.unitIndexCount[0]) gcon.menuSelectDetailStep = 0;
					// skip units whose status slot 4 is 4, at most one full round
					if(gcon.unitStatus[gcon.menuSelectDetailStep][4] == 4) {
						for(int i = 0; i < gcon.unitIndexCount[0]; i++) {
							gcon.menuSelectDetailStep++;
							if(gcon.menuSelectDetailStep >= gcon.unitIndexCount[0]) gcon.menuSelectDetailStep = 0;
							if(gcon.unitStatus[gcon.menuSelectDetailStep][4] != 4) break;
						}
					}
					
					gcon.menuItemCursor = 0;
					gcon.menuItemStartNum = 0;					
					gcon.getTempList(-1, 113, (byte)2, false);
				}
				
				break;
			case 55 :
				gcon.getTempList(-1, -1, (byte)2, false);
				gcon.menuIndex = 11;
				gcon.menuSelectStep = 0;
				break;
				
			case -7 :
				gcon.setGameStatus(gcon.prevStatus);
				break;
			}
			break;
		case 1 :
			switch (key) {
			case -7 :
				if(gcon.menuAlert != 0) {
					gcon.menuAlert = 0;
				} else if(drawDetail) {
					drawDetail = false;
				} else {
					gcon.menuSelectStep = 0;
				}
				return;
			case -1 :
			case 50 :
				if(drawDetail) {
					if(currentStartLineNum > 0) currentStartLineNum--;
				} else {
					gcon.menuItemCursor -= 5;
				}
				break;
			case -2 :
			case 56 :
				if(drawDetail) {
					if(currentTotalLineNum > currentStartLineNum + currentPrintEnableHeight) currentStartLineNum++;
				} else {
					gcon.menuItemCursor += 5;
				}					
				break;
			case -3 :
			case 52 :
				if(!drawDetail) {
					gcon.menuItemCursor--;
				}
				break;
			case -4 :
			case 54 :
				if(!drawDetail) {
					gcon.menuItemCursor++;				
				}
				break;
			
			case -5 :
			case 53 :
			case 132 :
				if(!drawDetail) {
					if (gcon.tempSlot[gcon.menuItemCursor] != -1) {
						if (gcon.itemUsePosition[gcon.itemSlot[gcon.tempSlot[gcon.menuItemCursor]][0]] == 0x10) {
							if (gcon.unitStatus[gcon.menuSelectDetailStep][33] == gcon.itemSlot[gcon.tempSlot[gcon.menuItemCursor]][0]) {
								gcon.unitStatus[gcon.menuSelectDetailStep][33] = 0x00;
							} else if (gcon.unitStatus[gcon.menuSelectDetailStep][54] == gcon.itemSlot[gcon.tempSlot[gcon.menuItemCursor]][0]) {
								gcon.unitStatus[gcon.menuSelectDetailStep][54] = 0x00;
							} else if (gcon.unitStatus[gcon.menuSelectDetailStep][54] == 0x00) {
								gcon.unitStatus[gcon.menuSelectDetailStep][54] = gcon.itemSlot[gcon.tempSlot[gcon.menuItemCursor]][0];
							} else {
								gcon.unitStatus[gcon.menuSelectDetailStep][33] = gcon.itemSlot[gcon.tempSlot[gcon.menuItemCursor]][0];
							}				
						}
					}
				}
				return;
				
			case 55 :
				gcon.getTempList(-1, -1, (byte)2, false);
				gcon.menuIndex = 11;
				gcon.menuSelectStep = 0;				
				break;

			case 51 :
				if(!drawDetail) {
					if (gcon.tempSlot[gcon.menuItemCursor] != -1) {
						drawDetail = true;
						drawType = 0;
						drawDetailType = gcon.itemSlot[gcon.tempSlot[gcon.menuItemCursor]][0];
						drawNumber = gcon.tempSlot[gcon.menuItemCursor];
						gcon.makeDetailString(drawNumber, drawDetailType);
						calculItemText(gcon.itemDetailResult, 85, 56, gcon.itemSocket[drawNumber][0], drawDetailType);
					}
				}			
				return;
				
			case 49 :
				if(!drawDetail) {
					if (gcon.tempSlot[gcon.menuItemCursor] != -1) {
						if (gcon.itemSlot[gcon.tempSlot[gcon.menuItemCursor]][0] == 80) {
							if (GameControl.etcActionFlag) break;
							
							// item 80 cannot be used on these maps
							switch(gcon.currentFieldMap) {
							case 87:
							case 90:
							case 91:
							case 92:
							case 96:
							case 99:
							case 103:
							case 104:
							case 146:
							case 148:
								return;
							default:
								break;
							}
						}
						
						if (gcon.itemUsePosition[gcon.itemSlot[gcon.tempSlot[gcon.menuItemCursor]][0]] != 0x10) break;
						
						gcon.menuSelectStep = 2;
						gcon.menuItemSelectedType = gcon.itemSlot[gcon.tempSlot[gcon.menuItemCursor]][0]; 
					}
				}
				break;
			}
			
			if (gcon.menuItemCursor < 0) gcon.menuItemCursor = gcon.tempSlotLineCount - 1;
			if (gcon.menuItemCursor >= gcon.tempSlotLineCount) gcon.menuItemCursor = 0;
			
			gcon.menuItemStartNum = gcon.menuItemCursor/10*10;
			
			break;
		case 2 : 
			switch (key) {
			case -5: case 53: case 132: 
				gcon.useItem(gcon.tempSlot[gcon.menuItemCursor], gcon.menuSelectDetailStep);

				if (gcon.menuAlert == 0) {
					gcon.menuSelectStep = 3;
				} else {
					gcon.menuSelectStep = 1;
				}
				gcon.getTempList(-1, 113, (byte)2, false);
				break;
			case -7:
				gcon.menuSelectStep = 1;
				break;
			}
			
			break;
			
		case 3 :
			switch (key) {
			case -5: 
			case 53:
			case 132:
				gcon.menuSelectStep = 1;
				break;
			}
			
			break;
		}		
	}
	
}

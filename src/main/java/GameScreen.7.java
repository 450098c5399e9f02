import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameScreen {

	Game_Canvas gc;
	GameControl gcon;
	ResourceManager rm;

	static Image drawOneUnitTemp = null;
	static char[] allCoord;
	static int tempDirection;
	int currentLeaderTarget = -1;

	static int unitDraw[] = null;
	static int unitDrawType = 0;
	static int unitDrawAnimAction = 0;

	public void drawOneUnit(int unitNum, int drawX, int drawY, boolean inMainUiFlag) {
		
		//Var Seal
		int sealCount = 0;
		
		int drawFrame = 0;
		
		unitDraw = gcon.unitStatus[unitNum];
		unitDrawType = unitDraw[3];
		unitDrawAnimAction = unitDraw[13];
		sealCount = gcon.unitByteStatus[unitNum][10];
		
		drawShadow(unitNum,drawX,drawY);
		
		tempDirection = 0;
	    switch(unitDrawAnimAction) {
			case 3:
			case 4:
				break;
			default:
				switch(unitDrawType) {
				case 0:
				case 1:
				case 2:
				case 18:
					if (unitDraw[49] != -1 && (unitDraw[49] != 0 || unitDraw[5] >= 0)) {
						if (unitDraw[49] == 1)
							tempDirection = gcon.getCutDir(unitDraw[2]);
						else if (unitDrawAnimAction == 2)
							if (gcon.unitStatus[unitNum][5] == -1) {
								tempDirection = gcon.getCutDir(unitDraw[2]);
							} else {
								// Face the current target
								tempDirection = gcon.get4Dir(gcon.unitStatus[gcon.unitStatus[unitNum][5]][0] - unitDraw[0],
									gcon.unitStatus[gcon.unitStatus[unitNum][5]][1] - unitDraw[1]);
							}
						else
							tempDirection = gcon.getCutDir(unitDraw[2]);
					} else {
						tempDirection = gcon.getCutDir(unitDraw[2]);
					}
					break;
				default:
					tempDirection = gcon.getMiniDirection(unitDrawAnimAction, unitDraw[2]);
					break;
				}
				break;
			}
		
			switch(unitDrawType) {
				case 18:
					switch(unitDrawAnimAction) {
						case 2:
						case 3:
							drawOneUnitTemp = rm.img_charAnim[unitDrawType][0];
							break;
						default:
							drawOneUnitTemp = rm.img_charAnim[unitDrawType][1];
							break;
					}
					break;
				case 0:
				case 1:
				case 2:
					drawOneUnitTemp = rm.img_charAnim[unitDrawType][0];
					break;
				default:
					switch(unitDrawAnimAction) {
						case 3:
							drawOneUnitTemp = rm.img_charAnim[unitDrawType][0];
							break;
						default:
							drawOneUnitTemp = rm.img_charAnim[unitDrawType][0];
							break;
					}
					break;
	
			}
		   
		    if(inMainUiFlag) {
		    	switch(unitDrawAnimAction) {
		    		case 2:
		    			switch(unitDraw[4]) {
		    				case 2:
		    					switch(unitDrawType) {
		    						case 0:
		    						case 1:
		    						case 2:
		    							drawFrame = 0;
		    							break;
		    						default:
		    							if (unitDraw[15] > 0)
		    								drawFrame = 0;
		    							else
		    								drawFrame = 1;
		    							break;
		    					}
		    				break;
		    				default:
		    					if (gcon.unitByteStatus[unitNum][1] != -1 &&
		    						gcon.skillActionList[gcon.unitByteStatus[unitNum][1]][6] > 0)
		    						drawFrame = 1;
		    					else
		    						drawFrame = 0;
		    					break;
		    			}
		    			break;
		    		case 4:
		    			if(gcon.globalCastingNumber != -1) {
		    				if (gcon.skillActionList[gcon.globalCastingNumber][6] > 0)
		    					drawFrame = 1;
		    				else
		    					drawFrame = 0;
		    			} else if (gcon.unitByteStatus[unitNum][1] != -1 &&
		    				gcon.skillActionList[gcon.unitByteStatus[unitNum][1]][6] <= 2)
		    				drawFrame = 1;
		    			else
		    				drawFrame = 0;
		    			break;
		    		default:
		    			drawFrame = unitDraw[14];
		    			break;
		    	}
		    } else {
		    	drawFrame = (gc.gameTimeCount / 2) % 2;
		    }
		
		int animationCut = gcon.unitAnimData[unitDrawType][unitDrawAnimAction][tempDirection][drawFrame];
		allCoord = gcon.unitCoord[unitDrawType][animationCut];
		
		// Vertical bobbing for hovering units
		int effectOffsetY = 0;
	    
	    switch(unitDrawType) {
		    case 13:
		    	effectOffsetY = ((gc.gameTimeCount / 4) % 2 == 0 ? -1 : -3);
		    	break;
		    case 18:
		    	effectOffsetY = ((gc.gameTimeCount / 4) % 2 == 0 ? -3 : -1);
		    	break;
		    default:
		    	break;
	    }
	    
	    if (gcon.unitPosCoord[unitDrawType].length > 0) {
	        gc.drawImage(drawOneUnitTemp, allCoord, drawX + gcon.unitPosCoord[unitDrawType][animationCut][0],
	                	drawY + 6 + gcon.unitPosCoord[unitDrawType][animationCut][1] + effectOffsetY);
	    } else {
	        gc.drawImage(drawOneUnitTemp, allCoord, drawX - allCoord[2] / 2, drawY + 6 + effectOffsetY - allCoord[3]);
	    }
	    
	    if(unitDraw[4] == 2)
		    drawEffect(unitNum, drawX, drawY, this.tempDirection);
	    
	    if (sealCount > 0) {
	    	
	        int drawPosX = drawX - (sealCount - 1) * 9 / 2;
	        
	        if (gcon.unitByteStatus[unitNum][8] != -1){
	        	gc.drawImageCenter(rm.img_item, rm.smallCombineCoord[11], drawPosX, drawY - allCoord[3] - 5);
	        	drawPosX += 9;
	        }
	        
	        if (gcon.unitByteStatus[unitNum][7] != -1){
	        	gc.drawImageCenter(rm.img_item, rm.smallCombineCoord[10], drawPosX, drawY - allCoord[3] - 5);
	        	drawPosX += 9;
	        }
	        
	        if (gcon.unitByteStatus[unitNum][2] != -1){
	        	gc.drawImageCenter(rm.img_item, rm.smallCombineCoord[9], drawPosX, drawY - allCoord[3] - 5);
	        	drawPosX += 9;
	        }
	        
	        if (gcon.unitByteStatus[unitNum][3] != -1){
	        	gc.drawImageCenter(rm.img_item, rm.smallCombineCoord[8], drawPosX, drawY - allCoord[3] - 5);
	        	drawPosX += 9;
	        }
	        
	        if (gcon.unitByteStatus[unitNum][4] != -1){
	        	gc.drawImageCenter(rm.img_item, rm.smallCombineCoord[20], drawPosX, drawY - allCoord[3] - 5);
	        	drawPosX += 9;
	        }
	        
	        if (gcon.unitByteStatus[unitNum][5] != -1){
	        	gc.drawImageCenter(rm.img_item, rm.smallCombineCoord[19], drawPosX, drawY - allCoord[3] - 5);
	        	drawPosX += 9;
	        }
	    }
	    
	    if(unitDraw[21] > 0){
	    	Graphics g = Game_Canvas.g;
	    	g.setClip(0,0,Game_Canvas.SCRWIDTH,Game_Canvas.SCRHEIGHT);
	    	switch(unitDraw[20]){
	    		case 0:
	    			gc.drawImageCenter(rm.img_item, 
	    					rm.smallCombineCoord[12],
	    					(drawX + ((unitDraw[21] / 2) % 2 == 0 ? -5 : 5)),
	    					(drawY - allCoord[3]/2) + ((unitDraw[21] / 2) % 2 == 0 ? 0 : -6)
	    					);
	    			g.setClip(0,0,Game_Canvas.SCRWIDTH,Game_Canvas.SCRHEIGHT);
	    			g.setColor(0xFF0000);
	    			g.fillRect(
	    					drawX-10, drawY -1 - allCoord[3], 
	    					20 * unitDraw[17] / unitDraw[41], 4
	    					);
	    			g.setColor(0);
	    			g.drawRect(drawX-11, drawY -2 - allCoord[3], 21, 5);
	    			gc.drawNumber(unitDraw[53], drawX-5, drawY + 3 - allCoord[3] + unitDraw[21], 3, 0,0,true);
		    	break;
	    		case 1:
	    			g.setColor(0xFF0000);
	    			gc.drawImageCenter(rm.img_txt6, rm.txt6Coord[10], drawX, (drawY - allCoord[3] + (10)) + unitDraw[21]);
	    		break;
	    		case 2:
	    			g.setColor(0xFF0000);
	    			gc.drawImageCenter(rm.img_txt6, rm.txt6Coord[25], drawX, (drawY - 10 - allCoord[3]) + unitDraw[21]);
	    			gc.drawImageCenter(rm.img_txt6, rm.txt6Coord[26], drawX, (drawY - 1 - allCoord[3]) + unitDraw[21]);
	    		break;
	    		case 3:
	    			gc.drawImageCenter(rm.img_txt6, 
	    					rm.smallCombineCoord[12],
	    					(drawX + ((unitDraw[21] / 2) % 2 == 0 ? -5 : 5)),
	    					(drawY - allCoord[3]/2) + ((unitDraw[21] / 2) % 2 == 0 ? 0 : -6));
	    			g.setClip(0,0,Game_Canvas.SCRWIDTH,Game_Canvas.SCRHEIGHT);
	    			g.setColor(0xFF0000);
	    			g.fillRect(drawX-10, drawY -1 - allCoord[3], 20 * unitDraw[17] / unitDraw[41], 4);
	    			g.setColor(0);
	    			g.drawRect(drawX-11, drawY -2 - allCoord[3], 21, 5);
	    			gc.drawImageCenter(rm.img_txt6, rm.txt6Coord[9], drawX, (drawY - 6 - allCoord[3]) + unitDraw[21]);
	    			gc.drawNumber(unitDraw[53], drawX-5, drawY + 3 - allCoord[3] + unitDraw[21], 3, 0,0,true);
	    		break;
	    	}
	    }
		
		unitDraw = null;
	}

	public void drawShadow(int unit, int positionX, int positionY) {
		int shadowFrame = 0;

		if (gcon.gameStatus == 12 && unit == gcon.unitIndex[0][0])
			shadowFrame = 5;
		else if (currentLeaderTarget == unit) {
			shadowFrame = 4;
		} else if (gcon.gameStatus == 25 && gcon.skillActionList[gcon.globalCastingNumber][1] == unit) {
			shadowFrame = 6;
		} else {
			switch(gcon.unitStatus[unit][3]) {
			case 13:
				shadowFrame = 3;
				break;
			case 18:
				shadowFrame = 7;
				break;
			default:
				shadowFrame = 2;
				break;
			}
		}

		gc.drawImageCenter(rm.img_shadow, rm.smallCombineCoord[shadowFrame], positionX, positionY + 5);
	}
	
	public void drawEffect(int unit , int xPosition ,int yPosition,int mainCharTempDir){
		
		int tempDir = 0;
		int dirEffInt = 0;
		byte checkImg = gcon.effectUseImage[gcon.unitStatus[unit][3]];
		
		if(checkImg == -1)
			return;
		
		switch(checkImg){
			case 0:
					if(gcon.unitStatus[unit][15] >  0)
						return;
					tempDir = mainCharTempDir * 2 + gcon.kaiasSlashFlag;
					dirEffInt = mainCharTempDir * 2 + gcon.kaiasSlashFlag;
				break;
			case 1:
			case 2:
				if(gcon.unitStatus[unit][15] >  1 || gcon.unitStatus[unit][15] < -1)
					return;
				tempDir = 1 - gcon.unitStatus[unit][15];
				dirEffInt = (mainCharTempDir * 3) + tempDir;
				break;
			case 3:
				if(gcon.unitStatus[unit][15] >  0)
					return;
				tempDir = gcon.getMiniDirection(gcon.unitStatus[unit][13], gcon.unitStatus[unit][2]);
				dirEffInt = tempDir;
				break;
			case 4:
			case 6:
				if(gcon.unitStatus[unit][15] >  0)
					return;
				tempDir = gcon.getMiniDirection(gcon.unitStatus[unit][13], gcon.unitStatus[unit][2]);
				if(tempDir == 0 || tempDir > 2)
					return;
					tempDir = dirEffInt = tempDir - 1;
			 break;
			case 5:
				if(gcon.unitStatus[unit][15] >  0)
					return;
				int temp = gcon.getCutDir(gcon.unitStatus[unit][2]);
				switch(temp) {
				  case 0:
					  return;
				  case 1:
					  temp = 0;
					  break;
				  case 2:
				  case 3:
					  temp = 1;
					  break;
				}
				tempDir = dirEffInt = temp;
				break;
			default:
				return;
		}
		
		switch(checkImg){
		  case 1:
		  case 2:
			 break;
		  default:
			 gc.drawImage(rm.img_eff[checkImg], gcon.effCoord[checkImg][tempDir],
					 xPosition + gcon.effectXYPosition[checkImg][dirEffInt][0],
					 yPosition + 6 + gcon.effectXYPosition[checkImg][dirEffInt][1]);
			 break;
		 }
	}
	
	public void drawNpc(int unit, int x, int y) {		
		drawShadow(unit, x - gcon.displayPos[0], y - gcon.displayPos[1]);
		gc.drawImage(rm.img_npc, rm.npcCoord[gcon.unitStatus[unit][3] - 100], x - gcon.displayPos[0] - rm.npcCoord[gcon.unitStatus[unit][3] - 100][2] / 2,
					 y - gcon.displayPos[1] - rm.npcCoord[gcon.unitStatus[unit][3] - 100][3] + 6);
	}
}

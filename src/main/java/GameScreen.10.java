public class GameScreen {
    GameControl gcon;
    ResourceManager rm;

    static boolean drawDetail= false;
    static int drawType= 0;
    static int drawDetailType= 0;
    static int drawNumber= 0;
    static int cuttingPrice= 0;
    static int cuttingMoveDirection= 0;   // -1 : up -2 : down
    static int cuttingCount= 0;

    static boolean okKeyPressed= false;
    static String[] forgeHelpTextDetail=null;

    static int currentStartLineNum= 0;
    static int currentTotalLineNum= 0;
    static int currentPrintEnableHeight= 0;

    public void forgeAskKeyPressed(int keyCode) {
        switch(gcon.menuSelectStep) {
	        case 0:
	            switch (keyCode) {
	                case -5:
	                case 53:
	                case 132: switch(gcon.menuItemCursor) {
	                        case 0: gcon.menuItemCursor= 0;	// Socket Carving
	                                gcon.selectedItem= -1;
	                                gcon.getTempList(-1, 6, (byte)0, false);
	                        		gcon.menuSelectStep= 1;
	                                break;
	                        case 1: gcon.menuItemCursor= 0;	// Gem Cutting
	                                gcon.selectedItem= -1;
	                                cuttingPrice= 10;
	                                gcon.getTempList(-1, 32, (byte)2, false);	// 모든 원석 filtering
	                        		gcon.menuSelectStep= 5;
	                                break;
	                        case 2: gcon.menuItemCursor= 0;	// Gem Combining
	                                gcon.selectedSlotCount= 0;
	                                gcon.getGemList((byte)3, (byte)63, 5);
	                        		gcon.menuSelectStep= 8;
	                                break;
	                        case 3: gcon.menuItemCursor= 0;
	                        	    gcon.menuSelectDetailStep= 0;
	                        		gcon.menuSelectStep= 11;	//help
	                        		break;
	                        }
	                        gcon.menuItemCursor=0;
	                        break;
	                case -7: gcon.setGameStatus(10);
	                        break;
				case -1:
	                case 50: gcon.menuItemCursor--;
                             if (gcon.menuItemCursor < 0) gcon.menuItemCursor= 3;
                        	 break;
                case -2:
	                case 56: gcon.menuItemCursor++;
                             if (gcon.menuItemCursor > 3) gcon.menuItemCursor= 0;
                             break;
                }
	            break;
	        case 1:
	            switch (keyCode) {
	                case -5:
		            case 53:
		            case 132:
			                if (!drawDetail) {
                                if ((gcon.tempSlot[gcon.menuItemCursor] != -1) && (gcon.itemSocket[gcon.tempSlot[gcon.menuItemCursor]][0] > 0)) {
			                        gcon.selectedItem= gcon.tempSlot[gcon.menuItemCursor];
                                    gcon.setItemTotalStat(gcon.selectedItem, gcon.itemSlot[gcon.selectedItem][0], true);

							        gcon.currentSocketNum= gcon.selectedSocket;
                                    okKeyPressed= false;
                                    gcon.menuSelectStep= 2;
                                    gcon.menuItemCursor= 0;
							        gcon.successFlag= false;

                                    switch(gcon.itemUsePosition[gcon.itemSlot[gcon.selectedItem][0]]) {
                                        case 2: gcon.getTempList(-1, 64, (byte)3, false); break;
                                        case 4: gcon.getTempList(-1, 64, (byte)4, false); break;
			                        }
			                    }
			                }
                             break;
	                case -7: if (drawDetail) {
                                drawDetail= false;
                             } else {
                                gcon.menuSelectStep= 0;	// Socket 세공
                        		gcon.menuItemCursor= 0;
                            }
                            break;
	                case 51: if (gcon.tempSlot[gcon.menuItemCursor] != -1) {
                                drawDetail= true;
					            drawType= 0;
                                drawDetailType= gcon.itemSlot[gcon.tempSlot[gcon.menuItemCursor]][0];
                                drawNumber = gcon.tempSlot[gcon.menuItemCursor];
                                gcon.makeDetailString(drawNumber, drawDetailType);
                                calculItemText(gcon.itemDetailResult,85,56, gcon.itemSocketCount[drawDetailType], drawDetailType);
                             }
                    	     break;
                case -1:
	                case 50: gcon.menuItemCursor-= 5;
                             drawDetail= false;
                             break;

                case -3:
	                case 52: gcon.menuItemCursor--;
                             drawDetail= false;
                             break;
                case -2:
	                case 56: gcon.menuItemCursor+= 5;
                             drawDetail= false;
                             break;

                case -4:
	                case 54: gcon.menuItemCursor++;
                             drawDetail= false;
		             break;
                }
	            if (gcon.menuItemCursor < 0) gcon.menuItemCursor= gcon.tempSlotLineCount-1;
	            			if (gcon.menuItemCursor >= gcon.tempSlotLineCount) gcon.menuItemCursor= 0;
	            			gcon.menuItemStartNum= (byte)(gcon.menuItemCursor/10 *10);
	            break;

            case 2:
                switch (keyCode) {
	                case -5:
	                case 53:
	                case 132: if (okKeyPressed) {
							     gcon.menuItemCursor= 0;
							     if (!gcon.successFlag){	// 실패했으면 socket 없애준다.
		                                gcon.itemSocket[gcon.selectedItem][0]--;
		                                if (gcon.itemSocket[gcon.selectedItem][0] < 0) gcon.itemSocket[gcon.selectedItem][0]= 0;
		                                for (int i =1; i<=gcon.itemSocket[gcon.selectedItem][0]; i++) {
		                                    gcon.itemSocket[gcon.selectedItem][i]= -1;
		                                }
		                                // 임시로 현재 상태 저장하자.
		                                rm.savePlayer();
		                                rm.saveData();
		                                rm.saveTotal();
	                                }
                                    gcon.selectedItem= -1;
	                                gcon.getTempList(-1, 6, (byte)0, false);	// 작업 가능한 armor
	                        		gcon.menuSelectStep= 1;
		                            okKeyPressed= false;
                             } else {
                                 	if (gcon.tempSlot[gcon.menuItemCursor]!=-1)gcon.putSocket(gcon.selectedItem, gcon.tempSlot[gcon.menuItemCursor]);
	                        }
	                        break;
                case -7: if (drawDetail) {
                                drawDetail= false;
                                gcon.setItemTotalStat(gcon.selectedItem, gcon.itemSlot[gcon.selectedItem][0], true);
                            } else {

                                if (!okKeyPressed) {
									gcon.menuItemCursor= 0;
	                                gcon.resetSocket(gcon.selectedItem);
								    gcon.selectedItem= -1;
                                    gcon.getTempList(-1, 6, (byte)0, false);	// 작업 가능한 armor
                                    gcon.menuSelectStep= 1;
		                            okKeyPressed= false;
	                            }
                            }
                            break;
                case 49: if (!drawDetail) {
                                if (!okKeyPressed) {
                                    if (gcon.currentSocketNum != gcon.selectedSocket) {
		                                okKeyPressed= true;

                                        // failure chance grows with the index of the first empty socket
                                        int i;
                                        for (i= 1; i<=gcon.itemSocket[gcon.selectedItem][0]; i++) {
                                            if (gcon.itemSocket[gcon.selectedItem][i] == -1) {
                                                i= 30+(i-1)*10;
                                                break;
											}
										}

		                                if (gcon.getRandom(100) > i) {       // success
        		                            gcon.successFlag= true;
									    } else {
                                            gcon.successFlag= false;
                                        }
                                    }
                                }
                            }
                            break;
                case -1:
	                case 50: if (drawDetail) {
                                if (currentStartLineNum > 0) {
                                    currentStartLineNum--;
                                }
                             } else if (!okKeyPressed) {
	                             gcon.menuItemCursor-= 5;
							 }
                             break;
                case -3:
				case 52: if (!okKeyPressed && !drawDetail) gcon.menuItemCursor--;
                             break;
                case -2:
	                case 56: if (drawDetail) {
                                if (currentTotalLineNum > currentStartLineNum+currentPrintEnableHeight) {
                                    currentStartLineNum++;
                                }
                                break;
                             } else if (!okKeyPressed) gcon.menuItemCursor+= 5;
                             break;

                case -4:
	                case 54: if (!okKeyPressed && !drawDetail) gcon.menuItemCursor++;
		             break;

                case 51: if (!okKeyPressed && !drawDetail && gcon.tempSlot[gcon.menuItemCursor] != -1) {
                                drawDetail= true;
					            drawType= 0;
                                drawDetailType= gcon.itemSlot[gcon.tempSlot[gcon.menuItemCursor]][0];
                                drawNumber = gcon.tempSlot[gcon.menuItemCursor];
                                gcon.makeDetailString(drawNumber, drawDetailType);
                                calculItemText(gcon.itemDetailResult,85,56,gcon.itemSocket[drawNumber][0], drawDetailType);
                         }
                         break;
                }
	            if (gcon.menuItemCursor < 0) gcon.menuItemCursor= gcon.tempSlotLineCount-1;
	            			if (gcon.menuItemCursor >= gcon.tempSlotLineCount) gcon.menuItemCursor= 0;
	            			gcon.menuItemStartNum= (byte)(gcon.menuItemCursor/10 *10);

                break;

			case 5: switch (keyCode) {
                	case -1:
	                case 50: cuttingMoveDirection= -1;
                             cuttingCount= 0;

                             // 가격 추가
                             if (gcon.globalValue[0] >= (cuttingPrice+10)) {
                                 cuttingPrice+= 10;
                             }
							 // 최대치를 초과하면 원상 복귀
                             if (cuttingPrice > 3000) cuttingPrice= 3000;
	                         break;
	                case -2:
	                case 56: cuttingMoveDirection= -2;
                             cuttingCount= 0;

                             // 가격 감소
                             cuttingPrice-= 10;
                             if (cuttingPrice < 10) cuttingPrice= 10;
		             break;
                case -7: gcon.menuSelectStep= 0;
	                	   gcon.menuItemCursor= 1;
	                	   break;
	                case -5:
	                case 53:
	                case 132: if (gcon.tempSlot[0] != -1) {	// 원석의 갯수가 부족하다. 장사 끝냄
							    if (gcon.globalValue[0] >= 10) {	// 최소로 사려해도 gold가 모자르다.
	                    			gcon.selectedItem= gcon.makeGem();
	                        		gcon.menuSelectStep=7;
		                            break;
	            	            }
	                	   }
	                	   gcon.menuSelectStep= 0;
	                	   gcon.menuItemCursor= 1;
                }
                break;

            case 7:
            	switch (keyCode) {
	            	case 49:
	            	case 53:
                	case 132: gcon.menuItemCursor= 0;
                        	     gcon.selectedItem= -1;
    	                         gcon.getTempList(-1, 32, (byte)2, false);	// 모든 원석 filtering
        	          		     gcon.menuSelectStep= 5;
                                 if (cuttingPrice >(gcon.globalValue[0]/10*10)) cuttingPrice= (gcon.globalValue[0]/10*10);
                		         break;
                	case -5: gcon.menuItemCursor= 0;
                        	     gcon.selectedItem= -1;
            	                 gcon.getTempList(-1, 32, (byte)2, false);	// 모든 원석 filtering
        	               		 gcon.menuSelectStep= 5;
                                 if (cuttingPrice >(gcon.globalValue[0]/10*10)) cuttingPrice= (gcon.globalValue[0]/10*10);
        		                 break;
                	case -7: gcon.menuItemCursor= 0;
                        	     gcon.selectedItem= -1;
            	                 gcon.getTempList(-1, 32, (byte)2, false);	// 모든 원석 filtering
        	        	         gcon.menuSelectStep= 5;
                                 if (cuttingPrice >(gcon.globalValue[0]/10*10)) cuttingPrice= (gcon.globalValue[0]/10*10);
        		                 break;
				}
                break;

            case 8:
                switch (keyCode) {
	                case -5:
	                case 53:
	                case 132: if (gcon.tempSlot[gcon.menuItemCursor] != -1) {
                                gcon.selectedSlotCount= 0;
                        		while (gcon.selectedSlotCount < 5) {
                                    gcon.selectedSlot[gcon.selectedSlotCount]= gcon.itemSlot[gcon.tempSlot[gcon.menuItemCursor]][0];
                                    gcon.removeItem(gcon.tempSlot[gcon.menuItemCursor], 1);
                                	gcon.selectedSlotCount++;
                                }
                                gcon.getGemList((byte)3, (byte)63, 5);
                                okKeyPressed= true;
                             }
	                        break;
                case -7: if (drawDetail) {
                                drawDetail= false;
                        } else if (gcon.selectedSlotCount > 0) {
                                gcon.restoreGems();
	                            okKeyPressed= false;
                        } else {
                            gcon.menuSelectStep= 0;	// 보석 합성
                            gcon.menuItemCursor= 2;
                        }
		        break;
                case 50: if (okKeyPressed) {
					             gcon.restoreGems();
    	                		 okKeyPressed= false;
                        	     break;
                        	 }
                         // falls through to cursor movement
                case -1: if (!okKeyPressed && !drawDetail) {
		                   	    gcon.menuItemCursor-= 5;
							    drawDetail= false;
							 }
                         break;

                case -4:
	                case 54: if (!okKeyPressed && !drawDetail) gcon.menuItemCursor++;
		             break;
		        case -3:
			    case 52: if (!okKeyPressed && !drawDetail) gcon.menuItemCursor--;
				    break;
                case -2:
				case 56: if (!okKeyPressed && !drawDetail) gcon.menuItemCursor+= 5;
                         break;
	                case 49: if (okKeyPressed) {
                        		 if (gcon.getRandom(100) < 70) {
	                        		 gcon.successFlag= true;
    	                    		 gcon.selectedItem= gcon.combineGems();
	                        	 } else {	// 실패
		                             gcon.successFlag= false;
                                     gcon.selectedItem= -1;

		                             // 실패 상태 저장
        		                	 rm.savePlayer();
                		             rm.saveData();
                        		     rm.saveTotal();
		                		 }
		                		 gcon.menuSelectStep= 10;
						         okKeyPressed= false;
                    	     }
                    	     break;

                case 51: if (gcon.tempSlot[gcon.menuItemCursor] != -1) {
                                    drawDetail= true;
					                drawType= 0;
                                    drawDetailType= gcon.itemSlot[gcon.tempSlot[gcon.menuItemCursor]][0];
                                    drawNumber = gcon.tempSlot[gcon.menuItemCursor];
                         }
                         break;
                }
	            if (gcon.menuItemCursor < 0) gcon.menuItemCursor= gcon.tempSlotLineCount-1;
	            			if (gcon.menuItemCursor >= gcon.tempSlotLineCount) gcon.menuItemCursor= 0;
	            			gcon.menuItemStartNum= (byte)(gcon.menuItemCursor/10 *10);
                break;

            case 10:
                switch (keyCode) {
                	case -7:
	                case 49:
					case -5:
	                case 53:
	                case 132:
                        gcon.menuItemCursor= 0;
		                gcon.selectedItem= -1;
		                gcon.selectedSlotCount= 0;
		                gcon.getGemList((byte)3, (byte)63, 5);	// 합성 Slot filtering
        			    gcon.menuSelectStep= 8;
                        break;
                }
                break;

            case 11:
                switch (keyCode) {
                case -5:
                case 53:
                case 132: gcon.menuSelectDetailStep= (byte)(gcon.menuItemCursor+1);
                        	calculText(forgeHelpTextDetail[gcon.menuSelectDetailStep-1], 80, 105);
                        	break;

                case -7: if (gcon.menuSelectDetailStep == 0) {
                            	gcon.menuSelectStep= 0;
                        		gcon.menuItemCursor= 3;
                        } else {
                            	gcon.menuItemCursor= (byte)(gcon.menuSelectDetailStep-1);
		                        gcon.menuSelectDetailStep= 0;
                        }
                		break;

                case -1:
                case 50: if (gcon.menuSelectDetailStep == 0) {
                		 		gcon.menuItemCursor--;
                     			if (gcon.menuItemCursor < 0) gcon.menuItemCursor= 3;
                        } else {
                                if (currentStartLineNum > 0) {
                                    currentStartLineNum-= currentPrintEnableHeight;
                                }
                        }
            	    	break;
                case -2:
				case 56: if (gcon.menuSelectDetailStep == 0) {
                        		gcon.menuItemCursor++;
                     			if (gcon.menuItemCursor>= 4) gcon.menuItemCursor= 0;
                        } else {
                                if (currentTotalLineNum > currentStartLineNum+currentPrintEnableHeight) {
                                    currentStartLineNum+= currentPrintEnableHeight;
                                }
                        }

                    	break;
                }
                break;
        }
    }
}

public class GameScreen{
	Game_Canvas gc;
	GameControl gcon;
	ResourceManager rm;

	public void FINALKeyPressed(int keyCode){
		
		gc.gm.setMenuStatus(1);
		// 리소스 매니저에 스테이트를 나타내는 멤버함수
		rm.freeImage(2);

		gcon.clearCheckEnemyFlag();
		rm.freeEnemy();
		
		gcon.clearObjectCheckFlag();
		rm.freeObject();
		
		rm.loadImages(1);
		
		gc.setGamePlayStatus((byte)1);
	}
	
	
	static boolean drawDetail = false;
	static int drawType = 0;
	static int drawDetailType = 0;
	static int drawNumber = 0;
	static int cuttingMoveDirection = 0;
	static boolean okKeyPressed = false;
	
	public void minimapKeyPressed(int keyCode){
		switch(keyCode){

		case -7:
		case '#':
			gcon.setGameStatus(10);
			break;
		}
	}
	
	public void slotKeyPressed(int keyCode){
		switch(GameControl.menuSelectStep){
		case 0: // 슬롯
			switch(keyCode){
	
			case -7:
				if( drawDetail ){
					drawDetail = false;
					break;
				}
				if( okKeyPressed == false ){
					gcon.setGameStatus(10);
					break;
				}
				okKeyPressed = false;
				break;

			case -5:
			case 53:
			case 132:
				if( drawDetail == false && okKeyPressed == false ){
					if(GameControl.tempSlot[GameControl.menuItemCursor] != -1){
						GameControl.selectedItem = GameControl.tempSlot[GameControl.menuItemCursor];
						okKeyPressed = true;
					}
				}
				break;

			case -4:
			case 54:
				if(drawDetail == false)
					GameControl.menuItemCursor++;
	
				break;

			case -3:
			case 52:
				if(drawDetail == false)
					GameControl.menuItemCursor--;
	
				break;
				
			case -2:
			case 56:
				if(drawDetail == true){
					if(currentTotalLineNum > currentStartLineNum + currentPrintEnableHeight)
						currentStartLineNum++;
					break;
				}
				GameControl.menuItemCursor += 5;
				
				break;

			case '2':
				if(drawDetail == false && okKeyPressed){
					okKeyPressed = false;
					break;
				}
				// 확인 상태가 아니면 위쪽 이동과 같이 처리
			case -1:
				if(drawDetail == true){
					if(currentStartLineNum > 0)
						currentStartLineNum--;
				}else{
					GameControl.menuItemCursor -= 5;
				}
				break;

			case '1':
				if(okKeyPressed){
					gcon.makeSocket(GameControl.selectedItem);
					GameControl.menuSelectStep = 1;
					okKeyPressed = false;
				}
				break;
				
			case '3':
				if(GameControl.tempSlot[GameControl.menuItemCursor] != -1){
					drawDetail = true;
					drawType = 0;
					drawDetailType = GameControl.itemSlot[GameControl.tempSlot[GameControl.menuItemCursor]][0];
					drawNumber = GameControl.tempSlot[GameControl.menuItemCursor];
					gcon.makeDetailString(drawNumber, drawDetailType);
					calculItemText(GameControl.itemDetailResult, 85, 56, GameControl.itemSocketCount[drawDetailType], drawDetailType);
				}
				break;
			}
			
			if( GameControl.menuItemCursor < 0 ){
				GameControl.menuItemCursor = GameControl.tempSlotLineCount - 1;
			}

			if( GameControl.menuItemCursor >= GameControl.tempSlotLineCount ){
				GameControl.menuItemCursor = 0;
			}
			GameControl.menuItemStartNum = (byte)(GameControl.menuItemCursor / 20 * 20);
			
			
			break;
			
		case 1:
			switch(keyCode){
	
			case -7:
			case -5:
			case 53:
			case 132:
				gcon.setGameStatus(10);
				return;
			}
			return;
		
		case 2:
			switch(keyCode){
	
			case -7:
			case -5:
			case 53:
			case 132:
				gcon.setGameStatus(10);
				return;
			}
			return;
		}
	}

	public void gateKeyPressed(int keyCode){
		switch(keyCode){

		case '1':
			gcon.setEvent(10, 79, 30);
			gcon.setGameStatus(10);
			break; 
		case '2':
			gcon.setEvent(10, 79, 31);
			gcon.setGameStatus(10);
			break; 
		}
	}
	
	public void forgeKeyReleased(int keyCode){
		cuttingMoveDirection = 0;
	}
	static int currentStartLineNum = 0;
	static int currentTotalLineNum = 0, currentPrintEnableHeight = 0;
	
	public void portalKeyPressed(int keyCode){

		switch(keyCode){

		case -7:
			if( okKeyPressed == false){
				gcon.setGameStatus(10);
			}
			break;

		case -5:
		case 53:
		case 132:
			if( okKeyPressed == false){
				if(GameControl.eventValue[GameControl.menuItemCursor + 3 + 203] == 1 ){ // 열린 포탈
					if( GameControl.currentFieldMap != GameControl.portalTargetList[GameControl.menuItemCursor][0]){ // 다른 맵
						okKeyPressed = true ;
					}
				}
			}
			break;

		case -2:
		case 56:
			if( okKeyPressed == false){
				GameControl.menuItemCursor++;
				if( GameControl.menuItemCursor > 2 ){
					GameControl.menuItemCursor = 0;
				}
			}
			break;

		case -1:
		case 50:
			if( okKeyPressed == false){
				GameControl.menuItemCursor--;
				if( GameControl.menuItemCursor < 0 ){
					GameControl.menuItemCursor = 2;
				}
				break;
			}
			okKeyPressed = false;
			break;

		case 49:
			if( okKeyPressed == true){
				GameControl.nextFieldMap = GameControl.portalTargetList[GameControl.menuItemCursor][0];
				GameControl.nextPortalNum = -1;
				GameControl.unitStatus[GameControl.unitIndex[0][0]][0] = gcon.cOtP(GameControl.portalTargetList[GameControl.menuItemCursor][1]);
				GameControl.unitStatus[GameControl.unitIndex[0][0]][1] = gcon.cOtP(GameControl.portalTargetList[GameControl.menuItemCursor][2]);
				gcon.setGameStatus(15);
				okKeyPressed = false;
			}
			break;
		}

	}
	
	public void alertKeyPressed(int keyCode){
		switch(keyCode){
				case -7:
				case -5:
				case 53:
				case 132:
				if(GameControl.alertDrawTime >= 3){
					GameControl.alertDrawTime = 10;
					if( gcon.checkAlertTime() )
						gcon.setGameStatus(GameControl.prevStatus);
				}
				break;
		}
		
	}
	
	
	public void quizKeyPressed(int keyCode){
		switch(keyCode){

		case '1':
			gcon.setEvent(10, 77, 30);
			gcon.setGameStatus(10);
			break; 
		case '2':
			gcon.setEvent(10, 77, 31);
			gcon.setGameStatus(10);
			break; 
		}
	}

	
	public void gameoverKeyPressed(int keyCode){
		switch(keyCode){
		case -5:
		case 53:
		case 132:
			
			gc.gm.setMenuStatus(1);
			// 리소스 매니저에 스테이트를 나타내는 멤버함수
			rm.freeImage(2);

			gcon.clearCheckEnemyFlag();
			rm.freeEnemy();
			
			gcon.clearObjectCheckFlag();
			rm.freeObject();
			
			rm.loadImages(1);
			
			gc.setGamePlayStatus((byte)1);
			break;		
		}
	}
	
}

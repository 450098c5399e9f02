import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

// This file shows part of the GameScreen class: the war and field load screens,
// map drawing, and the drawing of units, objects and arrows at the screen edges.
// Members used here but declared elsewhere in the class:
//   public void drawBufferMapObject()
//   public void drawLoad()
//   public void drawStatus()
//   public void drawOneUnit(int unitNum, int xScreenPos, int yScreenPos, boolean actionFlag)
//   public void drawNpc(int unitNum, int xPosition, int yPosition)

public class GameScreen { // 게임 화면을 그려주는 메소드 클래스
	// ===================== 객체 선언 ======================
	Game_Canvas gc;
	GameControl gcon;
	ResourceManager rm;

	// ===================== 맵 변수 ======================
	static byte[][][] tempMapBoard; // 현재 그리려고 하는 맵 (전장 혹은 필드)
	static Image drawOneUnitTemp = null;
	static char[] allCoord;

	// ===================== 지휘 변수 ======================
	int currentLeaderNum = 0; // 현재 부대장 병사번호
	int currentLeaderTarget = -1; // 현재 부대장 타겟

	// =================== 대장간 도움말 텍스트 ====================
	static final String[] forgeHelpText = // 도움말 항목 제목
	{ ("What mean about rocess?"), ("Ore process"), ("Upgrade"),
			("Jewel's trait") };
	static String[] forgeHelpTextDetail = null;

	// =================== 오브젝트 그리기 관련 ====================
	static boolean objFieldLoadFlag = false; // true면 오브젝트 레이어도 그린다

	static int drawMapHeight = 0;

	// =================== 화면 전쟁 로딩 그리기 ====================
	public void drawWarLoadShot() {
		int yy = 0;

		drawBufferMapObject();
		drawStatus();
		Game_Canvas.g.setClip(0, 0, Game_Canvas.SCRWIDTH, Game_Canvas.SCRHEIGHT);
		Game_Canvas.g.setColor(0xFFFFFF);
		switch (GameControl.menuItemCursor) {
		case 0:
			yy = (Game_Canvas.CY - 2);
			Game_Canvas.g.fillRect(0, yy, Game_Canvas.CX / 2, 4);
			break;
		case 1:
			yy = (Game_Canvas.CY - 2);
			Game_Canvas.g.fillRect(0, yy, Game_Canvas.SCRWIDTH, 4);
			break;
		case 2:
			yy = (Game_Canvas.CY - 2);
			Game_Canvas.g.fillRect(0, yy, Game_Canvas.SCRWIDTH, 4);
			gc.drawImageCenter(
					ResourceManager.img_txt5,
					ResourceManager.menuTextNewCoord[53],
					-28, Game_Canvas.CY);
			break;
		case 3:
			int tx_1 = Game_Canvas.SCRWIDTH - Game_Canvas.CX / 2;
			int tt_1 = Game_Canvas.CY - 2;
			Game_Canvas.g.fillRect(tx_1, tt_1, Game_Canvas.CX / 2, 4);
			gc.drawImageCenter(
					ResourceManager.img_txt5,
					ResourceManager.menuTextNewCoord[53],
					Game_Canvas.CX + 15, Game_Canvas.CY);
			break;
		case 4:
		case 5:
		case 6:
		case 7:
			gc.drawImageCenter(
					ResourceManager.img_txt5,
					ResourceManager.menuTextNewCoord[53],
					Game_Canvas.CX, Game_Canvas.CY);
			break;
		case 8:
			gc.drawImageCenter(
					ResourceManager.img_txt5,
					ResourceManager.menuTextNewCoord[53],
					Game_Canvas.CX + Game_Canvas.CX / 2,
					Game_Canvas.CY);
			break;
		}
	}

	// =================== 필드 로딩 그리기 ====================
	public void drawFieldLoadShot() { // 필드 로딩하기
		gc.fillScreen(0);
		drawLoad();
	}

	// =================== 버퍼 그리기 ====================
	public void drawMapBuffer(int mapType) { // 버퍼를 그린다.
		// ===================================
		// 백버퍼로 전환해서 그리기
		// ===================================
		if (ResourceManager.bufferFlag) {
			if (Game_Canvas.bufferRemakeFlag == 0)
				gc.changeGraphics((byte) 1);
		}

		if (ResourceManager.bufferFlag) { // 맵을 그린다.
			if (Game_Canvas.bufferRemakeFlag != 0) {
				if (Game_Canvas.bufferRemakeFlag == 2) {
					drawMap(mapType);
				}
			} else {
				drawMap(mapType);
			}
		} else {
			drawMap(mapType);
		}

		if (ResourceManager.bufferFlag) { // 화면 그래픽으로 되돌린다.
			if (Game_Canvas.bufferRemakeFlag == 0)
				gc.changeGraphics((byte) 0);
		}
		if (ResourceManager.bufferFlag) {
			if ((Game_Canvas.bufferRemakeFlag == 0) // 백버퍼를 화면에 그린다.
					|| (Game_Canvas.bufferRemakeFlag == 1)) {
				gc.drawImage(ResourceManager.img_backBuffer, 0, 0);
			}
		}
	}

	// =================== 화면표시 관련 변수 먼저 설정 ====================
	static int xstart, ystart, xend, yend, plusX, plusY; // 화면에 그려질 타일 범위와
															// 시작 픽셀 오프셋

	public void setDrawLimit() {
		// ************************************************************************************
		// 관련 변수 좀 먼저 만들고
		// ************************************************************************************
		xstart = GameControl.displayPos[0] / 18; // 실제 맵이 전체 맵 안에서 그려지기
													// 시작하는 좌표
		xend = ((GameControl.displayPos[0] + Game_Canvas.SCRWIDTH) / 18) + 1; // 실제
																				// 맵이
																				// 전체
																				// 맵
																				// 안에서
																				// 그려지기
																				// 끝나는
																				// 좌표
		plusX = -(GameControl.displayPos[0] % 18);
		ystart = GameControl.displayPos[1] / 18; // 실제 맵이 전체 맵 안에서 그려지기
													// 시작하는 좌표
		yend = ((GameControl.displayPos[1] + Game_Canvas.SCRHEIGHT) / 18) + 1; // 실제
																				// 맵이
																				// 전체
																				// 맵
																				// 안에서
																				// 그려지기
																				// 끝나는
																				// 좌표
		plusY = -(GameControl.displayPos[1] % 18);
	}

	// =================== 맵만 따로 그리기 =====================
	public void drawMap(int mapType) { // 맵을 그린다.
		int x, y, xDrawPoint, yDrawPoint;

		if (mapType == 10) {
			tempMapBoard = Game_Canvas.fieldMap.mapBoard;
		} else {
			tempMapBoard = Game_Canvas.warMap.mapBoard;
		}


		xDrawPoint = plusX;
		for (x = xstart; xDrawPoint < Game_Canvas.SCRWIDTH; x++) {
			yDrawPoint = plusY;
			for (y = ystart; yDrawPoint < Game_Canvas.SCRHEIGHT - 16; y++) {
				Game_Canvas.g.setClip(xDrawPoint, yDrawPoint, 18, 18);
				Game_Canvas.g
						.drawImage(
								ResourceManager.newBaseMapTile,
								xDrawPoint
										- 18
										* (tempMapBoard[0][x][y] % 10),
								yDrawPoint
										- 18
										* (tempMapBoard[0][x][y] / 10),
								20);

				yDrawPoint += 18;
			}
			xDrawPoint += 18;
		}
	}

	// =================== 유닛이나 오브젝트 그릴 때 4방향 그림 그려주기 =============
	public void drawEtcUnit() { // 스크린 밖의 유닛 방향 표시를 그리는 메소드
		int drawDirection = 0;
		int xp = 0, yp = 0, team;
		int unitNum;

		// 현재 화면 밖에 있는지 없는지 체크한다.
		for (team = 0; team < 2; team++) { // 두 팀
			for (int i = 0; i < GameControl.unitIndexCount[team]; i++) { // 유닛카운트
				unitNum = GameControl.unitIndex[team][i];
				xp = gcon.cPtO(GameControl.unitStatus[unitNum][0]);
				yp = gcon.cPtO(GameControl.unitStatus[unitNum][1]);
				drawDirection = -1;
				if ((xp) < xstart) { // 왼쪽이면
					drawDirection = 3;
					xp = 0;
					if ((yp) < ystart) { // Y도 밖에 있을때 왼쪽 위
						yp = 24;
					} else if ((yp) > yend) { // X밖에 있고 Y는 아래쪽에
						yp = Game_Canvas.SCRHEIGHT - 28;
					} else { // X만 밖에 있음
						yp = GameControl.unitStatus[unitNum][1]
								- GameControl.displayPos[1];
					}
				} else if ((xp) > xend) { // 화면 오른쪽으로..
					drawDirection = 1;
					xp = Game_Canvas.SCRWIDTH - 9;
					if ((yp) < ystart) { // Y도 밖에 있을때 오른쪽 위
						yp = 24;
					} else if ((yp) > yend) { // X밖에 있고 Y는 아래쪽에
						yp = Game_Canvas.SCRHEIGHT - 28;
					} else { // X만 밖에 있음
						yp = GameControl.unitStatus[unitNum][1]
								- GameControl.displayPos[1];
					}
				} else if ((yp) < ystart) {// 위쪽
					drawDirection = 0;
					yp = 20;
					xp = GameControl.unitStatus[unitNum][0]
							- GameControl.displayPos[0];
				} else if (yp > yend) {// 아래쪽
					drawDirection = 2;
					yp = Game_Canvas.SCRHEIGHT - 28;
					xp = GameControl.unitStatus[unitNum][0]
							- GameControl.displayPos[0];
				}
				if (drawDirection != -1) { // 어디라도 화면 밖에 있으면 일단 그린다.
					Image tempImg = ResourceManager.img_txt6;
					gc.drawImage(tempImg,
							ResourceManager.txt6Coord[drawDirection
									+ ((team == 0) ? 4 : 0)], xp, yp);
				}
			}
		}
	}

	// =================== 맵 모든 오브젝트 그리기 =====================
	static int[] unitDraw = null;
	static int unitDrawType = 0;
	static int unitDrawAnimAction = 0;

	public void drawAllObject(int mapType) { // 일정 영역내 모든 오브젝트를 다 그린다.
		int x, y, xDrawPoint;
		int CURRENT_BLOCK_HEIGHT;

		currentLeaderNum = GameControl.unitIndex[0][0];
		currentLeaderTarget = GameControl.unitStatus[currentLeaderNum][5]; // 부대장
																			// 타겟

		if (mapType == 10) {
			tempMapBoard = Game_Canvas.fieldMap.mapBoard;
			CURRENT_BLOCK_HEIGHT = Game_Canvas.fieldMap.CURRENT_BLOCK_HEIGHT;
		} else {
			tempMapBoard = Game_Canvas.warMap.mapBoard;
			CURRENT_BLOCK_HEIGHT = Game_Canvas.warMap.CURRENT_BLOCK_HEIGHT;
		}

		int yDrawPoint = plusY;
		for (y = ystart; yDrawPoint < drawMapHeight && y < CURRENT_BLOCK_HEIGHT; y++) {

			xDrawPoint = plusX;
			for (x = xstart; xDrawPoint < Game_Canvas.SCRWIDTH; x++) {

				if (objFieldLoadFlag && (tempMapBoard[1][x][y] != -1)) { // 오브젝트라면
					switch ((int) tempMapBoard[1][x][y]) {
					case 48:
					case 57: // 여러 칸짜리 오브젝트: 왼쪽 위 기준 칸을 찾아 그린다
						int XX2 = x;
						int YY = y, i;

						while (tempMapBoard[1][XX2 - 1][YY] != (byte) -1) {
							XX2--;
						}
						while (tempMapBoard[1][XX2][YY - 1] != (byte) -1) {
							YY--;
						}
						i = Game_Canvas.gcon
								.getObjectImageTypeNum(tempMapBoard[1][XX2][YY]);
						if (i != -1) {
							if (ResourceManager.img_object[i] != null) {
								Game_Canvas.g.setClip(0, 0,
										Game_Canvas.SCRWIDTH,
										Game_Canvas.SCRHEIGHT);

								Image tempImg = ResourceManager.img_object[i];
								Game_Canvas.g
										.drawImage(
												tempImg,
												gcon.cOtP(XX2) - 9,
												gcon.cOtP(YY)
														- 9
														- ResourceManager.img_object[i]
																.getHeight() + 17,
												20);
							}
						}
						break;
					default: // 일반 오브젝트들
						int drawObjectFlag2 = Game_Canvas.gcon
								.getObjectImageTypeNum(tempMapBoard[1][x][y]);
						if (drawObjectFlag2 != -1) {
							if (ResourceManager.img_object[drawObjectFlag2] != null) {
								Game_Canvas.g.setClip(0, 0,
										Game_Canvas.SCRWIDTH,
										Game_Canvas.SCRHEIGHT);

								int newImageDrawPointY = 0;

								newImageDrawPointY = yDrawPoint
										- (ResourceManager.img_object[drawObjectFlag2]
												.getHeight() - 17);

								Image tempImg = ResourceManager.img_object[drawObjectFlag2];
								Game_Canvas.g
										.drawImage(
												tempImg,
												xDrawPoint,
												newImageDrawPointY,
												20);

								// x, y로 이미지 뿌리는거
								if (tempMapBoard[1][x][y] == 37) {
									// ************************************************************************************
									// 오브젝트 37 위에 윗칸의 유닛을 다시 그리기
									// ************************************************************************************
									if (tempMapBoard[2][x][y - 1] != -1) { // 바로
																			// 윗칸
																			// 유닛
										if (GameControl.unitStatus[tempMapBoard[2][x][y - 1]][1]
												- GameControl.displayPos[1] < ((Canvas) gc)
												.getHeight()) {
											drawOneUnit(
													tempMapBoard[2][x][y - 1],
													GameControl.unitStatus[(tempMapBoard[2][x][y - 1])][0]
															- GameControl.displayPos[0],
													GameControl.unitStatus[(tempMapBoard[2][x][y - 1])][1]
															- GameControl.displayPos[1],
													true);
										}
									}
									if (tempMapBoard[2][x + 1][y - 1] != -1) { // 오른쪽
																				// 윗칸
																				// 유닛
										if (GameControl.unitStatus[tempMapBoard[2][x + 1][y - 1]][1]
												- GameControl.displayPos[1] < ((Canvas) gc)
												.getHeight()) {
											drawOneUnit(
													tempMapBoard[2][x + 1][y - 1],
													GameControl.unitStatus[(tempMapBoard[2][x + 1][y - 1])][0]
															- GameControl.displayPos[0],
													GameControl.unitStatus[(tempMapBoard[2][x + 1][y - 1])][1]
															- GameControl.displayPos[1],
													true);
										}
									}
								}
							}
						}
						break;
					}
				}
				// ===============================================================
				// //
				// 유닛과 NPC를 그린다.
				// ===============================================================
				// //
				if (tempMapBoard[2][x][y] != -1) {
					int unitNum = tempMapBoard[2][x][y];
					if (GameControl.unitStatus[unitNum][3] >= 100) { // NPC이면
						drawNpc(
								unitNum,
								GameControl.unitStatus[unitNum][0],
								GameControl.unitStatus[unitNum][1]);
					} else { // 일반 이면
						try {
							if (GameControl.unitStatus[unitNum][1]
									- GameControl.displayPos[1] < ((Canvas) gc)
									.getHeight() + 16) {
								drawOneUnit(
										unitNum,
										GameControl.unitStatus[unitNum][0]
												- GameControl.displayPos[0],
										GameControl.unitStatus[unitNum][1]
												- GameControl.displayPos[1],
										true);
							}
						} catch (Exception e) {
						}
					}
				}
				xDrawPoint += 18;
			}
			yDrawPoint += 18;
		}
		drawOneUnitTemp = null;
		allCoord = null;
	}

}

public class GameScreen {
	Game_Canvas gc;
	GameControl gcon;

	static final byte magicVirtualPos[][] = { //
			{ -24, -25 }, //
			{ -35, -11 }, //
			{ -29, 25 }, //
			{ 33, -30 }, //
			{ 23, 21 }, //
	};

	public void drawSkillDetail() {
		for (int i = 0; i < 23; i++) {
			if (gcon.skillActionList[i][0] == -1)
				continue;

			switch (gcon.skillActionList[i][0]) {
			case 0:
				switch ((gcon.skillActionList[i][6] + 100) % 3) {
				case 0:
					drawSkillImage(i, 0, 39, 40);
					break;
				case 1:
					drawSkillImage(i, 0, 1, 1);
					break;
				case 2:
					drawSkillImage(i, 0, 0, 0);
					break;
				}
				break;
			case 1:
				switch (gcon.unitStatus[gcon.skillActionList[i][1]][2]) {
				default:
					drawSkillImage(i, 1, 2, 2);
					if (gcon.skillActionList[i][6] <= -1) {
						drawSkillImage(i, 1, 3, 3);
					}
					break;
				case 5:
				case 6:
				case 7:
					drawSkillImage(i, 1, 4, 4);
					if (gcon.skillActionList[i][6] <= -1) {
						drawSkillImage(i, 1, 5, 5);
					}
					break;
				}
				break;
			case 2:
				switch (gcon.skillActionList[i][5]) {
				default:
					if (gcon.skillActionList[i][6] <= 1 && gcon.skillActionList[i][6] >= 0) {
						drawSkillImage(i, 2, 11, 12);
					}
					if (gcon.skillActionList[i][6] <= 0) {
						drawSkillImageNewWindow(i, 2, 12, 13);
					}
					break;
				case 0:
					if (gcon.skillActionList[i][6] <= 1 && gcon.skillActionList[i][6] >= 0) {
						drawSkillImage(i, 2, 6, 6);
					}
					if (gcon.skillActionList[i][6] <= 0) {
						drawSkillImageNewWindow(i, 2, 7, 7);
					}
					break;
				case 1:
				case 2:
				case 3:
					if (gcon.skillActionList[i][6] <= 1 && gcon.skillActionList[i][6] >= 0) {
						drawSkillImage(i, 2, 8, 8);
					}
					if (gcon.skillActionList[i][6] <= 0) {
						drawSkillImageNewWindow(i, 2, 9, 9);
					}
					break;
				case 4:
					if (gcon.skillActionList[i][6] <= 1 && gcon.skillActionList[i][6] >= 0) {
						drawSkillImage(i, 2, 6, 8);
					}
					if (gcon.skillActionList[i][6] <= 0) {
						drawSkillImageNewWindow(i, 2, 10, 11);
					}
					break;
				}
				break;
			case 3:
				if (gcon.skillActionList[gcon.globalCastingNumber][6] <= 0) {
					for (int j = 0; j < gcon.globalCastingTargetsCount; j++) {
						if (gcon.skillActionList[gcon.globalCastingNumber][6] > -2) {
							drawSkillImageTarget(gcon.globalCastingTargets[j], i, 3, 13, 14, 0, 0);
						} else if (gcon.skillActionList[gcon.globalCastingNumber][6] > -5) {
							drawSkillImageTarget(gcon.globalCastingTargets[j], i, 3, 14, 15, 0, 0);
						}
					}
					for (int j = 0; j < magicVirtualPos.length; j++) {
						if (gcon.skillActionList[gcon.globalCastingNumber][6] <= 0 - j) {
							if (gcon.skillActionList[gcon.globalCastingNumber][6] > -2 - j) {
								drawSkillImageTarget(gcon.skillActionList[gcon.globalCastingNumber][1], i, 3,
										13, 14, magicVirtualPos[j][0],
										magicVirtualPos[j][1]);
							} else if (gcon.skillActionList[gcon.globalCastingNumber][6] > -5 - j) {
								drawSkillImageTarget(gcon.skillActionList[gcon.globalCastingNumber][1], i, 3,
										14, 15, magicVirtualPos[j][0],
										magicVirtualPos[j][1]);
							}
						}
					}
				}
				break;
			case 4:
				for (int j = 0; j < gcon.globalCastingTargetsCount; j++) {
					if (gcon.globalCastingTimeCount < 3) {
						drawSkillImageTarget(gcon.globalCastingTargets[j], i, 15,
								37, 34, 0,
								-gcon.globalCastingTimeCount * 5 - 10);
					} else {
						drawSkillImageTarget(gcon.globalCastingTargets[j], i, 15,
								38, 35, 0, -25);
					}
				}
				if (gcon.globalCastingTimeCount >= 4 && gcon.globalCastingTimeCount <= 5) {
					gc.g.setClip(0, 0, gc.SCRWIDTH, gc.SCRHEIGHT);
					gc.g.setColor(0xffffff);
					gc.g.fillRect(0, gcon.unitStatus[gcon.skillActionList[gcon.globalCastingNumber][1]][1]
							- gcon.displayPos[1] - 35, gc.SCRWIDTH, 3);
				}
				break;
			case 17:
				if (gcon.skillActionList[i][6] <= 0) {
					for (int j = 0; j < 3; j++) {
						drawSkillImageWindow(i, 14, 35, 36,
								(gc.SCRWIDTH / 5) * gcon.getRandom(5),
								(gc.SCRHEIGHT / 5) * gcon.getRandom(5));
					}
				}
				break;
			case 25:
				drawSkillImageTarget(gcon.skillActionList[i][2], i, 13,
						34,
						33, 0, 10);
				break;
			case 6:
				if (gcon.skillActionList[i][6] >= -2) {
					drawSkillImageTarget(gcon.skillActionList[i][2], i, 4, 15,
							16, 0, -((gcon.skillActionList[i][6] + 2) * 20));
				}
				break;
			case 7:
				if (gcon.skillActionList[gcon.globalCastingNumber][6] <= 0) {
					for (int j = 0; j < gcon.globalCastingTargetsCount; j++) {
						if (gcon.skillActionList[gcon.globalCastingNumber][6] > -2) {
							drawSkillImageTarget(gcon.globalCastingTargets[j], i, 6, 20, 21, 0, 0);
						} else {
							drawSkillImageTarget(gcon.globalCastingTargets[j], i, 6, 21, 22, 0, 0);
						}
					}
					for (int j = 0; j < magicVirtualPos.length; j++) {
						if (gcon.skillActionList[gcon.globalCastingNumber][6] <= 0 - j) {
							if (gcon.skillActionList[gcon.globalCastingNumber][6] < -1 - j) {
								drawSkillImageTarget(gcon.skillActionList[gcon.globalCastingNumber][1], i, 6,
										21, 22, magicVirtualPos[j][0], magicVirtualPos[j][1]);
							}
							drawSkillImageTarget(gcon.skillActionList[gcon.globalCastingNumber][1], i, 6,
									20, 21, magicVirtualPos[j][0], magicVirtualPos[j][1]);
						}
					}
				}
				break;
			case 8:
				for (int j = 0; j < gcon.globalCastingTargetsCount; j++) {
					if (gcon.globalCastingTimeCount < 3) {
						drawSkillImageTarget(gcon.globalCastingTargets[j], i, 7, 22, 23, 0,
								-gcon.globalCastingTimeCount * 5 - 10);
					} else {
						drawSkillImageTarget(gcon.globalCastingTargets[j], i, 7, 23, 24, 0, -25);
					}
				}
				break;
			case 9:
				if (gcon.skillActionList[gcon.globalCastingNumber][6] <= 0) {
					if (gcon.skillActionList[gcon.globalCastingNumber][6] < -1) {
						drawSkillImageTarget(gcon.skillActionList[gcon.globalCastingNumber][2], i, 8,
								25, 26, 0, 10);
					}
					drawSkillImageTarget(gcon.skillActionList[gcon.globalCastingNumber][2], i, 8,
							24, 25, 0, 10);
				}
				break;
			case 10:
				if (gcon.skillActionList[gcon.globalCastingNumber][6] <= 0) {
					if (gcon.skillActionList[gcon.globalCastingNumber][6] > -2) {
						drawSkillImageTarget(gcon.skillActionList[gcon.globalCastingNumber][2], i,
								13, 33, 32, 0, 10);
					} else {
						drawSkillImageTarget(gcon.skillActionList[gcon.globalCastingNumber][2], i,
								13, 34, 33, 0, 10);
					}
				}
				break;
			case 11:
				if (gcon.skillActionList[gcon.globalCastingNumber][6] <= 0) {
					for (int j = 0; j < gcon.globalCastingTargetsCount; j++) {
						if (gcon.skillActionList[gcon.globalCastingNumber][6] < -1) {
							drawSkillImageTarget(gcon.globalCastingTargets[j], i, 17, 57, 58, 0, 10);
						}
						drawSkillImageTarget(gcon.globalCastingTargets[j], i, 17, 58, 59, 0, 10);
					}
					for (int j = 0; j < magicVirtualPos.length; j++) {
						if (gcon.skillActionList[gcon.globalCastingNumber][6] <= 0 - j) {
							if (gcon.skillActionList[gcon.globalCastingNumber][6] < -1 - j) {
								drawSkillImageTarget(gcon.skillActionList[gcon.globalCastingNumber][1], i, 17,
										57, 58, magicVirtualPos[j][0], magicVirtualPos[j][1]);
							}
							drawSkillImageTarget(gcon.skillActionList[gcon.globalCastingNumber][1], i, 17,
									58, 59, magicVirtualPos[j][0], magicVirtualPos[j][1]);
						}
					}
				}
				break;
			case 12:
				if (gcon.skillActionList[i][6] <= 0) {
					for (int j = 0; j < gcon.globalCastingTargetsCount; j++) {
						drawSkillImageTarget(gcon.globalCastingTargets[j], i, 5, 17, 18,
								gcon.getRandom(18) - 9, gcon.getRandom(26) - 18);
					}
				}
				break;
			case 13:
				if (gcon.skillActionList[i][6] <= -1) {
					for (int j = 0; j < gcon.globalCastingTargetsCount; j++) {
						if (gcon.skillActionList[i][6] <= -1) {
							drawSkillImageTarget(gcon.globalCastingTargets[j], i, 9,
									26, 27, 0, 0);
						}
						if (gcon.skillActionList[i][6] <= -2) {
							drawSkillImageTarget(gcon.globalCastingTargets[j], i, 9,
									26, 27, 0, -5);
						}
						if (gcon.skillActionList[i][6] <= -3) {
							drawSkillImageTarget(gcon.globalCastingTargets[j], i, 9,
									27, 28, 0, -10);
						}
					}
				}
				break;
			case 14:
				if (gcon.skillActionList[i][6] <= 0) {
					if (gcon.skillActionList[i][6] > -2) {
						drawSkillImageTarget(gcon.skillActionList[i][2], i, 10,
								28,
								38, 0, 0);
					} else {
						drawSkillImageTarget(gcon.skillActionList[i][2], i, 10,
								29,
								39, 0, 0);
					}
				}
				break;
			case 15:
				if (gcon.skillActionList[i][6] <= 0) {
					if (gcon.skillActionList[i][6] > -4) {
						drawSkillImageTarget(gcon.skillActionList[i][2], i, 11,
								30,
								29, 0,
								-gcon.skillActionList[i][6] * 10 - 22);
					} else {
						drawSkillImageTarget(gcon.skillActionList[i][2], i, 11,
								31,
								30, 0, 8);
					}
				}
				break;
			case 16:
				for (int j = 0; j < gcon.globalCastingTargetsCount; j++) {
					if (gcon.skillActionList[i][6] <= 0) {
						if (gcon.skillActionList[i][6] > -2) {
							drawSkillImageTarget(gcon.globalCastingTargets[j], i, 12,
									32,
									31, 0,
									-gcon.skillActionList[i][6] * 10);
						}
					}
					if (gcon.skillActionList[gcon.globalCastingNumber][6] <= -2) {
						if (gcon.skillActionList[gcon.globalCastingNumber][6] > -3) {
							drawSkillImageTarget(gcon.globalCastingTargets[j], i, 13,
									33, 32, 0, 10);
						} else {
							drawSkillImageTarget(gcon.globalCastingTargets[j], i, 13,
									34, 33, 0, 10);
						}
					}
				}
				for (int j = 0; j < magicVirtualPos.length; j++) {
					if (gcon.skillActionList[gcon.globalCastingNumber][6] <= 0 - j) {
						if (gcon.skillActionList[gcon.globalCastingNumber][6] > -2 - j) {
							drawSkillImageTarget(gcon.skillActionList[gcon.globalCastingNumber][1], i,
									12, 32,
									31, magicVirtualPos[j][0],
									magicVirtualPos[j][1] - (gcon.skillActionList[i][6] + j) * 10);
						}
					}
					if (gcon.skillActionList[gcon.globalCastingNumber][6] <= -2 - j) {
						if (gcon.skillActionList[gcon.globalCastingNumber][6] > -3 - j) {
							drawSkillImageTarget(gcon.skillActionList[gcon.globalCastingNumber][1], i, 13,
									33, 32,
									magicVirtualPos[j][0], magicVirtualPos[j][1]);
						} else {
							drawSkillImageTarget(gcon.skillActionList[gcon.globalCastingNumber][1], i, 13,
									34, 33,
									magicVirtualPos[j][0], magicVirtualPos[j][1]);
						}
					}
				}
				break;
			}
		}
	}

}

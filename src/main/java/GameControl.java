import java.util.Random;

/**
 * the game's rules and state: the party and the other units, the field and its gates, battles,
 * items, skills, events, dialogs and alerts<br>
 * <br>GameScreen draws what is here and hands the keys on; Game_Canvas calls update() once a frame
 * while the game is played (gamePlayMenuStatus G_PLAY).
 */
public class GameControl extends GameControlDefine {

	Game_Canvas gc;
	ResourceManager rm;
	GameScreen gs;

	static Random random = new Random();

	GameControl(Game_Canvas gc) {
		this.gc = gc;
		GameBuffer gb = Game_Canvas.gb;
		enemyStat = gb.loadShortArrayBufferDirect(3, enemyStat, true, true);
		monsterAppear = gb.loadShortArrayBufferDirect(4, monsterAppear, false, true);
		effectUseImage = gb.loadByteSingleArrayBufferDirect(19, effectUseImage);
		objectDrawType = gb.loadByteArrayBufferDirect(20, objectDrawType, true, true);
		objectImageType = gb.loadByteSingleArrayBufferDirect(21, objectImageType);
		itemName = gb.loadStringArrayBuffer(5, itemName, true);
		itemPrice = gb.loadShortSingleArrayBufferDirect(6, itemPrice);
		itemColor = gb.loadByteSingleArrayBufferDirect(7, itemColor);
		itemImageMatch = gb.loadShortSingleArrayBufferDirect(8, itemImageMatch);
		itemUsePosition = gb.loadShortSingleArrayBufferDirect(9, itemUsePosition);
		itemSocketCount = gb.loadShortSingleArrayBufferDirect(10, itemSocketCount);
		itemData = gb.loadShortArrayBufferDirect(22, itemData, true, true);
		questName = gb.loadStringArrayBuffer(14, questName, true);
		questDialogDetail = gb.loadStringArrayBuffer(15, questDialogDetail, true);
		dialogSpeakerName = gb.loadStringArrayBuffer(16, dialogSpeakerName, false);
		eventList = gb.loadShortArrayBufferDirect(23, eventList, false, true);
		dialogPages = gb.loadShortArrayBufferDirect(24, dialogPages, false, true);
		dialogText = gb.loadStringArrayBuffer(25, dialogText, true);
		portalTargetList = gb.loadShortArrayBufferDirect(121, portalTargetList, true, true);
		levelData = gb.loadShortArrayBufferDirect(30, levelData, true, true);
		skillName = gb.loadStringArrayBuffer(11, skillName, true);
		skillData3 = gb.loadShortArrayBufferDirect(12, skillData3, true, true);
		skillUseList = gb.loadShortArrayBufferDirect(13, skillUseList, false, true);
		shopList = gb.loadShortArrayBufferDirect(2010, shopList, false, true);
		skillCoord = gb.loadCharArrayBufferDirect(17, skillCoord, true, true);
		skillPos = gb.loadByteArrayBufferDirect(18, skillPos, true, true);
		missilePos = new char[MISSILE_TYPE_ARROW2][][];
		for (int k = 0; k < MISSILE_TYPE_ARROW2; k++)
			missilePos[k] = gb.loadCharArrayBufferDirect(2000 + k, missilePos[k], true, true);
		for (int t = 0; t < UNIT_TYPE_TOTAL_COUNT; t++) {
			unitCoord[t] = gb.loadCharArrayBufferDirect(42 + t, unitCoord[t], true, true);
			unitPosCoord[t] = gb.loadByteArrayBufferDirect(66 + t, unitPosCoord[t], true, true);
			byte[][] anim = gb.loadByteArrayBufferDirect(90 + t, null, true, true);
			if (anim != null) {
				unitAnimData[t] = new byte[5][4][];
				for (int i = 0; i < anim.length; i++)
					unitAnimData[t][i / 4][i % 4] = anim[i];
			}
		}
		for (int k = 0; k < EFFECT_TOTAL_COUNT; k++) {
			effCoord[k] = gb.loadCharArrayBufferDirect(114 + k, effCoord[k], true, true);
			effectXYPosition[k] = gb.loadByteArrayBufferDirect(34 + k, effectXYPosition[k], true, true);
		}
	}

	/** joins the parts that exist only after this one: the resource manager and the screen */
	void connect() {
		rm = gc.rm;
		gs = gc.gs;
	}

	/**
	 * a new game: the party of three with its starting stats, money and bag, and every game value
	 * cleared (before a new game and before a saved game is read over it)
	 */
	void init() {
		// The dragon ball check survives the clearing of eventValue below.
		int dragonBall = eventValue[EventListDefine.CHECK_DRAGONBALL];
		// Every row is freed first, so the three party members get rows 0 to 2.
		for (int u = 0; u < MAX_UNIT_COUNT; u++)
			unitStatus[u][UNIT_TYPE] = UNIT_TYPE_NONE;
		for (int g = 0; g < GROUP_COUNT_ALL; g++)
			unitIndexCount[g] = 0;
		for (int i = 0; i < USER_UNIT_MAX_SIZE; i++) {
			unitIndex[GROUP_OUR_PARTY][i] = (byte) createUnitToTarget(ENEMY_BASIC_KEIAS + i, GROUP_OUR_PARTY, 0, 0);
			unitIndexCount[GROUP_OUR_PARTY]++;
		}
		for (int i = 0; i < EVENT_VALUE_COUNT; i++)
			eventValue[i] = 0;
		eventValue[EventListDefine.CHECK_DRAGONBALL] = dragonBall;
		globalValue[EventListDefine.MONEY] = START_MONEY;
		// The bag's size must be set before the getItem calls, which search only that many slots.
		globalValue[GLOBAL_VALUE_BAG_COUNT] = GLOBAL_VALUE_BAG_STARTING_COUNT;
		for (int i = 0; i < ITEM_MAX_COUNT_NEW; i++) {
			for (int j = 0; j < ITEM_STAT_COUNT; j++) {
				itemSlot[i][j] = 0;
				itemSocket[i][j] = 0;
			}
		}
		for (int i = 0; i < QUEST_TOTAL_COUNT; i++)
			questList[i] = 0;
		getItem(RED_POTION, 3, false, 1);
		getItem(BLUE_POTION, 2, false, 1);
		getItem(EventListDefine.SWORD_1, 1, false, 1);
		for (int i = 0; i < USER_UNIT_MAX_SIZE; i++) {
			unitStatus[i][UNIT_ITEM_SLOT_TYPE] = RED_POTION;
			unitStatus[i][UNIT_ITEM_SLOT2_TYPE] = BLUE_POTION;
			// each knows the first of its skills
			skillUseFlag[i] = new byte[skillUseList[i].length];
			skillUseFlag[i][0] = 1;
			unitStatus[i][UNIT_SKILL_SLOT_TYPE] = skillUseList[i][0];
		}
		for (int k = 0; k < UNIT_FIELD_POSITION_LENGTH; k++)
			fieldWalkHistory[k][0] = fieldWalkHistory[k][1] = 0;
		for (int i = 0; i < ALERT_MAX_COUNT; i++)
			alertList[i][0] = ALERT_NONE;
		alertStart = alertDrawTime = 0;
		// -1 marks a new game: loadField then uses the map's first starting point and fires the
		// game-start event.
		currentFieldMap = -1;
		nextFieldMap = GameMapDefine.JuVig_1;
		nextPortalNum = lastPortalNum = -1;
		nextFieldMove = justOneMove = D_NONE;
		displayPos[0] = displayPos[1] = 0;
		accumulationTime = addedTime = 0;
		etcActionFlag = etcActionBlack = false;
		globalCastingNumber = -1;
		for (int i = 0; i < SKILL_ACTION_TOTAL_LIST; i++)
			skillActionList[i][SKILL_ACTION_TYPE] = SKILL_ACTION_TYPE_NONE;
		for (int i = 0; i < MISSILE_TOTAL_COUNT; i++)
			missileData[i][MISSILE_STAT_TYPE] = MISSILE_TYPE_NONE;
		globalCasting = temporaryBag = false;
		endingAttackCount = 0;
		clearDialogBuffer();
	}

	static final int START_MONEY = 500;
	static final int HOLD_DELAY = 3;
	static final int RED_POTION = 70, BLUE_POTION = 71;

	int gameStatus;
	static int prevStatus;

	/**
	 * changes the game status; the menu and the alerts remember the play status they return to,
	 * a dialog the status it opened over
	 */
	void setGameStatus(int status) {
		// Only the field or the war is recorded, so opening the menu over an alert keeps the play
		// status from before.
		switch (status) {
		case G_PLAY_MENU_STATUS:
		case G_PLAY_FIELD_ALERT:
			if (gameStatus == G_PLAY_FIELD || gameStatus == G_PLAY_WAR)
				prevStatus = gameStatus;
			break;
		}
		gameStatus = status;
		// Every status change asks for the screen to be built again.
		gc.setBufferFlag(GameCanvasDefine.BUFFER_MAKE);
	}

	/** one frame of the game, by its status */
	void update() {
		// getIntTime reads this as milliseconds.
		addedTime += Game_Canvas.speedgap;
		switch (gameStatus) {
		case G_PLAY_FIELD:
		case G_PLAY_WAR:
		case G_PLAY_FIELD_MOVE_ASK:
		case G_ENDING:
			// a dialog an event made waits for the play it opens over
			if (dialogString[0] != null) {
				loadDialogHead(dialogHeadNumber[currentDialogStatusPoolDetail]);
				gs.calculText(dialogString[currentDialogStatusPoolDetail], dialogWidth, dialogHeight);
				setGameStatus(G_PLAY_FIELD_MSG);
				return;
			}
			break;
		}
		switch (gameStatus) {
		case G_PLAY_OPENING_READY:
			nextFieldMap = GameMapDefine.JuVig_1;
			nextPortalNum = -1;
			setGameStatus(G_PLAY_FIELD_READY);
			break;
		case G_PLAY_LOAD_READY:
			// the saved party stands on the saved map
			currentFieldMap = nextFieldMap;
			nextPortalNum = -1;
			setGameStatus(G_PLAY_FIELD_READY);
			break;
		case G_PLAY_FIELD_READY:
			loadField();
			break;
		case G_PLAY_FIELD:
			// The alert shown is the one after alertStart.
			if (alertList[(alertStart + 1) % ALERT_MAX_COUNT][0] != ALERT_NONE) {
				setGameStatus(G_PLAY_FIELD_ALERT);
			} else if (temporaryBag) {
				// more than the bag holds: the whole bag opens until something is thrown away
				gs.clearIngameMenu();
				menuIndex = MENU_ITEM_TOTAL_DISPLAY;
				getTempList(-1, -1, ITEM_SLOT_ALL_ITEM, false);
				setGameStatus(G_PLAY_MENU_STATUS);
			} else {
				moveParty(true);
			}
			break;
		case G_PLAY_FIELD_MOVE_ASK:
			moveParty(false);
			if (!etcActionFlag)
				setGameStatus(G_PLAY_FIELD);
			break;
		case G_PLAY_WAR_READY:
			// menuItemCursor counts the frames of the battle-start picture.
			if (++menuItemCursor == GameScreenDefine.BATTLE_START_IMAGE_LENGTH) {
				buildWar();
				setGameStatus(G_PLAY_WAR);
			}
			break;
		case G_PLAY_WAR:
			updateWar();
			break;
		case G_PLAY_WAR_RESULT:
			if (menuItemCursor <= 9)
				menuItemCursor++;
			if (GameScreen.okKeyPressed) {
				GameScreen.okKeyPressed = false;
				endWar();
			}
			break;
		case G_PLAY_FIELD_SHOP_ASK:
		case G_PLAY_FIELD_BLACKSMITH_ASK:
			// a held up or down key repeats the quantity's or the price's change
			if (GameScreen.cuttingMoveDirection != 0 && ++GameScreen.cuttingCount > HOLD_DELAY) {
				int held = GameScreen.cuttingCount;
				if (gameStatus == G_PLAY_FIELD_SHOP_ASK)
					gs.shopAskKeyPressed(GameScreen.cuttingMoveDirection);
				else
					gs.forgeAskKeyPressed(GameScreen.cuttingMoveDirection);
				GameScreen.cuttingCount = held;
			}
			// no break: the shop's alerts fade as the menu's do
		case G_PLAY_MENU_STATUS:
			// menuAlert clears on the frame the count reaches 0, and only when a count was
			// running.
			if (menuAlertCount > 0 && --menuAlertCount == 0)
				menuAlert = 0;
			// the skill page's list is the chosen member's skills
			if (menuIndex == MENU_SKILL_DISPLAY)
				tempSlotLineCount = skillUseList[menuSelectDetailStep].length;
			break;
		case G_PLAY_WAR_GLOBAL_CASTING_BEFORE:
			// the field darkens, then the area spell runs
			if (++globalCastingTimeCount >= 2) {
				globalCastingTimeCount = 0;
				setGameStatus(G_PLAY_WAR_GLOBAL_CASTING);
			}
			break;
		case G_PLAY_WAR_GLOBAL_CASTING:
			globalCastingTimeCount++;
			updateSkill(globalCastingNumber);
			// Only the area spell's action is updated here, so every unit holds still until it
			// ends.
			if (skillActionList[globalCastingNumber][SKILL_ACTION_TYPE] == SKILL_ACTION_TYPE_NONE) {
				globalCastingNumber = -1;
				setGameStatus(G_PLAY_WAR_GLOBAL_CASTING_AFTER);
			}
			break;
		case G_PLAY_WAR_GLOBAL_CASTING_AFTER:
			globalWindowFlag = false;
			setGameStatus(G_PLAY_WAR);
			break;
		case G_ENDING_READY:
			// the bars close, then the ending's scene in the dark
			if (Game_Canvas.gameTimeCount % 2 == 0 && ++endingCount >= ETC_ACTION_BLACK_FULL_COUNT - 1) {
				etcActionBlack = true;
				setGameStatus(G_ENDING);
			}
			break;
		case G_ENDING:
			// The first frame fires the ending event; its dialogs then take over through the check
			// at the top of update.
			if (endingAttackCount == 0) {
				endingAttackCount = 1;
				setEvent(EventListDefine.GAME_STATUS, G_ENDING, EventListDefine.IT_IS_CLICKED);
			} else {
				// after its dialogs the world shows between the bars, then the credits
				etcActionBlack = false;
				if (++endingAttackCount > ENDING_SCENE_FRAMES)
					finishEnding();
			}
			break;
		case G_PLAY_FIELD_ALERT:
			alertDrawTime++;
			// An alert stays at least ALERT_DRAW_LIMIT_TIME frames; play resumes only when no
			// other alert waits.
			if (alertDrawTime >= ALERT_DRAW_LIMIT_TIME && checkAlertTime())
				setGameStatus(prevStatus);
			break;
		}
	}

	// coordinates, directions, random

	/** cell -> pixel of its centre */
	int cellToPixel(int cell) {
		return cell * GameMapDefine.MAP_TILE_SIZE + GameMapDefine.MAP_TILE_SIZE_HALF;
	}

	/** pixel -> cell */
	int pixelToCell(int pixel) {
		// Integer division truncates toward 0, so pixels -1 to -(MAP_TILE_SIZE - 1) give cell 0.
		return pixel / GameMapDefine.MAP_TILE_SIZE;
	}

	/** 0 .. n-1 */
	int getRandom(int n) {
		// n of 0 or less returns 0 without calling nextInt, which throws on such a bound.
		return n > 0 ? random.nextInt(n) : 0;
	}

	/** 8-way direction -> the sprite's 4 directions (north, east, south, west) */
	int getCutDir(int direction8) {
		// & 7 wraps any value into 0 to 7; the diagonals go to east or west.
		return CUT_DIRECTION[direction8 & 7];
	}

	static final byte[] CUT_DIRECTION = { D_MINI_NORTH, D_MINI_EAST, D_MINI_EAST, D_MINI_EAST, D_MINI_SOUTH,
			D_MINI_WEST, D_MINI_WEST, D_MINI_WEST };

	/** the sprite direction (north, east, south, west) that faces (dx, dy) */
	int get4Dir(int dx, int dy) {
		// Ties go to the horizontal, and (0, 0) gives west.
		if (Math.abs(dx) >= Math.abs(dy))
			return dx > 0 ? D_MINI_EAST : D_MINI_WEST;
		return dy > 0 ? D_MINI_SOUTH : D_MINI_NORTH;
	}

	/** the diagonal sprite direction of a monster; a dead one has one picture */
	int getMiniDirection(int animAction, int direction8) {
		// Pairs of directions share a picture: 0 and 1 give 0, while 4 and 5 give 2.
		return animAction == ANIM_DEAD ? D_MINI_NORTH_EAST : (direction8 & 7) / 2;
	}

	/** cell step of each 8-way direction */
	byte[][] directionResult = { { 0, -1 }, { 1, -1 }, { 1, 0 }, { 1, 1 }, { 0, 1 }, { -1, 1 }, { -1, 0 }, { -1, -1 } };

	// the field

	static int[] displayPos = new int[2];
	static int nextFieldMove = D_NONE;
	static int justOneMove = D_NONE;
	static int currentFieldMap;
	int currentWarMap;
	static int nextFieldMap;
	static int nextPortalNum = -1;
	int lastPortalNum;
	/** where each of the line is walking to: [0] the leader, then the others along the leader's trail */
	int[][] fieldWalkHistory = new int[UNIT_FIELD_POSITION_LENGTH][2];
	int[][] startingPointList = new int[MAX_STARTING_POINT_COUNT][2];
	static int startingPointCount;

	/**
	 * status 15: loads the next field map and puts the party on it: at the gate it came through, at
	 * the map's starting point for a new game, else where the leader stands
	 */
	void loadField() {
		for (int i = 0; i < unitIndexCount[GROUP_NPC_PARTY]; i++)
			unitStatus[unitIndex[GROUP_NPC_PARTY][i]][UNIT_TYPE] = UNIT_TYPE_NONE;
		unitIndexCount[GROUP_NPC_PARTY] = 0;
		rm.loadStageData(nextFieldMap, true);

		int leader = unitIndex[GROUP_OUR_PARTY][0];
		int x = unitStatus[leader][UNIT_XPOS], y = unitStatus[leader][UNIT_YPOS];
		// A gate number that matches no gate on the new map leaves the leader's old pixel
		// position.
		if (nextPortalNum != -1) {
			for (int i = 0; i < gateCount; i++) {
				if (gateList[i][DETAIL_UNIQ_GATE_NUM] == nextPortalNum) {
					x = cellToPixel(gateList[i][DETAIL_XPOS]);
					y = cellToPixel(gateList[i][DETAIL_YPOS]);
					break;
				}
			}
		} else if (currentFieldMap == -1 && startingPointCount > 0) {
			x = cellToPixel(startingPointList[0][0]);
			y = cellToPixel(startingPointList[0][1]);
		}
		placeParty(x, y);
		// Must be read before currentFieldMap is overwritten below; a map of -1 marks a new game.
		boolean newGame = currentFieldMap == -1;
		lastPortalNum = nextPortalNum;
		nextPortalNum = -1;
		currentFieldMap = nextFieldMap;
		rm.playingSound(GameMap.mapDetailData[currentFieldMap][GameMap.MAP_DETAIL_SOUND], true);
		setAlert(ALERT_MOVE_MAP, currentFieldMap, 0);
		setGameStatus(G_PLAY_FIELD);
		setEvent(EventListDefine.GATE, currentFieldMap, EventListDefine.IT_IS_CLICKED);
		if (newGame)
			setEvent(EventListDefine.GAME_STATUS, EventListDefine.STATUS_GAME_START, EventListDefine.IT_IS_CLICKED);
	}

	/** the whole party on one cell of the field, the camera on it */
	void placeParty(int x, int y) {
		// The party is placed from the back, so the leader (k = 0) is the last one put onto the
		// shared cell.
		for (int k = unitIndexCount[GROUP_OUR_PARTY] - 1; k >= 0; k--) {
			int u = unitIndex[GROUP_OUR_PARTY][k];
			unitStatus[u][UNIT_XPOS] = fieldWalkHistory[k][0] = x;
			unitStatus[u][UNIT_YPOS] = fieldWalkHistory[k][1] = y;
			unitStatus[u][UNIT_ACTION] = unitStatus[u][UNIT_ANIMATION_ACTION] = ACTION_STAND;
			Game_Canvas.fieldMap.setPosition(pixelToCell(x), pixelToCell(y), u, true);
		}
		moveCamera(Game_Canvas.fieldMap, x, y);
	}

	/**
	 * one frame of walking: the leader takes the held direction a cell at a time (a short press
	 * still takes one cell), the others walk the leader's trail; a gate at the end of a step leads
	 * to its map
	 */
	void moveParty(boolean takeKeys) {
		GameMap map = Game_Canvas.fieldMap;
		int leader = unitIndex[GROUP_OUR_PARTY][0];
		// Read before anything moves: true only while a step is under way, so a gate or an
		// encounter is checked once, on the frame the step ends, and never while the party stands
		// still.
		boolean stepping = unitStatus[leader][UNIT_XPOS] != fieldWalkHistory[0][0]
				|| unitStatus[leader][UNIT_YPOS] != fieldWalkHistory[0][1];
		for (int k = unitIndexCount[GROUP_OUR_PARTY] - 1; k >= 0; k--) {
			int u = unitIndex[GROUP_OUR_PARTY][k];
			map.removeFieldPosition(pixelToCell(unitStatus[u][UNIT_XPOS]), pixelToCell(unitStatus[u][UNIT_YPOS]), u);
			// Each member's target is its own trail place.
			boolean moved = stepToward(u, fieldWalkHistory[k][0], fieldWalkHistory[k][1], ONE_FIELD_MOVE);
			unitStatus[u][UNIT_ACTION] = unitStatus[u][UNIT_ANIMATION_ACTION] = moved ? ACTION_MOVE : ACTION_STAND;
			// The walking picture changes every 2 game frames: 0, 0, 1, 1, and so on.
			unitStatus[u][UNIT_ANIMATION_COUNT] = moved ? Game_Canvas.gameTimeCount / 2 % 2 : 0;
			map.setPosition(pixelToCell(unitStatus[u][UNIT_XPOS]), pixelToCell(unitStatus[u][UNIT_YPOS]), u, true);
		}
		int x = unitStatus[leader][UNIT_XPOS], y = unitStatus[leader][UNIT_YPOS];
		moveCamera(map, x, y);
		// The leader is still walking to its cell, so new keys wait until it reaches the cell's
		// centre.
		if (x != fieldWalkHistory[0][0] || y != fieldWalkHistory[0][1])
			return;
		if (stepping && (crossGate(pixelToCell(x), pixelToCell(y)) || encounter()))
			return;
		// A held direction wins over a single press; justOneMove is cleared once it is taken, so a
		// short press gives exactly one step.
		int dir = nextFieldMove != D_NONE ? nextFieldMove : justOneMove;
		if (!takeKeys || dir == D_NONE)
			return;
		// The press is used up even when the step below is blocked; the leader still turns to face
		// that way.
		justOneMove = D_NONE;
		unitStatus[leader][UNIT_DIRECTION] = dir;
		int nx = pixelToCell(x) + directionResult[dir][0], ny = pixelToCell(y) + directionResult[dir][1];
		if (nx < 0 || ny < 0 || nx >= map.CURRENT_BLOCK_WIDTH || ny >= map.CURRENT_BLOCK_HEIGHT)
			return;
		// one of the party may stand in the way: they change places
		int there = map.mapBoard[GameMapDefine.MAP_TILE_UNIT][nx][ny];
		if (!map.checkPositionMove(nx, ny, there >= 0 && unitStatus[there][UNIT_GROUP_SIDE] == GROUP_OUR_PARTY ? there : leader))
			return;
		// The trail moves back one place, copying from the back so nothing is overwritten before
		// it is read. With 3 members: [2] gets [1], [1] gets [0], then [0] gets the new cell.
		for (int k = unitIndexCount[GROUP_OUR_PARTY] - 1; k > 0; k--) {
			fieldWalkHistory[k][0] = fieldWalkHistory[k - 1][0];
			fieldWalkHistory[k][1] = fieldWalkHistory[k - 1][1];
		}
		fieldWalkHistory[0][0] = cellToPixel(nx);
		fieldWalkHistory[0][1] = cellToPixel(ny);
	}

	/** moves a unit up to speed pixels towards (x, y), facing its way; false when it is there */
	boolean stepToward(int u, int x, int y, int speed) {
		int dx = x - unitStatus[u][UNIT_XPOS], dy = y - unitStatus[u][UNIT_YPOS];
		if (dx == 0 && dy == 0)
			return false;
		unitStatus[u][UNIT_DIRECTION] = Math.abs(dx) >= Math.abs(dy) ? (dx > 0 ? D_EAST : D_WEST) : (dy > 0 ? D_SOUTH : D_NORTH);
		// Each axis is clamped on its own: at speed 4, a gap of (10, -2) gives a step of (+4, -2).
		unitStatus[u][UNIT_XPOS] += Math.max(-speed, Math.min(speed, dx));
		unitStatus[u][UNIT_YPOS] += Math.max(-speed, Math.min(speed, dy));
		return true;
	}

	/** the camera centred on (x, y) as far as the map reaches; the map is drawn anew when it moves */
	void moveCamera(GameMap map, int x, int y) {
		// Keeps the view inside the map, and a map narrower than the screen keeps it at 0. The
		// view's height leaves 16 pixels out.
		int px = Math.max(0, Math.min(x - Game_Canvas.SCRWIDTH / 2, map.CURRENT_BLOCK_PIXEL_WIDTH - Game_Canvas.SCRWIDTH));
		int py = Math.max(0, Math.min(y - (Game_Canvas.SCRHEIGHT - 16) / 2,
				map.CURRENT_BLOCK_PIXEL_HEIGHT - (Game_Canvas.SCRHEIGHT - 16)));
		if (px != displayPos[0] || py != displayPos[1]) {
			displayPos[0] = px;
			displayPos[1] = py;
			gc.setBufferFlag(GameCanvasDefine.BUFFER_MAKE);
		}
	}

	/** a gate on the cell leads to its map, arriving at the matching gate there */
	boolean crossGate(int x, int y) {
		for (int i = 0; i < gateCount; i++) {
			// The first gate on the cell wins.
			if (gateList[i][DETAIL_XPOS] == x && gateList[i][DETAIL_YPOS] == y) {
				nextFieldMap = gateList[i][DETAIL_NEXT_FIELD_NUM];
				nextPortalNum = gateList[i][DETAIL_NEXT_GATE_NUM];
				// loadField runs on the next frame.
				setGameStatus(G_PLAY_FIELD_READY);
				return true;
			}
		}
		return false;
	}

	/** the row of monsterAppear for the map, -1 none */
	int appearRow(int map) {
		for (int k = 0; k < monsterAppear.length; k++) {
			if (monsterAppear[k][0] == map)
				return k;
		}
		return -1;
	}

	/** every monsterAppear[k][1] steps on a map with monsters, they attack: the battle's start */
	boolean encounter() {
		int k = appearRow(currentFieldMap);
		// The step count lives in row 0, the first party row, whoever leads. It counts only on
		// maps with monsters, and a battle starts on the step where it reaches
		// monsterAppear[k][1].
		if (k == -1 || ++unitStatus[0][UNIT_FIELD_WALK_COUNT] < monsterAppear[k][1])
			return false;
		unitStatus[0][UNIT_FIELD_WALK_COUNT] = 0;
		menuItemCursor = 0;
		rm.playingSound(ResourceManager.SOUND_WAR_START, false);
		setGameStatus(G_PLAY_WAR_READY);
		return true;
	}

	// gates and portals
	/** the portals' {map, cell x, cell y} */
	static int[][] portalTargetList;
	byte gateCount;
	int[][] gateList = new int[GATE_ARRAY_COUNT][GATE_ARRAY_SIZE];

	// objects of the field
	boolean[] objectLoadCheck = new boolean[MAX_OBJECT_LENGTH];
	static byte[][] objectDrawType;
	/** the picture of each object number, -1 none */
	static byte[] objectImageType;

	void clearObjectCheckFlag() {
		for (int i = 0; i < MAX_OBJECT_LENGTH; i++)
			objectLoadCheck[i] = false;
	}

	/** the object's picture is needed on this map */
	void setCheckFlag(int objectTile) {
		int k = getObjectImageTypeNum(objectTile);
		if (k != -1)
			objectLoadCheck[k] = true;
	}

	int getObjectImageTypeNum(int objectTile) {
		// Tiles outside the table, negative ones included, give -1.
		return objectTile >= 0 && objectTile < objectImageType.length ? objectImageType[objectTile] : -1;
	}

	/** FIRE on the field: the NPC or the object in front of the leader reacts */
	void setFieldReaction() {
		GameMap map = Game_Canvas.fieldMap;
		int leader = unitIndex[GROUP_OUR_PARTY][0];
		// Only while the leader stands on its cell.
		if (unitStatus[leader][UNIT_XPOS] != fieldWalkHistory[0][0] || unitStatus[leader][UNIT_YPOS] != fieldWalkHistory[0][1])
			return;
		int dir = unitStatus[leader][UNIT_DIRECTION];
		int x = pixelToCell(unitStatus[leader][UNIT_XPOS]) + directionResult[dir][0];
		int y = pixelToCell(unitStatus[leader][UNIT_YPOS]) + directionResult[dir][1];
		if (x < 0 || y < 0 || x >= map.CURRENT_BLOCK_WIDTH || y >= map.CURRENT_BLOCK_HEIGHT)
			return;
		int u = map.mapBoard[GameMapDefine.MAP_TILE_UNIT][x][y];
		if (u >= 0 && unitStatus[u][UNIT_TYPE] >= UNIT_TYPE_NPC_START) {
			// The NPC turns to face the leader: a leader facing 2 gives 6.
			unitStatus[u][UNIT_DIRECTION] = (dir + 4) % 8;
			setEvent(EventListDefine.NPC, unitStatus[u][UNIT_TYPE], EventListDefine.IT_IS_CLICKED);
			return;
		}
		// the cells a big object covers lead to its first cell
		while (map.mapBoard[GameMapDefine.MAP_TILE_OBJECT][x][y] == EventListDefine.OBJECT_EXPAND_BLOCK
				|| map.mapBoard[GameMapDefine.MAP_TILE_OBJECT][x][y] == EventListDefine.OBJECT_EXPAND_CAN_STAND) {
			if (map.mapBoard[GameMapDefine.MAP_TILE_OBJECT][x - 1][y] != OBJECT_NONE)
				x--;
			else
				y++;
		}
		// Negative tiles (none, or the parts of a big object) never fire an event.
		if (map.mapBoard[GameMapDefine.MAP_TILE_OBJECT][x][y] >= 0)
			setEvent(EventListDefine.OBJECT, map.mapBoard[GameMapDefine.MAP_TILE_OBJECT][x][y], EventListDefine.IT_IS_CLICKED);
	}
	static boolean etcActionFlag;
	static boolean etcActionBlack;
	int endingCount;

	// units: the party (rows 0-2), enemies, NPCs; row 24 is the menu's preview

	static int[][] unitStatus = new int[MAX_UNIT_COUNT][UNIT_STATUS_COUNT];
	byte[][] unitByteStatus = new byte[MAX_UNIT_COUNT][UNIT_BYTE_STATUS_COUNT];
	int[][] unitIntegerStatus = new int[MAX_UNIT_COUNT][UNIT_INT_STATUS_COUNT];
	static byte[][] unitIndex = new byte[GROUP_COUNT_ALL][MAX_UNIT_COUNT];
	static byte[] unitIndexCount = new byte[GROUP_COUNT_ALL];

	/**
	 * makes a unit in the first free row (the party's rows are 0-2): an NPC for the types from 100,
	 * else a fighter with the stats of that enemyStat row; the caller lists it in its group
	 * @return the unit's row, -1 when every row is taken
	 */
	int createUnitToTarget(int unitType, int group, int pixelX, int pixelY) {
		// Other units start past the party's rows, and the last row is never given out.
		int u = group == GROUP_OUR_PARTY ? 0 : USER_UNIT_MAX_SIZE;
		while (u < MAX_UNIT_COUNT_MINUS_ONE && unitStatus[u][UNIT_TYPE] != UNIT_TYPE_NONE)
			u++;
		if (u == MAX_UNIT_COUNT_MINUS_ONE)
			return -1;
		int[] us = unitStatus[u];
		for (int i = 0; i < UNIT_STATUS_COUNT; i++)
			us[i] = 0;
		for (int i = 0; i < UNIT_BYTE_STATUS_COUNT; i++)
			unitByteStatus[u][i] = i == UNIT_BYTE_CRITICAL || i >= UNIT_BYTE_SKILL_COOLDOWN ? 0 : (byte) -1;
		unitIntegerStatus[u][UNIT_INT_EXP] = 0;
		us[UNIT_XPOS] = pixelX;
		us[UNIT_YPOS] = pixelY;
		us[UNIT_DIRECTION] = D_SOUTH;
		us[UNIT_TARGET_NUMBER] = UNIT_NUMBER_NONE;
		us[UNIT_TARGET_TYPE] = UNIT_TARGET_TYPE_NONE;
		us[UNIT_GROUP_SIDE] = group;
		us[UNIT_ALERT_TYPE] = UNIT_ALERT_NONE;
		us[UNIT_WEAPON] = us[UNIT_ARMOR] = us[UNIT_ETC_GOODS] = -1;
		us[UNIT_ITEM_SLOT_TYPE] = us[UNIT_ITEM_SLOT2_TYPE] = ITEM_TYPE_NONE;
		us[UNIT_SKILL_SLOT_TYPE] = us[UNIT_SKILL_SLOT2_TYPE] = SKILL_INPUT_NONE;
		// An NPC keeps only its type and position, and has no stats.
		if (unitType >= UNIT_TYPE_NPC_START) {
			us[UNIT_TYPE] = unitType;
			return u;
		}
		// The stored type comes from the row, and the row number is kept for fall to read the
		// rewards.
		int[] s = enemyStat[unitType];
		us[UNIT_TYPE] = s[ENEMY_TYPE];
		us[UNIT_CURRENT_BASIC_TYPE] = unitType;
		us[UNIT_HP] = us[UNIT_MAXHP] = us[UNIT_CURRENT_MAXHP] = s[ENEMY_HP];
		us[UNIT_MP] = us[UNIT_MAXMP] = us[UNIT_CURRENT_MAXMP] = s[ENEMY_MP];
		us[UNIT_POWER] = us[UNIT_CURRENT_POWER] = s[ENEMY_ATK];
		us[UNIT_DEFENCE] = us[UNIT_CURRENT_ARMOR] = s[ENEMY_DEF];
		us[UNIT_DEX] = s[ENEMY_DEX];
		us[UNIT_ATTACK_TYPE] = s[ENEMY_ATTACK_TYPE];
		us[UNIT_ARANGE] = s[ENEMY_RANGE];
		us[UNIT_MAGIC_ATTACK] = us[UNIT_CURRENT_MAGIC_ATTACK] = s[ENEMY_MATK];
		us[UNIT_MAGIC_DEFENCE] = us[UNIT_CURRENT_MAGIC_DEFENCE] = s[ENEMY_MDEF];
		us[UNIT_SPEED] = s[ENEMY_MOVE_SPEED];
		us[UNIT_ATTACK_LENGTH] = s[ENEMY_ATTACK_SPEED];
		us[UNIT_ATTACK_M_DELAY_LENGTH] = s[ENEMY_ATTACK_M_DELAY];
		us[UNIT_ATTACK_DELAY_LENGTH] = s[ENEMY_ATTACK_DELAY];
		return u;
	}

	/**
	 * the next (true) or the previous of the party leads; on the field the line keeps its places,
	 * so the new leader stands where the leader stood
	 */
	void leaderChange(boolean next) {
		int count = unitIndexCount[GROUP_OUR_PARTY];
		if (count < 2)
			return;
		byte[] line = unitIndex[GROUP_OUR_PARTY];
		// The places are saved before the rotation, so place k goes to the new k-th member.
		int[][] place = new int[count][3];
		for (int k = 0; k < count; k++) {
			place[k][0] = unitStatus[line[k]][UNIT_XPOS];
			place[k][1] = unitStatus[line[k]][UNIT_YPOS];
			place[k][2] = unitStatus[line[k]][UNIT_DIRECTION];
		}
		// Next turns [a, b, c] into [b, c, a]; previous turns it into [c, a, b].
		if (next) {
			byte first = line[0];
			System.arraycopy(line, 1, line, 0, count - 1);
			line[count - 1] = first;
		} else {
			byte last = line[count - 1];
			System.arraycopy(line, 0, line, 1, count - 1);
			line[0] = last;
		}
		// Outside the field, only the order changes and the units keep their places.
		if (gameStatus != G_PLAY_FIELD)
			return;
		for (int k = count - 1; k >= 0; k--) {
			unitStatus[line[k]][UNIT_XPOS] = place[k][0];
			unitStatus[line[k]][UNIT_YPOS] = place[k][1];
			unitStatus[line[k]][UNIT_DIRECTION] = place[k][2];
			Game_Canvas.fieldMap.setPosition(pixelToCell(place[k][0]), pixelToCell(place[k][1]), line[k], true);
		}
	}

	// battles: on the war map of the field, the party (group 0) against the enemies (group 1)

	/** loads the war map and puts the party on its left, two to four of the field's enemies on its right */
	void buildWar() {
		GameMap map = Game_Canvas.warMap;
		currentWarMap = map.getWarMapNumber(currentFieldMap);
		loadTile(currentWarMap);
		rm.loadMap(currentWarMap, MAP_TYPE_WAR, false);
		int h = map.CURRENT_BLOCK_HEIGHT / 2;
		for (int k = 0; k < unitIndexCount[GROUP_OUR_PARTY]; k++) {
			int u = unitIndex[GROUP_OUR_PARTY][k];
			// The party stands in column 2, on rows h - 1, h and h + 1.
			map.dropUnit(2, h - 1 + k, u);
			readyToFight(u, D_EAST);
		}
		// appearRow always finds a row here, because only encounter() leads to a battle and it
		// checks that. The row is {map, steps, enemy types...}, so the types start at index 2.
		int[] appear = monsterAppear[appearRow(currentFieldMap)];
		unitIndexCount[GROUP_ENEMY_PARTY] = 0;
		// Two to four enemies. Enemy i stands on row h - 2 + i: 4 enemies take rows h + 2 down to
		// h - 1, and 2 enemies take rows h and h - 1.
		for (int i = 2 + getRandom(3); i > 0; i--) {
			int u = createUnitToTarget(appear[2 + getRandom(appear.length - 2)], GROUP_ENEMY_PARTY, 0, 0);
			unitIndex[GROUP_ENEMY_PARTY][unitIndexCount[GROUP_ENEMY_PARTY]++] = (byte) u;
			map.dropUnit(map.CURRENT_BLOCK_WIDTH - 3, h - 2 + i, u);
			readyToFight(u, D_WEST);
			// The enemy pictures are marked as needed before rm.loadEnemy loads them.
			setCheckEnemyFlag(unitStatus[u][UNIT_TYPE]);
		}
		rm.loadEnemy();
		for (int i = 0; i < USER_UNIT_MAX_SIZE; i++)
			combatExp[i] = 0;
		combatZeny = 0;
		for (int i = 0; i < WAR_ITEM_GET_TOTAL_COUNT; i++)
			warItemGet[i][WAR_ITEM_GET_VIEW_TIME] = 0;
		for (int i = 0; i < MISSILE_TOTAL_COUNT; i++)
			missileData[i][MISSILE_STAT_TYPE] = MISSILE_TYPE_NONE;
		// Field keys still pending are dropped, so the leader does not walk when the battle
		// starts.
		nextFieldMove = justOneMove = D_NONE;
		moveCamera(map, unitStatus[unitIndex[GROUP_OUR_PARTY][0]][UNIT_XPOS], unitStatus[unitIndex[GROUP_OUR_PARTY][0]][UNIT_YPOS]);
	}

	/** the tiles of a map's type into the base tile, when they are not there yet */
	void loadTile(int map) {
		int type = GameMap.mapDetailData[map][GameMap.MAP_DETAIL_TILE_TYPE];
		// Loads the tiles only when the tile type changes.
		if (ResourceManager.mapTypeNum != type) {
			rm.loadTile(type);
			ResourceManager.mapTypeNum = type;
		}
	}

	void readyToFight(int u, int direction) {
		int[] us = unitStatus[u];
		// The fallen stay fallen.
		if (us[UNIT_ACTION] != ACTION_DEAD)
			us[UNIT_ACTION] = us[UNIT_ANIMATION_ACTION] = ACTION_STAND;
		us[UNIT_DIRECTION] = direction;
		us[UNIT_TARGET_NUMBER] = UNIT_NUMBER_NONE;
		us[UNIT_TARGET_TYPE] = UNIT_TARGET_TYPE_NONE;
		us[UNIT_ATTACK_COOLDOWN] = us[UNIT_ACTION_COUNT] = us[UNIT_ALERT_VIEW_COUNT] = 0;
	}

	/** one frame of battle: every unit acts, the missiles fly, the fallen leave; then victory or defeat */
	void updateWar() {
		GameMap map = Game_Canvas.warMap;
		for (int g = GROUP_OUR_PARTY; g <= GROUP_ENEMY_PARTY; g++) {
			for (int i = 0; i < unitIndexCount[g]; i++)
				updateUnit(unitIndex[g][i], map);
		}
		updateMissiles();
		for (int i = 0; i < SKILL_ACTION_TOTAL_LIST; i++) {
			if (skillActionList[i][SKILL_ACTION_TYPE] != SKILL_ACTION_TYPE_NONE)
				updateSkill(i);
		}
		// Runs backwards so the shift in unitIndex skips no one. A fallen enemy leaves once its
		// count is at or below UNIT_DEAD_UNIT_REMOVE_TIME.
		for (int i = unitIndexCount[GROUP_ENEMY_PARTY] - 1; i >= 0; i--) {
			int u = unitIndex[GROUP_ENEMY_PARTY][i];
			if (unitStatus[u][UNIT_ACTION] == ACTION_DEAD && unitStatus[u][UNIT_ACTION_COUNT] <= UNIT_DEAD_UNIT_REMOVE_TIME) {
				map.removeFieldPosition(pixelToCell(unitStatus[u][UNIT_XPOS]), pixelToCell(unitStatus[u][UNIT_YPOS]), u);
				unitStatus[u][UNIT_TYPE] = UNIT_TYPE_NONE;
				System.arraycopy(unitIndex[GROUP_ENEMY_PARTY], i + 1, unitIndex[GROUP_ENEMY_PARTY], i, unitIndexCount[GROUP_ENEMY_PARTY] - i - 1);
				unitIndexCount[GROUP_ENEMY_PARTY]--;
			}
		}
		if (GameScreen.emptySlotDrawFlag && GameScreen.emptySlotDrawCount <= 0)
			GameScreen.emptySlotDrawFlag = false;
		// a fallen leader hands the lead on; the game is over when none stands
		int leader = unitIndex[GROUP_OUR_PARTY][0];
		// The lead passes on at most count - 1 times; when all have fallen the dead leader stays,
		// and the battle is lost.
		for (int i = 1; unitStatus[leader][UNIT_ACTION] == ACTION_DEAD && i < unitIndexCount[GROUP_OUR_PARTY]; i++) {
			leaderChange(true);
			leader = unitIndex[GROUP_OUR_PARTY][0];
		}
		moveCamera(map, unitStatus[leader][UNIT_XPOS], unitStatus[leader][UNIT_YPOS]);
		// Defeat is checked before victory, so when both sides fall in the same frame the game is
		// over.
		if (unitStatus[leader][UNIT_ACTION] == ACTION_DEAD) {
			rm.playingSound(ResourceManager.SOUND_GAMEOVER, false);
			setGameStatus(G_GAMEOVER);
		} else if (unitIndexCount[GROUP_ENEMY_PARTY] == 0) {
			winWar();
		}
	}

	/**
	 * one unit's frame: the leader follows the keys (or the target FIRE gave it); the others pick
	 * a target by their tactics (the enemies: the nearest of the party), walk to it and attack
	 */
	void updateUnit(int u, GameMap map) {
		int[] us = unitStatus[u];
		if (us[UNIT_ALERT_VIEW_COUNT] > 0)
			us[UNIT_ALERT_VIEW_COUNT]--;
		if (us[UNIT_ACTION] == ACTION_DEAD) {
			if (us[UNIT_ACTION_COUNT] > UNIT_DEAD_UNIT_REMOVE_TIME)
				us[UNIT_ACTION_COUNT]--;
			return;
		}
		if (us[UNIT_ATTACK_COOLDOWN] > 0)
			us[UNIT_ATTACK_COOLDOWN]--;
		if (unitByteStatus[u][UNIT_BYTE_SKILL_COOLDOWN] > 0)
			unitByteStatus[u][UNIT_BYTE_SKILL_COOLDOWN]--;
		// && binds before ||: a caster waits until updateSkill stands it up, and an attacker holds
		// for UNIT_ACTION_COUNT frames. Only an attacker's count is decremented.
		if (us[UNIT_ACTION] == ACTION_CASTING || us[UNIT_ACTION] == ACTION_ATTACK && --us[UNIT_ACTION_COUNT] > 0)
			return;
		us[UNIT_ACTION] = us[UNIT_ANIMATION_ACTION] = ACTION_STAND;
		int leader = unitIndex[GROUP_OUR_PARTY][0];
		if (u == leader) {
			// A direction key moves the leader by UNIT_SPEED pixels along that direction and drops
			// its target.
			int dir = nextFieldMove != D_NONE ? nextFieldMove : justOneMove;
			if (dir != D_NONE) {
				justOneMove = D_NONE;
				us[UNIT_TARGET_NUMBER] = UNIT_NUMBER_NONE;
				moveUnit(u, map, us[UNIT_XPOS] + directionResult[dir][0] * us[UNIT_SPEED],
						us[UNIT_YPOS] + directionResult[dir][1] * us[UNIT_SPEED]);
				return;
			}
		} else {
			// Members other than the leader pick their target again every frame.
			us[UNIT_TARGET_NUMBER] = chooseTarget(u, false);
			// auto-skill: the others cast their first quick skill by themselves, now and then
			if (globalCasting && us[UNIT_GROUP_SIDE] == GROUP_OUR_PARTY && us[UNIT_TARGET_NUMBER] != UNIT_NUMBER_NONE
					&& unitByteStatus[u][UNIT_BYTE_SKILL_COOLDOWN] == 0) {
				castSkillSimple(u, us[UNIT_SKILL_SLOT_TYPE]);
				if (us[UNIT_ACTION] == ACTION_CASTING)
					return;
			}
		}
		int t = us[UNIT_TARGET_NUMBER];
		if (t == UNIT_NUMBER_NONE || unitStatus[t][UNIT_ACTION] == ACTION_DEAD) {
			us[UNIT_TARGET_NUMBER] = UNIT_NUMBER_NONE;
			if (us[UNIT_GROUP_SIDE] == GROUP_OUR_PARTY && us[UNIT_TACTICS] == UNIT_TACTICS_CORVERING && u != leader
					&& distance(u, leader) > UNIT_COVERING_DISTANCE * GameMapDefine.MAP_TILE_SIZE)
				moveUnit(u, map, unitStatus[leader][UNIT_XPOS], unitStatus[leader][UNIT_YPOS]);
			return;
		}
		// Out of reach, the leader, the enemies and every member not set to defence walk to the
		// target; a member on defence waits where it stands.
		if (distance(u, t) > us[UNIT_ARANGE]) {
			if (u == leader || us[UNIT_GROUP_SIDE] == GROUP_ENEMY_PARTY || us[UNIT_TACTICS] != UNIT_TACTICS_DEFENCE_OR_STAND)
				moveUnit(u, map, unitStatus[t][UNIT_XPOS], unitStatus[t][UNIT_YPOS]);
		} else if (us[UNIT_ATTACK_COOLDOWN] == 0) {
			attack(u, t);
		}
	}

	/**
	 * the target by the unit's side and tactics (or whatever the tactics): the nearest foe, within
	 * reach for one who holds his place
	 */
	int chooseTarget(int u, boolean anyTactics) {
		int[] us = unitStatus[u];
		int foes = us[UNIT_GROUP_SIDE] == GROUP_OUR_PARTY ? GROUP_ENEMY_PARTY : GROUP_OUR_PARTY;
		int tactics = anyTactics ? UNIT_TACTICS_ATTACK_ALL : us[UNIT_TACTICS];
		// Only party members are limited: on defence they look only within their attack range, and
		// when covering within UNIT_DIRECTION_SEARCH_LENGTH tiles. Enemies look at any distance.
		int reach = Integer.MAX_VALUE;
		if (foes == GROUP_ENEMY_PARTY && tactics == UNIT_TACTICS_DEFENCE_OR_STAND)
			reach = us[UNIT_ARANGE];
		else if (foes == GROUP_ENEMY_PARTY && tactics == UNIT_TACTICS_CORVERING)
			reach = UNIT_DIRECTION_SEARCH_LENGTH * GameMapDefine.MAP_TILE_SIZE;
		int best = UNIT_NUMBER_NONE;
		for (int i = 0; i < unitIndexCount[foes]; i++) {
			int f = unitIndex[foes][i];
			// <= makes a foe at the same distance replace the earlier one, so ties go to the one
			// listed later.
			if (unitStatus[f][UNIT_ACTION] != ACTION_DEAD && distance(u, f) <= reach) {
				reach = distance(u, f);
				best = f;
			}
		}
		return best;
	}

	int distance(int a, int b) {
		// The larger of the two axis gaps: (3, -7) apart gives 7.
		return Math.max(Math.abs(unitStatus[a][UNIT_XPOS] - unitStatus[b][UNIT_XPOS]),
				Math.abs(unitStatus[a][UNIT_YPOS] - unitStatus[b][UNIT_YPOS]));
	}

	/** the 8-way direction of (dx, dy) */
	static int direction8(int dx, int dy) {
		// An axis wins when it is more than twice the other; otherwise the direction is diagonal.
		// (10, 4) gives east and (10, 6) gives south-east; (0, 0) gives north-west.
		if (Math.abs(dx) > 2 * Math.abs(dy))
			return dx > 0 ? D_EAST : D_WEST;
		if (Math.abs(dy) > 2 * Math.abs(dx))
			return dy > 0 ? D_SOUTH : D_NORTH;
		return dx > 0 ? (dy > 0 ? D_SOUTH_EAST : D_NORTH_EAST) : (dy > 0 ? D_SOUTH_WEST : D_NORTH_WEST);
	}

	/** a step of the unit's speed towards (x, y), round what stands in the way; its cell follows it */
	void moveUnit(int u, GameMap map, int x, int y) {
		int[] us = unitStatus[u];
		int dx = Math.max(-us[UNIT_SPEED], Math.min(us[UNIT_SPEED], x - us[UNIT_XPOS]));
		int dy = Math.max(-us[UNIT_SPEED], Math.min(us[UNIT_SPEED], y - us[UNIT_YPOS]));
		if (dx == 0 && dy == 0)
			return;
		us[UNIT_DIRECTION] = direction8(dx, dy);
		// First the diagonal step, then x alone, then y alone, so a unit slides along what blocks
		// it.
		int[][] tries = { { dx, dy }, { dx, 0 }, { 0, dy } };
		for (int i = 0; i < tries.length; i++) {
			int nx = us[UNIT_XPOS] + tries[i][0], ny = us[UNIT_YPOS] + tries[i][1];
			int cx = pixelToCell(us[UNIT_XPOS]), cy = pixelToCell(us[UNIT_YPOS]);
			// A move that stays in the same cell needs no board check; negative pixels are
			// refused.
			if ((tries[i][0] != 0 || tries[i][1] != 0) && nx >= 0 && ny >= 0
					&& (pixelToCell(nx) == cx && pixelToCell(ny) == cy || map.checkPositionMove(pixelToCell(nx), pixelToCell(ny), u))) {
				map.removeFieldPosition(cx, cy, u);
				us[UNIT_XPOS] = nx;
				us[UNIT_YPOS] = ny;
				map.setPosition(pixelToCell(nx), pixelToCell(ny), u, true);
				us[UNIT_ACTION] = us[UNIT_ANIMATION_ACTION] = ACTION_MOVE;
				us[UNIT_ANIMATION_COUNT] = Game_Canvas.gameTimeCount / 2 % 2;
				return;
			}
		}
	}

	/** a blow, or an arrow or a bolt that hits on arrival */
	void attack(int u, int t) {
		int[] us = unitStatus[u];
		us[UNIT_DIRECTION] = direction8(unitStatus[t][UNIT_XPOS] - us[UNIT_XPOS], unitStatus[t][UNIT_YPOS] - us[UNIT_YPOS]);
		us[UNIT_ACTION] = us[UNIT_ANIMATION_ACTION] = ACTION_ATTACK;
		us[UNIT_ACTION_COUNT] = us[UNIT_ATTACK_LENGTH];
		// The swing lasts UNIT_ATTACK_LENGTH frames, and the next attack may come after the swing
		// plus the delay.
		us[UNIT_ATTACK_COOLDOWN] = us[UNIT_ATTACK_LENGTH] + us[UNIT_ATTACK_DELAY_LENGTH];
		kaiasSlashFlag = 1 - kaiasSlashFlag;
		rm.playingSound(ResourceManager.unitNormalAttackSound[us[UNIT_TYPE]], false);
		// A melee blow hits at once. A ranged attack needs a free missile slot; with none free,
		// the shot is lost but the cooldown is already spent.
		if (us[UNIT_ATTACK_TYPE] == UNIT_ATTACK_MELEE) {
			hit(u, t);
			return;
		}
		for (int i = 0; i < MISSILE_TOTAL_COUNT; i++) {
			int[] m = missileData[i];
			if (m[MISSILE_STAT_TYPE] == MISSILE_TYPE_NONE) {
				m[MISSILE_STAT_TYPE] = MISSILE_TYPE_NORMAL_ATTACK;
				m[MISSILE_STAT_XPOS] = us[UNIT_XPOS];
				m[MISSILE_STAT_YPOS] = us[UNIT_YPOS];
				m[MISSILE_STAT_TARGET] = t;
				m[MISSILE_STAT_SHOOTER] = u;
				// The missile flies range / speed + 3 frames. For example, a range of 60 at speed
				// 10 lasts 9 frames.
				m[MISSILE_STAT_LIFE_LENGTH] = us[UNIT_ARANGE] / MISSILE_TOTAL_SPEED + 3;
				m[MISSILE_STAT_SPEED] = MISSILE_TOTAL_SPEED;
				m[MISSILE_STAT_DIRECTION] = us[UNIT_DIRECTION];
				GameScreen.missileDrawFlag = true;
				return;
			}
		}
	}

	/** the missiles fly to their targets, and hit them when they are close */
	void updateMissiles() {
		boolean flying = false;
		for (int i = 0; i < MISSILE_TOTAL_COUNT; i++) {
			int[] m = missileData[i];
			if (m[MISSILE_STAT_TYPE] == MISSILE_TYPE_NONE)
				continue;
			// Missiles follow their target every frame. One that reaches a fallen target
			// disappears without doing damage.
			int[] t = unitStatus[m[MISSILE_STAT_TARGET]];
			int dx = t[UNIT_XPOS] - m[MISSILE_STAT_XPOS], dy = t[UNIT_YPOS] - m[MISSILE_STAT_YPOS];
			if (Math.max(Math.abs(dx), Math.abs(dy)) <= MISSILE_CLOSE_DISTANCE) {
				if (t[UNIT_ACTION] != ACTION_DEAD)
					hit(m[MISSILE_STAT_SHOOTER], m[MISSILE_STAT_TARGET]);
				m[MISSILE_STAT_TYPE] = MISSILE_TYPE_NONE;
				continue;
			}
			m[MISSILE_STAT_DIRECTION] = direction8(dx, dy);
			m[MISSILE_STAT_XPOS] += Math.max(-m[MISSILE_STAT_SPEED], Math.min(m[MISSILE_STAT_SPEED], dx));
			m[MISSILE_STAT_YPOS] += Math.max(-m[MISSILE_STAT_SPEED], Math.min(m[MISSILE_STAT_SPEED], dy));
			if (--m[MISSILE_STAT_LIFE_LENGTH] <= 0)
				m[MISSILE_STAT_TYPE] = MISSILE_TYPE_NONE;
			flying |= m[MISSILE_STAT_TYPE] != MISSILE_TYPE_NONE;
		}
		GameScreen.missileDrawFlag = flying;
	}

	/**
	 * an attack lands: it may miss (the quicker the target, the likelier) or be critical (double);
	 * the damage is the attack less half the defence (magic against magic defence), at least 1
	 */
	void hit(int u, int t) {
		int[] us = unitStatus[u], ts = unitStatus[t];
		boolean magic = us[UNIT_ATTACK_TYPE] == UNIT_ATTACK_MAGIC;
		ts[UNIT_ALERT_VIEW_COUNT] = 10;
		// Miss chance in percent is 5 + the target's dex - the attacker's dex, kept between 0 and
		// 50. Dex 20 against 10 gives 15%. The popup shows on a miss too.
		if (getRandom(100) < Math.max(0, Math.min(50, 5 + ts[UNIT_DEX] - us[UNIT_DEX]))) {
			ts[UNIT_ALERT_TYPE] = UNIT_ALERT_MISSED;
			return;
		}
		// The critical chance adds the equipment's critical bonus to UNIT_HIT_CRITICAL_RATE.
		boolean critical = getRandom(100) < UNIT_HIT_CRITICAL_RATE + unitByteStatus[u][UNIT_BYTE_CRITICAL];
		int power = magic ? us[UNIT_CURRENT_MAGIC_ATTACK] : us[UNIT_CURRENT_POWER];
		int defence = magic ? ts[UNIT_CURRENT_MAGIC_DEFENCE] : ts[UNIT_CURRENT_ARMOR];
		// Power 30 against defence 20 gives 20 to 22 damage, or 50 to 52 on a critical hit; the
		// result is never below 1.
		wound(t, Math.max(1, power * (critical ? 2 : 1) - defence / 2 + getRandom(3)), critical ? UNIT_ALERT_CRITICAL : UNIT_ALERT_HITTED);
	}

	/** the damage pops up over the unit and comes off its HP; at 0 it falls */
	void wound(int t, int damage, int alert) {
		int[] ts = unitStatus[t];
		ts[UNIT_ALERT_TYPE] = alert;
		ts[UNIT_ALERT_VIEW_COUNT] = 10;
		ts[UNIT_ALERT_VIEW_DAMAGE] = damage;
		// HP may drop below 0 here; fall sets it back to 0.
		ts[UNIT_HP] -= damage;
		if (ts[UNIT_HP] <= 0)
			fall(t);
	}

	/** a unit falls; a fallen enemy leaves its experience (shared by the standing), money and drops */
	void fall(int u) {
		int[] us = unitStatus[u];
		us[UNIT_HP] = 0;
		us[UNIT_ACTION] = ACTION_DEAD;
		us[UNIT_ANIMATION_ACTION] = ANIM_DEAD;
		us[UNIT_ACTION_COUNT] = 0;
		us[UNIT_TARGET_NUMBER] = UNIT_NUMBER_NONE;
		if (us[UNIT_GROUP_SIDE] != GROUP_ENEMY_PARTY)
			return;
		int[] s = enemyStat[us[UNIT_CURRENT_BASIC_TYPE]];
		// Experience is split among the members still standing: 100 among 3 gives 33 each, and the
		// remainder is lost. When none stands, no division is made.
		int standing = 0;
		for (int i = 0; i < unitIndexCount[GROUP_OUR_PARTY]; i++) {
			if (unitStatus[unitIndex[GROUP_OUR_PARTY][i]][UNIT_ACTION] != ACTION_DEAD)
				standing++;
		}
		for (int i = 0; i < unitIndexCount[GROUP_OUR_PARTY]; i++) {
			int p = unitIndex[GROUP_OUR_PARTY][i];
			if (unitStatus[p][UNIT_ACTION] != ACTION_DEAD)
				combatExp[p] += s[ENEMY_EXP] / standing;
		}
		// Money is ENEMY_ZENY plus 0 to ENEMY_ZENY_P.
		combatZeny += s[ENEMY_ZENY] + getRandom(s[ENEMY_ZENY_P] + 1);
		// The first drop is always tried; the second has a 20% chance.
		dropItem(s[ENEMY_DROP]);
		if (getRandom(100) < 20)
			dropItem(s[ENEMY_DROP2]);
	}

	/** a drop goes into the bag and shows for a while, or the "item slot not enough" notice */
	void dropItem(int itemType) {
		if (itemType <= ITEM_TYPE_NONE)
			return;
		if (!getItem(itemType, 1, false, 1)) {
			GameScreen.emptySlotDrawFlag = true;
			GameScreen.emptySlotDrawCount = 20;
			return;
		}
		for (int i = 0; i < WAR_ITEM_GET_TOTAL_COUNT; i++) {
			// When every display place is in use, the drop still goes into the bag but is not
			// shown.
			if (warItemGet[i][WAR_ITEM_GET_VIEW_TIME] <= 0) {
				warItemGet[i][WAR_ITEM_GET_TYPE] = itemType;
				warItemGet[i][WAR_ITEM_GET_VIEW_TIME] = 30;
				return;
			}
		}
	}

	/** victory: experience, money and level-ups, then the war result (status 14) */
	void winWar() {
		globalValue[EventListDefine.MONEY] += combatZeny;
		for (int i = 0; i < unitIndexCount[GROUP_OUR_PARTY]; i++) {
			int u = unitIndex[GROUP_OUR_PARTY][i];
			// combatExp is indexed by unit row, so it only fits party rows 0 to 2.
			unitIntegerStatus[u][UNIT_INT_EXP] += combatExp[u];
			// Experience adds up and is never reset, so one win can raise several levels, up to
			// the table's last row. With levelData[L][0] = 100 and levelData[L + 1][0] = 240, 250
			// experience raises two levels.
			while (unitStatus[u][UNIT_LEVEL] < levelData.length - 1
					&& unitIntegerStatus[u][UNIT_INT_EXP] >= levelData[unitStatus[u][UNIT_LEVEL]][0])
				levelUp(u);
		}
		menuItemCursor = 0;
		GameScreen.okKeyPressed = false;
		setGameStatus(G_PLAY_WAR_RESULT);
	}

	/** levelData (table 30): {experience to reach the next level, HP, MP and SP it brings} a level */
	int[][] levelData;

	void levelUp(int u) {
		int[] us = unitStatus[u];
		int[] up = levelData[us[UNIT_LEVEL]];
		us[UNIT_LEVEL]++;
		us[UNIT_MAXHP] += up[1];
		us[UNIT_CURRENT_MAXHP] += up[1];
		us[UNIT_MAXMP] += up[2];
		us[UNIT_CURRENT_MAXMP] += up[2];
		us[UNIT_SP_POINT] += up[3];
		// HP and MP are refilled to the current maximum, equipment included.
		us[UNIT_HP] = us[UNIT_CURRENT_MAXHP];
		us[UNIT_MP] = us[UNIT_CURRENT_MAXMP];
		us[UNIT_ALERT_TYPE] = UNIT_ALERT_LEVELUP;
		us[UNIT_ALERT_VIEW_COUNT] = 10;
		rm.playingSound(ResourceManager.SOUND_LEVEL_UP, false);
	}

	/** after the war result: the enemies are gone, the fallen stand up, the party is back where it stood */
	void endWar() {
		for (int i = 0; i < unitIndexCount[GROUP_ENEMY_PARTY]; i++)
			unitStatus[unitIndex[GROUP_ENEMY_PARTY][i]][UNIT_TYPE] = UNIT_TYPE_NONE;
		unitIndexCount[GROUP_ENEMY_PARTY] = 0;
		for (int k = unitIndexCount[GROUP_OUR_PARTY] - 1; k >= 0; k--) {
			int[] us = unitStatus[unitIndex[GROUP_OUR_PARTY][k]];
			// The fallen come back with 1 HP.
			if (us[UNIT_ACTION] == ACTION_DEAD)
				us[UNIT_HP] = 1;
			readyToFight(unitIndex[GROUP_OUR_PARTY][k], D_SOUTH);
			// readyToFight leaves the fallen lying down, so the action is set back to standing
			// after it.
			us[UNIT_ACTION] = us[UNIT_ANIMATION_ACTION] = ACTION_STAND;
			// Each member goes back to its trail place, where it stood or was walking to before
			// the battle.
			us[UNIT_XPOS] = fieldWalkHistory[k][0];
			us[UNIT_YPOS] = fieldWalkHistory[k][1];
			Game_Canvas.fieldMap.setPosition(pixelToCell(us[UNIT_XPOS]), pixelToCell(us[UNIT_YPOS]), unitIndex[GROUP_OUR_PARTY][k], true);
		}
		// The battle may have loaded another tile set.
		loadTile(currentFieldMap);
		moveCamera(Game_Canvas.fieldMap, fieldWalkHistory[0][0], fieldWalkHistory[0][1]);
		GameScreen.missileDrawFlag = false;
		rm.playingSound(GameMap.mapDetailData[currentFieldMap][GameMap.MAP_DETAIL_SOUND], true);
		setGameStatus(G_PLAY_FIELD);
	}

	/** FIRE in battle: the leader goes for the nearest enemy */
	void searchEnemyAndMakeTarget() {
		int leader = unitIndex[GROUP_OUR_PARTY][0];
		int[] us = unitStatus[leader];
		int t = UNIT_NUMBER_NONE;
		for (int i = 0; i < unitIndexCount[GROUP_ENEMY_PARTY]; i++) {
			int f = unitIndex[GROUP_ENEMY_PARTY][i];
			// Strict < keeps the first of equal distances.
			if (unitStatus[f][UNIT_ACTION] != ACTION_DEAD && (t == UNIT_NUMBER_NONE || distance(leader, f) < distance(leader, t)))
				t = f;
		}
		us[UNIT_TARGET_NUMBER] = t;
		us[UNIT_TARGET_TYPE] = t == UNIT_NUMBER_NONE ? UNIT_TARGET_TYPE_NONE : UNIT_TARGET_TYPE_UNIT;
		// A swing already under way goes on.
		if (t != UNIT_NUMBER_NONE && us[UNIT_ACTION] != ACTION_ATTACK)
			us[UNIT_ACTION] = ACTION_MOV_FOR_ATTACK;
	}
	static int[] combatExp = new int[USER_UNIT_MAX_SIZE];
	static int combatZeny;
	int[][] warItemGet = new int[WAR_ITEM_GET_TOTAL_COUNT][WAR_ITEM_GET_STAT_COUNT];
	int[][] enemyStat;
	int[][] monsterAppear;
	boolean[] enemyLoadCheck = new boolean[UNIT_TYPE_TOTAL_COUNT];

	void clearCheckEnemyFlag() {
		for (int i = 0; i < UNIT_TYPE_TOTAL_COUNT; i++)
			enemyLoadCheck[i] = false;
	}

	/** the unit type's pictures are needed */
	void setCheckEnemyFlag(int unitType) {
		if (unitType >= 0 && unitType < UNIT_TYPE_TOTAL_COUNT)
			enemyLoadCheck[unitType] = true;
	}

	// the units' pictures: [type][animation][direction][frame] -> cut, [type][cut] -> {x, y, w, h}
	// and {dx, dy} (none: centred), and the attack effects
	byte[][][][] unitAnimData = new byte[UNIT_TYPE_TOTAL_COUNT][][][];
	static char[][][] unitCoord = new char[UNIT_TYPE_TOTAL_COUNT][][];
	byte[][][] unitPosCoord = new byte[UNIT_TYPE_TOTAL_COUNT][][];
	byte[] effectUseImage;
	char[][][] effCoord = new char[EFFECT_TOTAL_COUNT][][];
	byte[][][] effectXYPosition = new byte[EFFECT_TOTAL_COUNT][][];
	int kaiasSlashFlag;

	// skills and missiles
	int[][] skillActionList = new int[SKILL_ACTION_TOTAL_LIST][SKILL_ACTION_TOTAL_COUNT];
	static int globalCastingNumber = -1;
	int[] globalCastingTargets = new int[MAX_UNIT_COUNT];
	int globalCastingTargetsCount;
	int globalCastingTimeCount;
	boolean globalWindowFlag;
	boolean globalCasting;
	/**
	 * a member casts a learned skill, when it has the MP: the skill's action starts in
	 * skillActionList; an area spell (on every enemy or the whole party) darkens the field first
	 */
	void castSkillSimple(int unitNum, int skillType) {
		int level = skillLevel(unitNum, skillType);
		// Levels 1 to 4 read columns LEARN_USE_MP to LEARN_USE_MP + 3. No one casts while an area
		// spell runs.
		if (level == 0 || unitStatus[unitNum][UNIT_MP] < skillData3[skillType][LEARN_USE_MP + level - 1] || globalCastingNumber != -1)
			return;
		int slot = 0;
		// Uses the first free action slot.
		while (slot < SKILL_ACTION_TOTAL_LIST && skillActionList[slot][SKILL_ACTION_TYPE] != SKILL_ACTION_TYPE_NONE)
			slot++;
		int targets = skillData3[skillType][SKILL_TARGETS];
		// a spell on every enemy strikes them whatever the tactics; its target is one of them
		int target = targets == SKILL_TYPE_TARGETING_OUR ? weakestMember() : chooseTarget(unitNum, targets == SKILL_TYPE_ALLAROUND_ENEMY);
		// All checks come before the MP is charged, so a refused cast costs nothing. A missing
		// target stops only skills aimed at enemies.
		if (slot == SKILL_ACTION_TOTAL_LIST || target == UNIT_NUMBER_NONE
				&& (targets == SKILL_TYPE_TARGETING_ENEMY || targets == SKILL_TYPE_ALLAROUND_ENEMY))
			return;
		int[] us = unitStatus[unitNum];
		us[UNIT_MP] -= skillData3[skillType][LEARN_USE_MP + level - 1];
		us[UNIT_ACTION] = ACTION_CASTING;
		us[UNIT_ANIMATION_ACTION] = ANIM_CASTING;
		unitByteStatus[unitNum][UNIT_BYTE_SKILL_CURRENT_CASTING] = (byte) slot;
		unitByteStatus[unitNum][UNIT_BYTE_SKILL_COOLDOWN] = SKILL_COOLDOWN;
		int[] action = skillActionList[slot];
		action[SKILL_ACTION_TYPE] = skillType;
		action[SKILL_ACTION_SHOOTER] = unitNum;
		action[SKILL_ACTION_TARGET] = target;
		action[SKILL_ACTION_XPOS] = us[UNIT_XPOS];
		action[SKILL_ACTION_YPOS] = us[UNIT_YPOS];
		// updateSkill doubles this 4-way direction to index directionResult, so the 4-way values
		// must be 0 to 3 in the order north, east, south, west.
		action[SKILL_ACTION_DIRECTION] = getCutDir(us[UNIT_DIRECTION]);
		// The count goes 2, 1, 0 (the strike, on the second update), then -1 to -5, where the
		// action ends: 7 updates in all.
		action[SKILL_ACTION_FRAME_COUNT] = SKILL_LEAD_FRAMES;
		action[SKILL_ACTION_LEVEL] = level;
		// Eight sounds in a row from SOUND_SWORD_SKILL2, chosen by the skill's number modulo 8.
		rm.playingSound(ResourceManager.SOUND_SWORD_SKILL2 + skillType % 8, false);
		if (targets == SKILL_TYPE_ALLAROUND_ENEMY || targets == SKILL_TYPE_ALLAROUND_OUR) {
			int group = targets == SKILL_TYPE_ALLAROUND_ENEMY ? GROUP_ENEMY_PARTY : GROUP_OUR_PARTY;
			globalCastingTargetsCount = 0;
			// The targets are fixed at casting time, and only those standing then are included.
			for (int i = 0; i < unitIndexCount[group]; i++) {
				if (unitStatus[unitIndex[group][i]][UNIT_ACTION] != ACTION_DEAD)
					globalCastingTargets[globalCastingTargetsCount++] = unitIndex[group][i];
			}
			globalCastingNumber = slot;
			globalCastingTimeCount = 0;
			globalWindowFlag = true;
			// From here the status runs the spell, and updateWar does not run until it is over.
			setGameStatus(G_PLAY_WAR_GLOBAL_CASTING_BEFORE);
		}
	}

	// skillData3's columns: the MP of levels 1-4 from LEARN_USE_MP, the targets, the power of levels 1-4 from LEARN_MAGIC_DAMAGE
	static final int SKILL_TARGETS = 9, SKILL_MAX_LEVEL = 4;
	static final int SKILL_LEAD_FRAMES = 2, SKILL_END_FRAME = -5, SKILL_COOLDOWN = 40;

	/** the level the member learned the skill to, 0 none */
	int skillLevel(int unitNum, int skillType) {
		// Only party rows have skills; any other unit gets 0, so castSkillSimple does nothing for
		// it.
		if (unitNum >= USER_UNIT_MAX_SIZE || skillType < 0)
			return 0;
		for (int i = 0; i < skillUseList[unitNum].length; i++) {
			if (skillUseList[unitNum][i] == skillType)
				return skillUseFlag[unitNum][i];
		}
		return 0;
	}

	/** the standing member with the least of its HP */
	int weakestMember() {
		int best = UNIT_NUMBER_NONE;
		for (int i = 0; i < unitIndexCount[GROUP_OUR_PARTY]; i++) {
			int u = unitIndex[GROUP_OUR_PARTY][i];
			// Members are compared by HP in whole percent: 30 of 120 (25%) is weaker than 20 of 40
			// (50%).
			if (unitStatus[u][UNIT_ACTION] != ACTION_DEAD && (best == UNIT_NUMBER_NONE
					|| unitStatus[u][UNIT_HP] * 100 / unitStatus[u][UNIT_CURRENT_MAXHP] < unitStatus[best][UNIT_HP] * 100 / unitStatus[best][UNIT_CURRENT_MAXHP]))
				best = u;
		}
		return best;
	}

	/**
	 * a frame of a skill's action: it counts down its frames (a wave flies on), strikes or heals
	 * when they reach 0, and ends some frames later
	 */
	void updateSkill(int i) {
		int[] action = skillActionList[i];
		int caster = action[SKILL_ACTION_SHOOTER];
		int skill = action[SKILL_ACTION_TYPE];
		// The wave moves on every frame, including after it has struck.
		if (skill == SKILL_SONICWAVE) {
			action[SKILL_ACTION_XPOS] += directionResult[action[SKILL_ACTION_DIRECTION] * 2][0] * SKILL_SONICWAVE_SPEED;
			action[SKILL_ACTION_YPOS] += directionResult[action[SKILL_ACTION_DIRECTION] * 2][1] * SKILL_SONICWAVE_SPEED;
		}
		// The strike happens once, when the count reaches 0.
		if (--action[SKILL_ACTION_FRAME_COUNT] == 0) {
			int power = skillData3[skill][LEARN_MAGIC_DAMAGE + action[SKILL_ACTION_LEVEL] - 1];
			switch (skillData3[skill][SKILL_TARGETS]) {
			case SKILL_TYPE_TARGETING_ENEMY:
				if (unitStatus[action[SKILL_ACTION_TARGET]][UNIT_ACTION] != ACTION_DEAD)
					skillStrike(caster, action[SKILL_ACTION_TARGET], power);
				break;
			case SKILL_TYPE_TARGETING_OUR:
				skillHeal(action[SKILL_ACTION_TARGET], power);
				break;
			default:
				// Covers both area kinds; skillHeal skips the fallen.
				for (int j = 0; j < globalCastingTargetsCount; j++) {
					if (skillData3[skill][SKILL_TARGETS] == SKILL_TYPE_ALLAROUND_OUR)
						skillHeal(globalCastingTargets[j], power);
					else if (unitStatus[globalCastingTargets[j]][UNIT_ACTION] != ACTION_DEAD)
						skillStrike(caster, globalCastingTargets[j], power);
				}
				break;
			}
			// The caster stands again at the moment of the strike, not when the action ends.
			if (unitStatus[caster][UNIT_ACTION] != ACTION_DEAD)
				unitStatus[caster][UNIT_ACTION] = unitStatus[caster][UNIT_ANIMATION_ACTION] = ACTION_STAND;
		}
		if (action[SKILL_ACTION_FRAME_COUNT] <= SKILL_END_FRAME) {
			action[SKILL_ACTION_TYPE] = SKILL_ACTION_TYPE_NONE;
			unitByteStatus[caster][UNIT_BYTE_SKILL_CURRENT_CASTING] = -1;
		}
	}

	/** the skill's power and the caster's magic, less half the target's magic defence */
	void skillStrike(int caster, int target, int power) {
		// No miss and no critical. Power 40 plus magic 10 against magic defence 30 gives 35, and
		// never below 1.
		wound(target, Math.max(1, power + unitStatus[caster][UNIT_CURRENT_MAGIC_ATTACK] - unitStatus[target][UNIT_CURRENT_MAGIC_DEFENCE] / 2),
				UNIT_ALERT_HITTED);
	}

	void skillHeal(int target, int power) {
		int[] ts = unitStatus[target];
		if (ts[UNIT_ACTION] != ACTION_DEAD)
			ts[UNIT_HP] = Math.min(ts[UNIT_CURRENT_MAXHP], ts[UNIT_HP] + power);
	}
	char[][] skillCoord;
	byte[][] skillPos;
	String[] skillName;
	static int[][] skillData3;
	static String skillString;
	/** the skill's text: what it does, then for levels from level on (levelCount of them) its MP, power and SP */
	void makeSkillString(int skillId, int level, int levelCount) {
		int[] d = skillData3[skillId];
		StringBuffer sb = new StringBuffer(skillName[skillId]);
		// The starting level is shown one higher than it is stored.
		sb.append('|').append(SKILL_TARGET_TEXT[d[SKILL_TARGETS]]).append("|from Lv ").append(d[LEARN_STARTING_LEVEL] + 1);
		// Lists levels from max(1, level) for levelCount levels, up to 4: level 2 with count 2
		// gives Lv 2 and 3, while level 0 with count 2 gives only Lv 1.
		for (int l = Math.max(1, level); l < level + levelCount && l <= SKILL_MAX_LEVEL; l++) {
			sb.append("|Lv ").append(l).append(": MP ").append(d[LEARN_USE_MP + l - 1]);
			if (d[LEARN_MAGIC_DAMAGE + l - 1] != 0)
				sb.append(", power ").append(d[LEARN_MAGIC_DAMAGE + l - 1]);
			sb.append(", SP ").append(d[LEARN_NEED_SP + l - 1]);
		}
		skillString = sb.toString();
	}

	static final String[] SKILL_TARGET_TEXT = { "Strikes an enemy", "Heals one of the party", "Strikes every enemy",
			"Heals the whole party" };
	static byte[][] skillUseFlag = new byte[USER_UNIT_MAX_SIZE][];
	static int[][] skillUseList;
	/** which of the member's skills it can learn (a level more) now: tempSlot 1 yes, 0 no */
	void getTempSkillList(int unitNum) {
		tempSlotCount = skillUseList[unitNum].length;
		for (int i = 0; i < tempSlotCount; i++)
			tempSlot[i] = unitStatus[unitNum][UNIT_LEVEL] >= skillData3[skillUseList[unitNum][i]][LEARN_STARTING_LEVEL]
					&& skillUseFlag[unitNum][i] < SKILL_MAX_LEVEL ? SKILL_LEARN_OK : SKILL_LEARN_NO;
		tempSlotLineCount = tempSlotCount;
	}
	int[][] missileData = new int[MISSILE_TOTAL_COUNT][MISSILE_STAT_TOTAL_COUNT];
	char[][][] missilePos;

	// items, the bag, equipment
	static int[][] itemSlot = new int[ITEM_MAX_COUNT_NEW][ITEM_STAT_COUNT];
	static int[][] itemSocket = new int[ITEM_MAX_COUNT_NEW][ITEM_SOCKET_TOTAL_LENGTH];
	static String[] itemName;
	static int[] itemPrice;
	static byte[] itemColor;
	static int[] itemImageMatch;
	static int[] itemUsePosition;
	static int[] itemSocketCount;
	static String itemDetailResult;
	static final String[] STAT_NAME = { "ATK", "DEF", "HP", "MP", "DROP", "MATK", "MDEF", "CRITICAL" };

	/** what the item adds (with its gems), what it does when used, and its price; the name is drawn apart */
	void makeDetailString(int slot, int itemType) {
		StringBuffer sb = new StringBuffer();
		for (int k = 0; k < BUILD_ITEM_STAT_COUNT; k++) {
			// A slot of -1 shows the item type's own stats, without gems; only stats other than 0
			// are listed.
			int v = slot >= 0 ? itemStat(slot, k) : itemData[itemType][3 + k];
			if (v != 0)
				sb.append(STAT_NAME[k]).append(" +").append(v).append('|');
		}
		switch (itemData[itemType][1]) {
		case ITEM_EFFECT_HP:
			sb.append("HP +").append(itemData[itemType][2]).append('|');
			break;
		case ITEM_EFFECT_MANA:
			sb.append("MP +").append(itemData[itemType][2]).append('|');
			break;
		case ITEM_EFFECT_HP_RECOVER_PERCENT:
		case ITEM_EFFECT_MP_RECOVER_PERCENT:
		case ITEM_EFFECT_HPMP_RECOVER_PERCENT:
			// A heal of both HP and MP shows only "HP +".
			sb.append(itemData[itemType][1] == ITEM_EFFECT_MP_RECOVER_PERCENT ? "MP +" : "HP +").append(itemData[itemType][2]).append("%|");
			break;
		}
		itemDetailResult = sb.append("Price ").append(itemPrice[itemType]).toString();
	}

	/** one stat (BUILD_ITEM_*) that the slot's item adds, its gems' included */
	int itemStat(int slot, int stat) {
		int v = itemData[itemSlot[slot][ITEM_TYPE]][3 + stat];
		// The gems sit in columns 1 up to the socket count; an empty socket adds nothing.
		for (int j = 1; j <= itemSocket[slot][ITEM_SOCKET_COUNT]; j++) {
			if (itemSocket[slot][j] > ITEM_TYPE_NONE)
				v += itemData[itemSocket[slot][j]][3 + stat];
		}
		return v;
	}
	/**
	 * Lists must stay below 100 entries to leave room for the ending -1.
	 */
	static int[] tempSlot = new int[100];
	static int tempSlotCount;
	static int tempSlotLineCount;
	/**
	 * the bag's slots that pass the filters into tempSlot, ended by -1
	 * @param userFilter - the member it is for (ITEM_USE_KEIAS..ROSE), -1 any
	 * @param useMask - use positions (ITEM_USE_*), -1 any
	 * @param slotFilter - ITEM_SLOT_*: all, with sockets, with room for one more, gems for weapons or armour
	 * @param sellMode - only what sells: not equipped and worth something
	 */
	void getTempList(int userFilter, int useMask, byte slotFilter, boolean sellMode) {
		tempSlotCount = 0;
		// While items wait, the slots past the bag are listed too.
		int end = temporaryBag ? ITEM_MAX_COUNT_NEW : globalValue[GLOBAL_VALUE_BAG_COUNT];
		for (int i = 0; i < end; i++) {
			int type = itemSlot[i][ITEM_TYPE];
			// Items for ITEM_USE_ALL pass any member filter; in sell mode, worn items and items
			// priced 0 are skipped.
			if (type == ITEM_TYPE_NONE || useMask != -1 && (itemUsePosition[type] & useMask) == 0
					|| userFilter != -1 && itemData[type][0] != userFilter && itemData[type][0] != ITEM_USE_ALL
					|| sellMode && (itemPrice[type] == 0 || itemSlot[i][ITEM_EQUIP_FLAG] != 0))
				continue;
			switch (slotFilter) {
			case ITEM_SLOT_EXIST_ITEM:
				if (itemSocket[i][ITEM_SOCKET_COUNT] == 0)
					continue;
				break;
			case ITEM_SLOT_LESS_ITEM:
				if (itemSocket[i][ITEM_SOCKET_COUNT] >= ITEM_SLOT_USE_MAX_COUNT)
					continue;
				break;
			case ITEM_SLOT_GEM_WEAPON:
				if ((itemData[type][1] & ITEM_GEM_TYPE_WEAPON) == 0)
					continue;
				break;
			case ITEM_SLOT_GEM_ARMOR:
				if ((itemData[type][1] & ITEM_GEM_TYPE_ARMOR) == 0)
					continue;
				break;
			}
			tempSlot[tempSlotCount++] = i;
		}
		// The list ends with -1, so tempSlot can hold at most 99 entries.
		tempSlot[tempSlotCount] = -1;
		tempSlotLineCount = Math.max(1, tempSlotCount);
	}
	static int selectedItem = -1;
	byte selectedMatchItem = -1;
	/** {user, effect, value, then the stats it adds} of each item (see items.txt) */
	static int[][] itemData;

	/** the slot that holds the item, -1 none */
	byte searchItem(int itemType) {
		// Finds the first slot of that item, within the bag's size only.
		for (int i = 0; i < globalValue[GLOBAL_VALUE_BAG_COUNT]; i++) {
			if (itemSlot[i][ITEM_TYPE] == itemType)
				return (byte) i;
		}
		return ITEM_TYPE_NOT_FOUND;
	}

	/** the first empty slot of the bag, -1 when it is full */
	int searchItemEmptySlot() {
		return searchItem(ITEM_TYPE_NONE);
	}

	/** how many of the item the bag holds */
	int itemCount(int itemType) {
		int n = 0;
		for (int i = 0; i < globalValue[GLOBAL_VALUE_BAG_COUNT]; i++) {
			if (itemSlot[i][ITEM_TYPE] == itemType)
				n += itemSlot[i][ITEM_COUNT];
		}
		return n;
	}

	/** the stackable kinds share one slot up to 99; equipment takes a slot a piece */
	static boolean isStackable(int itemType) {
		// Anything not worn stacks.
		return (itemUsePosition[itemType] & ITEM_USE_EQUIP) == 0;
	}

	/**
	 * puts items into the bag; equipment comes with its sockets open and empty
	 * @param showAlert - the "got item" alert, or the "item slot not enough" one
	 * @param socket - kept in the slot's socket column
	 * @return false when the bag had no room for them all
	 */
	boolean getItem(int itemType, int count, boolean showAlert, int socket) {
		int given = 0;
		while (given < count) {
			// A stackable item goes into the first slot of its type; when that slot holds
			// ITEM_HAVE_MAX_COUNT, a new slot is opened.
			int slot = isStackable(itemType) ? searchItem(itemType) : -1;
			if (slot == -1 || itemSlot[slot][ITEM_COUNT] >= ITEM_HAVE_MAX_COUNT) {
				slot = searchItemEmptySlot();
				// Only alerted gifts (event rewards) may go into the slots past the bag; a drop or
				// a purchase just fails when the bag is full.
				if (slot == -1 && showAlert) {
					// a reward waits in the slots past the bag until the bag has room
					for (int i = ITEM_MAX_COUNT_REAL; slot == -1 && i < ITEM_MAX_COUNT_NEW; i++) {
						if (itemSlot[i][ITEM_TYPE] == ITEM_TYPE_NONE)
							slot = i;
					}
					temporaryBag = slot != -1;
					setAlert(ALERT_CANT_GET_ITEM, 0, 0);
				}
				// What was already given stays in the bag when this returns false.
				if (slot == -1)
					return false;
				itemSlot[slot][ITEM_TYPE] = itemType;
				itemSlot[slot][ITEM_COUNT] = 0;
				itemSlot[slot][ITEM_SOCKET] = socket;
				itemSlot[slot][ITEM_EQUIP_FLAG] = 0;
				// The sockets open are itemSocketCount - 1, and at least 0; for example, 3 gives 2
				// open sockets, each set to -1.
				itemSocket[slot][ITEM_SOCKET_COUNT] = Math.max(0, itemSocketCount[itemType] - 1);
				for (int j = 1; j < ITEM_SOCKET_TOTAL_LENGTH; j++)
					itemSocket[slot][j] = -1;
			}
			// A stack at ITEM_HAVE_MAX_COUNT - 4 takes 4 of 10; the other 6 go to the next slot.
			int n = isStackable(itemType) ? Math.min(count - given, ITEM_HAVE_MAX_COUNT - itemSlot[slot][ITEM_COUNT]) : 1;
			itemSlot[slot][ITEM_COUNT] += n;
			given += n;
		}
		if (showAlert)
			setAlert(itemType == EventListDefine.DRAGON_BALL ? ALERT_GET_DRAGONBALL : ALERT_ITEM_GET, itemType, count);
		return true;
	}

	/** takes count of the slot's items (all when count is higher); an empty slot is free again */
	void removeItem(int slot, int count) {
		if (slot < 0)
			return;
		// The count may go below 0; the slot is then cleared.
		itemSlot[slot][ITEM_COUNT] -= count;
		if (itemSlot[slot][ITEM_COUNT] > 0)
			return;
		for (int j = 0; j < ITEM_STAT_COUNT; j++) {
			itemSlot[slot][j] = 0;
			itemSocket[slot][j] = 0;
		}
		// The waiting items move into the bag only once it has a free slot; temporaryBag stays set
		// while any item still waits.
		if (!temporaryBag)
			return;
		// what waits past the bag moves into it
		temporaryBag = false;
		// Each waiting item takes the first free slot; those that do not fit keep waiting.
		for (int i = ITEM_MAX_COUNT_REAL; i < ITEM_MAX_COUNT_NEW; i++) {
			if (itemSlot[i][ITEM_TYPE] == ITEM_TYPE_NONE)
				continue;
			int free = searchItemEmptySlot();
			if (free == -1) {
				temporaryBag = true;
				continue;
			}
			System.arraycopy(itemSlot[i], 0, itemSlot[free], 0, ITEM_STAT_COUNT);
			System.arraycopy(itemSocket[i], 0, itemSocket[free], 0, ITEM_SOCKET_TOTAL_LENGTH);
			itemSlot[i][ITEM_TYPE] = ITEM_TYPE_NONE;
		}
	}
	/**
	 * a consumable on a member, by its item data: HP, MP (points or percent of the maximum), both,
	 * back on the feet; used up, the slot empties. Not usable: menuAlert says so
	 */
	void useItem(int slot, int unitNum) {
		int[] us = unitStatus[unitNum];
		int type = itemSlot[slot][ITEM_TYPE];
		int value = itemData[type][2];
		menuAlert = 0;
		switch (itemData[type][1]) {
		case ITEM_EFFECT_HP:
		case ITEM_EFFECT_HP_RECOVER_PERCENT:
		case ITEM_EFFECT_MANA:
		case ITEM_EFFECT_MP_RECOVER_PERCENT:
		case ITEM_EFFECT_HPMP_RECOVER_PERCENT:
			// HP and MP items cannot be used on the fallen, and resurrection only on the fallen;
			// an item that is refused stays in the bag.
			if (us[UNIT_ACTION] == ACTION_DEAD) {
				menuAlert = MENU_ALERT_CANT_USE;
				return;
			}
			switch (itemData[type][1]) {
			case ITEM_EFFECT_HP:
				us[UNIT_HP] += value;
				break;
			case ITEM_EFFECT_MANA:
				us[UNIT_MP] += value;
				break;
			case ITEM_EFFECT_HP_RECOVER_PERCENT:
				// A percentage of the current maximum: 30% of 200 gives 60.
				us[UNIT_HP] += us[UNIT_CURRENT_MAXHP] * value / 100;
				break;
			case ITEM_EFFECT_MP_RECOVER_PERCENT:
				us[UNIT_MP] += us[UNIT_CURRENT_MAXMP] * value / 100;
				break;
			default:
				us[UNIT_HP] += us[UNIT_CURRENT_MAXHP] * value / 100;
				us[UNIT_MP] += us[UNIT_CURRENT_MAXMP] * value / 100;
				break;
			}
			us[UNIT_HP] = Math.min(us[UNIT_HP], us[UNIT_CURRENT_MAXHP]);
			us[UNIT_MP] = Math.min(us[UNIT_MP], us[UNIT_CURRENT_MAXMP]);
			break;
		case ITEM_EFFECT_RESURRECTION:
			if (us[UNIT_ACTION] != ACTION_DEAD) {
				menuAlert = MENU_ALERT_CANT_USE;
				return;
			}
			// Revives with value% of the maximum HP, and at least 1.
			us[UNIT_HP] = Math.max(1, us[UNIT_CURRENT_MAXHP] * value / 100);
			us[UNIT_ACTION] = us[UNIT_ANIMATION_ACTION] = ACTION_STAND;
			break;
		default:
			menuAlert = MENU_ALERT_CANT_USE;
			return;
		}
		rm.playingSound(ResourceManager.SOUND_ITEM_USE, false);
		removeItem(slot, 1);
	}

	/** a quick item (keys # and 9 in battle): the first slot of that item, on the member */
	void useItemType(int itemType, int unitNum) {
		// Types at or below ITEM_TYPE_NONE do nothing; otherwise the first slot of the item is
		// used.
		int slot = itemType > ITEM_TYPE_NONE ? searchItem(itemType) : -1;
		if (slot != -1)
			useItem(slot, unitNum);
	}
	/**
	 * puts the slot's item on the member where it goes (weapon, armour, accessory); what was there
	 * comes off, and so does the item from another member who wore it; on the same item, it comes off
	 */
	void gameItemSetting(int unitNum, int slot) {
		int position = itemUsePosition[itemSlot[slot][ITEM_TYPE]];
		// Anything other than a weapon or armour goes into UNIT_ETC_GOODS.
		int column = position == ITEM_USE_WEAPON ? UNIT_WEAPON : position == ITEM_USE_ARMOR ? UNIT_ARMOR : UNIT_ETC_GOODS;
		// The equip flag is the wearer's row + 1, with 0 for none: flag 2 means row 1.
		int owner = itemSlot[slot][ITEM_EQUIP_FLAG] - 1;
		if (owner >= 0 && owner != unitNum) {
			unitStatus[owner][column] = -1;
			recheckStat(owner);
		}
		int old = unitStatus[unitNum][column];
		if (old != -1)
			itemSlot[old][ITEM_EQUIP_FLAG] = 0;
		// Choosing the item already worn takes it off.
		if (old == slot) {
			unitStatus[unitNum][column] = -1;
		} else {
			unitStatus[unitNum][column] = slot;
			itemSlot[slot][ITEM_EQUIP_FLAG] = unitNum + 1;
		}
		recheckStat(unitNum);
	}

	/** the member's stats: the own ones and what the equipment (with its gems) adds */
	void recheckStat(int unitNum) {
		int[] us = unitStatus[unitNum];
		int[] add = new int[BUILD_ITEM_STAT_COUNT];
		// UNIT_WEAPON through UNIT_ETC_GOODS must be neighbouring columns.
		for (int c = UNIT_WEAPON; c <= UNIT_ETC_GOODS; c++) {
			if (us[c] != -1) {
				for (int k = 0; k < BUILD_ITEM_STAT_COUNT; k++)
					add[k] += itemStat(us[c], k);
			}
		}
		us[UNIT_CURRENT_POWER] = us[UNIT_POWER] + add[BUILD_ITEM_ATTACK];
		us[UNIT_CURRENT_ARMOR] = us[UNIT_DEFENCE] + add[BUILD_ITEM_DEFENCE];
		us[UNIT_CURRENT_MAXHP] = us[UNIT_MAXHP] + add[BUILD_ITEM_HP];
		us[UNIT_CURRENT_MAXMP] = us[UNIT_MAXMP] + add[BUILD_ITEM_MP];
		us[UNIT_CURRENT_ITEM_DROP] = add[BUILD_ITEM_DROP];
		us[UNIT_CURRENT_MAGIC_ATTACK] = us[UNIT_MAGIC_ATTACK] + add[BUILD_ITEM_MAGIC_ATTACK];
		us[UNIT_CURRENT_MAGIC_DEFENCE] = us[UNIT_MAGIC_DEFENCE] + add[BUILD_ITEM_MAGIC_DEFENCE];
		// The equipment's critical total must fit in a byte.
		unitByteStatus[unitNum][UNIT_BYTE_CRITICAL] = (byte) add[BUILD_ITEM_CRITICAL_UP];
		// A lower maximum cuts HP and MP down; a higher one does not raise them.
		us[UNIT_HP] = Math.min(us[UNIT_HP], us[UNIT_CURRENT_MAXHP]);
		us[UNIT_MP] = Math.min(us[UNIT_MP], us[UNIT_CURRENT_MAXMP]);
	}

	/** the slot's item changed (its sockets): its gems are counted, whoever wears it gets its new stats */
	void setItemTotalStat(int slot, int itemType, boolean flag) {
		selectedSocket = 0;
		// Counts the filled sockets from the front and stops at the first empty one: sockets [gem,
		// gem, empty] give 2.
		while (selectedSocket < itemSocket[slot][ITEM_SOCKET_COUNT] && itemSocket[slot][selectedSocket + 1] > ITEM_TYPE_NONE)
			selectedSocket++;
		if (itemSlot[slot][ITEM_TYPE] == itemType && itemSlot[slot][ITEM_EQUIP_FLAG] != 0)
			recheckStat(itemSlot[slot][ITEM_EQUIP_FLAG] - 1);
	}
	boolean temporaryBag;
	int menuAlert;
	int menuAlertCount;

	// shop: shopList (table 2010) holds the goods of each shop

	int[][] shopList;

	/** the goods of the shop menuItemSelectedType, as item types */
	void getShopList() {
		int[] goods = shopList[menuItemSelectedType];
		// Here tempSlot holds item types, not bag slots.
		for (tempSlotCount = 0; tempSlotCount < goods.length; tempSlotCount++)
			tempSlot[tempSlotCount] = goods[tempSlotCount];
		tempSlot[tempSlotCount] = -1;
		tempSlotLineCount = Math.max(1, tempSlotCount);
		menuItemCursor = menuItemStartNum = 0;
	}

	// the forge: gems into sockets, gems cut from ore, five gems into a better one, more sockets.
	// A gem's item data holds its type (effect column) and size (value column)

	/** the bag's gems of those sizes and types, of which it holds at least minCount */
	void getGemList(byte sizeMask, byte typeMask, int minCount) {
		tempSlotCount = 0;
		for (int i = 0; i < globalValue[GLOBAL_VALUE_BAG_COUNT]; i++) {
			int type = itemSlot[i][ITEM_TYPE];
			// Both are bit masks: size against the value column, type against the effect column.
			if (type != ITEM_TYPE_NONE && itemUsePosition[type] == ITEM_USE_GEM && (itemData[type][2] & sizeMask) != 0
					&& (itemData[type][1] & typeMask) != 0 && itemSlot[i][ITEM_COUNT] >= minCount)
				tempSlot[tempSlotCount++] = i;
		}
		tempSlot[tempSlotCount] = -1;
		tempSlotLineCount = Math.max(1, tempSlotCount);
	}

	/** the gem of that type and size, -1 none */
	int findGem(int gemType, int size) {
		for (int t = 0; t < itemData.length; t++) {
			if (itemUsePosition[t] == ITEM_USE_GEM && itemData[t][1] == gemType && itemData[t][2] == size)
				return t;
		}
		return ITEM_TYPE_NOT_FOUND;
	}

	/**
	 * cuts the first ore of the list for the offered price: the more it is paid, the likelier a
	 * normal gem rather than a small one, and the rarer a broken one
	 * @return the gem got, -1 none
	 */
	int makeGem() {
		int price = GameScreen.cuttingPrice;
		// The money and the ore are spent before the roll, so a broken gem still costs them.
		globalValue[EventListDefine.MONEY] -= price;
		removeItem(tempSlot[0], 1);
		// Paying 0 breaks the gem with a 20% chance; paying GEM_CUTTING_PRICE_MAX / 5 or more
		// never breaks it.
		if (getRandom(GEM_CUTTING_PRICE_MAX) < GEM_CUTTING_PRICE_MAX / 5 - price)
			return -1;
		// One of six gem types, each a single bit; the chance of a normal-size gem is price /
		// GEM_CUTTING_PRICE_MAX.
		int gem = findGem(1 << getRandom(6), getRandom(GEM_CUTTING_PRICE_MAX) < price ? ITEM_GEM_SIZE_NORMAL : ITEM_GEM_SIZE_SMALL);
		return getItem(gem, 1, false, 1) ? gem : -1;
	}

	/** the five chosen gems become one of the next size */
	int combineGems() {
		// selectedSlot holds gem item types; the next size is the value doubled. The chosen gems
		// are not given back here.
		int gem = findGem(itemData[selectedSlot[0]][1], itemData[selectedSlot[0]][2] * 2);
		selectedSlotCount = 0;
		return gem != ITEM_TYPE_NOT_FOUND && getItem(gem, 1, false, 1) ? gem : -1;
	}

	/** the chosen gems go back into the bag */
	void restoreGems() {
		for (int i = 0; i < selectedSlotCount; i++)
			getItem(selectedSlot[i], 1, false, 1);
		selectedSlotCount = 0;
		getGemList(ITEM_GEM_SIZE_SMALL_NORMAL, ITEM_GEM_TYPE_ALL, ITEM_SELECT_COUNT);
	}

	int[] selectedSlot = new int[ITEM_SELECT_COUNT];
	int selectedSlotCount;

	/** a gem from the bag into the item's first empty socket; the list of gems follows */
	void putSocket(int slot, int gemSlot) {
		int gem = itemSlot[gemSlot][ITEM_TYPE];
		// Nothing happens with no open socket or no gem.
		if (selectedSocket >= itemSocket[slot][ITEM_SOCKET_COUNT] || gem == ITEM_TYPE_NONE)
			return;
		// selectedSocket counts the filled sockets, so the gem goes into column selectedSocket +
		// 1.
		itemSocket[slot][++selectedSocket] = gem;
		removeItem(gemSlot, 1);
		setItemTotalStat(slot, itemSlot[slot][ITEM_TYPE], true);
		// The list is built again because the gem count changed; only gems that fit the item's
		// position are listed.
		getTempList(-1, ITEM_USE_GEM, itemUsePosition[itemSlot[slot][ITEM_TYPE]] == ITEM_USE_WEAPON ? ITEM_SLOT_GEM_WEAPON
				: ITEM_SLOT_GEM_ARMOR, false);
	}

	/** the gems put in since the item was chosen go back into the bag */
	void resetSocket(int slot) {
		// The gems placed after currentSocketNum return to the bag, the last one first.
		for (; selectedSocket > currentSocketNum; selectedSocket--) {
			getItem(itemSocket[slot][selectedSocket], 1, false, 1);
			itemSocket[slot][selectedSocket] = -1;
		}
		setItemTotalStat(slot, itemSlot[slot][ITEM_TYPE], true);
	}

	/**
	 * one more socket for 1000 money and 10 iron stones; the more sockets, the likelier it fails
	 * (menuSelectDetailStep: 1 succeeded)
	 */
	void makeSocket(int slot) {
		globalValue[EventListDefine.MONEY] -= ITEM_SLOT_USE_MONEY;
		// With no iron stones, searchItem gives -1 and removeItem does nothing.
		removeItem(searchItem(EventListDefine.COMBI_1), ITEM_SLOT_USE_COMBI1);
		menuSelectDetailStep = 0;
		// The chance is 70% with no sockets, then 50%, 30%, 10%, and none from 4 sockets on; the
		// cost is spent either way.
		if (getRandom(100) < 70 - itemSocket[slot][ITEM_SOCKET_COUNT] * 20) {
			// The count is raised first, then the new socket's column is set empty.
			itemSocket[slot][++itemSocket[slot][ITEM_SOCKET_COUNT]] = -1;
			menuSelectDetailStep = 1;
		}
	}

	boolean successFlag;
	/** the gems the chosen item had, and has now */
	int currentSocketNum;
	int selectedSocket;

	// quests
	int[] questList = new int[QUEST_TOTAL_COUNT];
	static String[] questName;
	static String[] questDialogDetail;
	/** the quests taken or done, for the quest log */
	void getQuestList() {
		tempSlotCount = 0;
		for (int q = 0; q < QUEST_TOTAL_COUNT; q++) {
			// 0 means not taken; runAction sets 1 on start and 2 on finish.
			if (questList[q] != 0)
				tempSlot[tempSlotCount++] = q;
		}
		// Unlike the other lists, an empty log has 0 lines.
		tempSlotLineCount = tempSlotCount;
	}
	int firstQuestFinishedTime;

	// events: the event table (23) holds a row an event, made of {type, detail, code, value} groups.
	// A code of 11, 12, 30 or 31 is a trigger, matched by setEvent(type, detail, code); 21-28 a
	// condition on a value (the bag's count of an item, a quest's state, a global or event value)
	// compared with the value; 1-7 an action. Every event whose trigger is the input and whose
	// conditions hold runs its actions, in the table's order.

	int[][] eventList;

	void setEvent(int inputType, int detailType, int status) {
		int[] run = new int[EventProcessDefine.MAX_EVENT_RUN_LIST];
		int count = 0;
		// All matching is done before any action runs, so one event's actions never change which
		// events fire in this call; past MAX_EVENT_RUN_LIST matches, the rest are dropped.
		for (int e = 0; e < eventList.length && count < run.length; e++) {
			int[] ev = eventList[e];
			boolean triggered = false, holds = true;
			// Each event row is read in groups of four: trigger codes, conditions (codes above
			// SET_TO_ZERO_OR_REMOVE_IT), and actions (codes at or below it).
			for (int i = 0; i < ev.length; i += 4) {
				if (ev[i + 2] == EventListDefine.IT_IS_DESTROYED_OR_FINISHED || ev[i + 2] == EventListDefine.IT_IS_CLICKED
						|| ev[i + 2] == EventListDefine.QUEST_GET_IT || ev[i + 2] == EventListDefine.QUEST_REFUSE_IT)
					triggered |= ev[i] == inputType && ev[i + 1] == detailType && ev[i + 2] == status;
				else if (ev[i + 2] > EventListDefine.SET_TO_ZERO_OR_REMOVE_IT)
					holds &= checkCondition(ev[i], ev[i + 1], ev[i + 2], ev[i + 3]);
			}
			if (triggered && holds)
				run[count++] = e;
		}
		for (int k = 0; k < count; k++) {
			int[] ev = eventList[run[k]];
			for (int i = 0; i < ev.length; i += 4) {
				if (ev[i + 2] <= EventListDefine.SET_TO_ZERO_OR_REMOVE_IT)
					runAction(ev[i], ev[i + 1], ev[i + 2], ev[i + 3]);
			}
		}
	}

	boolean checkCondition(int type, int detail, int code, int value) {
		int v;
		switch (type) {
		case EventListDefine.ITEM:
			v = itemCount(detail);
			// A value of 0 means at least one.
			if (code == EventListDefine.EXIST_IN_INVEN)
				return v >= Math.max(value, 1);
			if (code == EventListDefine.NOT_EXIST_IN_INVEN)
				return v == 0;
			break;
		case EventListDefine.QUEST:
			v = questList[detail];
			break;
		case EventListDefine.GLOBAL_VALUE:
			// MAP_NUMBER reads the current map instead of globalValue.
			v = detail == EventListDefine.MAP_NUMBER ? currentFieldMap : globalValue[detail];
			break;
		default:
			v = eventValue[detail];
			break;
		}
		switch (code) {
		case EventListDefine.EQUAL_VALUE_WITH_IT:
			return v == value;
		case EventListDefine.NOT_EQUAL_VALUE_WITH_IT:
			return v != value;
		case EventListDefine.BIGGER_EQUAL_THAN_IT:
			return v >= value;
		case EventListDefine.BIGGER_THAN_IT:
			return v > value;
		case EventListDefine.SMALLER_EQUAL_THAN_IT:
			return v <= value;
		default:
			// Every other code means less than.
			return v < value;
		}
	}

	void runAction(int type, int detail, int code, int value) {
		switch (type) {
		case EventListDefine.ITEM:
			if (code == EventListDefine.GET_IT)
				getItem(detail, value, true, 1);
			else
				removeItem(searchItem(detail), value);
			break;
		case EventListDefine.QUEST:
			questList[detail] = value;
			// A value of 1 gives the start alert; any other value gives the end alert.
			setAlert(value == 1 ? ALERT_MISSION_START : ALERT_MISSION_END, detail, 0);
			// Only the first quest finished records its time; 0 means none yet.
			if (value == 2 && firstQuestFinishedTime == 0)
				firstQuestFinishedTime = getIntTime(true);
			break;
		case EventListDefine.GLOBAL_VALUE:
			// SP goes to every member, fallen ones included.
			if (detail == EventListDefine.SP) {
				for (int i = 0; i < unitIndexCount[GROUP_OUR_PARTY]; i++)
					unitStatus[unitIndex[GROUP_OUR_PARTY][i]][UNIT_SP_POINT] += value;
			} else {
				globalValue[detail] = changeValue(globalValue[detail], code, value);
				// The money alert shows only for PLUS_TO_IT.
				if (detail == EventListDefine.MONEY && code == EventListDefine.PLUS_TO_IT)
					setAlert(ALERT_MONEY_GET, 0, value);
			}
			break;
		case EventListDefine.EVENT_VALUE:
			eventValue[detail] = changeValue(eventValue[detail], code, value);
			break;
		case EventListDefine.OBJECT:
			changeObject(detail, value);
			break;
		case EventListDefine.DIALOG:
			openDialog(detail);
			break;
		case EventListDefine.GAME_STATUS:
			openGameStatus(detail, value);
			break;
		case EventListDefine.ETC_ACT:
			etcAction(detail, value);
			break;
		}
	}

	static int changeValue(int v, int code, int value) {
		switch (code) {
		// Any other code sets the value.
		case EventListDefine.PLUS_TO_IT:
			return v + value;
		case EventListDefine.SET_TO_ZERO_OR_REMOVE_IT:
			return 0;
		default:
			return value;
		}
	}

	/** every object of one number on this field becomes another (-1: none) */
	void changeObject(int from, int to) {
		GameMap map = Game_Canvas.fieldMap;
		for (int x = 0; x < map.CURRENT_BLOCK_WIDTH; x++) {
			for (int y = 0; y < map.CURRENT_BLOCK_HEIGHT; y++) {
				if (map.mapBoard[GameMapDefine.MAP_TILE_OBJECT][x][y] == from)
					map.mapBoard[GameMapDefine.MAP_TILE_OBJECT][x][y] = (byte) to;
			}
		}
		gc.setBufferFlag(GameCanvasDefine.BUFFER_MAKE);
	}

	/** an event's GAME_STATUS code opens its screen; while a dialog is up it opens after it */
	void openGameStatus(int code, int value) {
		int status;
		switch (code) {
		case EventListDefine.G_PLAY_FIELD_QUEST_ASK:
			menuItemSelectedType = value;
			status = G_PLAY_FIELD_QUEST_ASK;
			break;
		case EventListDefine.G_PLAY_FIELD_SHOP_ASK:
			menuItemSelectedType = value;
			status = G_PLAY_FIELD_SHOP_ASK;
			break;
		case EventListDefine.G_PLAY_FIELD_BLACKSMITH_ASK:
			status = G_PLAY_FIELD_BLACKSMITH_ASK;
			break;
		case EventListDefine.G_PLAY_FIELD_QUIZ_ASK:
			status = G_PLAY_FIELD_QUIZ_ASK;
			break;
		case EventListDefine.G_PLAY_PORTAL:
			status = G_PLAY_PORTAL;
			break;
		case EventListDefine.G_PLAY_FIELD_GATE_ASK:
			status = G_PLAY_FIELD_GATE_ASK;
			break;
		case EventListDefine.G_PLAY_FIELD_SLOT_ASK:
			status = G_PLAY_FIELD_SLOT_ASK;
			getTempList(-1, ITEM_USE_SOCKET, ITEM_SLOT_LESS_ITEM, false);
			break;
		case EventListDefine.G_PLAY_RECHARGE:
			// Raises the fallen too; only the action is set, not the animation.
			for (int i = 0; i < unitIndexCount[GROUP_OUR_PARTY]; i++) {
				int[] us = unitStatus[unitIndex[GROUP_OUR_PARTY][i]];
				us[UNIT_HP] = us[UNIT_CURRENT_MAXHP];
				us[UNIT_MP] = us[UNIT_CURRENT_MAXMP];
				us[UNIT_ACTION] = ACTION_STAND;
			}
			setAlert(ALERT_RECOVER, 0, 0);
			return;
		default:
			return;
		}
		menuItemCursor = menuItemStartNum = 0;
		menuSelectStep = menuSelectDetailStep = 0;
		GameScreen.okKeyPressed = GameScreen.okKeyPressed2 = GameScreen.drawDetail = false;
		// When the money or the iron stones fall short, the menu starts at step 2.
		if (status == G_PLAY_FIELD_SLOT_ASK && (globalValue[EventListDefine.MONEY] < ITEM_SLOT_USE_MONEY || itemCount(EventListDefine.COMBI_1) < ITEM_SLOT_USE_COMBI1))
			menuSelectStep = 2;
		showStatus(status);
	}

	/** a status an event opens: at once, or after the dialog it also opened */
	void showStatus(int status) {
		// An event's screen opens after its dialog only when its DIALOG group comes before its
		// GAME_STATUS group in the row; openDialog sets prevDialogStatus again when it opens the
		// first page.
		if (dialogString[0] != null)
			prevDialogStatus = status;
		else
			setGameStatus(status);
	}

	/** the scripted actions (ETC_ACTION_*) that the world's events use: saving, and the way to the ending */
	void etcAction(int action, int value) {
		switch (action) {
		case ETC_ACTION_SAVE_ALL:
			// Saves in this order: the player, the data, the totals.
			rm.savePlayer();
			rm.saveData();
			rm.saveTotal();
			setAlert(ALERT_SAVED, 0, 0);
			break;
		case ETC_ACTION_MOVE_ENDING:
			endingCount = endingAttackCount = 0;
			etcActionFlag = true;
			showStatus(G_ENDING_READY);
			break;
		}
	}

	// dialogs: the pages of the dialogs an event opened, in dialogString/dialogHeadNumber; the
	// dialog table (24) holds {head, text} a page, the texts are table 25

	int[][] dialogPages;
	String[] dialogText;

	/** puts a dialog's pages after those waiting; update() shows them over the play */
	void openDialog(int dialog) {
		int page = 0, pool = 0;
		while (page < MAX_DIALOG_SLOT && dialogString[page] != null)
			page++;
		// Only the first page of a run of dialogs sets the status to return to: war, the move
		// question and the ending are kept, anything else returns to the field.
		if (page == 0)
			prevDialogStatus = gameStatus == G_PLAY_WAR || gameStatus == G_PLAY_FIELD_MOVE_ASK || gameStatus == G_ENDING ? gameStatus
					: G_PLAY_FIELD;
		// When the pool is full, its last entry is overwritten.
		while (pool < EventProcessDefine.MAX_POOL_SIZE - 1 && dialogStatusPool[pool] != -1)
			pool++;
		dialogStatusPool[pool] = dialog;
		// Pages are {head, text} pairs; the last slot is never filled, so the null that ends the
		// page scan in setCurrentDialogNextPage is always there, and surplus pages are dropped.
		for (int i = 0; i < dialogPages[dialog].length && page < MAX_DIALOG_SLOT - 1; i += 2, page++) {
			dialogHeadNumber[page] = dialogPages[dialog][i];
			dialogString[page] = dialogText[dialogPages[dialog][i + 1]];
		}
		dialogWidth = 160;
		dialogHeight = 56;
	}
	/**
	 * This must hold at least MAX_POOL_SIZE entries, because clearDialogBuffer resets that many.
	 */
	int[] dialogStatusPool = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
	int currentDialogStatusPool;
	static int currentDialogStatusPoolDetail;
	static String[] dialogString = new String[MAX_DIALOG_SLOT];
	static int[] dialogHeadNumber = new int[MAX_DIALOG_SLOT];
	static String[] dialogSpeakerName;
	static int dialogWidth;
	static int dialogHeight;
	static int currentHeadImageNum;
	static int prevDialogStatus;
	/** the speaker's picture: the party's and the NPCs' heads that GameScreen.drawHeadImg draws */
	void loadDialogHead(int headNum) {
		currentHeadImageNum = headNum;
		// These heads use the NPC picture and a narrower text width of 132.
		switch (headNum) {
		case 1:
		case 2:
		case ROSE_REAL_HEAD:
		case ROSE_CHEAT_HEAD:
		case 19:
		case 27:
		case 57:
			GameScreen.dialogHeadImage = ResourceManager.img_npc;
			dialogWidth = 132;
			break;
		default:
			GameScreen.dialogHeadImage = null;
			dialogWidth = 160;
			break;
		}
	}

	/**
	 * the next page
	 * @return true when the last page was shown
	 */
	boolean setCurrentDialogNextPage() {
		// On the last page, this returns true and does not move on.
		if (currentDialogStatusPoolDetail + 1 >= MAX_DIALOG_SLOT || dialogString[currentDialogStatusPoolDetail + 1] == null)
			return true;
		currentDialogStatusPoolDetail++;
		int end = 0;
		// Adds the page counts of the dialogs up to the current one. For example, with dialogs of
		// 3 and 2 pages, page 3 is the first page of the second dialog.
		for (int i = 0; i <= currentDialogStatusPool; i++)
			end += dialogPages[dialogStatusPool[i]].length / 2;
		if (currentDialogStatusPoolDetail >= end)
			currentDialogStatusPool++;
		return false;
	}

	void clearDialogBuffer() {
		for (int i = 0; i < MAX_DIALOG_SLOT; i++) {
			dialogString[i] = null;
			dialogHeadNumber[i] = 0;
		}
		for (int i = 0; i < EventProcessDefine.MAX_POOL_SIZE; i++)
			dialogStatusPool[i] = -1;
		currentDialogStatusPool = currentDialogStatusPoolDetail = 0;
		currentHeadImageNum = 0;
		GameScreen.dialogHeadImage = null;
	}
	static int[] eventValue = new int[EVENT_VALUE_COUNT];
	/** [0] money, [1] the bag's size */
	static int[] globalValue = new int[GLOBAL_VALUE_COUNT];

	// alerts: a ring of ALERT_MAX_COUNT {kind, name, count}; the one shown is after alertStart

	static int[][] alertList = new int[ALERT_MAX_COUNT][ALERT_COLUMN_COUNT];
	static int alertStart;
	static int alertDrawTime;
	static String[] alertString = { "Got item", "Got money", "Mission start", "Mission end", "Now entering", null,
			"Notice", "Recharge", "Notice", "Notice", "Notice", "Dragon ball" };

	/** queues an alert after the ones waiting; a full ring drops it */
	void setAlert(int kind, int name, int count) {
		// Fills the first free place after the alert shown; when the ring is full, the alert is
		// dropped.
		for (int i = 1; i <= ALERT_MAX_COUNT; i++) {
			int[] a = alertList[(alertStart + i) % ALERT_MAX_COUNT];
			if (a[0] == ALERT_NONE) {
				a[0] = kind;
				a[1] = name;
				a[2] = count;
				return;
			}
		}
	}

	/**
	 * the alert shown is done: the next one waiting is shown from its start
	 * @return true when none is waiting
	 */
	boolean checkAlertTime() {
		// Moves the ring on and clears the alert just shown.
		alertStart = (alertStart + 1) % ALERT_MAX_COUNT;
		alertList[alertStart][0] = ALERT_NONE;
		alertDrawTime = 0;
		return alertList[(alertStart + 1) % ALERT_MAX_COUNT][0] == ALERT_NONE;
	}

	/** the sound of the alert shown */
	void checkSoundAndPlay() {
		switch (alertList[(alertStart + 1) % ALERT_MAX_COUNT][0]) {
		case ALERT_ITEM_GET:
		case ALERT_MONEY_GET:
		case ALERT_RECOVER:
		case ALERT_GET_DRAGONBALL:
			rm.playingSound(ResourceManager.SOUND_ITEM_USE, false);
			break;
		case ALERT_MISSION_START:
		case ALERT_MISSION_END:
		case ALERT_SAVED:
			rm.playingSound(ResourceManager.SOUND_MAGIC_SETTING, false);
			break;
		}
	}

	// play time, the ending and the totals kept across games
	long accumulationTime;
	long addedTime;
	int checkTime;

	/**
	 * play time as HHMMSS (drawClock reads it two digits a part)<br>
	 * @param includeSession - true: with the time played since the last save
	 */
	int getIntTime(boolean includeSession) {
		// Milliseconds to seconds, then HHMMSS: 3725 seconds gives 10205. Hours are not capped.
		long seconds = (accumulationTime + (includeSession ? addedTime : 0)) / 1000;
		return (int) (seconds / 3600 * 10000 + seconds / 60 % 60 * 100 + seconds % 60);
	}

	int endingTime;
	boolean endingSavedFlag;
	/** the ending scene's frames */
	byte endingAttackCount;
	static final int ENDING_SCENE_FRAMES = 30;

	/** the ending is kept in the totals, with its time; the credits roll */
	void finishEnding() {
		// The ending time includes the current session.
		endingTime = getIntTime(true);
		endingSavedFlag = true;
		eventValue[EventListDefine.CHECK_ENDING] = 1;
		rm.saveTotal();
		endingAttackCount = 0;
		etcActionFlag = false;
		GameMenu.startTime = System.currentTimeMillis();
		GameMenu.logoCount = 0;
		GameScreen.okKeyPressed = false;
		setGameStatus(G_ENDING_CREDIT);
	}

	// the in-game menu (menuSelectStep also serves the title's menus)
	static byte menuIndex;
	static byte menuSelectStep;
	static byte menuSelectDetailStep;
	int menuSelectDetailSwitch;
	static int menuItemSelectedType;
	static int menuItemCursor;
	static int menuItemStartNum;
	static boolean menuFlag;
}

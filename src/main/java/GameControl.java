public class GameControl extends GameControlDefine {

	// core / state machine
	Game_Canvas gc;                        // back pointer (constructor arg)

	GameControl(Game_Canvas gc) { this.gc = gc; }   // Game_Canvas.java:177  new GameControl(this)

	/** Game_Canvas.java:187 - called once after gs/gm/rm exist (link to gc.gs, gc.rm, maps). */
	void connect() { }
	/** Game_Canvas.java:304,313 - reset all game state before a new game / before loading a save. */
	void init() { }
	/** Game_Canvas.java:289 - one logic tick while gamePlayMenuStatus==2 (dispatch on gameStatus). */
	void update() { }

	int gameStatus;                        // instance; assigned 127/128/129 (needs > byte)
	static int prevStatus;                 // status to return to from menu / alert
	/** change gameStatus (remember prevStatus, prepare the new screen). */
	void setGameStatus(int status) { }

	// coordinates / directions / random
	/** tile (block) index -> pixel centre:  t * 18 + 9 */
	int cOtP(int tile) { return 0; }
	/** pixel -> tile (block) index:  p / 18 */
	int cPtO(int pixel) { return 0; }
	/** uniform random 0 .. n-1 */
	int getRandom(int n) { return 0; }
	/** 8-way direction (D_NORTH..D_NORTH_WEST) -> 4-way sprite direction 0..3 */
	int getCutDir(int direction8) { return 0; }
	/** 4-way sprite direction 0..3 facing the vector (dx,dy) */
	int get4Dir(int dx, int dy) { return 0; }
	/** sprite direction 0..3 for non-player units, from animation action + 8-way direction */
	int getMiniDirection(int animAction, int direction8) { return 0; }
	/** [8][2] tile step (dx,dy) for D_NORTH..D_NORTH_WEST */
	byte[][] directionResult = { {0,-1},{1,-1},{1,0},{1,1},{0,1},{-1,1},{-1,0},{-1,-1} };

	// field map & movement
	static int[] displayPos = new int[2];  // camera top-left in world pixels
	static int nextFieldMove = 8;          // held direction key (0,2,4,6), 8 = none (D_NONE)
	static int justOneMove = 8;            // latched direction for one step
	static int currentFieldMap;            // current field map number (0..148)
	int currentWarMap;                     // current battle map number
	static int nextFieldMap;               // map to load at G_PLAY_FIELD_READY
	static int nextPortalNum = -1;         // gate to arrive at, -1 = keep unit position
	int lastPortalNum;                     // saved (short)
	int[][] fieldWalkHistory = new int[3][2];   // 6 shorts in save: [0] = leader pixel x,y
	int[][] startingPointList = new int[15][2]; // tiles of object 52 (regen) on the map
	static int startingPointCount;
	boolean[] objectLoadCheck = new boolean[38];
	static byte[][] objectDrawType = new byte[38][3]; // [img][0]=w tiles,[1]=h tiles,[2]=left move
	void clearObjectCheckFlag() { }
	void setCheckFlag(int objectTile) { }
	int getObjectImageTypeNum(int objectTile) { return -1; }
	void setFieldReaction() { }
	static boolean etcActionFlag;          // scripted action running
	static boolean etcActionBlack;         // black curtain active
	int endingCount;                       // curtain step 0..4

	// portals / gates / minimap
	static int[][] portalTargetList = new int[3][3];  // [i][0]=map, [1]=tile x, [2]=tile y
	byte gateCount;                                   // ResourceManager: = readByte()
	int[][] gateList = new int[34][7];                // GATE_ARRAY_COUNT x GATE_ARRAY_SIZE

	// battle units & AI
	static int[][] unitStatus = new int[25][56];      // MAX_UNIT_COUNT x UNIT_STATUS_COUNT
	byte[][] unitByteStatus = new byte[25][11];       // x UNIT_BYTE_STATUS_COUNT
	int[][] unitIntegerStatus = new int[25][1];       // x UNIT_INT_STATUS_COUNT
	static byte[][] unitIndex = new byte[4][25];      // GROUP_COUNT_ALL x MAX_UNIT_COUNT
	static byte[] unitIndexCount = new byte[4];
	int createUnitToTarget(int unitType, int group, int pixelX, int pixelY) { return 0; }
	void leaderChange(boolean next) { }
	void searchEnemyAndMakeTarget() { }
	static int[] combatExp = new int[3];
	static int combatZeny;
	int[][] warItemGet = new int[3][2];               // [i][0]=item type, [1]=view time
	int[][] enemyStat;                                // [50][20] ENEMY_* table (data)
	int[][] monsterAppear;                            // [k][0]=field map, [k][2..]=enemy ids (data)
	boolean[] enemyLoadCheck = new boolean[24];       // UNIT_TYPE_TOTAL_COUNT
	void clearCheckEnemyFlag() { }
	void setCheckEnemyFlag(int unitType) { }
	byte[][][][] unitAnimData;                        // [type][anim][dir][frame] -> cut (data)
	static char[][][] unitCoord;                      // [type][cut] -> {x,y,w,h} (data)
	byte[][][] unitPosCoord;                          // [type][cut] -> {dx,dy} (data, may be empty)
	byte[] effectUseImage;                            // [unitType] -> effect image or -1 (data)
	char[][][] effCoord;                              // [effImg][frame] -> {x,y,w,h} (data)
	byte[][][] effectXYPosition;                      // [effImg][dirFrame] -> {dx,dy} (data)
	int kaiasSlashFlag;                               // 0/1 alternating slash frame

	// skills & missiles & effects
	int[][] skillActionList = new int[23][8];         // SKILL_ACTION_TOTAL_LIST x _TOTAL_COUNT
	static int globalCastingNumber = -1;              // index into skillActionList, -1 none
	int[] globalCastingTargets = new int[25];
	int globalCastingTargetsCount;
	int globalCastingTimeCount;
	boolean globalWindowFlag;
	boolean globalCasting;                            // tactics option "automatic skill" (saved)
	void castSkillSimple(int unitNum, int skillType) { }
	char[][] skillCoord;                              // [coord] -> {x,y,w,h} (data, >= 60)
	byte[][] skillPos;                                // [pos] -> {dx,dy} (data, >= 60)
	String[] skillName;                               // [skillId] (data)
	static int[][] skillData3;                        // [skillId][1+level] -> SP cost (data)
	static String skillString;
	void makeSkillString(int skillId, int level, int levelCount) { }
	static byte[][] skillUseFlag = new byte[3][];     // learned level per hero/skill (saved); rows MUST be
													// allocated (same lengths as skillUseList rows) before save/load
	static int[][] skillUseList;                      // [character][k] -> skill id (data)
	void getTempSkillList(int unitNum) { }
	int[][] missileData = new int[15][9];             // MISSILE_TOTAL_COUNT x MISSILE_STAT_TOTAL_COUNT
	char[][][] missilePos;                            // [kind 0..3][dir] -> {x,y,w,h} (data)

	// items / inventory / equipment
	static int[][] itemSlot = new int[90][4];         // [slot] {type,count,socket,equipFlag}
	static int[][] itemSocket = new int[90][4];       // [slot] {socketCount, gem1, gem2, gem3}
	static String[] itemName;                         // [itemType] (data)
	static int[] itemPrice;                           // [itemType] (data)
	static byte[] itemColor;                          // [itemType] 0 white,1 green,2 yellow (data)
	static int[] itemImageMatch;                      // [itemType] icon (col=%10,row=/10) (data)
	static int[] itemUsePosition;                     // [itemType] use bit mask (data)
	static int[] itemSocketCount;                     // [itemType] socket capacity + 1 (data)
	static String itemDetailResult;
	void makeDetailString(int slot, int itemType) { }
	static int[] tempSlot = new int[100];
	static int tempSlotCount;
	static int tempSlotLineCount;
	void getTempList(int userFilter, int useMask, byte slotFilter, boolean sellMode) { }
	static int selectedItem = -1;
	byte selectedMatchItem = -1;
	byte searchItem(int itemType) { return -1; }
	int searchItemEmptySlot() { return -1; }
	boolean getItem(int itemType, int count, boolean showAlert, int mode) { return false; }
	void removeItem(int slot, int count) { }
	void useItem(int slot, int unitNum) { }
	void useItemType(int itemType, int unitNum) { }
	void gameItemSetting(int unitNum, int slot) { }
	void recheckStat(int unitNum) { }
	void setItemTotalStat(int slot, int itemType, boolean flag) { }
	boolean temporaryBag;
	int menuAlert;
	int menuAlertCount;

	// shop
	void getShopList() { }

	// forge / gems / sockets
	void getGemList(byte sizeMask, byte typeMask, int minCount) { }
	int makeGem() { return -1; }
	int combineGems() { return -1; }
	void restoreGems() { }
	int[] selectedSlot = new int[5];
	int selectedSlotCount;
	void putSocket(int slot, int gemSlot) { }
	void resetSocket(int slot) { }
	void makeSocket(int slot) { }
	boolean successFlag;
	int currentSocketNum;
	int selectedSocket;

	// quests
	int[] questList = new int[31];                    // QUEST_TOTAL_COUNT (saved as short)
	static String[] questName;                        // [31] (data)
	static String[] questDialogDetail;                // [31] (data)
	void getQuestList() { }
	int firstQuestFinishedTime;

	// dialogs & events
	void setEvent(int inputType, int detailType, int status) { }
	int[] dialogStatusPool = new int[10];
	int currentDialogStatusPool;
	static int currentDialogStatusPoolDetail;
	static String[] dialogString = new String[70];
	static int[] dialogHeadNumber = new int[70];
	static String[] dialogSpeakerName;                // [head] (data, >= 86)
	static int dialogWidth;
	static int dialogHeight;
	static int currentHeadImageNum;
	static int prevDialogStatus;
	void loadDialogHead(int headNum) { }
	boolean setCurrentDialogNextPage() { return true; }
	void clearDialogBuffer() { }
	static int[] eventValue = new int[214];           // EVENT_VALUE_COUNT (saved as short)
	static int[] globalValue = new int[2];            // [0] money, [1] bag size

	// alerts
	static int[][] alertList = new int[5][3];         // ALERT_MAX_COUNT x ALERT_COLUMN_COUNT
	static int alertStart;
	static int alertDrawTime;
	static String[] alertString = new String[12];
	boolean checkAlertTime() { return true; }
	void checkSoundAndPlay() { }

	// time / ending / save
	long accumulationTime;                            // ms, saved as seconds
	long addedTime;                                   // ms played since last save
	int checkTime;                                    // HHMMSS for the load screen
	/**
	 * play time as HHMMSS (drawClock reads it two digits a part)<br>
	 * @param includeSession - true: with the time played since the last save
	 */
	int getIntTime(boolean includeSession) {
		long seconds = (accumulationTime + (includeSession ? addedTime : 0)) / 1000;
		return (int) (seconds / 3600 * 10000 + seconds / 60 % 60 * 100 + seconds % 60);
	}
	int endingTime;
	boolean endingSavedFlag;
	byte endingAttackCount;

	// menus
	static byte menuIndex;
	static byte menuSelectStep;
	static byte menuSelectDetailStep;
	int menuSelectDetailSwitch;
	static int menuItemSelectedType;
	static int menuItemCursor;
	static int menuItemStartNum;
	static boolean menuFlag;
}

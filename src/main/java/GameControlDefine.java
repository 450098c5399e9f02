/**
 * Holds the game's shared numbers as package-private static final fields, with no methods and no
 * instance state. Many groups number the fields of a record from zero and end with a count one
 * past the highest field. Beside them sit the codes stored in those fields: states, actions,
 * directions, alert kinds and item bit flags. Values from different groups often match, such as
 * UNIT_ACTION and ACTION_DEAD, which are both 4, so a number only means something within its own
 * group. All of these are compile-time constants, so Java copies their values into every class
 * that reads them, and after a change each of those classes must be recompiled.
 */
public class GameControlDefine {

//*************************************************************************************************************************
// define Control values
//*************************************************************************************************************************

    static final byte MAX_UNIT_COUNT				=25;
    /**
     * Works out to 25-1 = 24, the highest number in a zero-based run of MAX_UNIT_COUNT units; the
     * subtraction is an int constant expression, and Java narrows it to byte only because the
     * result fits in -128..127.
     */
    static final byte MAX_UNIT_COUNT_MINUS_ONE		=MAX_UNIT_COUNT-1;

//*************************************************************************************************************************
// define Game Role
//*************************************************************************************************************************

	// LOCATION values
    static final byte ONE_FIELD_MOVE			= 6;

	// USER values
	static final byte USER_UNIT_MAX_SIZE		= 3;

	/**
	 * Matches the first three unit fields, UNIT_XPOS 0, UNIT_YPOS 1 and UNIT_DIRECTION 2, so a
	 * zero-based run of this length covers position and facing and stops before UNIT_TYPE 3.
	 */
	static final byte UNIT_FIELD_POSITION_LENGTH	= 3;	
	/**
	 * Sits below the range 0..MAX_UNIT_COUNT_MINUS_ONE, so it marks "no unit" without clashing
	 * with unit 0; the other -1 NONE values in this class mark "none" the same way.
	 */
	static final byte UNIT_NUMBER_NONE				= -1;
	/**
	 * Unit field numbers start here. UNIT_XPOS through UNIT_SKILL_SLOT2_TYPE, checked one by one,
	 * use each value 0 to 55 exactly once. UNIT_TARGET_TYPE 49, UNIT_ATTACK_M_DELAY_LENGTH 51 and
	 * UNIT_ALERT_VIEW_DAMAGE 53 appear out of numeric order in the source. The ACTION_, ANIM_,
	 * RANGE_ and similar constants placed between the fields are values stored in a field, not
	 * field numbers.
	 */
	static final byte UNIT_XPOS						= 0;
	static final byte UNIT_YPOS						= 1;
	static final byte UNIT_DIRECTION				= 2;
	/**
	 * Field number 3 holds a type code: 0 to 2 for the three kinds counted by UNIT_OUR_TYPE_COUNT,
	 * 3 upward for the rest, and UNIT_TYPE_NONE -1 when empty.
	 */
	static final byte UNIT_TYPE						= 3;
	static final byte UNIT_TYPE_NONE				= -1;
	static final byte UNIT_TYPE_FIGHTER				= 0;
	static final byte UNIT_TYPE_ARCHER				= 1;
	static final byte UNIT_TYPE_WIZARD				= 2;

	/**
	 * Equals one past UNIT_TYPE_WIZARD 2, so a type code below 3 is one of FIGHTER, ARCHER or
	 * WIZARD, and UNIT_TYPE_GOBLIN starts right after at 3.
	 */
	static final byte UNIT_OUR_TYPE_COUNT			= 3;

	static final byte UNIT_TYPE_GOBLIN				= 3;
	static final byte UNIT_TYPE_GOBLIN_LORD			= 4;
	static final byte UNIT_TYPE_NECROMANCER			= 5;
	static final byte UNIT_TYPE_ORC_ARCHER			= 6;
	static final byte UNIT_TYPE_WATER_ELEMENTAL		= 7;
	static final byte UNIT_TYPE_FOREST_ELEMENTAL	= 8;
	static final byte UNIT_TYPE_WISP				= 9;
	static final byte UNIT_TYPE_WATER_ORB_GUARDIAN	= 10;
	static final byte UNIT_TYPE_TROLL				= 12;
	static final byte UNIT_TYPE_FIRE_ELEMENTAL		= 13;
	static final byte UNIT_TYPE_FIRE_ORB_GUARDIAN	= 14;
	static final byte UNIT_TYPE_FLITON				= 15;
	static final byte UNIT_TYPE_CYCLOPS				= 16;
	static final byte UNIT_TYPE_WIRINOM				= 17;
	static final byte UNIT_TYPE_LEONAR				= 18;
	static final byte UNIT_TYPE_LILIT				= 19;
	static final byte UNIT_TYPE_BELZEB				= 20;
	static final byte UNIT_TYPE_GAIA				= 21;
	static final byte UNIT_TYPE_GON					= 22;

	static final byte UNIT_TYPE_ELF_QUEEN			= 23;

	/**
	 * Computed as UNIT_TYPE_ELF_QUEEN 23 + 1 = 24, one past the highest type code. It is tied to
	 * ELF_QUEEN by name, not to the largest value, so a new type numbered above 23 needs this
	 * expression rebased on it.
	 */
	static final byte UNIT_TYPE_TOTAL_COUNT			= UNIT_TYPE_ELF_QUEEN+1;

	/**
	 * The span 100 to 117 sits far above UNIT_TYPE_TOTAL_COUNT 24, so these codes cannot be
	 * mistaken for the 0..23 type codes, and 117 still fits in a byte.
	 */
	static final byte UNIT_TYPE_NPC_START			= 100;
	static final byte UNIT_TYPE_NPC_END				= 117;

	static final byte UNIT_ACTION					= 4;
	/**
	 * ACTION_ codes are the values stored in field UNIT_ACTION: 0 to 4, then 7 to 9. ACTION_DEAD
	 * has the same value 4 as UNIT_ACTION itself; one is a stored code and the other a field
	 * number.
	 */
	static final byte ACTION_STAND					= 0;
	static final byte ACTION_MOVE					= 1;
	static final byte ACTION_ATTACK					= 2;
	static final byte ACTION_MOV_FOR_ATTACK			= 3;
	static final byte ACTION_DEAD					= 4;
	static final byte ACTION_LOOKAROUND				= 7;
	static final byte ACTION_JUMP_AWAY				= 8;
	static final byte ACTION_CASTING				= 9;

	static final byte UNIT_TARGET_TYPE				= 49;
	/**
	 * Values stored in field UNIT_TARGET_TYPE 49. With TYPE_UNIT the target is read from
	 * UNIT_TARGET_NUMBER; with TYPE_POSITION it is read from UNIT_TARGET_XPOS and
	 * UNIT_TARGET_YPOS.
	 */
	static final byte UNIT_TARGET_TYPE_NONE			= -1;
	static final byte UNIT_TARGET_TYPE_UNIT			= 0;		// target type is unit
	static final byte UNIT_TARGET_TYPE_POSITION		= 1;		// target type is not unit but x,y position

	static final byte UNIT_TARGET_NUMBER			= 5;	// if target is unit, its value is unit number
	static final byte UNIT_TARGET_XPOS				= 6;	// target position
	static final byte UNIT_TARGET_YPOS				= 7;	// target position

	static final byte UNIT_SPEED					= 8;	// move speed

	static final byte UNIT_FIELD_WALK_COUNT			= 9;

	static final byte UNIT_TACTICS					= 10;	// combat style
	/**
	 * Tactics codes 0 to 2, stored in field UNIT_TACTICS 10.
	 */
	static final byte UNIT_TACTICS_ATTACK_ALL		= 0;	// attack all unit
	static final byte UNIT_TACTICS_DEFENCE_OR_STAND	= 1;	// just defence or stand
	static final byte UNIT_TACTICS_CORVERING		= 2;	// protection group

	static final byte UNIT_DIRECTION_WARNING_CHECK	= 11;

	static final byte UNIT_GROUP_SIDE				= 12;
	/**
	 * Side codes 0 to 3, stored in field UNIT_GROUP_SIDE 12; GROUP_COUNT_ALL 4 below is one past
	 * GROUP_FIELD_PARTY 3.
	 */
	static final byte GROUP_OUR_PARTY				= 0;
	static final byte GROUP_ENEMY_PARTY				= 1;
	static final byte GROUP_NPC_PARTY				= 2;
	static final byte GROUP_FIELD_PARTY				= 3;		// filedmap npc party
	static final byte GROUP_COUNT_ALL				= 4;

	static final byte UNIT_ANIMATION_ACTION			= 13;
	/**
	 * ANIM_ codes do not match the ACTION_ codes: ACTION_DEAD is 4 but ANIM_DEAD is 3, and
	 * ACTION_CASTING is 9 but ANIM_CASTING is 4. A value from UNIT_ACTION therefore cannot be
	 * copied into UNIT_ANIMATION_ACTION unchanged.
	 */
	static final byte ANIM_STAND					= 0;
	static final byte ANIM_MOVE						= 1;
	static final byte ANIM_ATTACK					= 2;
	static final byte ANIM_DEAD						= 3;
	static final byte ANIM_CASTING					= 4;

	static final byte UNIT_ANIMATION_COUNT			= 14;

	static final byte UNIT_ATTACK_COOLDOWN			= 15;

	static final byte UNIT_ARANGE					= 16;	// attack range
	/**
	 * The range values rise 22, 27, 45, 63, 81. After the first gap of 5, each step adds 18: 27+18
	 * = 45, 45+18 = 63, 63+18 = 81.
	 */
	static final byte RANGE_CLOSE_BLOCK				= 22;
	static final byte RANGE_ONE_BLOCK				= 27;
	static final byte RANGE_TWO_BLOCK				= 45;
	static final byte RANGE_THR_BLOCK				= 63;
	static final byte RANGE_LONG_BLOCK				= 81;

	static final byte UNIT_HP						= 17;
	static final byte UNIT_MAXHP					= 18;
	static final byte UNIT_POWER					= 19;

	/**
	 * Codes stored in field 20. UNIT_ALERT_VIEW_COUNT 21 and UNIT_ALERT_VIEW_DAMAGE 53 below are
	 * further field numbers, not alert codes.
	 */
	static final byte UNIT_ALERT_TYPE				= 20;	// alerting red numbers
	static final byte UNIT_ALERT_NONE				= -1;
	static final byte UNIT_ALERT_HITTED				= 0;	// alerting hitted damage
	static final byte UNIT_ALERT_MISSED				= 1;	// normally, alert comment is miss!!
	static final byte UNIT_ALERT_LEVELUP			= 2;
	static final byte UNIT_ALERT_CRITICAL			= 3;

	static final byte UNIT_ALERT_VIEW_COUNT			= 21;
	static final byte UNIT_ALERT_VIEW_DAMAGE		= 53;
	static final byte UNIT_DAMAGED_DELAY			= 22;
	static final byte UNIT_ATTACK_LENGTH			= 23;
	/**
	 * Although placed between fields 23 and 24, this field is numbered 51, so adding a field here
	 * must not shift the numbers around it.
	 */
	static final byte UNIT_ATTACK_M_DELAY_LENGTH	= 51;
	static final byte UNIT_ATTACK_DELAY_LENGTH		= 24;

	static final byte UNIT_MP						= 25;
	static final byte UNIT_MAXMP					= 26;
	static final byte UNIT_DEFENCE					= 27;
	static final byte UNIT_EXP						= 28;
	static final byte UNIT_LEVEL					= 29;

	static final byte UNIT_WEAPON					= 30;
	static final byte UNIT_ARMOR					= 31;
	static final byte UNIT_ETC_GOODS				= 32;
	static final byte UNIT_ITEM_SLOT_TYPE			= 33;		// just player for saving data
	static final byte UNIT_SKILL_SLOT_TYPE			= 34;		// just player for saving data

	static final byte UNIT_LEADER_FOLLOW			= 35;
	/**
	 * Codes 0 and 1, stored in field UNIT_LEADER_FOLLOW 35.
	 */
	static final byte UNIT_FOLLOW_STAND_ALONE		= 0;
	static final byte UNIT_FOLLOW_IWILLFOLLOWHIM	= 1;

	static final byte UNIT_ACTION_COUNT				= 36;
	/**
	 * These two are limit values, not field numbers. Both are 25 but they are separate constants,
	 * so each stop can be changed without touching the other.
	 */
	static final byte UNIT_ACTION_COUNT_MOV_FOR_ATTACK_STOP = 25;
	static final byte UNIT_ACTION_COUNT_MOVE_STOP	= 25;

	static final byte UNIT_ATTACK_TYPE				= 37;
	/**
	 * Codes stored in field UNIT_ATTACK_TYPE 37: 0 to 2, then 5 for poison, with 3 and 4 not used
	 * here.
	 */
	static final byte UNIT_ATTACK_MELEE				= 0;
	static final byte UNIT_ATTACK_RANGE				= 1;
	static final byte UNIT_ATTACK_MAGIC				= 2;
	static final byte UNIT_ATTACK_POISION			= 5;

	static final byte UNIT_DEX						= 38;

	static final byte UNIT_MAGIC_ATTACK				= 39;
	static final byte UNIT_MAGIC_DEFENCE			= 40;

	/**
	 * The CURRENT_ fields form the unbroken run 41 to 48. They are distinct from UNIT_MAXHP 18,
	 * UNIT_MAXMP 26, UNIT_POWER 19, UNIT_MAGIC_ATTACK 39 and UNIT_MAGIC_DEFENCE 40.
	 */
	static final byte UNIT_CURRENT_MAXHP			= 41;
	static final byte UNIT_CURRENT_MAXMP			= 42;
	static final byte UNIT_CURRENT_POWER			= 43;
	static final byte UNIT_CURRENT_ARMOR			= 44;
	static final byte UNIT_CURRENT_MAGIC_ATTACK		= 45;
	static final byte UNIT_CURRENT_MAGIC_DEFENCE	= 46;
	static final byte UNIT_CURRENT_ITEM_DROP		= 47;
	static final byte UNIT_CURRENT_BASIC_TYPE		= 48;

	static final byte UNIT_DAMAGED_DIRECTION		= 50;
	static final byte UNIT_SP_POINT					= 52;
	static final byte UNIT_ITEM_SLOT2_TYPE			= 54;		// just player for saving data
	static final byte UNIT_SKILL_SLOT2_TYPE			= 55;		// just player for saving data

	/**
	 * One past the highest unit field, 55. A new unit field would take 56 and raise this count to
	 * 57; every field number must stay within byte's limit of 127.
	 */
	static final byte UNIT_STATUS_COUNT				= 56;

	/**
	 * The INT_ and BYTE_ groups restart at zero, separate from the unit field numbers.
	 * UNIT_INT_EXP is 0 while UNIT_EXP is 28, so the two numberings must not be mixed.
	 */
	static final byte UNIT_INT_EXP					= 0;
	static final byte UNIT_INT_STATUS_COUNT			= 1;

	/**
	 * BYTE_ fields run 0 to 10 with no gaps, and UNIT_BYTE_STATUS_COUNT 11 is one past the last.
	 */
	static final byte UNIT_BYTE_CRITICAL			= 0;
	static final byte UNIT_BYTE_SKILL_CURRENT_CASTING	= 1;
	static final byte UNIT_BYTE_SKILL_ATTACK		= 2;
	static final byte UNIT_BYTE_SKILL_DEFENCE		= 3;
	static final byte UNIT_BYTE_SKILL_ATTACK_DOWN	= 4;
	static final byte UNIT_BYTE_SKILL_DEFENCE_DOWN	= 5;
	static final byte UNIT_BYTE_CURRENT_FREEZE		= 6;
	static final byte UNIT_BYTE_POISON				= 7;
	static final byte UNIT_BYTE_CURRENT_BLIND		= 8;
	static final byte UNIT_BYTE_SKILL_COOLDOWN		= 9;
	static final byte UNIT_BYTE_SKILL_CASTED_COUNT	= 10;

	static final byte UNIT_BYTE_STATUS_COUNT		= 11;

//*************************************************************************************************************************
// define AI values
//*************************************************************************************************************************
	
	static final byte UNIT_COVERING_DISTANCE		= 2;
	static final byte UNIT_DIRECTION_SEARCH_LENGTH	= 7;	// long attack range
	static final byte UNIT_ENEMY_BOSS_SEARCH_LENGTH= 6;	// find boss to assist
	static final byte UNIT_SKILL_SEARCH_LENGTH		= 4;
	/**
	 * A length value of 5, distinct from field number UNIT_DAMAGED_DELAY 22.
	 */
	static final byte UNIT_DAMAGED_DELAY_LENGTH		= 5;
	static final byte UNIT_DEAD_UNIT_REMOVE_TIME	= -10;	// waiting time before a dead unit is removed
	static final byte UNIT_HIT_CRITICAL_RATE		= 5;	// 5/100

//*************************************************************************************************************************
// define moving
//*************************************************************************************************************************

	static final byte D_NORTH						= 0;
	/**
	 * Directions 0 to 7 go round the compass clockwise, one step per value. Adding 4 and masking
	 * with 7 gives the opposite direction: D_EAST 2 gives 6, D_WEST. D_NONE 8 lies just outside
	 * 0..7, and 8 & 7 is 0, north, so it has to be tested before any such wrap.
	 */
	static final byte D_NORTH_EAST					= 1;
	static final byte D_EAST						= 2;
	static final byte D_SOUTH_EAST					= 3;
	static final byte D_SOUTH						= 4;
	static final byte D_SOUTH_WEST					= 5;
	static final byte D_WEST						= 6;
	static final byte D_NORTH_WEST					= 7;
	static final byte D_NONE						= 8;

	/**
	 * The two four-way sets both use 0 to 3. An axis value times 2 gives the eight-way code
	 * (D_MINI_SOUTH 2 gives 4, D_SOUTH). A diagonal value times 2 plus 1 gives its code
	 * (D_MINI_SOUTH_WEST 2 gives 5, D_SOUTH_WEST).
	 */
	static final byte D_MINI_NORTH					= 0;
	static final byte D_MINI_EAST					= 1;
	static final byte D_MINI_SOUTH					= 2;
	static final byte D_MINI_WEST					= 3;

	static final byte D_MINI_NORTH_EAST				= 0;
	static final byte D_MINI_SOUTH_EAST				= 1;
	static final byte D_MINI_SOUTH_WEST				= 2;
	static final byte D_MINI_NORTH_WEST				= 3;



//*************************************************************************************************************************
// define Control values
//*************************************************************************************************************************

	static final byte G_PLAY_FIELD					= 10;
	/**
	 * The G_ codes in this block appear out of numeric order, for example G_PLAY_FIELD_ALERT 22
	 * among 12 to 20 and G_PLAY_FIELD_BLACKSMITH_ASK 27. Each value is used once, so a new state
	 * needs a number not taken here.
	 */
	static final byte G_PLAY_WAR					= 12;
	static final byte G_PLAY_WAR_READY				= 13;
	static final byte G_PLAY_WAR_RESULT				= 14;
	static final byte G_PLAY_FIELD_ALERT			= 22;
	static final byte G_PLAY_FIELD_READY			= 15;
	static final byte G_PLAY_FIELD_MOVE_ASK			= 16;
	static final byte G_PLAY_FIELD_MSG				= 17;
	static final byte G_PLAY_FIELD_QUEST_ASK		= 18;
	static final byte G_PLAY_FIELD_SHOP_ASK			= 19;
	static final byte G_PLAY_FIELD_QUIZ_ASK			= 20;

	static final byte G_PLAY_FIELD_BLACKSMITH_ASK	= 27;

	static final byte G_PLAY_MENU_STATUS			= 21;
	static final byte G_PLAY_OPENING_READY			= 24;
	static final byte G_PLAY_WAR_GLOBAL_CASTING		= 25;
	static final byte G_PLAY_LOAD_READY		= 26;


	static final byte G_ENDING						= 28;
	static final byte G_GAMEOVER		= 29;

	static final byte G_PLAY_PORTAL		= 30;
	static final byte G_PLAY_FIELD_GATE_ASK		= 31;



	static final byte G_PLAY_FIELD_SLOT_ASK			= 32;
	static final byte G_PLAY_FIELD_MINIMAP			= 33;

	static final byte G_ENDING_READY				= 34;

	static final byte G_PLAY_WAR_GLOBAL_CASTING_BEFORE		= 35;
	static final byte G_PLAY_WAR_GLOBAL_CASTING_AFTER		= 36;

	static final byte G_ENDING_CREDIT				= 37;

	static final byte G_CUT							= 125;
	static final byte G_ADD							= 126;
	static final byte G_ADDIMG1						= 127;
	/**
	 * G_ADDIMG2 128 and G_FINAL 129 are int because a byte holds at most 127. A byte variable
	 * compared with them is never equal, and casting either to byte wraps it, so (byte)128 is
	 * -128.
	 */
	static final int  G_ADDIMG2						= 128;
	static final int  G_FINAL						= 129;

	// menu controls
	static final byte MENU_TOTAL_LENGTH				= 8;

	/**
	 * Menu screen codes run 0 to 11, each used once.
	 */
	static final byte MENU_PLAYER_STAT				= 0;
	static final byte MENU_EQUIP_DISPLAY			= 1;
	static final byte MENU_ITEM_DISPLAY				= 2;
	static final byte MENU_SKILL_DISPLAY			= 3;
	static final byte MENU_SKILL_LEARN_DISPLAY		= 4;

	static final byte MENU_TACTICS_DISPLAY			= 5;

	static final byte MENU_QUEST_DISPLAY			= 6;

	static final byte MENU_OPTION_LIST				= 7;
	static final byte MENU_OPTION_SETTING			= 8;

	static final byte MENU_HELP_DISPLAY				= 9;

	static final byte MENU_SAVE_DISPLAY				= 10;

	static final byte MENU_ITEM_TOTAL_DISPLAY		= 11;

//*************************************************************************************************************************
// define Work system values
//*************************************************************************************************************************

	static final byte MENU_ALERT_CANT_USE			= 1;
	/**
	 * Menu alert codes start at 1, not 0.
	 */
	static final byte MENU_ALERT_CANT_BUY			= 2;
	static final byte MENU_ALERT_TOO_MANY			= 3;

	/**
	 * The signs are opposite, so multiplying an offset by one of them mirrors it: 5 * LEFT_HAND
	 * gives -5 and 5 * RIGHT_HAND gives 5.
	 */
	static final byte LEFT_HAND						= -1;
	static final byte RIGHT_HAND					= 1;

	/**
	 * Map types are 1 and 2; 0 is not given a type here.
	 */
	static final byte MAP_TYPE_WAR					= 1;
	static final byte MAP_TYPE_FIELD				= 2;

	/**
	 * DETAIL_ field numbers run 0 to 6, and GATE_ARRAY_SIZE 7 is one past DETAIL_GATE_GROUP.
	 * GATE_WAYPOINT 1, placed among them, is a value and not a field number.
	 */
	static final byte DETAIL_XPOS					= 0;
	static final byte DETAIL_YPOS					= 1;
	static final byte DETAIL_UNIQ_ID				= 2;

	static final byte GATE_WAYPOINT					= 1;

	static final byte DETAIL_UNIQ_GATE_NUM			= 3;
	static final byte DETAIL_NEXT_FIELD_NUM			= 4;
	static final byte DETAIL_NEXT_GATE_NUM			= 5;
	static final byte DETAIL_GATE_GROUP				= 6;

	static final byte GATE_ARRAY_SIZE				= 7;
	static final byte GATE_ARRAY_COUNT				= 34;

	static final byte GLOBAL_VALUE_COUNT			= 2;
	static final byte GLOBAL_VALUE_BAG_COUNT		= 1;

	static final byte GLOBAL_VALUE_BAG_STARTING_COUNT			= 20;

	/**
	 * Declared int because 214 is larger than byte's maximum of 127.
	 */
	static final int EVENT_VALUE_COUNT				= 214;




	static final byte MAX_STARTING_POINT_COUNT		= 15;
	static final byte GAME_SAVE_COUNT				= 1;

	static final byte ALERT_MAX_COUNT				= 5;
	/**
	 * One past ALERT_STAT_COUNT 2. Despite its name, ALERT_STAT_COUNT is the third column number,
	 * not a count.
	 */
	static final byte ALERT_COLUMN_COUNT			= 3;

	static final byte ALERT_STAT_NAME				= 0;
	static final byte ALERT_STAT_TYPE				= 1;
	static final byte ALERT_STAT_COUNT				= 2;

	/**
	 * Alert kinds 0 to 4 and 6 to 11, with ALERT_NONE -1. ALERT_DRAW_LIMIT_TIME 10 shares its
	 * value with ALERT_SAVED but is a separate setting, not an alert kind.
	 */
	static final byte ALERT_ITEM_GET				= 0;
	static final byte ALERT_MONEY_GET				= 1;
	static final byte ALERT_MISSION_START			= 2;
	static final byte ALERT_MISSION_END				= 3;
	static final byte ALERT_MOVE_MAP				= 4;

	static final byte ALERT_DONT_SAVE				= 6;
	static final byte ALERT_RECOVER					= 7;

	static final byte ALERT_CANT_USE				= 8;

	static final byte ALERT_CANT_GET_ITEM			= 9;

	static final byte ALERT_SAVED					= 10;
	static final byte ALERT_GET_DRAGONBALL			= 11;

	static final byte ALERT_DRAW_LIMIT_TIME			= 10;

	static final byte ALERT_NONE					= -1;

	// camera controls
	static final byte CAMERA_MOVE_AUTO				= 0;
	/**
	 * Camera move modes 0 to 2. The target kinds below use 0 to 3, with CAMERA_NONE -1.
	 */
	static final byte CAMERA_MOVE_FROMTO			= 1;
	static final byte CAMERA_MOVE_STOP				= 2;

	static final byte CAMERA_TARGET_POSITION		= 0;
	static final byte CAMERA_TARGET_FIELD_UNIT		= 1;
	static final byte CAMERA_TARGET_WAR_UNIT		= 2;
	static final byte CAMERA_TARGET_NPC_UNIT		= 3;
	static final byte CAMERA_NONE					= -1;

	static final byte CAMERA_MOVE_TIME				= 3;

//*************************************************************************************************************************
// define Dialog values
//*************************************************************************************************************************
	static final byte MAX_DIALOG_STRING_SIZE	= 34;
	static final byte MAX_DIALOG_SLOT			= 70;// 14*5;
	static final byte MAX_ONE_STAGE_USE_HEAD	= 10;

	static final byte ROSE_REAL_HEAD			= 3;
	static final byte ROSE_CHEAT_HEAD			= 80;

//*************************************************************************************************************************
// define Effect Values
//*************************************************************************************************************************
	static final byte EFFECT_TYPE_NO_USE					= -1;
	/**
	 * Effect types 0 to 6, with EFFECT_TOTAL_COUNT 7 one past EFFECT_TYPE_NEW_LILIT and -1 outside
	 * the range.
	 */
	static final byte EFFECT_TYPE_NEW_NORMAL_K				= 0;
	static final byte EFFECT_TYPE_NEW_NORMAL_D				= 1;
	static final byte EFFECT_TYPE_NEW_NORMAL_R				= 2;

	static final byte EFFECT_TYPE_NEW_WIRINOM				= 3;
	static final byte EFFECT_TYPE_NEW_BELZEB				= 4;
	static final byte EFFECT_TYPE_NEW_LEONAR				= 5;
	static final byte EFFECT_TYPE_NEW_LILIT					= 6;

	static final byte EFFECT_TOTAL_COUNT					= 7;

//*************************************************************************************************************************
// define Quest Values
//*************************************************************************************************************************
	static final byte QUEST_TOTAL_COUNT						= 31;

//*************************************************************************************************************************
// define ETC Action Values
//*************************************************************************************************************************
	static final byte ETC_ACTION_MOVE_CAMERA				= 0;
	static final byte ETC_ACTION_TALK_DIALOG				= 1;
	static final byte ETC_ACTION_QUEST_NUM					= 3;
	static final byte ETC_ACTION_AUTO_COMBAT				= 4;
	static final byte ETC_ACTION_UNIT_REMOVE				= 5;
    static final byte ETC_ACTION_MOVE_MAP                   = 6;
	static final byte ETC_ACTION_MOVE_ENDING				= 7;

	static final byte ETC_ACTION_ADD_ROSE					= 8;

	static final byte ETC_ACTION_EVENT_NUM					= 9;
	static final byte ETC_ACTION_SET_ROSE					= 10;
	static final byte ETC_ACTION_REMOVE_ROSE				= 11;

	static final byte ETC_ACTION_ONLY_ONE					= 12;
	static final byte ETC_ACTION_RETURN_ALL					= 13;
	static final byte ETC_ACTION_REMOVE_OBJECT				= 14;

	static final byte ETC_ACTION_MOVE_MAP_AUTO				= 15;
	static final byte ETC_ACTION_MOVE_WINDOW				= 17;
	static final byte ETC_ACTION_HIDE_UNIT					= 18;

	static final byte ETC_ACTION_SECRET_RESULT				= 19;


	static final byte ETC_ACTION_MOVE_DWARF					= 20;

	static final byte ETC_ACTION_SAVE_ALL					= 21;

	static final byte ETC_ACTION_STATUS_CHANGE			= 22;

	/**
	 * A count of 5, not an action code, even though ETC_ACTION_UNIT_REMOVE is also 5; the action
	 * codes above run 0 to 22 and skip 2 and 16.
	 */
	static final byte ETC_ACTION_BLACK_FULL_COUNT			= 5;

//*************************************************************************************************************************
// define SKILL_CONTROL values
//*************************************************************************************************************************

	static final byte GAME_SKILL_LENGTH				= 6;
	static final byte SKILL_INPUT_NONE				= -1;

	/**
	 * A list size of 23, separate from SKILL_ACTION_TOTAL_COUNT 8, which is one past the last
	 * skill-action field, SKILL_ACTION_LEVEL 7.
	 */
	static final byte SKILL_ACTION_TOTAL_LIST		= 23;
	static final byte SKILL_ACTION_TYPE				= 0;
	/**
	 * A value for field SKILL_ACTION_TYPE 0, not a field number.
	 */
	static final byte SKILL_ACTION_TYPE_NONE		= -1;
	static final byte SKILL_ACTION_SHOOTER			= 1;
	static final byte SKILL_ACTION_TARGET			= 2;
	static final byte SKILL_ACTION_XPOS				= 3;
	static final byte SKILL_ACTION_YPOS				= 4;
	static final byte SKILL_ACTION_DIRECTION		= 5;
	static final byte SKILL_ACTION_FRAME_COUNT		= 6;
	static final byte SKILL_ACTION_LEVEL			= 7;
	static final byte SKILL_ACTION_TOTAL_COUNT		= 8;
	
	/**
	 * Skill ids run 0 to 20 here and go on from 21 to 27 with the CONTINUE entries.
	 * SKILL_SONICWAVE_SPEED 18, SKILL_POISON_DAMAGE_FRAME 10 and SKILL_POISON_DAMAGE_POWER 5 are
	 * tuning values, not ids: 18 is also SKILL_CURSE_POISON's id.
	 */
	static final byte SKILL_POWERSLASH				= 0;
	static final byte SKILL_CROSSSLASH				= 1;
	static final byte SKILL_SONICWAVE				= 2;
	static final byte SKILL_SONICWAVE_SPEED			= 18;
	static final byte SKILL_EARTHQUAKE				= 3;
	static final byte SKILL_SHOUT					= 4;
	static final byte SKILL_BLIND					= 5;
	static final byte SKILL_MAGIC_ARROW				= 6;
	static final byte SKILL_LANDGRASP				= 7;

	static final byte SKILL_PROTECTIONOFDIACHE		= 8;
	static final byte SKILL_WOODSPEAR				= 9;
	static final byte SKILL_FREEZE					= 10;
	static final byte SKILL_LANDSPEAR				= 11;

	static final byte SKILL_RESTORE					= 12;
	static final byte SKILL_REVERSE					= 13;
	static final byte SKILL_HOLYSHOWER				= 14;

	static final byte SKILL_LIGHTNINGBOLT			= 15;
	static final byte SKILL_ICESTORM				= 16;
	static final byte SKILL_METEOSTRIKE				= 17;

	static final byte SKILL_CURSE_POISON			= 18;
	static final byte SKILL_WEAKEN					= 19;
	static final byte SKILL_UNHOLY_BREATH			= 20;
	
	static final byte SKILL_POISON_CONTINUE			= 21;
	static final byte SKILL_POISON_DAMAGE_FRAME		= 10;
	static final byte SKILL_POISON_DAMAGE_POWER		= 5;
	static final byte SKILL_BLIND_CONTINUE			= 22;
	static final byte SKILL_ATTACK_CONTINUE			= 23;
	static final byte SKILL_DEFENCE_CONTINUE		= 24;
	static final byte SKILL_FREEZE_CONTINUE			= 25;
	static final byte SKILL_ATTACK_DOWN_CONTINUE	= 26;
	static final byte SKILL_DEFENCE_DOWN_CONTINUE	= 27;
	
	
	// skill info values
	static final byte SKILL_TYPE_TARGETING_ENEMY	= 0;
	/**
	 * Targeting modes 0 to 3. The SKILL_TYPE_ codes below, -1, 0 and 2, are a separate set, and
	 * SKILL_TYPE_NORMAL_ATTACK 0 shares its value with SKILL_TYPE_TARGETING_ENEMY.
	 */
	static final byte SKILL_TYPE_TARGETING_OUR		= 1;
	static final byte SKILL_TYPE_ALLAROUND_ENEMY	= 2;
	static final byte SKILL_TYPE_ALLAROUND_OUR		= 3;

	static final byte SKILL_TYPE_NO_EFFECT			= -1;
	static final byte SKILL_TYPE_NORMAL_ATTACK		= 0;
	static final byte SKILL_TYPE_MAGIC_ATTACK		= 2;
	
	// skill image info values, up to player can use 30 skill
	static final byte SKILL_IMAGE_POWERSLASH		= 0;

	/**
	 * Image numbers run 0 to 17 with SKILL_IMAGE_TOTAL_COUNT 18, against skill ids 0 to 27. An
	 * image cannot be found from a skill id: SKILL_MAGIC_ARROW is 6 but SKILL_IMAGE_MAGIC_ARROW is
	 * 4.
	 */
	static final byte SKILL_IMAGE_CROSSSLASH		= 1;
	static final byte SKILL_IMAGE_SONICWAVE			= 2;
	static final byte SKILL_IMAGE_EARTHQUAKE_VOLCANO= 3;

	static final byte SKILL_IMAGE_MAGIC_ARROW		= 4;
	static final byte SKILL_IMAGE_HEALINGWIND_CURELIGHT_CURE= 5;
	static final byte SKILL_IMAGE_LANDGRASP			= 6;
	static final byte SKILL_IMAGE_PROTECTIONOFDIACHE= 7;
	static final byte SKILL_IMAGE_WOODSPEAR_LANDSPEAR= 8;
	static final byte SKILL_IMAGE_REVERSE			= 9;
	static final byte SKILL_IMAGE_HOLYSHOWER		= 10;
	static final byte SKILL_IMAGE_LIGHTNINGBOLT		= 11;
	static final byte SKILL_IMAGE_ICEARROW			= 12;
	static final byte SKILL_IMAGE_FREEZE			= 13;
	static final byte SKILL_IMAGE_METEOSTRIKE		= 14;
	static final byte SKILL_IMAGE_SHOUT				= 15;
	static final byte SKILL_IMAGE_ETC				= 16;
	static final byte SKILL_IMAGE_LANDSPEAR_RETURN	= 17;

	static final byte SKILL_IMAGE_TOTAL_COUNT		= 18;
	
	// skill action info values
	static final byte SKILL_ACTION_FULL_MODE		= 0;
	/**
	 * Two modes, 0 and 1.
	 */
	static final byte SKILL_ACTION_REAL_MODE		= 1;
	
	// skill data values
	static final byte SKILL_DATA_USE_MP				= 0;
	/**
	 * SKILL_DATA_ fields run 0 to 6, and the SKILL_DATA2_ fields below restart at 0, so they are a
	 * separate numbering.
	 */
	static final byte SKILL_DATA_USE_TARGET			= 1;
	static final byte SKILL_DATA_USE_SOUND			= 2;
	static final byte SKILL_DATA_USE_ACTION			= 3;	// byte add
	static final byte SKILL_DATA_USE_SP_POINT		= 4;	// byte add

	static final byte SKILL_DATA_USE_ANIM_FRAME		= 5;	// byte add
	static final byte SKILL_DATA_USE_RESOLV_FRAME	= 6;	// byte add


	static final byte SKILL_DATA2_ATTACK_TYPE		= 0;
	static final byte SKILL_DATA2_DAMAGE			= 1;



	static final byte SKILL_USER_COUNT				= 30;
	static final byte SKILL_ENEMY_COUNT				= 50;

	// learn skill
	static final byte LEARN_STARTING_LEVEL			= 0;
	/**
	 * These learn values are 0, 1, 5 and 10, not consecutive, so they cannot be walked as a run.
	 */
	static final byte LEARN_NEED_SP					= 1;
	static final byte LEARN_USE_MP					= 5;
	static final byte LEARN_MAGIC_DAMAGE			= 10;

	static final byte SKILL_LEARN_OK				= 1;
	static final byte SKILL_LEARN_NO				= 0;

//*************************************************************************************************************************
// define MISSILE values
//*************************************************************************************************************************

	// Shared Values
	static final byte MISSILE_TOTAL_COUNT			= 15;// for skill

	// private Values
	static final byte MISSILE_STAT_TYPE				= 0;
	/**
	 * MISSILE_STAT_ field numbers run 0 to 8, with MISSILE_STAT_TOTAL_COUNT 9 one past the last.
	 * MISSILE_TYPE_NONE and MISSILE_TYPE_NORMAL_ATTACK are values stored in field
	 * MISSILE_STAT_TYPE 0.
	 */
	static final byte MISSILE_TYPE_NONE				= -1;
	static final byte MISSILE_TYPE_NORMAL_ATTACK	= 0;// normal attack type

	static final byte MISSILE_STAT_XPOS				= 1;
	static final byte MISSILE_STAT_YPOS				= 2;

	static final byte MISSILE_STAT_ATT_POWER		= 3;

	static final byte MISSILE_STAT_TARGET			= 4;	// attack only target :: MAX sbyte
	static final byte MISSILE_STAT_SHOOTER			= 5;

	static final byte MISSILE_STAT_LIFE_LENGTH		= 6;
	static final byte MISSILE_STAT_SPEED			= 7;

	static final byte MISSILE_STAT_DIRECTION		= 8;

	// const values
	static final byte MISSILE_STAT_TOTAL_COUNT		= 9;
	static final byte MISSILE_TOTAL_SPEED			= 14;

	/**
	 * A distance value; it equals MISSILE_STAT_TOTAL_COUNT 9 but is unrelated to the field count.
	 */
	static final byte MISSILE_CLOSE_DISTANCE		= 9;

	/**
	 * Missile kinds 0 to 4. MISSILE_TYPE_ARROW shares the value 0 with MISSILE_TYPE_NORMAL_ATTACK
	 * above; the two belong to separate sets.
	 */
	static final byte MISSILE_TYPE_ARROW			= 0;
	static final byte MISSILE_TYPE_BEAM1			= 1;
	static final byte MISSILE_TYPE_BEAM2			= 2;
	static final byte MISSILE_TYPE_BEAM3			= 3;
	static final byte MISSILE_TYPE_ARROW2			= 4;

//*************************************************************************************************************************
// define OBJECT values
//*************************************************************************************************************************

	static final byte OBJECT_FIRST_BLOCK_START		= 0;
	/**
	 * Object numbers span OBJECT_FIRST_BLOCK_START 0 to 74.
	 */
	static final byte OBJECT_NUMBER_END				= 74;
	/**
	 * Declared int, unlike its byte neighbours, so it compares as int -1.
	 */
	static final int  OBJECT_NONE					= -1;

	/**
	 * Draw types 0 to 2.
	 */
	static final byte OBJECT_DRAW_TYPE_WIDTH		= 0;
	static final byte OBJECT_DRAW_TYPE_HEIGHT		= 1;
	static final byte OBJECT_DRAW_TYPE_LEFT_MOVE	= 2;
	static final byte MAX_OBJECT_LENGTH				= 38;

//*************************************************************************************************************************
// define ITEM values
//*************************************************************************************************************************

	static final int ITEM_MAX_COUNT_NEW				= 90;
	/**
	 * The literal is cast to byte and then widened back to int. 80 survives unchanged, but a value
	 * over 127 would wrap, for example (byte)200 becomes -56.
	 */
	static final int ITEM_MAX_COUNT_REAL			= (byte) 80;
	/**
	 * Based on ITEM_MAX_COUNT_NEW, giving 90 - 1 = 89, not on ITEM_MAX_COUNT_REAL.
	 */
	static final int ITEM_MAX_COUNT_MINUS_ONE		= ITEM_MAX_COUNT_NEW-1;

	/**
	 * Item field numbers 0 to 3, with ITEM_STAT_COUNT 4 one past ITEM_EQUIP_FLAG.
	 */
	static final byte ITEM_TYPE						= 0;
	static final byte ITEM_COUNT					= 1;
	static final byte ITEM_SOCKET					= 2;
	static final byte ITEM_EQUIP_FLAG				= 3;

	static final byte ITEM_STAT_COUNT				= 4;

	/**
	 * NONE 0 and NOT_FOUND -1 are distinct, so a lookup can tell an empty type from a search that
	 * found nothing.
	 */
	static final byte ITEM_TYPE_NONE				= 0;
	static final byte ITEM_TYPE_NOT_FOUND			= -1;

	static final byte ITEM_SOCKET_COUNT				= 0;
	static final byte ITEM_SOCKET_TOTAL_LENGTH		= 4;

	static final byte ITEM_SELECT_COUNT				= 5;
	/**
	 * Declared int, unlike most of this block's byte constants.
	 */
	static final int ITEM_HAVE_MAX_COUNT			= 99;

	static final int GEM_CUTTING_PRICE_MAX			= (int) 3000;

	static final byte BUILD_ITEM_ATTACK			= 0;
	/**
	 * BUILD_ITEM_ codes run 0 to 7, and BUILD_ITEM_STAT_COUNT 8 is one past
	 * BUILD_ITEM_CRITICAL_UP.
	 */
	static final byte BUILD_ITEM_DEFENCE			= 1;
	static final byte BUILD_ITEM_HP					= 2;
	static final byte BUILD_ITEM_MP					= 3;
	static final byte BUILD_ITEM_DROP				= 4;
	static final byte BUILD_ITEM_MAGIC_ATTACK		= 5;
	static final byte BUILD_ITEM_MAGIC_DEFENCE		= 6;
	static final byte BUILD_ITEM_CRITICAL_UP		= 7;
	static final byte BUILD_ITEM_STAT_COUNT			= 8;

	// Work item values
	static final byte WAR_ITEM_GET_TOTAL_COUNT		= 3;
	/**
	 * WAR_ITEM_GET_ fields 0 and 1, with WAR_ITEM_GET_STAT_COUNT 2; WAR_ITEM_GET_TOTAL_COUNT 3
	 * above is a separate count.
	 */
	static final byte WAR_ITEM_GET_TYPE				= 0;
	static final byte WAR_ITEM_GET_VIEW_TIME		= 1;
	static final byte WAR_ITEM_GET_STAT_COUNT		= 2;


	// item use values
	static final byte ITEM_USE_NONE					= (byte) 1;
	/**
	 * These five are sequential codes 1 to 5, not bit flags. They overlap the flags below, for
	 * example ITEM_USE_KEIAS 2 equals ITEM_USE_WEAPON 2, so the two sets cannot be combined with
	 * |.
	 */
	static final byte ITEM_USE_KEIAS				= (byte) 2;
	static final byte ITEM_USE_DIGRAN				= (byte) 3;
	static final byte ITEM_USE_ROSE					= (byte) 4;
	static final byte ITEM_USE_ALL					= (byte) 5;

	/**
	 * Each flag from 2 to 64 is a single bit. 64 is the highest single bit a positive byte holds,
	 * and 1 is not used as a flag in this set.
	 */
	static final byte ITEM_USE_WEAPON				= (byte) 2;
	static final byte ITEM_USE_ARMOR				= (byte) 4;
	static final byte ITEM_USE_ETC					= (byte) 8;
	static final byte ITEM_USE_ONESHOT				= (byte) 16;
	static final byte ITEM_USE_STONE				= (byte) 32;
	static final byte ITEM_USE_GEM					= (byte) 64;
	
	/**
	 * 2|4|8 gives 14. For example, (flags & 14) != 0 is true for ARMOR, since 4 & 14 = 4, and
	 * false for ONESHOT, since 16 & 14 = 0.
	 */
	static final byte ITEM_USE_EQUIP				= ITEM_USE_WEAPON|ITEM_USE_ARMOR|ITEM_USE_ETC;
	/**
	 * 2|4 gives 6, which leaves out ITEM_USE_ETC: 8 & 6 = 0.
	 */
	static final byte ITEM_USE_SOCKET				= ITEM_USE_WEAPON|ITEM_USE_ARMOR;

	static final byte ITEM_USE_ONE_STONE_GEM_NONE	= 113;

	static final byte ITEM_USE_SELLING				= 126;

	/**
	 * Colours 0 to 2.
	 */
	static final byte ITEM_COLOR_WHITE				= 0;
	static final byte ITEM_COLOR_GREEN				= 1;
	static final byte ITEM_COLOR_YELLOW				= 2;

	// effect item values
	static final byte ITEM_EFFECT_ATTACK			= (byte) 0;
	/**
	 * Effect codes run 0 to 21, each used once.
	 */
	static final byte ITEM_EFFECT_DEFENCE			= (byte) 1;	// % defence
	static final byte ITEM_EFFECT_MANA				= (byte) 2;
	static final byte ITEM_EFFECT_POISON_PERCENT	= (byte) 3;
	static final byte ITEM_EFFECT_HP_PERCENT		= (byte) 4;
	static final byte ITEM_EFFECT_MANA_PERCENT		= (byte) 5;
	static final byte ITEM_EFFECT_ATTACK_PERCENT	= (byte) 6;	// % attack

	static final byte ITEM_EFFECT_DEFENCE_PERCENT	= (byte) 7;
	static final byte ITEM_EFFECT_ITEM_DROP			= (byte) 8;
	static final byte ITEM_EFFECT_HP				= (byte) 9;
	static final byte ITEM_EFFECT_RESURRECTION		= (byte) 10;
	static final byte ITEM_EFFECT_MAGIC_DEFENCE		= (byte) 11;
	static final byte ITEM_EFFECT_CRITICAL_UP		= (byte) 12;// % chance

	static final byte ITEM_EFFECT_MAGIC_ATTACK		= (byte) 13;		// % magic attack

	static final byte ITEM_EFFECT_HP_RECOVER_PERCENT= (byte) 14;
	static final byte ITEM_EFFECT_MP_RECOVER_PERCENT= (byte) 15;
	static final byte ITEM_EFFECT_HPMP_RECOVER_PERCENT= (byte) 16;

	static final byte ITEM_EFFECT_ALL_STATUS_RECOVERY= (byte) 17;	// but 'action' can't be recovery
	static final byte ITEM_EFFECT_MOVE_PORTAL		= (byte) 18;

	static final byte ITEM_EFFECT_CURE_POISON		= (byte) 19;
	static final byte ITEM_EFFECT_CURE_BLIND		= (byte) 20;
	static final byte ITEM_EFFECT_BAG_SIZE_UP		= (byte) 21;



	// gem type
	static final byte ITEM_GEM_SIZE_SMALL			= (byte) 1;
	/**
	 * Gem sizes are the single bits 1, 2 and 4.
	 */
	static final byte ITEM_GEM_SIZE_NORMAL			= (byte) 2;
	static final byte ITEM_GEM_SIZE_BIG				= (byte) 4;
	/**
	 * 1|2 gives 3.
	 */
	static final byte ITEM_GEM_SIZE_SMALL_NORMAL	= ITEM_GEM_SIZE_SMALL|ITEM_GEM_SIZE_NORMAL;
	/**
	 * 4|3 gives 7, all three size bits.
	 */
	static final byte ITEM_GEM_SIZE_ALL				= ITEM_GEM_SIZE_BIG|ITEM_GEM_SIZE_SMALL_NORMAL;

	static final byte ITEM_GEM_TYPE_SAPPIRE			= (byte) 1;
	static final byte ITEM_GEM_TYPE_RUBY			= (byte) 2;
	static final byte ITEM_GEM_TYPE_TOPAZ			= (byte) 4;
	static final byte ITEM_GEM_TYPE_DIAMOND			= (byte) 8;
	static final byte ITEM_GEM_TYPE_EMERALD			= (byte) 16;
	static final byte ITEM_GEM_TYPE_CATSEYE			= (byte) 32;

	/**
	 * The six type bits 1, 2, 4, 8, 16 and 32 together give 63.
	 */
	static final byte ITEM_GEM_TYPE_ALL				= ITEM_GEM_TYPE_SAPPIRE|ITEM_GEM_TYPE_RUBY
														|ITEM_GEM_TYPE_TOPAZ|ITEM_GEM_TYPE_DIAMOND
														|ITEM_GEM_TYPE_EMERALD|ITEM_GEM_TYPE_CATSEYE;

	/**
	 * 8|32 gives 40.
	 */
	static final byte ITEM_GEM_TYPE_WEAPON			= ITEM_GEM_TYPE_DIAMOND|ITEM_GEM_TYPE_CATSEYE;
	/**
	 * 1|2|4|16 gives 23. Since 40 & 23 = 0 and 40|23 = 63, every gem type falls in exactly one of
	 * the weapon and armor sets.
	 */
	static final byte ITEM_GEM_TYPE_ARMOR			= ITEM_GEM_TYPE_SAPPIRE|ITEM_GEM_TYPE_RUBY
														|ITEM_GEM_TYPE_TOPAZ|ITEM_GEM_TYPE_EMERALD;

	// selecting slot
	static final byte ITEM_SLOT_EXIST_ITEM			= 0;
	/**
	 * Slot modes 0 to 4.
	 */
	static final byte ITEM_SLOT_LESS_ITEM			= 1;
	static final byte ITEM_SLOT_ALL_ITEM			= 2;
	static final byte ITEM_SLOT_GEM_WEAPON			= 3;
	static final byte ITEM_SLOT_GEM_ARMOR			= 4;

	/**
	 * Declared int because 1000 is larger than byte's maximum of 127.
	 */
	static final int ITEM_SLOT_USE_MONEY			= 1000;
	/**
	 * Cast to byte and widened back to int; 10 is unchanged.
	 */
	static final int ITEM_SLOT_USE_COMBI1			= (byte) 10;


	static final byte ITEM_SLOT_USE_MAX_COUNT		= 3;


//*************************************************************************************************************************
// define BASIC ENEMY values
//*************************************************************************************************************************

	static final byte ENEMY_GOBLIN_1				= 0;
	/**
	 * Enemy row ids run 0 to 49 with no gaps, 50 in all.
	 */
	static final byte ENEMY_GOBLIN_3				= 1;
	static final byte ENEMY_GOBLIN_LORD_4			= 2;
	static final byte ENEMY_GOBLIN_5				= 3;
	static final byte ENEMY_GOBLIN_LORD_7			= 4;
	static final byte ENEMY_NECROMANCER_10			= 5;
	static final byte ENEMY_GOBLIN_LORD_10			= 6;
	static final byte ENEMY_ORC_ARCHER_12			= 7;
	static final byte ENEMY_WATER_ELEMENTAL_12		= 8;
	static final byte ENEMY_FOREST_ELEMENTAL_15		= 9;
	static final byte ENEMY_WISP_17					= 10;
	static final byte ENEMY_WATER_ORB_GUARDIAN_17	= 11;
	static final byte ENEMY_ORC_ARCHER_20			= 12;
	static final byte ENEMY_ORC_WARRIOR_21			= 13;
	static final byte ENEMY_TROLL_22				= 14;
	static final byte ENEMY_ORC_ARCHER_23			= 15;
	static final byte ENEMY_FIRE_ELEMENTAL_25		= 16;
	static final byte ENEMY_FIRE_ORB_GUARDIAN_30	= 17;
	static final byte ENEMY_TROLL_26				= 18;
	static final byte ENEMY_ORC_WARRIOR_28			= 19;
	static final byte ENEMY_TROLL_28				= 20;
	static final byte ENEMY_NECROMANCER_30			= 21;
	static final byte ENEMY_FIRE_ELEMENTAL_33		= 22;
	static final byte ENEMY_NECROMANCER_33			= 23;
	static final byte ENEMY_TROLL_35				= 24;
	static final byte ENEMY_FLITON_36				= 25;
	static final byte ENEMY_CYCLOPS_37				= 26;
	static final byte ENEMY_CYCLOPS_40				= 27;
	static final byte ENEMY_NECROMANCER_42			= 28;
	static final byte ENEMY_ORC_WARRIOR_45			= 29;
	static final byte ENEMY_WIRINOM_50				= 30;
	static final byte ENEMY_LEONAR_50				= 31;
	static final byte ENEMY_LILIT_50				= 32;
	static final byte ENEMY_BELZEB_55				= 33;
	static final byte ENEMY_GAIA_60					= 34;

	static final byte ENEMY_WIRINOM_15				= 35;
	static final byte ENEMY_LEONAR_35				= 36;
	static final byte ENEMY_ELANS_19				= 37;


	static final byte ENEMY_GON_50					= 38;
	static final byte ENEMY_ELANS_50				= 39;

	static final byte ENEMY_BASIC_KEIAS			= 40;
	static final byte ENEMY_BASIC_DIGRAN			= 41;
	static final byte ENEMY_BASIC_ROSE				= 42;

	static final byte ENEMY_BASIC_LORD_6			= 43;

	static final byte ENEMY_GON_40					= 44;
	static final byte ENEMY_GON_60					= 45;
	static final byte ENEMY_GON_80					= 46;

	static final byte ENEMY_WIRINOM_80				= 47;
	static final byte ENEMY_LEONAR_80				= 48;
	static final byte ENEMY_BELZEB_80				= 49;

	static final byte ENEMY_TYPE					= 0;
	/**
	 * Enemy field numbers restart at zero and run ENEMY_TYPE 0 to ENEMY_SKILL 19, twenty fields
	 * with no count constant. ENEMY_TYPE 0 is a field number while ENEMY_GOBLIN_1 0 is a row id.
	 */
	static final byte ENEMY_HP						= 1;
	static final byte ENEMY_MP						= 2;
	static final byte ENEMY_ATK						= 3;
	static final byte ENEMY_DEF						= 4;
	static final byte ENEMY_DEX						= 5;
	static final byte ENEMY_ATTACK_TYPE				= 6;
	static final byte ENEMY_RANGE					= 7;
	static final byte ENEMY_MATK					= 8;
	static final byte ENEMY_MDEF					= 9;
	static final byte ENEMY_EXP						= 10;
	static final byte ENEMY_ZENY					= 11;
	static final byte ENEMY_ZENY_P					= 12;
	static final byte ENEMY_MOVE_SPEED				= 13;
	static final byte ENEMY_ATTACK_SPEED			= 14;
	static final byte ENEMY_ATTACK_M_DELAY			= 15;
	static final byte ENEMY_ATTACK_DELAY			= 16;
	static final byte ENEMY_DROP					= 17;
	static final byte ENEMY_DROP2					= 18;
	static final byte ENEMY_SKILL					= 19;


//*************************************************************************************************************************
// define LEVEL_UP values
//*************************************************************************************************************************
	static final byte LEVEL_FINAL_STATUS			= 79;///19*4 + 3

	// values for bufferscreen
	static final boolean BUFFER_FLAG_SAME_SIZE		= true;
	/**
	 * Both pairs reuse true and false, and SAME_SIZE and NULL_SETTING are both true. Passing the
	 * wrong name still compiles and acts exactly like the other.
	 */
	static final boolean BUFFER_FLAG_NO_SAME_SIZE	= false;
	static final boolean BUFFER_FLAG_NULL_SETTING	= true;
	static final boolean BUFFER_FLAG_EMPTY_SETTING	= false;

//*************************************************************************************************************************
// define default values
//*************************************************************************************************************************
	static final byte BYTE_NUM0			= 0;
	/**
	 * Typed as byte because Java narrows an int constant automatically in an assignment but not in
	 * a method argument. A byte parameter accepts BYTE_NUM0, while the literal 0 would fail to
	 * compile there.
	 */
	static final byte BYTE_NUM1			= 1;
	static final byte BYTE_NUM2			= 2;
	static final byte BYTE_NUM14		= 14;

}

/**
 * Names integer codes in blocks set off by rule lines. Most blocks start with a code of their own:
 * ITEM 0, NPC 1, OBJECT 3, QUEST 4, GLOBAL_VALUE 5, EVENT_VALUE 6, DIALOG 7, STATUS 8, ACTION 9
 * and GAME_STATUS 10. The values of that block follow it. The same number recurs in many blocks: 1
 * is at once NPC, SWORD_1, CHANGE_IT and DIALOG_SOLDIER1_Big_1. A value can therefore only be read
 * together with its block code. Every member is a static final primitive with a constant
 * initialiser, so Java copies the value into each class that uses it, and changing one means
 * recompiling those classes.
 */
public class EventListDefine {
    /**
     * ITEM is the one short in the class. It widens to int wherever it meets the other codes, so
     * comparisons and switch cases treat it like them.
     */
    static final short      ITEM                        = 0;
    /**
     * Item values rise with list order from 1 to 142 but are sparse. Numbers such as 2 to 4
     * between SWORD_1 and SWORD_5 have no name in this class, so before adding one, check it
     * against the whole block.
     */
    static final int        SWORD_1                     = 1;
    static final int        SWORD_5                     = 5;
    static final int        BOW_1                       = 8;
    static final int        BOW_6                       = 13;
    static final int        STAFF_1                     = 15;
    static final int        STAFF_6                     = 20;
    static final int        ARMOR_5                     = 26;
    static final int        BANDMAIL_6                  = 33;
    static final int        ROBE_6                      = 39;
    static final int        ACCE_28                     = 67;
    static final int        ACCE_29                     = 68;
    static final int        ACCE_30                     = 69;
    static final int        POTION_10                   = 79;
    static final int        POTION_11                   = 80;
    static final int        POTION_12                   = 81;
    static final int        POTION_13                   = 82;
    static final int        POTION_14                   = 83;
    /**
     * COMBI_1 to COMBI_5 are 84 to 88, right after POTION_14 at 83, so the item values 79 to 88
     * run without a gap. COMBI_21 then jumps to 117.
     */
    static final int        COMBI_1                     = 84;
    static final int        COMBI_2                     = 85;
    static final int        COMBI_3                     = 86;
    static final int        COMBI_4                     = 87;
    static final int        COMBI_5                     = 88;
    /**
     * QUEST_1 to QUEST_18 here are item values from 104 up. They are distinct from the QUEST block
     * code 4 and from the QUEST_MAIN and other quest values 0 to 30 further down, despite the
     * shared prefix.
     */
    static final int        QUEST_1                     = 104;
    static final int        QUEST_7                     = 110;
    static final int        QUEST_8                     = 111;
    static final int        QUEST_10                    = 113;
    static final int        QUEST_11                    = 114;
    static final int        QUEST_12                    = 115;
    static final int        COMBI_21                    = 117;
    static final int        QUEST_18                    = 122;
    static final int        DRAGON_BALL                 = 142;

////////////////////////////////////////////////////////////////////////////////////////////////////

    static final int        NPC                         = 1;
    /**
     * NPC values are not declared in numeric order: 105 comes before 100. Declaration order has no
     * meaning for Java constants, so only the numbers themselves must stay distinct.
     */
    static final int        NPC_SOLDIER_1               = 105;
    static final int        NPC_VILLAGE_MAN1            = 100;
    static final int        NPC_ELFSOLDIER1             = 109;
    /**
     * The two king values are consecutive, 115 and 116.
     */
    static final int        NPC_KING_HUMAN              = 115;
    static final int        NPC_KING_ELF                = 116;
////////////////////////////////////////////////////////////////////////////////////////////////////

    static final int        OBJECT                      = 3;
    static final int        OBJECT_POSTIT               = 20;
    static final int        OBJECT_STATUE               = 24;
    static final int        OBJECT_ELF_TILE             = 28;
    static final int        OBJECT_RECHARGE_POINT       = 36;
    static final int        OBJECT_PORTAL               = 37;
    static final int        OBJECT_NPC_RESERVED         = 49;
    static final int        OBJECT_WAYPOINT1            = 50;
    static final int        OBJECT_WAYPOINT2            = 51;
    static final int        OBJECT_REGEN                = 52;
    /**
     * Object values are not in list order either. CONVERSATION_MINE 56 precedes
     * CONVERSATION_BUTTON 54, and EXPAND_BLOCK 48 follows EXPAND_CAN_STAND 57, so scan the whole
     * block for a clash before adding a value.
     */
    static final int        OBJECT_CONVERSATION_MINE    = 56;
    static final int        OBJECT_CONVERSATION_BUTTON  = 54;
    static final int        OBJECT_EXPAND_CAN_STAND     = 57;
    static final int        OBJECT_EXPAND_BLOCK         = 48;
    /**
     * The closed and opened treasure box values differ by exactly one, 70 and 71, and the three
     * orb values take 72 to 74.
     */
    static final int        OBJECT_TREASURE_BOX_CLOSED  = 70;
    static final int        OBJECT_TREASURE_BOX_OPENED  = 71;
    static final int        OBJECT_FIRE_ORB             = 72;
    static final int        OBJECT_WATER_ORB            = 73;
    static final int        OBJECT_EARTH_ORB            = 74;

    /**
     * OBJECT_NONE is the only negative value in the class, below the 20 to 74 range that every
     * other object value falls in.
     */
    static final int        OBJECT_NONE                 = -1;
    static final int        OBJECT_BOOK                 = 53;

////////////////////////////////////////////////////////////////////////////////////////////////////

    static final int        QUEST                       = 4;
    /**
     * Quest values run without a gap from 0 to 30 in list order, 31 names in all, so the next
     * unused number in this block is 31.
     */
    static final int        QUEST_MAIN_1_SENDLETTER     = 0;
    static final int        QUEST_MAIN_2_MAGICSTONE     = 1;
    static final int        QUEST_MAIN_4_SENDLETTER_QUEEN = 2;
    static final int        QUEST_MAIN_8_WATERSTONE     = 3;
    static final int        QUEST_MAIN_9_KING_1         = 4;
    static final int        QUEST_MAIN_10_DAEHYUNJA     = 5;
    static final int        QUEST_MAIN_11_FIRESTONE     = 6;
    static final int        QUEST_MAIN_14_KING_2        = 7;
    static final int        QUEST_MAIN_15_GROUNDSTONE   = 8;
    static final int        QUEST_MAIN_16_KING_3        = 9;
    static final int        QUEST_MAIN_17_RUINS         = 10;
    static final int        QUEST_MAIN_18_VELJEAB       = 11;
    static final int        QUEST_FIND_BOY              = 12;
    static final int        QUEST_SHINY_GIRL            = 13;
    static final int        QUEST_CRYBOY                = 14;
    static final int        QUEST_DIET_HELP             = 15;
    static final int        QUEST_FAMILYPICHER_FIND     = 16;
    static final int        QUEST_POISON_MAN            = 17;
    static final int        QUEST_REPAIR_HOUSE          = 18;
    static final int        QUEST_FOREVER_FLOWER_FIND   = 19;
    static final int        QUEST_FRAND                 = 20;
    static final int        QUEST_RELICE_FIND           = 21;
    static final int        QUEST_HUNGRYMAN_HELP        = 22;
    static final int        QUEST_STEEL_RING            = 23;
    static final int        QUEST_MUSHROOM_ANTIPOITION  = 24;
    static final int        QUEST_SET_SWORD             = 25;
    static final int        QUEST_SET_BOW               = 26;
    static final int        QUEST_SET_RING              = 27;
    static final int        QUEST_SET_STAFF             = 28;
    static final int        QUEST_SET_RIBON             = 29;
    static final int        QUEST_EVENT                 = 30;
////////////////////////////////////////////////////////////////////////////////////////////////////

    static final int        GLOBAL_VALUE                = 5;
    /**
     * GATE_NUMBER 99 and MAP_NUMBER 98 are the largest values of this block. MONEY 0, EXP 6 and SP
     * 7 are small, and the three LEVEL_30 names take 50, 51 and 52.
     */
    static final int        GATE_NUMBER                 = 99;
    static final int        MAP_NUMBER                  = 98;
    static final int        MONEY                       = 0;
    static final int        EXP                         = 6;
    static final int        KEIATH_LEVEL_30             = 50;
    static final int        DIGRAN_LEVEL_30             = 51;
    static final int        ROSE_LEVEL_30               = 52;
    static final int        SP                          = 7;
////////////////////////////////////////////////////////////////////////////////////////////////////

    static final int        EVENT_VALUE                 = 6;
    /**
     * Event values are 4, 78 and 79, then 203 to 208 for the six CHECK_BOX_PORTAL names, then 211
     * to 213. No name here uses 209 or 210.
     */
    static final int        CHECK_FIRST_FIGHT                = 4;
    static final int        CHECK_BIG_ENTER             = 78;
    static final int        CHECK_HIF_ENTER             = 79;
    static final int        CHECK_BOX_PORTAL_RAVIG_1    = 203;
    static final int        CHECK_BOX_PORTAL_AZF_2      = 204;
    static final int        CHECK_BOX_PORTAL_SELVIG_2   = 205;
    static final int        CHECK_BOX_PORTAL_HIVIG_2    = 206;
    static final int        CHECK_BOX_PORTAL_JUVIG_1    = 207;
    static final int        CHECK_BOX_PORTAL_DWVIG_2    = 208;
    static final int        CHECK_ENDING                = 211;
    static final int        CHECK_ALL_MAXLEVEL          = 212;
    static final int        CHECK_DRAGONBALL            = 213;
////////////////////////////////////////////////////////////////////////////////////////////////////

    static final int        DIALOG                      = 7;
    /**
     * Dialog values rise with list order from 0 to 66 but skip many numbers. The digit at the end
     * of a name does not follow the value, as HiVigHouse_7 is 19 while HiVigHouse_1 is 20.
     */
    static final int        DIALOG_COMMON               = 0;
    static final int        DIALOG_SOLDIER1_Big_1       = 1;
    static final int        DIALOG_VILLAGE_MAN1_DwVig_1 = 15;
    static final int        DIALOG_VILLAGE_MAN1_HiVigHouse_7  = 19;
    static final int        DIALOG_VILLAGE_MAN1_HiVigHouse_1  = 20;
    static final int        DIALOG_VILLAGE_MAN1_HiVig_1       = 21;
    static final int        DIALOG_VILLAGE_MAN1_HiVig_2       = 22;
    static final int        DIALOG_VILLAGE_MAN1_JuVig1        = 23;
    static final int        DIALOG_VILLAGE_MAN1_JuVig2        = 24;
    static final int        DIALOG_VILLAGE_MAN1_JuVigHouse_1  = 25;
    static final int        DIALOG_VILLAGE_MAN1_JuVigHouse_7  = 26;
    static final int        DIALOG_VILLAGE_MAN1_RaVig_1       = 29;
    static final int        DIALOG_VILLAGE_MAN1_SelVig_1      = 31;
    static final int        DIALOG_VILLAGE_MAN1_SelVig_2      = 32;
    static final int        DIALOG_VILLAGE_MAN2_DwVigHouse_2  = 34;
    static final int        DIALOG_VILLAGE_MAN2_DwVig_1       = 35;
    static final int        DIALOG_VILLAGE_MAN2_HiVigHouse_8  = 38;
    static final int        DIALOG_VILLAGE_MAN2_HiVig_1       = 39;
    static final int        DIALOG_VILLAGE_MAN2_HiVig_2       = 40;
    static final int        DIALOG_VILLAGE_MAN2_JuVig2        = 42;
    static final int        DIALOG_VILLAGE_MAN2_JuVigHouse_2  = 43;
    static final int        DIALOG_VILLAGE_MAN2_JuVigHouse_9  = 44;
    static final int        DIALOG_VILLAGE_MAN2_RaVig_1       = 45;
    static final int        DIALOG_VILLAGE_MAN3_JuVig1        = 54;
    static final int        DIALOG_VILLAGE_MAN3_SelVig_2      = 60;
    static final int        DIALOG_VILLAGE_MAN4_DWVIG_2       = 66;
////////////////////////////////////////////////////////////////////////////////////////////////////

    static final int        STATUS                      = 8;
    static final int        IT_IS_DESTROYED_OR_FINISHED = 11;
    static final int        IT_IS_CLICKED               = 12;
    /**
     * The six comparison values fill 21 to 26: equal 21, bigger-or-equal 22, bigger 23,
     * smaller-or-equal 24, smaller 25. NOT_EQUAL_VALUE_WITH_IT closes the run at 26 even though it
     * is declared lower down.
     */
    static final int        EQUAL_VALUE_WITH_IT         = 21;
    static final int        BIGGER_EQUAL_THAN_IT        = 22;
    static final int        BIGGER_THAN_IT              = 23;
    static final int        SMALLER_EQUAL_THAN_IT       = 24;
    static final int        SMALLER_THAN_IT             = 25;
    /**
     * QUEST_GET_IT 30 and QUEST_REFUSE_IT 31 are STATUS values. QUEST_EVENT is also 30, but it
     * belongs to the QUEST block, so the two only clash if the block code is ignored.
     */
    static final int        QUEST_GET_IT                = 30;
    static final int        QUEST_REFUSE_IT             = 31;
    static final int        NOT_EQUAL_VALUE_WITH_IT     = 26;
    /**
     * The inventory presence checks take 27 and 28, directly after the comparison run.
     */
    static final int        EXIST_IN_INVEN              = 27;
    static final int        NOT_EXIST_IN_INVEN          = 28;
////////////////////////////////////////////////////////////////////////////////////////////////////

    static final int        ACTION                      = 9;
    /**
     * Action values are 1 to 4 and then 7; 5 and 6 carry no name here.
     */
    static final int        CHANGE_IT                   = 1;
    static final int        PLUS_TO_IT                  = 2;
    static final int        GET_IT                      = 3;
    static final int        REMOVE_IT_FROM_INVEN        = 4;
    static final int        SET_TO_ZERO_OR_REMOVE_IT    = 7;
//////////////////////////////////////////////////////////////////////////////////////////////   

    static final int        GAME_STATUS                 = 10;
    /**
     * Game status values are declared out of order: 17, 99 and 5, then 70 to 81. Numbers 72 to 74
     * have no name in this class.
     */
    static final int        G_PLAY_FIELD_MSG            = 17;
    static final int        STATUS_GAME_START           = 99;
    static final int        G_PLAY_FIELD_QUEST_ASK      = 5;

    static final int        G_PLAY_FIELD_MOVE_ASK       = 70;

    static final int        G_PLAY_FIELD_SHOP_ASK       = 71;
    static final int        G_PLAY_FIELD_QUIZ_ASK       = 77;

    static final int        G_PLAY_FIELD_BLACKSMITH_ASK = 75;
    static final int        G_PLAY_RECHARGE             = 76;
    static final int        G_PLAY_PORTAL = 78;

    static final int        G_PLAY_FIELD_GATE_ASK       = 79;
    static final int        G_PLAY_WAR                  = 80;
//////////////////////////////////////////////////////////////////////////////////////////////   
    static final int        G_PLAY_FIELD_SLOT_ASK       = 81;

//////////////////////////////////////////////////////////////////////////////////////////////   
    static final int        GATE                        = 11;
    static final int        ETC_ACT                     = 12;
    static final int        NUMBER_100                  = 100;
    static final int        CONVERSATION                = 14;
//////////////////////////////////////////////////////////////////////////////////////////////   
}

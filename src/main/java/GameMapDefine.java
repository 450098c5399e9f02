/**
 * Fixed sizes and indexes for the map grid, plus named char codes. MAX_BLOCK_SIZE is 32 + 5 + 13 =
 * 50, so GameMap's board is 3 × 50 × 50 bytes.
 */
public class GameMapDefine {
	
	//contain cw, ch block;
	static final byte MAX_BLOCK_SIZE		= (byte)(32 + 5 + 13);
	
	static final byte MAP_TILE_SIZE			= 18;
	/**
	 * 18 >> 1 gives 9, and MAP_FULL_SIZE is 18 × 10 = 180.
	 */
	static final byte MAP_TILE_SIZE_HALF	= MAP_TILE_SIZE >> 1;
	static final int MAP_FULL_SIZE			= MAP_TILE_SIZE * 10;
	
	/**
	 * These three index the first dimension of GameMap.mapBoard, whose size is 3, and must stay
	 * 0..2.
	 */
	static final byte MAP_TILE_FIELD		= 0;
	static final byte MAP_TILE_OBJECT		= 1;
	static final byte MAP_TILE_UNIT			= 2;
	

	/**
	 * The codes are not contiguous, so numbers in the gaps have no name. In
	 * GameMap.checkPositionMove a field value of 30 or more blocks movement. Codes from HiF_1 (30)
	 * upward would therefore block if they were stored in the field layer.
	 */
	static final char Tu_1 = 0;
	static final char RaVig_1 = 1;
	static final char RaF_1 = 2;
	static final char RaF_2 = 3;
	static final char AzF_1 = 5;
	static final char AzF_2 = 6;
	static final char AzF_3 = 7;
	static final char SelVig_2 = 10;
	static final char MiD_1 = 12;
	static final char MiD_2 = 13;
	static final char MiD_3 = 14;
	static final char Big_1 = 17;
	static final char Big_3 = 19;
	static final char FiD_1 = 20;
	static final char FiD_2 = 21;
	static final char FiD_3 = 22;
	static final char SelF_1 = 25;
	static final char SelF_2 = 26;
	static final char SelF_3 = 27;
	static final char HiF_1 = 30;
	static final char HiF_2 = 31;
	static final char HiF_3 = 32;
	static final char HiF_4 = 33;
	static final char HiF_5 = 34;
	static final char HiF_6 = 35;
	static final char HiVig_1 = 38;
	static final char HiVig_2 = 39;
	static final char FreeF_1 = 40;
	static final char FreeF_2 = 41;
	static final char FreeF_3 = 42;
	static final char FreeF_4 = 43;
	static final char WaD_1 = 46;
	static final char WaD_2 = 47;
	static final char WaD_3 = 48;
	static final char WaC_1 = 49;
	static final char WaC_2 = 50;
	static final char JuF_1 = 54;
	static final char JuF_2 = 55;
	static final char FreeD_1 = 58;
	static final char FreeD_2 = 59;
	static final char FreeD_3 = 60;
	static final char JuVig_1 = 63;
	static final char DwD_1 = 66;
	static final char DwD_2 = 67;
	static final char DwVig_1 = 70;
	static final char DwVig_2 = 71;
	static final char DwT_1 = 72;
	static final char DwT_2 = 73;
	static final char DwT_3 = 74;
	static final char FoF_1 = 77;
	static final char FoF_2 = 78;
	static final char FoC_1 = 79;
	static final char RuF_1 = 81;
	static final char RuF_2 = 82;
	static final char RuC_1 = 83;
	static final char RuC_2 = 84;
	static final char RuD_1 = 85;
	static final char RuD_2 = 86;
	static final char MaD_1 = 87;
	static final char MaD_2 = 90;
	static final char MaD_3 = 91;
	static final char MaD_4 = 92;
	static final char MaD_5 = 96;
	static final char RuDC_4 = 97;
	static final char AzF_4 = 98;
	static final char MaD_6 = 99;
	static final char DwD_3 = 101;
	static final char MaD_7 = 103;
	static final char MaD_8 = 104;
	static final char RaVigHouse_1 = 105;
	static final char JuVigHouse_9 = 143;
	static final char MaD_9 = 146;
	static final char Evt_1 = 148;

}

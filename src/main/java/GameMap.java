/**
 * Holds the three-layer cell grid of the current map and decides where a unit may stand. The
 * constructor loads shared static tables through Game_Canvas.gb, and getWarMapNumber picks from
 * one of them. The unit layer uses -1 for an empty cell. dropUnit checks cells with
 * checkPositionMove, then records the unit's pixel position in Game_Canvas.gcon.unitStatus and its
 * cell number through setPosition.
 */
public class GameMap{
	Game_Canvas gc;//all home pointer

	/**
	 * Indexed [layer][x][y]: the first index is MAP_TILE_FIELD, MAP_TILE_OBJECT or MAP_TILE_UNIT,
	 * and x and y stay below MAX_BLOCK_SIZE (50).
	 */
	byte mapBoard[][][] = new byte[3][GameMapDefine.MAX_BLOCK_SIZE][GameMapDefine.MAX_BLOCK_SIZE];

	byte CURRENT_BLOCK_WIDTH;
	byte CURRENT_BLOCK_HEIGHT;
	int CURRENT_BLOCK_PIXEL_WIDTH;
	int CURRENT_BLOCK_PIXEL_HEIGHT;

    
	static String mapName[] = null;//데이터 파일이름
	static final byte MAP_DETAIL_TILE_TYPE	= 0;//타일구성에 사용되는 타일 번호
	static final byte MAP_DETAIL_SOUND	= 1;//BGM - synorize with mapName
	
	static byte[][] mapDetailData = null;//맵의 전체 구성을 위한 기초 세팅정보
	static byte[][] mapTileLoadingDirection = null;
	
	static byte[] miniMapDrawList = null;
	GameMap(Game_Canvas home){
		this.gc = home;
		// Each table is static and is loaded only while it is still null, so later GameMap
		// instances reuse the first load.
		if(mapName == null)
			mapName = Game_Canvas.gb.loadStringArrayBuffer(33,mapName,true);
		if(mapDetailData == null)
			mapDetailData = Game_Canvas.gb.loadByteArrayBufferDirect(0,mapDetailData,true,true);
		if(mapTileLoadingDirection == null)
			mapTileLoadingDirection = Game_Canvas.gb.loadByteArrayBufferDirect(1,mapTileLoadingDirection,false,true);
		if(battleMappingList == null)
			battleMappingList = Game_Canvas.gb.loadShortArrayBufferDirect(2,battleMappingList,false,true);
		if(miniMapDrawList == null)
			miniMapDrawList = Game_Canvas.gb.loadByteSingleArrayBufferDirect(29,miniMapDrawList);
	}

	/**
	 * Clears the cell only if it still holds objNumber, so a late remove leaves a different unit
	 * in place.
	 */
	public void removeFieldPosition(int posX,int posY,int objNumber)
	{
		// -1 : no unit on this cell
		if(objNumber == mapBoard[GameMapDefine.MAP_TILE_UNIT][posX][posY])
			mapBoard[GameMapDefine.MAP_TILE_UNIT][posX][posY] = -1;
	}
	/**
	 * With freeBlock true the occupancy check is skipped and any unit in the cell is overwritten.
	 * The cast to byte means unit numbers must fit in -128..127.
	 */
	public boolean setPosition(int posX,int posY,int unit,boolean freeBlock)
	{
		if(!freeBlock && mapBoard[GameMapDefine.MAP_TILE_UNIT][posX][posY] != -1)
			return false;
		mapBoard[GameMapDefine.MAP_TILE_UNIT][posX][posY]= (byte)unit;
		
		return true;
	}
	public void clearPosition()
	{
		for(int i=0 ; i < CURRENT_BLOCK_WIDTH;++i)
			for(int j=0 ; j < CURRENT_BLOCK_HEIGHT;++j)
				mapBoard[GameMapDefine.MAP_TILE_UNIT][i][j] = -1;
	}
	static int battleMappingList[][] = null;
	/**
	 * Each row is {mapNumber, candidates...}. A two-element row returns its only candidate, and a
	 * longer row returns the candidate at index 1 + getRandom(length - 1). For example, the row
	 * {4, 7, 9} uses 1 + getRandom(2). The method returns -1 when no row matches.
	 */
	public int getWarMapNumber(int mapNumber){
		for(int t=0 ; t < battleMappingList.length ; ++t){
			if(mapNumber==battleMappingList[t][0]){
				if (battleMappingList[t].length==2){
					return battleMappingList[t][1];
				}
				else{
					int select = 1 + Game_Canvas.gcon.getRandom(battleMappingList[t].length - 1);
					return battleMappingList[t][select];
				}
			}
		}
		return -1;
	}
	/**
	 * A cell is refused when it lies outside the current extent, its field value is 30 or more,
	 * its object value is in 0..39, or another unit holds it. A cell that already holds thisUnit
	 * still passes.
	 */
	public boolean checkPositionMove(int posX,int posY,int thisUnit)
	{
		if( posX < 0 || posY < 0 ||posX >=CURRENT_BLOCK_WIDTH || posY >= CURRENT_BLOCK_HEIGHT )//범위밖
			return false;
		
		if( mapBoard[GameMapDefine.MAP_TILE_FIELD][posX][posY] >= 30 )//베이스 타일 범위 밖
			return false;
		if( mapBoard[GameMapDefine.MAP_TILE_OBJECT][posX][posY] >= 0 && mapBoard[GameMapDefine.MAP_TILE_OBJECT][posX][posY] <= 39  )//오브젝트실존
			return false;
		
		if( mapBoard[GameMapDefine.MAP_TILE_UNIT][posX][posY] != -1 && mapBoard[GameMapDefine.MAP_TILE_UNIT][posX][posY] != thisUnit)//유닛실존
			return false;
		
		
		return true;
	}
	public boolean dropUnit(int cellX,int cellY,int thisUnit){

		
		if(checkPositionMove(cellX,cellY,thisUnit))
		{
			Game_Canvas.gcon.unitStatus[thisUnit][0] =Game_Canvas.gcon.cellToPixel(cellX); //set position
			Game_Canvas.gcon.unitStatus[thisUnit][1] =Game_Canvas.gcon.cellToPixel(cellY);
			setPosition(cellX,cellY,thisUnit,true);
			return true;
		}
		/* else ,check target is near 1pic postion*/
		for( int m=0 ; m <= 7; ++m)
		{
			for( int k=0 ; k <= 7; ++k)
			{
				int tempPosX = cellX + Game_Canvas.gcon.directionResult[m][0] + Game_Canvas.gcon.directionResult[k][0];
				int tempPosY = cellY + Game_Canvas.gcon.directionResult[m][1] + Game_Canvas.gcon.directionResult[k][1];
				if(checkPositionMove(tempPosX,tempPosY,thisUnit))
				{
					Game_Canvas.gcon.unitStatus[thisUnit][0] =Game_Canvas.gcon.cellToPixel(tempPosX); //set position
					Game_Canvas.gcon.unitStatus[thisUnit][1] =Game_Canvas.gcon.cellToPixel(tempPosY);
					setPosition(tempPosX,tempPosY,thisUnit,true);
					return true;
				}
			}
		}
		
		return false;
		
	}//drop unit

	
}//GameMap

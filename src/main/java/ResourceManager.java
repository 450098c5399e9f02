/*
 * Loads and releases the game's images, map data, sounds and save records for the canvas it is
 * built with, and keeps most loaded resources in static fields that drawing code reads directly.
 * Images come by numeric resource id through gc.pr, usually after a System.gc() call. A stage load
 * redraws map tiles, parses the map into the field or war map board, then drops and loads object
 * and enemy images in a fixed order. Sound data for indices 0 to 24 is loaded in two batches and
 * played only while a global flag is on. Saves go to three record stores. Each record is found by
 * its exact length plus a tag in byte 0, packed big-endian through a shared cursor, and passed
 * through changeData after packing and before unpacking.
 */
import com.privabex.utils.j2me.nokias60.SoundPlayer;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Only the canvas reference, the sound player and the sound buffer belong to an instance; every
 * image, flag, table and the save cursor is static, so a second instance would share and overwrite
 * them.
 */
public class ResourceManager {

    /**
     * Canvas whose pr, gcon, fieldMap, warMap and graphics fields every loader here reads and
     * writes.
     */
    Game_Canvas gc;

    /**
     * Each coordinate table is loaded from the numbered resource given to Game_Canvas.gb, with the
     * table's current static value passed along, so constructing again replaces all five shared
     * tables.
     */
    public ResourceManager(Game_Canvas gc) {
        this.gc = gc;
        soundplayer = new SoundPlayer(25);
        // Resets the shared record store handle; every save and load method reopens it before use.
        store = null;
        gameIngameMenuCoord = Game_Canvas.gb.loadByteArrayBufferDirect(26, gameIngameMenuCoord, true, true);
        menuTextNewCoord = Game_Canvas.gb.loadByteArrayBufferDirect(31, menuTextNewCoord, true, true);
        txt6Coord = Game_Canvas.gb.loadByteArrayBufferDirect(32, txt6Coord, true, true);
        npcCoord = Game_Canvas.gb.loadCharArrayBufferDirect(27, npcCoord, true, true);
        smallCombineCoord = Game_Canvas.gb.loadByteArrayBufferDirect(28, smallCombineCoord, true, true);
    }

    SoundPlayer soundplayer;
    /**
     * Flipped by effectOnOff and stored as byte 2 of the option record, where 1 means true.
     */
    static boolean effectFlag = true;
    /**
     * Becomes true only when loadImages(3) finds enough heap to allocate the screen-sized back
     * buffer.
     */
    static boolean bufferFlag = false;

    /**
     * Each case number loads one fixed group of images by resource id. Any exception is swallowed,
     * so a failing createImage leaves the rest of that group unloaded and keeps the images already
     * loaded before it. Group 2 is released by freeImage(2) and group 1 by freeImage(1).
     */
    public void loadImages(int imgnum) {
        try {
            switch (imgnum) {
                case 1:
                    System.gc();
                    img_menuUse = gc.pr.createImage(4209);
                    break;
                case 2:
                    System.gc();
                    img_eff[0] = gc.pr.createImage(200);
                    img_skill[1] = gc.pr.createImage(295);
                    img_skill[9] = gc.pr.createImage(311);
                    img_skill[16] = gc.pr.createImage(302);
                    img_skill[0] = gc.pr.createImage(294);
                    img_skill[3] = gc.pr.createImage(305);
                    img_skill[10] = gc.pr.createImage(296);
                    img_skill[13] = gc.pr.createImage(299);
                    img_skill[2] = gc.pr.createImage(304);
                    img_skill[17] = gc.pr.createImage(303);
                    img_skill[8] = gc.pr.createImage(310);
                    img_skill[14] = gc.pr.createImage(300);
                    img_skill[6] = gc.pr.createImage(308);
                    img_skill[7] = gc.pr.createImage(309);
                    img_skill[12] = gc.pr.createImage(298);
                    img_skill[15] = gc.pr.createImage(301);
                    img_skill[5] = gc.pr.createImage(307);
                    img_skill[4] = gc.pr.createImage(306);
                    img_skill[11] = gc.pr.createImage(297);

                    break;
                case 3:
                    // back buffer only when enough memory is available
                    System.gc();
                    // Compares the total heap size, not the free memory, against 819,200 bytes
                    // (800 × 1024).
                    if (Runtime.getRuntime().totalMemory() > 800 * 1024) {
                        bufferFlag = true;
                        img_backBuffer = Image.createImage(gc.SCRWIDTH, gc.SCRHEIGHT);
                        gc.bufferGraphics = img_backBuffer.getGraphics();
                    }

                    System.gc();
                    // 180 × 180 pixels is a 10 × 10 grid of the 18-pixel cells that loadTile draws
                    // into it.
                    newBaseMapTile = Image.createImage(180, 180);
                    gc.mapGraphics = newBaseMapTile.getGraphics();
                    // One slot per enemy type index 0..23 as used by freeEnemy and loadEnemy;
                    // inner arrays stay null until loadEnemy fills them, and running this case
                    // again discards any loaded animations.
                    img_charAnim = new Image[24][];
                    break;
                case 4:
                    System.gc();
                    img_item = gc.pr.createImage(125);
                    break;
                case 5:
                    System.gc();
                    img_txt6 = gc.pr.createImage(134);
                    System.gc();
                    img_txt5 = gc.pr.createImage(133);
                    break;
                case 6:
                    img_npc = gc.pr.createImage(130);

                    System.gc();
                    img_skill_total = gc.pr.createImage(132);

                    img_select_bar = gc.pr.createImage(123);
                    img_shadow = gc.pr.createImage(131);
                    img_item_slot = gc.pr.createImage(124);
                    img_missile = gc.pr.createImage(128);
                    img_missile2 = gc.pr.createImage(129);
                    img_txt7 = gc.pr.createImage(135);
                    img_dot = gc.pr.createImage(127);
                    img_load = gc.pr.createImage(126);

                    break;
                default:
                    break;
            }
        } catch (Exception err) {
        }
    }

    /**
     * Only drops references so the collector can reclaim the images. Case 2 clears all seven
     * effect slots, including slots 3 to 6 that loadEnemy and freeEnemy manage for enemy types.
     */
    public void freeImage(int imgnum) {
        try {
            switch (imgnum) {
                case 1:
                    img_menuUse = null;
                    System.gc();
                    break;
                case 2:
                    for (int i = 0; i < 7; i++) {
                        img_eff[i] = null;
                    }
                    for (int i = 0; i < img_skill.length; i++) {
                        img_skill[i] = null;
                    }
                    System.gc();
                    break;
                default:
                    break;
            }
        } catch (Exception err) {
        }
    }

    static Image newBaseMapTile;

    /**
     * Reads resource 1000 + num. Its layout is width and height bytes, then width × height ground
     * bytes with the column index outer, then an object count and that many (column, row, id)
     * triples, and for field maps (mapType 2) a gate count followed by eight bytes per gate. Any
     * other mapType writes into the war map. It returns false only on an IOException, which
     * includes running off the end of the data.
     */
    public boolean loadMap(int num, int mapType, boolean loadFlag) {
        int filename = 1000 + num;
        GameControl.startingPointCount = 0;
        byte board[][][];

        try {
            // A read failure here is only printed; the reads below then use whatever mapBIs
            // already holds.
            try {
                ByteArrayInputStream bistream =
                        new ByteArrayInputStream(gc.pr.readFile(filename));
                mapBIs = new DataInputStream(bistream);
            } catch (Exception ene) {
                ene.printStackTrace();
            }

            if (mapType == 2) {
                board = gc.fieldMap.mapBoard;
            } else {
                board = gc.warMap.mapBoard;
            }

            byte mtx = mapBIs.readByte();
            byte mty = mapBIs.readByte();

            if (mapType == 2) {
                gc.fieldMap.CURRENT_BLOCK_WIDTH = mtx;
                gc.fieldMap.CURRENT_BLOCK_HEIGHT = mty;
                // Cells are 18 pixels square, so a 20 × 15 map is 360 × 270 pixels.
                gc.fieldMap.CURRENT_BLOCK_PIXEL_WIDTH = 18 * mtx;
                gc.fieldMap.CURRENT_BLOCK_PIXEL_HEIGHT = 18 * mty;
                gc.fieldMap.clearPosition();
            } else {
                gc.warMap.CURRENT_BLOCK_WIDTH = mtx;
                gc.warMap.CURRENT_BLOCK_HEIGHT = mty;
                gc.warMap.CURRENT_BLOCK_PIXEL_WIDTH = 18 * mtx;
                gc.warMap.CURRENT_BLOCK_PIXEL_HEIGHT = 18 * mty;
                gc.warMap.clearPosition();
            }

            // ground layer
            for (byte i = 0; i < mtx; i++) {
                for (byte j = 0; j < mty; j++) {
                    board[0][i][j] = mapBIs.readByte();
                }
            }

            // object layer starts empty
            for (byte i = 0; i < mtx; i++) {
                for (byte j = 0; j < mty; j++) {
                    // -1 marks an empty object cell; only the object records below overwrite it.
                    board[1][i][j] = -1;
                }
            }

            // Read as a signed byte, so a count above 127 arrives negative and the loop body does
            // not run.
            byte count = mapBIs.readByte();
            byte tempCheck = 0;
            // Each record is three bytes, read in full before any check so that the stream stays
            // aligned on the next record.
            for (byte z = 0; z < count; z++) {
                byte i = mapBIs.readByte();
                byte j = mapBIs.readByte();
                tempCheck = mapBIs.readByte();

                // A -1 id leaves the cell empty but still consumes its three bytes.
                if (tempCheck == -1) {
                    continue;
                } else {
                    board[1][i][j] = tempCheck;
                }

                // monster spawn markers
                if (board[1][i][j] >= 100
                        && board[1][i][j] <= 117) {
                    // With loadFlag set, the marker cell becomes 49, a unit is created at the
                    // cell's pixel position, and the value that layer 2 holds after setPosition is
                    // appended to unitIndex[2]. Without it the marker is cleared, and
                    // loadStageData re-marks the cells of units that already exist.
                    if (loadFlag) {
                        board[1][i][j] = 49;
                        // tempCheck is reused to hold the created unit's return value, narrowed to
                        // a byte.
                        tempCheck = (byte) gc.gcon.createUnitToTarget(tempCheck, 2, gc.gcon.cellToPixel(i), gc.gcon.cellToPixel(j));
                        gc.fieldMap.setPosition(i, j, tempCheck, true);
                        gc.gcon.unitIndex[2][gc.gcon.unitIndexCount[2]] = board[2][i][j];
                        gc.gcon.unitIndexCount[2]++;
                    } else {
                        board[1][i][j] = -1;
                    }
                    continue;
                }
                // Ids 0 to 74 set their check flag, and id 70 also sets flag 71. Spawn markers 100
                // to 117 never reach this point because of the continue above.
                if (tempCheck >= 0 && tempCheck <= 74) {
                    gc.gcon.setCheckFlag(tempCheck);
                    switch (tempCheck) {
                        case 70:
                            gc.gcon.setCheckFlag(71);
                            break;
                    }
                    switch (board[1][i][j]) {
                        // Object 52 appends its cell to startingPointList, which loadStageData and
                        // this method reset to zero entries before parsing.
                        case 52:
                            gc.gcon.startingPointList[gc.gcon.startingPointCount][0] = i;
                            gc.gcon.startingPointList[gc.gcon.startingPointCount][1] = j;
                            gc.gcon.startingPointCount++;
                            break;
                        default:
                            break;
                    }

                    // mark the extra cells covered by a multi-cell object
                    byte k = (byte) gc.gcon.getObjectImageTypeNum(board[1][i][j]);
                    // objectDrawType[k] gives the footprint as columns then rows, growing right (i
                    // + l) and up (j - m) from the anchor, which keeps its own id. For a 2 × 3
                    // object anchored at (5, 10), cells (5,9), (5,8), (6,10), (6,9) and (6,8) are
                    // filled with 48, or with 57 when the anchor is object 37.
                    if (k != -1) {
                        for (byte l = 0; l < GameControl.objectDrawType[k][0]; l++) {
                            for (byte m = 0; m < GameControl.objectDrawType[k][1]; m++) {
                                if (l == 0 && m == 0) {
                                    continue;
                                }
                                if (board[1][i][j] == 37) {
                                    board[1][i + l][j - m] = 57;
                                } else {
                                    board[1][i + l][j - m] = 48;
                                }
                            }
                        }
                    }
                }
            }

            // gates exist only on field maps
            if (mapType == 2) {
                // Gate data exists only in field map files, so reading it for a war map would
                // consume bytes that are not there.
                gc.gcon.gateCount = mapBIs.readByte();

                for (byte i = 0; i < gc.gcon.gateCount; i++) {
                    // DataInputStream.read() returns each byte as 0 to 255, or -1 at the end of
                    // the stream. The third byte of each gate record is read and discarded.
                    gc.gcon.gateList[i][0] = mapBIs.read();
                    gc.gcon.gateList[i][1] = mapBIs.read();
                    mapBIs.read();
                    gc.gcon.gateList[i][2] = mapBIs.read();
                    gc.gcon.gateList[i][3] = mapBIs.read();
                    gc.gcon.gateList[i][4] = mapBIs.read();
                    if (gc.gcon.gateList[i][4] < 0) {
                        gc.gcon.gateList[i][4] += 256;
                    }
                    gc.gcon.gateList[i][5] = mapBIs.read();
                    gc.gcon.gateList[i][6] = mapBIs.read();
                }
            }
            mapBIs.close();
            board = null;
            return true;
        } catch (IOException exc) {
            board = null;
            return false;
        }
    }

    /**
     * Map type whose tiles are currently drawn into newBaseMapTile; -1 forces a redraw on the
     * first stage load.
     */
    static int mapTypeNum = -1;

    /**
     * Tiles are redrawn only when the stage's map type (column 0 of mapDetailData) differs from
     * the last one drawn. The map is always parsed as a field map. Unneeded object and enemy
     * images are dropped before the needed ones load, which keeps the old and new sets from being
     * held in memory together. npcFlag goes to loadMap as its loadFlag.
     */
    public void loadStageData(int tempCurrentStage, boolean npcFlag) {
        if (mapTypeNum != GameMap.mapDetailData[tempCurrentStage][0]) {
            System.gc();
            loadTile(GameMap.mapDetailData[tempCurrentStage][0]);
            mapTypeNum = GameMap.mapDetailData[tempCurrentStage][0];
        }
        System.gc();
        gc.gcon.startingPointCount = 0;
        gc.gcon.clearObjectCheckFlag();
        loadMap(tempCurrentStage, 2, npcFlag);
        if (!npcFlag) {
            // re-mark the cells of the enemy units that already exist
            for (int i = 0; i < gc.gcon.unitIndexCount[2]; i++) {
                // Columns 0 and 1 of unitStatus are pixel positions, turned into cell indexes with
                // pixelToCell so each surviving enemy cell is marked 49 as a freshly spawned one
                // would be.
                gc.fieldMap.mapBoard[1][gc.gcon.pixelToCell(gc.gcon.unitStatus[gc.gcon.unitIndex[2][i]][0])][gc.gcon.pixelToCell(gc.gcon.unitStatus[gc.gcon.unitIndex[2][i]][1])] = 49;
            }
        }
        System.gc();
        freeObject();
        setEnemy(tempCurrentStage);
        freeEnemy();
        System.gc();
        loadObject(GameMap.mapDetailData[tempCurrentStage][0]);
        loadEnemy();
    }

    /**
     * Keeps the images of objects still flagged in objectLoadCheck, so loadObject does not reload
     * them.
     */
    public void freeObject() {
        for (int i = 0; i < 38; i++) {
            if (!gc.gcon.objectLoadCheck[i]) {
                img_object[i] = null;
            }
        }
    }

    /**
     * Flags every enemy type needed. These are the types in column 3 of each unit in unitIndex[0],
     * plus, from the first monsterAppear row whose column 0 equals the stage, the enemyStat column
     * 0 of every id listed from column 2 onward. With no matching row, only the first group's
     * types are flagged.
     */
    public void setEnemy(int tempStage) {
        int appearRow = -1;

        gc.gcon.clearCheckEnemyFlag();

        for (int i = 0; i < gc.gcon.unitIndexCount[0]; i++) {
            gc.gcon.setCheckEnemyFlag(gc.gcon.unitStatus[gc.gcon.unitIndex[0][i]][3]);
        }

        for (int i = 0; i < gc.gcon.monsterAppear.length; i++) {
            if (gc.gcon.monsterAppear[i][0] == tempStage) {
                appearRow = i;
                break;
            }
        }
        if (appearRow != -1) {
            for (int i = 2; i < gc.gcon.monsterAppear[appearRow].length; i++) {
                gc.gcon.setCheckEnemyFlag(gc.gcon.enemyStat[gc.gcon.monsterAppear[appearRow][i]][0]);
            }
        }
    }

    /**
     * For each type not flagged, drops its animation frames and, for types 17 to 20, the effect
     * image tied to it (17 to 3, 18 to 5, 19 to 6, 20 to 4).
     */
    public void freeEnemy() {
        for (int i = 0; i < 24; i++) {
            if (!gc.gcon.enemyLoadCheck[i]) {
                if (img_charAnim[i] != null) {
                    for (int j = 0; j < img_charAnim[i].length; j++) {
                        img_charAnim[i][j] = null;
                    }
                    img_charAnim[i] = null;
                }

                switch (i) {
                    case 17:
                        img_eff[3] = null;
                        break;
                    case 18:
                        img_eff[5] = null;
                        break;
                    case 19:
                        img_eff[6] = null;
                        break;
                    case 20:
                        img_eff[4] = null;
                        break;
                }
            }
        }
    }

    /**
     * Loads only types that are flagged and not yet loaded. Types 0 to 2 get one frame from 700 +
     * type, type 18 gets effect 205 and three frames, type 13 gets two frames, and every other
     * type gets a two-slot array left empty. Because that array is not null, such a type is
     * skipped on later calls until freeEnemy drops it.
     */
    public void loadEnemy() {
        System.gc();
        for (int i = 0; i < 24; i++) {
            if (gc.gcon.enemyLoadCheck[i] && img_charAnim[i] == null) {
                System.gc();

                switch (i) {
                    case 0:
                    case 1:
                    case 2:
                        img_charAnim[i] = new Image[1];
                        try {
                            img_charAnim[i][0] = gc.pr.createImage(700 + i);
                        } catch (Exception errorCam) {
                        }
                        break;
                    case 18:
                        if (i == 18) {
                            try {
                                img_eff[5] = gc.pr.createImage(205);
                            } catch (Exception err) {
                            }
                        }
                        img_charAnim[i] = new Image[3];
                        try {
                            img_charAnim[i][0] = gc.pr.createImage(1800);
                            img_charAnim[i][1] = gc.pr.createImage(1801);
                            img_charAnim[i][2] = gc.pr.createImage(1808);
                        } catch (Exception errorCam) {
                        }
                        break;
                    default:
                        img_charAnim[i] = new Image[2];
                        try {
                            switch (i) {
                                case 13:
                                    img_charAnim[i][0] = gc.pr.createImage(1300);
                                    img_charAnim[i][1] = gc.pr.createImage(1308);
                                    break;
                            }
                        } catch (Exception errorCam) {
                        }
                        break;
                }
            }
        }

    }

    // draws the tile pieces of a map type into the 180x180 base map tile
    public void loadTile(int newMapNum) {
        // Between the two changeGraphics calls, gc.g is the drawing target, and the 180 × 180 area
        // is first cleared to black.
        gc.changeGraphics(GameCanvasDefine.PAINT_MAPBUFFER);
        gc.g.setClip(0, 0, 180, 180);
        gc.g.setColor(0);
        gc.g.fillRect(0, 0, 180, 180);
        // Each row is read in triples of image offset, row and column. The triple (3, 2, 5) draws
        // image 8003 at x = 90, y = 36; anchor 20 is Graphics.TOP | Graphics.LEFT.
        for (int i = 0; i < GameMap.mapTileLoadingDirection[newMapNum].length; i += 3) {
            try {
                Image tempImg = gc.pr.createImage(8000 + GameMap.mapTileLoadingDirection[newMapNum][i]);
                gc.g.drawImage(tempImg, 18 * GameMap.mapTileLoadingDirection[newMapNum][i + 2],
                        18 * GameMap.mapTileLoadingDirection[newMapNum][i + 1], 20);
                // Each piece is released right after it is drawn, so only one piece image is held
                // at a time.
                tempImg = null;
            } catch (Exception e) {
            }
        }
        // Always reached, because each piece's failure is caught inside the loop.
        gc.changeGraphics(GameCanvasDefine.PAINT_MAINGRAPHICS);
    }

    public void loadObject(int newType) {
        // Ends true when at least one object type is flagged, whether or not its image loads.
        gc.gs.objFieldLoadFlag = false;
        for (int i = 0; i < 38; i++) {
            try {
                if (gc.gcon.objectLoadCheck[i]) {
                    gc.gs.objFieldLoadFlag = true;
                    if (img_object[i] == null) {
                        switch (i) {
                            case 2:
                                // Object 2 never gets an image from this method.
                                break;
                            default:
                                // Object i uses resource 4600 + i; a failure leaves the slot null,
                                // so the next call retries it.
                                img_object[i] = gc.pr.createImage(4600 + i);
                                break;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    static final byte L_PUBLIC = 0;
    static final byte L_MENU = 1;
    static final byte L_PLAY = 2;
    static final byte L_PUBLIC1 = 3;
    static final byte L_PUBLIC2 = 4;
    static final byte L_PUBLIC3 = 5;
    static final byte L_PUBLIC4 = 6;

    /**
     * Indexed by object type 0..37, filled by loadObject and cleared by freeObject.
     */
    static Image img_object[] = new Image[38];
    static Image img_npc;//NPC
    static Image img_item_slot;

    static Image img_shadow;
    static Image[] img_eff = new Image[7];
    static Image img_menuUse;
    static Image img_item;
    static Image img_skill_total;
    static Image[] img_skill = new Image[18];
    static Image img_load;
    static Image img_txt5;
    static Image img_missile;
    static Image img_missile2;
    static Image img_txt6;
    static Image img_txt7;
    static Image img_dot;
    static Image img_select_bar;

    /**
     * These four tables and smallCombineCoord are filled once per construction from numbered
     * resources.
     */
    static byte[][] gameIngameMenuCoord = null;
    static char[][] npcCoord = null;

    static byte[][] menuTextNewCoord = null;
    static byte[][] txt6Coord = null;

    /**
     * Every getImageCoord and getCoord overload fills and returns the one shared static coord
     * array, so a caller must use the result before the next call overwrites it. A strip frame is
     * x = imgnum × w; imgnum 3 with 16 × 16 gives {48, 0, 16, 16}.
     */
    public int[] getImageCoord(int imgnum, int w, int h) {
        coord[0] = imgnum * w;
        coord[1] = 0;
        coord[2] = w;
        coord[3] = h;
        return coord;
    }

    /**
     * Shared by all instances and calls; its initial contents are replaced on the first call.
     */
    static int[] coord = {0, 0, 10, 10};

    /**
     * Same strip layout shifted by (sx, sy); sx 10, imgnum 2, w 12 gives x = 34.
     */
    public int[] getImageCoord(int imgnum, int sx, int sy, int w, int h) {
        coord[0] = sx + imgnum * w;
        coord[1] = sy;
        coord[2] = w;
        coord[3] = h;
        return coord;
    }

    /**
     * Grid layout: imgnumX 2, imgnumY 1 with 20 × 30 cells gives {40, 30, 20, 30}.
     */
    public int[] getImageCoord(int imgnumX, int imgnumY, int w, int h) {
        coord[0] = imgnumX * w;
        coord[1] = imgnumY * h;
        coord[2] = w;
        coord[3] = h;
        return coord;
    }

    public int[] getCoord(int x, int y, int w, int h) {
        coord[0] = x;
        coord[1] = y;
        coord[2] = w;
        coord[3] = h;
        return coord;
    }

    static byte[][] smallCombineCoord = null;
    static final byte SHADOW_BLACK_SMALL = 2;
    static final byte SHADOW_BLACK_BIG = 3;
    static final byte SHADOW_RED = 4;
    static final byte SHADOW_BLUE = 5;
    static final byte SHADOW_GREEN = 6;

    static final byte SHADOW_YELLOW = 7;

    /**
     * Rows are enemy types 0..23 and columns are frames; sized by loadImages(3) and filled by
     * loadEnemy.
     */
    static Image img_charAnim[][];
    static Image img_backBuffer;

    /**
     * Only flips the in-memory flag; it persists when saveOption next runs.
     */
    public void effectOnOff() {
        effectFlag = !effectFlag;
    }

    /**
     * Static stream reused across loadMap calls and closed at the end of each successful parse.
     */
    static DataInputStream mapBIs = null;

    static final byte SOUND_NONE = -1;

    /**
     * Each index is also the sound data slot, loaded from resource 5000 + index.
     */
    static final byte SOUND_OPENING = 0;
    static final byte SOUND_TITLE = 1;
    static final byte SOUND_WAR_START = 2;
    static final byte SOUND_GAMEOVER = 3;

    static final byte SOUND_HUMAN_VILLAGE = 4;
    static final byte SOUND_DWARF_VILLAGE = 5;
    static final byte SOUND_ELF_VILLAGE = 6;
    static final byte SOUND_DUNGEON = 7;
    static final byte SOUND_FIELD = 8;

    static final byte SOUND_SWORD_NORMAL_ATTACK = 9;
    static final byte SOUND_ARROW_NORMAL_ATTACK = 10;

    static final byte SOUND_LEVEL_UP = 21;
    static final byte SOUND_ITEM_USE = 22;

    static final byte SOUND_MENU_SETTING = 23;
    static final byte SOUND_MAGIC_SETTING = 24;
    static final byte SOUND_SWORD_SKILL2 = 13;
    static final byte SOUND_SWORD_SKILL3 = 14;
    static final byte SOUND_ARCHER_SKILL1 = 15;
    static final byte SOUND_ARCHER_SKILL2 = 16;
    static final byte SOUND_ARCHER_SKILL3 = 17;
    static final byte SOUND_ARCHER_SKILL4 = 18;
    static final byte SOUND_MAGIC_SKILL2 = 19;
    static final byte SOUND_MAGIC_SKILL4 = 20;
    static final byte SOUND_COMMON_NORMAL_ATTACK1 = 11;
    static final byte SOUND_COMMON_NORMAL_ATTACK2 = 12;

    /**
     * 24 entries of the sound index to play for each type's normal attack.
     */
    static byte[] unitNormalAttackSound = {SOUND_SWORD_NORMAL_ATTACK, SOUND_ARROW_NORMAL_ATTACK, SOUND_ARROW_NORMAL_ATTACK,
            SOUND_SWORD_NORMAL_ATTACK, SOUND_SWORD_NORMAL_ATTACK, SOUND_ARROW_NORMAL_ATTACK,
            SOUND_ARROW_NORMAL_ATTACK, SOUND_SWORD_NORMAL_ATTACK, SOUND_ARROW_NORMAL_ATTACK,
            SOUND_COMMON_NORMAL_ATTACK1, SOUND_COMMON_NORMAL_ATTACK2, SOUND_SWORD_NORMAL_ATTACK,
            SOUND_COMMON_NORMAL_ATTACK1, SOUND_ARROW_NORMAL_ATTACK, SOUND_ARROW_NORMAL_ATTACK,
            SOUND_COMMON_NORMAL_ATTACK2, SOUND_COMMON_NORMAL_ATTACK1, SOUND_COMMON_NORMAL_ATTACK2,
            SOUND_ARROW_NORMAL_ATTACK, SOUND_SWORD_NORMAL_ATTACK, SOUND_SWORD_NORMAL_ATTACK,
            SOUND_ARROW_NORMAL_ATTACK, SOUND_SWORD_NORMAL_ATTACK, SOUND_ARROW_NORMAL_ATTACK};

    /**
     * Holds the last sound file read; each file is handed to the player right after reading.
     */
    byte[] bufSound;

    /**
     * Off until loadOption runs, which turns it on when no option record exists yet.
     */
    static boolean soundFlag = false;

    /**
     * Loads slots 0 to 17 from resources 5000 to 5017. A failing file is printed and skipped, so
     * only its own slot is left without data.
     */
    public void init()
    {
        for (int i = 0; i < 18; i++) {
            try {
                bufSound = gc.pr.readFile(5000 + i);

                soundplayer.setSoundData(i, bufSound, 0, bufSound.length);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads slots 18 to 24, the rest of the 25 entries; it can run after init to spread the
     * loading cost.
     */
    public void loadRemainingSounds()
    {
        for (int i = 18; i < 25; i++) {
            try {
                bufSound = gc.pr.readFile(5000 + i);

                soundplayer.setSoundData(i, bufSound, 0, bufSound.length);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turning sound off stops any current playback before disabling the player; turning it on does
     * not restart music, which resumeContinueMusic can do.
     */
    public void soundOnOff() {
        soundFlag = !soundFlag;

        try {
            if (soundFlag != true) {
                soundplayer.stopSound();
                soundplayer.setSoundOn(false);
            } else {
                soundplayer.setSoundOn(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * War start and game over are not counted as music, so playing them does not replace
     * playNumber.
     */
    private boolean isBGM(int index) {
        switch (index) {
            case SOUND_OPENING:
            case SOUND_TITLE:
            case SOUND_HUMAN_VILLAGE:
            case SOUND_DWARF_VILLAGE:
            case SOUND_ELF_VILLAGE:
            case SOUND_DUNGEON:
            case SOUND_FIELD:
                return true;
            default:
                return false;
        }
    }

    /**
     * Replays the last requested music track on a loop when sound is on. It does nothing when no
     * track was requested, when the last one was not music, or while gameStatus is 12.
     */
    public void resumeContinueMusic() {
        if (playNumber == -1) {
            return;
        }
        if (!isBGM(playNumber)) {
            return;
        }
        if (gc.gcon.gameStatus == 12) {
            return;
        }

        try {
            if (soundFlag) {
                soundplayer.playSound(playNumber, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last music index requested through playingSound, kept even when sound was off at the time.
     */
    static int playNumber = -1;

    /**
     * @param sound sound index
     * @param loop  true to loop the sound, false to play it once
     */
    public void playingSound(int sound, boolean loop) {
        // Recorded before the soundFlag check, so a track requested while muted can still be
        // resumed later.
        if (isBGM(sound)) {
            playNumber = sound;
        }
        if (loop) {
            try {
                if (soundFlag) {
                    // A count of -1 is passed for looping playback and 1 for a single play.
                    soundplayer.playSound(sound, -1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (soundFlag) {
                    soundplayer.playSound(sound, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void stop() {
        try {
            soundplayer.stopSound();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Record id of the matching record, with 0 meaning none was found; RMS numbers records from 1,
     * so 0 never clashes with a real id.
     */
    static int slotId = 0;
    /**
     * OPTION_LEN covers tag, sound, effect and speed bytes, and the record is never passed through
     * changeData.
     */
    static final byte OPTION_TAG = 1;
    static final int OPTION_LEN = 4;
    static final byte TOTAL_TAG = 2;
    /**
     * Tag, loadFlag, four shorts, two ints, a boolean, an int and a short fill bytes 0 to 24, and
     * changeData's five key bytes and checksum fill 25 to 30, giving 31.
     */
    static final byte TOTAL_LEN = 31;
    static final byte PLAYER_TAG = 3;
    static final int PLAYER_LEN = 3298;
    static final byte DATA_TAG = 4;
    static final int DATA_LEN = 2806;
    /**
     * Opened and closed inside each save or load call; the name passed selects one of three
     * stores.
     */
    static RecordStore store;
    /**
     * 0 means no saved game, and then loadPlayer and loadData return false at once. savePlayer
     * sets it to 1, and it persists as byte 1 of the total record.
     */
    static byte loadFlag = 0;
    static int loadStageName = 0;
    /**
     * Filled by savePlayer from column 29 of unitStatus plus one for up to three party units; slot
     * 2 stays 0 with two or fewer.
     */
    static int[] loadLevel = new int[3];

    /**
     * Shared read and write cursor for the get and put helpers; each record method sets it before
     * the first field, to 2 for the total record and 1 for the others.
     */
    static int savePosition = 0;

    /**
     * Takes the first record of exactly four bytes tagged 1. Without one, it applies defaults of
     * sound on, effects on and speed 4. Only RecordStoreException is caught and reported as false.
     */
    public boolean loadOption() {
        slotId = 0;
        try {
            store = RecordStore.openRecordStore("KOSSV", true);
            if (store == null) {
                return false;
            }
            scoreBuffer = new byte[OPTION_LEN];
            slotId = 0;

            // Visits all records in no set order. Records of different kinds are told apart by
            // length and tag, and the first match wins, so any duplicate is ignored.
            RecordEnumeration renum = store.enumerateRecords(null, null, false);
            while (renum.hasNextElement()) {
                int ndx = renum.nextRecordId();
                if (store.getRecordSize(ndx) != OPTION_LEN) {
                    continue;
                }
                store.getRecord(ndx, scoreBuffer, 0);
                if (scoreBuffer[0] == OPTION_TAG) {
                    slotId = ndx;
                    break;
                }
            }

            if (slotId == 0) {
                // no saved options yet: defaults
                soundFlag = true;
                effectFlag = true;
                gc.speedlevel = 4;
            } else {
                // Only a stored 1 reads as on; any other byte reads as off.
                soundFlag = scoreBuffer[1] == 1;
                effectFlag = scoreBuffer[2] == 1;
                gc.speedlevel = scoreBuffer[3];
            }
            store.closeRecordStore();
        } catch (RecordStoreException ex) {
            scoreBuffer = null;
            return false;
        }
        scoreBuffer = null;
        return true;
    }

    /**
     * Finds the option record as loadOption does, then overwrites it in place, or adds a new one
     * when slotId is still 0.
     */
    public boolean saveOption() {
        slotId = 0;
        try {
            store = RecordStore.openRecordStore("KOSSV", true);
            if (store == null) {
                return false;
            }
            scoreBuffer = new byte[OPTION_LEN];

            RecordEnumeration renum = store.enumerateRecords(null, null, false);
            while (renum.hasNextElement()) {
                int ndx = renum.nextRecordId();
                if (store.getRecordSize(ndx) != OPTION_LEN) {
                    continue;
                }
                store.getRecord(ndx, scoreBuffer, 0);
                if (scoreBuffer[0] == OPTION_TAG) {
                    slotId = ndx;
                    break;
                }
            }

            scoreBuffer[0] = OPTION_TAG;
            scoreBuffer[1] = (byte) (soundFlag ? 1 : 0);
            scoreBuffer[2] = (byte) (effectFlag ? 1 : 0);
            scoreBuffer[3] = gc.speedlevel;
            // The speed is applied while saving, before the record is written, and stays applied
            // even if the write fails.
            gc.setSpeed();
            if (slotId == 0) {
                slotId = store.addRecord(scoreBuffer, 0, OPTION_LEN);
            } else {
                store.setRecord(slotId, scoreBuffer, 0, OPTION_LEN);
            }
            store.closeRecordStore();
        } catch (RecordStoreException ex) {
            scoreBuffer = null;
            return false;
        }
        scoreBuffer = null;
        return true;
    }

    /**
     * A missing record or a checksum mismatch sets loadFlag to 0, which makes loadPlayer and
     * loadData refuse to load. Fields are read from offset 2 in exactly the order saveTotal writes
     * them.
     */
    public boolean loadTotal() {
        slotId = 0;
        try {
            store = RecordStore.openRecordStore("KOSSV", true);
            if (store == null) {
                return false;
            }
            scoreBuffer = new byte[TOTAL_LEN];

            RecordEnumeration renum = store.enumerateRecords(null, null, false);
            while (renum.hasNextElement()) {
                int ndx = renum.nextRecordId();
                if (store.getRecordSize(ndx) != TOTAL_LEN) {
                    continue;
                }
                store.getRecord(ndx, scoreBuffer, 0);
                if (scoreBuffer[0] == TOTAL_TAG) {
                    slotId = ndx;
                    break;
                }
            }

            if (slotId == 0) {
                loadFlag = 0;
            } else {
                // Decodes the buffer in place and returns whether the stored checksum matches.
                if (!changeData(scoreBuffer, DECRYP)) {
                    loadFlag = 0;
                } else {
                    loadFlag = scoreBuffer[1];
                    savePosition = 2;
                    loadStageName = getShortSimple();
                    loadLevel[0] = getShortSimple();
                    loadLevel[1] = getShortSimple();
                    loadLevel[2] = getShortSimple();
                    gc.gcon.endingTime = getIntSimple();
                    gc.gcon.accumulationTime = getIntSimple();
                    // Stored in seconds and restored in milliseconds: a stored 3600 becomes
                    // 3,600,000.
                    gc.gcon.accumulationTime *= 1000;
                    gc.gcon.endingSavedFlag = getBooleanSimple();
                    gc.gcon.firstQuestFinishedTime = getIntSimple();
                    gc.gcon.eventValue[213] = getShortSimple();
                }
            }
            store.closeRecordStore();
        } catch (RecordStoreException ex) {
            scoreBuffer = null;
            return false;
        }
        scoreBuffer = null;
        return true;
    }

    /**
     * Writes the fields loadTotal reads, in the same order, so any new field must be added to both
     * at the same position.
     */
    public boolean saveTotal() {
        slotId = 0;
        try {
            store = RecordStore.openRecordStore("KOSSV", true);
            if (store == null) {
                return false;
            }
            scoreBuffer = new byte[TOTAL_LEN];

            RecordEnumeration renum = store.enumerateRecords(null, null, false);
            while (renum.hasNextElement()) {
                int ndx = renum.nextRecordId();
                if (store.getRecordSize(ndx) != TOTAL_LEN) {
                    continue;
                }
                store.getRecord(ndx, scoreBuffer, 0);
                if (scoreBuffer[0] == TOTAL_TAG) {
                    slotId = ndx;
                    break;
                }
            }

            scoreBuffer[0] = TOTAL_TAG;
            scoreBuffer[1] = loadFlag;
            savePosition = 2;
            putShortSimple(loadStageName);
            putShortSimple(loadLevel[0]);
            putShortSimple(loadLevel[1]);
            putShortSimple(loadLevel[2]);
            putIntSimple(gc.gcon.endingTime);
            // addedTime is folded in and zeroed before writing, so a later save does not count it
            // twice.
            gc.gcon.accumulationTime += gc.gcon.addedTime;
            gc.gcon.addedTime = 0;
            // Integer division drops the sub-second part in the record only: 125,900 ms is stored
            // as 125, while the in-memory value keeps the full amount.
            putIntSimple((int) (gc.gcon.accumulationTime / 1000));
            gc.gcon.checkTime = gc.gcon.getIntTime(false);
            putBooleanSimple(gc.gcon.endingSavedFlag);
            putIntSimple(gc.gcon.firstQuestFinishedTime);
            putShortSimple(gc.gcon.eventValue[213]);

            // Must come after all fields are packed, since it fills the six tail bytes and
            // transforms bytes 1 onward in place. Byte 0 stays plain so the tag search can find
            // the record.
            changeData(scoreBuffer, ENCRYP);
            if (slotId == 0) {
                slotId = store.addRecord(scoreBuffer, 0, TOTAL_LEN);
            } else {
                store.setRecord(slotId, scoreBuffer, 0, TOTAL_LEN);
            }
            store.closeRecordStore();
        } catch (RecordStoreException ex) {
            scoreBuffer = null;
            return false;
        }
        scoreBuffer = null;
        return true;
    }

    static boolean loading = false;

    /**
     * Needs loadFlag set by a prior loadTotal. Arrays are read with the lengths they currently
     * have in gcon, so they must be sized as when savePlayer wrote them. A missing record returns
     * true with nothing changed, and a checksum mismatch returns false before any field is
     * touched.
     */
    public boolean loadPlayer() {
        slotId = 0;
        if (loadFlag == 0) {
            return false;
        }
        try {
            store = RecordStore.openRecordStore("KOSPL", true);
            if (store == null) {
                return false;
            }
            scoreBuffer = new byte[PLAYER_LEN];

            RecordEnumeration renum = store.enumerateRecords(null, null, false);
            while (renum.hasNextElement()) {
                int ndx = renum.nextRecordId();
                if (store.getRecordSize(ndx) != PLAYER_LEN) {
                    continue;
                }
                store.getRecord(ndx, scoreBuffer, 0);
                if (scoreBuffer[0] == PLAYER_TAG) {
                    slotId = ndx;
                    break;
                }
            }

            if (slotId == 0) {
                loading = false;
            } else {
                if (!changeData(scoreBuffer, DECRYP)) {
                    store.closeRecordStore();
                    return false;
                } else {
                    savePosition = 1;

                    // The read order must match savePlayer exactly; one field out of step shifts
                    // every later value.
                    for (int i = 0; i < gc.gcon.unitIndexCount.length; i++) {
                        gc.gcon.unitIndexCount[i] = getByteSimple();
                    }
                    for (int i = 0; i < gc.gcon.unitIndex.length; i++) {
                        for (int j = 0; j < gc.gcon.unitIndex[i].length; j++) {
                            gc.gcon.unitIndex[i][j] = getByteSimple();
                        }
                    }
                    for (int i = 0; i < gc.gcon.unitStatus.length; i++) {
                        for (int j = 0; j < gc.gcon.unitStatus[i].length; j++) {
                            gc.gcon.unitStatus[i][j] = getShortSimple();
                        }
                    }
                    for (int i = 0; i < gc.gcon.unitIntegerStatus.length; i++) {
                        for (int j = 0; j < gc.gcon.unitIntegerStatus[i].length; j++) {
                            gc.gcon.unitIntegerStatus[i][j] = getIntSimple();
                        }
                    }
                    for (int i = 0; i < gc.gcon.unitByteStatus.length; i++) {
                        for (int j = 0; j < gc.gcon.unitByteStatus[i].length; j++) {
                            gc.gcon.unitByteStatus[i][j] = getByteSimple();
                        }
                    }
                    for (int i = 0; i < gc.gcon.fieldWalkHistory.length; i++) {
                        for (int j = 0; j < gc.gcon.fieldWalkHistory[i].length; j++) {
                            gc.gcon.fieldWalkHistory[i][j] = getShortSimple();
                        }
                    }
                }
            }
            store.closeRecordStore();
        } catch (RecordStoreException ex) {
            scoreBuffer = null;
            return false;
        }
        scoreBuffer = null;
        return true;
    }

    /**
     * After the record is written, it updates loadFlag and the summary fields, but these persist
     * only when saveTotal runs afterwards.
     */
    public boolean savePlayer() {
        slotId = 0;
        try {
            store = RecordStore.openRecordStore("KOSPL", true);
            if (store == null) {
                return false;
            }
            scoreBuffer = new byte[PLAYER_LEN];

            RecordEnumeration renum = store.enumerateRecords(null, null, false);
            while (renum.hasNextElement()) {
                int ndx = renum.nextRecordId();
                if (store.getRecordSize(ndx) != PLAYER_LEN) {
                    continue;
                }
                store.getRecord(ndx, scoreBuffer, 0);
                if (scoreBuffer[0] == PLAYER_TAG) {
                    slotId = ndx;
                    break;
                }
            }

            scoreBuffer[0] = PLAYER_TAG;
            savePosition = 1;

            for (int i = 0; i < gc.gcon.unitIndexCount.length; i++) {
                putByteSimple(gc.gcon.unitIndexCount[i]);
            }
            for (int i = 0; i < gc.gcon.unitIndex.length; i++) {
                for (int j = 0; j < gc.gcon.unitIndex[i].length; j++) {
                    putByteSimple(gc.gcon.unitIndex[i][j]);
                }
            }
            for (int i = 0; i < gc.gcon.unitStatus.length; i++) {
                for (int j = 0; j < gc.gcon.unitStatus[i].length; j++) {
                    putShortSimple(gc.gcon.unitStatus[i][j]);
                }
            }
            for (int i = 0; i < gc.gcon.unitIntegerStatus.length; i++) {
                for (int j = 0; j < gc.gcon.unitIntegerStatus[i].length; j++) {
                    putIntSimple(gc.gcon.unitIntegerStatus[i][j]);
                }
            }
            for (int i = 0; i < gc.gcon.unitByteStatus.length; i++) {
                for (int j = 0; j < gc.gcon.unitByteStatus[i].length; j++) {
                    putByteSimple(gc.gcon.unitByteStatus[i][j]);
                }
            }
            for (int i = 0; i < gc.gcon.fieldWalkHistory.length; i++) {
                for (int j = 0; j < gc.gcon.fieldWalkHistory[i].length; j++) {
                    putShortSimple(gc.gcon.fieldWalkHistory[i][j]);
                }
            }

            changeData(scoreBuffer, ENCRYP);
            if (slotId == 0) {
                slotId = store.addRecord(scoreBuffer, 0, PLAYER_LEN);
            } else {
                store.setRecord(slotId, scoreBuffer, 0, PLAYER_LEN);
            }
            store.closeRecordStore();

            loadFlag = 1;
            loadStageName = gc.gcon.currentFieldMap;
            // Only a party of more than two units has a third unit for slot 2.
            if (gc.gcon.unitIndexCount[0] > 2) {
                loadLevel[2] = gc.gcon.unitStatus[2][29] + 1;
            } else {
                loadLevel[2] = 0;
            }
            loadLevel[0] = gc.gcon.unitStatus[0][29] + 1;
            loadLevel[1] = gc.gcon.unitStatus[1][29] + 1;
        } catch (RecordStoreException ex) {
            scoreBuffer = null;
            return false;
        }
        scoreBuffer = null;
        return true;
    }

    /**
     * Mirrors saveData field for field and, like loadPlayer, refuses when loadFlag is 0 and
     * reports a checksum mismatch as false.
     */
    public boolean loadData() {
        slotId = 0;
        if (loadFlag == 0) {
            return false;
        }
        try {
            store = RecordStore.openRecordStore("KOSDA", true);
            if (store == null) {
                return false;
            }
            scoreBuffer = new byte[DATA_LEN];

            RecordEnumeration renum = store.enumerateRecords(null, null, false);
            while (renum.hasNextElement()) {
                int ndx = renum.nextRecordId();
                if (store.getRecordSize(ndx) != DATA_LEN) {
                    continue;
                }
                store.getRecord(ndx, scoreBuffer, 0);
                if (scoreBuffer[0] == DATA_TAG) {
                    slotId = ndx;
                    break;
                }
            }

            if (slotId == 0) {
                loading = false;
            } else {
                // Byte 0 is outside the range changeData transforms, so the tag stays as read.
                scoreBuffer[0] = DATA_TAG;
                if (!changeData(scoreBuffer, DECRYP)) {
                    store.closeRecordStore();
                    return false;
                } else {
                    savePosition = 1;
                    // The value saved from currentFieldMap comes back as nextFieldMap.
                    gc.gcon.nextFieldMap = getShortSimple();
                    gc.gcon.lastPortalNum = getShortSimple();
                    for (int i = 0; i < 2; i++) {
                        gc.gcon.globalValue[i] = getIntSimple();
                    }
                    // These fixed counts (214, 90 × 4 twice, 31) must equal those in saveData.
                    for (int i = 0; i < 214; i++) {
                        gc.gcon.eventValue[i] = getShortSimple();
                    }
                    for (int i = 0; i < 90; i++) {
                        for (int j = 0; j < 4; j++) {
                            gc.gcon.itemSlot[i][j] = getShortSimple();
                        }
                    }
                    for (int i = 0; i < 90; i++) {
                        for (int j = 0; j < 4; j++) {
                            gc.gcon.itemSocket[i][j] = getShortSimple();
                        }
                    }
                    for (int i = 0; i < 31; i++) {
                        gc.gcon.questList[i] = getShortSimple();
                    }
                    for (int i = 0; i < gc.gcon.skillUseFlag.length; i++) {
                        for (int j = 0; j < gc.gcon.skillUseFlag[i].length; j++) {
                            gc.gcon.skillUseFlag[i][j] = getByteSimple();
                        }
                    }
                    gc.gcon.globalCasting = getBooleanSimple();
                    gc.gcon.temporaryBag = getBooleanSimple();
                    gc.gcon.endingAttackCount = getByteSimple();
                }
            }
            store.closeRecordStore();

        } catch (RecordStoreException ex) {
            return false;
        }
        return true;
    }

    /**
     * Writes the layout loadData reads; the loop counts and field order in both methods must
     * change together.
     */
    public boolean saveData() {
        slotId = 0;
        try {
            store = RecordStore.openRecordStore("KOSDA", true);
            if (store == null) {
                return false;
            }
            scoreBuffer = new byte[DATA_LEN];

            RecordEnumeration renum = store.enumerateRecords(null, null, false);
            while (renum.hasNextElement()) {
                int ndx = renum.nextRecordId();
                if (store.getRecordSize(ndx) != DATA_LEN) {
                    continue;
                }
                store.getRecord(ndx, scoreBuffer, 0);
                if (scoreBuffer[0] == DATA_TAG) {
                    slotId = ndx;
                    break;
                }
            }

            scoreBuffer[0] = DATA_TAG;
            savePosition = 1;
            putShortSimple(gc.gcon.currentFieldMap);
            putShortSimple(gc.gcon.lastPortalNum);
            for (int i = 0; i < 2; i++) {
                putIntSimple(gc.gcon.globalValue[i]);
            }
            for (int i = 0; i < 214; i++) {
                putShortSimple(gc.gcon.eventValue[i]);
            }
            for (int i = 0; i < 90; i++) {
                for (int j = 0; j < 4; j++) {
                    putShortSimple(gc.gcon.itemSlot[i][j]);
                }
            }
            for (int i = 0; i < 90; i++) {
                for (int j = 0; j < 4; j++) {
                    putShortSimple(gc.gcon.itemSocket[i][j]);
                }
            }
            for (int i = 0; i < 31; i++) {
                putShortSimple(gc.gcon.questList[i]);
            }
            for (int i = 0; i < gc.gcon.skillUseFlag.length; i++) {
                for (int j = 0; j < gc.gcon.skillUseFlag[i].length; j++) {
                    putByteSimple(gc.gcon.skillUseFlag[i][j]);
                }
            }
            putBooleanSimple(gc.gcon.globalCasting);
            putBooleanSimple(gc.gcon.temporaryBag);
            putByteSimple(gc.gcon.endingAttackCount);
            changeData(scoreBuffer, ENCRYP);
            if (slotId == 0) {
                slotId = store.addRecord(scoreBuffer, 0, DATA_LEN);
            } else {
                store.setRecord(slotId, scoreBuffer, 0, DATA_LEN);
            }
            store.closeRecordStore();
        } catch (RecordStoreException ex) {
            return false;
        }
        return true;
    }

    /**
     * Buffer for the record in progress, allocated per call at the record's full length and read
     * and written through savePosition.
     */
    static byte[] scoreBuffer;

    /**
     * Big-endian, with each byte masked by 0xff to stop sign extension; bytes 00 00 01 2C read as
     * 300.
     */
    int getIntSimple() {
        int returnIntValue = ((scoreBuffer[savePosition] & 0xff) << 24) | ((scoreBuffer[savePosition + 1] & 0xff) << 16) | ((scoreBuffer[savePosition + 2] & 0xff) << 8) | (scoreBuffer[savePosition + 3] & 0xff);
        savePosition += 4;
        return returnIntValue;
    }

    /**
     * Big-endian 16-bit value made signed again: bytes FF FE give 65534, which becomes -2.
     */
    int getShortSimple() {
        int returnValue = ((scoreBuffer[savePosition] & 0xff) << 8) | (scoreBuffer[savePosition + 1] & 0xff);
        if (returnValue > 32767) {
            returnValue -= 65536;
        }
        savePosition += 2;
        return returnValue;
    }

    /**
     * Only a byte equal to 1 reads as true.
     */
    boolean getBooleanSimple() {
        boolean returnValue = scoreBuffer[savePosition] == 1;
        savePosition += 1;
        return returnValue;
    }

    byte getByteSimple() {
        byte returnValue = scoreBuffer[savePosition];
        savePosition += 1;
        return returnValue;
    }

    /**
     * Writes the high byte first; -1 becomes FF FF FF FF.
     */
    void putIntSimple(int value) {
        scoreBuffer[savePosition] = (byte) ((value >> 24) & 0xff);
        scoreBuffer[savePosition + 1] = (byte) ((value >> 16) & 0xff);
        scoreBuffer[savePosition + 2] = (byte) ((value >> 8) & 0xff);
        scoreBuffer[savePosition + 3] = (byte) ((value) & 0xff);
        savePosition += 4;
    }

    /**
     * Keeps only the low 16 bits, so values outside -32768..32767 do not survive: 70000 is stored
     * as 0x1170 and reads back as 4464.
     */
    void putShortSimple(int value) {
        scoreBuffer[savePosition] = (byte) ((value >> 8) & 0xff);
        scoreBuffer[savePosition + 1] = (byte) ((value) & 0xff);
        savePosition += 2;
    }

    void putBooleanSimple(boolean value) {
        scoreBuffer[savePosition] = (byte) ((value == true) ? 1 : 0);
        savePosition += 1;
    }

    void putByteSimple(byte value) {
        scoreBuffer[savePosition] = value;
        savePosition += 1;
    }

    ///////////////////////////////////////////////////////////////////////////
    //  save record XOR obfuscation and checksum
    ///////////////////////////////////////////////////////////////////////////
    static final byte[] encryptKey = {(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00};
    /**
     * Direction flags passed to changeData.
     */
    static final boolean ENCRYP = true;
    static final boolean DECRYP = false;

    // The last 6 bytes hold 5 key bytes and a checksum byte; bytes from index 1
    // up to the key are XORed with the key. Returns whether the checksum matches.
    boolean changeData(byte[] sourceBytes, boolean encrypt) {
        int k = 0;
        int length = sourceBytes.length;
        // For the 31-byte total record this is 25: key bytes at 25 to 29 and the checksum at 30.
        int keyOffset = length - 6;
        byte checkResult = 0x00;

        if (encrypt) {
            // Random start index into encryptKey; the wrap below keeps every index within 0 to 4
            // from any start of 0 or more.
            k = gc.gcon.getRandom(5);
        }

        // on save, store a rotated copy of the key
        for (int i = 0; i < 5; i++) {
            if (encrypt) {
                if (k >= 5) {
                    k = 0;
                }

                sourceBytes[keyOffset + i] = encryptKey[k];
            }

            // Also runs on decode, where k is not used.
            k++;
        }

        // checksum is taken over the plain bytes
        for (int i = 1; i < keyOffset; i++) {
            // Encoding XORs into the checksum before transforming a byte, and decoding after
            // restoring it, so both sides sum the same plain values.
            if (encrypt) {
                checkResult ^= sourceBytes[i];
            }
            // Byte i pairs with tail key byte i % 5; byte 7 uses keyOffset + 2. Applying the XOR a
            // second time with the same key restores the original.
            sourceBytes[i] ^= sourceBytes[keyOffset + (i % 5)];

            if (!encrypt) {
                checkResult ^= sourceBytes[i];
            }
        }

        if (encrypt) {
            sourceBytes[length - 1] = checkResult;
        }
        // Always true when encoding, since the checksum was just stored; when decoding, it
        // compares the stored checksum with the recomputed one.
        return sourceBytes[length - 1] == checkResult;
    }
}

/*
 * Turns numbered resource files, fetched as bytes through gc.pr.readFile, into Java arrays and
 * strings. Every file starts with a little-endian 16-bit count. The two-dimensional loaders then
 * read either one width byte shared by all rows or a width byte before each row. Elements are one
 * byte, a two-byte signed value from getShort or a four-byte value from getInt. All loaders share
 * the buf and bis fields, and the string loader also uses the static readLocalBuffer. Any
 * exception makes a loader return null instead of an array.
 */
import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class GameBuffer {

    /**
     * buf keeps the bytes of the last file until the next load replaces it. bis is overwritten by
     * every loader, so one instance must not run two loads at the same time.
     */
    byte buf[];
    ByteArrayInputStream bis = null;
    Game_Canvas gc;

    public GameBuffer(Game_Canvas gc) {
        this.gc = gc;
    }

    /**
     * The passed sourcePointer is never read, only replaced, so callers must take the return
     * value. Example with sameFlag false: bytes 02 00, 03, a b c, 01, d give two rows, {a,b,c} and
     * {d}. With sameFlag true the file holds the count, one width byte, then count times width
     * bytes.
     */
    public byte[][] loadByteArrayBufferDirect(int filename, byte[][] sourcePointer, boolean sameFlag, boolean nullFlag) {
        int arrayCount = 0;
        int arrayBlockSize = 0;
        int i = 0, j = 0;

        try {
            buf = gc.pr.readFile(filename);
            bis = new ByteArrayInputStream(buf);
            arrayCount = getShort(bis);
            if (sameFlag == true) {
                arrayBlockSize = bis.read();
                sourcePointer = new byte[arrayCount][arrayBlockSize];
            } else {
                sourcePointer = new byte[arrayCount][];
            }

            for (i = 0; i < arrayCount; i++) {
                if (sameFlag == false) {
                    arrayBlockSize = bis.read();
                    // A zero-width row becomes null only when widths are stored per row. The inner
                    // loop then runs zero times, so the null row is never indexed. With sameFlag
                    // true, nullFlag has no effect.
                    if (arrayBlockSize == 0 && nullFlag == true) {
                        sourcePointer[i] = null;
                    } else {
                        sourcePointer[i] = new byte[arrayBlockSize];
                    }
                }
                for (j = 0; j < arrayBlockSize; j++) {
                    // ByteArrayInputStream.read() returns -1 at the end of the data rather than
                    // throwing. A short file therefore fills the remaining elements with (byte)
                    // -1. Only a count or width of -1 throws, through the array allocation.
                    sourcePointer[i][j] = (byte) bis.read();
                }
            } // endfor();         

            bis.close();

        } catch (Exception e) {
            sourcePointer = null;
            try {
                bis.close();
            } catch (Exception e2) {
            }
            return null;
        }

        // Requests a garbage collection after a successful load; the catch returns before reaching
        // it.
        System.gc();
        return sourcePointer;
    }

    /**
     * Same file layout as the byte loader, but each stored byte becomes a char from 0 to 255.
     */
    public char[][] loadCharArrayBufferDirect(int filename, char[][] sourcePointer, boolean sameFlag, boolean nullFlag) {
        int arrayCount = 0;
        int arrayBlockSize = 0;
        int i = 0, j = 0, changeByte = 0;

        try {
            buf = gc.pr.readFile(filename);
            bis = new ByteArrayInputStream(buf);
            arrayCount = getShort(bis);
            if (sameFlag == true) {
                arrayBlockSize = bis.read();
                sourcePointer = new char[arrayCount][arrayBlockSize];
            } else {
                sourcePointer = new char[arrayCount][];
            }

            for (i = 0; i < arrayCount; i++) {
                if (sameFlag == false) {
                    arrayBlockSize = bis.read();
                    if (arrayBlockSize == 0 && nullFlag == true) {
                        sourcePointer[i] = null;
                    } else {
                        sourcePointer[i] = new char[arrayBlockSize];
                    }
                }
                for (j = 0; j < arrayBlockSize; j++) {
                    changeByte = bis.read();
                    // read() already yields 0 to 255 for real data, so the +256 branch is reached
                    // only by the end-of-stream -1, which becomes 255.
                    sourcePointer[i][j] = (char) ((changeByte >= 0) ? changeByte : (changeByte + 256));
                }
            } // endfor();         

            bis.close();

        } catch (Exception e) {
            sourcePointer = null;
            try {
                bis.close();
            } catch (Exception e2) {
            }
            return null;
        }
        System.gc();

        return sourcePointer;
    }

    /**
     * Same layout, but each element takes two bytes through getShort and is stored as an int from
     * -32768 to 32767. The width byte counts elements, so a row of width 3 spans 6 bytes.
     */
    public int[][] loadShortArrayBufferDirect(int filename, int[][] sourcePointer, boolean sameFlag, boolean nullFlag) {
        int arrayCount = 0;
        int arrayBlockSize = 0;
        int i = 0, j = 0;

        try {
            buf = gc.pr.readFile(filename);
            bis = new ByteArrayInputStream(buf);
            arrayCount = getShort(bis);
            if (sameFlag == true) {
                arrayBlockSize = bis.read();
                sourcePointer = new int[arrayCount][arrayBlockSize];
            } else {
                sourcePointer = new int[arrayCount][];
            }

            for (i = 0; i < arrayCount; i++) {
                if ((sameFlag == false)) {
                    arrayBlockSize = bis.read();
                    if (arrayBlockSize == 0 && nullFlag == true) {
                        sourcePointer[i] = null;
                    } else {
                        sourcePointer[i] = new int[arrayBlockSize];
                    }
                }

                for (j = 0; j < arrayBlockSize; j++) {
                    sourcePointer[i][j] = getShort(bis);
                }
            } // endfor();         

            bis.close();
        } catch (Exception e) {
            sourcePointer = null;
            try {
                bis.close();
            } catch (Exception e2) {
            }
            return null;
        }
        System.gc();

        return sourcePointer;
    }

    /**
     * The buffer is static, so every GameBuffer instance shares it.
     */
    static byte[] readLocalBuffer = new byte[256]; // string lengths are stored in one byte, so 256 is enough

    /**
     * Reads a count, then for each string a length byte followed by that many bytes, decoded with
     * the platform default charset. A length of 0 gives null or "" as nullFlag chooses. Unlike the
     * other loaders, the catch does not return early: it falls through to System.gc() and returns
     * the nulled sourceArray.
     */
    public String[] loadStringArrayBuffer(int filename, String[] sourceArray, boolean nullFlag) {
        int stringCount = 0, stringLength;
        int i = 0;
        try {
            buf = gc.pr.readFile(filename);
            bis = new ByteArrayInputStream(buf);
            stringCount = getShort(bis);
            sourceArray = new String[stringCount];

            for (i = 0; i < stringCount; i++) {
                stringLength = bis.read();
                if (stringLength == 0) {
                    if (nullFlag == true) {
                        sourceArray[i] = null;
                    } else {
                        sourceArray[i] = "";
                    }
                } else {
                    bis.read(readLocalBuffer, 0, stringLength);
                    sourceArray[i] = new String(readLocalBuffer, 0, stringLength);
                }
            }

            bis.close();
        } catch (Exception e) {
            sourceArray = null;
            try {
                bis.close();
            } catch (Exception e2) {
            }
        }
        System.gc();

        return sourceArray;
    }

    /**
     * One-dimensional form: a 16-bit count followed by that many single bytes, with no width byte.
     */
    public byte[] loadByteSingleArrayBufferDirect(int filename, byte[] sourcePointer) {
        int arrayCount = 0;
        int i = 0;

        try {
            buf = gc.pr.readFile(filename);
            bis = new ByteArrayInputStream(buf);
            arrayCount = getShort(bis);

            sourcePointer = new byte[arrayCount];

            for (i = 0; i < arrayCount; i++) {
                sourcePointer[i] = (byte) bis.read();
            } // endfor();         

            bis.close();
        } catch (Exception e) {
            sourcePointer = null;
            try {
                bis.close();
            } catch (Exception e2) {
            }
            return null;
        }
        System.gc();

        return sourcePointer;
    }

    /**
     * A 16-bit count followed by that many two-byte signed values.
     */
    public int[] loadShortSingleArrayBufferDirect(int filename, int[] sourcePointer) {
        int arrayCount = 0;
        int i = 0;

        try {
            buf = gc.pr.readFile(filename);
            bis = new ByteArrayInputStream(buf);
            arrayCount = getShort(bis);

            sourcePointer = new int[arrayCount];

            for (i = 0; i < arrayCount; i++) {
                sourcePointer[i] = getShort(bis);
            } // endfor();         

            bis.close();
        } catch (Exception e) {
            sourcePointer = null;
            try {
                bis.close();
            } catch (Exception e2) {
            }
            return null;
        }
        System.gc();

        return sourcePointer;
    }

    /**
     * The count is still 16-bit, but each element takes four bytes through getInt.
     */
    public int[] loadIntSingleArrayBufferDirect(int filename, int[] sourcePointer) {
        int arrayCount = 0;
        int i = 0;

        try {
            buf = gc.pr.readFile(filename);
            bis = new ByteArrayInputStream(buf);
            arrayCount = getShort(bis);

            sourcePointer = new int[arrayCount];

            for (i = 0; i < arrayCount; i++) {
                sourcePointer[i] = getInt(bis);
            } // endfor();         

            bis.close();
        } catch (Exception e) {
            sourcePointer = null;
            try {
                bis.close();
            } catch (Exception e2) {
            }
            return null;
        }
        System.gc();

        return sourcePointer;
    }

    public char[] loadCharSingleArrayBufferDirect(int filename, char[] sourcePointer) {
        int arrayCount = 0, tempNumber = 0;
        int i = 0;

        try {
            buf = gc.pr.readFile(filename);
            bis = new ByteArrayInputStream(buf);
            arrayCount = getShort(bis);

            sourcePointer = new char[arrayCount];

            for (i = 0; i < arrayCount; i++) {
                tempNumber = bis.read();
                // As in the two-dimensional char loader, only the end-of-stream -1 is negative
                // here, and it becomes 255.
                if (tempNumber < 0) {
                    tempNumber += 256;
                }
                sourcePointer[i] = (char) tempNumber;
            } // endfor();         

            bis.close();
        } catch (Exception e) {
            sourcePointer = null;
            try {
                bis.close();
            } catch (Exception e2) {
            }
            return null;
        }
        System.gc();

        return sourcePointer;
    }
    ////////////////////////////////////////////////////////////////////////
    // Little-endian stream readers
    ////////////////////////////////////////////////////////////////////////

    int getShort(InputStream is) {
        // Reads the low byte first: bytes 34 12 give 0x1234 = 4660. Results above 32767 are folded
        // to negative, so FE FF gives 65534 - 65536 = -2. At the end of the data both reads give
        // -1, and -1 | (-1 << 8) stays -1.
        try {
            int value = is.read();
            int highByte = is.read();
            value = value | (highByte << 8);
            if (value > 32767) {
                value = value - 65536;
            }
            return value;
        } catch (Exception e) {
            // Any exception from read is turned into the value 1 rather than passed to the caller.
            return 1;
        }
    }

    /**
     * Adds four bytes, low first. No sign fix is needed because the top byte times 2^24 wraps in
     * int arithmetic: 01 00 00 80 gives 1 + 128 * 16777216, which wraps to -2147483647.
     */
    int getInt(InputStream is) {

        try {
            int value = is.read();
            int nextByte = is.read();
            value += nextByte * 256;
            nextByte = is.read();
            value += nextByte * 256 * 256;
            nextByte = is.read();
            value += nextByte * 256 * 256 * 256;
            return value;
        } catch (Exception e) {
            return 1;
        }
    }
}

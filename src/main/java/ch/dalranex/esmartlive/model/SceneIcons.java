/*
 * Converts scene picture numbers into drawable resource ids, and positions back into picture
 * numbers, using a fixed table built once in the static initializer. mPics holds 43 resource ids
 * by position. The bidirectional mPicsIndex links each position (0..42) to a picture number
 * (1..44, with 19 absent). getDrawableID parses a number, finds its position through the inverse
 * map and indexes mPics; getPicNumberFromIndex goes the other way for a position in getIconList.
 * Lookups that find nothing fall back to fixed defaults instead of throwing.
 */
package ch.dalranex.esmartlive.model;

import app.res2.ResourceIdsB;

import app.util.CrashReporter;

import com.google.common.collect.BiMap;

import com.google.common.collect.HashBiMap;

public class SceneIcons
{
    /**
     * Resource ids in display order; a position here is the key side of mPicsIndex, so both tables
     * must stay aligned when an icon is added or moved.
     */
    private static final Integer[] mPics;
    // Maps an icon index (position in mPics) to its scene picture number
    private static final BiMap mPicsIndex;
    
    /**
     * Returned by getDrawableID for a null or negative number, and by getPicNumberFromIndex when
     * the position has no entry.
     */
    private static int defaultScenePic = ResourceIdsB.scene_icon_24;
    /**
     * Position in mPics used when a picture number has no entry; it yields scene_icon_31, which
     * differs from defaultScenePic (scene_icon_24).
     */
    private static int defaultScenePicIndex = 31;
    
    static
    {
        // A BiMap rejects a value already bound to another key with IllegalArgumentException, so
        // every picture number put below must be unique or class initialization fails.
        mPicsIndex = HashBiMap.create();
        mPics = new Integer[43];

        mPics[0] = ResourceIdsB.scene_icon_0;
        mPics[1] = ResourceIdsB.scene_icon_1;
        mPics[2] = ResourceIdsB.scene_icon_2;
        mPics[3] = ResourceIdsB.scene_icon_3;
        mPics[4] = ResourceIdsB.scene_icon_4;
        mPics[5] = ResourceIdsB.scene_icon_5;
        mPics[6] = ResourceIdsB.scene_icon_6;
        mPics[7] = ResourceIdsB.scene_icon_7;
        mPics[8] = ResourceIdsB.scene_icon_8;
        mPics[9] = ResourceIdsB.scene_icon_9;
        mPics[10] = ResourceIdsB.scene_icon_10;
        mPics[11] = ResourceIdsB.scene_icon_11;
        mPics[12] = ResourceIdsB.scene_icon_12;
        mPics[13] = ResourceIdsB.scene_icon_13;
        mPics[14] = ResourceIdsB.scene_icon_14;
        mPics[15] = ResourceIdsB.scene_icon_15;
        mPics[16] = ResourceIdsB.scene_icon_16;
        mPics[17] = ResourceIdsB.scene_icon_17;
        mPics[18] = ResourceIdsB.scene_icon_18;
        mPics[19] = ResourceIdsB.scene_icon_19;
        mPics[20] = ResourceIdsB.scene_icon_20;
        mPics[21] = ResourceIdsB.scene_icon_21;
        mPics[22] = ResourceIdsB.scene_icon_22;
        mPics[23] = ResourceIdsB.scene_icon_23;
        mPics[24] = ResourceIdsB.scene_icon_24;
        mPics[25] = ResourceIdsB.scene_icon_25;
        mPics[26] = ResourceIdsB.scene_icon_26;
        mPics[27] = ResourceIdsB.scene_icon_27;
        mPics[28] = ResourceIdsB.scene_icon_28;
        mPics[29] = ResourceIdsB.scene_icon_29;
        mPics[30] = ResourceIdsB.scene_icon_30;
        mPics[31] = ResourceIdsB.scene_icon_31;
        mPics[32] = ResourceIdsB.scene_icon_32;
        mPics[33] = ResourceIdsB.scene_icon_33;
        mPics[34] = ResourceIdsB.scene_icon_34;
        mPics[35] = ResourceIdsB.scene_icon_35;
        mPics[36] = ResourceIdsB.scene_icon_36;
        mPics[37] = ResourceIdsB.scene_icon_37;
        mPics[38] = ResourceIdsB.scene_icon_38;
        mPics[39] = ResourceIdsB.scene_icon_39;
        mPics[40] = ResourceIdsB.scene_icon_40;
        mPics[41] = ResourceIdsB.scene_icon_41;
        mPics[42] = ResourceIdsB.scene_icon_42;
        mPicsIndex.put(0, 1);
        mPicsIndex.put(1, 2);
        mPicsIndex.put(2, 3);
        mPicsIndex.put(3, 4);
        mPicsIndex.put(4, 5);
        mPicsIndex.put(5, 6);
        mPicsIndex.put(6, 7);
        mPicsIndex.put(7, 8);
        mPicsIndex.put(8, 9);
        mPicsIndex.put(9, 10);
        mPicsIndex.put(10, 11);
        mPicsIndex.put(11, 12);
        mPicsIndex.put(12, 13);
        mPicsIndex.put(13, 14);
        mPicsIndex.put(14, 15);
        mPicsIndex.put(15, 16);
        mPicsIndex.put(16, 17);
        mPicsIndex.put(17, 18);
        // Picture number 19 has no position, so 19, 0 and anything above 44 fall back to
        // defaultScenePicIndex.
        mPicsIndex.put(18, 20);
        mPicsIndex.put(19, 21);
        mPicsIndex.put(20, 22);
        mPicsIndex.put(21, 23);
        mPicsIndex.put(22, 24);
        mPicsIndex.put(23, 25);
        mPicsIndex.put(24, 26);
        mPicsIndex.put(25, 27);
        mPicsIndex.put(26, 28);
        mPicsIndex.put(27, 29);
        mPicsIndex.put(28, 30);
        mPicsIndex.put(29, 31);
        mPicsIndex.put(30, 32);
        mPicsIndex.put(31, 33);
        mPicsIndex.put(32, 34);
        mPicsIndex.put(33, 35);
        mPicsIndex.put(34, 36);
        mPicsIndex.put(35, 37);
        mPicsIndex.put(36, 38);
        mPicsIndex.put(37, 39);
        mPicsIndex.put(38, 40);
        mPicsIndex.put(39, 41);
        mPicsIndex.put(40, 42);
        mPicsIndex.put(41, 43);
        mPicsIndex.put(42, 44);
    }

    public static int getDrawableID(String iconNumber)
    {
        if (iconNumber == null)
        {
            return defaultScenePic;
        }
        
        // parseInt sits outside the try, so a non-numeric string throws NumberFormatException to
        // the caller rather than giving the default.
        int index = Integer.parseInt(iconNumber);
        if (index < 0)
        {
            return defaultScenePic;
        }

        try
        {
            // Example: "20" maps through the inverse to position 18 and returns scene_icon_18;
            // "19" has no position, so getIndexFromPicNumber answers 31 and scene_icon_31 comes
            // back.
            return mPics[getIndexFromPicNumber(index)];
        }
        catch (Exception ex)
        {
            return defaultScenePic;
        }
    }

    private static int getIndexFromPicNumber(int iconNumber)
    {
        int mDefaultIndex = defaultScenePicIndex;
        try
        {
            // The inverse map returns null for an unknown number, and unboxing that null to int
            // throws NullPointerException, which is what sends control to the catch.
            return (Integer) mPicsIndex.inverse().get(iconNumber);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            CrashReporter.recordException(ex);
            return mDefaultIndex;
        }
    }

    public static int getPicNumberFromIndex(int iconIndex)
    {
        int mDefaultNumber = defaultScenePic;
        try
        {
            // Same null-unboxing path: a position outside 0..42 has no value, so the catch reports
            // it and returns defaultScenePic.
            return (Integer) mPicsIndex.get(iconIndex);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            CrashReporter.recordException(ex);
            return mDefaultNumber;
        }
    }
    
    public static Integer[] getIconList() {
    	
    	// Returns the backing array itself, so a caller writing into it changes what getDrawableID
    	// returns for every caller.
    	return mPics;
    }

}

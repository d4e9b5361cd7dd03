package com.am.resad;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Random;
import java.util.Vector;

/**
 * AdData reads a list of banner files and associated links from a
 * text file and creates a list of Banner objects from them.
 */
class AdData {
    /**
     * Shared by all calls to getRandomBannerIndex, so each draw continues the same sequence.
     */
    private Random rand = new Random();
    
    /** Path to the ad resource files */
    private static final String PATH_PREFIX = "/ads/";
    
    /** Name of the settings file */
    private static final String SETTINGS_PATH = PATH_PREFIX + "settings.txt";
    
    /** The singleton instance */
    private static AdData instance = new AdData();
    
    /** Update rate for banners */
    static final int BANNER_UPDATE_RATE = 30;
    
    /** The banners array */
    private Banner[] banners;
    
    /** Returns the singleton instance */
    public static AdData getInstance() {
        return instance;
    }
    
    /** Reads in the banners and the links of the banners from a text file */
    private AdData() {
        loadData();
    }
    
    /** Returns the number of banners */ 
    public int getBannersLength() {
        return banners.length;
    }

    /** Returns the banner at given index */
    public Banner getBanner(int index) {
        return banners[index];
    }

    /** Returns a random banner index other than the given one */
    public int getRandomBannerIndex(int oldIndex) {
        switch (banners.length) {
        case 0:
            return -1;
        case 1:
            return 0;
        default:
            int idx = rand.nextInt(
                    oldIndex < 0 ? banners.length : banners.length - 1);
            // Picks from one slot fewer and shifts past oldIndex, so oldIndex is never returned.
            // With 4 banners and oldIndex 1, nextInt(3) gives 0, 1 or 2, which map to 0, 2 or 3.
            if (oldIndex >= 0 && idx >= oldIndex) idx++;
            return idx;
        }
    }
    
    /** Loads the banner data */ 
    private void loadData() {
        InputStream is = AdData.class.getResourceAsStream(SETTINGS_PATH);
        Reader reader = new InputStreamReader(is);
        Vector images = new Vector();
        Vector links = new Vector();
        while (true) {
            String image, link;
            // Lines pair up as image then link. A trailing image line with no link line after it
            // is dropped.
            if ((image = readNotEmptyLine(reader)) == null
                    || (link = readNotEmptyLine(reader)) == null) {
                break;
            }

            /* Names of the images are relative to the PATH_PREFIX. */
            images.addElement(image);
            links.addElement(link);
        }
        
        // Images and links are always added together, so both vectors have the same size here.
        banners = new Banner[links.size()];
        for (int i = 0; i < banners.length; i++) {
            banners[i] = new Banner(PATH_PREFIX
                    + images.elementAt(i),
                    (String) links.elementAt(i));
        }
    }
    
    /** Returns the next non-empty line, or null at end of stream or on error */
    private static String readNotEmptyLine(Reader reader) {
        try {
            String str;
            do {
                str = readLine(reader);
                if (str == null) return null;
            } while (str.length() == 0);
            return str;
        } catch (IOException e) {
            return null;
        }
    }
    
    /** Reads a line from a reader */
    private static String readLine(Reader reader) throws IOException {
        StringBuffer sb = new StringBuffer();
        int c;
        while ((c = reader.read()) >= 0) {
            char ch = (char) c;
            if (ch != '\n' && ch != '\r') sb.append(ch);
            else break;
        }
        // Null only when the stream ends with nothing read, so a last line without a newline is
        // still returned. A "\r\n" ending yields an extra empty line, which readNotEmptyLine
        // skips.
        if (c == -1 && sb.length() == 0) return null;
        return sb.toString();
    }
}

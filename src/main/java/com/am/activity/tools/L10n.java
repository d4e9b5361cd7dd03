/*
 * Loads all texts on the first lookup into a static table, under a lock. It reads the resource
 * character by character and splits each line at its first equals sign; later lookups only read
 * the table.
 */
package com.am.activity.tools;

import com.am.game.base.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Hashtable;

/**
 * The texts of the application, read once from R.PATH_TO_TEXT_RESOURCES
 * (UTF-8, a KEY=text line each).
 */
public class L10n
{
    private static Hashtable texts;

    public static synchronized String get(String key)
    {
        if (texts == null)
        {
            // The table is set before reading, so a failed read is not retried; unknown keys
            // return null.
            texts = new Hashtable();
            try
            {
                Reader reader = new InputStreamReader(
                        L10n.class.getResourceAsStream(R.PATH_TO_TEXT_RESOURCES), "UTF-8");
                StringBuffer line = new StringBuffer();
                int c;
                do
                {
                    c = reader.read();
                    if (c == '\n' || c == -1)
                    {
                        String s = line.toString();
                        int eq = s.indexOf('=');
                        // Lines without '=' or starting with it are skipped; for "TITLE=a=b" the
                        // key is TITLE and the text a=b.
                        if (eq > 0)
                        {
                            texts.put(s.substring(0, eq), s.substring(eq + 1));
                        }
                        line.setLength(0);
                    }
                    else if (c != '\r')
                    {
                        line.append((char) c);
                    }
                }
                while (c != -1);
                reader.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return (String) texts.get(key);
    }
}

package com.garvator.bluesharktv.navigation;

import android.util.Xml;

import com.garvator.bluesharktv.entity.SoInfoEntity;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads so_version.xml, the description of the downloadable libVenusServer.so:
 * <pre>
 * &lt;update&gt;
 *     &lt;versionCode&gt;3&lt;/versionCode&gt;
 *     &lt;md5&gt;...&lt;/md5&gt;
 *     &lt;downloadURL&gt;http://.../libVenusServer.so&lt;/downloadURL&gt;
 *     &lt;SoName&gt;libVenusServer.so&lt;/SoName&gt;
 *     &lt;SoVersionName&gt;1.0.3&lt;/SoVersionName&gt;
 * &lt;/update&gt;
 * </pre>
 * Elements are matched by name at any depth; unknown ones are skipped.
 */
public class VersionInfoParser {

    /**
     * Never returns null: a broken document gives the fields read up to the error (versionCode 0
     * when it was not reached). The stream is not closed.
     */
    public static SoInfoEntity parse(InputStream in) {
        SoInfoEntity entity = new SoInfoEntity();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if ("versionCode".equals(name)) {
                        entity.setVersionCode(Integer.parseInt(parser.nextText().trim()));
                    } else if ("md5".equals(name)) {
                        entity.setMd5(parser.nextText().trim());
                    } else if ("downloadURL".equals(name)) {
                        entity.setDownloadURL(parser.nextText().trim());
                    } else if ("SoName".equals(name)) {
                        entity.setSoName(parser.nextText().trim());
                    } else if ("SoVersionName".equals(name)) {
                        entity.setSoVersionName(parser.nextText().trim());
                    }
                }
                event = parser.next();
            }
        } catch (XmlPullParserException | IOException | NumberFormatException e) {
            e.printStackTrace();
        }
        return entity;
    }
}

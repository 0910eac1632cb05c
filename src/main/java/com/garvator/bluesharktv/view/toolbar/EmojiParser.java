package com.garvator.bluesharktv.view.toolbar;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Turns emoji characters into the "[0x1f604]" codes the server stores: "[0x", the code point as
 * five lowercase hex digits, "]". Other text is kept. navigation.EmojiSpanHelper goes the other
 * way (codes to images or characters).
 */
public class EmojiParser {

    private static EmojiParser instance;

    private EmojiParser() {
    }

    /** The context is not needed; the parser is one shared instance. */
    public static synchronized EmojiParser getInstance(Context context) {
        if (instance == null) {
            instance = new EmojiParser();
        }
        return instance;
    }

    /** Returns the text with every emoji code point replaced by its code; null stays null. */
    public String parseEmoji(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            int codePoint = text.codePointAt(i);
            if (isEmoji(codePoint)) {
                builder.append(String.format(Locale.US, "[0x%05x]", codePoint));
            } else {
                builder.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return builder.toString();
    }

    /**
     * Emoji blocks: pictographs, emoticons, transport and flags (U+1F000..U+1FAFF), misc
     * technical (U+2300..U+23FF), misc symbols and dingbats (U+2600..U+27BF), stars and arrows
     * (U+2B00..U+2BFF), plus the joiner, keycap and variation selector used inside emoji
     * sequences.
     */
    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0x200D
                || codePoint == 0x20E3
                || codePoint == 0xFE0F;
    }
}

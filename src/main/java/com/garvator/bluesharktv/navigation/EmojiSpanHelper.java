/*
 * Converts bracketed codes such as [0x1f604] in text into emoji images or characters, in the same
 * steps as EmojiSpanBuilder, but it accepts only lowercase hex and scans the builder itself.
 * parseEmojis finds each code, and replaceEmojiMatch lays an ImageSpan from an emoji_<key> mipmap
 * or from a two-code combined resource. Otherwise replaceWithUnicode rewrites the code with
 * codeToUnicode's characters and restarts the matcher on the edited builder.
 * extractEmojiBeforeCursor applies the same decoding to a code that ends exactly at an EditText
 * cursor.
 */
package com.garvator.bluesharktv.navigation;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.EditText;

import com.garvator.bluesharktv.view.toolbar.EmojiParser;

import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiSpanHelper {
    public EmojiSpanHelper() {
    }

    public static SpannableStringBuilder buildEmojiText(Context context, String text, Rect imageBound, int verticalAlignment) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // Spans and replacements land on the builder that is returned.
        parseEmojis(context, spannableStringBuilder, imageBound, verticalAlignment);
        return spannableStringBuilder;
    }

    public static int getEmojiResId(Context context, String resName) {
        // Resource names carry an emoji_ prefix, e.g. emoji_0x1f604, or emoji_0x1f604_0x1f60a for
        // a pair; a result of 0 means not found.
        resName = "emoji_" + resName;
        return context.getResources().getIdentifier(resName, "mipmap", context.getPackageName());
    }

    public static ImageSpan createImageSpan(Context context, int drawableResId, Rect imageBound, int verticalAlignment) {
        ImageSpan imageSpan = null;

        try {
            Drawable drawable = context.getResources().getDrawable(drawableResId);
            // Only a non-empty rectangle replaces the drawable's bounds.
            if (imageBound != null && imageBound.height() != 0 && imageBound.width() != 0) {
                drawable.setBounds(imageBound);
            }

            imageSpan = new ImageSpan(drawable, verticalAlignment);
        } catch (Exception ignored) {
        }

        // null when loading fails, because the exception is swallowed; setEmojiSpan treats it like
        // a missing resource.
        return imageSpan;
    }

    public static boolean setEmojiSpan(Context context, SpannableStringBuilder spannableStringBuilder, Rect imageBound, int verticalAlignment, int start, int end, String resName) {
        boolean done = false;
        int resId = getEmojiResId(context, resName);
        if (resId != 0) {
            ImageSpan imageSpan = createImageSpan(context, resId, imageBound, verticalAlignment);
            if (imageSpan != null) {
                // The span covers just start..end, so several emoji in one string each get their
                // own span.
                spannableStringBuilder.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                done = true;
            }
        }

        return done;
    }

    public static String extractEmojiKey(String code) {
        String base = "[";
        // Drops the brackets: "[0x1f604]" gives "0x1f604".
        return code.substring(base.length(), code.length() - "]".length());
    }

    public static boolean matchFollowingEmoji(Context context, SpannableStringBuilder spannableStringBuilder, Rect imageBound, int verticalAlignment, Matcher matcher, String emojiKey) {
        boolean done = false;
        // The builder holds the same characters as the matcher's input: before any edit the
        // matcher scans a copy of it, and after an edit it has been reset onto the builder.
        if (spannableStringBuilder.length() >= matcher.end() + 9) {
            CharSequence code2 = spannableStringBuilder.subSequence(matcher.end(), matcher.end() + 9);
            // Pattern.matches requires all nine characters to be one code, so a code that starts
            // later in that window is not paired.
            if (Pattern.matches("\\[0x[0-9a-f]{5}\\]", code2)) {
                String resName = emojiKey + "_" + extractEmojiKey(code2.toString());
                // One span covers both codes, e.g. 0 to 18 for two adjacent codes at the head of
                // the text.
                done = setEmojiSpan(context, spannableStringBuilder, imageBound, verticalAlignment, matcher.start(), matcher.end() + 9, resName);
            }
        }

        return done;
    }

    public static boolean replaceEmojiMatch(Context context, SpannableStringBuilder spannableStringBuilder, Rect imageBound, int verticalAlignment, Matcher matcher) {
        String emojiKey = extractEmojiKey(matcher.group());
        boolean done = setEmojiSpan(context, spannableStringBuilder, imageBound, verticalAlignment, matcher.start(), matcher.end(), emojiKey);
        if (!done) {
            done = matchFollowingEmoji(context, spannableStringBuilder, imageBound, verticalAlignment, matcher, emojiKey);
            if (done) {
                // Skips the second code, which the pair's span already covers.
                matcher.find();
            }
        }

        return done;
    }

    public static void replaceWithUnicode(SpannableStringBuilder spannableStringBuilder, Matcher matcher) {
        String emojiKey = extractEmojiKey(matcher.group());
        // null leaves the code as text; "" removes it.
        String emojiUnicode = codeToUnicode(emojiKey);
        if (emojiUnicode != null) {
            spannableStringBuilder.replace(matcher.start(), matcher.end(), emojiUnicode);
            int end = matcher.start() + emojiUnicode.length();
            // The matcher was scanning a String copy; resetting it onto the builder makes later
            // offsets follow the shortened text.
            matcher.reset(spannableStringBuilder);
            // The search resumes after the inserted characters, e.g. a code at 10 replaced by two
            // chars continues from 12.
            matcher.region(end, spannableStringBuilder.length());
        }
    }

    public static SpannableStringBuilder parseEmojis(Context context, SpannableStringBuilder spannableStringBuilder, Rect imageBound, int verticalAlignment) {
        // Only lowercase hex digits count, so "[0x1F604]" is left untouched.
        Pattern emojiMatcher = Pattern.compile("\\[0x[0-9a-f]{5}\\]");
        // Scans a String copy at first; replaceWithUnicode switches the matcher to the builder
        // once the text changes.
        Matcher matcher = emojiMatcher.matcher(spannableStringBuilder.toString());

        while (matcher.find()) {
            try {
                if (replaceEmojiMatch(context, spannableStringBuilder, imageBound, verticalAlignment, matcher)) {
                    // A span leaves the characters as they are, so the matcher can keep going
                    // without a reset.
                    continue;
                }

                replaceWithUnicode(spannableStringBuilder, matcher);
            } catch (Exception e) {
                // A failing code is printed and skipped.
                e.printStackTrace();
            }
        }

        return spannableStringBuilder;
    }

    public static String extractEmojiBeforeCursor(Context context, EditText editText, int currentPosition) {
        String text = editText.getText().toString();
        // currentPosition must lie within the text; substring throws otherwise.
        text = text.substring(0, currentPosition);
        // Only the text before the cursor is parsed, and only its last nine characters are
        // examined below.
        text = EmojiParser.getInstance(context).parseEmoji(text);
        String result = null;
        // Text shorter than one code returns null. Nine or more characters return "" when the tail
        // is not a code, or the decoded characters when it is (empty for the excluded values).
        if (text.length() >= "[0x00000]".length()) {
            text = text.substring(text.length() - "[0x00000]".length(), text.length());
            Pattern emojiMatcher = Pattern.compile("\\[0x[0-9a-f]{5}\\]");
            Matcher matcher = emojiMatcher.matcher(text);
            StringBuilder builder = new StringBuilder();

            // At most one code fits in nine characters, so the builder ends up holding one code or
            // nothing.
            while (matcher.find()) {
                builder.append(matcher.group());
            }

            result = builder.toString();
            if (!TextUtils.isEmpty(result)) {
                result = extractEmojiKey(result);
                result = codeToUnicode(result);
            }
        }

        return result;
    }

    /**
     * Lowest byte first: 0x84989FF0 becomes F0, 9F, 98, 84.
     */
    public static byte[] intToBytes(int value) {
        byte[] src = new byte[4];

        for (int i = 0; i < src.length; ++i) {
            src[i] = (new Integer(value & 255)).byteValue();
            value >>= 8;
        }

        return src;
    }

    public static String codeToUnicode(String codeString) {
        try {
            if (codeString != null) {
                codeString = codeString.replace("0x", "");
                Integer utf8Int = Integer.parseInt(codeString, 16);
                // 65039 is 0xFE0F and 127995 to 127999 are 0x1F3FB to 0x1F3FF, the same values
                // EmojiSpanBuilder maps to an empty string.
                if (utf8Int != 65039 && (utf8Int < 127995 || utf8Int > 127999)) {
                    // Values up to 0xFFFF fit in one char, e.g. 0x02764 becomes a single char via
                    // Character.toChars.
                    if (utf8Int <= '\uffff') {
                        return new String(Character.toChars(utf8Int));
                    } else {
                        Integer codePoint = utf8Int;
                        // pack the code point as four UTF-8 bytes, lowest byte first
                        Integer utf8dec = (0x808080f0 | (codePoint & 258048) >> 4 | (codePoint & 4032) << 10 | (codePoint & 1835008) >> 18 | (codePoint & 63) << 24);
                        // The masks are 0x3F000, 0xFC0, 0x1C0000 and 0x3F written in decimal. For
                        // 0x1f604 they give 0x84989FF0, which decodes to one supplementary
                        // character held as two chars.
                        byte[] bytes;
                        bytes = intToBytes(utf8dec.intValue());
                        String utfString = null;

                        utfString = new String(bytes, Charset.forName("utf-8"));
                        return utfString;
                    }
                } else {
                    return "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when codeString is null or parsing threw.
        return null;
    }

    /**
     * Keys in the form extractEmojiKey returns, 0x plus five lowercase hex digits, which also fits
     * the lowercase pattern that parseEmojis uses.
     */
    public static final String[] emojiCodes = new String[]{"0x1f604", "0x1f603", "0x1f60a", "0x1f609", "0x1f60d", "0x1f618", "0x1f61a", "0x1f61c", "0x1f61d", "0x1f633", "0x1f601", "0x1f614", "0x1f60c", "0x1f612", "0x1f61e", "0x1f623", "0x1f622", "0x1f602", "0x1f62d", "0x1f62a", "0x00000", "0x1f625", "0x1f630", "0x1f613", "0x1f628", "0x1f631", "0x1f620", "0x1f621", "0x1f616", "0x1f637", "0x1f632", "0x1f47f", "0x1f60f", "0x1f466", "0x1f467", "0x1f468", "0x1f469", "0x1f31f", "0x1f444", "0x1f44d", "0x1f44e", "0x00000", "0x1f44c", "0x1f44a", "0x0270a", "0x0270c", "0x1f446", "0x1f447", "0x1f449", "0x1f448", "0x1f64f", "0x1f44f", "0x1f4aa", "0x1f457", "0x1f380", "0x02764", "0x1f494", "0x1f48e", "0x1f436", "0x1f431", "0x1f339", "0x1f33b", "0x00000", "0x1f341", "0x1f343", "0x1f319", "0x02600", "0x02601", "0x026a1", "0x02614", "0x1f47b", "0x1f385", "0x1f381", "0x1f4f1", "0x1f50d", "0x1f4a3", "0x026bd", "0x02615", "0x1f37a", "0x1f382", "0x1f3e0", "0x1f697", "0x1f559", "0x00000"};
}

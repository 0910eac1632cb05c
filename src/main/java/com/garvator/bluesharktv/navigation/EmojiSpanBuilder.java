/*
 * Turns bracketed codes of the form [0x plus five characters] in a string into emoji.
 * buildEmojiText wraps the text in a SpannableStringBuilder and parseEmojis walks each match. For
 * each match, replaceEmojiMatch first looks for an emoji_<key> mipmap and lays an ImageSpan over
 * the code, then tries a combined resource for the match plus the code right after it. When
 * neither exists, replaceWithUnicode swaps the code for characters built by codeToUnicode. The
 * matcher, the scanned text string and the builder must hold the same characters at the same
 * offsets, so each text edit resets the matcher and refreshes the string.
 */
package com.garvator.bluesharktv.navigation;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.garvator.bluesharktv.view.toolbar.EmojiParser;

import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiSpanBuilder {
    /**
     * buildEmojiText
     */
    public static SpannableStringBuilder buildEmojiText(Context context, String text, Rect imageBound,
            int verticalAlignment) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        // Spans and replacements go onto this same builder, so the returned object carries both
        // the edited text and its ImageSpans.
        parseEmojis(context, spannableStringBuilder, imageBound,verticalAlignment);
        return spannableStringBuilder;
    }

    /**
     * get emoji res
     */
    public static int getEmojiResId(Context context, String resName) {
        // A key "0x1f604" is looked up as the mipmap emoji_0x1f604; getIdentifier returns 0 when
        // no such resource exists, and setEmojiSpan treats 0 as no image.
        resName = "emoji_" + resName;
        return context.getResources().getIdentifier(resName, "mipmap", context.getPackageName());
    }

    public static ImageSpan createImageSpan(Context context, int drawableResId, Rect imageBound,
                                            int verticalAlignment){
        ImageSpan imageSpan = null;

        try {
            Drawable drawable = context.getResources().getDrawable(drawableResId);
            // Bounds are applied only for a non-empty rectangle; a null or zero-sized rect leaves
            // the drawable's bounds untouched.
            if(imageBound != null && imageBound.height() != 0 && imageBound.width() != 0) {
                drawable.setBounds(imageBound);
            }

            imageSpan = new ImageSpan(drawable, verticalAlignment);
        } catch (Exception ignored) {
        }

        // Any exception while loading or wrapping the drawable is swallowed, so null here means no
        // span could be built and setEmojiSpan reports failure.
        return imageSpan;
    }

    /**
     * 设置图片
     */
    public static boolean setEmojiSpan(Context context, SpannableStringBuilder spannableStringBuilder,
                                        Rect imageBound, int verticalAlignment, int start, int end, String resName) {
        boolean done = false;
        int resId = getEmojiResId(context, resName);
        if (resId != 0) {
            ImageSpan imageSpan = createImageSpan(context, resId, imageBound, verticalAlignment);
            if (imageSpan != null) {
                // With useMatchRange false, its initial value, start and end are ignored and the
                // span covers the builder from 0 to its length; with it true the span covers only
                // the matched code.
                if (useMatchRange)  {
                    spannableStringBuilder.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableStringBuilder.setSpan(imageSpan, 0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // done is true only when a resource was found and a span was set.
                done = true;
            }
        }

        return done;
    }

    /**
     * Drops the first and last character, e.g. "[0x1f604]" gives "0x1f604"; the callers here pass
     * nine-character matches.
     */
    public static String extractEmojiKey(String code) {
        String base = "[";
        return code.substring(base.length(), code.length() - "]".length());
    }

    /**
     * 匹配下一个emoji
     */
    public static boolean matchFollowingEmoji(Context context, SpannableStringBuilder spannableStringBuilder,
                                               String text, Rect imageBound, int verticalAlignment,
                                               Matcher matcher, String emojiKey) {
        boolean done = false;
        // Nine is the length of one bracketed code; the check keeps subSequence inside the string
        // when the match sits near the end.
        if (text.length() >= matcher.end() + 9) {
            CharSequence code2 = text.subSequence(matcher.end(), matcher.end() +9);
            Pattern emojiMatcher = Pattern.compile("\\[0x[^\\]]{5}\\]");
            if (emojiMatcher.matcher(code2).matches()) {
                // For "[0x1f604][0x1f60a]" the name becomes 0x1f604_0x1f60a, which getEmojiResId
                // looks up as emoji_0x1f604_0x1f60a.
                String resName = emojiKey + "_" + extractEmojiKey(code2.toString());
                // One span runs from the start of the first code to the end of the second, so the
                // pair is drawn as a single image.
                done = setEmojiSpan(context, spannableStringBuilder,imageBound, verticalAlignment, matcher.start(), matcher.end() + 9, resName);
            }
        }

        return done;
    }

    /**
     * emoji替换
     */
    public static boolean replaceEmojiMatch(Context context, SpannableStringBuilder spannableStringBuilder,
                                             String text, Rect imageBound, int verticalAlignment,
                                             Matcher matcher) {
        // The single-code resource is tried first; the two-code combination is tried only when it
        // is missing.
        String emojiKey = extractEmojiKey(matcher.group());
        boolean done = setEmojiSpan(context, spannableStringBuilder,imageBound, verticalAlignment, matcher.start(), matcher.end(), emojiKey);
        if (!done) {
            done = matchFollowingEmoji(context, spannableStringBuilder, text,imageBound, verticalAlignment, matcher, emojiKey);
            if (done) {
                // The second code of a matched pair is already under the span, so find() steps
                // past it; without this the loop in parseEmojis would handle it again on its own.
                matcher.find();
            }
        }

        return done;
    }

    public static void replaceWithUnicode(SpannableStringBuilder spannableStringBuilder, Matcher matcher) {
        String emojiKey = extractEmojiKey(matcher.group());
        // null from a key that is not valid hex leaves the code in the text; an empty string
        // deletes it.
        String emojiUnicode = codeToUnicode(emojiKey);
        if (emojiUnicode != null) {
            spannableStringBuilder.replace(matcher.start(), matcher.end(), emojiUnicode);
            // The search resumes right after the inserted characters, e.g. a code at offset 4
            // replaced by two chars continues from 6, so inserted text is not rescanned.
            int end = matcher.start() + emojiUnicode.length();
            // The old matcher indexes the unedited string, whose offsets after this point have
            // shifted.
            matcher.reset(spannableStringBuilder);
            // From here on, the matcher reads the builder; parseEmojis then refreshes text to match.
            // Offsets agree only while both hold the same characters.
            matcher.region(end, spannableStringBuilder.length());
        }
    }

    public static SpannableStringBuilder parseEmojis(Context context, SpannableStringBuilder spannableStringBuilder,Rect imageBound, int verticalAlignment) {
        // The EmojiParser result is what the matcher scans and what matchFollowingEmoji reads,
        // while spans are placed on the builder at the same offsets.
        String text = EmojiParser.getInstance(context).parseEmoji(spannableStringBuilder.toString());
        // Any five characters other than ']' may follow 0x, so a non-hex key can match;
        // codeToUnicode then fails to parse it and returns null, leaving that code as plain text.
        Pattern emojiMatcher = Pattern.compile("\\[0x[^\\]]{5}\\]");
        Matcher matcher = emojiMatcher.matcher(text);
        while (matcher.find()) {
            try {
                if (!replaceEmojiMatch(context, spannableStringBuilder, text,imageBound, verticalAlignment, matcher)) {
                    // The earlier length shows whether replaceWithUnicode edited the builder; it
                    // edits only when codeToUnicode returned a string, and each such edit turns
                    // nine characters into fewer.
                    int length = spannableStringBuilder.length();
                    replaceWithUnicode(spannableStringBuilder, matcher);
                    if (spannableStringBuilder.length() != length) {
                        // text must follow the edited builder so that later reads by
                        // matchFollowingEmoji use the same offsets as the spans.
                        text = spannableStringBuilder.toString();
                    }
                }
            } catch(Exception e) {
                // A failure on one code is printed, and the loop goes on to the next match.
                e.printStackTrace();
            }
        }
        return spannableStringBuilder;
    }


    /**
     * Splits an int into four bytes, lowest byte first: 0x84989FF0 gives F0, 9F, 98, 84.
     */
    public static byte[] intToBytes(int value)
    {
        byte[] src = new byte[4];
        for(int i = 0; i <src.length; i++) {
            src[i] = new Integer(value & 0xFF).byteValue();
            value =  value>>8;
        }
        return src;
    }

    public static String codeToUnicode(String codeString){
        try {
            if(codeString != null)
            {
                codeString = codeString.replace("0x","");
                Integer utf8Int=Integer.parseInt(codeString, 16);
                // Codes equal to 0xFE0F or in 0x1F3FB to 0x1F3FF return an empty string, so
                // replaceWithUnicode deletes them from the text.
                if(utf8Int != 0xFE0F && ((utf8Int < 0x1F3FB) || (utf8Int > 0x1F3FF)))
                {
                    Integer utf8dec=0;
                    final Integer xMask_utf8_4=0x3F000;
                    final Integer xOr_utf8_4=0x808080f0;
                    final Integer xMask2_utf8_4=0x0FC0;
                    final Integer xMask3_utf8_4=0x1C0000;
                    final Integer xMask4_utf8_4=0x3F;
                    // pack the code point as four UTF-8 bytes, lowest byte first
                    utf8dec = xOr_utf8_4 |  (( utf8Int & xMask_utf8_4 ) >> 4) |(( utf8Int & xMask2_utf8_4 ) << 10) |(( utf8Int & xMask3_utf8_4 ) >> 18) |( ( utf8Int & xMask4_utf8_4 ) << 24);
                    // For 0x1f604, bits 18-20 give F0, bits 12-17 give 9F, bits 6-11 give 98 and
                    // bits 0-5 give 84, packed as 0x84989FF0. The UTF-8 decoder turns F0 9F 98 84
                    // into one supplementary character, two Java chars.
                    byte[] bytes=intToBytes(utf8dec);
                    String utfString=null;
                    utfString=new String(bytes, Charset.forName("utf-8"));
                    return utfString;
                } else {
                    return "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // null results from a null key or from a parse failure, and callers then keep the code
        // unchanged.
        return null;
    }

    /**
     * Read by setEmojiSpan; because it is public and static, one change affects span placement for
     * every caller at once.
     */
    public static boolean useMatchRange = false;
}

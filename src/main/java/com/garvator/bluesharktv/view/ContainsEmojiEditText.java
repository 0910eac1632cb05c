/*
 * An edit text that rebuilds each inserted chunk as emoji-span text, drawn in a square of `size`
 * pixels. A paste sets the static `EmojiSpanBuilder.useMatchRange` for the length of the menu
 * action. `charSequenceFilter` reads that flag to choose between the raw source and a converted
 * code. Because the flag is static, every instance and `EmojiSpanBuilder` share it.
 */
package com.garvator.bluesharktv.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.garvator.bluesharktv.common.util.ScreenUtils;
import com.garvator.bluesharktv.navigation.EmojiSpanBuilder;
import com.garvator.bluesharktv.navigation.EmojiSpanHelper;

public class ContainsEmojiEditText extends MyBaseEditText {
    public ContainsEmojiEditText(Context context) {
        super(context);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Side length in pixels of the square span bounds. Zero means unset: the first converted
     * insertion fills in 20 dp converted to pixels.
     */
    private int size = 0;

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Sets the shared static flag while a paste runs, so the filter builds spans from the raw
     * pasted text instead of a converted code. It is cleared again after every menu action.
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        if (android.R.id.paste == id) {
            EmojiSpanBuilder.useMatchRange = true;
        } else {
            EmojiSpanBuilder.useMatchRange = false;
        }
        boolean result = super.onTextContextMenuItem(id);
        EmojiSpanBuilder.useMatchRange = false;
        return result;
    }

    @Override
    protected CharSequence charSequenceFilter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String inputText;
        CharSequence chars = source;
        // Only a non-empty insertion that replaces no selected range (`dstart == dend`) is
        // rebuilt; any other edit returns null.
        if (!TextUtils.isEmpty(source) && dstart == dend) {
            CharSequence text = source.toString();
            // The whole text must be exactly a bracketed code: "0x" then five lowercase hex
            // digits, as in "[0xabcde]". "[0xABCDE]" or "[0xabcd]" fall through as plain text.
            boolean isCode = text.toString().matches("\\[0x[0-9a-f]{5}\\]");
            if (isCode) {
                String emojiKey = EmojiSpanHelper.extractEmojiKey(text.toString());
                inputText = EmojiSpanHelper.codeToUnicode(emojiKey);
            } else {
                inputText = text.toString();
            }
            // The default is computed here, not in the constructor, so a value from `setSize` made
            // before the first input wins.
            if (size == 0) {
                size = ScreenUtils.dipToPx(20.0F, getContext());
            }
            // During a paste the raw source is used as-is, even when it is a bracketed code;
            // otherwise the converted or plain text is used.
            chars = EmojiSpanBuilder.buildEmojiText(getContext(), EmojiSpanBuilder.useMatchRange ? source.toString() : inputText, new Rect(0, 0, size, size), 0);
            String string = chars.toString();

            // this code point is dropped from the input entirely
            if (Character.codePointAt(string, 0) == 58634) {
                chars = "";
            } else if (string.length() <= 1) {
                chars = null;
            }
        } else {
            chars = null;
        }
        return chars;
    }
}
